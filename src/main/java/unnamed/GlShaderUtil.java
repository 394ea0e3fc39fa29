/*
 * Small OpenGL ES 2.0 helpers. compileShader creates, compiles and checks a shader, and calls
 * logGlError right after glCreateShader so a failed creation is reported before any source is
 * attached.
 */
package unnamed;

import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

public abstract class GlShaderUtil {
    public static final int NO_ERROR;

    static {
        NO_ERROR = 0;
        Matrix.setIdentityM(new float[16], 0);
    }

    /**
     * glGetError returns and clears one queued error per call, so each invocation logs at most one
     * pending error, tagged GlUtil.
     */
    public static void logGlError(String op) {
        int glGetError = GLES20.glGetError();
        if (glGetError != NO_ERROR) {
            StringBuilder n = StringBuilderUtil.of(op, ": glError 0x");
            n.append(Integer.toHexString(glGetError));
            Log.e("GlUtil", n.toString());
        }
    }

    public static int compileShader(int shaderType, String source) {
        int glCreateShader = GLES20.glCreateShader(shaderType);
        logGlError("glCreateShader type=" + shaderType);
        GLES20.glShaderSource(glCreateShader, source);
        GLES20.glCompileShader(glCreateShader);
        int[] iArr = new int[1];
        GLES20.glGetShaderiv(glCreateShader, GLES20.GL_COMPILE_STATUS, iArr, 0);
        // A nonzero compile status means success. On failure the info log is printed, the shader
        // object is deleted and 0 is returned, which callers must treat as no shader.
        if (iArr[0] != 0) {
            return glCreateShader;
        }
        Log.e("GlUtil", "Could not compile shader " + shaderType + ":");
        Log.e("GlUtil", " " + GLES20.glGetShaderInfoLog(glCreateShader));
        GLES20.glDeleteShader(glCreateShader);
        return 0;
    }
}
