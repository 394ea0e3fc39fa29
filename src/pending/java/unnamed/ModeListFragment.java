/*
 * Lists four power modes in a RecyclerView: three fixed presets and a custom mode. The custom
 * mode's settings come from the live system state on the first visit and from the "battery_pref"
 * preferences after that. loadModes rebuilds the whole list, hands it and the selected id to the
 * adapter, and redraws; it runs on every resume and whenever the receiver gets
 * "apply_mode_broadcast". onCreateView must run first, because it creates the adapter loadModes
 * writes into and registers the receiver that onDestroyView removes. The first-visit flag, custom
 * name, saved custom settings and selected id all live in that one preferences file.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.text.TextUtils;
import android.bluetooth.BluetoothManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ModeListFragment extends Fragment {
    public RecyclerView modeList;
    /**
     * Created in onCreateView and dereferenced in loadModes, so loadModes must not run before the
     * view exists; onResume and the receiver both come after that point.
     */
    public ModeAdapter modeAdapter;
    /**
     * Replaced by a fresh list on every loadModes call and handed to the adapter as its items, so
     * this field and the adapter share one list object.
     */
    public ArrayList modes;
    public boolean isInitialized = false;

    /**
     * Registered in onCreateView and unregistered in onDestroyView, so it is active once per view.
     */
    // merged SwitchingReceiver kind 7
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only this action reloads the modes and shows the toast; other actions do nothing.
            if (TextUtils.equals(intent.getAction(), "apply_mode_broadcast")) {
                loadModes();
                // The toast text is the extra's mode name, a space and a string resource; a
                // missing extra appends the text "null".
                ToastUtil.makeText(context, (new StringBuilder()).append(intent.getStringExtra("extra_mode_name")).append(" ").append(context.getString(0x7f1303b4)).toString()).show();
            }
        }
    };

    /**
     * Rebuilds all four modes from scratch on each call, in the order performance, balanced, power
     * saving, custom. It then sets the adapter's items and selection and refreshes the adapter
     * once.
     */
    public final void loadModes() {
        SharedPreferences sharedPreferences = this.getActivity().getSharedPreferences("battery_pref", 0);
        boolean isFirstEnter = false;
        try {
            // Defaults to true when the key is absent. If the stored value has another type, the
            // read throws, the key is removed and isFirstEnter stays false, so the saved-settings
            // branch runs instead of sampling the system.
            isFirstEnter = sharedPreferences.getBoolean("is_first_enter_mode", true);
        } catch (Exception e) {
            sharedPreferences.edit().remove("is_first_enter_mode").commit();
        }

        ModeAdapter adapter = this.modeAdapter;
        Context context = this.getActivity();
        this.modes = new ArrayList();
        // Mode ids are the fixed negatives -1001 to -1004; -1004 is the custom mode, which is also
        // the default selection below.
        ModeItem performanceItem = new ModeItem(context.getString(R.string.mode_performance_title), -1001, R.drawable.mode_perfomance_icon, context.getString(R.string.mode_performance_description));
        ModeSettings performanceSettings = new ModeSettings();
        // Preset levels use the same fields the custom branch fills, where brightness runs from 1
        // to 6 and timeout from 1 to 7.
        performanceSettings.brightness = 2;
        performanceSettings.timeout = 1;
        performanceSettings.vibrate = false;
        performanceSettings.wifi = false;
        performanceSettings.bluetooth = false;
        performanceSettings.sync = false;
        performanceSettings.haptic = false;
        performanceItem.settings = performanceSettings;
        this.modes.add(performanceItem);
        ModeItem balancedItem = new ModeItem(context.getString(R.string.mode_balanced_title), -1002, R.drawable.mode_balanced_icon, context.getString(R.string.mode_balanced_description));
        ModeSettings balancedSettings = new ModeSettings();
        balancedSettings.brightness = 1;
        balancedSettings.timeout = 2;
        balancedSettings.vibrate = true;
        balancedSettings.wifi = false;
        balancedSettings.bluetooth = false;
        balancedSettings.sync = false;
        balancedSettings.haptic = false;
        balancedItem.settings = balancedSettings;
        this.modes.add(balancedItem);
        ModeItem powersavingItem = new ModeItem(context.getString(R.string.mode_powersaving_title), -1003, R.drawable.mode_powersaving_icon, context.getString(R.string.mode_powersaving_description));
        ModeSettings powersavingSettings = new ModeSettings();
        powersavingSettings.brightness = 3;
        powersavingSettings.timeout = 1;
        powersavingSettings.vibrate = false;
        powersavingSettings.wifi = false;
        powersavingSettings.bluetooth = false;
        powersavingSettings.sync = false;
        powersavingSettings.haptic = false;
        powersavingItem.settings = powersavingSettings;
        this.modes.add(powersavingItem);
        ArrayList arrayList = this.modes;
        Context context2 = context;
        // Same "battery_pref" file as above, opened through the same activity context.
        SharedPreferences sharedPreferences2 = context.getSharedPreferences("battery_pref", 0);

        // On the first visit the custom entry takes the localized default title; after that it
        // takes the saved "custom_mode_name", or "My mode" when none is stored.
        ModeItem customItem = new ModeItem(isFirstEnter ? context.getString(R.string.mode_custom_title) : sharedPreferences2.getString("custom_mode_name", "My mode"), -1004, R.drawable.mode_custom_icon, context.getString(R.string.mode_custom_description));

        ModeSettings modeSettings;
        if (isFirstEnter) {
            // First visit: seed the custom mode from the current system state
            modeSettings = new ModeSettings();
            // Stays -1 if the read fails; -1 is not 1, so a failed read is treated like manual
            // brightness.
            int sysBrightnessMode = -1;
            int brightnessPercent = 0;

            try {
                sysBrightnessMode = Settings.System.getInt(context2.getContentResolver(), "screen_brightness_mode");
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // Level 1 is kept only for automatic brightness; the manual branch always overwrites
            // it.
            int screenBrightness = 1;
            int systemBrightness = 0;

            // Automatic brightness maps to level 1, otherwise the level follows the brightness percentage
            if (sysBrightnessMode != 1) {

                try {
                    systemBrightness = Settings.System.getInt(context.getContentResolver(), "screen_brightness");
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                // Integer scaling of the 0–255 setting to a percentage. Examples: 255 gives 100
                // and level 6; 178 gives 69 and level 4; 30 gives 11 and level 3; 20 gives 7 and
                // level 2. A failed read leaves 0, which gives level 2.
                brightnessPercent = (systemBrightness * 100) / 255;
                screenBrightness = 2;
                if (brightnessPercent == 100) {
                    screenBrightness = 6;
                } else if (brightnessPercent < 100 && brightnessPercent >= 70) {
                    screenBrightness = 5;
                } else if (brightnessPercent < 70 && brightnessPercent >= 20) {
                    screenBrightness = 4;
                } else if (brightnessPercent >= 20 || brightnessPercent < 10) {
                    screenBrightness = 2;
                } else {
                    screenBrightness = 3;
                }
            }
            modeSettings.brightness = screenBrightness;

            // Stays 0 if the read fails; 0 matches no listed timeout and so yields level 2.
            long systemTimeout = 0;

            try {
                systemTimeout = Settings.System.getInt(context2.getContentResolver(), "screen_off_timeout");
            } catch (Exception e3) {
                e3.printStackTrace();
            }

            // Milliseconds map to levels: 15000 → 1, 30000 → 2, 60000 → 3, 120000 → 4, 300000 → 5,
            // 600000 → 6, 1800000 → 7. Any other value, such as 45000, keeps level 2.
            int timeoutSetting = 2;

            if (systemTimeout == 15000) {
                timeoutSetting = 1;
            } else if (systemTimeout != 30000) {
                if (systemTimeout == 60000) {
                    timeoutSetting = 3;
                } else if (systemTimeout == 120000) {
                    timeoutSetting = 4;
                } else if (systemTimeout == 300000) {
                    timeoutSetting = 5;
                } else if (systemTimeout == 600000) {
                    timeoutSetting = 6;
                } else if (systemTimeout == 1800000) {
                    timeoutSetting = 7;
                }
            }
            modeSettings.timeout = timeoutSetting;
            // Ringer mode 1 is AudioManager's vibrate mode, so only vibrate-only ringing counts as
            // vibrate on.
            modeSettings.vibrate = ((AudioManager) context2.getSystemService("audio")).getRingerMode() == 1;
            WifiManager wifiManager = (WifiManager) context2.getSystemService("wifi");
            // A null WifiManager counts as Wi-Fi off.
            modeSettings.wifi = wifiManager != null ? wifiManager.isWifiEnabled() : false;

            boolean isOn = false;
            // A missing adapter, or any exception from isEnabled, leaves Bluetooth recorded as
            // off.
            BluetoothAdapter adapter1 = ((BluetoothManager) context2.getSystemService("bluetooth")).getAdapter();
            if (adapter1 != null) {

                try {
                    isOn = adapter1.isEnabled();
                } catch (Exception e) {
                }
            }
            modeSettings.bluetooth = isOn;
            modeSettings.sync = ContentResolver.getMasterSyncAutomatically();

            // A missing or unreadable setting throws and records haptic feedback as off; the true
            // default is always replaced, either by the read or by false.
            boolean isHapticOn = true;
            try {
                isHapticOn = Settings.System.getInt(context2.getContentResolver(), "haptic_feedback_enabled") != 0;
            } catch (Exception e) {
                e.printStackTrace();
                isHapticOn = false;
            }

            modeSettings.haptic = isHapticOn;
            // The sampled settings go to AndroidCompatHelper.saveSystemSettings with these
            // preferences before the first-visit flag is cleared.
            AndroidCompatHelper.saveSystemSettings(modeSettings, sharedPreferences2);

            // Clearing the flag sends every later load to the else branch. The custom mode is also
            // stored as the selection, so the selected_mode_id read below returns -1004 on this
            // first visit.
            sharedPreferences2.edit().putBoolean("is_first_enter_mode", false).commit();
            sharedPreferences2.edit().putInt("selected_mode_id", -1004).commit();
        } else {
            modeSettings = new ModeSettings();
            // -1 stands for no saved value. Saved values map 5 → 2, 10 → 3, 50 → 4, 80 → 5 and 100
            // → 6; anything else, -1 included, gives level 1.
            int savedBrightness = -1;
            try {
                savedBrightness = sharedPreferences2.getInt("screen_brightness", -1);
            } catch (Exception e4) {
                sharedPreferences2.edit().remove("screen_brightness").commit();
            }
            int brightnessSetting = 1;
            if (savedBrightness == 5) {
                brightnessSetting = 2;
            } else if (savedBrightness == 10) {
                brightnessSetting = 3;
            } else if (savedBrightness == 50) {
                brightnessSetting = 4;
            } else if (savedBrightness == 80) {
                brightnessSetting = 5;
            } else if (savedBrightness == 100) {
                brightnessSetting = 6;
            } else if (savedBrightness != -1) {
                brightnessSetting = 1;
            }
            modeSettings.brightness = brightnessSetting;


            // A missing timeout defaults to 30000 ms, which maps to level 2; the mapping is the
            // same as in the first-visit branch.
            long timeout = sharedPreferences2.getLong("screen_timeout", 30000);
            int timeoutSetting2 = 2;
            if (timeout == 15000) {
                timeoutSetting2 = 1;
            } else if (timeout != 30000) {
                if (timeout == 60000) {
                    timeoutSetting2 = 3;
                } else if (timeout == 120000) {
                    timeoutSetting2 = 4;
                } else if (timeout == 300000) {
                    timeoutSetting2 = 5;
                } else if (timeout == 600000) {
                    timeoutSetting2 = 6;
                } else if (timeout == 1800000) {
                    timeoutSetting2 = 7;
                }
            }
            modeSettings.timeout = timeoutSetting2;

            // Each boolean below is read with a default of false; a value stored under another
            // type throws, is removed from the preferences and leaves the flag false.
            boolean isVibrate = false;

            try {
                isVibrate = sharedPreferences2.getBoolean("is_vibrate", false);
            } catch (Exception e4) {
                sharedPreferences2.edit().remove("is_vibrate").commit();
            }

            modeSettings.vibrate = isVibrate;

            boolean isWifiOn = false;

            try {
                isWifiOn = sharedPreferences2.getBoolean("is_wifi_on", false);
            } catch (Exception e4) {
                sharedPreferences2.edit().remove("is_wifi_on").commit();
            }
            modeSettings.wifi = isWifiOn;

            boolean isBluetoothOn = false;

            try {
                isBluetoothOn = sharedPreferences2.getBoolean("is_bluetooth_on", false);
            } catch (Exception e4) {
                sharedPreferences2.edit().remove("is_bluetooth_on").commit();
            }
            modeSettings.bluetooth = isBluetoothOn;

            boolean isSyncOn = false;

            try {
                isSyncOn = sharedPreferences2.getBoolean("is_sync_on", false);
            } catch (Exception e4) {
                sharedPreferences2.edit().remove("is_sync_on").commit();
            }

            modeSettings.sync = isSyncOn;

            boolean isHapticFeedbackOn = false;
            try {
                isHapticFeedbackOn = sharedPreferences2.getBoolean("is_haptic_feedback_on", false);
            } catch (Exception e4) {
                sharedPreferences2.edit().remove("is_haptic_feedback_on").commit();
            }
            modeSettings.haptic = isHapticFeedbackOn;
        }

        // Added last, so the custom mode is always the fourth entry.
        customItem.settings = modeSettings;
        arrayList.add(customItem);
        // The adapter gets the same list object as this.modes, not a copy.
        adapter.items = this.modes;
        ModeAdapter modeAdapter2 = this.modeAdapter;

        int selectedMode = -1004;

        try {
            // Read after the first-visit branch, so on that visit it returns the -1004 just
            // stored; a wrongly typed value is removed and the custom mode stays selected.
            selectedMode = sharedPreferences.getInt("selected_mode_id", -1004);
        } catch (Exception e4) {
            sharedPreferences.edit().remove("selected_mode_id").commit();
        }
        modeAdapter2.selectedId = selectedMode;
        // A single refresh after both items and selectedId are set, so the redraw sees the new
        // list and the new selection together.
        this.modeAdapter.notifyDataSetChanged();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment returns the root view and the framework
        // attaches it.
        View viewInflate = layoutInflater.inflate(R.layout.fragment_mode_list, viewGroup, false);
        this.modeList = (RecyclerView) viewInflate.findViewById(R.id.modeList);
        // No modes are loaded here; onResume fills the adapter through loadModes.
        this.modeAdapter = new ModeAdapter(this);
        this.modeList.setAdapter(this.modeAdapter);
        FragmentActivity activity = this.getActivity();
        // Listens for the same action string that onReceive checks.
        AndroidCompat.registerReceiverCompat(activity, this.receiver, new IntentFilter("apply_mode_broadcast"), null, 4);
        return viewInflate;
    }

    @Override
    public final void onDestroyView() {

        super.onDestroyView();
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; here any exception is printed instead of propagating, so view teardown
            // continues.
            this.getActivity().unregisterReceiver(this.receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made elsewhere to the saved custom settings or the
        // selection show up when the user returns.
        loadModes();
    }
}
