/*
 * Binds each app to a row with an icon, a title and a switch. The switch's state is read from the
 * stored package list on bind, and the whole list is written back on every toggle, so the adapter
 * keeps no per-row state.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.launcher.R;
import com.calvofen.launcher.notificationbadge.NotificationAccessGuideAnimActivity;
import com.midelor.AppInfo;
import com.midelor.notify.badge.setting.NotifyPref;
import com.midelor.prefs.PrefHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Apps with a badge switch each (DefaultBadgeAppsActivity, SetMoreAppsShowBadgeActivity).
 * A switch stores its package in "pref_show_badge_app" ("a;b;"), where NotifyPref reads it.
 * Switching on needs a paid user (NotifyPref.isBadgeAvailable). On the default screen
 * (activityRef set) switching on without notification access opens the access settings for
 * request 1234, which the activity's onActivityResult handles, with the access guide over them.
 */
public final class BadgeAppsAdapter extends RecyclerView.Adapter<BadgeAppsAdapter.Holder> {
    public final Context context;
    public final boolean moreApps;
    public final ArrayList apps;
    /**
     * When this is null or cleared, toggling only updates the stored list and never prompts for
     * notification access.
     */
    public WeakReference<Activity> activityRef;
    public boolean skipToastAnimation;
    /**
     * Used only when skipToastAnimation is false: its show runnable is posted to run 600 ms after
     * the access settings open.
     */
    public FloatingToast floatingToast;

    public BadgeAppsAdapter(Context context, boolean moreApps, ArrayList apps) {
        this.context = context;
        this.moreApps = moreApps;
        this.apps = apps;
    }

    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_badge_apps_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        AppInfo app = (AppInfo) apps.get(position);
        String pkg = app.componentName.getPackageName();
        holder.icon.setImageBitmap(app.iconBitmap);
        holder.title.setText(app.title);
        // The old listener is removed before setChecked, so that a recycled row does not fire the
        // previous app's listener and rewrite the preference for that app.
        holder.toggle.setOnCheckedChangeListener(null);
        holder.toggle.setChecked(stored().contains(pkg));
        holder.toggle.setOnCheckedChangeListener((CompoundButton button, boolean checked) -> {
            // Switching off is always allowed. Switching on without badge access flips the switch
            // back, which calls this listener again with false, so the package is removed from the
            // stored list.
            if (checked && !NotifyPref.isBadgeAvailable(context)) {
                button.setChecked(false);
                return;
            }
            Activity activity = activityRef == null ? null : activityRef.get();
            // The stored list is still updated below after the settings screen opens, so the
            // package is already saved while the user grants access.
            if (checked && activity != null && !NotifyPref.hasNotificationAccess(context)) {
                activity.startActivityForResult(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS), 1234);
                if (skipToastAnimation) {
                    activity.startActivity(new Intent(activity, NotificationAccessGuideAnimActivity.class));
                } else {
                    floatingToast.handler.postDelayed(floatingToast.showRunnable, 600);
                }
            }
            // Removing and then adding keeps each package in the list once and moves a re-enabled
            // one to the end. For example, stored "a;b;" with a switched on gives [b, a], which is
            // written as "b;a;".
            ArrayList<String> packages = stored();
            packages.remove(pkg);
            if (checked) {
                packages.add(pkg);
            }
            StringBuilder value = new StringBuilder();
            for (String p : packages) {
                value.append(p).append(";");
            }
            PrefHelper.getInstance(context).putString(PrefHelper.getPrefName(context), "pref_show_badge_app", value.toString());
        });
    }

    /**
     * split drops the trailing empty piece, so "a;b;" gives [a, b]. A null or empty preference
     * gives an empty list.
     */
    private ArrayList<String> stored() {
        String value = NotifyPref.getShowBadgeApps(context);
        ArrayList<String> packages = new ArrayList<>();
        if (!TextUtils.isEmpty(value)) {
            packages.addAll(Arrays.asList(value.split(";")));
        }
        return packages;
    }

    @Override
    public final int getItemCount() {
        return apps.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final CompoundButton toggle;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.apps_item_icon);
            title = view.findViewById(R.id.apps_item_title);
            toggle = view.findViewById(R.id.settings_switch);
        }
    }
}
