/*
 * Crop task that passes its callback, crop activity, crop rectangle, three ints and crop callback
 * to the base task, and before running makes the activity's view c visible.
 */
package unnamed;

import android.graphics.RectF;
import android.view.View;

import com.android.wallpaperpicker.WallpaperCropActivity;

public final class WallpaperCropTask extends AsyncTaskBase {
    /**
     * Kept apart from the activity passed to the base class; only this one is used in
     * onPreExecute.
     */
    public final WallpaperCropActivity activity;

    public WallpaperCropTask(WallpaperCropActivity activity, TaskCallback2 taskCallback, WallpaperCropActivity cropActivity,
                             RectF rectF, int i, int i2, int i3, WallpaperCropCallback wallpaperCropCallback) {
        super(taskCallback, cropActivity, rectF, i, i2, i3, wallpaperCropCallback);
        this.activity = activity;
    }

    @Override
    public final void onPreExecute() {
        this.activity.c.setVisibility(View.VISIBLE);
    }
}
