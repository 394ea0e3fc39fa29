package com.calvofen.launcher;

import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.midelor.BaseRecyclerView;
import com.midelor.settings.SettingsProvider;

public class BaseRecyclerViewFastScrollBar {

    /** Told on every scroll of the list, e.g. to show or hide a floating button. */
    public interface IGetDraggingThumbState {
        void updateVisibilityForScroll(RecyclerView rv);
    }

    /**
     * Fast-scroll look of one list item, kept as the item's tag 2131362518. Mode bits: 1 lets the
     * item dim, 2 lets it grow when focused (3 both).
     */
    public static class FastScrollFocusApplicator {
        private static final float DIM_ALPHA = 0.4f;
        private static final float FOCUS_SCALE = 1.15f;
        private final View view;
        private final int mode;
        /** Label colour of the item. */
        public int textColor;

        public FastScrollFocusApplicator(View view, int mode) {
            this.view = view;
            this.mode = mode;
        }

        private static FastScrollFocusApplicator of(View v) {
            Object tag = v.getTag(2131362518);
            return tag instanceof FastScrollFocusApplicator ? (FastScrollFocusApplicator) tag : null;
        }

        /** Grows the item (mode bit 2), with a short animation or at once. */
        public static void setFocused(View v, boolean focused, boolean animated) {
            FastScrollFocusApplicator a = of(v);
            if (a == null || (a.mode & 2) == 0) {
                return;
            }
            float scale = focused ? FOCUS_SCALE : 1f;
            if (animated) {
                a.view.animate().scaleX(scale).scaleY(scale).setDuration(150);
            } else {
                a.view.animate().cancel();
                a.view.setScaleX(scale);
                a.view.setScaleY(scale);
            }
        }

        /** Fades the item (mode bit 1), with a short animation or at once. */
        public static void setDimmed(View v, boolean dimmed, boolean animated) {
            FastScrollFocusApplicator a = of(v);
            if (a == null || (a.mode & 1) == 0) {
                return;
            }
            float alpha = dimmed ? DIM_ALPHA : 1f;
            if (animated) {
                a.view.animate().alpha(alpha).setDuration(150);
            } else {
                a.view.animate().cancel();
                a.view.setAlpha(alpha);
            }
        }
    }

    /** False hides the thumb, e.g. while the search field has focus. */
    public boolean showing;
    int thumbColor;

    public int getThumbHeight() {
		return thumbHeight;
	}

	public int getTrackWidth() {
		return trackWidth;
	}

	BaseRecyclerView recyclerView;
    int thumbWidth;
    int thumbHeight;
    private int totalWidth;
    private int curveOffset;
    Point position = new Point();
    private Rect bounds = new Rect();
    private Path path = new Path();
    private int trackWidth;

    // Rebuilds the thumb outline: a rectangle with a curved left edge.
    private void updatePath() {
        // How far the curved edge bulges left: totalWidth 20 and thumbWidth 8 give 12.
        curveOffset = totalWidth - thumbWidth;
        path.reset();
        path.moveTo(position.x + thumbWidth, position.y);
        path.lineTo(position.x + thumbWidth, position.y + thumbHeight);
        path.lineTo(position.x, position.y + thumbHeight);
        path.cubicTo(position.x, position.y + thumbHeight, position.x - curveOffset,
                position.y + thumbHeight / 2, position.x, position.y);
        path.close();
    }

    public void setThumbWidth(int thumbWidth) {
        // The old area is taken before the change and joined with the new one, so both get
        // redrawn. It uses the curveOffset from before updatePath.
        bounds.set(position.x - curveOffset, position.y,
                position.x + this.thumbWidth, position.y + thumbHeight);
        this.thumbWidth = thumbWidth;
        updatePath();
        bounds.union(position.x - curveOffset, position.y,
                position.x + this.thumbWidth, position.y + thumbHeight);
        recyclerView.invalidate(bounds);
    }

    public void setTrackWidth(int trackWidth) {
        // The track spans the full height of the list.
        bounds.set(position.x - curveOffset, 0, position.x + thumbWidth, recyclerView.getHeight());
        this.trackWidth = trackWidth;
        updatePath();
        bounds.union(position.x - curveOffset, 0, position.x + thumbWidth, recyclerView.getHeight());
        recyclerView.invalidate(bounds);
    }

    /** Moves the thumb to x, y (-1, -1 hides it); the old and the new area are redrawn. */
    public void setThumbOffset(int x, int y) {
        if (position.x == x && position.y == y) {
            return;
        }
        bounds.set(position.x - curveOffset, position.y, position.x + thumbWidth, position.y + thumbHeight);
        position.set(x, y);
        updatePath();
        bounds.union(position.x - curveOffset, position.y, position.x + thumbWidth, position.y + thumbHeight);
        recyclerView.invalidate(bounds);
    }

    /** Takes the thumb colour again from the drawer text colour setting. */
    public void refreshColors() {
        thumbColor = SettingsProvider.getInt(recyclerView.getContext(),
                recyclerView.getResources().getColor(R.color.ui_drawer_text_color_dark_default), "ui_drawer_text_color_dark");
        recyclerView.invalidate();
    }
}
