package com.calvofen.launcher.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder for a row in the widgets list.
 */
public final class WidgetsRowViewHolder extends RecyclerView.ViewHolder {

    /**
     * The constructor does not set this field, so it stays null until assigned.
     */
    ViewGroup mContent;

    public WidgetsRowViewHolder(View v) {
        super(v);
    }
}
