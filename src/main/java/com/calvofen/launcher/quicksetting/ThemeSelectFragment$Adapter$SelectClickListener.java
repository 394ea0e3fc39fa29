package com.calvofen.launcher.quicksetting;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.launcher.databinding.ThemeSelectLayoutBindingImpl;

import java.util.Objects;

/**
 * Moves the selection highlight from the old item to the tapped one.
 */
public final class ThemeSelectFragment$Adapter$SelectClickListener implements View.OnClickListener {
    final ThemeSelectFragment$Holder holder;
    final ThemeSelectFragment fragment;
    final ThemeSelectFragment$Adapter adapter;

    public ThemeSelectFragment$Adapter$SelectClickListener(ThemeSelectFragment$Holder holder, ThemeSelectFragment fragment, ThemeSelectFragment$Adapter adapter) {
        this.holder = holder;
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // Tapping the item that is already selected does nothing.
        if (this.holder.getAbsoluteAdapterPosition() == this.fragment.selected) {
            return;
        }
        ThemeSelectLayoutBindingImpl themeSelectLayoutBinding = this.fragment.getBinding();
        Objects.requireNonNull(themeSelectLayoutBinding);
        RecyclerView recyclerView = themeSelectLayoutBinding.selectRv;
        // The old selected item may be off screen, giving a null holder. In that case
        // notifyItemChanged makes it rebind later. By then selected already holds the new value,
        // so it draws unselected.
        ThemeSelectFragment$Holder holderForAdapterPosition = (ThemeSelectFragment$Holder) recyclerView.findViewHolderForAdapterPosition(this.fragment.selected);
        if (holderForAdapterPosition != null) {
            holderForAdapterPosition.getItemBinding().selectView.setSelected(false);
            holderForAdapterPosition.getItemBinding().themeCheckTv.setTextColor(Color.BLACK);
            holderForAdapterPosition.getItemBinding().themeIv.setSelected(false);
            holderForAdapterPosition.getItemBinding().themeCheckIv.setChecked(false);
        } else {
            this.adapter.notifyItemChanged(this.fragment.selected);
        }
        this.holder.getItemBinding().themeIv.setSelected(true);
        this.holder.getItemBinding().selectView.setSelected(true);
        // This must stay the same colour that onBindViewHolder uses for the selected item.
        this.holder.getItemBinding().themeCheckTv.setTextColor(0xFF4380FF);
        this.holder.getItemBinding().themeCheckIv.setChecked(true);
        this.fragment.selected = this.holder.getAbsoluteAdapterPosition();
    }
}
