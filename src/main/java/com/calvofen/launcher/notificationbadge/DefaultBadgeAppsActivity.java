/*
 * Builds the default badge screen: it works out which apps show notification badges and lists
 * them. It keeps two parallel lists, badgePackages (package names) and badgeApps (AppInfo
 * entries), which the code grows and shrinks together. onCreate matches installed apps against
 * three stored "package;class;" keys, looks up a dialer and a messaging app when no app matches,
 * and hands badgeApps to a BadgeAppsAdapter. refreshBadgeApps drops entries for features that are
 * switched off and adds popular apps, and saveBadgeApps writes the package list back as one
 * string. onResume and onActivityResult rerun the refresh once notification access is granted, and
 * on some devices a floating toast guide is set up.
 */
package com.calvofen.launcher.notificationbadge;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.launcher.R;
import com.midelor.AppInfo;
import com.midelor.notify.badge.setting.NotifyPref;
import com.midelor.prefs.PrefHelper;
import com.material.widget.Switch;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.calvofen.launcher.LauncherAppState;
import unnamed.BadgeAppsAdapter;
import java.util.Collections;
import unnamed.AlertDialogBuilder;
import unnamed.FloatingToast;
import unnamed.IntentUtils;
import com.midelor.util.MiuiUtil;
import unnamed.PermissionConfig;
import unnamed.PrefUtils;
import unnamed.PermissionUtils;
import com.calvofen.launcher.util.UIUtil;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.net.Uri;
import android.provider.Settings;

@Deprecated
public class DefaultBadgeAppsActivity extends AppCompatActivity {

    /**
     * Package names of the listed apps, index-matched with badgeApps: refreshBadgeApps removes
     * from both lists at the same index, so the two must stay the same length and order.
     */
    public final ArrayList badgePackages = new ArrayList();
    /**
     * AppInfo entries for the listed apps, passed to BadgeAppsAdapter in onCreate;
     * adapter.refresh() is called after this list changes.
     */
    public final ArrayList badgeApps = new ArrayList();
    public Context context;
    public BadgeAppsAdapter adapter;
    /**
     * The shared floating guide, set only on the device path in onCreate; it stays null otherwise,
     * which onResume checks before using it.
     */
    public FloatingToast toast;
    public RecyclerView recyclerView;
    /**
     * A copy of the launcher model's app list, taken in onCreate and scanned for component and
     * package matches.
     */
    public ArrayList<AppInfo> allApps;
    /**
     * True when the floating guide is not used; it is handed on to the adapter.
     */
    public boolean skipToastAnimation;

