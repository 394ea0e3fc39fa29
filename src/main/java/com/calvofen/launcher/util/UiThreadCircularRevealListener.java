/*
 * Used as an animator listener: at the start the view takes the given outline provider and clips
 * to it; at the end it gets the background outline back, stops clipping and takes the elevation
 * passed in.
 */
package com.calvofen.launcher.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.midelor.util.RevealOutlineProvider;

/** Clips the view to the reveal outline while the animation runs, then restores it. */
class UiThreadCircularRevealListener extends AnimatorListenerAdapter {
    private final View mView;
    private final RevealOutlineProvider mProvider;
    /**
     * Set only at the end; the start leaves the view's elevation as it is.
     */
    private final float mElevation;

    UiThreadCircularRevealListener(View view, RevealOutlineProvider provider, float elevation) {
        mView = view;
        mProvider = provider;
        mElevation = elevation;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The provider goes in before clipping is turned on, so the clip follows the reveal
        // outline from the first frame.
        mView.setOutlineProvider(mProvider);
        mView.setClipToOutline(true);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // BACKGROUND takes the outline from the view's background drawable, which is the
        // platform's default provider.
        mView.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        mView.setClipToOutline(false);
        mView.setElevation(mElevation);
    }
}
