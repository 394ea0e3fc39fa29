/*
 * A tab view that shows wallpapers in a grid. update and the first onStart read the stored
 * wallpaper config on a background coroutine and post the result back to refill the list the
 * grid's adapter is built over; that first onStart also builds the adapter. A tap either returns
 * the item's preview and download URLs to the hosting activity, when the static select mode is on,
 * or opens the cropper for it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import com.welrovan.lib.theme.KKStoreTabHostActivity;
import com.welrovan.lib.theme.TabView;
import com.welrovan.lib.theme.WallpaperCropperActivity;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlinx.coroutines.Dispatchers;

public final class WallpaperOnlineView extends TabView implements AdapterView.OnItemClickListener {
    /**
     * Static, so the setting made through setSelectMode applies to every instance until it is
     * changed again.
     */
    public static boolean selectMode;
    public final Context context;
    /**
     * Refilled by the posted block in loadWallpapers, which replaces its whole contents on the UI
     * thread before notifying the adapter.
     */
    public final ArrayList wallpapers;
    public final PlayWallpaperOnlineViewBinding binding;
    /**
     * True from construction until the first onStart or onDestroy; nothing sets it back, so
     * onStart's body runs at most once per view.
     */
    public boolean active;

    public final String tag;

    /**
     * Unwraps ContextWrapper layers until an Activity appears; a chain ending in a non-wrapper
     * context, such as an Application whose base is not a wrapper, gives null.
     */
    public static Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    public ColorThumbAdapter adapter;

    public WallpaperOnlineView(FragmentActivity activity) {
        super(activity);
        this.context = activity;
        this.tag = "WallpaperOnLineView";
        this.wallpapers = new ArrayList();
        this.active = true;
        PlayWallpaperOnlineViewBinding inflate = (PlayWallpaperOnlineViewBinding) BindingInflaterKt.inflate(
                LayoutInflater.from(activity), 2131558957, this, true);
        this.binding = inflate;
        inflate.gridView.setOnItemClickListener(this);
    }

    @Override
    public final void onDestroy() {
        this.active = false;
    }

    public final String getTAG() {
        return this.tag;
    }


    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The wallpaper data is read from the tapped view's tag; a tap on a view without
        // StoredSettings as its tag does nothing.
        final StoredSettings storedSettings = view.getTag() instanceof StoredSettings ? (StoredSettings) view.getTag() : null;

        if (storedSettings != null) {
            // Locked wallpapers may be handled by the prime dialog instead
            if (!ThemeFiles.isUnlocked(storedSettings)) {
                final Activity findActivity = findActivity(
                        getContext());
                // A true result from the dialog ends the tap; with no activity or a false result,
                // the locked item goes on like an unlocked one.
                if (findActivity != null && KKStoreTabHostActivity.showPrimeRateDialog(findActivity, storedSettings.enabled)) {
                    return;
                }
            }
            if (selectMode) {
                LoggerHolder.logger.tag("WallpaperSelect");
                LoggerHolder.logger.log("onItemClick selectMode setResult position=%d",
                        Integer.valueOf(i));
                // In select mode the item's value goes back as the preview URL and its key as the
                // download URL, then the activity finishes.
                Intent intent = new Intent();
                intent.putExtra("extra_wallpaper_preview_url", storedSettings.value);
                intent.putExtra("extra_wallpaper_download_url", storedSettings.key);
                final Activity findActivity2 = findActivity(getContext());
                if (findActivity2 != null) {
                    // If no activity is found, nothing is returned.
                    findActivity2.setResult(Activity.RESULT_OK, intent);
                    findActivity2.finish();
                    return;
                }
                return;
            }
            LoggerHolder.logger.tag("WallpaperSelect");
            LoggerHolder.logger.log(
                    "onItemClick normalMode cropActivity position=%d",
                    Integer.valueOf(i));
            // Otherwise the whole StoredSettings travels to the cropper, started with request code
            // 1 for the host's onActivityResult.
            Intent intent2 = new Intent(getContext(),
                    WallpaperCropperActivity.class);
            intent2.putExtra("wallpaper_data", storedSettings);
            final Activity findActivity3 = findActivity(getContext());
            if (findActivity3 != null) {
                findActivity3.startActivityForResult(intent2, 1);
            }
        }

    }

    @Override
    public final void update() {
        // Loads only once a lifecycle owner is reachable from the view tree, so a call before the
        // view is attached does nothing.
        LifecycleOwner owner = ViewTreeLifecycleOwner.get(this);
        if (owner != null) {
            loadWallpapers(owner);
        }
    }

    @Override
    public final void onStart() {
        if (this.active) {
            LifecycleOwner owner = ViewTreeLifecycleOwner.get(this);

            if (owner != null) {
                loadWallpapers(owner);
            }
            // Release the previous adapter and its items before replacing it
            ColorThumbAdapter colorThumbAdapter = this.adapter;
            if (colorThumbAdapter != null) {
                colorThumbAdapter.inflater = null;
                Iterator it = colorThumbAdapter.items.iterator();

                while (it.hasNext()) {
                    StoredSettings storedSettings = (StoredSettings) it.next();
                    storedSettings.key = null;
                    storedSettings.value = null;
                    storedSettings.label = null;
                    storedSettings.enabled = false;
                }

                colorThumbAdapter.items.clear();
                colorThumbAdapter.items = null;
            }
            // The load launched above posts to the UI thread, so it runs after this method returns
            // and finds the new adapter to notify; until then the grid shows the list's current
            // contents.
            this.adapter = new ColorThumbAdapter(context, this.wallpapers);
            PlayWallpaperOnlineViewBinding binding = this.binding;
            binding.gridView.setAdapter(this.adapter);

            this.active = false;
        }
    }

    /**
     * ViewCoroutineBlock (kind 26) and ViewTask (kind 10) are in no file: this reads the stored
     * wallpaper config off the main thread, then refills the list and the grid on it.
     */
    private void loadWallpapers(LifecycleOwner owner) {
        // The coroutine is bound to the owner's lifecycle scope, so it is cancelled when that
        // lifecycle is destroyed.
        CoroutineBuilders.launch(LifecycleOwnerKt.getLifecycleScope(owner), Dispatchers.getIO(), null, (scope, continuation) -> {
            ArrayList list = WallpaperConfigService.toStoredSettings(WallpaperConfigStore.parseWallpapers(WallpaperConfigStore.getWallpaperConfig()));
            post(() -> {
                wallpapers.clear();
                wallpapers.addAll(list);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            });
            return Unit.INSTANCE;
        }, 2);
    }

    public static final void setSelectMode(boolean enabled) {
        selectMode = enabled;
    }
}
