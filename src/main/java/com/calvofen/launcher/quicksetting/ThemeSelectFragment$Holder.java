/*
 * Holds the data-binding object for one theme card and uses its root view as the item view, so the
 * adapter can reach the card's child views through getItemBinding.
 */
package com.calvofen.launcher.quicksetting;

import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.launcher.databinding.ThemeSelectItemLayoutBindingImpl;

public final class ThemeSelectFragment$Holder extends RecyclerView.ViewHolder {
    private final ThemeSelectItemLayoutBindingImpl itemBinding;

    public ThemeSelectFragment$Holder(ThemeSelectItemLayoutBindingImpl binding) {
        super(binding.getRoot());
        this.itemBinding = binding;
    }

    public final ThemeSelectItemLayoutBindingImpl getItemBinding() {
        return this.itemBinding;
    }
}
