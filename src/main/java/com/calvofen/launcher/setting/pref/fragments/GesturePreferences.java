/*
 * Builds the gesture settings screen with nine gesture preferences, each given a click listener
 * from one of two listener classes in turn. Each summary shows the action chosen for that gesture.
 * setAllGuestureSummary reads a stored index per gesture, and setGuestureSummary turns it into
 * text from a string array, a notification-app entry or a shortcut name. Summaries are set in
 * onCreate and again in every onResume, so stored values changed while another screen was open
 * show when this one returns. When UIUtil.isPrimeUser returns false, seven gestures, all but the
 * two swipes, also go through SettingsActivity.setupPrimePreferenceClick.
 */
package com.calvofen.launcher.setting.pref.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.calvofen.launcher.gesture.AppChooserActivity;
import com.calvofen.launcher.setting.pref.SettingsActivity;
import com.calvofen.launcher.settings.SettingData;
import com.calvofen.launcher.util.UIUtil;

import java.net.URISyntaxException;

import androidx.preference.Preference.OnPreferenceChangeListener;

public class GesturePreferences extends SettingsFragment implements OnPreferenceChangeListener {

    /**
     * Each stays null when the preference resource has no entry with that key;
     * setAllGuestureSummary skips the null ones.
     */
    private Preference pref_guesture_desktop_double_tap;
    private Preference pref_guesture_pinch_in;
    private Preference pref_guesture_pinch_out;
    private Preference pref_guesture_swipe_down;
    private Preference pref_guesture_swipe_up;
    private Preference pref_guesture_two_fingers_down;
    private Preference pref_guesture_two_fingers_rotate_ccw;
    private Preference pref_guesture_two_fingers_rotate_cw;
    private Preference pref_guesture_two_fingers_up;

