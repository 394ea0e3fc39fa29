package unnamed;

import android.view.View;

import com.welrovan.lib.theme.WallpaperCropperActivity;

/**
 * Clicks of the wallpaper cropper: type 0 is the toolbar's back arrow, type 1 the apply button,
 * which crops and sets the wallpaper off the main thread (DispatchRunnable type 23).
 */
public final class CropperHolder implements View.OnClickListener {
    public final WallpaperCropperActivity activity;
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
            new Thread(new DispatchRunnable(23, this)).start();
        }
    }
}
