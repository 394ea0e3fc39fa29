/*
 * Hosts the live-effect picker in a frame layout and links it to the launcher's GL surface view,
 * which renders the chosen effect. Setup is lazy: ensureInitialized runs once, on first becoming
 * visible or on the first resetEffect, and looks up the surface view and the saved effect. A click
 * applies the effect at once and saves its name; for non-prime users a pick at position 2 or
 * higher is flagged so resetEffect restores the fallback effect and opens PrimeActivityShow.
 * onPause and onResume reach the surface only after setup.
 */
package com.calvofen.launcher.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.calvofen.launcher.Launcher;
import com.calvofen.launcher.R;
import com.calvofen.launcher.prime.PrimeActivityShow;
import com.calvofen.launcher.util.UIUtil;
import com.tortadex.lite.LiveEffectContainerView;
import com.tortadex.lite.LiveEffectGLSurfaceView;

import unnamed.AndroidCompat;
import unnamed.EffectConfig;
import unnamed.OnEffectClickListener;
import unnamed.HillHandler;
import unnamed.LiveEffectAdapter;

public class EffectContainerView extends FrameLayout {

    /**
     * Set when a non-prime user picks position 2 or higher; cleared by a pick at 0 or 1, or by
     * resetEffect.
     */
    private boolean resetItem = false;
    private boolean mIsInitialized = false;

    private LiveEffectContainerView liveEffectContainerView;
    private LiveEffectGLSurfaceView effectGLSurfaceView;
    private EffectConfig previewSelectItem;
    private final Launcher launcher;

    public EffectContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EffectContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The cast requires a Launcher context; inflating with any other context throws
        // ClassCastException here.
        launcher = (Launcher) context;
    }

    public final void ensureInitialized() {
        if (mIsInitialized) {
            return;
        }
        // Set before the lookups, so a later call never repeats them, even if a view was not
        // found.
        mIsInitialized = true;

        if (launcher != null) {
            effectGLSurfaceView = launcher.findViewById(R.id.effect_surface_view);
            // The saved effect name becomes the first fallback that resetEffect can restore.
            previewSelectItem = AndroidCompat.findDecoration(HillHandler.getSelectedEffectName(launcher));
        }

        liveEffectContainerView = findViewById(R.id.live_effect_container_view);
        if (liveEffectContainerView != null) {
            liveEffectContainerView.setOnItemClickListener(new OnEffectClickListener() {
                @Override
                public void onItemClick(int position, EffectConfig effectConfig) {
                    // The surface view may not have existed at setup time, so it is looked up
                    // again on each click until found.
                    if (effectGLSurfaceView == null && launcher != null) {
                        effectGLSurfaceView = launcher.findViewById(R.id.effect_surface_view);
                    }

                    if (effectGLSurfaceView != null) {
                        effectGLSurfaceView.setLiveEffectItem(effectConfig);
                    }
                    HillHandler.setSelectedEffectName(getContext(), effectConfig.name);

                    // Non-prime users keep the first two effects; any other pick is reverted in resetEffect()
                    if (!UIUtil.isPrimeUser(launcher)) {
                        if (position < 2) {
                            // Example: a pick at position 1 replaces the fallback, so a later
                            // reset restores it rather than the saved effect.
                            previewSelectItem = effectConfig;
                            resetItem = false;
                        } else {
                            resetItem = true;
                        }
                    }
                }
            });
        }

    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
    }

    public final void onPause() {
        if (mIsInitialized && effectGLSurfaceView != null) {
            effectGLSurfaceView.onPause();
        }
    }

    public final void onResume() {
        if (mIsInitialized && effectGLSurfaceView != null) {
            effectGLSurfaceView.onResume();
        }
    }

    public final void resetEffect() {
        ensureInitialized();
        // Prime users never set resetItem, so for them this block does not run.
        if (resetItem && previewSelectItem != null) {
            if (effectGLSurfaceView != null) {
                effectGLSurfaceView.setLiveEffectItem(previewSelectItem);
            }
            HillHandler.setSelectedEffectName(
                    getContext(), previewSelectItem.name);
            if (liveEffectContainerView != null) {
                String name = previewSelectItem.name;
                LiveEffectAdapter adapter = liveEffectContainerView.adapter;
                // The adapter is rebound only when its selection differs, avoiding a redundant
                // notifyDataSetChanged.
                if (!TextUtils.equals(adapter.selectedId, name)) {
                    adapter.selectedId = name;
                    adapter.notifyDataSetChanged();
                }
            }
            PrimeActivityShow.start(launcher);
        }
        // Cleared on every call, so a second call without a new locked pick does nothing.
        resetItem = false;
    }

    @Override
    public void setVisibility(int visibility) {
        // Setup happens before the view is shown, so clicks work on first display.
        if (visibility == View.VISIBLE) {
            ensureInitialized();
        }
        super.setVisibility(visibility);
    }
}
