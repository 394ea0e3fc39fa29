package com.calvofen.launcher.widget.custom;

import android.content.Context;

import androidx.annotation.Keep;

import com.calvofen.launcher.CustomAppWidget;
import com.calvofen.launcher.R;

/** Describes the launcher's own "Photo Frame" widget (LauncherLOWidgetHost); its size is fixed at 1x1 cells. */
@Keep
public class PhotoFrameWidget implements CustomAppWidget {
    Context mContext;

    public PhotoFrameWidget(Context context) {
        this.mContext = context;
    }

    @Override
    public String getLabel() {
        return "Photo Frame";
    }

    @Override
    public int getIcon() {
        return 0;
    }

    @Override
    public int getWidgetLayout() {
        return R.layout.widget_photo_frame;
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
