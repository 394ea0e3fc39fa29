/*
 * Radio-group listener for the wallpaper cropper that sets the crop view's aspect ratio from the
 * screen size, by the checked option.
 */
package unnamed;

import android.widget.RadioGroup;

import com.welrovan.lib.theme.R;
import com.welrovan.lib.theme.WallpaperCropperActivity;

/** The cropper's size options: fill = one screen, portrait = 1.1 screens wide, landscape = 2. */
public final class CheckListener implements RadioGroup.OnCheckedChangeListener {
    private final WallpaperCropperActivity activity;

    public CheckListener(WallpaperCropperActivity activity, int type) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int w = ScreenMetrics.screenWidth, h = ScreenMetrics.screenHeight;
        // An id that matches none of the three options leaves the ratio unchanged.
        if (checkedId == R.id.fill) {
            activity.cropView.setAspectRatio(w, h);
        } else if (checkedId == R.id.fill_portrait) {
            // Example: a 1080×2340 screen gives 1188×2340, the cast truncating 1.1 × 1080.
            activity.cropView.setAspectRatio((int) (1.1 * w), h);
        } else if (checkedId == R.id.fill_landscape) {
            // Example: a 1080×2340 screen gives 2160×2340.
            activity.cropView.setAspectRatio(w + w, h);
        }
    }
}
