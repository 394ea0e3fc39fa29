/*
 * Lets the user preview a parallax wallpaper built from a list of image paths, see each layer's
 * parameters in an editable row, set the tilt sensitivity and then apply it as the live wallpaper.
 * onCreate reads the paths from the launching intent into pathGroups, copies the first group into
 * wallpaperPaths and hands that list to the PreviewGLSurfaceView. The view's renderer then calls
 * back with its layers, and one ParameterSettingView row is built per layer. The change button
 * steps through pathGroups and refills the same list; the apply button saves that list to
 * preferences and opens the system live wallpaper chooser for LiveWallpaperService.
 */
package com.lib.parallax.wallpaper;

import com.calvofen.launcher.R;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.WeakHashMap;

import unnamed.Assertions;
import unnamed.ParallaxRenderer;
import unnamed.ParallaxLayer;
import unnamed.LayerParameterListener;
import unnamed.SeekBarListener;
import unnamed.SensitivityYSeekBarListener;
import unnamed.ThemeActivityHelper;
import unnamed.ViewCompatCache;
import com.midelor.util.CollectionUtils;
import com.midelor.util.MiuiUtil;
import com.midelor.util.Utilities;

@Deprecated
public class ParallaxPreviewActivity extends AppCompatActivity {
    public PreviewGLSurfaceView previewView;
    public LinearLayout settingContainer;
    public View resetButton;
    public SeekBar sensitivityXSeekBar, sensitivityYSeekBar;
    /**
     * The list handed to the preview's renderer; it is cleared and refilled in place and passed
     * again after each refill.
     */
    public final ArrayList wallpaperPaths = new ArrayList();
    /**
     * Index into pathGroups of the group currently copied into wallpaperPaths.
     */
    public int currentIndex = 0;
    /**
     * Groups of wallpaper paths; onCreate adds at most one, from the intent's file_paths extra,
     * and only when that list is non-empty.
     */
    public final LinkedList pathGroups = new LinkedList();

