/*
 * Animator listener that gives each added view a hardware layer for the length of an animation and
 * then puts back the layer type it had before. addView records views, onAnimationStart saves their
 * current type and switches them, and onAnimationEnd restores the saved types.
 */
package com.calvofen.launcher.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.calvofen.launcher.Utilities;

import java.util.Iterator;
import java.util.Map;
import androidx.collection.ArrayMap;


public final class AnimationLayerSet extends AnimatorListenerAdapter {

    /**
     * Maps each view to the layer type to restore; adding a view twice keeps one entry.
     */
    private final ArrayMap mViewsToLayerTypeMap = new ArrayMap(0);

    public void addView(View view) {
        Integer layerType = view.getLayerType();
        mViewsToLayerTypeMap.put(view, layerType);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Iterator iterator = mViewsToLayerTypeMap.entrySet().iterator();
        while (iterator.hasNext()) {
            iterator.next();
            // The entry-set iterator doubles as the current entry
            Map.Entry entry = (Map.Entry) iterator;
            View v = (View) entry.getKey();

            Integer previousLayerType = v.getLayerType();
            // The type is read again here instead of keeping the one from addView, so changes made
            // between addView and the start are what the end restores.
            entry.setValue(previousLayerType);
            v.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            if (Utilities.ATLEAST_KITKAT) {
                // Only build the layer for views that are attached and visible.
                boolean shouldBuildLayer = v.isAttachedToWindow() && v.getVisibility() == View.VISIBLE;
                if (shouldBuildLayer) {
                    v.buildLayer();
                }
            }
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Iterator iterator = mViewsToLayerTypeMap.entrySet().iterator();
        while (iterator.hasNext()) {
            iterator.next();
            Map.Entry entry = (Map.Entry) iterator;
            View v = (View) entry.getKey();
            // Each view gets back the type saved at the start, undoing the hardware layer.
            Integer previousLayerType = (Integer) entry.getValue();
            v.setLayerType(previousLayerType, null);
        }
    }
}
