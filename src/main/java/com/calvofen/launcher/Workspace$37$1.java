package com.calvofen.launcher;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder that wraps an already-built page view; nothing is bound later.
 */
final class Workspace$37$1 extends RecyclerView.ViewHolder {
    public Workspace$37$1(View view) {
        super(view);
    }
}
