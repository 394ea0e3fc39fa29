/*
 * Runnable that redraws the fragment's RecyclerView adapter each time it runs, and does nothing
 * while the fragment's adapter field is still null.
 */
package com.calvofen.launcher.quicksetting;

import androidx.recyclerview.widget.RecyclerView;

public final class AdapterRefresher implements Runnable {
    public final ThemeIconShapeFragment fragment;

    public AdapterRefresher(ThemeIconShapeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        RecyclerView.Adapter adapter = this.fragment.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
