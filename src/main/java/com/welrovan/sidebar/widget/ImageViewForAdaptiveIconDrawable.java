/*
 * An ImageView that swallows any exception thrown while invalidating its drawable, instead of
 * letting it propagate; it is marked for API 26.
 */
package com.welrovan.sidebar.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

@TargetApi(26)
public class ImageViewForAdaptiveIconDrawable extends ImageView {
    public ImageViewForAdaptiveIconDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void invalidateDrawable(Drawable drawable) {
        try {
            // On an exception this call leaves the view not invalidated.
            super.invalidateDrawable(drawable);
        } catch (Exception ignored) {
        }
    }
}
