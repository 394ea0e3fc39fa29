/*
 * Denser rain slanting left, plus a timer in nextFlash that sets ThunderEffect.active for 150 ms
 * and clears each frame to translucent white while it is set.
 */
package com.calvofen.launcher.liveweather;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;

import javax.microedition.khronos.opengles.GL10;

import effect.ThunderEffect;

/** Rain with a lightning flash every few seconds; ThunderEffect.active is true while one shows. */
public class ThunderShowerRenderer extends WeatherParticleRenderer {
    private long nextFlash;

    public ThunderShowerRenderer(Context context, GLSurfaceView view) {
        super(220, 3f, -0.1f, -2.2f, 0.75f, 0.8f, 0.9f, 0.7f);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        long now = SystemClock.uptimeMillis();
        // Zero means the renderer was just created or reset, so the first flash comes four seconds
        // later.
        if (nextFlash == 0) {
            nextFlash = now + 4000;
        }
        ThunderEffect.active = now >= nextFlash && now < nextFlash + 150;
        if (now >= nextFlash + 150) {
            // Once a flash ends the next one comes 3000 to 7999 ms later; at now=12345 the gap is
            // 3000+2345.
            nextFlash = now + 3000 + (now % 5000);
        }
        gl.glClearColor(1f, 1f, 1f, ThunderEffect.active ? 0.6f : 0f);
        super.onDrawFrame(gl);
    }

    @Override
    public void resetState() {
        super.resetState();
        nextFlash = 0;
    }
}
