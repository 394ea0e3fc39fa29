/*
 * An ImageView that only adds the two constructors XML inflation uses, passing attributes and
 * style straight through.
 */
package com.extra.preferencelib.preferences;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The icon view of a preference row. */
public class PreferenceImageView extends ImageView {

    public PreferenceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreferenceImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
