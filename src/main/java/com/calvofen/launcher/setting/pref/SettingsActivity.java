/*
 * Hosts the launcher's preference screens in one activity: onCreate picks a starting fragment from
 * the "fragment_title" extra, and later screens replace it in R.id.setting_container under the
 * shared tag "SETTINGS_FRAGMENT". The back-stack listener, the home button handler and
 * onActivityResult all look up that tag. Sub-screens opened through onPreferenceStartFragment or
 * request code 1102 go on the back stack, so onBackPressed pops them before it closes the
 * activity. Static helpers launch the activity, gate preferences behind the prime offer for
 * non-prime users, and check, with a cached answer, whether the named package resolves as the home
 * app. Activity and permission results update notification-counter checkboxes and the system
 * 12/24-hour setting.
 */
package com.calvofen.launcher.setting.pref;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.activity.BackEventCompat;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.DialogPreference;
import androidx.preference.Preference;

import com.calvofen.launcher.Launcher;
import com.calvofen.launcher.R;
import com.calvofen.launcher.ToolBarActivity;
import com.calvofen.launcher.ad.billing.PrimeController;
import com.calvofen.launcher.prime.PrimeActivityShow;
import com.calvofen.launcher.setting.pref.fragments.CommonSecurityAndPrivacyPreferences;
import com.calvofen.launcher.setting.pref.fragments.DrawerPreferences;
import com.calvofen.launcher.setting.pref.fragments.GesturePreferences;
import com.calvofen.launcher.setting.pref.fragments.NotificationCounterPreferences;
import com.calvofen.launcher.setting.pref.fragments.SettingsFragment;
import com.calvofen.launcher.setting.pref.fragments.TopLevelPreferences;
import com.calvofen.launcher.settings.SettingData;
import com.calvofen.launcher.util.UIUtil;
import com.ironsource.mediationsdk.IronSource;
import com.midelor.prefs.PrefHelper;
import com.midelor.util.ThreadPoolUtils;
import com.extra.preferencelib.fragments.BasePreferenceFragment;
import com.zx.LB;

import me.jessyan.autosize.internal.CancelAdapt;

import unnamed.IronSourceHelper;
import unnamed.NavigationOnClickListener;

public class SettingsActivity extends ToolBarActivity implements NavigationOnClickListener, CancelAdapt {

    public static final int NO_FLAG = 0;

    /**
     * Fragment chosen in onCreate; onResume and onOptionsItemSelected test its type even after
     * other fragments have replaced it in the container.
     */
    SettingsFragment topLevelPreferences = null;

    /**
     * Set from the "fragment_title" extra and may become null when the extra is absent, which the
     * TextUtils.equals comparisons accept.
     */
    private String mFragmentTitle = "";

    /**
     * Cached answer of the last isDefaultLauncher lookup, meaningful only once ISCHECK is
     * positive.
     */
    private static boolean DEFAULT_LAUNCHER = false;

    /**
     * Starts at -1, meaning no lookup yet; every completed lookup sets it to 1, after which calls
     * with check false return DEFAULT_LAUNCHER without querying the package manager.
     */
    private static int ISCHECK = -1;

    /**
     * Toolbar navigation goes through onBackPressed so that it pops sub-screens first.
     */
    @Override
    public final void navigationOnClick() {
        onBackPressed();
    }

    /**
     * Resolves the activity that handles the HOME intent and reports whether it belongs to the
     * package compared below. check true forces a fresh lookup, while check false reuses the cache
     * after the first lookup. Example: a first call with check false still queries because ISCHECK
     * is -1, and later check-false calls return the stored answer. Every exit path updates both
     * static fields.
     */
    public static boolean isDefaultLauncher(Context context, boolean check) {
        if (ISCHECK > 0 && !check) {
            return DEFAULT_LAUNCHER;
        }
        // Locks on the Launcher class so that the refresh onCreate starts on a pool thread and any
        // concurrent call do not interleave their writes to the two static fields.
        synchronized (Launcher.class) {
            final Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            android.content.pm.ResolveInfo res = null;
            try {
                res = context.getPackageManager().resolveActivity(intent, 0);
            } catch (RuntimeException e) {
                DEFAULT_LAUNCHER = false;
                ISCHECK = 1;
                return false;
            }
            if (res.activityInfo == null) {
                DEFAULT_LAUNCHER = false;
                ISCHECK = 1;
                return false;
            } else if (TextUtils.equals("com.calvofen.launcher", res.activityInfo.packageName)) {
                DEFAULT_LAUNCHER = true;
                ISCHECK = 1;
                return true;
            } else {
                DEFAULT_LAUNCHER = false;
                ISCHECK = 1;
                return false;
            }
        }
    }

