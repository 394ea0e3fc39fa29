/*
 * Lets the user preview a parallax live wallpaper, tune each of its layers and its motion
 * sensitivity, and apply it. pathHistory holds sets of image paths and pageIndex picks one of
 * them. The chosen set is copied into the shared wallpaperPaths list, which both the preview and
 * the apply button read. The renderer reports its layers through a callback that rebuilds one
 * setting row per layer on the view's thread. Applying saves the paths to preferences, then either
 * opens the system live-wallpaper chooser or broadcasts a refresh request.
 */
package unnamed;

import com.calvofen.launcher.R;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.lib.parallax.wallpaper.LiveWallpaperService;
import com.lib.parallax.wallpaper.ParameterSettingView;
import com.lib.parallax.wallpaper.PreviewGLSurfaceView;
import com.midelor.util.CollectionUtils;
import com.midelor.util.MiuiUtil;

import java.util.Objects;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;

public class WallpaperSettingsFragment extends Fragment {
    public View hintView;
    public LinearLayout bottomBar;
    public SeekBar xSeekBar;
    public SeekBar ySeekBar;
    public View applyButton;
    public PreviewGLSurfaceView previewView;
    /**
     * The single list handed to the preview and to applyWallpaper; it is cleared and refilled in
     * place, so both always see the current selection.
     */
    public final ArrayList wallpaperPaths = new ArrayList();

    static {
        Environment.getExternalStorageDirectory().getAbsolutePath();
        String separator = File.separator;
    }

    public int pageIndex = 0;
    /**
     * Each entry is a collection of paths; pageIndex must stay below its size when it is used as
     * an index.
     */
    public final LinkedList pathHistory = new LinkedList();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getContext();
        View view = inflater.inflate(R.layout.fragment_wallpaper, container, false);
        previewView = view.findViewById(R.id.preview_view);
        ScrollView scrollView = view.findViewById(R.id.option_scroll_view);
        bottomBar = view.findViewById(R.id.bottom_bar);
        hintView = view.findViewById(R.id.hint_view);
        xSeekBar = view.findViewById(R.id.x_seek_bar);
        ySeekBar = view.findViewById(R.id.y_seek_bar);
        TextView fpsText = view.findViewById(R.id.fps_text);
        applyButton = view.findViewById(R.id.apply_btn);

        applyButton.setVisibility(View.GONE);

        pageIndex = 0;

        view.findViewById(R.id.back_btn).setOnClickListener(v -> {
            // Same wrap as above: with a history of 4, index 3 becomes 0. An empty history (as
            // in a fragment the system brings back) has nothing to step to.
            if (this.pathHistory.isEmpty()) return;
            // The back button steps forward through the history, and the modulo keeps the index in
            // range.
            int next = this.pageIndex + 1;
            this.pageIndex = next;
            this.pageIndex = next % this.pathHistory.size();
            // Refilling the same list object rather than replacing it keeps the apply button's
            // captured reference current.
            this.wallpaperPaths.clear();
            this.wallpaperPaths.addAll((Collection) this.pathHistory.get(this.pageIndex));
            this.previewView.setWallpaperPaths(this.wallpaperPaths);
        });

        // The renderer's layers become setting rows, posted to the preview view's thread.
        previewView.getRenderer().callback = layers -> previewView.post(() -> {
            // Clearing first means a repeated layer report replaces the rows instead of appending
            // duplicates.
            bottomBar.removeAllViews();
            for (int index = 0; index < layers.size(); index++) {
                ParallaxLayer layer = (ParallaxLayer) layers.get(index);
                ParameterSettingView settingView = (ParameterSettingView) inflater.inflate(R.layout.item_parameter_setting_view, null, false);
                // The row title is the fixed layer label followed by the layer's position in the
                // list, for example index 2 gives the label and 2.
                settingView.setTitleValue("图层 " + index);
                settingView.setUvXValue(layer.uvX);
                settingView.setUvYValue(layer.uvY);
                settingView.setOffsetXValue(layer.offsetX);
                settingView.setOffsetYValue(layer.offsetY);
                settingView.setAngleXValue(layer.angleX);
                settingView.setAngleYValue(layer.angleY);
                settingView.setHasMask(layer.hasMask);
                // Each listener carries its layer's index and the renderer, so edits in a row
                // reach only that layer.
                settingView.setOnParameterChangedListener(new LayerParameterListener(index, previewView.renderer));
                bottomBar.addView(settingView);
            }
        });

