package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.evmeria.store.wallpaper3dStoreMain;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches the 3D wallpaper list ({"version": n, "wallpaper_3d": [...]}) from the server, whose
 * base URL is the "wallpaper_3d_base_url" preference (a placeholder host by default; the system
 * property "launcher.server" replaces scheme and host, as for the store), and stores
 * it as the store's config file. Then handler gets message 1 with the version as arg1, or 2 when
 * the list could not be had.
 */
public final class WallpaperLoadTask extends AsyncTask<Void, Void, String> {
    public static final String DEFAULT_BASE_URL = "https://wallpaper3d.example/";
    /** Loads started in this process. */
    public static int taskCount;
    public Handler handler;
    public WeakReference<Context> activityRef;

    @Override
    protected String doInBackground(Void... voids) {
        taskCount++;
        Context context = activityRef.get();
        if (context == null) {
            return null;
        }
        String base = PreferenceManager.getDefaultSharedPreferences(context).getString("wallpaper_3d_base_url", DEFAULT_BASE_URL);
        Request request = new Request.Builder().url(ThemeUrlUtils.resolveUrl(base + "wallpaper_3d_cfg.json")).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            // The store reads only the first line of its config file.
            String content = response.body().string().replace("\n", "").replace("\r", "");
            new JSONObject(content).getJSONArray("wallpaper_3d");
            wallpaper3dStoreMain.writeConfigFile(context, content);
            return content;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String content) {
        if (content == null) {
            handler.sendEmptyMessage(2);
            return;
        }
        try {
            handler.obtainMessage(1, new JSONObject(content).optInt("version"), 0).sendToTarget();
        } catch (Exception e) {
            handler.sendEmptyMessage(2);
        }
    }
}
