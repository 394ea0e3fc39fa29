/*
 * Glide callback that hands a loaded drawable to the cropper activity. A bitmap result becomes the
 * activity's working bitmap, its preview bitmap and the crop view's image. Every outcome, success,
 * a non-bitmap result or a failure, turns the loading state off.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.edmodo.cropper.CropImageView;
import com.welrovan.lib.theme.WallpaperCropperActivity;

/** Receives a downloaded wallpaper for the cropper: shows it and ends the loading state. */
public final class GlideImageTarget extends CustomTarget<Drawable> {
    private final CropImageView cropView;
    private final WallpaperCropperActivity activity;

    public GlideImageTarget(CropImageView cropView, int type, WallpaperCropperActivity activity) {
        this.cropView = cropView;
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        // Only a BitmapDrawable gives a bitmap the crop view can take; any other drawable just
        // ends loading.
        if (!(resource instanceof BitmapDrawable)) {
            activity.setLoadingState(false);
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
        // Both fields refer to one Bitmap object, so a change to its pixels shows in both.
        activity.bitmap = bitmap;
        activity.previewBitmap = bitmap;
        cropView.setImageBitmap(bitmap);
        activity.setLoadingState(false);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        activity.setLoadingState(false);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
