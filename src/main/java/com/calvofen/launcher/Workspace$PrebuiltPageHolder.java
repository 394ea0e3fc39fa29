/*
 * Wraps a page view built in advance so a pages adapter can return it.
 */
package com.calvofen.launcher;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

final class Workspace$PrebuiltPageHolder extends RecyclerView.ViewHolder {
    public Workspace$PrebuiltPageHolder(View view) {
        super(view);
    }
}
