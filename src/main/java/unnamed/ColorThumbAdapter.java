/*
 * Feeds an adapter view with one fixed-height thumbnail cell per StoredSettings item. Glide loads
 * each image from the URL that ThemeUrlUtils resolves from the item's value, over a grey
 * placeholder picked by position, and a badge shows only for enabled items. The constructor
 * computes the cell height once. getView reuses cells through a holder stored under a keyed tag,
 * and the view's plain tag carries the bound item.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ColorThumbAdapter extends BaseAdapter {

    public LayoutInflater inflater;

    /**
     * Seven opaque greys that getView cycles through by position, so neighbouring cells start with
     * different shades.
     */
    public final ArrayList placeholderColors;
    public final int thumbHeight;
    /**
     * Raw list expected to hold StoredSettings. When it is null getCount returns 0, but getItem
     * and getView assume it is set.
     */
    public List items = null;

    public ColorThumbAdapter(Context context, ArrayList items) {
        new HashMap();
        this.items = items;
        int integer = context.getResources().getInteger(2131427480);
        // Fits the resource's count of cells across the screen with count+1 gaps of 10
        // density-scaled pixels, truncates that width, then takes 80% of it. For example, width
        // 1080, density 3 and 3 cells give (1080 - 120) / 3 = 320, so the height is 256.
        this.thumbHeight = (int) (((int) ((ScreenMetrics.screenWidth - (integer + 1) * 10 * ScreenMetrics.density) / integer)) * 0.8f);
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        ArrayList arrayList2 = new ArrayList();
        this.placeholderColors = arrayList2;
        // Plain placeholder greys for the seven thumbnail colours; the real colour values are
        // unknown.
        arrayList2.add(Integer.valueOf(Color.parseColor("#FFE0E0E0")));
        arrayList2.add(Integer.valueOf(Color.parseColor("#FFD6D6D6")));
        arrayList2.add(Integer.valueOf(Color.parseColor("#FFCCCCCC")));
        arrayList2.add(Integer.valueOf(Color.parseColor("#FFC2C2C2")));
        arrayList2.add(Integer.valueOf(Color.parseColor("#FFB8B8B8")));
        arrayList2.add(Integer.valueOf(Color.parseColor("#FFAEAEAE")));
        arrayList2.add(Integer.valueOf(Color.parseColor("#FFA4A4A4")));
    }

    @Override
    public final int getCount() {
        List list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public final Object getItem(int position) {
        return (StoredSettings) this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        ThumbViewHolder holder;
        if (view == null) {
            // Inflating against the parent without attaching gives the view layout params, which
            // the next line needs in order to set the height; recycled cells keep that height.
            view = this.inflater.inflate(2131558955, viewGroup, false);
            view.getLayoutParams().height = this.thumbHeight;
            ThumbViewHolder holder2 = new ThumbViewHolder();
            holder2.image = (ImageView) view.findViewById(2131364136);
            holder2.badge = (ImageView) view.findViewById(2131363281);
            // Keyed with the image view's ID so the plain tag stays free for the bound item.
            view.setTag(2131364136, holder2);
            holder = holder2;
        } else {
            holder = (ThumbViewHolder) view.getTag(2131364136);
        }
        StoredSettings storedSettings = (StoredSettings) this.items.get(position);
        if (holder != null) {
            ImageView imageView = holder.image;
            if (imageView != null) {
                // The placeholder index is position modulo the colour count, so position 9 uses
                // the third grey.
                ArrayList arrayList = this.placeholderColors;
                ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(imageView).load(ThemeUrlUtils.resolveUrl(storedSettings.value))
                        .placeholder(new ColorDrawable(((Integer) arrayList.get(position % arrayList.size())).intValue()))).into(holder.image);
            }
        }
        if (holder != null) {
            ImageView imageView2 = holder.badge;
            if (imageView2 != null) {
                imageView2.setVisibility(!storedSettings.enabled ? View.GONE : View.VISIBLE);
            }
        }
        // Overwritten on every bind, so the tag always holds the item currently shown.
        view.setTag(storedSettings);
        return view;
    }

    /** The views of one thumbnail cell, kept in the cell's tag. */
    public static final class ThumbViewHolder {
        public ImageView image;
        public ImageView badge;
    }
}
