/*
 * Asks WallpaperConfigService for the config of a given version and turns the service's broadcast
 * reply into StoreEvents.updateEvent. The first load registers the receiver once, later loads only
 * send another start request, and onCleared unregisters it.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModel;

import kotlin.Unit;

/**
 * The wallpaper page's model: load asks WallpaperConfigService for the online config newer than
 * the stored version; its WALLPAPER_ONLINE_ACTION broadcast fires StoreEvents.updateEvent.
 */
public final class WallpaperViewModel extends ViewModel {
    /**
     * Also marks whether the receiver is registered; the application context keeps that
     * registration from depending on the caller's activity.
     */
    private Context appContext;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // setValue needs the main thread, which is where onReceive runs for a receiver
            // registered without a handler.
            StoreEvents.updateEvent.setValue(Unit.INSTANCE);
        }
    };

    public final void load(Context context, int version) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
            // With RECEIVER_NOT_EXPORTED, only broadcasts sent from this app reach the receiver.
            ContextCompat.registerReceiver(appContext, receiver, new IntentFilter("WALLPAPER_ONLINE_ACTION"), ContextCompat.RECEIVER_NOT_EXPORTED);
        }
        Intent intent = new Intent(context, WallpaperConfigService.class);
        intent.setAction("ACTION_GET_THEME_CONFIG");
        intent.putExtra("extra_wallpaper_version", version);
        // Limits the start request to this app's own service.
        intent.setPackage(context.getPackageName());
        context.startService(intent);
    }

    @Override
    protected void onCleared() {
        // Skipped when load never ran, because unregistering a receiver that was never registered
        // throws.
        if (appContext != null) {
            appContext.unregisterReceiver(receiver);
        }
    }
}
