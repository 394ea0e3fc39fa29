package com.calvofen.launcher.widget.custom;

import android.content.Context;

import androidx.annotation.Keep;

import com.calvofen.launcher.R;

/** Describes the launcher's own "FreeStyle" widget (LauncherLOWidgetHost); its size is fixed at 1x1 cells. */
@Keep
public class FreeStyleWidget extends FixedSizeWidget {
    public FreeStyleWidget(Context context) {
        super("FreeStyle", R.layout.widget_free_style, 1, 1);
    }
}
