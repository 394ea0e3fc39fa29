/*
 * Hosts the all-apps list and draws a click shadow behind a pressed icon. The constructor adds one
 * ClickShadowView, and applyShadowBitmap either clears it or aligns it with the icon and fades it
 * in. The list view is looked up by id on first request and then cached.
 */
package com.midelor.allapps;

import com.calvofen.launcher.R;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calvofen.launcher.BubbleTextView;
import com.midelor.ClickShadowView;
import com.midelor.DeviceProfile;
import com.midelor.DeviceProfileManager;
import com.midelor.FastBitmapDrawable;

public class AllAppsRecyclerViewContainerView extends FrameLayout implements BubbleTextView.BubbleTextShadowHandler {
    public final ClickShadowView shadowView;
    public AllAppsRecyclerView appsRecyclerView;

    public AllAppsRecyclerViewContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AllAppsRecyclerViewContainerView(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);

        DeviceProfile deviceProfile = DeviceProfileManager.getDeviceProfile(context);
        shadowView = new ClickShadowView(context);
        // The shadow view covers the icon plus the extra margin the shadow needs
        int dimen = deviceProfile.allAppsIconSizePx + shadowView.getExtraSize();
        // The view is added in the constructor, so it comes before any children inflated from XML
        // and is drawn beneath them.
        addView(shadowView, dimen, dimen);
    }

    @Override
    public final void applyShadowBitmap(BubbleTextView view, Bitmap bitmap) {
        // A null bitmap clears the shadow and cancels any running fade. A non-null bitmap leads to
        // alignment and a fade only when setBitmap returns true; the fade goes from alpha 0 to 1
        // over 2000 ms.
        if (bitmap == null) {
            shadowView.setBitmap(null);
            shadowView.animate().cancel();
        } else if (shadowView.setBitmap(bitmap)) {
            shadowView.alignWithIconView(view, (ViewGroup) view.getParent());
            shadowView.setAlpha(0f);
            shadowView.animate().alpha(1f).setDuration(2000).setInterpolator(FastBitmapDrawable.CLICK_FEEDBACK_INTERPOLATOR).start();
        }
    }

    public AllAppsRecyclerView getAppsRecyclerView() {
        // The view is looked up once and reused; if the lookup returns null, nothing is cached and
        // the next call searches again.
        if (appsRecyclerView == null) {
            appsRecyclerView = findViewById(R.id.apps_list_view);
        }
        return appsRecyclerView;
    }

    /**
     * This override and the ones below add no behavior of their own; each passes the value
     * straight to the FrameLayout implementation.
     */
    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
    }

    @Override
    @Deprecated
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
    }

    @Override
    public void setBackgroundTintList(ColorStateList tint) {
        super.setBackgroundTintList(tint);
    }

    @Override
    public void setBackgroundTintMode(PorterDuff.Mode tintMode) {
        super.setBackgroundTintMode(tintMode);
    }
}
