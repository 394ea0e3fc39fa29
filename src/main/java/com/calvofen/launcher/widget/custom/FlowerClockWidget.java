package com.calvofen.launcher.widget.custom;

import androidx.annotation.Keep;

/** Describes the launcher's own "Flower Clock" widget (LauncherLOWidgetHost); its size is fixed at 1x1 cells. */
@Keep
public class FlowerClockWidget extends FixedSizeWidget {
    public FlowerClockWidget() {
        super("Flower Clock", 2131558657, 1, 1);
    }
}
