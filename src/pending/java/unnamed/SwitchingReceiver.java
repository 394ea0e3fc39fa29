/*
 * One broadcast receiver class that serves several screens and widgets. The kind fixed at
 * construction decides how target is cast and what an incoming intent does. Kinds 7, 1, 8 and 6
 * first check the intent's action (kind 6 also checks the package) and do nothing on a mismatch.
 * Kinds 0, 5, 3, 4 and 2 act on any intent, and every kind outside 0 to 8 runs the
 * workspace-update branch. The target must have the type its kind expects, or the cast throws
 * ClassCastException.
 */
package unnamed;

import com.midelor.util.ToastUtil;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.wallpaper.picker.CustomizationPickerActivity;
import com.welrovan.cmnwidgetsdk.view.CircularProgressBarView;
import com.welrovan.searchstyle.SearchWidgetView;
import com.weather.widget.BatteryClockWeather4x2;
import com.weather.widget.LiuDigtalClock;

import java.util.ArrayList;
import java.util.Set;

public final class SwitchingReceiver extends BroadcastReceiver {

    /**
     * Selects the branch in onReceive and never changes for the receiver's lifetime.
     */
    public final int kind;
    public final Object target;

    public SwitchingReceiver(final int i, final Object obj) {
        super();
        kind = i;
        target = obj;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 7: {
                if (TextUtils.equals(intent.getAction(), "apply_mode_broadcast")) {
                    ((ModeListFragment) target).loadModes();
                    // The toast text is the name from extra_mode_name, then a space, then a string
                    // resource.
                    ToastUtil.makeText(context, (new StringBuilder()).append(intent.getStringExtra("extra_mode_name")).append(" ").append(context.getString(0x7f1303b4)).toString()).show();
                    return;
                }
                break;
            }
            case 0:
                ((ReceiverCallback) target).onReceived();
                return;
            case 5: {
                LiuDigtalClock clock = (LiuDigtalClock) target;
                intent.getAction();
                // Only "Auto", "Dark" or "Light" updates the three mode flags, setting exactly one
                // of them true. Any other value, or a missing extra, keeps the current flags, but
                // onWallpaperChange still runs.
                String colorMode = intent.getStringExtra("extra_color");
                boolean isAuto = TextUtils.equals("Auto", colorMode);
                boolean isDark = TextUtils.equals("Dark", colorMode);
                boolean isLight = TextUtils.equals("Light", colorMode);
                if (isAuto || isDark || isLight) {
                    LiuDigtalClock.setAutoMode(clock, isAuto);
                    LiuDigtalClock.setDarkMode(clock, isDark);
                    LiuDigtalClock.setLightMode(clock, isLight);
                }
                clock.onWallpaperChange();
                return;
            }
            case 1:
                if (TextUtils.equals(intent.getAction(), "android.intent.action.BATTERY_CHANGED")) {
                    // Missing extras default to level 100 and status 2, so an intent without them
                    // reports a full battery that is charging; charging is true only for status 2.
                    int level = intent.getIntExtra("level", 100);
                    boolean charging;
                    if (intent.getIntExtra("status", 2) == 2)
                        charging = true;
                    else
                        charging = false;
                    ((BatteryClockWeather4x2) target).updateBattery(level, charging);
                    return;
                }
                break;
            case 3: {
                NetworkMonitor monitor = (NetworkMonitor) target;
                boolean wasConnected = monitor.isConnected;
                // The stored state is updated before the comparison, so only a real change between
                // connected and disconnected reaches the listener.
                monitor.isConnected = NetworkMonitor.checkConnected(context);
                if (wasConnected != ((NetworkMonitor) target).isConnected) {
                    Log.isLoggable("ConnectivityMonitor", 3);
                    NetworkMonitor current = (NetworkMonitor) target;
                    boolean connected = current.isConnected;
                    ConnectivityListener listener = current.listener;
                    if (connected) {
                        // On reconnect, the owner's lock is held while walking the snapshot of the
                        // tracked requests. Each request that is neither complete nor cleared is
                        // cleared, then restarted, or queued in pendingRequests while the tracker
                        // is paused. Going offline does nothing to the requests.
                        synchronized ((RequestOwner) listener.owner) {
                            TrackedRequestSet tracker = (TrackedRequestSet) listener.tracker;
                            for (TrackedRequest request : (ArrayList<TrackedRequest>) NullSafeEquals.snapshot((Set) tracker.requests)) {
                                if (!request.isComplete() && !request.isCleared()) {
                                    request.clear();
                                    if (tracker.paused) {
                                        tracker.pendingRequests.add(request);
                                    } else {
                                        request.begin();
                                    }
                                }
                            }
                        }
                    } else {
                        listener.getClass();
                    }
                }
                return;
            }
            case 4: {
                PathShapeBuilder pathShapeBuilder = (PathShapeBuilder) target;
                ConnectivityManager connectivityManager = (ConnectivityManager) pathShapeBuilder.connectivityManager;
                ArrayList listeners = (ArrayList) pathShapeBuilder.listeners;
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                // 1 means an active network exists and is connected; 0 covers both a disconnected
                // network and no active network at all.
                int connected;
                if (networkInfo != null && networkInfo.isConnected())
                    connected = 1;
                else
                    connected = 0;
                int index = 0;
                // Each listener's activity receives the new state; an equal value is left
                // untouched.
                while (index < listeners.size()) {
                    CustomizationPickerActivity activity = ((NetworkListener) listeners.get(index)).activity;
                    if (connected != activity.networkState) {
                        activity.networkState = connected;
                    }
                    index++;
                }
                return;
            }
            case 8:
                if (TextUtils.equals(intent.getAction(), "search_style_action")) {
                    intent.getAction();
                    SearchWidgetView.applyStyle((SearchWidgetView) target, context);
                    return;
                }
                break;
            case 2: {
                int level = intent.getIntExtra("level", 100);
                BatteryWidgetHelper helper = (BatteryWidgetHelper) target;
                TextView batteryText = helper.batteryText;
                if (batteryText != null) {
                    // For example, level 57 shows "57%".
                    batteryText.setText((new StringBuilder()).append(level).append("%").toString());
                }
                ImageView batteryImage = helper.batteryImage;
                // ClipDrawable levels run from 0 to 10000, so the level is scaled by 100: 57
                // becomes 5700. This only happens when the image exists and its drawable is a
                // ClipDrawable.
                if ((batteryImage != null ? batteryImage.getDrawable() : null) instanceof ClipDrawable) {
                    ImageView image = helper.batteryImage;
                    Drawable drawable;
                    if (image != null)
                        drawable = image.getDrawable();
                    else
                        drawable = null;
                    ((ClipDrawable) drawable).setLevel(level * 100);
                }
                // Progress views receive the level as is, without the scaling applied to the
                // ClipDrawable.
                for (CircularProgressBarView progressView : (ArrayList<CircularProgressBarView>) helper.progressViews) {
                    progressView.setProgress(level);
                }
                // Further battery work runs as BatteryUpdateTask in the slot view's scope.
                CoroutineBuilders.launch(helper.slotView.getSlotScope(), null, null, new BatteryUpdateTask(helper, null, 0), 3);
                return;
            }
            case 6: {
                String packageName = intent.getPackage();
                String action = intent.getAction();
                // Only a "setWallpaper" broadcast addressed to this app's own package marks the
                // wallpaper as set.
                if (TextUtils.equals(packageName, context.getPackageName()) && TextUtils.equals(action, "setWallpaper")) {
                    ((WallpaperPreviewHelper) target).previewState.wallpaperSet = true;
                    return;
                }
                break;
            }
            default: {
                WorkspaceUpdater updater = (WorkspaceUpdater) target;
                // The view is looked up in the shared static viewCache by viewKey; if nothing is
                // cached for that key, the broadcast is ignored.
                if ("workspace_update_immediately".equals(intent.getAction())) {
                    View view = (View) WorkspaceUpdater.viewCache.get(updater.viewKey);
                    if (view != null) {
                        updater.bindView(view);
                        updater.updateState(false);
                    }
                }
                return;
            }
        }
    }
}
