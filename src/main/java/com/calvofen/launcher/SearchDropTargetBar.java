package com.calvofen.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The bar at the top of the home screen: while an item is dragged it shows the drop targets that
 * take it (remove, uninstall, to desktop); hidden while a folder is open.
 */
public class SearchDropTargetBar extends FrameLayout implements DragController.DragListener {
    public enum State { INVISIBLE, SEARCH_BAR }

    public SearchDropTargetBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Fades the bar in for SEARCH_BAR and out for INVISIBLE. */
    public void animateToState(State state, int duration) {
        animate().cancel();
        animate().alpha(state == State.SEARCH_BAR ? 1f : 0f).setDuration(duration).start();
    }

    /** The bar's targets: remove, uninstall and to desktop. */
    public ButtonDropTarget[] getDropTargets() {
        return new ButtonDropTarget[]{findViewById(R.id.delete_target_text), findViewById(R.id.uninstall_target_text),
                findViewById(R.id.to_desktop_target_text)};
    }

    /** A drag, also one out of an open folder, shows the bar with its targets. */
    @Override
    public void onDragStart(DragSource source, Object info, int dragAction) {
        animate().cancel();
        setAlpha(1f);
    }

    @Override
    public void onDragEnd() {
    }
}
