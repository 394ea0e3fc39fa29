package com.calvofen.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The bar at the top of the home screen: the search bar, hidden while a folder is open. */
public class SearchDropTargetBar extends FrameLayout {
    public enum State { INVISIBLE, SEARCH_BAR }

    public SearchDropTargetBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Fades the bar in for SEARCH_BAR and out for INVISIBLE. */
    public void animateToState(State state, int duration) {
        animate().cancel();
        animate().alpha(state == State.SEARCH_BAR ? 1f : 0f).setDuration(duration).start();
    }
}
