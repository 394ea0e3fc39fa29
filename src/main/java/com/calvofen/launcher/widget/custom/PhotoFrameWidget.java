package com.calvofen.launcher.widget.custom;

import android.content.Context;

import androidx.annotation.Keep;

import com.calvofen.launcher.R;

/** Describes the launcher's own "Photo Frame" widget (LauncherLOWidgetHost); its size is fixed at 1x1 cells. */
@Keep
public class PhotoFrameWidget extends FixedSizeWidget {
    public PhotoFrameWidget(Context context) {
        super("Photo Frame", R.layout.widget_photo_frame, 1, 1);
    }
}
