/*
 * Picks an EGL framebuffer config for a GLSurfaceView in two passes: the first eglChooseConfig
 * call only counts the configs that fit the spec, and the second fills an array of exactly that
 * size. The loop then prefers a config whose red, green and blue sizes equal the requested ones.
 * The three colour fields stay mutable and are read again on every chooseConfig call; depth and GL
 * version are fixed at construction.
 */
package unnamed;

import android.opengl.EGL14;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/** Picks the EGL config with exactly the asked colour sizes, else the first one offered. */
public class ConfigChooser implements GLSurfaceView.EGLConfigChooser {
    public int redSize, greenSize, blueSize;
    public final int depthSize, glVersion;

    public ConfigChooser(int redSize, int greenSize, int blueSize, int depthSize, int glVersion) {
        this.redSize = redSize;
        this.greenSize = greenSize;
        this.blueSize = blueSize;
        this.depthSize = depthSize;
        this.glVersion = glVersion;
    }

    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        // The spec is attribute/value pairs ended by EGL_NONE. A glVersion of 2 asks for the ES 2
        // renderable bit and any other value for the ES 1 bit; EGL treats the sizes as minimums,
        // so larger configs come back too.
        int[] spec = {EGL10.EGL_RED_SIZE, redSize, EGL10.EGL_GREEN_SIZE, greenSize, EGL10.EGL_BLUE_SIZE, blueSize,
                EGL10.EGL_DEPTH_SIZE, depthSize, EGL10.EGL_RENDERABLE_TYPE, glVersion == 2 ? EGL14.EGL_OPENGL_ES2_BIT : EGL14.EGL_OPENGL_ES_BIT, EGL10.EGL_NONE};
        int[] count = new int[1];
        // A null config array makes EGL only report the match count.
        egl.eglChooseConfig(display, spec, null, 0, count);
        if (count[0] <= 0) {
            throw new IllegalArgumentException("No configs match configSpec");
        }
        EGLConfig[] configs = new EGLConfig[count[0]];
        egl.eglChooseConfig(display, spec, configs, count[0], count);
        int[] value = new int[1];
        for (EGLConfig config : configs) {
            // A failed attribute query counts as size 0, so that config can match only a requested
            // size of 0.
            int r = egl.eglGetConfigAttrib(display, config, EGL10.EGL_RED_SIZE, value) ? value[0] : 0;
            int g = egl.eglGetConfigAttrib(display, config, EGL10.EGL_GREEN_SIZE, value) ? value[0] : 0;
            int b = egl.eglGetConfigAttrib(display, config, EGL10.EGL_BLUE_SIZE, value) ? value[0] : 0;
            if (r == redSize && g == greenSize && b == blueSize) {
                return config;
            }
        }
        return configs[0];
    }
}
