package com.midelor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The horizontal drawer's frame: the paged apps view with its page indicator and menu. */
public class AppsCustomizeLayout extends FrameLayout {
    public AppsCustomizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
