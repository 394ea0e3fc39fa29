/*
 * Renders a full-screen quad offscreen with OpenGL ES 2.0 and returns the result as an Android
 * Bitmap, with each subclass supplying the fragment shader and its uniforms. createBitmapImpl
 * builds a fresh EGL display, context and pbuffer, then a texture-backed framebuffer and a program
 * from DEFAULT_VERTEX_SHADER plus getFragmentShader. It calls setUniforms while that program is
 * current, draws, reads the pixels back and releases the engine. EGL contexts are current per
 * thread, so the whole pass must stay on the calling thread.
 */
package com.example.ramdomwallpapertest.gl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.util.Log;

import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.utils.BitmapCreator;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.Map;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;

import unnamed.GLRenderEngine;

public abstract class GLBitmapCreator extends BitmapCreator {

    /**
     * Holds the EGL and GL handles of the render in progress; a new engine is made on every
     * createBitmapImpl call and released before that call returns a bitmap.
     */
    private GLRenderEngine renderEngine;
    /**
     * Program of the current render, or 0 when a shader failed to compile or link; reset to 0
     * before each build.
     */
    private int programId = 0;

    /**
     * Four vertices in triangle-strip order, 16 bytes each; positions cover clip space -1..1 and v
     * is 0 at the bottom, matching the bottom-up rows glReadPixels returns.
     */
    private static final float[] VERTEX_DATA = {
            // x, y, u, v
            -1.0f, -1.0f, 0.0f, 0.0f,  // bottom left
            1.0f, -1.0f, 1.0f, 0.0f,  // bottom right
            -1.0f,  1.0f, 0.0f, 1.0f,  // top left
            1.0f,  1.0f, 1.0f, 1.0f   // top right
    };

    /**
     * Passes the position straight through and hands the texture coordinate on as vTexCoord, which
     * fragment shaders can declare to read it.
     */
    protected static final String DEFAULT_VERTEX_SHADER =
            "attribute vec4 aPosition;\n" +
                    "attribute vec2 aTexCoord;\n" +
                    "varying vec2 vTexCoord;\n" +
                    "void main() {\n" +
                    "    gl_Position = aPosition;\n" +
                    "    vTexCoord = aTexCoord;\n" +
                    "}\n";

    /**
     * Native-order float view of VERTEX_DATA; both attribute pointers read from it, at different
     * offsets.
     */
    private FloatBuffer vertexBuffer;

    public GLBitmapCreator(Context context, String cacheFileName) {
        super(context, cacheFileName);
        // The base constructor has already read isParallax from preferences; these assignments
        // override it after super() returns.
        isParallax = false;
        hasParallax = false;
        initVertexBuffer();
    }

    private void initVertexBuffer() {
        ByteBuffer bb = ByteBuffer.allocateDirect(VERTEX_DATA.length * 4);
        bb.order(ByteOrder.nativeOrder());
        vertexBuffer = bb.asFloatBuffer();
        vertexBuffer.put(VERTEX_DATA);
        vertexBuffer.position(0);
    }

    /**
     * Always returns null; GL output is only produced by createBitmapImpl.
     */
    @Override
    public Bitmap createBitmap(Rect rect, int[] colors, Map<String, Object> colorButtonIds,
                               Context context) {
        return null;
    }