    /**
     * For non-prime users, swaps in the prime layout and intercepts the preference so that using
     * it first offers the prime rate dialog. Prime users and a null preference leave it untouched.
     * The interception acts only when the context is a SettingsActivity, because the dialog call
     * casts it to Activity.
     */
    public static void setupPrimePreferenceClick(final Context context, Preference preference) {
        if (UIUtil.isPrimeUser(context)) {
            return;
        }
        if (preference == null) {
            return;
        }
        preference.setLayoutResource(R.layout.view_prime_preference_layout);
        // Checkbox and dialog preferences change a value, so they are gated through the change
        // listener; any other preference is gated through its click listener.
        final boolean isAdvancedPreference = preference instanceof CheckBoxPreference
                || preference instanceof DialogPreference;
        if (isAdvancedPreference || preference instanceof CheckBoxPreference) {
            preference.setSummary(R.string.label_prime);
            preference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    if (context instanceof SettingsActivity) {
                        if (!UIUtil.isPrimeUser(context)) {
                            // Returning false vetoes the value change while the dialog is shown;
                            // if no dialog appears, the change goes through.
                            boolean showPrimeRateDialog = PrimeController.showPrimeRateDialog((Activity) context, false);
                            if (showPrimeRateDialog) {
                                return false;
                            }
                        }
                    }
                    return true;
                }
            });
        } else {
            // Keeps the existing click listener so that the wrapper can still delegate to it when
            // no prime dialog is shown.
            final Preference.OnPreferenceClickListener onPreferenceClickListener = preference.getOnPreferenceClickListener();
            preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    if (context instanceof SettingsActivity) {
                        // When the dialog is shown, the click is consumed and the original
                        // listener is not called.
                        if (maybeShowPrime()) {
                            return true;
                        }
                    }
                    if (onPreferenceClickListener != null) {
                        return onPreferenceClickListener.onPreferenceClick(preference);
                    }
                    return false;
                }

                private boolean maybeShowPrime() {
                    return PrimeController.showPrimeRateDialog((Activity) context, false);
                }
            });
        }
    }

    /**
     * Passes a non-empty title through the "fragment_title" extra, which onCreate uses to choose
     * the first screen.
     */
    public static void startActivity(Context context, String title) {
        Intent intent = new Intent(context, SettingsActivity.class);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("fragment_title", title);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // Starting from a context that is not an activity throws without
            // FLAG_ACTIVITY_NEW_TASK, so the retry adds it; a second failure is dropped silently.
            try {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e1) {
            }
        }
    }

    @Override
    public final void onActivityResult(int reqeustCode, int resultCode, Intent data) {
        super.onActivityResult(reqeustCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (reqeustCode != 1) {
                if (reqeustCode != 2) {
                    switch (reqeustCode) {
                        case 1102:
                            Bundle args = new Bundle();
                            String fragmentClassName = CommonSecurityAndPrivacyPreferences.class.getName();
                            // Built through the fragment factory with an empty argument bundle,
                            // then pushed on the back stack under the shared tag, so Back returns
                            // to the previous screen and the title listener finds it.
                            Fragment fragmentL = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), fragmentClassName);
                            fragmentL.setArguments(args);
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            transaction.replace(R.id.setting_container, fragmentL, "SETTINGS_FRAGMENT");
                            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                            transaction.addToBackStack(null);
                            transaction.commit();
                            break;
                        case 68:
                            if (data != null) {
                                String packageName = data.getStringExtra("intent_key_apps");
                                try {
                                    String themeFilePath = SettingData.THEME_FILE_PATH;
                                    // getStringExtra yields null when "intent_key_apps" is
                                    // missing, and that null is passed on as the stored package.
                                    PrefHelper.getInstance(this).putString(PrefHelper.getPrefName(this), "pref_common_select_application", packageName);
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                            }
                            NotificationCounterPreferences.mMissedCallCount.setChecked(false);
                            break;
                    }
                } else {
                    NotificationCounterPreferences.mUnreadSMSCount.setChecked(false);
                }
            } else {
                NotificationCounterPreferences.mMissedCallCount.setChecked(false);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStackImmediate();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Empty body with no super call, so nothing, fragment state included, is written to outState;
     * onCreate ignores savedInstanceState and always adds a fresh starting fragment.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        LB.ll(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_toolbar);

        Intent intent = getIntent();
        if (null != intent) {
            mFragmentTitle = intent.getStringExtra("fragment_title");
        }
        // "Draw", "Security" and "gesture" pick their dedicated screens; anything else, including
        // a missing extra, gets the top-level list.
        if (TextUtils.equals(mFragmentTitle, "Draw")) {
            topLevelPreferences = new DrawerPreferences();
        } else if (TextUtils.equals(mFragmentTitle, "Security")) {
            topLevelPreferences = new CommonSecurityAndPrivacyPreferences();
        } else if (TextUtils.equals(mFragmentTitle, "gesture")) {
            topLevelPreferences = new GesturePreferences();
        } else {
            topLevelPreferences = new TopLevelPreferences();
        }
        // Added without a back-stack entry, so Back on this first screen closes the activity.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.setting_container, topLevelPreferences, "SETTINGS_FRAGMENT")
                .commit();

        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChangeStarted(@NonNull Fragment fragment, boolean pop) {
            }

            // Called by fragment 1.7 and later; 1.6 has no such callback.
            public void onBackStackChangeProgressed(@NonNull BackEventCompat backEvent) {
            }

            // Called by fragment 1.7 and later; 1.6 has no such callback.
            public void onBackStackChangeCancelled() {
            }

            @Override
            public void onBackStackChangeCommitted(@NonNull Fragment fragment, boolean pop) {
            }

            @Override
            public void onBackStackChanged() {
                // After every push or pop, reads the fragment that now holds the shared tag and
                // copies its title to the toolbar; each fragment placed under that tag must be a
                // BasePreferenceFragment for this cast to succeed.
                BasePreferenceFragment basePreferenceFragment = (BasePreferenceFragment) getSupportFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT");
                if (basePreferenceFragment != null) {
                    setActionBarTitle(basePreferenceFragment.getTitle());
                }
            }
        });
        UIUtil.isPrimeUser(this);
        // Non-prime users see the full prime screen at most once per
        // AlarmManager.INTERVAL_HALF_DAY (43,200,000 ms, twelve hours) and the premium dialog
        // otherwise; prime users always get the dialog. The stored time defaults to -1, so the
        // first visit always opens the prime screen. Example: if it was last shown 11 hours ago,
        // the dialog appears instead.
        if (!UIUtil.isPrimeUser(this)) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            long mLong = sharedPreferences.getLong("pref_setting_show_prime_times", -1);
            long currentTimeMillis = System.currentTimeMillis();

            if (currentTimeMillis - mLong > AlarmManager.INTERVAL_HALF_DAY) {
                // The timestamp is committed synchronously before the prime screen starts, so a
                // quick reopen falls into the dialog branch.
                sharedPreferences.edit().putLong("pref_setting_show_prime_times", currentTimeMillis).commit();

                PrimeActivityShow.start(this);
            } else {
                UIUtil.showPremiumDialog(this, findViewById(R.id.setting_container));
            }
        } else {
            UIUtil.showPremiumDialog(this, findViewById(R.id.setting_container));
        }
        // Refreshes the cached default-launcher answer off the main thread.
        ThreadPoolUtils.executeTask(() -> isDefaultLauncher(this, true));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // On an empty back stack, if the starting screen was a dedicated one (not opened as
        // "Common", not the drawer and not the top-level list), the first press swaps in the
        // top-level list instead of leaving. Example: opened with "Security", Home shows the
        // top-level list; a second press finds TopLevelPreferences under the tag and falls through
        // to onBackPressed.
        if (item.getItemId() == android.R.id.home) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            int backStackEntryCount = fragmentManager.getBackStackEntryCount();
            Fragment findFragmentByTag = fragmentManager.findFragmentByTag("SETTINGS_FRAGMENT");
            if (backStackEntryCount == 0 && !(findFragmentByTag instanceof TopLevelPreferences) && !TextUtils.equals("Common", mFragmentTitle) && !(topLevelPreferences instanceof DrawerPreferences) && !(topLevelPreferences instanceof TopLevelPreferences)) {
                TopLevelPreferences preferences = new TopLevelPreferences();

                // Replaced without a back-stack entry, so no back-stack change fires the listener;
                // the title is therefore set directly.
                fragmentManager.beginTransaction().replace(R.id.setting_container, preferences, "SETTINGS_FRAGMENT").commitAllowingStateLoss();
                setActionBarTitle(preferences.getTitle());
                return true;
            }
            // After the back handling, the method still continues to the superclass and returns
            // its result.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // IronSource pause and resume are paired with the activity lifecycle unless the helper
        // reports IronSource as disabled.
        if (IronSourceHelper.isIronSourceDisabled()) return;
        IronSource.onPause(this);
    }

    /**
     * Instantiates the fragment class named by the preference and passes it the preference's
     * extras plus its title under ":android:show_fragment_title". The new screen replaces the
     * current one under the shared tag and goes on the back stack, so Back or the toolbar returns
     * to the screen that launched it.
     */
    public final void onPreferenceStartFragment(Preference preference) {
        String str = preference.getFragment();
        Bundle extras = preference.getExtras();
        CharSequence charSequence = preference.getTitle();
        if (charSequence != null) {
            extras.putString(":android:show_fragment_title", charSequence.toString());
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        FragmentFactory f = fragmentManager.getFragmentFactory();
        Fragment fragmentInstance = f.instantiate(getClassLoader(), str);
        fragmentInstance.setArguments(extras);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.setting_container, fragmentInstance, "SETTINGS_FRAGMENT");
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public final void onRequestPermissionsResult(int reqCode, String[] permissions, int[] grantResults) {
        // Request code 0 with the permission granted toggles the system 12/24-hour setting: "12"
        // becomes "24", and any other value, null included, becomes "12". Writing system settings
        // needs write-settings access, so a failed write, a denial or any other request code opens
        // the system screen that grants it for this package, reusing reqCode.
        if (reqCode == 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            try {
                String currentTime = Settings.System.getString(getContentResolver(), Settings.System.TIME_12_24);
                if (TextUtils.equals(currentTime, "12")) {
                    Settings.System.putString(getContentResolver(), Settings.System.TIME_12_24, "24");
                } else {
                    Settings.System.putString(getContentResolver(), Settings.System.TIME_12_24, "12");
                }
            }catch (Exception e){
                try {
                    Intent grantIntent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    grantIntent.setData(Uri.parse("package:" + getPackageName()));
                    grantIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityForResult(grantIntent, reqCode);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        } else {
            try {
                Intent grantIntent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                grantIntent.setData(Uri.parse("package:" + getPackageName()));
                grantIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityForResult(grantIntent, reqCode);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        super.onRequestPermissionsResult(reqCode, permissions, grantResults);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The drawer screen gets a fixed toolbar title on every resume, replacing whatever the
        // back-stack listener set.
        if (topLevelPreferences instanceof DrawerPreferences){
            setActionBarTitle(getResources().getString(R.string.swipe_down_home_screen));
        }
        // Runs before the IronSource step, which may return early, so the rate check happens on
        // every resume.
        PrimeController.checkHasRate(this);
        if (IronSourceHelper.isIronSourceDisabled()) return;
        IronSource.onResume(this);
    }

    public final void setActionBarTitle(String title) {
        // Does nothing while the toolbar field inherited from ToolBarActivity is null.
        if (mToolbar != null) {
            mToolbar.setTitle(title);
        }
    }
}
