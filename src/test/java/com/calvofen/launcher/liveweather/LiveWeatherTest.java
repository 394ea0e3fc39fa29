/*
 * Sends weather messages to a started launcher's count handler and checks the live weather layer
 * that results. A code with a layer adds a view to the drag layer just above the hotseat, and this
 * view is drawn to a bitmap to show it paints. Going back to no live weather takes the layer off
 * the screen.
 */
package com.calvofen.launcher.liveweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.calvofen.launcher.HomeDevice;
import com.calvofen.launcher.Launcher;
import com.calvofen.launcher.LiveEffectHostTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveWeatherTest {

    @Test
    public void steamWeatherShowsOverTheHomeScreen() {
        Launcher launcher = LiveEffectHostTest.start();
        // The weather service's message 100 carries the chosen weather; 201 has no layer.
        launcher.mCountHandler.obtainMessage(100, 201, 0).sendToTarget();
        HomeDevice.settle();
        // With code 201 no weather view is created.
        assertNull(launcher.mLiveWeatherView);

        launcher.mCountHandler.obtainMessage(100, 204, 0).sendToTarget();
        HomeDevice.settle();
        View weather = (View) launcher.mLiveWeatherView;
        assertTrue(weather instanceof SteamView);
        ViewGroup dragLayer = launcher.getDragLayer();
        // The layer sits right after the hotseat in the drag layer's child order.
        assertEquals(dragLayer.indexOfChild(launcher.getHotseat()) + 1, dragLayer.indexOfChild(weather));
        // Exact specs give the view a 400 by 800 size, which it needs to draw anything.
        weather.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        weather.layout(0, 0, 400, 800);
        Bitmap bitmap = Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888);
        // A black start means any pixel with a red part above 0 was painted by the view.
        bitmap.eraseColor(Color.BLACK);
        weather.draw(new Canvas(bitmap));
        boolean lit = false;
        // Samples every fourth pixel in both directions and stops at the first lit one.
        for (int y = 0; y < 800 && !lit; y += 4) {
            for (int x = 0; x < 400 && !lit; x += 4) {
                lit = Color.red(bitmap.getPixel(x, y)) > 0;
            }
        }
        assertTrue("the steam puffs are drawn", lit);
        // Back to no live weather: the layer leaves the home screen.
        launcher.dealRealWeatherChanged(200);
        // An index of -1 means the view is no longer a child of the drag layer.
        assertEquals(-1, dragLayer.indexOfChild(weather));
    }
}
