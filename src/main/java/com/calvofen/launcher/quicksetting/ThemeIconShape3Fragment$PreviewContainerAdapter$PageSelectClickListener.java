package com.calvofen.launcher.quicksetting;

import android.view.View;

/**
 * Selects the clicked page. The old and new positions are both refreshed so their radio buttons
 * redraw. A click on the page that is already selected changes nothing.
 */
final class ThemeIconShape3Fragment$PreviewContainerAdapter$PageSelectClickListener implements View.OnClickListener {
    final ThemeIconShape3Fragment$PageHolder holder;

    public ThemeIconShape3Fragment$PreviewContainerAdapter$PageSelectClickListener(ThemeIconShape3Fragment$PreviewContainerAdapter outer, ThemeIconShape3Fragment$PageHolder holder) {
        this.outer = outer;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        ThemeIconShape3Fragment fragment = this.outer.owner;
        if (ThemeIconShape3Fragment.getSelected(fragment) != this.holder.getAbsoluteAdapterPosition()) {
            int oldSelect = ThemeIconShape3Fragment.getSelected(fragment);
            ThemeIconShape3Fragment.setSelected(fragment, this.holder.getAbsoluteAdapterPosition());
            this.outer.notifyItemChanged(oldSelect);
            this.outer.notifyItemChanged(ThemeIconShape3Fragment.getSelected(fragment));
        }
    }

    final ThemeIconShape3Fragment$PreviewContainerAdapter outer;
}