        // The layer callback is installed before this first refresh, so it is already in place
        // when the preview receives its paths.
        refreshPreview();

        // Max 20 with progress 20 maps to 20 / 20 = 1.0, matching the sensitivity set just below.
        // The listener is attached afterwards, so this initial value is not written to
        // preferences.
        xSeekBar.setMax(20);
        xSeekBar.setProgress(20);
        previewView.setSensitivityX(1.0f);
        xSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The progress value is scaled into 0..1, for example 10 gives 0.5, and the same
                // value is stored under the x-sensitivity key.
                float sensitivity = progress / 20f;
                previewView.setSensitivityX(sensitivity);
                requireContext().getSharedPreferences("parallax_pref_name", Context.MODE_PRIVATE).edit().putFloat("parallax_wallpaper_sensitivity_x", sensitivity).apply();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        ySeekBar.setMax(20);
        ySeekBar.setProgress(20);
        previewView.setSensitivityY(1.0f);
        ySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The same scaling as the x bar, stored under the y-sensitivity key.
                float sensitivity = progress / 20f;
                previewView.setSensitivityY(sensitivity);
                requireContext().getSharedPreferences("parallax_pref_name", Context.MODE_PRIVATE).edit().putFloat("parallax_wallpaper_sensitivity_y", sensitivity).apply();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Uses the context captured at the start of onCreateView together with the shared path
        // list.
        applyButton.setOnClickListener(v -> WallpaperSettingsFragment.applyWallpaper(context, this.wallpaperPaths));
        return view;
    }

    /**
     * Saves the paths, then either asks the system to make this app's live wallpaper active or, if
     * it is already active, just tells it to reload.
     */
    public static void applyWallpaper(final Context context, ArrayList paths) {
        // An empty selection stops here, before anything is saved or any intent is sent.
        if (CollectionUtils.isEmpty(paths)) return;
        Assertions.savePaths(Assertions.getPrefs(context), paths);
        final WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        final ComponentName thisWallpaper = new ComponentName(context, LiveWallpaperService.class);

        Objects.toString(wallpaperManager.getWallpaperInfo());
        // The chooser path runs only when the service's enabled flag is off and the current
        // wallpaper is missing, belongs to another package, or is a different component. For
        // example, with a third-party live wallpaper active, the package check fails and the
        // chooser opens.
        if (!LiveWallpaperService.enabled && (wallpaperManager.getWallpaperInfo() == null
                || !wallpaperManager.getWallpaperInfo().getPackageName().equals(context.getPackageName())
                || !thisWallpaper.equals(wallpaperManager.getWallpaperInfo().getComponent()))) {
            // A failed chooser launch is only printed, and the setWallpaper broadcast is still
            // sent afterwards.
            Runnable runnable = () -> {
                try {
                    context.startActivity(new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER").putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", thisWallpaper).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent();
                intent.setPackage(context.getPackageName());
                intent.setAction("setWallpaper");
                context.sendBroadcast(intent);
            };

            // Activity contexts go through the tips helper, which receives the runnable to run;
            // other contexts run it at once, which the new-task flag allows.
            if (context instanceof Activity) {
                MiuiUtil.showWallpaperTipsOrRun((Activity) context, runnable);
            } else {
                runnable.run();
            }
        } else {
            // This branch is taken when the service is already in use, so no chooser is needed;
            // the paths are saved for it and a reload is broadcast.
            Toast.makeText(context, "Set wallpaper successfully",
                    Toast.LENGTH_SHORT).show();
            // The running wallpaper reads the paths from this preference file.
            Assertions.savePaths(context.getSharedPreferences(
                    "parallax_pref_name", Context.MODE_PRIVATE), paths);
            // Setting the package limits the setWallpaper broadcast to receivers in this app.
            final Intent intent = new Intent();
            intent.setPackage(context.getPackageName());
            intent.setAction("setWallpaper");
            context.sendBroadcast(intent);
        }
    }

    /**
     * The null check covers calls made before onCreateView has assigned the view.
     */
    public void hideHintView() {
        if (hintView != null) {
            hintView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the first history entry, or an empty list when there is no history; pageIndex is not
     * changed here.
     */
    public void refreshPreview() {
        wallpaperPaths.clear();
        if (this.pathHistory.size() > 0) {
            wallpaperPaths.addAll((Collection) this.pathHistory.get(0));
        }
        previewView.setWallpaperPaths(wallpaperPaths);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 with the first permission granted triggers a fresh preview; a denial or
        // an empty result array leaves it unchanged.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            refreshPreview();
        }
    }
}
