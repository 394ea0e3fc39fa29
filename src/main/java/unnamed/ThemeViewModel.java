package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.ViewModel;

import kotlin.Unit;

/**
 * Loads the wallpaper config for WallpaperSelectActivity, which calls loadData with the
 * stored wallpaper config version and observes SettingsLiveData.wallpaperConfigUpdated: the
 * wallpaper config service fetches the config, and its WALLPAPER_ONLINE_ACTION broadcast is passed
 * on to SettingsLiveData.wallpaperConfigUpdated.
 */
public final class ThemeViewModel extends ViewModel {
    private Context appContext;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            SettingsLiveData.wallpaperConfigUpdated.postValue(Unit.INSTANCE);
        }
    };

    public void loadData(Context context, int version) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
            appContext.registerReceiver(receiver, new IntentFilter("WALLPAPER_ONLINE_ACTION"), Context.RECEIVER_NOT_EXPORTED);
        }
        Intent intent = new Intent(context, WallpaperConfigService.class);
        intent.setAction("ACTION_GET_THEME_CONFIG");
        intent.putExtra("extra_wallpaper_version", version);
        intent.setPackage(context.getPackageName());
        context.startService(intent);
    }

    @Override
    protected void onCleared() {
        if (appContext != null) {
            appContext.unregisterReceiver(receiver);
        }
    }
}
