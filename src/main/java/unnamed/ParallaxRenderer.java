/*
 * executor runs both the bitmap loading and the easing animation, while onSurfaceCreated and
 * onDrawFrame run on the GL thread. layers and staleTextures are swapped and drained under this
 * object's lock, and textures are created and deleted only in onDrawFrame. A load replaces the
 * whole layer list and queues the old texture ids for deletion at the next frame. Each frame draws
 * the same quad once per layer, moved by the clamped offsets times that layer's settings.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the pictures of a parallax wallpaper as stacked layers that shift with the device tilt,
 * the back picture least. Pictures are decoded on executor (startLoading) and become textures on
 * the GL thread. wallpaperPaths (a preview's own list) wins over picUrls (the saved wallpaper);
 * stickerPaths go on top.
 */
public final class ParallaxRenderer implements GLSurfaceView.Renderer {
    /**
     * Scales the quad by 1.1 so shifted edges stay off-screen, then imitates a turn. x and y
     * shrink by the cosine of the angle, and w grows with the sine, so the side turned away is
     * drawn smaller. uShift moves the result in clip space, and uUv shifts the texture
     * coordinates.
     */
    private static final String VERTEX = "attribute vec2 aPos;attribute vec2 aUv;uniform vec2 uShift;uniform vec2 uUv;"
            + "uniform vec2 uAngle;varying vec2 vUv;void main(){vec2 p=aPos*1.1;"
            + "float w=1.0+0.5*(p.x*sin(uAngle.y)+p.y*sin(uAngle.x));"
            + "gl_Position=vec4(p.x*cos(uAngle.y)+uShift.x,p.y*cos(uAngle.x)+uShift.y,0.0,w);vUv=aUv+uUv;}";
    private static final String FRAGMENT = "precision mediump float;uniform sampler2D uTex;varying vec2 vUv;"
            + "void main(){gl_FragColor=texture2D(uTex,vUv);}";
    /** The shift, in clip space, of a layer with movement offset 1 at full tilt; the 1.1 scale leaves room for it. */
    private static final float MAX_SHIFT = 0.1f;

    public final Context context;
    public final WallpaperPreviewHost host;
    /** Told the new layers once they are loaded (a preview builds its layer controls from them). */
    public ListReadyCallback callback;
    /**
     * A single thread means a load and the animation ticks never run at once; a long decode delays
     * the ticks.
     */
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public Future loadTask;
    public Future animationFuture;
    public ArrayList<String> wallpaperPaths;
    public ArrayList<String> picUrls = new ArrayList<>();
    public ArrayList<String> stickerPaths = new ArrayList<>();
    /**
     * pathsChanged and reloadPending make the next frame start a load. initialized lets a new
     * surface load again when it holds no layers.
     */
    public boolean pathsChanged, reloadPending, initialized;
    /**
     * Applied when a tilt or offset is set, so a change affects only later input.
     */
    public float sensitivityX = 0.5f, sensitivityY = 0.5f;
    /** Where the layers are drawn now, and (tiltX, tiltY) where the animation takes them. */
    public volatile float offsetX, offsetY, tiltX, tiltY;
    public ArrayList<ParallaxLayer> layers = new ArrayList<>();
    private final ArrayList<Integer> staleTextures = new ArrayList<>();
    private int program;
    private final FloatBuffer quad;

