/*
 * Feeds the activity's sorted app list to a ListView as rows with an icon, a name and a radio
 * button, reading the activity's fields on every call so the rows follow their current state. Each
 * radio reflects the activity's isChecked, a checked row reports its title back for saving, and
 * each row is tagged with its AppInfo for ItemClick.
 */
package com.calvofen.launcher.setting.pref;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calvofen.launcher.R;
import com.midelor.AppInfo;

final class SelectorAdapter extends BaseAdapter {
    final ChoseNotificationAppActivity activity;

    public SelectorAdapter(ChoseNotificationAppActivity choseNotificationAppActivity) {
        super();
        this.activity = choseNotificationAppActivity;
    }

    @Override
    public final int getCount() {
        // mApps is nulled in onDestroy, so a zero count keeps the list from reading it afterwards.
        return this.activity.mApps != null ? activity.mApps.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return this.activity.mApps != null ? activity.mApps.get(position) : null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ChoseNotificationAppActivity context = this.activity;
        View view =
                convertView == null
                        ? activity.getLayoutInflater()
                        .inflate(R.layout.popup_icon_selector_item, parent, false)
                        : convertView;
        if (this.activity.mApps == null) {
            return view;
        }
        AppInfo appInfo = this.activity.mApps.get(position);
        ImageView cview = view.findViewById(R.id.icon);
        RadioButton ckRadio = view.findViewById(R.id.app_select);
        TextView textView = view.findViewById(R.id.app_name);
        textView.setText(appInfo.title);
        // Icon choice is a live bitmap, otherwise no image for the control-panel entry, otherwise
        // the shared default icon.
        if (appInfo.iconBitmap != null && !appInfo.iconBitmap.isRecycled()) {
            cview.setImageBitmap(appInfo.iconBitmap);
        } else if (appInfo.title.equals(this.activity.getString(R.string.gesture_double_control_panel))) {
            cview.setImageDrawable(null);
        } else {
            cview.setImageDrawable(this.activity.mDefaultDrawable);
        }
        ckRadio.setChecked(context.isChecked(appInfo));
        // This is the only caller of setCheckTitle, so saveToPref sees the title of the checked
        // row that was drawn most recently.
        if (ckRadio.isChecked()) {
            ChoseNotificationAppActivity.setCheckTitle(context, (String) appInfo.title);
        }
        view.setTag(appInfo);
        return view;
    }
}
