/*
 * Creates and destroys the EGL window surface that GLSurfaceView draws into.
 */
package unnamed;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/** Makes the EGL window surface on the wallpaper's SurfaceHolder. */
public final class WindowSurfaceFactory implements GLSurfaceView.EGLWindowSurfaceFactory {
    @Override
    public EGLSurface createWindowSurface(EGL10 egl, EGLDisplay display, EGLConfig config, Object nativeWindow) {
        try {
            // The null attribute list asks for the default surface attributes.
            return egl.eglCreateWindowSurface(display, config, nativeWindow, null);
        } catch (IllegalArgumentException e) {
            // A window EGL rejects gives a null surface rather than an exception.
            return null;
        }
    }

    @Override
    public void destroySurface(EGL10 egl, EGLDisplay display, EGLSurface surface) {
        egl.eglDestroySurface(display, surface);
    }
}