    static {
        Environment.getExternalStorageDirectory().getAbsolutePath();
        String separator = File.separator;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        PreviewGLSurfaceView previewGLSurfaceView = this.previewView;
        if (previewGLSurfaceView != null) {
            // MotionEvent.obtain copies the event because the framework may reuse ev once dispatch
            // returns, while the queued lambda runs later on the GL thread.
            MotionEvent copy = MotionEvent.obtain(ev);
            previewGLSurfaceView.queueEvent(() -> {
                int[] location = previewGLSurfaceView.viewLocation;
                ParallaxRenderer render = previewGLSurfaceView.renderer;
                if (render != null) {
                    // Fills the shared two-element viewLocation array with the view's on-screen
                    // position.
                    previewGLSurfaceView.getLocationOnScreen(location);
                    for (ParallaxLayer layer : render.layers) {
                        layer.getClass();
                    }
                    copy.recycle();
                }
            });
        }
        // The original event still goes through the normal view hierarchy; the GL-thread copy is a
        // side path.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ThemeActivityHelper.apply(this);
        setContentView(R.layout.activity_parallax_preview);
        this.previewView = (PreviewGLSurfaceView) findViewById(R.id.preview_view);
        ScrollView scrollView = (ScrollView) findViewById(R.id.sensitivity_scroll);
        this.settingContainer = (LinearLayout) findViewById(R.id.setting_container);
        this.sensitivityXSeekBar = (SeekBar) findViewById(R.id.control_seekbar_l);
        this.sensitivityYSeekBar = (SeekBar) findViewById(R.id.control_seekbar_b);
        TextView textView = (TextView) findViewById(R.id.feature_scene_toggle);
        this.resetButton = findViewById(R.id.control_reset_button);
        View decorView = getWindow().getDecorView();
        // Like the 3D store screen beside it, the edge-to-edge decor view is padded by the system bars.
        Utilities.setInsetPadding(decorView, true);
        Bundle extras = getIntent().getExtras();
        LinkedList linkedList = this.pathGroups;
        // Only a non-null, non-empty file_paths list becomes a path group; a missing or empty one
        // leaves pathGroups empty, and the get(0) further down then throws
        // IndexOutOfBoundsException.
        if (extras != null) {
            ArrayList<String> stringArrayList = getIntent().getExtras().getStringArrayList("file_paths");
            if (stringArrayList != null && stringArrayList.size() > 0) {
                linkedList.add(stringArrayList);
            }
        }
        this.currentIndex = 0;
        findViewById(R.id.control_change_button).setOnClickListener(view -> {
            // Cycles to the next path list and wraps, so index 2 of 3 lists becomes 0. An empty
            // pathGroups throws ArithmeticException on the modulo.
            this.currentIndex = (this.currentIndex + 1) % this.pathGroups.size();
            this.wallpaperPaths.clear();
            this.wallpaperPaths.addAll((Collection) this.pathGroups.get(this.currentIndex));
            this.previewView.setWallpaperPaths(this.wallpaperPaths);
        });
        // The renderer's layers become setting rows, posted as in WallpaperSettingsFragment.
        this.previewView.getRenderer().callback = layers -> this.previewView.post(() -> {
            // Rows are rebuilt from scratch on every callback, so a new layer list never leaves
            // stale rows behind.
            this.settingContainer.removeAllViews();
            for (int index = 0; index < layers.size(); index++) {
                ParallaxLayer layer = (ParallaxLayer) layers.get(index);
                // Inflating with a null parent runs onFinishInflate before this returns, so the
                // setters below update the widgets at once.
                ParameterSettingView parameterSettingView = (ParameterSettingView) LayoutInflater.from(this).inflate(R.layout.item_parameter_setting_view, null, false);
                parameterSettingView.setTitleValue("图层 " + index);
                parameterSettingView.setUvXValue(layer.uvX);
                parameterSettingView.setUvYValue(layer.uvY);
                parameterSettingView.setOffsetXValue(layer.offsetX);
                parameterSettingView.setOffsetYValue(layer.offsetY);
                parameterSettingView.setAngleXValue(layer.angleX);
                parameterSettingView.setAngleYValue(layer.angleY);
                parameterSettingView.setHasMask(layer.hasMask);
                // Each row's listener gets the same zero-based index used in its title, plus the
                // renderer, tying that row to that layer.
                parameterSettingView.setOnParameterChangedListener(new LayerParameterListener(index, this.previewView.renderer));
                this.settingContainer.addView(parameterSettingView);
            }
        });
        // Loads the first path group before anything is drawn; the change button and the
        // permission result repeat this same refill.
        ArrayList arrayList = this.wallpaperPaths;
        arrayList.clear();
        arrayList.addAll((Collection) linkedList.get(0));
        this.previewView.setWallpaperPaths(arrayList);
        // Both bars span 0..20 and start at 10, the midpoint, while the preview starts at
        // sensitivity 0.5.
        this.sensitivityXSeekBar.setMax(20);
        this.sensitivityXSeekBar.setProgress(10);
        this.previewView.setSensitivityX(0.5f);
        this.sensitivityXSeekBar.setOnSeekBarChangeListener(new SeekBarListener(1, this));
        this.sensitivityYSeekBar.setMax(20);
        this.sensitivityYSeekBar.setProgress(10);
        this.previewView.setSensitivityY(0.5f);
        this.sensitivityYSeekBar.setOnSeekBarChangeListener(new SensitivityYSeekBarListener(1, this));
        this.resetButton.setOnClickListener(view -> {
            // Does nothing while wallpaperPaths is empty; otherwise the paths are saved under
            // parallax_pref_name before the wallpaper chooser is opened.
            if (!CollectionUtils.isEmpty(this.wallpaperPaths)) {
                Assertions.saveStringList(getSharedPreferences("parallax_pref_name", MODE_PRIVATE), this.wallpaperPaths);
                // Applies this wallpaper as the settings fragment does.
                MiuiUtil.showWallpaperTipsOrRun(this, () -> {
                    try {
                        // Asks the system live wallpaper chooser to preselect
                        // LiveWallpaperService; FLAG_ACTIVITY_NEW_TASK starts it in its own task.
                        startActivity(new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER").putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(this, LiveWallpaperService.class)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Sent even when starting the chooser failed; setPackage keeps the broadcast
                    // inside this app.
                    sendBroadcast(new Intent("setWallpaper").setPackage(getPackageName()));
                });
            }
        });
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs only for request code 1 when the first permission was granted (0 is
        // PERMISSION_GRANTED); it reloads the first path group but leaves currentIndex as it was.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == 0) {
            ArrayList arrayList = this.wallpaperPaths;
            arrayList.clear();
            arrayList.addAll((Collection) this.pathGroups.get(0));
            this.previewView.setWallpaperPaths(arrayList);
        }
    }
}
