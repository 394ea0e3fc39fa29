package com.calvofen.launcher.quicksetting;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Does nothing when the fragment has no adapter yet.
 */
public final class AdapterRefresher implements Runnable {
    public final ThemeIconShapeFragment$2 owner;

    public AdapterRefresher(ThemeIconShapeFragment$2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        RecyclerView.Adapter adapter = this.owner.fragment.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
