/*
 * Animates a fixed set of points in GL clip space and draws them each frame as blended, smoothed
 * points of one size and colour. points holds x,y pairs, speeds holds one factor per point, and
 * vx, vy give the velocity in units per second before that factor. onDrawFrame clears the surface,
 * moves each point by velocity times factor times elapsed seconds, wraps it, copies the array into
 * the direct buffer and draws it. The pause and stop flags it reads are set by the public methods
 * and lifted by resumeAnimation.
 */
package com.calvofen.launcher.liveweather;

import android.os.SystemClock;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The shared part of the six weather renderers (written here: they were missing): a transparent
 * surface with particles of one colour and size that move at a set speed and wrap around the
 * screen. Pausing freezes them, stopping leaves the surface clear, resetting scatters them anew.
 */
abstract class WeatherParticleRenderer implements LiveWeatherRenderer {
    private final Random random = new Random();
    private final float[] points;
    private final float[] speeds;
    private final FloatBuffer buffer;
    private final float size, vx, vy, red, green, blue, alpha;
    private long lastTime;
    private boolean paused;
    private boolean stopped;

    WeatherParticleRenderer(int count, float size, float vx, float vy, float red, float green, float blue, float alpha) {
        this.points = new float[count * 2];
        this.speeds = new float[count];
        // GL reads client arrays from a direct buffer in native order: two floats of four bytes
        // per point.
        this.buffer = ByteBuffer.allocateDirect(count * 8).order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.size = size;
        this.vx = vx;
        this.vy = vy;
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
        // Runs from the constructor after every field it touches is set; a subclass override runs
        // here before the subclass's own field initialisers.
        resetState();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        gl.glClearColor(0f, 0f, 0f, 0f);
        gl.glDisable(GL10.GL_DEPTH_TEST);
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        gl.glEnable(GL10.GL_POINT_SMOOTH);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        gl.glViewport(0, 0, width, height);
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        gl.glOrthof(-1f, 1f, -1f, 1f, -1f, 1f);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        if (stopped) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        // lastTime 0 marks the first frame after a reset or resume, so the gap before that frame
        // is never applied as one jump.
        float dt = paused || lastTime == 0 ? 0f : (now - lastTime) / 1000f;
        lastTime = now;
        for (int i = 0; i < speeds.length; i++) {
            points[i * 2] = wrap(points[i * 2] + vx * speeds[i] * dt);
            points[i * 2 + 1] = wrap(points[i * 2 + 1] + vy * speeds[i] * dt);
        }
        buffer.clear();
        buffer.put(points).position(0);
        gl.glPointSize(size);
        gl.glColor4f(red, green, blue, alpha);
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, buffer);
        gl.glDrawArrays(GL10.GL_POINTS, 0, speeds.length);
    }

    private static float wrap(float v) {
        // Wrapping at ±1.1 lets a point leave the screen fully before it reappears on the other
        // side; 1.15 becomes -1.05.
        return v < -1.1f ? v + 2.2f : v > 1.1f ? v - 2.2f : v;
    }

    public void pauseAnimation() {
        paused = true;
    }

    public void resumeAnimation() {
        paused = false;
        stopped = false;
        lastTime = 0;
    }

    public void stopAnimation() {
        stopped = true;
    }

    /** Scatters the particles over the screen again, each with its own speed factor. */
    public void resetState() {
        for (int i = 0; i < speeds.length; i++) {
            points[i * 2] = random.nextFloat() * 2.2f - 1.1f;
            points[i * 2 + 1] = random.nextFloat() * 2.2f - 1.1f;
            // Factors range from 0.5 to 1.5, so a point moves at half to one and a half times vx,
            // vy.
            speeds[i] = 0.5f + random.nextFloat();
        }
        lastTime = 0;
    }
}
