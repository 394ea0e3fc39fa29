package com.calvofen.launcher;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class ItemDecorationAddRunnable implements Runnable {
    public final RecyclerView recyclerView;
    public final ArrayList decorations;
    public final int position;

    /**
     * The workspace argument is not stored.
     */
    public ItemDecorationAddRunnable(Workspace workspace, RecyclerView recyclerView, int i, ArrayList arrayList) {
        this.recyclerView = recyclerView;
        this.position = i;
        this.decorations = arrayList;
    }

    @Override
    public final void run() {
        final boolean z = Workspace.mSwipeGestureOn;
        RecyclerView mRecyclerView = this.recyclerView;
        // Mode 0. ItemDecorationAddAltRunnable is identical except that it passes 1.
        RecyclerView.ItemDecoration decor = new Workspace$GridSpacingDecoration(this.decorations, this.position, 0);
        mRecyclerView.addItemDecoration(decor);
    }
}
