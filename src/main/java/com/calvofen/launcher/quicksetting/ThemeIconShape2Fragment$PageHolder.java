/*
 * Wraps one shape page's inflated data binding so the container adapter can reach that page's
 * views; getBinding is the static accessor it calls on each bind.
 */
package com.calvofen.launcher.quicksetting;

import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.launcher.databinding.ThemeIconShapeItem2Binding;

final class ThemeIconShape2Fragment$PageHolder extends RecyclerView.ViewHolder {
    private final ThemeIconShapeItem2Binding item2Binding;

    public ThemeIconShape2Fragment$PageHolder(ThemeIconShapeItem2Binding binding) {
        super(binding.getRoot());
        this.item2Binding = binding;
    }

    public static ThemeIconShapeItem2Binding getBinding(ThemeIconShape2Fragment$PageHolder holder) {
        return holder.item2Binding;
    }
}
