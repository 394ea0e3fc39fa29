/*
 * Rows read straight from the activity's infoList, so the list's size and order are always the
 * activity's, and a position serves as both index and id. Every bind rewrites the row's icon,
 * name, size and check state, so recycled rows show only their current entry.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvofen.launcher.R;
import com.welrovan.storage.CleanerActivity;

/**
 * Kind 0: the cleaner's app list over CleanerActivity.infoList; a row shows icon, name and cache
 * size, and its check box flips the entry's selected flag.
 */
public final class AppListAdapter extends BaseAdapter {
    public final int kind;
    public final CleanerActivity activity;

    public AppListAdapter(int kind, Object target) {
        this.kind = kind;
        // target must be a CleanerActivity, or this cast throws ClassCastException.
        this.activity = (CleanerActivity) target;
    }

    @Override
    public int getCount() {
        return this.activity.infoList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.activity.infoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused; a new one is inflated without attaching, because the list
        // attaches it.
        if (view == null) {
            view = LayoutInflater.from(this.activity).inflate(R.layout.app_cleaner_item, parent, false);
        }
        AppCacheInfo info = (AppCacheInfo) getItem(position);
        ((ImageView) view.findViewById(R.id.app_icon)).setImageDrawable(info.icon);
        ((TextView) view.findViewById(R.id.app_name)).setText(info.applicationName);
        ((TextView) view.findViewById(R.id.app_cache_size)).setText(info.formatCacheSize());
        CheckBox check = view.findViewById(R.id.app_check);
        // The check state is taken from the entry on every bind, because a recycled row may still
        // show another entry's state.
        check.setChecked(info.selected);
        // The listener is replaced on each bind, so the box flips only the entry now shown.
        // notifyDataSetChanged then rebinds the visible rows.
        check.setOnClickListener(v -> {
            info.selected = !info.selected;
            notifyDataSetChanged();
        });
        return view;
    }
}
