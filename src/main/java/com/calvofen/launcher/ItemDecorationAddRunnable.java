/*
 * When run, adds one Workspace$GridSpacingDecoration built from the decorations list, the position
 * and the flag 0 to the RecyclerView, adding another on each run. ItemDecorationAddAltRunnable
 * passes 1 instead.
 */
package com.calvofen.launcher;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class ItemDecorationAddRunnable implements Runnable {
    public final RecyclerView recyclerView;
    public final ArrayList decorations;
    public final int position;

    public ItemDecorationAddRunnable(Workspace workspace, RecyclerView recyclerView, int position, ArrayList decorations) {
        this.recyclerView = recyclerView;
        this.position = position;
        this.decorations = decorations;
    }

    @Override
    public final void run() {
        RecyclerView.ItemDecoration decor = new Workspace$GridSpacingDecoration(this.decorations, this.position, 0);
        this.recyclerView.addItemDecoration(decor);
    }
}
