/*
 * Wraps one inflated theme-item binding as a RecyclerView holder. The binding's root becomes the
 * item view, and the kept binding lets the adapter reach the image and selection-marker views
 * directly when binding.
 */
package com.calvofen.launcher.widget.custom;

import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.launcher.databinding.WidgetThemesItemLayoutBinding;

public final class ComposeWidgetBottomDialogFragment$Holder extends RecyclerView.ViewHolder {


    private final WidgetThemesItemLayoutBinding itemBinding;

    public final WidgetThemesItemLayoutBinding getItemBinding() {
        return itemBinding;
    }

    public ComposeWidgetBottomDialogFragment$Holder(WidgetThemesItemLayoutBinding themesItemBinding) {
        super(themesItemBinding.getRoot());
        itemBinding = themesItemBinding;
    }
}
