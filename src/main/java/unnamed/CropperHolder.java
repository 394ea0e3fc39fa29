/*
 * Handles clicks in the wallpaper cropper. Type 0 sends the activity back. Any other type shows
 * the loading state and, on a new thread, crops the image, scales it to the screen height,
 * refreshes the blurred copy and sets it as the wallpaper. It then suggests desired dimensions
 * from the checked radio button, saves the source files and finishes with a result. A failure at
 * any step leaves the activity open and sends message 1001 to its helper, when there is one.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.midelor.blur.util.BlurWallpaperProvider;
import com.welrovan.lib.theme.WallpaperCropperActivity;

import java.io.IOException;

/**
 * Clicks of the wallpaper cropper: type 0 is the toolbar's back arrow, type 1 the apply button,
 * which crops and sets the wallpaper off the main thread.
 */
public final class CropperHolder implements View.OnClickListener {
    public final WallpaperCropperActivity activity;
    /**
     * 0 selects going back; every other value selects applying.
     */
    private final int type;

    public CropperHolder(WallpaperCropperActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        if (type == 0) {
            activity.onBackPressed();
        } else {
            activity.setLoadingState(true);
            // The cropping, scaling, wallpaper writes and Glide's blocking get() all run here,
            // since Glide's get() may not be called on the main thread.
            new Thread(() -> {
                WallpaperCropperActivity wallpaperCropperActivity = activity;
                Bitmap bitmap = null;
                try {
                    Bitmap croppedImage = wallpaperCropperActivity.cropView.getCroppedImage();
                    if (croppedImage != null) {
                        // The scale divisor keeps the aspect ratio and makes the height equal the
                        // screen height: a 1080x2400 crop on a 2400/1200 screen gives 2.0, so
                        // 540x1200.
                        float height = (((float) croppedImage.getHeight()) * 1.0f) / ((float) ScreenMetrics.screenHeight);
                        bitmap = Bitmap.createScaledBitmap(croppedImage, (int) (((float) croppedImage.getWidth()) / height), (int) (((float) croppedImage.getHeight()) / height), false);
                    }
                    // When the crop returns null, bitmap stays null and is still passed on.
                    BlurWallpaperProvider.getInstance(wallpaperCropperActivity).updateBlurredWallpaper(bitmap);
                    wallpaperCropperActivity.wallpaperManager.setBitmap(bitmap);
                    int checkedRadioButtonId = wallpaperCropperActivity.radioGroup.getCheckedRadioButtonId();
                    // The desired width is one screen width, 1.1 screen widths (1080 gives 1188)
                    // or, for any other checked id including none, twice the screen width.
                    if (checkedRadioButtonId == 2131363756) {
                        wallpaperCropperActivity.wallpaperManager.suggestDesiredDimensions(ScreenMetrics.screenWidth, ScreenMetrics.screenHeight);
                    } else if (checkedRadioButtonId == 2131363754) {
                        wallpaperCropperActivity.wallpaperManager.suggestDesiredDimensions((int) (((float) ScreenMetrics.screenWidth) * 1.1f), ScreenMetrics.screenHeight);
                    } else {
                        wallpaperCropperActivity.wallpaperManager.suggestDesiredDimensions(ScreenMetrics.screenWidth * 2, ScreenMetrics.screenHeight);
                    }
                    // Only a wallpaper picked from a uri is cached.
                    if (wallpaperCropperActivity.dataUri != null) {
                        WallpaperCropperActivity.cacheWallpaperFromUri(wallpaperCropperActivity, wallpaperCropperActivity.dataUri);
                    }
                    if (wallpaperCropperActivity.wallpaperData != null) {
                        ((BitmapDrawable) com.bumptech.glide.Glide.with(wallpaperCropperActivity).load(ThemeUrlUtils.resolveUrl(wallpaperCropperActivity.wallpaperData.value)).submit().get()).getBitmap();
                        WallpaperCropperActivity.saveWallpaperFiles(((BitmapDrawable) com.bumptech.glide.Glide.with(wallpaperCropperActivity).load(ThemeUrlUtils.resolveUrl(wallpaperCropperActivity.wallpaperData.key)).submit().get()).getBitmap(), wallpaperCropperActivity.wallpaperData);
                    }
                    // The caller receives order=finish with RESULT_OK.
                    Intent intent = new Intent();
                    intent.putExtra("order", "finish");
                    wallpaperCropperActivity.setResult(Activity.RESULT_OK, intent);
                    // This is reached only if every step above succeeded; an exception skips the
                    // result and the finish.
                    wallpaperCropperActivity.finish();
                } catch (IOException e2) {
                    e2.printStackTrace();
                    if (wallpaperCropperActivity.helper != null) {
                        wallpaperCropperActivity.helper.sendEmptyMessage(1001);
                    }
                } catch (Exception e3) {
                    if (wallpaperCropperActivity.helper != null) {
                        wallpaperCropperActivity.helper.sendEmptyMessage(1001);
                    }
                }
                wallpaperCropperActivity.getApplicationContext();
            }).start();
        }
    }
}
