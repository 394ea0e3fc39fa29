/*
 * Decodes images downsampled toward about 600 px using a bounds-only pass followed by a sampled
 * pass, builds circular reveal animators, and empties QueuedWork's list of pending finishers
 * through reflection. cleanAll caches the reflected collection in a static field after the first
 * success, and it stops trying after the first failure. The decode helpers return null rather than
 * throw on bad input, exceptions or out-of-memory errors.
 */
package com.calvofen.launcher.util;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.midelor.util.RevealOutlineProvider;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.AbstractCollection;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentLinkedQueue;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public abstract class BitmapUtil {

    /**
     * Set to false after the first reflection failure, so later calls skip the lookup.
     */
    private static boolean sSupportHook = true;

    /**
     * Declared with a raw common supertype so it can hold the LinkedList or the
     * ConcurrentLinkedQueue that different Android versions use.
     */
    public static AbstractCollection sPendingWorkFinishers;

    /**
     * Works from half the source size and doubles inSampleSize while both halves divided by it
     * stay at or above 600. For 4000x3000, the halves are 2000 and 1500: 1 passes, 2 passes (1000,
     * 750), and 4 fails (500, 375), so it returns 4 and the decode is 1000x750. A 1000x700 image
     * exceeds 600 but its halves (500, 350) fail at once, so it returns 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options) {
        final int reqWidth = 600;
        final int reqHeight = 600;
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = (int) Math.floor(((float) height / 2f));
            final int widthRatio = (int) Math.floor(((float) width / 2f));
            inSampleSize = 1;
            while (heightRatio / inSampleSize >= reqHeight
                    && widthRatio / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Finds the finishers collection by field name, "sFinishers" on O and later and
     * "sPendingWorkFinishers" before that. Clearing it drops the finisher runnables that
     * QueuedWork would otherwise wait on.
     */
    public static void cleanAll() {
        if(null == sPendingWorkFinishers) {
            if(sSupportHook) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Class<?> clz = Class.forName("android.app.QueuedWork");
                        Field finishersField = clz.getDeclaredField("sFinishers");
                        finishersField.setAccessible(true);
                        // A field of another type throws ClassCastException, which the catch below
                        // turns into disabling the hook.
                        sPendingWorkFinishers = (LinkedList) finishersField.get(clz);
                    } else {
                        Class<?> clz = Class.forName("android.app.QueuedWork");
                        Field finishersField = clz.getDeclaredField("sPendingWorkFinishers");
                        finishersField.setAccessible(true);
                        sPendingWorkFinishers = (ConcurrentLinkedQueue) finishersField.get(clz);
                    }
                }
                catch (Exception e) {
                    sSupportHook = false;
                }
            }
        }

        if(sPendingWorkFinishers != null) {
            sPendingWorkFinishers.size();
            sPendingWorkFinishers.clear();
        }
    }

	 /**
	  * The listener and updater share one outline provider and the view's original elevation; the
	  * animator runs from 0 to 1 and is returned unstarted.
	  */
	 public static ValueAnimator createCircularReveal(View targetView, int centerX, int centerY,
                                                     float startRadius, float endRadius) {
        final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        final RevealOutlineProvider revealOutlineProvider = new RevealOutlineProvider(startRadius, endRadius, centerX, centerY);
        final float originElevation = targetView.getElevation();
        animator.addListener(new UiThreadCircularRevealListener(targetView, revealOutlineProvider, originElevation));
        animator.addUpdateListener(new UiThreadCircularRevealUpdater(revealOutlineProvider, targetView));
        return animator;
    }
	
	public static Bitmap decodeSampledBitmapFromFile(String filePath) {
        if (filePath == null || filePath.isEmpty()) {
            return null;
        }
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // This pass only fills outWidth and outHeight without allocating pixels, which
            // calculateInSampleSize needs.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            options.inSampleSize = calculateInSampleSize(options);
            options.inJustDecodeBounds = false;

            return BitmapFactory.decodeFile(filePath, options);

        } catch (OutOfMemoryError ignored) {
            return null;
        } catch (Exception ignored) {
            return null;
        }

    }

    public static Bitmap decodeSampledBitmapFromUri(Context context, Uri uri) {
        // RGB_565 stores 2 bytes per pixel and has no alpha, half the memory of ARGB_8888.
        final Bitmap.Config config = Bitmap.Config.RGB_565;
        if(context == null || uri == null) {
            return null;
        }
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The stream is opened twice because the bounds pass consumes it; try-with-resources
            // closes each one.
            try (InputStream inStream = context.getContentResolver().openInputStream(uri)) {
                if (inStream == null) {
                    return null;
                }
                BitmapFactory.decodeStream(inStream, null, options);
            }
            // Calculate inSampleSize
            options.inSampleSize = calculateInSampleSize(options);
            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;
            if(config != null) {
                options.inPreferredConfig = config;
            }
            try (InputStream inStream = context.getContentResolver().openInputStream(uri)) {
                if (inStream == null) {
                    return null;
                }
                return BitmapFactory.decodeStream(inStream, null, options);
            }
        } catch (OutOfMemoryError ignored) {
            return null;
        } catch (Exception ignored) {
            return null;
        }
    }
}
