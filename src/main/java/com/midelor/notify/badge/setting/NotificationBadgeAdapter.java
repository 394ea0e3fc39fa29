/*
 * Backs the RecyclerView of the notification badge settings screen: a master switch row, a
 * settings row, a recommended-apps section and a common-apps section. BadgeAppsItemHelper builds
 * the row list in the constructor, and each entry gives the row's view type and, for app rows, an
 * index into appItems or commonAppItems. Switch states are read from the default shared
 * preferences in the constructor and written back through PrefHelper. Per-app choices live in
 * badgeAppPackages and are saved as one string by updateBadgeApp. Master and common-section
 * changes end in notifyDataSetChanged so every row rebinds against the new masterEnabled and list
 * state.
 */
package com.midelor.notify.badge.setting;

import com.calvofen.launcher.R;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrixColorFilter;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.midelor.ShortcutInfo;
import com.calvofen.launcher.notificationbadge.NotificationAccessGuideAnimActivity;
import com.midelor.prefs.PrefHelper;
import com.midelor.util.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.FolderUtil;

public class NotificationBadgeAdapter extends RecyclerView.Adapter {
    /**
     * Used as the Context for inflating, preference writes and launching screens, and as the
     * source of the shared badgeAppPackages list.
     */
    public NotificationBadgeActivity activity;
    /**
     * True once the first master-switch enable has switched on the recommended apps; it is
     * persisted so that bulk step runs only once.
     */
    public boolean masterClicked;
    /**
     * Gates every other switch and the icon color; each bind reads it to decide enabled state and
     * listeners.
     */
    public boolean masterEnabled;
    /**
     * Gmail用：Gmail Badgingの設定オン/オフ
     */
    public boolean gmailEnabled;

    /**
     * 一般設定の下に常設表示されるアプリのリスト
     */
    public ArrayList commonAppItems;
    /**
     * 一般設定の下に常設表示される共通セクションの表示ON/OFF
     */
    public boolean commonAppsEnabled;
    /**
     * モノクロフィルタ
     */
    public ColorMatrixColorFilter grayFilter;
    /**
     * レコメンドアプリのリスト
     */
    public ArrayList appItems;
    /**
     * バッジを表示するアプリのパッケージ名リスト
     */
    public ArrayList badgeAppPackages;
    /**
     * Its ignoredIds list holds one BadgeAppsItemInfo per row; count, view type and bind all read
     * row layout from it.
     */
    public BadgeAppsItemHelper itemHelper;

    /**
     * View types handed to BadgeAppsItemHelper and switched on in onCreateViewHolder and
     * onBindViewHolder, so each value must be distinct.
     */
    private static final int ITEM_MASTER_SWITCH = 1000;
    private static final int ITEM_SETTINGS = 1001;
    private static final int ITEM_RECOMMENDED_HEADER = 1002;
    private static final int ITEM_COMMON_HEADER = 1003;
    private static final int ITEM_APPS = 1004;
    private static final int ITEM_COMMON_APPS = 1005;

    /**
     * recommendedApps fill the recommended section, appList (sorted) the common one. The switch
     * states come from the preferences the rows write.
     */
    public NotificationBadgeAdapter(NotificationBadgeActivity activity, ArrayList recommendedApps, ArrayList appList) {
        this.activity = activity;
        this.appItems = recommendedApps;
        this.commonAppItems = appList;
        // Same list object as the activity's, so additions and removals made in updateBadgeApp are
        // seen by the activity too.
        this.badgeAppPackages = activity.badgeAppPackages;
        android.content.SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(activity);
        // The master switch starts on only if notification listener access is still granted; a
        // saved true without access reads as off.
        this.masterEnabled = prefs.getBoolean("pref_badge_switch_master_button_state", false) && NotifyPref.isNotificationListenerEnabled(activity);
        this.masterClicked = prefs.getBoolean("pref_badge_switch_master_button_clicked", false);
        this.commonAppsEnabled = prefs.getBoolean("pref_badge_common_apps_state", false);
        this.gmailEnabled = prefs.getBoolean("pref_more_unread_gmail_count", false);
        android.graphics.ColorMatrix gray = new android.graphics.ColorMatrix();
        // Saturation 0 gives a grayscale filter, applied to app icons while the master switch is
        // off.
        gray.setSaturation(0);
        this.grayFilter = new ColorMatrixColorFilter(gray);
        this.itemHelper = new BadgeAppsItemHelper(recommendedApps, appList, ITEM_MASTER_SWITCH, ITEM_SETTINGS,
                ITEM_RECOMMENDED_HEADER, ITEM_APPS, ITEM_COMMON_HEADER, ITEM_COMMON_APPS);
    }

