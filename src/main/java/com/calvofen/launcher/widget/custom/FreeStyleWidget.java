package com.calvofen.launcher.widget.custom;

import android.content.Context;

import androidx.annotation.Keep;

import com.calvofen.launcher.CustomAppWidget;
import com.calvofen.launcher.R;

/** Describes the launcher's own "FreeStyle" widget (LauncherLOWidgetHost); its size is fixed at 1x1 cells. */
@Keep
public class FreeStyleWidget implements CustomAppWidget {
    Context mContext;

    public FreeStyleWidget(Context context) {
        this.mContext = context;
    }

    @Override
    public String getLabel() {
        return "FreeStyle";
    }

    @Override
    public int getIcon() {
        return 0;
    }

    @Override
    public int getWidgetLayout() {
        return R.layout.widget_free_style;
    }

    @Override
    public int getPreviewImage() {
        return 0;
    }

    @Override
    public int getResizeMode() {
        return 0;
    }

    @Override
    public int getSpanX() {
        return 1;
    }

    @Override
    public int getSpanY() {
        return 1;
    }

    @Override
    public int getMinSpanX() {
        return 1;
    }

    @Override
    public int getMinSpanY() {
        return 1;
    }
}
