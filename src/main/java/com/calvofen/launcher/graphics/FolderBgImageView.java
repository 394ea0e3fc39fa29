/*
 * An AppCompat image view that takes part in inset dispatch through Insettable but ignores the
 * insets it is given.
 */
package com.calvofen.launcher.graphics;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.calvofen.launcher.Insettable;

public class FolderBgImageView extends androidx.appcompat.widget.AppCompatImageView implements Insettable {
    public FolderBgImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FolderBgImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Insets are dropped, so window insets never change this view's padding or position.
     */
    @Override
    public void setInsets(Rect insets) {
        // Do Nothing
    }
}
