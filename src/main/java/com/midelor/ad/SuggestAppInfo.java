/*
 * Carries one drawer suggestion as an AppInfo that can also receive a loaded image. When a bitmap
 * drawable arrives, it replaces the icon and rebinds the weakly referenced view if that view is
 * still bound to this item. Every other target callback does nothing.
 */
package com.midelor.ad;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.midelor.AppInfo;
import com.calvofen.launcher.BubbleTextView;
import com.midelor.PagedViewIcon;

import java.lang.ref.WeakReference;

import unnamed.ImageTarget;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;

public class SuggestAppInfo extends AppInfo implements ImageTarget {

    public int itemType;
    public String extraData;
    /**
     * Held weakly so this item does not keep the view alive; when null or cleared, only the icon
     * is updated.
     */
    public WeakReference viewRef;

    @Override
    public final Request getRequest() {
        // No request is kept: setRequest discards its argument and this always returns null.
        return null;
    }

    @Override
    public final void setRequest(Request request) {

    }

    @Override
    public final void onLoadStarted(Drawable placeholder) {

    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {

    }

    @Override
    public final void onResourceReady(Object obj) {
        final Drawable resource = (Drawable) obj;
        // Non-bitmap drawables are ignored, leaving the current icon unchanged.
        if (resource instanceof BitmapDrawable) {
            final Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
            iconBitmap = bitmap;

            if ( viewRef != null && viewRef.get() != null) {
                View view = (View) viewRef.get();

                if (view != null && view instanceof BubbleTextView) {
                    // Only refresh a view that is still bound to this item
                    if (view.getTag() == this) {
                        ((BubbleTextView) view).bindAppInfo(this);
                    }
                } else if (view != null && view instanceof PagedViewIcon) {
                    // Same tag check as above, here rebinding a paged-view icon with a null second
                    // argument.
                    if (view.getTag() == this) {
                        ((PagedViewIcon) view).bind(this, null);
                    }
                }
            }
        }
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {

    }

    @Override
    public final void getSize(SizeReadyCallback cb) {

    }

    @Override
    public final void removeCallback(SizeReadyCallback cb) {

    }

    @Override
    public final void onStop() {

    }

    @Override
    public final void onDestroy() {

    }

    @Override
    public final void onStart() {

    }

}
