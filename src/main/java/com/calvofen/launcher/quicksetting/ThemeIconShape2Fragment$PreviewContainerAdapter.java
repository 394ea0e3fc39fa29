/*
 * Supplies the four horizontally snapping shape pages, one for each shapeList entry. Each bind
 * sizes the page's wallpaper, background and icon grid from the fragment's itemWidth and
 * itemHeight, sets the radio title and checked state, and attaches a cached PreviewAdapter to the
 * nested grid. It then posts an IconShapeTask for that adapter to the fragment's background
 * handler with a 100 ms delay, so the shaped icons are made off the UI thread each time a page is
 * bound.
 */
package com.calvofen.launcher.quicksetting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.launcher.databinding.ThemeIconShapeItem2Binding;

import java.util.ArrayList;

import androidx.collection.SparseArrayCompat;
import androidx.databinding.DataBindingUtil;

final class ThemeIconShape2Fragment$PreviewContainerAdapter extends RecyclerView.Adapter {
    final ThemeIconShape2Fragment fragment;
    /**
     * Maps page position to its PreviewAdapter; entries are never removed, so each page keeps one
     * adapter for this container's life.
     */
    final SparseArrayCompat map;

    public ThemeIconShape2Fragment$PreviewContainerAdapter(ThemeIconShape2Fragment fragment) {
        super();
        this.fragment = fragment;
        this.map = new SparseArrayCompat(0);
    }

    @Override
    public final int getItemCount() {
        // Fixed at four to match the four entries onCreateView puts into shapeList and
        // shapeTitles, which bind indexes by position.
        return 4;
    }

    @Override
    public final void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        ThemeIconShapeItem2Binding binding = ThemeIconShape2Fragment$PageHolder.getBinding(((ThemeIconShape2Fragment$PageHolder)holder));
        View iv = binding.themeIv;
        RadioButton radioButton = binding.shapeRadioButton;
        RecyclerView rv = binding.previewRv;
        ViewGroup.LayoutParams lp = iv.getLayoutParams();
        ThemeIconShape2Fragment fragment = this.fragment;
        // Sizing is skipped when the inflated view has no params; wallpaper and background both
        // take the full page size, such as 723 by 1482 px.
        if (lp != null) {
            lp.width = fragment.itemWidth;
            lp.height = fragment.itemHeight;
        }

        lp = binding.bgIv.getLayoutParams();
        if (lp != null) {
            lp.width = fragment.itemWidth;
            lp.height = fragment.itemHeight;
        }

        // The icon grid takes only the page width; its height stays as inflated.
        lp = rv.getLayoutParams();
        if (lp != null) {
            lp.width = fragment.itemWidth;
        }
        // The static wallpaper preview is shared by every page; while it is null a drawable
        // resource is shown instead.
        if (ThemeIconShape2Fragment.wallpaperPreviewBitmap != null) {
            binding.themeIv.setImageBitmap(ThemeIconShape2Fragment.wallpaperPreviewBitmap);
        } else {
            binding.themeIv.setImageResource(2131234160);
        }

        SparseArrayCompat map = this.map;
        // Cached per position so rebinding keeps the rendered icons. The adapter copies
        // fragment.infos on first bind; icons added later reach it when the load's end refills it.
        ThemeIconShape2Fragment$PreviewAdapter cache = (ThemeIconShape2Fragment$PreviewAdapter) map.get(position);
        if (cache == null) {
            ArrayList infos = fragment.infos;
            String s = (String)ThemeIconShape2Fragment.getShapeList(fragment).get(position);
            cache = new ThemeIconShape2Fragment$PreviewAdapter(this.fragment, infos, s);
            map.put(position, cache);
        }
        radioButton.setText((CharSequence)ThemeIconShape2Fragment.getShapeTitles(fragment).get(position));
        // Only the page at the fragment's selected index is checked; clicks reach
        // PageSelectClickListener, which is given this adapter and the holder.
        radioButton.setChecked(position == ThemeIconShape2Fragment.getSelected(fragment));
        fragment.getActivity();
        // A new manager on each bind: four columns, vertical, with reverseLayout true so the rows
        // are laid out from the bottom end.
        rv.setLayoutManager(new GridLayoutManager(fragment.getActivity(), 4, GridLayoutManager.VERTICAL, true));
        // Setting an adapter resets the grid, so it is done only when the page currently holds a
        // different one, as after recycling.
        if (rv.getAdapter() != cache) {
            rv.setAdapter(cache);
        }
        binding.previewView.setOnClickListener(new ThemeIconShape2Fragment$PreviewContainerAdapter$PageSelectClickListener(this, ((ThemeIconShape2Fragment$PageHolder)holder)));
        // Posted on every bind, including rebinds of a cached page, and it runs on the fragment's
        // HandlerThread, not the UI thread.
        ThemeIconShape2Fragment.getHandler(cache.fragment).postDelayed(new ThemeIconShape2Fragment$PreviewAdapter$IconShapeTask(cache), 100L);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        LayoutInflater inflater = this.fragment.getLayoutInflater();
        // attachToRoot is false because the RecyclerView adds the page view itself.
        ThemeIconShapeItem2Binding binding = (ThemeIconShapeItem2Binding) DataBindingUtil.inflate(inflater, 2131559081, parent, false);
        ThemeIconShape2Fragment$PageHolder holder = new ThemeIconShape2Fragment$PageHolder(binding);
        return holder;
    }
}
