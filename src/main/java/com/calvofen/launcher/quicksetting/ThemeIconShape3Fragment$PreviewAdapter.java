/*
 * Feeds one page's inner grid of icon previews. It copies a list of shortcuts at construction and
 * binds each one to a bare ImageView sized to a quarter of the page width.
 */
package com.calvofen.launcher.quicksetting;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.launcher.ShortcutInfo;
import com.midelor.util.ScreenUtils;

import java.util.ArrayList;

final class ThemeIconShape3Fragment$PreviewAdapter extends RecyclerView.Adapter {
    final ArrayList<ShortcutInfo> infos = new ArrayList<>();

    /**
     * Copies the elements into its own list, casting each to ShortcutInfo, so later changes to the
     * passed list do not show here.
     */
    public ThemeIconShape3Fragment$PreviewAdapter(ThemeIconShape3Fragment owner, ArrayList infos) {
        this.owner = owner;
        this.infos.clear();

        for(int i = 0; i < infos.size(); ++i) {
            this.infos.add((ShortcutInfo)infos.get(i));
        }

    }

    @Override
    public final int getItemCount() {
        return this.infos.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView icon = new ImageView(owner.getActivity());
        ThemeIconShape3Fragment$PreviewHolder holder = new ThemeIconShape3Fragment$PreviewHolder(icon);
        holder.imageView = icon;
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView imageView = ((ThemeIconShape3Fragment$PreviewHolder)holder).imageView;
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(lp);
        }

        // Four icons fill one row. With itemWidth 723 and 4 dp equal to 12 px, each side is (723 -
        // 12) / 4 = 177 px.
        lp.width = lp.height = (owner.itemWidth - ScreenUtils.dipToPixels(4)) / 4;
        // The padding is in raw pixels, not dp.
        imageView.setPadding(16, 16, 16, 16);
        imageView.setImageBitmap(this.infos.get(position).mIcon);
    }

    final ThemeIconShape3Fragment owner;
}