    public ParallaxRenderer(Context context, WallpaperPreviewHost host) {
        this.context = context;
        this.host = host;
        // Four corners in triangle-strip order, each as x, y, u, v. v runs opposite to y because
        // bitmap rows are uploaded top-down.
        float[] v = {-1, -1, 0, 1, 1, -1, 1, 1, -1, 1, 0, 0, 1, 1, 1, 0};
        quad = ByteBuffer.allocateDirect(v.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        quad.put(v).position(0);
    }

    /** Tilt from the sensor; the running animation eases the layers there. */
    public void setTilt(float x, float y) {
        tiltX = x * sensitivityX;
        tiltY = y * sensitivityY;
    }

    /** Tilt from a preview, shown at once. */
    public void setOffset(float x, float y) {
        offsetX = x * sensitivityX;
        offsetY = y * sensitivityY;
        host.requestRender();
    }

    /** Decodes the pictures in the background, then swaps them in and asks for a frame. */
    public void startLoading() {
        if (loadTask != null) {
            // Interrupts a running load; the loop condition and the check after it stop the load
            // before it replaces layers.
            loadTask.cancel(true);
        }
        ArrayList<String> paths = new ArrayList<>(wallpaperPaths != null && !wallpaperPaths.isEmpty() ? wallpaperPaths : picUrls);
        paths.addAll(stickerPaths);
        loadTask = executor.submit(() -> {
            ArrayList<ParallaxLayer> loaded = new ArrayList<>();
            for (int i = 0; i < paths.size() && !Thread.currentThread().isInterrupted(); i++) {
                Bitmap bitmap = BitmapFactory.decodeFile(paths.get(i));
                if (bitmap != null) {
                    // Depth (i + 1) / count moves back pictures least; with four paths the depths
                    // are 0.25, 0.5, 0.75 and 1. A file that fails to decode is skipped but still
                    // counts in the size.
                    loaded.add(new ParallaxLayer(paths.get(i), (i + 1f) / paths.size(), bitmap));
                }
            }
            if (Thread.currentThread().isInterrupted()) {
                return;
            }
            // Old textures can only be deleted on the GL thread, so their ids are queued, and the
            // list is swapped under the lock that onDrawFrame also takes.
            synchronized (this) {
                for (ParallaxLayer old : layers) {
                    if (old.textureId != 0) {
                        staleTextures.add(old.textureId);
                    }
                }
                layers = loaded;
            }
            host.onStateChanged(!loaded.isEmpty());
            if (callback != null) {
                callback.onListReady(loaded);
            }
            host.requestRender();
        });
    }

    /** Every 16 ms moves the layers a part of the way to the tilt, asking for a frame while they move. */
    public void startAnimation() {
        // A second call while the schedule is still running is ignored, so ticks never double.
        if (animationFuture != null && !animationFuture.isDone()) {
            return;
        }
        animationFuture = executor.scheduleAtFixedRate(() -> {
            float dx = tiltX - offsetX, dy = tiltY - offsetY;
            if (Math.abs(dx) > 0.001f || Math.abs(dy) > 0.001f) {
                // Each tick covers 15% of the remaining gap. Going from 0 toward 1, the offset
                // reads 0.15, then 0.2775, and so on, and frames stop being requested once both
                // gaps are within 0.001.
                offsetX += dx * 0.15f;
                offsetY += dy * 0.15f;
                host.requestRender();
            }
        }, 0, 16, TimeUnit.MILLISECONDS);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, VERTEX));
        GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, FRAGMENT));
        GLES20.glLinkProgram(program);
        // Zeroing the ids makes the next frame upload each layer's bitmap again, and queued
        // deletions are dropped for the same reason.
        synchronized (this) {
            // A new EGL context has none of the old textures.
            for (ParallaxLayer layer : layers) {
                layer.textureId = 0;
            }
            staleTextures.clear();
        }
        if (initialized && layers.isEmpty()) {
            startLoading();
        }
    }

    static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // A load requested by either flag starts here, from the GL thread, at the next frame.
        if (pathsChanged || reloadPending) {
            pathsChanged = false;
            reloadPending = false;
            startLoading();
        }
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        ArrayList<ParallaxLayer> current;
        synchronized (this) {
            for (int id : staleTextures) {
                GLES20.glDeleteTextures(1, new int[]{id}, 0);
            }
            staleTextures.clear();
            // current is read once under the lock, so a load that swaps layers mid-frame cannot
            // change the list being drawn.
            current = layers;
        }
        GLES20.glUseProgram(program);
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        int pos = GLES20.glGetAttribLocation(program, "aPos");
        int uv = GLES20.glGetAttribLocation(program, "aUv");
        quad.position(0);
        // The 16-byte stride is one vertex of four floats, and position 2 makes the UV pointer
        // start at the third float.
        GLES20.glVertexAttribPointer(pos, 2, GLES20.GL_FLOAT, false, 16, quad);
        quad.position(2);
        GLES20.glVertexAttribPointer(uv, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(pos);
        GLES20.glEnableVertexAttribArray(uv);
        int shift = GLES20.glGetUniformLocation(program, "uShift");
        int uvShift = GLES20.glGetUniformLocation(program, "uUv");
        int angle = GLES20.glGetUniformLocation(program, "uAngle");
        for (ParallaxLayer layer : current) {
            if (layer.textureId == 0) {
                int[] ids = new int[1];
                GLES20.glGenTextures(1, ids, 0);
                layer.textureId = ids[0];
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, layer.textureId);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, layer.bitmap, 0);
            }
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, layer.textureId);
            // Offset 1 and a layer offsetX of 0.5 give a shift of 0.05 clip units. The x tilt
            // drives the turn about the vertical axis: with angleY 30 and x 0.5, the quad turns 15
            // degrees.
            float x = clamp(offsetX), y = clamp(offsetY);
            GLES20.glUniform2f(shift, x * layer.offsetX * MAX_SHIFT, y * layer.offsetY * MAX_SHIFT);
            GLES20.glUniform2f(uvShift, layer.uvX, layer.uvY);
            GLES20.glUniform2f(angle, (float) Math.toRadians(y * layer.angleX), (float) Math.toRadians(x * layer.angleY));
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        }
    }

    private static float clamp(float v) {
        return Math.max(-1f, Math.min(1f, v));
    }
}
