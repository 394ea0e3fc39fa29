/*
 * Serves a fixed list of already built views as pages, one page per list entry, for a ViewPager2
 * or any RecyclerView.
 */
package com.calvofen.launcher;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

final class Workspace$PrebuiltPagesAdapter extends RecyclerView.Adapter {
    final ArrayList pages;

    public Workspace$PrebuiltPagesAdapter(ArrayList pages) {
        this.pages = pages;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.pages.size();
    }

    /**
     * Each position is its own view type, so onCreateViewHolder receives the position as viewType
     * and returns that exact page, and no holder is reused for another page, since a View can have
     * only one parent.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int position) {
        return position;
    }

    /**
     * Nothing to bind: the pages arrive fully built.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new Workspace$PrebuiltPageHolder((View) this.pages.get(viewType));
    }
}
