package com.calvofen.launcher.widget.custom;

import java.util.ArrayList;

public final class ColorWidgetBean$TypeColors {

    private final ArrayList<Integer> bgColors;
    private final ArrayList<Integer> textColors;

    public final ArrayList<Integer> getBgColors() {
        return bgColors;
    }

    public final ArrayList<Integer> getTextColors() {
        return textColors;
    }

    /**
     * The first list becomes the background colors and the second the text colors. Both lists are
     * kept as passed, and type is not stored.
     */
    public ColorWidgetBean$TypeColors(ArrayList bgColors, ArrayList textColors, String type) {
        this.bgColors = bgColors;
        this.textColors = textColors;
    }
}
