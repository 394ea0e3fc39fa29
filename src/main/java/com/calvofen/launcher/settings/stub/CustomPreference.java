/*
 * Preference that keeps the row view it was last bound to, notifies an optional listener on every
 * bind, and can later swap an ImageView into that row's widget frame. setWidgetLayout depends on
 * onBindViewHolder having run at least once; before that, mView is null and the call does nothing.
 */
package com.calvofen.launcher.settings.stub;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;


public class CustomPreference extends Preference {

    private CustomPreference$OnPreferenceVisibleListener mOnVisibleListener;
    private View mView;

    public CustomPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        // Each bind overwrites the stored view with the latest row, so setWidgetLayout always
        // targets the most recently bound view.
        mView = holder.itemView;

        // The listener fires after the view is stored, so it can call setWidgetLayout directly
        // from onPreferenceVisible.
        if (mOnVisibleListener != null) {
            mOnVisibleListener.onPreferenceVisible();
        }
    }

    public final void setOnPreferenceVisibleListener(CustomPreference$OnPreferenceVisibleListener listener) {
        mOnVisibleListener = listener;
    }

    /**
     * Replaces the content of the widget frame with the given image view.
     */
    public final void setWidgetLayout(ImageView imageView) {
        if (mView != null) {
            ViewGroup widgetFrame = (ViewGroup) mView
                    .findViewById(android.R.id.widget_frame);

            // A layout without the android widget_frame id is silently left unchanged.
            if (widgetFrame != null) {
                widgetFrame.setVisibility(View.VISIBLE);

                // icon size dimension
                int width = getContext().getResources().getDimensionPixelOffset(
                        2131166183);
                // Width and height share one dimension, which makes the image square.
                int height = width;

                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        width, height);

                // Existing children are removed first, so repeated calls leave a single image in
                // the frame rather than stacking them.
                final int widgetCount = widgetFrame.getChildCount();
                if (widgetCount > 0) {
                    widgetFrame.removeViews(0, widgetCount);
                }
                widgetFrame.addView(imageView, params);
            }
        }
    }

}
