/*
 * When run, adds one Workspace$GridSpacingDecoration built from the decorations list, the position
 * and the flag 1 to the RecyclerView, and every run adds another. It matches
 * ItemDecorationAddRunnable except for that flag.
 */
package com.calvofen.launcher;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class ItemDecorationAddAltRunnable implements Runnable {
    public final ArrayList decorations;
    public final RecyclerView recyclerView;
    public final int position;

    public ItemDecorationAddAltRunnable(Workspace workspace, RecyclerView recyclerView, int position, ArrayList decorations) {
        this.recyclerView = recyclerView;
        this.position = position;
        this.decorations = decorations;
    }

    @Override
    public final void run() {
        RecyclerView.ItemDecoration decor = new Workspace$GridSpacingDecoration(this.decorations, this.position, 1);
        this.recyclerView.addItemDecoration(decor);
    }
}
