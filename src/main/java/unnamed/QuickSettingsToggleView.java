/*
 * A LinearLayout of quick toggles for Wi-Fi, data usage, ringer mode, screen brightness and a
 * "more" entry. The constructor inflates the layout, starts a background ToggleStateTask that
 * holds only a weak reference to the view, reads the current ringer mode and brightness, and
 * registers a ringer receiver, two brightness observers and one of two connectivity listeners.
 * Clicks step ringerState and brightnessState through index ranges; each index selects entries
 * from parallel icon, label and level arrays. setRingerState and setBrightnessLevel always update
 * the views and, when their flag is true, also change the ringer mode or the window brightness.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.midelor.util.NetworkUtil;
import com.midelor.util.ThreadPoolUtils;
import com.midelor.util.Utilities;

import java.lang.ref.WeakReference;

public final class QuickSettingsToggleView extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {

   /**
    * Null means clicks on the "more" entry do nothing.
    */
   public View.OnClickListener moreClickListener;
   /**
    * Index 0 to 3 into brightnessIconIds and brightnessLevels; 3 is the entry chosen for a
    * negative progress.
    */
   public int brightnessState;
   /**
    * Index 0 to 2 into ringerIconIds and ringerLabelIds: by the constructor's mapping 0 is silent,
    * 1 normal and 2 vibrate; -1 marks an unrecognised mode.
    */
   public int ringerState;
   public final int[] brightnessIconIds;
   /**
    * Window brightness per index on a 0 to 255 scale; the last entry, -1, gives a negative
    * screenBrightness, which the window takes as following the user's preference.
    */
   public final int[] brightnessLevels;
   public final int[] ringerIconIds;
   public final int[] ringerLabelIds;
   public final ShortcutReceiver ringerReceiver;
   public BrightnessObserver brightnessObserver;
   public final Context context;
   public final View rootView;
   public final LinearLayout wifiToggle;
   public final LinearLayout dataUsageLayout;
   public final LinearLayout ringerLayout;
   public final LinearLayout brightnessLayout;
   public final LinearLayout moreLayout;
   public final ImageView ringerIcon;
   public final ImageView brightnessIcon;
   public final TextView ringerText;
   public final TextView brightnessText;
   public final TextView dataText;
   /**
    * Exactly one of networkCallback and connectivityReceiver is created, chosen by
    * Utilities.featureFlagM in the constructor.
    */
   public NetworkListener networkCallback;
   public ShortcutReceiver connectivityReceiver;


   public QuickSettingsToggleView(Context context) {
      super(context);
      // Four entries, index-aligned with brightnessLevels.
      this.brightnessIconIds = new int[]{2131233911, 2131233912, 2131233910, 2131233909};
      this.brightnessLevels = new int[]{64, 128, 192, -1};
      // Three entries, index-aligned with ringerLabelIds.
      this.ringerIconIds = new int[]{2131233915, 2131233917, 2131233916};
      this.ringerLabelIds = new int[]{2131952988, 2131952989, 2131952990};
      this.ringerReceiver = new ShortcutReceiver(this, 0);
      // The observer gets a main-looper Handler, so its callbacks arrive on the thread that may
      // touch these views.
      this.brightnessObserver = new BrightnessObserver(this, new Handler(Looper.getMainLooper()));
      LayoutInflater inflater = LayoutInflater.from(context);
      this.context = context;
      this.rootView = inflater.inflate(2131559058, this);
      this.wifiToggle = (LinearLayout)this.rootView.findViewById(2131363679);
      this.dataUsageLayout = (LinearLayout)this.rootView.findViewById(2131363675);
      this.ringerLayout = (LinearLayout)this.rootView.findViewById(2131363678);
      this.brightnessLayout = (LinearLayout)this.rootView.findViewById(2131363676);
      this.moreLayout = (LinearLayout)this.rootView.findViewById(2131363677);
      this.ringerIcon = (ImageView)this.rootView.findViewById(2131363673);
      this.brightnessIcon = (ImageView)this.rootView.findViewById(2131363671);
      ImageView iconView = (ImageView)this.rootView.findViewById(2131363672);
      TextView titleView = (TextView)this.rootView.findViewById(2131363684);
      TextView summaryView = (TextView)this.rootView.findViewById(2131363680);
      this.ringerText = (TextView)this.rootView.findViewById(2131363683);
      this.brightnessText = (TextView)this.rootView.findViewById(2131363681);
      this.dataText = (TextView)this.rootView.findViewById(2131363682);
      ToggleStateTask stateTask = new ToggleStateTask();
      stateTask.wifiEnabled = false;
      stateTask.dataEnabled = false;
      // A weak reference lets the view be collected while the pooled task is still running.
      stateTask.viewRef = new WeakReference<>(this);
      stateTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
      this.dataUsageLayout.setSelected(true);
      this.wifiToggle.setSelected(true);

      try {
         int ringerMode = ((AudioManager)context.getApplicationContext().getSystemService("audio")).getRingerMode();
         // map the AudioManager ringer mode to the toggle index
         int state = -1;
         // Examples: mode 0 (silent) gives 0, mode 1 (vibrate) gives 2, mode 2 (normal) gives 1;
         // any other mode leaves -1, which setRingerState ignores.
         if(ringerMode != 0) {
            if(ringerMode != 1) {
               if(ringerMode == 2) {
                  state = 1;
               }
            } else {
               state = 2;
            }
         } else {
            state = 0;
         }

         this.ringerState = state;
         // false updates only the icon and text; the system ringer mode is not written back.
         this.setRingerState(state, false);
      } catch (Exception e) {
      }

      try {
         // setBrightnessStates also sends the brightness broadcast; any exception here leaves
         // brightnessState at 0 and the text unselected.
         this.setBrightnessStates(LauncherUtils.getScreenBrightness(context));
         this.brightnessText.setSelected(true);
      } catch (Exception e) {
      }

      this.dataText.setSelected(true);
      this.wifiToggle.setOnClickListener(this);
      this.ringerLayout.setOnClickListener(this);
      this.brightnessLayout.setOnClickListener(this);
      this.moreLayout.setOnClickListener(this);
      this.dataUsageLayout.setOnClickListener(this);
      this.wifiToggle.setOnLongClickListener(this);
      ContextCompat.registerReceiver(context, this.ringerReceiver, new IntentFilter("android.media.RINGER_MODE_CHANGED"), null, null, 2);
      // One observer watches both the brightness value and the brightness mode, including
      // descendant URIs.
      context.getContentResolver().registerContentObserver(Settings.System.getUriFor("screen_brightness"), true, this.brightnessObserver);
      context.getContentResolver().registerContentObserver(Settings.System.getUriFor("screen_brightness_mode"), true, this.brightnessObserver);
      // The flag picks the connectivity source: a NetworkUtil listener or a CONNECTIVITY_CHANGE
      // broadcast receiver.
      if(Utilities.featureFlagM) {
         NetworkUtil.init(context);
         this.networkCallback = new NetworkListener(this);
         NetworkUtil.addListener(this.networkCallback);
      } else {
         this.connectivityReceiver = new ShortcutReceiver(this, 1);
         ContextCompat.registerReceiver(context, this.connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"), null, null, 2);
      }
   }

   /**
    * Static forwarder to the private setBrightnessStates, so code outside this class can push a
    * new brightness progress.
    */
   public static void applyBrightness(QuickSettingsToggleView quickSettingsToggleView, int progress) {
      quickSettingsToggleView.setBrightnessStates(progress);
   }

   /**
    * Broadcasts the progress under an action prefixed with the package name, then buckets it:
    * negative gives 3, 0 to 96 gives 0, 97 to 160 gives 1, above 160 gives 2. For example 128
    * gives index 1. Only the icon changes, because setBrightnessLevel is called with false.
    */
   private void setBrightnessStates(int progress) {
      Intent intent = new Intent(this.getContext().getPackageName() + ".ACTION_TOUCHER_BY_UPDATA_BRIGHTNESS");
      intent.putExtra("extra_change_brightness_progress", progress);
      this.context.sendBroadcast(intent);
      if(progress < 0) {
         this.brightnessState = 3;
      } else if(progress <= 96) {
         this.brightnessState = 0;
      } else if(progress <= 160) {
         this.brightnessState = 1;
      } else if(progress > 160) {
         this.brightnessState = 2;
      }

      this.setBrightnessLevel(this.brightnessState, false);
   }

   /**
    * Inverse of the constructor's mapping: index 0 gives mode 0, 1 gives 2, 2 gives 1; any other
    * index passes -1 to LauncherUtils.setRingerMode.
    */
   private void setRingerSettingChange(int index) {
      int ringerMode;
      if(index != 0) {
         if(index != 1) {
            if(index == 2) {
               ringerMode = 1;
            } else {
               ringerMode = -1;
            }
         } else {
            ringerMode = 2;
         }
      } else {
         ringerMode = 0;
      }

      LauncherUtils.setRingerMode(ringerMode, this.context);
   }

   @Override
   public final void onClick(View view) {
      if(view == this.wifiToggle) {
         try {
            // The selection is read here, before the task is queued, and the background lambda
            // acts on that snapshot, asking for the opposite state.
            boolean selected = this.wifiToggle.isSelected();
            ThreadPoolUtils.executeTask(() -> {
               // The new Wi-Fi state is the opposite of the current one. From Android 10 apps can
               // no longer switch Wi-Fi themselves, so the Wi-Fi settings screen opens instead.
               if (Utilities.isAndroid10OrLater) {
                  Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  try {
                     context.startActivity(intent);
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
                  return;
               }
               WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
               wifiManager.setWifiEnabled(!selected);
            });
         } catch (Exception e) {
         }
      } else {
         if(view == this.ringerLayout) {
            // Wraps from the last index back to -1 so the pre-increment lands on 0: 2 goes to 0, 0
            // to 1; an unrecognised -1 also becomes 0.
            if(this.ringerState >= this.ringerIconIds.length - 1) {
               this.ringerState = -1;
            }

            this.setRingerState(++this.ringerState, true);
            return;
         }

         Context context = this.context;
         if(view == this.brightnessLayout) {
            boolean canWrite;
            // Outside an Activity canWrite stays false: no dialog appears and nothing changes.
            if(!(context instanceof Activity)) {
               canWrite = false;
            } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
               canWrite = Settings.System.canWrite(context);
               if(!canWrite) {
                  AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(context, 2132017976);
                  dialogBuilder.setTitle(2131952690);
                  dialogBuilder.setMessage(2131952978);
                  dialogBuilder.setPositiveButton(2131952216, new SettingsIntentListener(context, 1));
                  dialogBuilder.show();
               }
            } else {
               canWrite = true;
            }

            if(canWrite) {
               // Same wrap over four levels: 3 goes back to 0.
               if(this.brightnessState >= this.brightnessIconIds.length - 1) {
                  this.brightnessState = -1;
               }

               // true also applies the new level to the Activity window.
               this.setBrightnessLevel(++this.brightnessState, true);
               return;
            }
         } else if(view == this.dataUsageLayout) {
            Intent intent = new Intent();
            // One device brand on Android 7 or later gets its own traffic screen; every other
            // device gets the system data usage summary.
            if(Build.BRAND.equals("Xiaomi") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
               intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.networkassistant.ui.activity.TrafficSortedActivity"));
            } else {
               intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));
            }

            // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            if(!(context instanceof Activity)) {
               intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            // A missing activity or any other start failure is swallowed.
            try {
               context.startActivity(intent);
            } catch (Exception e) {
            }
         } else if(view == this.moreLayout) {
            View.OnClickListener listener = this.moreClickListener;
            if(listener != null) {
               listener.onClick(view);
            }
         }
      }
   }

   @Override
   public final boolean onLongClick(View view) {
      if(view == this.wifiToggle) {
         Context context = this.context;

         try {
            // Long press opens Wi-Fi settings directly; any failure is swallowed.
            Intent intent = new Intent("android.settings.WIFI_SETTINGS");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
         } catch (Exception e) {
         }
      }

      return false;
   }

   public void setMoreAction(View.OnClickListener onClickListener) {
      this.moreClickListener = onClickListener;
   }

   /**
    * Always sets the icon for the index, which must be 0 to 3 or the array access throws. Only
    * with canWriteSettings and an Activity context does it set that window's screenBrightness to
    * level / 255, e.g. index 1 gives 128 / 255 ≈ 0.50; the system setting itself is not written.
    */
   public final void setBrightnessLevel(int index, boolean canWriteSettings) {
      int iconId = this.brightnessIconIds[index];
      this.brightnessIcon.setImageResource(iconId);
      if(canWriteSettings) {
         Object[] args = new Object[0];
         SharedLogger logger = LoggerHolder.logger;
         logger.debug("setBrightnessAndChangeEnable: 1", args);
         Context context = this.context;
         if(context instanceof Activity) {
            logger.debug("setBrightnessAndChangeEnable: 2");
            int level = this.brightnessLevels[index];

            try {
               // One device brand is skipped, and exceptions are ignored.
               if(!TextUtils.equals(Build.BRAND, "samsung")) {
                  Window window = ((Activity)context).getWindow();
                  WindowManager.LayoutParams attributes = window.getAttributes();
                  attributes.screenBrightness = level / 255.0F;
                  window.setAttributes(attributes);
               }
            } catch (Exception e) {
            }
         }
      }

   }

   /**
    * A negative index, the unrecognised-mode marker, changes nothing. The text is deselected only
    * for index 0; canMuteDevice true also writes the matching system ringer mode.
    */
   public final void setRingerState(int index, boolean canMuteDevice) {
      if(index >= 0) {
         this.ringerIcon.setImageResource(this.ringerIconIds[index]);
         this.ringerText.setText(this.ringerLabelIds[index]);
         TextView ringerText = this.ringerText;
         if(index == 0) {
            ringerText.setSelected(false);
         } else {
            ringerText.setSelected(true);
         }

         if(canMuteDevice) {
            this.setRingerSettingChange(index);
         }
      }

   }
}
