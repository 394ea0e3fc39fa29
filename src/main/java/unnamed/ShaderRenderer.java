/*
 * Draws a full-screen quad each frame with the host's current fragment shader. The program is
 * rebuilt in onDrawFrame whenever host.source differs from the last compiled text. GLSurfaceView
 * calls onSurfaceCreated, then onSurfaceChanged, then onDrawFrame, and the size stored in
 * onSurfaceChanged feeds iResolution.
 */
package unnamed;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Runs the ShaderHost's fragment shader over the whole surface every frame, with the uniforms
 * iTime (seconds) and iResolution (pixels). A new source (switchShader) is compiled at the next
 * frame; without one the surface is cleared to black.
 */
public final class ShaderRenderer implements GLSurfaceView.Renderer {
    /**
     * Passes the quad's clip-space corners straight through, so the fragment shader covers every
     * pixel.
     */
    private static final String VERTEX = "attribute vec2 aPos;void main(){gl_Position=vec4(aPos,0.0,1.0);}";
    public final ShaderHost host;
    public final Context context;
    private final FloatBuffer quad;
    /**
     * Taken at construction, so iTime counts from when the renderer was made, not from the first
     * frame.
     */
    private final long start = SystemClock.elapsedRealtime();
    /**
     * The source text the current program was built from; comparing against it is how a switch is
     * detected.
     */
    private String compiled;
    private int program, width, height;

    public ShaderRenderer(ShaderHost host, Context context) {
        this.host = host;
        this.context = context;
        // Four corners in triangle-strip order (bottom-left, bottom-right, top-left, top-right)
        // make two triangles covering the screen.
        float[] v = {-1, -1, 1, -1, -1, 1, 1, 1};
        // A direct buffer in native byte order, 4 bytes per float, as glVertexAttribPointer needs
        // for client-side data; position 0 makes reading start at the first corner.
        quad = ByteBuffer.allocateDirect(v.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        quad.put(v).position(0);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // A new surface's context holds none of the earlier GL objects, so clearing compiled
        // forces a rebuild on the next frame.
        compiled = null;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.width = width;
        this.height = height;
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        String source = host.source;
        if (source == null) {
            return;
        }
        // equals rather than identity, so an identical text held in a new string does not cause a
        // rebuild.
        if (!source.equals(compiled)) {
            if (program != 0) {
                GLES20.glDeleteProgram(program);
            }
            program = GLES20.glCreateProgram();
            int vs = ParallaxRenderer.compile(GLES20.GL_VERTEX_SHADER, VERTEX);
            int fs = ParallaxRenderer.compile(GLES20.GL_FRAGMENT_SHADER, source);
            GLES20.glAttachShader(program, vs);
            GLES20.glAttachShader(program, fs);
            GLES20.glLinkProgram(program);
            GLES20.glDeleteShader(vs);
            GLES20.glDeleteShader(fs);
            compiled = source;
        }
        GLES20.glUseProgram(program);
        // Elapsed milliseconds over 1000; for example, 2500 ms after construction gives iTime 2.5.
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "iTime"), (SystemClock.elapsedRealtime() - start) / 1000f);
        GLES20.glUniform2f(GLES20.glGetUniformLocation(program, "iResolution"), width, height);
        int pos = GLES20.glGetAttribLocation(program, "aPos");
        // Stride 8 is two floats of 4 bytes per vertex.
        GLES20.glVertexAttribPointer(pos, 2, GLES20.GL_FLOAT, false, 8, quad);
        GLES20.glEnableVertexAttribArray(pos);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }
}