    @Override
    public Bitmap createBitmapImpl(Rect rect, int[] colorPoolIdx, Map<String, Integer> colorButtonIds,
                                   Context context) {

        this.context = context;

        Options options = getOptions();
        int width = rect.width();
        int height = rect.height();

        // Sizes come from the rect, so a 1080×1920 rect gives a 1080×1920 pbuffer, texture and
        // readback.
        renderEngine = new GLRenderEngine();
        renderEngine.width = width;
        renderEngine.height = height;

        renderEngine.egl = (EGL10) EGLContext.getEGL();

        renderEngine.eglDisplay = renderEngine.egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        // Each EGL failure below logs, releases what the engine holds so far and returns null
        // instead of a bitmap.
        if (renderEngine.eglDisplay == EGL10.EGL_NO_DISPLAY) {
            Log.e("GLRenderEngine", "Failed to get EGL display");
            renderEngine.release();
            return null;
        }

        int[] version = new int[2];
        if (!renderEngine.egl.eglInitialize(renderEngine.eglDisplay, version)) {
            Log.e("GLRenderEngine", "Failed to initialize EGL");
            renderEngine.release();
            return null;
        }

        // 3. EGL Configuration
        int[] configAttributes = {
                EGL10.EGL_RED_SIZE, 8,
                EGL10.EGL_GREEN_SIZE, 8,
                EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_ALPHA_SIZE, 8,
                EGL10.EGL_RENDERABLE_TYPE, 4, // EGL_OPENGL_ES2_BIT
                EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
                EGL10.EGL_NONE
        };

        // With one slot, the first config offering 8-bit RGBA, ES 2 rendering and pbuffer support
        // is used.
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        if (!renderEngine.egl.eglChooseConfig(renderEngine.eglDisplay, configAttributes,
                configs, 1, numConfigs)) {
            Log.e("GLRenderEngine", "Failed to choose EGL config");
            renderEngine.release();
            return null;
        }

        // 4. Create EGL Context
        int[] contextAttributes = {
                0x3098, 2, // EGL_CONTEXT_CLIENT_VERSION, 2 (OpenGL ES 2.0)
                EGL10.EGL_NONE
        };

        renderEngine.eglContext = renderEngine.egl.eglCreateContext(
                renderEngine.eglDisplay,
                configs[0],
                EGL10.EGL_NO_CONTEXT,
                contextAttributes);

        if (renderEngine.eglContext == EGL10.EGL_NO_CONTEXT) {
            Log.e("GLRenderEngine", "Failed to create EGL context");
            renderEngine.release();
            return null;
        }

        // 5. Create PBuffer surface
        int[] surfaceAttributes = {
                EGL10.EGL_WIDTH, width,
                EGL10.EGL_HEIGHT, height,
                EGL10.EGL_NONE
        };

        renderEngine.eglSurface = renderEngine.egl.eglCreatePbufferSurface(
                renderEngine.eglDisplay,
                configs[0],
                surfaceAttributes);

        if (renderEngine.eglSurface == EGL10.EGL_NO_SURFACE) {
            Log.e("GLRenderEngine", "Failed to create EGL surface");
            renderEngine.release();
            return null;
        }

        // 6. Make context current
        if (!renderEngine.egl.eglMakeCurrent(renderEngine.eglDisplay, renderEngine.eglSurface,
                renderEngine.eglSurface, renderEngine.eglContext)) {
            Log.e("GLRenderEngine", "Failed to make EGL context current");
            renderEngine.release();
            return null;
        }


        // Create texture
        int[] textures = new int[1];
        // Every GLES20 call from here on acts on the context made current above.
        GLES20.glGenTextures(1, textures, 0);
        renderEngine.texture = textures[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, renderEngine.texture);
        // A null data pointer allocates width×height RGBA storage without uploading pixels.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA,
                renderEngine.width, renderEngine.height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

        // Create framebuffer
        int[] framebuffers = new int[1];
        GLES20.glGenFramebuffers(1, framebuffers, 0);
        renderEngine.framebuffer = framebuffers[0];
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, renderEngine.framebuffer);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, renderEngine.texture, 0);

        int status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
        if (status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
            Log.e("GLRenderEngine", "Framebuffer not complete: " + status);
        }

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        String fragmentShaderSource = getFragmentShader();
        int vertexShader = renderEngine.compileShader(GLES20.GL_VERTEX_SHADER, DEFAULT_VERTEX_SHADER);
        int fragmentShader = renderEngine.compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderSource);

        // Create program
        programId = 0;
        // A shader compile failure (0) or a link failure leaves programId at 0, which ends the
        // render below.
        if (vertexShader != 0 && fragmentShader != 0) {
            int program = GLES20.glCreateProgram();
            GLES20.glAttachShader(program, vertexShader);
            GLES20.glAttachShader(program, fragmentShader);
            GLES20.glLinkProgram(program);

            // Check for errors
            int[] linkStatus = new int[1];
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
            if (linkStatus[0] == 0) {
                Log.e("GLRenderEngine", "Program linking failed: " +
                        GLES20.glGetProgramInfoLog(program));
                GLES20.glDeleteProgram(program);
            } else {
                programId = program;
            }
        }

        if (programId == 0) {
            renderEngine.release();
            return null;
        }

        // With this framebuffer bound, the clear, the draw and glReadPixels all use the texture
        // instead of the pbuffer.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, renderEngine.framebuffer);

        GLES20.glViewport(0, 0, renderEngine.width, renderEngine.height);
        GLES20.glClearColor(0, 0, 0, 1);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // setUniforms runs after this line because glUniform calls apply to the program in use.
        GLES20.glUseProgram(programId);

        // Get attribute locations
        int aPosition = GLES20.glGetAttribLocation(programId, "aPosition");
        int aTexCoord = GLES20.glGetAttribLocation(programId, "aTexCoord");

        // Set vertex data
        vertexBuffer.position(0);
        GLES20.glEnableVertexAttribArray(aPosition);
        // A stride of 16 bytes steps one whole vertex; positions read floats 0–1 of each.
        GLES20.glVertexAttribPointer(aPosition, 2, GLES20.GL_FLOAT, false, 4 * 4, vertexBuffer);

        // Starting at float 2 makes texture coordinates read floats 2–3; each pointer is taken at
        // its glVertexAttribPointer call.
        vertexBuffer.position(2);
        GLES20.glEnableVertexAttribArray(aTexCoord);
        GLES20.glVertexAttribPointer(aTexCoord, 2, GLES20.GL_FLOAT, false, 4 * 4, vertexBuffer);

        // Set uniforms
        setUniforms(programId, width, height, colorPoolIdx, options);

        // Draw
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        // Cleanup
        GLES20.glDisableVertexAttribArray(aPosition);
        GLES20.glDisableVertexAttribArray(aTexCoord);


        // Read pixels and create bitmap
        int[] pixels = new int[renderEngine.width * renderEngine.height];
        IntBuffer pixelBuffer = IntBuffer.wrap(pixels);
        GLES20.glReadPixels(0, 0, renderEngine.width, renderEngine.height,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixelBuffer);

        Bitmap bitmap = Bitmap.createBitmap(renderEngine.width, renderEngine.height, Bitmap.Config.ARGB_8888);
        int[] bitmapPixels = new int[renderEngine.width * renderEngine.height];

        // Convert RGBA to ARGB and flip vertically
        for (int y = 0; y < renderEngine.height; y++) {
            for (int x = 0; x < renderEngine.width; x++) {
                int srcIdx = y * renderEngine.width + x;
                // GL rows run bottom to top, so source row y becomes bitmap row height-1-y; with
                // height 4, row 0 lands in row 3.
                int dstIdx = (renderEngine.height - 1 - y) * renderEngine.width + x;
                // Each int here holds bytes R,G,B,A from low to high (0xAABBGGRR); swapping R and
                // B gives 0xAARRGGBB, so opaque red 0xFF0000FF becomes 0xFFFF0000.
                int rgba = pixels[srcIdx];

                // Convert RGBA to ARGB
                int argb = (rgba & 0xFF00FF00) |          // A, G
                        ((rgba & 0xFF) << 16) |           // R
                        ((rgba >> 16) & 0xFF);            // B
                bitmapPixels[dstIdx] = argb;
            }
        }

        // Set pixels to bitmap
        bitmap.setPixels(bitmapPixels, 0, renderEngine.width, 0, 0, renderEngine.width, renderEngine.height);


        // Restores the default framebuffer before release tears down the context.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);


        renderEngine.release();

        return bitmap ;

    }

    /**
     * Called once per render, after glUseProgram and before the draw; width and height are the
     * rect's size.
     */
    public abstract void setUniforms(int programId, int width, int height, int[] colorPoolIdx, Options options);

    /**
     * Looks up the location on every call; an unknown name gives -1, which GL ignores, so a
     * misspelled uniform is silently skipped.
     */
    public void setUniformFloat(int programId, String name, float value) {
        int loc = GLES20.glGetUniformLocation(programId, name);
        GLES20.glUniform1f(loc, value);
    }

    public void setUniformInt(int programId, String name, int value) {
        int loc = GLES20.glGetUniformLocation(programId, name);
        GLES20.glUniform1i(loc, value);
    }

    public void setUniformVec3(int programId, String name, float[] value) {
        int loc = GLES20.glGetUniformLocation(programId, name);
        GLES20.glUniform3fv(loc, 1, value, 0);
    }

    /**
     * Alpha is dropped; 0xFF336699 gives {0.2, 0.4, 0.6}.
     */
    public float[] colorToVec3(int color) {
        float r = ((color >> 16) & 0xFF) / 255.0f;
        float g = ((color >> 8) & 0xFF) / 255.0f;
        float b = (color & 0xFF) / 255.0f;
        return new float[]{r, g, b};
    }

    /**
     * The returned source is compiled on each render; if it fails to compile or link with
     * DEFAULT_VERTEX_SHADER, createBitmapImpl returns null.
     */
    public abstract String getFragmentShader();

}
