package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.preference.PreferenceManager;

import com.welrovan.searchstyle.SearchWidgetView;
import com.welrovan.storage.CleanerActivity;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A receiver whose behaviour is chosen by mode; target is cast to the type that branch expects.
 * Mode 5: ParallaxWallpaperEngine's reload receiver. Mode 2: CleanerActivity's PACKAGE_REMOVED receiver,
 * which drops the removed package's entries from the list. Mode 7: PhotoThumbnailView's
 * "roll_photos_changed" receiver (sent by the roll-photo editor's save and RollPhotoUtils), which
 * reloads the photos and, when the editor sends one, the theme. Mode 8: SearchWidgetView's date,
 * time and time zone receiver, which shows the new date.
 */
public final class DispatchingReceiver extends BroadcastReceiver {
    public final int mode;
    public final Object target;

    public DispatchingReceiver(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (mode) {
            case 5: {
                // ParallaxWallpaperEngine: "setWallpaper" reloads the saved pictures,
                // "switchShader" loads the chosen shader.
                ParallaxWallpaperEngine engine = (ParallaxWallpaperEngine) target;
                android.content.SharedPreferences prefs = engine.service.getSharedPreferences("parallax_pref_name", Context.MODE_PRIVATE);
                if ("setWallpaper".equals(intent.getAction()) && engine.parallaxRenderer != null) {
                    ArrayList<String> picUrls = new ArrayList<>();
                    PrefStringLists.addJsonStrings(picUrls, prefs, "picURL");
                    engine.parallaxRenderer.picUrls = picUrls;
                    engine.parallaxRenderer.startLoading();
                } else if ("switchShader".equals(intent.getAction()) && engine.shaderEngine != null) {
                    engine.shaderEngine.loadShader(prefs.getString("selected_shader", "fluid1.frag"));
                }
                return;
            }
            case 2: {
                CleanerActivity activity = (CleanerActivity) this.target;
                String packageName = intent.getData() == null ? null : intent.getData().getSchemeSpecificPart();
                ArrayList infos = (ArrayList) activity.packageToInfos.remove(packageName);
                if (infos != null) {
                    activity.infoList.removeAll(infos);
                    for (Iterator it = activity.applicationInfos.iterator(); it.hasNext(); ) {
                        if (packageName.equals(((android.content.pm.ApplicationInfo) it.next()).packageName)) {
                            it.remove();
                        }
                    }
                    activity.appAdapter.notifyDataSetChanged();
                }
                return;
            }
            case 7: {
                PhotoThumbnailView view = (PhotoThumbnailView) this.target;
                if ("roll_photos_changed".equals(intent.getAction())) {
                    if (intent.hasExtra("theme")) {
                        view.setTheme(intent.getIntExtra("theme", 0));
                    }
                    boolean pastYear = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("past_year_enable", false);
                    view.updateData(intent.getStringArrayListExtra("roll_photos_past_year"), intent.getStringArrayListExtra("roll_photos_selected"),
                            intent.getBooleanExtra("isSelectPhotos", false), intent.getBooleanExtra("past_year_enable", pastYear));
                }
                return;
            }
            case 8:
                ((SearchWidgetView) this.target).updateDate();
                return;
            default:
        }
    }
}
