/*
 * Renders wallpaper bitmaps from several creators and checks the size and colours of what they
 * draw. Creators are either looked up by a 1-based id taken from their position in
 * BitmapLoader.CREATORS or built directly. Each one is then given a target rectangle, a palette
 * and a random map, and its pixels are sampled. Some tests set options fields such as seed,
 * offsets or density before drawing, so that one specific drawing case is forced.
 */
package com.example.ramdomwallpapertest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import com.example.ramdomwallpapertest.Options.BubbleFloatOptions;
import com.example.ramdomwallpapertest.Options.GlassFluidOptions;
import com.example.ramdomwallpapertest.Options.PathssNewOptions;
import com.example.ramdomwallpapertest.bitmapCreator.BubbleFloatBitmapCreator;
import com.example.ramdomwallpapertest.bitmapCreator.GlassFluidBitmapCreator;
import com.example.ramdomwallpapertest.bitmapCreator.PathssNewColorBitmapCreator;
import com.example.ramdomwallpapertest.utils.BitmapCreator;

import java.util.HashMap;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.BitmapLoader;

/**
 * NATIVE graphics mode makes Robolectric draw into real pixel buffers, and every getPixel check
 * below depends on that.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class BitmapLoaderTest {

    @Test
    public void creatorsPickedByIdRenderScreenSizedWallpapers() {
        // The display metrics here come from Robolectric's default device, so the rectangle below
        // matches whatever screen size the test runs with.
        Context context = RuntimeEnvironment.getApplication();
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        int[] palette = {0xffe53935, 0xff1e88e5, 0xff43a047, 0xfffdd835, 0xff8e24aa};
        for (String name : new String[]{"TunnelBitmapCreator", "GradientFluidBitmapCreator", "AstralBitmapCreator"}) {
            // Ids are 1-based, so the name at index 0 of CREATORS gets id 1. A name missing from
            // the array would give indexOf -1 and id 0, and the last test shows that
            // createBitmapCreator returns null for id 0.
            int id = java.util.Arrays.asList(BitmapLoader.CREATORS).indexOf(name) + 1;
            BitmapCreator creator = BitmapLoader.createBitmapCreator(id, context);
            assertEquals(name, creator.getId());
            // getId gives back the class name from CREATORS, and getBitmapCreatorId gives back the
            // numeric id it was built with, so both lookups must agree.
            assertEquals(id, creator.getBitmapCreatorId());
            Bitmap bitmap = creator.createBitmapImpl(new Rect(0, 0, width, height), palette, BitmapLoader.getRandomMap(id), context);
            assertEquals(width, bitmap.getWidth());
            assertEquals(height, bitmap.getHeight());
            HashSet<Integer> pixels = new HashSet<>();
            // Sampling a 10-pixel grid keeps the check cheap. On a 320x470 display that is 32 x 47
            // = 1504 samples.
            for (int x = 0; x < width; x += 10) {
                for (int y = 0; y < height; y += 10) {
                    pixels.add(bitmap.getPixel(x, y));
                }
            }
            // The palette has only five entries, so more than 20 distinct sampled values means the
            // creator drew shaded or blended output rather than flat palette fills.
            assertTrue(name + " drew " + pixels.size() + " colours", pixels.size() > 20);
        }
    }

    @Test
    public void aBubbleSeedWhoseRadiusDrawFallsBelowZeroStillRenders() {
        Context context = RuntimeEnvironment.getApplication();
        // A null second argument gives fresh options rather than ones loaded from a saved key.
        BubbleFloatBitmapCreator creator = new BubbleFloatBitmapCreator(context, null);
        // Seed 33 draws a radius of about -20 px for the third bubble.
        ((BubbleFloatOptions) creator.getOptions()).seed = 33;
        Bitmap bitmap = creator.createBitmapImpl(new Rect(0, 0, 320, 470), new int[]{0xffe53935, 0xff1e88e5, 0xff43a047, 0xfffdd835, 0xff8e24aa}, new HashMap<>(), context);
        // The only assertion is on the width, so the test passes as long as drawing with the
        // negative radius returns a bitmap instead of throwing.
        assertEquals(320, bitmap.getWidth());
    }

    @Test
    public void aTwoColourPathsWallpaperDrawsBothColours() {
        Context context = RuntimeEnvironment.getApplication();
        PathssNewColorBitmapCreator creator = new PathssNewColorBitmapCreator(context, null);
        // A window in the middle of the ranges createOptions draws from.
        PathssNewOptions options = (PathssNewOptions) creator.getOptions();
        options.xOffset = 800;
        options.yOffset = 650;
        // The palette has two entries, and the random map is left empty.
        Bitmap bitmap = creator.createBitmapImpl(new Rect(0, 0, 320, 470), new int[]{0xffe53935, 0xff1e88e5}, new HashMap<>(), context);
        HashSet<Integer> pixels = new HashSet<>();
        // A 2-pixel step is fine enough to hit both colour regions while still sampling only a
        // quarter of the pixels.
        for (int x = 0; x < bitmap.getWidth(); x += 2) {
            for (int y = 0; y < bitmap.getHeight(); y += 2) {
                pixels.add(bitmap.getPixel(x, y));
            }
        }
        // The exact opaque palette values must appear, so each colour has to be drawn unblended
        // somewhere.
        assertTrue(pixels.contains(0xffe53935) && pixels.contains(0xff1e88e5));
    }

    @Test
    public void glassFluidCirclesAreDrawnTranslucent() {
        Context context = RuntimeEnvironment.getApplication();
        GlassFluidBitmapCreator creator = new GlassFluidBitmapCreator(context, null);
        GlassFluidOptions options = (GlassFluidOptions) creator.getOptions();
        // Two ribbons and two circle slots; seed 2 draws a red circle.
        options.densityLevel = 2;
        options.seed = 2;
        // The first palette entry is black, the ground the comment below refers to; the other two
        // feed the ribbons and circles.
        Bitmap bitmap = creator.createBitmapImpl(new Rect(0, 0, 320, 470), new int[]{0xff000000, 0xffff0000, 0xff00ff00}, new HashMap<>(), context);
        // On the black ground neither a ribbon (at most 90%) nor a circle at 40% comes near full red.
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int pixel = bitmap.getPixel(x, y);
                // Red at 90% over black comes to about 0.9 x 255 = 230, and at 40% to about 102.
                // Both are below 248, so only an opaque red would fail this check.
                assertFalse(Color.red(pixel) >= 248 && Color.green(pixel) <= 40);
            }
        }
    }

    @Test
    public void anIdWithoutACreatorGivesNone() {
        Context context = RuntimeEnvironment.getApplication();
        // Valid ids run from 1 to CREATORS.length. Both neighbours of that range give null rather
        // than an exception.
        assertNull(BitmapLoader.createBitmapCreator(0, context));
        assertNull(BitmapLoader.createBitmapCreator(BitmapLoader.CREATORS.length + 1, context));
    }
}
