/*
 * Creates and destroys the GL thread's EGL contexts for GLSurfaceView. glVersion has to be set
 * before the surface creates its context.
 */
package unnamed;

import android.opengl.EGL14;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/** Makes an EGL context for OpenGL ES glVersion. */
public final class ContextFactory implements GLSurfaceView.EGLContextFactory {
    public int glVersion;

    @Override
    public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {
        int[] attribs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, glVersion, EGL10.EGL_NONE};
        // A glVersion of 0 passes no attribute list, so EGL's default client version applies; the
        // context shares objects with no other context.
        return egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, glVersion != 0 ? attribs : null);
    }

    @Override
    public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
        egl.eglDestroyContext(display, context);
    }
}
