/*
 * Feeds the horizontal preview strip with one ImageView per entry of the fragment's infos list.
 * Each cell is sized to a quarter of the preview width and shows that entry's icon bitmap, which
 * schedulePreviewUpdate replaces after every shape change.
 */
package com.calvofen.launcher.quicksetting;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.midelor.ShortcutInfo;

final class ThemeIconShapeFragment$PreviewAdapter extends RecyclerView.Adapter {
    final ThemeIconShapeFragment fragment;

    public ThemeIconShapeFragment$PreviewAdapter(ThemeIconShapeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final int getItemCount() {
        return fragment.infos.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ThemeIconShapeFragment$PreviewHolder ih = (ThemeIconShapeFragment$PreviewHolder) holder;
        ImageView imageView = ih.imageView;
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(lp);
        }
        // Square cell a quarter of the width left after padding on both sides; for example,
        // itemWidth 540 and padding 20 give (540 - 40) / 4 = 125 pixels.
        lp.width = lp.height = (fragment.itemWidth - (ThemeIconShapeFragment.getBinding(fragment).themeIv.getPaddingLeft()) * 2) / 4;
        imageView.setPadding(8, 8, 8, 8);
        ShortcutInfo info = fragment.infos.get(position);
        imageView.setImageBitmap(info.icon);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A bare ImageView is the whole item view, and the holder's field is set here because its
        // constructor does not store it.
        ImageView imageView = new ImageView(fragment.getActivity());
        ThemeIconShapeFragment$PreviewHolder ih = new ThemeIconShapeFragment$PreviewHolder(imageView);
        ih.imageView = imageView;
        return ih;
    }
}
