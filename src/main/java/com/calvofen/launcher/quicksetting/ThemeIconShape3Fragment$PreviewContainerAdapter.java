/*
 * Drives the outer horizontal carousel of four shape pages. Binding a page sizes its wallpaper
 * image, background image and inner grid to the fragment's itemWidth and itemHeight, and shows the
 * shared wallpaper bitmap. It sets the radio title and checked state from the fragment's shape
 * lists and selected index, then attaches the inner PreviewAdapter for that position. The inner
 * adapters live in map, keyed by page position. The fragment's background loader also fills map,
 * so whichever side runs first creates the adapter and the other reuses it.
 */
package com.calvofen.launcher.quicksetting;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.launcher.ShortcutInfo;
import com.calvofen.launcher.databinding.ThemeIconShapeItem2Binding;

import java.util.ArrayList;

import unnamed.BindingInflaterKt;
import androidx.collection.SparseArrayCompat;

final class ThemeIconShape3Fragment$PreviewContainerAdapter extends RecyclerView.Adapter {
    final ThemeIconShape3Fragment owner;
    /**
     * Maps page position to PreviewAdapter. Entries are never removed, so each page keeps one
     * inner adapter for as long as this adapter lives.
     */
    final SparseArrayCompat map = new SparseArrayCompat(0);

    public ThemeIconShape3Fragment$PreviewContainerAdapter(ThemeIconShape3Fragment fragment) {
        owner = fragment;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ThemeIconShapeItem2Binding binding = (ThemeIconShapeItem2Binding) BindingInflaterKt.inflate(owner.getLayoutInflater(), 2131559081, parent, false);
        return new ThemeIconShape3Fragment$PageHolder(binding);
    }

    @Override
    public final int getItemCount() {
        // Fixed at four pages, matching the four entries the fragment puts in shapeList and
        // shapeTitles and the four preview contexts it loads.
        return 4;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ThemeIconShape3Fragment$PageHolder pageHolder = (ThemeIconShape3Fragment$PageHolder) viewHolder;
        ThemeIconShapeItem2Binding iteBinding = ThemeIconShape3Fragment$PageHolder.getItem2Binding(pageHolder);
        View themeView = iteBinding.themeIv;
        RadioButton button = iteBinding.shapeRadioButton;
        RecyclerView preContainer = iteBinding.previewRv;

        Object lp = themeView.getLayoutParams();
        if (lp != null) {
            ((ViewGroup.LayoutParams) lp).width = owner.itemWidth;
            ((ViewGroup.LayoutParams) lp).height = owner.itemHeight;
        }

        lp = iteBinding.bgIv.getLayoutParams();
        if (lp != null) {
            ((ViewGroup.LayoutParams) lp).width = owner.itemWidth;
            ((ViewGroup.LayoutParams) lp).height = owner.itemHeight;
        }

        lp = preContainer.getLayoutParams();
        if (lp != null) {
            ((ViewGroup.LayoutParams) lp).width = owner.itemWidth;
        }

        Bitmap bitmap = ThemeIconShape3Fragment.wallpaperPreviewBitmap;
        AppCompatImageView imageView = iteBinding.themeIv;
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageResource(2131234160);
        }

        // If the loader has not yet made this page's adapter, one is made from the fragment's
        // infos list and stored here, and the loader later reuses it.
        ThemeIconShape3Fragment$PreviewAdapter adapter = (ThemeIconShape3Fragment$PreviewAdapter)this.map.get(position);
        if (adapter == null) {
            ArrayList<ShortcutInfo> tmpInfos = owner.infos;
            String type = (String) ThemeIconShape3Fragment.getShapeList(owner).get(position);
            adapter = new ThemeIconShape3Fragment$PreviewAdapter(owner, tmpInfos);
            this.map.put(position, adapter);
        }

        String title = (String) ThemeIconShape3Fragment.getShapeTitles(owner).get(position);
        button.setText(title);
        boolean checked = position == ThemeIconShape3Fragment.getSelected(owner);
        button.setChecked(checked);
        owner.getActivity();
        // Four columns with reversed layout, so the grid fills from the bottom.
        preContainer.setLayoutManager(new GridLayoutManager(owner.getActivity(), 4, GridLayoutManager.VERTICAL, true));
        if (preContainer.getAdapter() != adapter) {
            preContainer.setAdapter(adapter);
        }

        // Removing the first decoration before adding one keeps rebinding from stacking
        // decorations on the same grid.
        if (preContainer.getItemDecorationCount() > 0) {
            preContainer.removeItemDecoration(preContainer.getItemDecorationAt(0));
        }

        preContainer.addItemDecoration(new ThemeIconShape3Fragment$PreviewContainerAdapter$FirstRowTopDecoration());
        iteBinding.previewView.setOnClickListener(new ThemeIconShape3Fragment$PreviewContainerAdapter$PageSelectClickListener(this, pageHolder));
        adapter.notifyDataSetChanged();
    }
}
