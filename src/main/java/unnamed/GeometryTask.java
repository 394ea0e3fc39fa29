/*
 * Runs one of two background jobs for GeometryActivity, chosen by the task id given at
 * construction. Id 0 deletes the .png files in the activity's cache directory. Any other id
 * requests a config object, reads its url field, and passes the body fetched from that address to
 * GeometryActivity.loadPreviews. Exceptions are caught and then logged or printed.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.example.ramdomwallpapertest.Activity.GeometryActivity;
import com.example.ramdomwallpapertest.bean.WallpaperPreviewBean;
import com.google.gson.reflect.TypeToken;
import com.midelor.util.FileUtils;
import com.midelor.util.Transport;

import java.io.File;
import java.lang.reflect.Type;

import org.json.JSONObject;

public final class GeometryTask implements Runnable {
    public final int taskId;
    public final GeometryActivity activity;

    public GeometryTask(GeometryActivity activity, int taskId) {
        this.taskId = taskId;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only 0 selects cache clearing; every other id, negative ones included, falls through to
        // the fetch.
        switch (taskId) {
            case 0:
                clearThumbCacheInternal();
                break;
            default:
                fetchGeometryData();
                break;
        }
    }

    private void clearThumbCacheInternal() {
        try {
            File cacheDir = new File(activity.getCacheDir().getAbsolutePath());
            File[] files = cacheDir.listFiles();

            // listFiles returns null when the directory is missing or unreadable, and then nothing
            // is deleted.
            if (files != null) {
                for (File file : files) {
                    // Only direct children whose names end in .png are deleted; nested directories
                    // are not searched.
                    if (file.getName().endsWith(".png")) {
                        String cachePath = FileUtils.cachePath;
                        try {
                            // A failure on one file is swallowed, so the loop goes on to the rest.
                            file.delete();
                        } catch (Throwable e) {
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("GeometryActivity", "清除缓存失败", e);
        }
    }

    private void fetchGeometryData() {
        String url;

        try {
            Bundle extras = new Bundle();
            // The server base comes from the launcher.server system property when it is set, and
            // from a built-in default otherwise.
            String response = Transport.httpGet(extras, System.getProperty("launcher.server", "https://config.example") + "/wp/get_geometric_cfg_static.php");

            url = new JSONObject(response).optString("url");
        } catch (Exception jsonError) {
            jsonError.printStackTrace();
            // Any network or parse failure leaves url empty, which skips the second request.
            url = "";
        }

        if (!TextUtils.isEmpty(url)) {
            // The body of url goes to loadPreviews, as GeometryFragment's preview callback hands it
            // to refreshWallpaperCache.
            try {
                GeometryActivity.loadPreviews(activity, Transport.httpGet(new Bundle(), url));
            } catch (Exception e) {
                Log.e("GeometryActivity", "loadPreviews", e);
            }
        }
    }
}
