/*
 * Runs one of five jobs chosen by kind, casting the untyped owner, target and data fields to what
 * that job needs. Kind 0 scrolls a preference list to a preference, or waits until it appears.
 * Kind 1 loads a downloaded wallpaper file and posts the outcome to the UI thread. Kind 2 applies
 * a finished download to the main activity. Kind 3 acts on a picker tile's load status, and every
 * other kind hands its fields to w27.G0.
 */
package unnamed;

import com.calvofen.launcher.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.recyclerview.widget.RecyclerView;

import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.example.ramdomwallpapertest.Activity.MainActivity;
import com.midelor.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;

public final class DispatchRunnable2 implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object target;
    public final Object data;

    /**
     * The role of each field depends on kind; the wrong types for a kind end in a
     * ClassCastException inside run.
     */
    public DispatchRunnable2(Object owner, Object target, Object data, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.data = data;
    }

    /**
     * Always kind 4, which run sends to its default branch; the parameter order here is target,
     * data, owner, unlike the other constructor.
     */
    public DispatchRunnable2(w27 target, o9 data, e3 owner) {
        this.kind = 4;
        this.target = target;
        this.data = data;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                String key = (String) this.data;
                Preference preference = (Preference) this.target;
                PreferenceNode preferenceNode = (PreferenceNode) this.owner;
                RecyclerView recyclerView = preferenceNode.mList;
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                // Scrolling needs the adapter to be a PreferencePositionCallback. A null adapter returns silently; an
                // adapter of any other type is logged as an error first.
                if (!(adapter instanceof PreferenceGroup.PreferencePositionCallback)) {
                    if (adapter != null) {
                        StateCheck.error("Adapter must implement PreferencePositionCallback");
                        return;
                    }
                    return;
                }
                PreferenceGroup.PreferencePositionCallback positionCallback = (PreferenceGroup.PreferencePositionCallback) adapter;
                int position;
                // A given Preference is looked up by object; without one, the key is used.
                if (preference != null) {
                    position = positionCallback.getPreferenceAdapterPosition(preference);
                } else {
                    position = positionCallback.getPreferenceAdapterPosition(key);
                }
                // -1 means the item was not found. Instead of scrolling, a ScrollToPreferenceObserver is
                // registered on the adapter.
                if (position != -1) {
                    recyclerView.scrollToPosition(position);
                    return;
                } else {
                    adapter.registerAdapterDataObserver(new PreferenceFragmentCompat.ScrollToPreferenceObserver(adapter, recyclerView, preference, key));
                    return;
                }
            }
            case 1: {
                MainActivity mainActivity = (MainActivity) this.owner;

                // Every outcome, including failure, is handed to the UI thread with runOnUiThread,
                // so this job can run on a worker thread.
                try {
                    // 检查是否有下载的壁纸
                    File wallpaperFile = new File(mainActivity.serverWallpaperPath);

                    if (!wallpaperFile.exists()) {
                        Log.e("MainActivity", "Server wallpaper file not found: " + mainActivity.serverWallpaperPath);
                        mainActivity.runOnUiThread(new DispatchRunnable(1, this));
                        return;
                    }

                    // Extract folder path
                    File wallpaperDirectory = wallpaperFile.getParentFile();

                    // Returns a list of layer image files
                    ArrayList layerFiles = MainActivity.listLayerImages(mainActivity, wallpaperDirectory);

                    // A null or empty layer list falls back to decoding the wallpaper file itself
                    // as a single bitmap.
                    if (layerFiles == null || layerFiles.isEmpty()) {
                        Bitmap wallpaperBitmap = BitmapFactory.decodeFile(mainActivity.serverWallpaperPath);
                        if (wallpaperBitmap == null) {
                            Log.e("MainActivity", "Failed to decode wallpaper bitmap from: " + mainActivity.serverWallpaperPath);
                            // WallpaperErrorTask kind 0 is not in the first commit: written as the not-found case above
                            mainActivity.runOnUiThread(new DispatchRunnable(1, this));
                            return;
                        }

                        // On single image success, the bitmap and its file go to a CallbackTask.
                        mainActivity.runOnUiThread(new CallbackTask(this, wallpaperBitmap, wallpaperFile));

                        return;
                    }

                    layerFiles.size();
                    // A layered wallpaper passes its file list to a CallbackTask of kind 12
                    // instead.
                    mainActivity.runOnUiThread(new CallbackTask(12, this, layerFiles));

                } catch (Exception e) {
                    // Any exception while loading or decoding takes the same error path as a
                    // missing file.
                    Log.e("MainActivity", "Error loading server wallpaper", e);
                    // WallpaperErrorTask kind 1 is not in the first commit: written as the not-found case above
                    mainActivity.runOnUiThread(new DispatchRunnable(1, this));
                }
                break;
            }
            case 2: {
                RendererCallback rendererCallback = (RendererCallback) this.owner;
                // The owner's task must be a CallbackTask whose target is the main activity, and
                // every step below goes through that activity.
                CallbackTask callbackTask = (CallbackTask) rendererCallback.task;

                // 隐藏加载布局
                ((MainActivity) callbackTask.target).loadingLayout.setVisibility(View.GONE);

                // A non-null file is the download result; data must then be a non-null list of
                // sticker files, because the loop dereferences it.
                File zipFile = (File) this.target;

                // serverStickers is replaced rather than appended to, so stickers from an earlier
                // download do not carry over.
                if (zipFile != null) {
                    // 成功下载了壁纸
                    ((MainActivity) callbackTask.target).serverWallpaperPath = zipFile.getAbsolutePath();
                    ((MainActivity) callbackTask.target).serverStickers = new ArrayList<>();
                    ArrayList<File> stickerFiles = (ArrayList<File>) this.data;

                    for (File stickerFile: stickerFiles) {
                        ((MainActivity) callbackTask.target).serverStickers.add(stickerFile.getAbsolutePath());
                    }

                    ((MainActivity) callbackTask.target).serverStickers.size();
                    ((MainActivity) callbackTask.target).loadServerWallpaper();

                } else {
                    // 加载失败或没有可用壁纸
                    Context context = (MainActivity) callbackTask.target;
                    // On failure only a toast with the activity's string resource is shown, and
                    // the stored paths are left as they were.
                    ToastUtil.makeToastByText(context, 1, context.getString(R.string.server_wallpaper_failed)).show();
                }

                break;
            }
            case 3: {
                my5 holder = (my5) this.owner;
                WallpaperPickerActivity activity = (WallpaperPickerActivity) this.data;
                // Status 2 selects the view taken from the holder and calls u(true); any other
                // status removes that view from its parent and shows a failure toast.
                int status = ((LoadStatus) this.target).status;
                View tile = holder.a;
                if (status == 2) {
                    activity.selectTile(tile);
                    activity.u(true);
                } else {
                    ViewGroup parent = (ViewGroup) tile.getParent();
                    // A view that is already detached is left alone, and no toast is shown.
                    if (parent != null) {
                        parent.removeView(holder.a);
                        Toast.makeText(activity, R.string.failed_to_add_to_list, Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
            default:
                // Kind 4 and any other unmatched kind land here and need a target, data and owner
                // of types w27, o9 and e3.
                w27.G0((w27) this.target, (o9) this.data, (e3) this.owner);
        }
    }
}
