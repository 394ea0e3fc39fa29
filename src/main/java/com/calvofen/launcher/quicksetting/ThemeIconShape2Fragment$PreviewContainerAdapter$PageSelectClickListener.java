package com.calvofen.launcher.quicksetting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Selecting a page rebinds both the old and the new position so their radio buttons update.
 * Clicking the current page does nothing.
 */
final class ThemeIconShape2Fragment$PreviewContainerAdapter$PageSelectClickListener implements View.OnClickListener {
    final ThemeIconShape2Fragment$PreviewContainerAdapter adapter;
    final ThemeIconShape2Fragment$PageHolder holder;

    public ThemeIconShape2Fragment$PreviewContainerAdapter$PageSelectClickListener(ThemeIconShape2Fragment$PreviewContainerAdapter adapter, ThemeIconShape2Fragment$PageHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        ThemeIconShape2Fragment$PreviewContainerAdapter adapter = this.adapter;
        ThemeIconShape2Fragment fragment = adapter.fragment;
        int selected = ThemeIconShape2Fragment.getSelected(fragment);
        RecyclerView.ViewHolder holder = this.holder;
        if (selected == holder.getAbsoluteAdapterPosition()) {
            return;
        }
        // Captured before it is overwritten, because the old position still has to be rebound.
        int pastSelected = ThemeIconShape2Fragment.getSelected(fragment);
        ThemeIconShape2Fragment.setSelected(fragment, holder.getAbsoluteAdapterPosition());
        adapter.notifyItemChanged(pastSelected);
        adapter.notifyItemChanged(ThemeIconShape2Fragment.getSelected(fragment));
    }
}