    /**
     * For each gesture found, reads its stored action index and sets the summary. If
     * setGuestureSummary throws, for example because the index lies outside the string array, the
     * call is repeated with index 0. The summary then falls back to the first array entry, so 0
     * must be a valid index of that array.
     */
    private void setAllGuestureSummary() {
        int iGetGuestureSwipeUp;
        // One shared array supplies the plain summaries for every gesture; indexes 6 and 7 are
        // handled specially in setGuestureSummary.
        String[] stringArray = getResources().getStringArray(2130903090);
        if (this.pref_guesture_swipe_down != null) {
            iGetGuestureSwipeUp = SettingData.getGuestureSwipeDown(getActivity());
            try {
                setGuestureSummary(getActivity(), iGetGuestureSwipeUp, "pref_guesture_swipe_down_string", this.pref_guesture_swipe_down, stringArray);
            } catch (Exception e) {
                setGuestureSummary(getActivity(), 0, "pref_guesture_swipe_down_string", this.pref_guesture_swipe_down, stringArray);
            }
        }
        if (this.pref_guesture_swipe_up != null) {
            iGetGuestureSwipeUp = SettingData.getGuestureSwipeUp(getActivity());
            try {
                setGuestureSummary(getActivity(), iGetGuestureSwipeUp, "pref_guesture_swipe_up_string", this.pref_guesture_swipe_up, stringArray);
            } catch (Exception e2) {
                setGuestureSummary(getActivity(), 0, "pref_guesture_swipe_up_string", this.pref_guesture_swipe_up, stringArray);
            }
        }
        if (this.pref_guesture_pinch_in != null) {
            iGetGuestureSwipeUp = SettingData.getGuesturePinchIn(getActivity());
            try {
                setGuestureSummary(getActivity(), iGetGuestureSwipeUp, "pref_guesture_pinch_in_string", this.pref_guesture_pinch_in, stringArray);
            } catch (Exception e3) {
                setGuestureSummary(getActivity(), 0, "pref_guesture_pinch_in_string", this.pref_guesture_pinch_in, stringArray);
            }
        }
        if (this.pref_guesture_pinch_out != null) {
            iGetGuestureSwipeUp = SettingData.getGuesturePinchOut(getActivity());
            try {
                setGuestureSummary(getActivity(), iGetGuestureSwipeUp, "pref_guesture_pinch_out_string", this.pref_guesture_pinch_out, stringArray);
            } catch (Exception e4) {
                setGuestureSummary(getActivity(), 0, "pref_guesture_pinch_out_string", this.pref_guesture_pinch_out, stringArray);
            }
        }
        if (this.pref_guesture_desktop_double_tap != null) {
            FragmentActivity activity = getActivity();
            String themeFilePath = SettingData.THEME_FILE_PATH;
            // Double tap is read straight from the default SharedPreferences as a string, with
            // default "0", so an unset value gives index 0. parseInt runs outside the try, so the
            // stored string must be a decimal integer.
            iGetGuestureSwipeUp = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(activity).getString("pref_guesture_desktop_double_tap", "0"));
            // Unlike the other gestures, a failure here leaves the previous summary in place
            // instead of retrying with 0.
            try {
                setGuestureSummary(getActivity(), iGetGuestureSwipeUp, "pref_guesture_desktop_double_tap_string", this.pref_guesture_desktop_double_tap, stringArray);
            } catch (Exception e5) {
            }
        }
        if (this.pref_guesture_two_fingers_up != null) {
            iGetGuestureSwipeUp = SettingData.getGuestureTwoFingersUp(getActivity());
            try {
                setGuestureSummary(getActivity(), iGetGuestureSwipeUp, "pref_guesture_two_fingers_up_string", this.pref_guesture_two_fingers_up, stringArray);
            } catch (Exception e6) {
                setGuestureSummary(getActivity(), 0, "pref_guesture_two_fingers_up_string", this.pref_guesture_two_fingers_up, stringArray);
            }
        }
        if (this.pref_guesture_two_fingers_down != null) {
            iGetGuestureSwipeUp = SettingData.getGuestureTwoFingersDown(getActivity());
            try {
                setGuestureSummary(getActivity(), iGetGuestureSwipeUp, "pref_guesture_two_fingers_down_string", this.pref_guesture_two_fingers_down, stringArray);
            } catch (Exception e7) {
                setGuestureSummary(getActivity(), 0, "pref_guesture_two_fingers_down_string", this.pref_guesture_two_fingers_down, stringArray);
            }
        }
        if (this.pref_guesture_two_fingers_rotate_ccw != null) {
            iGetGuestureSwipeUp = SettingData.getGuestureTwoFingersRotateCCW(getActivity());
            try {
                setGuestureSummary(getActivity(), iGetGuestureSwipeUp, "pref_guesture_two_fingers_rotate_ccw_string", this.pref_guesture_two_fingers_rotate_ccw, stringArray);
            } catch (Exception e8) {
                setGuestureSummary(getActivity(), 0, "pref_guesture_two_fingers_rotate_ccw_string", this.pref_guesture_two_fingers_rotate_ccw, stringArray);
            }
        }
        if (this.pref_guesture_two_fingers_rotate_cw != null) {
            iGetGuestureSwipeUp = SettingData.getGuestureTwoFingersRotateCW(getActivity());
            try {
                setGuestureSummary(getActivity(), iGetGuestureSwipeUp, "pref_guesture_two_fingers_rotate_cw_string", this.pref_guesture_two_fingers_rotate_cw, stringArray);
            } catch (Exception e9) {
                setGuestureSummary(getActivity(), 0, "pref_guesture_two_fingers_rotate_cw_string", this.pref_guesture_two_fingers_rotate_cw, stringArray);
            }
        }
    }

    /**
     * Turns a stored action index into the preference summary. Index 6 looks up a
     * semicolon-separated notification-app entry under prefString and shows its third field. Index
     * 7 parses the shortcut intent stored under the preference's own key and shows its
     * "shortcut_extra_name" extra. Any other index goes directly into resources; an out-of-range
     * index throws there, and setAllGuestureSummary catches that and retries.
     */
    public static void setGuestureSummary(FragmentActivity fragmentActivity, int summaryIndex, String prefString, Preference preference, String[] resources) {
        String shortcutName;
        if (summaryIndex != 6) {
            if (summaryIndex != 7) {
                preference.setSummary(resources[summaryIndex]);
                return;
            }
            String shortcutIntent = SettingData.getShortcutIntent(fragmentActivity, preference.getKey());
            try {
                // A missing extra and an unparsable URI both fall back to resources[7], so that
                // fallback needs the array to have at least eight entries.
                shortcutName = Intent.parseUri(shortcutIntent, 0).getStringExtra("shortcut_extra_name");
                if (shortcutName == null) {
                    shortcutName = resources[summaryIndex];
                }
            } catch (URISyntaxException e) {
                shortcutName = resources[summaryIndex];
            }
            preference.setSummary(shortcutName);
            return;
        }
        // Example: a stored value "x;y;Label" splits into three parts, and the summary becomes
        // "Label". With no stored value, or fewer than three parts, the summary stays unchanged
        // because the index error is swallowed. Unlike index 7, this lookup uses prefString, which
        // setAllGuestureSummary passes with the "_string" suffix, not the preference's key.
        String notificationAppPkg = SettingData.getNotificationAppsPkg(fragmentActivity, prefString);
        String[] split = notificationAppPkg == null ? null : notificationAppPkg.split(";");
        if (split != null) {
            try {
                preference.setSummary(split[2]);
            } catch (Exception e2) {
            }
        }
    }

    /**
     * Starts AppChooserActivity with an explicit intent and passes the clicked preference's key as
     * the "preference_key" extra; a preference with no key starts it without the extra. No result
     * is awaited; onResume re-reads the summaries when this screen comes back.
     */
    public static void showAppChooserAcivity(FragmentActivity fragmentActivity, Preference preference) {
        String key = preference.getKey();
        int mode = AppChooserActivity.sMode;
        Intent intent = new Intent(fragmentActivity, AppChooserActivity.class);
        if (key != null) {
            intent.putExtra("preference_key", key);
        }
        fragmentActivity.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Every findPreference below needs this resource loaded first. A key missing from it
        // yields null, and that gesture gets no listener.
        addPreferencesFromResource(2132148283);
        pref_guesture_swipe_down = findPreference("pref_guesture_swipe_down");
        if (pref_guesture_swipe_down != null) {
            // GesturePreferences$AppChooserClickListener and GesturePreferences$AlternateAppChooserClickListener take turns with rising modes. Every
            // mode opens the same chooser.
            pref_guesture_swipe_down.setOnPreferenceClickListener(new GesturePreferences$AppChooserClickListener(this, 0));
        }
        pref_guesture_swipe_up = findPreference("pref_guesture_swipe_up");
        if (pref_guesture_swipe_up != null) {
            // Modes run from 0 to 4 for GesturePreferences$AppChooserClickListener and from 0 to 3
            // for the alternate class. Neighbouring gestures share a mode number but not a class.
            pref_guesture_swipe_up.setOnPreferenceClickListener(new GesturePreferences$AlternateAppChooserClickListener(this, 0));
        }
        pref_guesture_pinch_in = findPreference("pref_guesture_pinch_in");
        if (pref_guesture_pinch_in != null) {
            pref_guesture_pinch_in.setOnPreferenceClickListener(new GesturePreferences$AppChooserClickListener(this, 1));
        }
        pref_guesture_pinch_out = findPreference("pref_guesture_pinch_out");
        if (pref_guesture_pinch_out != null) {
            pref_guesture_pinch_out.setOnPreferenceClickListener(new GesturePreferences$AlternateAppChooserClickListener(this, 1));
        }
        pref_guesture_desktop_double_tap = findPreference("pref_guesture_desktop_double_tap");
        if (pref_guesture_desktop_double_tap != null) {
            pref_guesture_desktop_double_tap.setOnPreferenceClickListener(new GesturePreferences$AppChooserClickListener(this, 2));
        }
        pref_guesture_two_fingers_up = findPreference("pref_guesture_two_fingers_up");
        if (pref_guesture_two_fingers_up != null) {
            pref_guesture_two_fingers_up.setOnPreferenceClickListener(new GesturePreferences$AlternateAppChooserClickListener(this, 2));
        }
        pref_guesture_two_fingers_down = findPreference("pref_guesture_two_fingers_down");
        if (pref_guesture_two_fingers_down != null) {
            pref_guesture_two_fingers_down.setOnPreferenceClickListener(new GesturePreferences$AppChooserClickListener(this, 3));
        }
        pref_guesture_two_fingers_rotate_ccw = findPreference("pref_guesture_two_fingers_rotate_ccw");
        if (pref_guesture_two_fingers_rotate_ccw != null) {
            pref_guesture_two_fingers_rotate_ccw.setOnPreferenceClickListener(new GesturePreferences$AlternateAppChooserClickListener(this, 3));
        }
        pref_guesture_two_fingers_rotate_cw = findPreference("pref_guesture_two_fingers_rotate_cw");
        if (pref_guesture_two_fingers_rotate_cw != null) {
            pref_guesture_two_fingers_rotate_cw.setOnPreferenceClickListener(new GesturePreferences$AppChooserClickListener(this, 4));
        }


        // Runs only after every field has been looked up, because setAllGuestureSummary reads the
        // fields and skips those still null.
        setAllGuestureSummary();
        FragmentActivity act = getActivity();
        // Applied only when an activity is attached and UIUtil.isPrimeUser returns false; swipe
        // down and swipe up are left out. The fields are passed as they are, including any that
        // findPreference left null.
        if (act != null && !UIUtil.isPrimeUser(act)) {
            SettingsActivity.setupPrimePreferenceClick(act, pref_guesture_pinch_in);
            SettingsActivity.setupPrimePreferenceClick(act, pref_guesture_pinch_out);
            SettingsActivity.setupPrimePreferenceClick(act, pref_guesture_desktop_double_tap);
            SettingsActivity.setupPrimePreferenceClick(act, pref_guesture_two_fingers_up);
            SettingsActivity.setupPrimePreferenceClick(act, pref_guesture_two_fingers_down);
            SettingsActivity.setupPrimePreferenceClick(act, pref_guesture_two_fingers_rotate_ccw);
            SettingsActivity.setupPrimePreferenceClick(act, pref_guesture_two_fingers_rotate_cw);

        }
    }

    /**
     * A false return makes androidx.preference reject the new value, so nothing is persisted
     * through this handler.
     */
    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        return false;
    }

    @Override
    public final void onResume() {
        // Re-reading here picks up values changed while another activity, such as
        // AppChooserActivity, was in front.
        super.onResume();
        setAllGuestureSummary();
    }
}
