/*
 * Lists the sample icons for one shape page as square ImageViews in a grid. The constructor takes
 * its own snapshot of the fragment's sample list, and each bind sizes the view from the fragment's
 * itemWidth and shows the entry's current icon bitmap. shapeString is the shape this page
 * previews, taken from the fragment's shapeList at the page's position.
 */
package com.calvofen.launcher.quicksetting;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.midelor.ShortcutInfo;
import com.midelor.util.ScreenUtils;

import java.util.ArrayList;

final class ThemeIconShape2Fragment$PreviewAdapter extends RecyclerView.Adapter {
    final ThemeIconShape2Fragment fragment;
    final String shapeString;
    /**
     * getItemCount comes from this snapshot, so a page built before loading finishes lists only
     * the entries present when it was built.
     */
    final ArrayList<ShortcutInfo> infos;

    public ThemeIconShape2Fragment$PreviewAdapter(ThemeIconShape2Fragment fragment, ArrayList shapes, String shapeString) {
        super();
        this.fragment = fragment;
        this.infos = new ArrayList<>();
        // Copies each ShortcutInfo because the render task overwrites info.icon. This keeps each
        // page's results apart from fragment.infos and from the other pages.
        // The list may still be filling on the pool thread, which adds under this same lock.
        synchronized (shapes) {
            for (int i=0;i< shapes.size();i++){
                ShortcutInfo info = ((ShortcutInfo)shapes.get(i));
                this.infos.add(new ShortcutInfo(info.title, info.icon, info.packageName, info.userHandle, info.intent, info.componentName));
            }
        }
        this.shapeString = shapeString;
    }

    @Override
    public final int getItemCount() {
        return this.infos.size();
    }

    @Override
    public final void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        ImageView imageView = ((ThemeIconShape2Fragment$PreviewHolder)holder).imageView;
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        // A newly created ImageView may have no layout params yet, so params are made and set here
        // before sizing.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(lp);
        }
        // Four square cells plus a 4 dp allowance fill the page width; with itemWidth 723 and
        // dipToPixels(4) giving 12, each side is (723 - 12) / 4 = 177 px.
        lp.height = lp.width = (this.fragment.itemWidth - ScreenUtils.dipToPixels(4)) / 4;
        // setPadding takes raw pixels, so the inset is 8 px at any density.
        imageView.setPadding(8, 8, 8, 8);
        // Shows whatever bitmap the entry holds at bind time; a null icon leaves the cell empty.
        imageView.setImageBitmap(this.infos.get(position).icon);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(this.fragment.getActivity());
        ThemeIconShape2Fragment$PreviewHolder holder = new ThemeIconShape2Fragment$PreviewHolder(imageView);
        holder.imageView = imageView;
        return holder;
    }
}
