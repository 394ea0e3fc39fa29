/*
 * Lays out a one-row horizontal list of theme cards for ThemeSelectFragment and reads the
 * fragment's themeInfoList and selected index on every bind. The constructor attaches a horizontal
 * LinearLayoutManager and this adapter to the given RecyclerView. It sizes the cards once from the
 * screen, may halve the list's top margin, and adds an edge-gap decoration that receives this
 * adapter. Each bind sizes the card, fills in its image and title, marks it when its position
 * equals selected, and installs a click listener built from the holder, the fragment and this
 * adapter.
 */
package com.calvofen.launcher.quicksetting;

import android.graphics.Color;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.launcher.R;
import com.calvofen.launcher.Utilities;
import com.calvofen.launcher.databinding.ThemeSelectItemLayoutBindingImpl;
import com.calvofen.launcher.databinding.ThemeSelectLayoutBindingImpl;

import java.util.Objects;

import unnamed.BindingInflaterKt;
import androidx.window.layout.WindowMetricsCalculator;

public final class ThemeSelectFragment$Adapter extends RecyclerView.Adapter {
    final ThemeSelectFragment fragment;
    /**
     * Card width in pixels, a fraction of the shorter display side, fixed once the adapter is
     * built.
     */
    private final int itemWidth;
    /**
     * Half of the space the shorter display side leaves beside one card, so a card placed at this
     * offset sits centered.
     */
    private final int leftGap;
    /**
     * Card height in pixels: the image height plus 32dp, set in the constructor.
     */
    private int itemHeight;

    public ThemeSelectFragment$Adapter(ThemeSelectFragment fragment, RecyclerView recyclerView) {
        Objects.requireNonNull(recyclerView);
        this.fragment = fragment;
        fragment.requireContext();
        recyclerView.setLayoutManager(
                new LinearLayoutManager(fragment.requireContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(this);
        fragment.getContext();
        DisplayMetrics displayMetrics =
                fragment.getResources().getDisplayMetrics();
        // The aspect test uses the current window bounds, while the sizes below use the display
        // metrics.
        Rect rect = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(fragment.getActivity()).getBounds();
        float f = 0.6F;
        // Shorter screens get smaller items and half the top margin
        if (rect.height() * 1.0F / rect.width() < 2.11F) {
            ThemeSelectLayoutBindingImpl themeSelectLayoutBinding = fragment.getBinding();
            Objects.requireNonNull(themeSelectLayoutBinding);

            ViewGroup.LayoutParams layoutParams = themeSelectLayoutBinding.selectTheme.getLayoutParams();
            Objects.requireNonNull(layoutParams);
            ViewGroup.MarginLayoutParams marginLayoutParams =
                    (ViewGroup.MarginLayoutParams)layoutParams;
            marginLayoutParams.topMargin /= 2;
            themeSelectLayoutBinding = fragment.getBinding();
            Objects.requireNonNull(themeSelectLayoutBinding);
            themeSelectLayoutBinding.selectTheme.setLayoutParams(marginLayoutParams);
            f = 0.45F;
        }
        // For a 1080x2400 window and display, the ratio 2.22 keeps f at 0.6 and gives a width of
        // 648 px; a 1080x2160 one has ratio 2.0, so f becomes 0.45 and the width 486 px.
        this.itemWidth = (int)(Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels) * f);
        // Image height is the width times 1.777, or times 2.167 on the color launcher; a width of
        // 648 px gives 1151 px, plus 32dp.
        this.itemHeight = Utilities.pxFromDp(32, fragment.getResources().getDisplayMetrics()) +
                (int)(this.itemWidth * 1.777F);

        if (Utilities.IS_COLOR_LAUNCHER) {
            this.itemHeight = (int)(this.itemWidth * 2.167F +
                    Utilities.pxFromDp(32, fragment.getResources().getDisplayMetrics()));
        }
        // With a 1080 px short side and 648 px cards, this comes to 216 px.
        this.leftGap = (Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels) - this.itemWidth) / 2;
        int pxFromDp = Utilities.pxFromDp(16, fragment.getResources().getDisplayMetrics());
        recyclerView.addItemDecoration(new ThemeSelectFragment$Adapter$EdgeGapDecoration(this, pxFromDp, fragment));
    }

    @Override
    public final int getItemCount() {
        return this.fragment.themeInfoList.size();
    }

    public final int getLeftGap() {
        return this.leftGap;
    }

    /**
     * Sizes are written into the existing layout params; a view without params keeps its own size.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewGroup.LayoutParams layoutParams2 = viewHolder.itemView.getLayoutParams();
        if (layoutParams2 != null) {
            layoutParams2.width = this.itemWidth;
            layoutParams2.height = this.itemHeight;
        }
        ThemeSelectFragment$Holder holder = (ThemeSelectFragment$Holder)viewHolder;
        ViewGroup.LayoutParams layoutParams3 = holder.getItemBinding().themeIv.getLayoutParams();
        if (layoutParams3 != null) {
            layoutParams3.width = this.itemWidth;
            layoutParams3.height = (int)(this.itemWidth * 1.777F);

            if (Utilities.IS_COLOR_LAUNCHER) {
                layoutParams3.height = (int)(this.itemWidth * 2.167F);
            }
        }
        Object obj = this.fragment.themeInfoList.get(position);
        Objects.requireNonNull(obj);

        ThemeSelectFragment$ThemeInfo themeInfo = (ThemeSelectFragment$ThemeInfo) obj;

        holder.getItemBinding().themePreviewRv.setVisibility(View.INVISIBLE);
        View viewById = holder.getItemBinding().getRoot().findViewById(R.id.range_icon1);

        if (viewById != null) {
            viewById.setVisibility(View.GONE);
        }

        // The preview is looked up by name as a drawable; a result of 0 means no match, and the
        // image is then left as it was.
        int identifier = this.fragment.getResources().getIdentifier(themeInfo.getIconId(),
                "drawable", "com.calvofen.launcher");
        if (identifier > 0) {
            holder.getItemBinding().themeIv.setImageResource(identifier);
        }
        holder.getItemBinding().themeCheckTv.setText(themeInfo.getTitleId());
        // Only the card at the fragment's selected position gets the highlight text color, the
        // selected state and the check mark.
        holder.getItemBinding().themeCheckTv.setTextColor((position == this.fragment.selected ?
                0xFF4380FF : Color.BLACK));
        holder.getItemBinding().selectView.setSelected(position == this.fragment.selected);
        holder.getItemBinding().themeIv.setSelected(position == this.fragment.selected);
        holder.getItemBinding().themeCheckIv.setChecked(position == this.fragment.selected);
        holder.getItemBinding().getRoot().
                setOnClickListener(new ThemeSelectFragment$Adapter$SelectClickListener(holder, this.fragment, this));
    }

    /**
     * The inflated binding must be a ThemeSelectItemLayoutBindingImpl, or the cast throws.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Object binding = BindingInflaterKt.inflate(LayoutInflater.from(this.fragment.getContext()), 2131559101, parent, false);
        Objects.requireNonNull(binding);
        return new ThemeSelectFragment$Holder((ThemeSelectItemLayoutBindingImpl)binding);
    }
}
