/*
 * Picker entry for a wallpaper stored as an app resource, identified by a Resources instance and a
 * resource id. Applying it builds a resource-backed load status, a saver and a completion task and
 * passes them to the activity. Previewing it computes a crop from the source size and the default
 * wallpaper size and runs a crop task. Both crop and preview are reported as supported.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.android.wallpaperpicker.WallpaperPickerActivity;

public final class WallpaperPreviewItem extends PreviewItemBase {
    public final Resources resources;
    public final int resourceId;

    public WallpaperPreviewItem(Resources resources, int resourceId, Drawable drawable) {
        super(drawable);
        this.resources = resources;
        this.resourceId = resourceId;
    }

    @Override // unnamed.PreviewItemBase
    public final void applyWallpaper(WallpaperPickerActivity activity) {
        // activity.u(false) is called before any load objects are created and handed to
        // activity.n.
        activity.u(false);
        LoadStatus status = new LoadStatus(
                new ResourceSource(this.resources, this.resourceId),
                activity);
        SavedWallpaperSaver saver = new SavedWallpaperSaver(activity);
        // The completion task receives the same status instance that activity.n gets, so both
        // refer to this one load.
        CallbackTask onComplete = new CallbackTask(18, status, activity, false);
        activity.n(status, false, false, saver, onComplete);
    }

    @Override // unnamed.PreviewItemBase
    public final void openPreview(final WallpaperPickerActivity activity) {
        ImageSource res = new ResourceSource(this.resources, this.resourceId);
        // The source size is read from activity.b, while the target size is the default wallpaper
        // size for this display.
        Point sourceDim = activity.b.getSourceDimensions();
        Point screenSize = ScreenSizeUtil.getDefaultWallpaperSize(activity
                .getResources(), activity.getWindowManager());
        // Sizes are passed source width and height first, then screen width and height, each pair
        // in x, y order.
        RectF initialCrop = AccessibilityHelper.centerCropRect(
                false,
                sourceDim.x,
                sourceDim.y,
                screenSize.x,
                screenSize.y);
        WallpaperCropCallback cropCallback = new WallpaperCropCallback(activity, new Point(0, 0), true);
        CropTask crop = new CropTask(res, activity,
                initialCrop,
                res.P(activity),
                screenSize.x,
                screenSize.y,
                cropCallback);
        BooleanUtils.p(activity, crop, activity.k);
    }

    @Override // unnamed.PreviewItemBase
    public final boolean supportsCrop() {
        return true;
    }

    @Override // unnamed.PreviewItemBase
    public final boolean supportsPreview() {
        return true;
    }
}
