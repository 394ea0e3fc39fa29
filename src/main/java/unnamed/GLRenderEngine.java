/*
 * Keeps one EGL display, context and surface plus a GL texture and framebuffer in public fields
 * for the caller to set up. compileShader builds shaders on whatever context is current. release
 * tears everything down and resets each handle, so a second call does nothing.
 */
package unnamed;

import android.opengl.GLES20;
import android.util.Log;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/** The offscreen EGL pbuffer, texture and framebuffer that GLBitmapCreator renders into. */
public final class GLRenderEngine {
    public int width;
    public int height;
    public EGL10 egl;
    public EGLDisplay eglDisplay = EGL10.EGL_NO_DISPLAY;
    public EGLContext eglContext = EGL10.EGL_NO_CONTEXT;
    public EGLSurface eglSurface = EGL10.EGL_NO_SURFACE;
    public int texture;
    public int framebuffer;

    /** Returns the shader id, or 0 when it does not compile. */
    public int compileShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        // A zero status means the compile failed; the shader is deleted so no object is left
        // behind, and callers test for 0.
        if (compiled[0] == 0) {
            Log.e("GLRenderEngine", "Shader compile failed: " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    public void release() {
        // The GL objects are deleted first, before the context they belong to is unbound and
        // destroyed.
        if (framebuffer != 0) {
            GLES20.glDeleteFramebuffers(1, new int[]{framebuffer}, 0);
            framebuffer = 0;
        }
        if (texture != 0) {
            GLES20.glDeleteTextures(1, new int[]{texture}, 0);
            texture = 0;
        }
        // Without an initialized display there is no EGL state left to tear down.
        if (egl == null || eglDisplay == EGL10.EGL_NO_DISPLAY) {
            return;
        }
        // The context is made non-current before the surface and context are destroyed.
        egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        if (eglSurface != EGL10.EGL_NO_SURFACE) {
            egl.eglDestroySurface(eglDisplay, eglSurface);
            eglSurface = EGL10.EGL_NO_SURFACE;
        }
        if (eglContext != EGL10.EGL_NO_CONTEXT) {
            egl.eglDestroyContext(eglDisplay, eglContext);
            eglContext = EGL10.EGL_NO_CONTEXT;
        }
        egl.eglTerminate(eglDisplay);
        eglDisplay = EGL10.EGL_NO_DISPLAY;
    }
}
