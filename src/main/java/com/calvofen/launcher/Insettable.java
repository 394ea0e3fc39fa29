package com.calvofen.launcher;

import android.graphics.Rect;

/** A view that takes the window insets handed down by the drag layer. */
public interface Insettable {
    void setInsets(Rect insets);
}