    /** The app of an app row. */
    public final ShortcutInfo getAppsItemFromPosition(int position) {
        // packageIndex is the row's view type and badgeCount its index in the chosen list; only
        // meaningful for ITEM_APPS and ITEM_COMMON_APPS rows, since every other type falls to
        // commonAppItems.
        BadgeAppsItemHelper.BadgeAppsItemInfo info = (BadgeAppsItemHelper.BadgeAppsItemInfo) this.itemHelper.ignoredIds.get(position);
        return (ShortcutInfo) (info.packageIndex == ITEM_APPS ? appItems.get(info.badgeCount) : commonAppItems.get(info.badgeCount));
    }

    // バッジ表示アプリのリストを更新し、プリファレンスに保存する
    public final void updateBadgeApp(boolean enable, ShortcutInfo info) {
        ArrayList array = this.badgeAppPackages;
        ComponentName cn = info.componentName;
        // Without a component there is no package to store, so neither the list nor the
        // preferences change.
        if (cn == null) {
            return;
        }
        String packageName = cn.getPackageName();
        if (enable) {
            // ONなので、リストに追加する。
            if (!array.contains(packageName)) {
                // The contains check keeps each package at most once, so enabling the same app
                // twice stores it once.
                array.add(packageName);
            }
        } else {
            // OFFなので、リストから消す。
            if (array.contains(packageName)) {
                array.remove(packageName);
            }
        }

        // Stored as package names each followed by ";", e.g. ["a.b", "c.d"] becomes "a.b;c.d;"
        // with a trailing separator; an empty list is stored as "".
        StringBuffer buffer = new StringBuffer();
        Iterator iter = array.iterator();
        while (iter.hasNext()) {
            buffer.append((String) iter.next());
            buffer.append(";");
        }

        // The whole list is rewritten on every call, so each toggle saves the complete current
        // set.
        String packages = buffer.toString();
        // A failed save is only logged; the in-memory list keeps the change either way.
        try {
            NotificationBadgeActivity activity = this.activity;
            PrefHelper.getInstance(activity).putString(PrefHelper.getPrefsName(activity), "pref_show_badge_app", packages);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getItemCount() {
        // One row per helper entry, counting the master, settings and header rows as well as app
        // rows.
        return this.itemHelper.ignoredIds.size();
    }

    @Override
    public final int getItemViewType(int position) {
        BadgeAppsItemHelper.BadgeAppsItemInfo info = (BadgeAppsItemHelper.BadgeAppsItemInfo) this.itemHelper.ignoredIds.get(position);
        // packageIndex holds one of the ITEM_ constants, which onCreateViewHolder switches on.
        return info.packageIndex;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = this.activity;
        View view;
        // Each view type gets its own layout; any value not listed falls into the app-row branch
        // through the default label.
        switch (viewType) {
            case ITEM_MASTER_SWITCH:  //マスタースイッチ&常設
                view = LayoutInflater.from(context).inflate(R.layout.notification_badge_master_switch, parent, false);
                // The master holder finds its switch and wires its row click in its own
                // constructor.
                return new SwitchMasterViewHolder(view);
            case ITEM_COMMON_HEADER:  //常設のセクションのヘッダー
                view = LayoutInflater.from(context).inflate(R.layout.notification_badge_common_reddot_apps, parent, false);
                CommonHeaderViewHolder commonHeaderViewHolder = new CommonHeaderViewHolder(view);
                commonHeaderViewHolder.switchView = view.findViewById(R.id.settings_switch);
                return commonHeaderViewHolder;
            case ITEM_COMMON_APPS:  //常設の各アプリ
            case ITEM_APPS:   //レコメンドのアプリ
            default:
                view = LayoutInflater.from(context).inflate(R.layout.notification_badge_apps_item, parent, false);
                AppsItemViewHolder appsItemViewHolder = new AppsItemViewHolder(view);
                // App rows keep these views so onBindViewHolder can refill and rewire them on each
                // bind.
                appsItemViewHolder.switchView = view.findViewById(R.id.settings_switch);
                appsItemViewHolder.iconView = view.findViewById(R.id.apps_item_icon);
                appsItemViewHolder.titleView = view.findViewById(R.id.apps_item_title);
                appsItemViewHolder.badgeView = view.findViewById(R.id.badge_icon);
                return appsItemViewHolder;
            case ITEM_RECOMMENDED_HEADER:   //おすすめアプリのヘッダー
                view = LayoutInflater.from(context).inflate(R.layout.notification_badge_middle_switch, parent, false);
                return new RecommendedHeaderViewHolder(view);
            case ITEM_SETTINGS: //設定画面
                view = LayoutInflater.from(context).inflate(R.layout.notification_badge_settings, parent, false);
                return new SettingViewHolder(view);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holders, int position) {
        BadgeAppsItemHelper.BadgeAppsItemInfo info = (BadgeAppsItemHelper.BadgeAppsItemInfo) this.itemHelper.ignoredIds.get(position);
        String packageName;
        switch (info.packageIndex) {
            case ITEM_MASTER_SWITCH:    //マスタースイッチ&常設
                SwitchMasterViewHolder holder = (SwitchMasterViewHolder) holders;
                SwitchMaterial switchView = holder.switchView;
                // The old listener is removed before setChecked so restoring state on a recycled
                // holder does not fire it and rewrite the preference.
                switchView.setOnCheckedChangeListener(null);
                switchView.setChecked(this.masterEnabled);
                switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        ArrayList array = NotificationBadgeAdapter.this.appItems;
                        NotificationBadgeAdapter.this.masterEnabled = isChecked;
                        NotificationBadgeActivity activity = NotificationBadgeAdapter.this.activity;
                        PrefHelper.getInstance(NotificationBadgeAdapter.this.activity).putBoolean(PrefHelper.getPrefsName(activity), "pref_badge_switch_master_button_state", isChecked);

                        // Only the first turn-on bulk-enables the recommended apps; later turn-ons
                        // keep the user's per-app choices. Example: recommended apps A, B and
                        // Gmail put A and B in badgeAppPackages, while Gmail keeps its own
                        // setting.
                        if (!NotificationBadgeAdapter.this.masterClicked && isChecked) {
                            // 初めてマスタースイッチをオンにしたときは常設以外のすべてのアプリリストをON
                            // Gmailだけは例外扱いのまま残す
                            for (int i = 0; i < array.size(); i++) {
                                ShortcutInfo info = (ShortcutInfo) array.get(i);
                                ComponentName cn = info.componentName;
                                if (cn != null && !cn.getPackageName().equals("com.google.android.gm")) {
                                    NotificationBadgeAdapter.this.updateBadgeApp(true, info);
                                }
                            }
                            // Both the field and the preference are set, so the bulk step is
                            // skipped for the rest of this session and after a restart.
                            NotificationBadgeAdapter.this.masterClicked = true;
                            PrefHelper.getInstance(NotificationBadgeAdapter.this.activity).putBoolean(PrefHelper.getPrefsName(activity), "pref_badge_switch_master_button_clicked", true);
                        }
                        // Rebinds every row so app switches, icons and the common header pick up
                        // the new masterEnabled.
                        NotificationBadgeAdapter.this.notifyDataSetChanged();
                    }
                });
                // While off, the switch is disabled; turning it on goes through
                // SwitchMasterViewHolder's row click, whose toggle() still changes a disabled
                // switch and fires the listener above.
                if (this.masterEnabled) {
                    switchView.setEnabled(true);
                    return;
                } else {
                    switchView.setEnabled(false);
                    switchView.setChecked(false);
                    return;
                }
            case ITEM_COMMON_HEADER:    // 常設のセクション
                CommonHeaderViewHolder commonHeaderViewHolder = (CommonHeaderViewHolder) holders;
                SwitchMaterial commonSwithcView = commonHeaderViewHolder.switchView;
                if (this.masterEnabled) {
                    commonSwithcView.setEnabled(true);
                } else {
                    commonSwithcView.setEnabled(false);
                }

                // Shows the saved common-section state; nothing is written during binding.
                if (this.commonAppsEnabled) {
                    commonSwithcView.setChecked(true);
                } else {
                    commonSwithcView.setChecked(false);
                }

                commonHeaderViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SwitchMaterial commonSwithcView = commonHeaderViewHolder.switchView;
                        // Clicks are ignored while the master switch is off.
                        if (!NotificationBadgeAdapter.this.masterEnabled) {
                            return;
                        }
                        // Flips the shown state and stores it, then applies the same value to
                        // every common app.
                        boolean enable = !commonSwithcView.isChecked();
                        commonSwithcView.setChecked(enable);
                        NotificationBadgeAdapter.this.commonAppsEnabled = enable;
                        NotificationBadgeActivity activity = NotificationBadgeAdapter.this.activity;
                        PrefHelper.getInstance(activity).putBoolean(PrefHelper.getPrefsName(activity), "pref_badge_common_apps_state", enable);
                        // Each updateBadgeApp call saves the whole list, so n common apps mean n
                        // preference writes, the last holding the final set.
                        for (int i = 0; i < NotificationBadgeAdapter.this.commonAppItems.size(); i++) {
                            ShortcutInfo info = (ShortcutInfo) NotificationBadgeAdapter.this.commonAppItems.get(i);
                            NotificationBadgeAdapter.this.updateBadgeApp(enable, info);
                        }

                        // Rebinding refreshes each common app row's switch from badgeAppPackages.
                        NotificationBadgeAdapter.this.notifyDataSetChanged();
                    }
                });
                // スイッチ自体は操作不可にし、行のクリックで切り替える
                commonSwithcView.setEnabled(false);
                return;
            case ITEM_COMMON_APPS:  //常設のアプリ
            case ITEM_APPS:    //レコメンドアプリのリスト＝アプリリスト
                AppsItemViewHolder appsHolder = (AppsItemViewHolder) holders;
                ImageView badge = appsHolder.badgeView;
                ImageView image = appsHolder.iconView;
                SwitchMaterial appSwitch = appsHolder.switchView;
                // Hidden first because holders are reused; only the Gmail row shows it again
                // below.
                badge.setVisibility(View.GONE);
                if (this.masterEnabled) {
                    image.setColorFilter(null);
                } else {
                    //マスタースイッチ＝オフの時アプリアイコンを白黒にして表示する。
                    image.setColorFilter(this.grayFilter);
                }
                // badgeCount is the index into the section's list, and packageIndex picks which
                // list.
                int badgeNum = info.badgeCount;
                ShortcutInfo shortcut;
                if (info.packageIndex == ITEM_APPS) {
                    shortcut = (ShortcutInfo) this.appItems.get(badgeNum);
                } else {
                    // 常設アプリは共通セクションのリストから持ってくる
                    shortcut = (ShortcutInfo) this.commonAppItems.get(badgeNum);

                }
                holders.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SwitchMaterial switchView = appsHolder.switchView;
                        NotificationBadgeActivity activity = NotificationBadgeAdapter.this.activity;
                        // With the master switch off, a click only sends the user to notification
                        // access, when badges are available and access is missing, and sets
                        // NotificationBadgeActivity.needRefresh.
                        if (!NotificationBadgeAdapter.this.masterEnabled) {
                            if (!NotifyPref.isBadgeAvailable(activity)) {
                                return;
                            } else if (!NotifyPref.isNotificationListenerEnabled(activity)) {
                                NotificationBadgeAdapter.openNotificationSettings(activity);
                                NotificationBadgeActivity.needRefresh = true;
                                return;
                            } else {
                                return;
                            }
                        } else if (shortcut.componentName != null && shortcut.componentName.getPackageName().equals("com.google.android.gm")) {
                            GmailSettingActivity.launch(activity);
                            return;
                        } else {
                            // Flipping the switch fires the checked-change listener attached
                            // further down, which saves through updateBadgeApp.
                            switchView.setChecked(!switchView.isChecked());
                        }
                    }
                });

                appsHolder.titleView.setText(shortcut.title);
                // A missing or recycled bitmap is not drawn.
                if (shortcut.icon != null && !shortcut.icon.isRecycled()) {
                    image.setImageBitmap(shortcut.icon);
                }

                // Both listeners are cleared first so the setChecked calls below do not fire one
                // left from an earlier bind of this holder, possibly for another app.
                appSwitch.setOnCheckedChangeListener(null);
                appSwitch.setOnClickListener(null);
                ComponentName cn = shortcut.componentName;
                if (cn != null) {
                    // Gmail's switch mirrors gmailEnabled, read once in the constructor, and its
                    // badge icon opens the Gmail settings.
                    if (cn.getPackageName().equals("com.google.android.gm")) {
                        badge.setVisibility(View.VISIBLE);
                        badge.setOnClickListener(view -> GmailSettingActivity.launch(activity));
                        appSwitch.setChecked(this.gmailEnabled);
                    } else {
                        packageName = shortcut.componentName.getPackageName();
                        ArrayList array = this.badgeAppPackages;
                        // Checked only when the package is in the saved list; a null or empty list
                        // reads as off.
                        if (array == null || array.isEmpty() || !array.contains(packageName)) {
                            appSwitch.setChecked(false);
                        } else {
                            appSwitch.setChecked(true);
                        }
                    }
                }

                // Listeners are attached only while the master switch is on, so a disabled switch
                // never writes.
                if (this.masterEnabled) {
                    appSwitch.setEnabled(true);
                    ComponentName cn1 = shortcut.componentName;
                    if (cn1 != null) {
                        if (cn1.getPackageName().equals("com.google.android.gm")) {
                            // Gmail gets a click listener only, so its switch state is never saved
                            // from this screen.
                            appSwitch.setOnClickListener(new GmailSwitchClickListener(this, appsHolder));
                            return;
                        } else {
                            // Attached after setChecked, so only later user changes reach
                            // updateBadgeApp.
                            appSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    NotificationBadgeAdapter.this.updateBadgeApp(isChecked, shortcut);
                                }
                            });
                            return;
                        }
                    } else {
                        // Without a component the switch stays enabled but gets no listener.
                        return;
                    }
                } else {
                    appSwitch.setEnabled(false);
                    return;
                }
            // Header and settings rows have no per-position state to bind.
            case ITEM_RECOMMENDED_HEADER:   // ヘッダーは何もしない
            case ITEM_SETTINGS: // 設定の行も何もしない
            default:
                return;
        }
    }

    public static class AppsItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView badgeView;
        public ImageView iconView;
        public SwitchMaterial switchView;
        public TextView titleView;

        public AppsItemViewHolder(View view) {
            super(view);
        }
    }

    public static class CommonHeaderViewHolder extends RecyclerView.ViewHolder {
        public SwitchMaterial switchView;

        public CommonHeaderViewHolder(View view) {
            super(view);
        }
    }

    public static class RecommendedHeaderViewHolder extends RecyclerView.ViewHolder {
        public RecommendedHeaderViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Inner rather than static so its click handler can reach the adapter's activity.
     */
    public class SettingViewHolder extends RecyclerView.ViewHolder {
        public SettingViewHolder(View view) {
            super(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // バッジ設定画面に移動
                    Context context = NotificationBadgeAdapter.this.activity;
                    int flag = BadgeSettingActivity.FLAG_NONE;
                    Intent intent = new Intent(context, BadgeSettingActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK allows the start from any Context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * The bind step sets this switch's state and listener, while this constructor wires the row
     * click that drives it.
     */
    public class SwitchMasterViewHolder extends RecyclerView.ViewHolder {
        public final SwitchMaterial switchView;

        public SwitchMasterViewHolder(View view) {
            super(view);
            this.switchView = view.findViewById(R.id.settings_switch);
            ImageView locker = view.findViewById(R.id.overlay);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SwitchCompat switchView = SwitchMasterViewHolder.this.switchView;
                    NotificationBadgeActivity activity = NotificationBadgeAdapter.this.activity;

                    // When FolderUtil asks for a badge check, a click does nothing unless badges
                    // are available; in both branches missing notification access opens the system
                    // settings, and only with access granted does the click toggle.
                    if (FolderUtil.isBadgeCheckRequired(activity)) {
                        if (NotifyPref.isBadgeAvailable(activity)) {
                            if (!NotifyPref.isNotificationListenerEnabled(NotificationBadgeAdapter.this.activity)) {
                                NotificationBadgeAdapter.openNotificationSettings(NotificationBadgeAdapter.this.activity);
                                NotificationBadgeActivity.needRefresh = true;
                            } else {
                                // toggle() fires the checked-change listener set in
                                // onBindViewHolder, which saves the state and rebinds.
                                switchView.toggle();
                            }
                        }
                        return;
                    }

                    if (!NotifyPref.isNotificationListenerEnabled(activity)) {
                        NotificationBadgeAdapter.openNotificationSettings(NotificationBadgeAdapter.this.activity);
                        NotificationBadgeActivity.needRefresh = true;
                    } else {
                        switchView.toggle();
                    }
                }
            });

            // Overlay visibility is read once per holder creation, so a later change to
            // NotifyPref.overlayHidden shows only on newly created holders.
            if (NotifyPref.overlayHidden) {
                locker.setVisibility(View.GONE);
            } else {
                locker.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Opens the notification listener settings followed by the access guide; the same hint toast
     * appears on success and on failure.
     */
    public static void openNotificationSettings(Activity activity) {
        try {
            Intent detailIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                detailIntent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            } else {
                detailIntent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            }
            Intent guideIntent = new Intent(activity, NotificationAccessGuideAnimActivity.class);
            // startActivities puts the last intent on top, so the guide shows over the settings
            // screen.
            activity.startActivities(new Intent[]{detailIntent, guideIntent});
            ToastUtil.makeToastByResId(activity, R.string.notification_settings_hint, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.makeToastByResId(activity, R.string.notification_settings_hint, Toast.LENGTH_LONG).show();
            // Any exception from the try block, including no activity for the listener settings
            // action, falls back to the main settings screen.
            Intent intent = new Intent("android.settings.SETTINGS");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }
}
