/*
 * A RecyclerView row holder that hosts a nested horizontal list of wallpaper thumbnails. The
 * constructor finds the inner list in the row view and builds a thumbnail adapter from the outer
 * adapter's context. It then gives the list a horizontal linear layout, a fixed size and 12dp item
 * spacing.
 */
package unnamed;

import android.view.View;

import com.calvofen.launcher.R;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midelor.util.ScreenUtils;

public final class HorizontalListHolder extends RecyclerView.ViewHolder {
    public final WallpaperThumbnailAdapter adapter;

    public HorizontalListHolder(WallpaperAdapter adapter, View itemView) {
        super(itemView);
        View rv_list = itemView.findViewById(R.id.rv_list);
        RecyclerView recyclerView = (RecyclerView) rv_list;
        this.adapter = new WallpaperThumbnailAdapter(adapter.context);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, and false keeps items in their normal
        // order rather than reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), 0, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(this.adapter);
        recyclerView.addItemDecoration(new SpacingItemDecoration(ScreenUtils.dipToPixels(12), 2));
    }
}
