/*
 * An adapter that renders a list of DropDownItem objects as rows holding an optional tinted icon
 * and a text label. A null list is treated as empty for count and lookup. Rows reuse convertView
 * when it is given. Each item's id becomes the adapter's item id.
 */
package com.midelor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class SimpleDropDownAdapter extends BaseAdapter {

    public final LayoutInflater inflater;
    public final ArrayList items;

    public SimpleDropDownAdapter(Context context, ArrayList items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public final int getCount() {
        // A null list counts as empty, so no row is requested and getView never sees a null item.
        return items != null ? items.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public final long getItemId(int position) {
        return items != null ? ((DropDownItem) items.get(position)).id : 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row only when no recycled view is given; a reused row has both its icon
        // and its text overwritten below, so no stale content remains.
        View view = (ViewGroup) (convertView == null ? inflater.inflate(R.layout.sublime_spinner_dropdown_item2, parent, false) : convertView);
        DropDownItem data = (DropDownItem) getItem(position);

        TextView itemNameTextView = view.findViewById(R.id.item_name);
        ImageView itemIconImageView = view.findViewById(R.id.item_icon);
        // Any positive resource id shows a tinted icon; 0 hides the icon view and removes its
        // space.
        if (data.iconRes > 0) {
            itemIconImageView.setVisibility(View.VISIBLE);
            itemIconImageView.setColorFilter(view.getContext().getResources().getColor(R.color.item_icon_selector_colors_light));
            itemIconImageView.setImageResource(data.iconRes);
        } else {
            itemIconImageView.setVisibility(View.GONE);
        }
        itemNameTextView.setText(data.text);
        return view;
    }

    public static class DropDownItem {
        public final int id;
        public final String text;
        public int iconRes;

        public DropDownItem(int id, int iconRes, String text) {
            this.id = id;
            this.iconRes = iconRes;
            this.text = text;
        }

        /**
         * Leaves iconRes at 0, so this item's row shows no icon.
         */
        public DropDownItem(int id, String text) {
            this.id = id;
            this.text = text;
        }
    }
}
