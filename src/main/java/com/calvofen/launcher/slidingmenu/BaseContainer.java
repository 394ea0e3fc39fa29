package com.calvofen.launcher.slidingmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Only the XML-inflation constructor exists. Sidebar items use
 * com.welrovan.sidebar.widget.BaseContainer instead.
 */
public class BaseContainer extends LinearLayout {

    public BaseContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
