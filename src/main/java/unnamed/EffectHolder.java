/*
 * Keeps the effect to draw and sets up its GL state from the surface callbacks. When the surface
 * is created, onSurfaceCreated compiles a vertex shader and a fragment shader, links them into a
 * program and stores the program and its attribute and uniform locations on the effect. When the
 * surface changes, onSurfaceChanged sets the viewport and records the new size on the effect. Both
 * methods cast effect to SceneEffect, so an effect of any other type throws; a null effect is
 * skipped.
 */
package unnamed;

import android.opengl.GLES20;

/** Holds the effect the renderer draws and builds its GL program once a surface exists. */
public final class EffectHolder {
    public boolean initialized;
    public Object effect;

    /**
     * Each vertex carries a position, a texture coordinate and an alpha. The fragment colour is
     * the texel times that alpha, so an alpha of 0.5 halves all four channels.
     */
    private static final String VERTEX = "uniform mat4 uMVPMatrix;attribute vec4 aPosition;attribute vec2 aTexCoord;"
            + "attribute float aAlpha;varying vec2 vTexCoord;varying float vAlpha;"
            + "void main(){gl_Position=uMVPMatrix*aPosition;vTexCoord=aTexCoord;vAlpha=aAlpha;}";
    private static final String FRAGMENT = "precision mediump float;uniform sampler2D uTexture;varying vec2 vTexCoord;"
            + "varying float vAlpha;void main(){gl_FragColor=texture2D(uTexture,vTexCoord)*vAlpha;}";

    public void onSurfaceCreated() {
        SceneEffect scene = (SceneEffect) effect;
        if (scene != null) {
            scene.shaders = new int[]{compile(GLES20.GL_VERTEX_SHADER, VERTEX), compile(GLES20.GL_FRAGMENT_SHADER, FRAGMENT)};
            scene.program = GLES20.glCreateProgram();
            GLES20.glAttachShader(scene.program, scene.shaders[0]);
            GLES20.glAttachShader(scene.program, scene.shaders[1]);
            GLES20.glLinkProgram(scene.program);
            // These locations are looked up by the names declared in VERTEX, so renaming a
            // variable there means changing these strings too.
            scene.positionHandle = GLES20.glGetAttribLocation(scene.program, "aPosition");
            scene.texCoordHandle = GLES20.glGetAttribLocation(scene.program, "aTexCoord");
            scene.alphaHandle = GLES20.glGetAttribLocation(scene.program, "aAlpha");
            scene.mvpMatrixHandle = GLES20.glGetUniformLocation(scene.program, "uMVPMatrix");
        }
        // This is set even when no effect is held, so it only records that the surface callback
        // ran.
        initialized = true;
    }

    public void onSurfaceChanged(int width, int height) {
        // The viewport covers the whole surface, from the origin to the new width and height.
        GLES20.glViewport(0, 0, width, height);
        SceneEffect scene = (SceneEffect) effect;
        if (scene != null) {
            scene.surfaceWidth = width;
            scene.surfaceHeight = height;
        }
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }
}
