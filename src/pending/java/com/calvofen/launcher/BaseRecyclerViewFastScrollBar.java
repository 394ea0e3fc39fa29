package com.calvofen.launcher;

import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;

import com.midelor.BaseRecyclerView;

public class BaseRecyclerViewFastScrollBar {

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
    Point position;
    private Rect bounds;
    private Path path;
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
}