    /**
     * Brings the lists in line with the feature switches, then adds popular apps. Pruning happens
     * only while pref_first_to_set_popular is still true. If all three features are off, both
     * lists are emptied. Otherwise, for each feature that is off, every entry whose package name
     * occurs inside that feature's stored key is removed.
     */
    public final void refreshBadgeApps() {
        boolean firstSetPopular = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_first_to_set_popular", true);
        if (firstSetPopular) {
            if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_more_missed_call_count", false) && !NotifyPref.isGmailCountEnabled(context) && !PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_more_unread_sms_count", false)) {
                badgePackages.clear();
                badgeApps.clear();
            } else {
                if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_more_missed_call_count", false)) {
                    String compStr = PrefUtils.getString(context, "pref_more_missed_call_count_string");
                    for (int i = 0; i < badgePackages.size(); i++) {
                        // This is a substring test on the "package;class;" key, so key
                        // "p.x;p.x.Main;" removes package "p.x". The i-- keeps the index on the
                        // element that slid into the removed slot, so no entry is skipped.
                        if (compStr.contains((CharSequence) badgePackages.get(i))) {
                            badgePackages.remove(i);
                            badgeApps.remove(i);
                            i--;
                        }
                    }
                }
                if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_more_unread_sms_count", false)) {
                    String compStr = PrefUtils.getString(context, "pref_more_unread_sms_count_string");
                    for (int i = 0; i < badgePackages.size(); i++) {
                        if (compStr.contains((CharSequence) badgePackages.get(i))) {
                            badgePackages.remove(i);
                            badgeApps.remove(i);
                            i--;
                        }
                    }
                }
                if (!NotifyPref.isGmailCountEnabled(context)) {
                    String compStr = PrefUtils.getString(context, "pref_more_unread_gmail_count_string");
                    for (int i = 0; i < badgePackages.size(); i++) {
                        if (compStr.contains((CharSequence) badgePackages.get(i))) {
                            badgePackages.remove(i);
                            badgeApps.remove(i);
                            i--;
                        }
                    }
                }
            }
        }
        // Scans allApps in order and adds up to three listed packages that are not yet shown.
        // Already-shown packages are skipped and not counted. For example, if four listed packages
        // are installed and one is already present, the other three are added.
        int popularMax = 3;
        ArrayList<String> popularPackages = new ArrayList<>();
        popularPackages.add("com.facebook.katana");
        popularPackages.add("com.twitter.android");
        popularPackages.add("com.whatsapp");
        popularPackages.add("com.tencent.mm");
        popularPackages.add("com.tencent.mobileqq");
        Collections.addAll(popularPackages, "jp.naver.line.android",
                "com.skype.rover",
                "com.kakao.talk",
                "com.instagram.android");
        int count = 0;
        for (int i = 0; i < allApps.size(); ++i) {
            if (count == popularMax) break;
            AppInfo info = allApps.get(i);
            // The package name comes from the component, so entries without one are skipped.
            if (info.componentName == null) continue;
            String pkg = info.componentName.getPackageName();
            if (popularPackages.contains(pkg) && !badgePackages.contains(pkg)) {
                badgePackages.add(pkg);
                badgeApps.add(info);
                ++count;
            }
        }

        // Only the first run clears the flag and saves; later calls change the in-memory lists
        // alone.
        if (firstSetPopular) {
            PrefHelper.getInstance(this).putBoolean(PrefHelper.getPrefName(this), "pref_first_to_set_popular", false);
            saveBadgeApps();
        }
    }


    /**
     * Joins badgePackages with a ";" after each name, so ["p.one", "p.two"] becomes
     * "p.one;p.two;", and stores the result under pref_show_badge_app. An empty list writes
     * nothing, so the previously stored value stays. A failing write is only printed.
     */
    public final void saveBadgeApps() {
        String value;
        StringBuffer buffer;
        if (!badgePackages.isEmpty()) {
            buffer = new StringBuffer();
            Iterator iterator = badgePackages.iterator();
            while (iterator.hasNext()) {
                buffer.append((String) iterator.next());
                buffer.append(";");
            }
            value = buffer.toString();
            try {
                PrefHelper.getInstance(context).putString(PrefHelper.getPrefName(context), "pref_show_badge_app", value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Handles only request code 1234, and only once notification access exists; then the lists
        // are rebuilt and the adapter is redrawn.
        if (requestCode != 1234) {
            return;
        } else {
            if (!NotifyPref.hasNotificationAccess(context))
                return;
            else {
                refreshBadgeApps();
                adapter.refresh();
                return;
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_set_more_apps_show_badge);

        context = getApplicationContext();

        Window mWindow = getWindow();
        ViewGroup mContentPane = (ViewGroup) findViewById(android.R.id.content);

        // Make activity fit full screen and set status bar colour
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Taken from the platform's status_bar_height dimension; it stays 0 when that resource is
        // missing.
        int statusBarHeight = 0;
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0)
            statusBarHeight = getResources().getDimensionPixelSize(resId);

        // Pushes the content frame's first child down by the status bar height. This is skipped
        // when its top margin already reaches that height or the child is itself exactly
        // status-bar-high. The cast relies on the content frame handing out FrameLayout
        // parameters.
        View systemStatusBar = mContentPane.getChildAt(0);
        if (systemStatusBar != null) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) systemStatusBar.getLayoutParams();
            if (lp != null && lp.topMargin < statusBarHeight && lp.height != statusBarHeight) {
                systemStatusBar.setFitsSystemWindows(false);
                lp.topMargin += statusBarHeight;
                systemStatusBar.setLayoutParams(lp);
            }
        }
        // If the first child is not exactly status-bar-high, a view of that height in the action
        // bar colour is inserted at index 0 to fill the strip under the translucent status bar;
        // otherwise that child is recoloured. Example: with a 63 px bar and a root of top margin
        // 0, the root gets margin 63 and a 63 px coloured view fills the gap.
        systemStatusBar = mContentPane.getChildAt(0);
        if (systemStatusBar == null || systemStatusBar.getLayoutParams() == null || systemStatusBar.getLayoutParams().height != statusBarHeight) {
            systemStatusBar = new View(this);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            systemStatusBar.setBackgroundColor(PermissionUtils.getColor(R.color.action_bar_background_color, this));
            mContentPane.addView(systemStatusBar, 0, lp);
        } else {
            systemStatusBar.setBackgroundColor(PermissionUtils.getColor(R.color.action_bar_background_color, this));
        }

        allApps = (ArrayList<AppInfo>) ((ArrayList) LauncherAppState.getInstance(this).getModel().mBgAllAppsList.data).clone();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        boolean haveNotifyAccess = NotifyPref.hasNotificationAccess(context);

        badgePackages.clear();

        // Each stored key has the form "package;class;", the same form built for every app below.
        // Because of the else-if chain, an app that matches one key is not tested against the
        // later ones.
        String missedCallCount = PrefUtils.getString(context, "pref_more_missed_call_count_string");
        String unreadSMSCount = PrefUtils.getString(context, "pref_more_unread_sms_count_string");
        String unreadGmail = PrefUtils.getString(context, "pref_more_unread_gmail_count_string");
        PackageManager pm = getPackageManager();
        boolean mNotfiyCallCount = false;
        boolean mNotfiysmsCount = false;
        boolean mNotfiyGmailCount = false;
        Intent mMissedCallIntent = null;
        Intent mSMSIntent = null;

        for (AppInfo app : allApps) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(app.componentName.getPackageName());
            stringBuffer.append(";");
            stringBuffer.append(app.componentName.getClassName());
            stringBuffer.append(";");
            // The whole string must be equal, not just the package, so another activity of the
            // same package does not match.
            if (stringBuffer.toString().equals(missedCallCount)) {
                badgePackages.add(app.componentName.getPackageName());
                badgeApps.add(app);
                mNotfiyCallCount = true;
            } else if (stringBuffer.toString().equals(unreadSMSCount)) {
                badgePackages.add(app.componentName.getPackageName());
                badgeApps.add(app);
                mNotfiysmsCount = true;
            } else if (stringBuffer.toString().equals(unreadGmail)) {
                badgePackages.add(app.componentName.getPackageName());
                badgeApps.add(app);
                mNotfiyGmailCount = true;
            }
        }

        // No installed app matched the missed-call key, so a dialer is looked up among fixed
        // candidates. When the result carries a component, its key replaces the stored one.
        if (!mNotfiyCallCount) {
            if (pm != null) {
                ComponentName[] dialerNames = {new ComponentName("com.android.contacts",
                        "com.android.contacts.activities.TwelveKeyDialer"),
                        new ComponentName("com.android.contacts", "com.android.dialer.DialtactsActivity"),
                        new ComponentName("com.android.contacts", "com.android.contacts.activities.DialtactsActivity"),
                        new ComponentName("com.android.contacts", "com.android.contacts.DialtactsActivity"),
                        new ComponentName("com.yulong.android.contacts.dial",
                                "com.yulong.android.contacts.dial.DialActivity")};
                ActivityInfo dialerInfo = null;
                boolean found = false;
                // Candidates are tried in order and the first that resolves wins. Each is tried
                // with its own package name first, then with the canonical name the package
                // manager maps it to. If both lookups fail, the outer catch moves on to the next
                // candidate.
                for (int index = 0; index < dialerNames.length; index++) {
                    try {
                        try {
                            dialerInfo = pm.getActivityInfo(dialerNames[index], 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            // retry with the canonical package name
                            String[] canonicalNames = pm.currentToCanonicalPackageNames(new String[]{dialerNames[index]
                                    .getPackageName()});
                            dialerInfo = pm.getActivityInfo(new ComponentName(canonicalNames[0], dialerNames[index].getClassName()), 0);
                        }
                        found = true;
                        break;
                    } catch (PackageManager.NameNotFoundException e) {
                        // try the next candidate
                    }
                }
                // When no candidate is found, this CALL_BUTTON fallback has no component, so
                // nothing is saved below and missedCallCount keeps its old value.
                Intent callButtonIntent = new Intent();
                callButtonIntent.setAction("android.intent.action.CALL_BUTTON");
                mMissedCallIntent = !found || dialerInfo == null ? callButtonIntent
                        : UIUtil.getIntent(dialerInfo.packageName, dialerInfo.name);
            } else {
                mMissedCallIntent = null;
            }
            // The key is saved to preferences and also copied into missedCallCount, so the second
            // scan below can match it.
            ComponentName missedCallCompName = mMissedCallIntent.getComponent();
            if (missedCallCompName != null) {
                PrefUtils.saveString(this, "pref_more_missed_call_count_string", missedCallCompName.getPackageName() + ";" + missedCallCompName.getClassName() + ";");
                missedCallCount = missedCallCompName.getPackageName() + ";" + missedCallCompName.getClassName() + ";";
            }
        }
        // The same search, for an SMS app, when no app matched the SMS key.
        if (!mNotfiysmsCount) {
            if (pm != null) {
                ComponentName[] smsNames = {new ComponentName("com.android.mms", "com.android.mms.ui.MmsTabActivity"),
                        new ComponentName("com.android.mms", "com.android.mms.ui.ConversationList"),
                        new ComponentName("com.android.mms", "com.yulong.android.mms.ui.MmsMainListFormActivity"),
                        new ComponentName("com.google.android.apps.messaging",
                                "com.google.android.apps.messaging.ui.ConversationListActivity"),
                        new ComponentName("com.google.android.talk", "com.google.android.talk.SigningInActivity"),
                        new ComponentName("com.android.contacts", "com.android.mms.ui.ConversationList")};
                ActivityInfo smsInfo = null;
                boolean found = false;
                for (int index = 0; index < smsNames.length; index++) {
                    try {
                        try {
                            smsInfo = pm.getActivityInfo(smsNames[index], 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            // retry with the canonical package name
                            String[] canonicalNames = pm.currentToCanonicalPackageNames(new String[]{smsNames[index]
                                    .getPackageName()});
                            smsInfo = pm.getActivityInfo(new ComponentName(canonicalNames[0], smsNames[index].getClassName()), 0);
                        }
                        found = true;
                        break;
                    } catch (PackageManager.NameNotFoundException e) {
                        // try the next candidate
                    }
                }
                mSMSIntent = new Intent("android.intent.action.VIEW");
                mSMSIntent.setType("vnd.android-dir/mms-sms");
                // When no fixed candidate exists, the fallback is whatever handles the
                // messaging-app category. If IntentUtils.isResolverActivity flags the resolved
                // entry, a system activity from IntentUtils.findSystemActivity replaces it when
                // one is returned. That package's launch intent then supplies the component.
                if (!found) {
                    Intent messagingIntent;
                    try {
                        messagingIntent = Intent.parseUri("#Intent;action=android.intent.action.MAIN;category=android.intent.category.APP_MESSAGING;end",
                                0);
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                        messagingIntent = null;
                    }
                    ResolveInfo resolved = pm.resolveActivity(messagingIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    List<ResolveInfo> candidates = pm.queryIntentActivities(messagingIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    if (IntentUtils.isResolverActivity(resolved, candidates)) {
                        ResolveInfo systemActivity = IntentUtils.findSystemActivity(pm, candidates);
                        if (systemActivity != null) {
                            resolved = systemActivity;
                        }
                    }
                    mSMSIntent = resolved == null ? null : pm.getLaunchIntentForPackage(resolved.activityInfo.packageName);
                    if (mSMSIntent != null) {
                        mSMSIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    }
                }
                // A found candidate takes precedence over the category fallback; its intent is
                // built from the resolved package and class name.
                if (found && smsInfo != null) {
                    mSMSIntent = UIUtil.getIntent(smsInfo.packageName, smsInfo.name);
                }
            } else {
                mSMSIntent = null;
            }
            // mSMSIntent can be null here, so the component is read only when an intent exists.
            ComponentName smsCompName = mSMSIntent == null ? null : mSMSIntent.getComponent();
            if (smsCompName != null) {
                PrefUtils.saveString(this, "pref_more_unread_sms_count_string", smsCompName.getPackageName() + ";" + smsCompName.getClassName() + ";");
                unreadSMSCount = smsCompName.getPackageName() + ";" + smsCompName.getClassName() + ";";
            }
        }
        // A second scan with the keys just found, run when the call or SMS key had no match in the
        // first pass. Each kind is added at most once, and the mail key is not searched again.
        if (!mNotfiysmsCount || !mNotfiyCallCount) {
            for (AppInfo ai : allApps) {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(ai.componentName.getPackageName());
                stringBuffer.append(";");
                stringBuffer.append(ai.componentName.getClassName());
                stringBuffer.append(";");
                if (stringBuffer.toString().equals(missedCallCount) && !mNotfiyCallCount) {
                    badgePackages.add(ai.componentName.getPackageName());
                    badgeApps.add(ai);
                    mNotfiyCallCount = true;
                } else if (stringBuffer.toString().equals(unreadSMSCount) && !mNotfiysmsCount) {
                    badgePackages.add(ai.componentName.getPackageName());
                    badgeApps.add(ai);
                    mNotfiysmsCount = true;
                }
            }
        }

        // Runs while pref_first_to_set_default is still true. When PermissionConfig.enabled is
        // false, the badge setting is turned on for each kind that found an app, the list is
        // saved, and the launcher's own package is told by broadcast to register its content
        // observer. The flag is cleared either way, so a later visit does not redo this.
        boolean firstSet = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_first_to_set_default", true);
        if (firstSet) {
            if (!PermissionConfig.enabled) {
                if (mNotfiyCallCount) {
                    PrefHelper.getInstance(context).putBoolean(PrefHelper.getPrefName(context), "pref_more_missed_call_count", true);
                }
                if (mNotfiysmsCount) {
                    PrefHelper.getInstance(context).putBoolean(PrefHelper.getPrefName(context), "pref_more_unread_sms_count", true);
                }
                if (mNotfiyGmailCount) {
                    PrefHelper.getInstance(context).putBoolean(PrefHelper.getPrefName(context), "pref_more_unread_gmail_count", true);
                }
                saveBadgeApps();

                Intent mLogRecordIntent = new Intent("com.calvofen.launcher.action_register_content_observer");
                mLogRecordIntent.setPackage("com.calvofen.launcher");
                sendBroadcast(mLogRecordIntent);
            }
            PrefHelper.getInstance(context).putBoolean(PrefHelper.getPrefName(context), "pref_first_to_set_default", false);
        }

        // With notification access, popular apps are added now; this also applies the first-run
        // pruning in refreshBadgeApps.
        if (haveNotifyAccess) {
            refreshBadgeApps();
        }

        if (TextUtils.equals("Xiaomi", Build.BRAND)) {
            // 只有 Miui8 及以上使用我们的 Toast
            // is Miui8 or higher?
            boolean isMiui8OrHigher = false;
            try {
                String versionCode = MiuiUtil.getVersionName();
                if (versionCode != null) {
                    try {
                        // The first character of the version string is dropped before parsing, so
                        // "V10" gives 10, which passes. A string that does not parse is logged and
                        // counts as below 8, and any throwable from the lookup does the same.
                        int version = Integer.parseInt(versionCode.substring(1));
                        isMiui8OrHigher = version >= 8;
                    } catch (Exception e) {
                        Log.e("MiuiUtil", "get miui version code error, version : " + versionCode);
                        Log.e("MiuiUtil", Log.getStackTraceString(e));
                    }
                }
            } catch (Throwable e) {
                isMiui8OrHigher = false;
            }
            // Requires an API level below 25 (N_MR1). In every other case, including other brands,
            // skipToastAnimation is set and toast stays null.
            if (isMiui8OrHigher && Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
                // Built only once and kept in the static FloatingToast.instance, so later
                // activities reuse it. It holds the application context rather than this activity.
                if (FloatingToast.instance == null) {
                    FloatingToast floatingToast = new FloatingToast();
                    floatingToast.showing = false;
                    floatingToast.animationState = 0;
                    // A Handler created here uses the main thread's looper, so all three runnables
                    // run on that thread.
                    floatingToast.handler = new Handler();
                    floatingToast.animating = false;
                    // The same guide as NotificationAccessGuideAnimActivity's. The toast
                    // shows, the arrow moves onto the switch, the switch turns on, and after a
                    // pause the guide resets and plays again until it is touched.
                    floatingToast.showRunnable = () -> {
                        floatingToast.toast.setView(floatingToast.toastView);
                        floatingToast.toast.setDuration(Toast.LENGTH_LONG);
                        floatingToast.toast.show();
                        floatingToast.showing = true;
                        floatingToast.handler.postDelayed(floatingToast.animateRunnable, 600);
                    };
                    // Resets the arrow and the switch, then schedules the next move 600 ms later,
                    // which closes the loop.
                    floatingToast.hideRunnable = () -> {
                        floatingToast.animationState = 0;
                        floatingToast.arrowView.setTranslationX(0);
                        floatingToast.arrowView.setTranslationY(0);
                        floatingToast.permissionSwitch.setChecked(false);
                        floatingToast.handler.postDelayed(floatingToast.animateRunnable, 600);
                    };
                    // Each cycle lasts 800 ms of movement, a 1000 ms hold and 600 ms after the
                    // reset, so the arrow starts moving every 2400 ms once the loop is running.
                    floatingToast.animateRunnable = () -> {
                        floatingToast.animating = true;
                        floatingToast.animationState = 1;
                        floatingToast.animatorSet.start();
                    };
                    floatingToast.context = context;
                    if (floatingToast.toast == null) {
                        floatingToast.toast = new Toast(context);
                    }
                    floatingToast.toastView = LayoutInflater.from(context).inflate(2131558929, null);
                    // Touches are consumed (true) and passed to FloatingToast.update.
                    floatingToast.toastView.setOnTouchListener((v, event) -> {
                        floatingToast.update();
                        return true;
                    });
                    floatingToast.arrowView = (ImageView) floatingToast.toastView.findViewById(R.id.toast_arrow);
                    floatingToast.iconView = (ImageView) floatingToast.toastView.findViewById(R.id.toast_icon);
                    floatingToast.permissionSwitch = (Switch) floatingToast.toastView.findViewById(R.id.toast_switch);
                    floatingToast.animatorSet = new AnimatorSet();
                    Resources res = context.getResources();
                    // Both axes use the same offset with opposite signs, so the arrow moves
                    // diagonally up and to the right by that many pixels.
                    ObjectAnimator animatorX = ObjectAnimator.ofFloat(floatingToast.arrowView, View.TRANSLATION_X,
                            res.getDimensionPixelOffset(R.dimen.permission_target_offset_x));
                    ObjectAnimator animatorY = ObjectAnimator.ofFloat(floatingToast.arrowView, View.TRANSLATION_Y,
                            -res.getDimensionPixelOffset(R.dimen.permission_target_offset_x));
                    floatingToast.animatorSet.playTogether(animatorX, animatorY);
                    floatingToast.animatorSet.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The switch turns on only when the move was started by
                            // animateRunnable (state 1), not on any other end of the set.
                            if (floatingToast.animationState == 1) {
                                floatingToast.animationState = 2;
                                floatingToast.permissionSwitch.setChecked(true);
                                floatingToast.handler.postDelayed(floatingToast.hideRunnable, 1000);
                            }
                        }
                    });
                    floatingToast.animatorSet.setDuration(800);
                    FloatingToast.instance = floatingToast;
                }
                toast = FloatingToast.instance;
                skipToastAnimation = false;
            } else {
                skipToastAnimation = true;
            }
        } else {
            skipToastAnimation = true;
        }

        // The adapter receives the activity through a WeakReference, the skip flag and the toast,
        // which is null when skipped.
        adapter = new BadgeAppsAdapter(this, false, badgeApps);
        adapter.activityRef = new WeakReference<>(this);
        adapter.skipToastAnimation = skipToastAnimation;
        adapter.floatingToast = toast;
        recyclerView.setAdapter(adapter);

        // When PermissionConfig.enabled is true, a permission dialog is shown once. The flag is
        // cleared right after show(), whichever button is pressed, even if none is.
        if (PermissionConfig.enabled) {
            boolean firstRequest = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_first_request_permission", true);
            if (firstRequest) {
                AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(this, R.style.CompatDarkDialogTheme);
                dialogBuilder.setTitle(R.string.compat_miui_toast_permission_title);
                dialogBuilder.setMessage(R.string.compat_miui_toast_permission_message);
                dialogBuilder.setPositiveButton(R.string.compat_miui_toast_permission_ok, (dialog, which) -> {
                    // Like MiuiUtil, sends MIUI users to the app's details page for a permission.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                    try {
                        startActivity(intent);
                    } catch (Exception ignored) {
                    }
                });
                // The negative button only closes the dialog.
                dialogBuilder.setNegativeButton(2131951848, (dialog, which) -> dialog.cancel());
                dialogBuilder.show();
                PrefHelper.getInstance(this).putBoolean(PrefHelper.getPrefName(this), "pref_first_request_permission", false);
            }
        }
    }


    @Override
    public final void onResume() {
        super.onResume();
        // The toast is updated on every resume. Without notification access,
        // pref_first_enable_permission is set back to true so the next grant is handled again.
        // With access and the flag still true, the flag is cleared, a broadcast tells the launcher
        // to register its notification listener, and the list is refreshed. So revoking access and
        // granting it again runs the broadcast and the refresh once more.
        if (toast != null) {
            toast.update();
        }
        if (!NotifyPref.hasNotificationAccess(context)) {
            if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_first_enable_permission", true)) {
                PrefHelper.getInstance(context).putBoolean(PrefHelper.getPrefName(context), "pref_first_enable_permission", true);
            }
            return;
        }
        if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_first_enable_permission", true)) {
            return;
        } else {
            PrefHelper.getInstance(context).putBoolean(PrefHelper.getPrefName(context), "pref_first_enable_permission", false);
            Intent mLogRecordIntent = new Intent("com.calvofen.launcher.action_register_notification_listener");
            mLogRecordIntent.setPackage("com.calvofen.launcher");
            sendBroadcast(mLogRecordIntent);
            refreshBadgeApps();
            adapter.refresh();
            return;
        }
    }
}
