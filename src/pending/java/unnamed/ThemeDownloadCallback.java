/*
 * Download callback for a theme list file. On success it reads the cached file, stores its text in
 * default shared preferences, parses the theme array from the JSON, and posts a ThemeApplyRunnable
 * to the spinner when the theme count differs from the known names; it then deletes the file. On
 * error it only deletes the cache file, and progress reports are ignored.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Spinner;

import com.lib.request.Request;
import com.midelor.util.FileUtils;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ThemeDownloadCallback implements Request.DownloadCallback
{
    public final File cacheFile;
    public final Context context;
    public final ViewGroupHolder owner;
    public final Spinner spinner;
    public final String[] themeNames;
    
    public ThemeDownloadCallback(final ViewGroupHolder owner, final File cacheFile, final Context context, final String[] themeNames, final Spinner spinner) {
        this.owner = owner;
        this.cacheFile = cacheFile;
        this.context = context;
        this.themeNames = themeNames;
        this.spinner = spinner;
    }
    
    @Override
    public final void onError() {
        final File cacheFile = this.cacheFile;
        try {
            // Any throwable from delete is swallowed, so onError itself cannot throw.
            cacheFile.delete();
        }
        catch (Throwable t) {}
    }
    
    @Override
    public final void onProgress(final long progress, final long total) {
    }
    
    @Override
    public final void onSuc() {
        final File cacheFile = this.cacheFile;
        final String fileAsString = FileUtils.readFileAsString(cacheFile);
        final Context context = this.context;
        // The raw text is saved before parsing, so it stays stored even when the JSON turns out to
        // be invalid.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("test_themes_dir_cfg", fileAsString).apply();
        try {
            // A missing or non-array theme entry makes optJSONArray return null, which leaves the
            // list empty.
            final JSONArray optJSONArray = new JSONObject(fileAsString).optJSONArray("theme");
            final ArrayList<String> list = new ArrayList<String>();
            if (optJSONArray != null) {
                for (int i = 0; i < optJSONArray.length(); i++) {
                    list.add(optJSONArray.optString(i));
                }
            }
            final String[] themes = list.toArray(new String[0]);
            // Only a change in count triggers the update: with 3 known names and 4 downloaded
            // themes it is posted, while 3 differently named themes are not applied.
            if (themes.length != this.themeNames.length) {
                final View view = this.spinner;
                // Posting queues the update on the spinner's message queue instead of running it
                // inside this callback.
                view.post(new ThemeApplyRunnable(this, context, themes, view, 2));
            }
        }
        catch (Exception ex) {
            // Parse errors are only printed, and the cleanup below still runs.
            ex.printStackTrace();
        }
        try {
            // The cache file is deleted whether parsing succeeded or failed.
            cacheFile.delete();
        }
        catch (Throwable t) {}
    }
}
