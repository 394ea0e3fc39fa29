/*
 * Holds one inflated shape-page binding for the preview carousel. The container adapter creates it
 * and reads the binding back through the static getter when it binds a position.
 */
package com.calvofen.launcher.quicksetting;

import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.launcher.databinding.ThemeIconShapeItem2Binding;

final class ThemeIconShape3Fragment$PageHolder extends RecyclerView.ViewHolder {
    private final ThemeIconShapeItem2Binding item2Binding;

    public ThemeIconShape3Fragment$PageHolder(ThemeIconShapeItem2Binding item2Binding) {
        super(item2Binding.getRoot());
        this.item2Binding = item2Binding;
    }

    public static ThemeIconShapeItem2Binding getItem2Binding(ThemeIconShape3Fragment$PageHolder holder) {
        return holder.item2Binding;
    }

}
