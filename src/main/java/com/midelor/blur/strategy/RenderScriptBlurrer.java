/*
 * Blurs a bitmap with the RenderScript blur intrinsic, working on a downscaled copy and scaling
 * the result back up to the input size. The call only does work when a global feature flag is set;
 * otherwise, and on any failure, it returns null. Each call creates and destroys its own
 * RenderScript context and allocations, so no native state outlives a call.
 */
package com.midelor.blur.strategy;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;

import com.midelor.util.Utilities;

/**
 * Produces a blurred bitmap using android.renderscript.
 * Returns null when the feature is disabled or the blur fails.
 */
public class RenderScriptBlurrer implements IBlurrer {

    private static final String TAG = "RenderScriptBlurrer";
    public final Context appContext;

    public RenderScriptBlurrer(Context context) {
        // Stores the application context rather than the given one; RenderScript.create later uses
        // it.
        appContext = context.getApplicationContext();
    }

    public final Bitmap blur(Bitmap bitmap, float radius) {
        boolean enabled = Utilities.featureFlagP;

        Bitmap output = null;
        RenderScript rs = null;
        Allocation input = null;
        Allocation output_a = null;

        if (enabled) {
            try {
                int originalWidth = bitmap.getWidth();
                int originalHeight = bitmap.getHeight();

                // Downscale before blurring; the factor grows with the radius.
                int scaleFactor = Math.max(1, (int) radius / 4);

                // The int cast binds before the division: radius 25 gives scaleFactor 6, so
                // 1080x1920 becomes 180x320, while radii below 8 give factor 1 and no shrink. Each
                // side stays at least 1 pixel.
                int sw = Math.max(1, originalWidth / scaleFactor);
                int sh = Math.max(1, originalHeight / scaleFactor);

                Bitmap scaledSource = Bitmap.createScaledBitmap(bitmap, sw, sh, false);
                
                // Create scaled destination bitmap
                output = Bitmap.createBitmap(sw, sh, Bitmap.Config.ARGB_8888);

                rs = RenderScript.create(appContext);

                input = Allocation.createFromBitmap(rs, scaledSource);
                // The output allocation copies the input's type, so it has the scaled size and the
                // same pixel element.
                output_a = Allocation.createTyped(rs, input.getType());

                if (enabled) {
                    ScriptIntrinsicBlur blurrer = ScriptIntrinsicBlur.create(
                            rs, Element.U8_4(rs));
                    blurrer.setRadius(radius);

                    blurrer.setInput(input);
                    blurrer.forEach(output_a);

                    blurrer.destroy();
                }

                // Copies the blurred pixels into the scaled ARGB_8888 bitmap created above.
                output_a.copyTo(output);

                // Scale back to original size
                Bitmap finalResult = Bitmap.createScaledBitmap(output, originalWidth, originalHeight, true);
                
                // Cleanup intermediate bitmaps
                if (output != null && output != finalResult) output.recycle();
                // createScaledBitmap can return its source when the sizes match, as with factor 1,
                // so these checks keep the caller's bitmap and the returned result from being
                // recycled.
                if (scaledSource != null && scaledSource != bitmap) scaledSource.recycle();
                
                return finalResult;

            } catch (Throwable t) {
                // Any Throwable, including a radius the intrinsic rejects, is logged and the
                // method falls through to return null.
                Log.e(TAG, "RenderScript blur failed", t);
            } finally {
                // Runs after the return above as well as after failures, releasing the allocations
                // before their RenderScript context.
                if (output_a != null) output_a.destroy();
                if (input != null) input.destroy();
                if (rs != null) rs.destroy();
            }
        }
        return null;
    }
}
