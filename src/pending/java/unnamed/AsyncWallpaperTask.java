/*
 * Runs one of two jobs, picked by which constructor set kind. Kind 0 wraps an InstalledAppsLoader:
 * it queries installed applications on the calling thread in onPreExecute, passes its first Long
 * argument through doInBackground, and on completion clears the first section list of the loader's
 * listener. Kind 1 wraps a TaskCallback2 and a WallpaperPickerActivity: it measures the callback,
 * applies its source through WallpaperRepository in the background, then finishes the activity or
 * shows a toast.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.AsyncTask;
import android.widget.Toast;

import com.android.wallpaperpicker.WallpaperPickerActivity;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class AsyncWallpaperTask extends AsyncTask {

    /**
     * 0 or 1; any value other than 0 takes the wallpaper branch in every callback.
     */
    public final int kind;
    /**
     * For kind 0, the installed-application list, or null if the query threw. For kind 1, the
     * TaskCallback2.
     */
    public Object input;
    public final Object target;

    public AsyncWallpaperTask(InstalledAppsLoader loader) {
        super();
        this.kind = 0;
        this.target = loader;
        new CountDownLatch(1);
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        switch (this.kind) {
            case 0:
                // Kind 0 does no background work; onPostExecute ignores this value.
                return ((Long[]) objArr)[0];
            default:
                Integer[] numArr = (Integer[]) objArr;
                WallpaperPickerActivity wallpaperPickerActivity = (WallpaperPickerActivity) this.target;
                TaskCallback2 taskCallback2 = (TaskCallback2) this.input;
                try {
                    // A null measurement or an IOException returns null, which onPostExecute turns
                    // into the error toast.
                    Point M = taskCallback2.measure();
                    if (M != null) {
                        // 3 applies the wallpaper to both targets 1 and 2
                        if (numArr[0].intValue() == 3) {
                            WallpaperRepository.getInstance(wallpaperPickerActivity).apply(taskCallback2.getSource(), 1);
                            WallpaperRepository.getInstance(wallpaperPickerActivity).apply(taskCallback2.getSource(), 2);
                            return M;
                        }
                        // Any other target value is passed through as the single target.
                        WallpaperRepository.getInstance(wallpaperPickerActivity).apply(taskCallback2.getSource(), numArr[0]);
                        return M;
                    }
                } catch (IOException unused) {
                }
                return null;
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        switch (this.kind) {
            case 0:
                // The listener is cast to AppListState, and its first section is cleared only when
                // it is non-null.
                AppListState appListState = (AppListState) ((InstalledAppsLoader) this.target).listener;
                if (appListState != null) {
                    ((List) appListState.sections.get(0)).clear();
                }
                return;
            default:
                Point point = (Point) obj;
                WallpaperPickerActivity wallpaperPickerActivity = (WallpaperPickerActivity) this.target;
                if (point != null) {
                    // The custom exit transition runs only when wallpaperOffset is exactly 0.
                    boolean z10 = wallpaperPickerActivity.wallpaperOffset == 0.0f;
                    // -1 is RESULT_OK, set before finish so the caller receives it.
                    wallpaperPickerActivity.setResult(-1);
                    wallpaperPickerActivity.finish();
                    if (z10) {
                        wallpaperPickerActivity.overridePendingTransition(0, 2130772011);
                    }
                } else {
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(wallpaperPickerActivity, 2131953333, 0).show();
                }
                return;
        }
    }

    @Override
    public void onPreExecute() {
        switch (this.kind) {
            case 0:
                InstalledAppsLoader loader = (InstalledAppsLoader) this.target;
                try {
                    // 128 is PackageManager.GET_META_DATA. This runs on the thread that calls
                    // execute, before the background step starts.
                    this.input = ((PackageManager) loader.packageManager).getInstalledApplications(128);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                return;
            default:
                super.onPreExecute();
                return;
        }
    }

    public AsyncWallpaperTask(TaskCallback2 taskCallback2, WallpaperPickerActivity wallpaperPickerActivity) {
        super();
        this.kind = 1;
        this.input = taskCallback2;
        this.target = wallpaperPickerActivity;
    }
}
