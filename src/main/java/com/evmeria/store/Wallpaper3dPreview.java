/*
 * Shows a 3D parallax wallpaper preview in a GL view and lets the user apply it. onCreate reads
 * the WallpaperBean from the intent and sets up the X and Y sensitivity bars. It then either takes
 * the bean's pictures directly or downloads them with a DownloadTask that reports back through
 * handler. The picture list is written to preferences under picPreURL for the preview and under
 * picURL when applied; in store mode the earlier picPreURL list is saved at start and restored in
 * onDestroy unless the user applied. Outside store mode, applying may go through the system live
 * wallpaper chooser, and pendingApply tells onResume to check the result and mark the button
 * applied.
 */
package com.evmeria.store;

import com.calvofen.launcher.R;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.midelor.util.MiuiUtil;
import com.midelor.util.Utilities;
import com.evmeria.LiveWallpaperService;
import com.evmeria.store.view.PreviewGLSurfaceView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import unnamed.LoadingDialogHolder;
import unnamed.DownloadTask;
import unnamed.FocusUtils;
import unnamed.GravitySensor;
import unnamed.LoadingDialog;
import unnamed.PreviewConstants;
import unnamed.ParallaxRenderer;
import unnamed.RotationSensorListener;
import unnamed.SeekBarListener;
import unnamed.SensitivityYChangeListener;
import unnamed.ThemeActivityHelper;
import unnamed.ViewCompatCache;
import unnamed.WallpaperBean;

public class Wallpaper3dPreview extends AppCompatActivity {
    public int wallpaperType;
    public Context appContext;
    public TextView applyButton;
    public final ArrayList cachedPics = new ArrayList();
    public DownloadTask downloadTask;
    /**
     * Bound to the looper of the thread that constructs the activity. Message 3 takes the
     * download's file list as the preview pictures, saves them under picPreURL, shows the GL view,
     * hides the thumbnail after 500 ms and dismisses the loading dialog. Message 4 shows a network
     * error toast, and any other message is ignored.
     */
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            Wallpaper3dPreview preview = Wallpaper3dPreview.this;
            int what = message.what;
            if (what != 3) {
                if (what == 4) {
                    Toast.makeText(preview, "Network error, please try again later", Toast.LENGTH_LONG).show();
                }
                return;
            }
            FocusUtils.writePicUrls(preview.previewPics = preview.downloadTask.fileList, preview.prefs, "picPreURL");
            preview.glView.setVisibility(View.VISIBLE);
            preview.handler.postDelayed(() -> preview.previewImage.setVisibility(View.GONE), 500L);
            LoadingDialogHolder loadingDialog = preview.loadingDialog;
            if (loadingDialog != null) {
                Context baseContext = ((AppCompatActivity) loadingDialog.holder).getBaseContext();
                // The dismiss is skipped when the holder's base context is a finishing activity,
                // and the holder is cleared either way so the dialog is handled only once.
                if (!(baseContext instanceof Activity) || !((Activity) baseContext).isFinishing()) {
                    try {
                        ((LoadingDialog) loadingDialog.dialog).dismiss();
                    } catch (Exception e) {
                        // the dialog may already be detached
                    }
                }
                preview.loadingDialog = null;
            }
        }
    };
    public boolean isStoreMode;
    public LoadingDialogHolder loadingDialog;
    public PreviewGLSurfaceView glView;
    public ArrayList previewPics = new ArrayList();
    public ImageView previewImage;
    public boolean pendingApply = false;
    public SharedPreferences prefs;
    public float sensitivityX;
    public float sensitivityY;
    public SeekBar sensitivityXBar;
    public SeekBar sensitivityYBar;
    public WallpaperBean wallpaperBean = null;
    public WallpaperManager wallpaperManager;

    /**
     * On Android 13 and later the answer is the service's in-process flag, so it is true only
     * while LiveWallpaperService is alive in this process. Earlier versions ask WallpaperManager
     * whether the current live wallpaper belongs to this package; a static wallpaper gives null
     * info, hence false.
     */
    public static boolean isLiveWallpaperActive(Context context, WallpaperManager wallpaperManager2) {
        if (Utilities.isAndroid13OrLater) {
            return LiveWallpaperService.serviceRunning;
        }
        WallpaperInfo wallpaperInfo = wallpaperManager2.getWallpaperInfo();
        return wallpaperInfo != null && wallpaperInfo.getPackageName().equals(context.getPackageName());
    }

    /**
     * On API 24 and later, clears the lock-screen wallpaper (flag 2 is
     * WallpaperManager.FLAG_LOCK), then turns the apply button into its Applied state.
     */
    public final void markApplied() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                this.wallpaperManager.clear(2);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (this.applyButton != null) {
            this.applyButton.setBackground(getResources().getDrawable(R.drawable.wallpaper3d_apply_done));
            this.applyButton.setText("Applied");
            this.applyButton.setOnClickListener(null); // disable click once applied
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The theme is set before super.onCreate and setContentView, so the inflated views pick it
        // up.
        ThemeActivityHelper.applyTheme(this);
        super.onCreate(bundle);
        setContentView(R.layout.activity_wallpaper_3d_preview);
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        this.appContext = getApplicationContext();
        this.wallpaperManager = WallpaperManager.getInstance(this.appContext);
        this.glView = (PreviewGLSurfaceView) findViewById(R.id.simple_live_wallpaper_view);
        Object obj = getIntent().getExtras().get("WallpaperBean");
        if (obj instanceof WallpaperBean) {
            this.wallpaperBean = (WallpaperBean) obj;
        }
        this.wallpaperType = this.wallpaperBean.type;
        // commit writes synchronously, so WALLPAPER_TYPE is stored before onCreate goes on.
        this.prefs.edit().putInt("WALLPAPER_TYPE", this.wallpaperType).commit();

        // 读取传感器灵敏度设置
        this.sensitivityX = PreferenceManager.getDefaultSharedPreferences(this).getFloat("parallax_wallpaper_sensitivity_x", 0.5f);
        this.sensitivityY = PreferenceManager.getDefaultSharedPreferences(this).getFloat("parallax_wallpaper_sensitivity_y", 0.5f);

        this.sensitivityXBar = (SeekBar) findViewById(R.id.seek_sensitivity_x);
        this.sensitivityYBar = (SeekBar) findViewById(R.id.seek_sensitivity_y);


        // The bars run from 0 to 20 in steps of 0.05 sensitivity: the default 0.5 gives progress
        // 10, and 0.33 gives 6.6, truncated to 6. The GL view gets the stored float, not the
        // truncated bar value.
        this.sensitivityXBar.setMax(20);
        this.sensitivityXBar.setProgress((int)(sensitivityX * 20));
        glView.setSensitivityX(this.sensitivityX);

        this.sensitivityXBar.setOnSeekBarChangeListener(new SeekBarListener(3, this));

        this.sensitivityYBar.setMax(20);
        this.sensitivityYBar.setProgress((int)(sensitivityY * 20));
        glView.setSensitivityY(sensitivityY);
        this.sensitivityYBar.setOnSeekBarChangeListener(new SensitivityYChangeListener(5, this));

        TextView textView = (TextView) findViewById(R.id.header_view);
        // Store mode comes from wallpaper3dStoreMain.isInternalWallpaper and is forced on for the
        // two listed packages. In store mode the current picPreURL list is copied into cachedPics
        // so onDestroy can put it back.
        this.isStoreMode = wallpaper3dStoreMain.isInternalWallpaper;
        if (TextUtils.equals(getPackageName(), "launcher.d3d.launcher") || TextUtils.equals(getPackageName(), "launcher.d3d.effect.launcher")) {
            this.isStoreMode = true;
        }
        if (this.isStoreMode) {
            FocusUtils.readPicUrls(this.cachedPics, this.prefs, "picPreURL");
        }

        //handle loading url
        if (this.wallpaperBean != null) {
            int i = this.wallpaperBean.type;
            Handler taskHandler = this.handler;
            // Type 1001 needs no download: the bean's pictures become the preview at once. The
            // delayed lambda reads previewImage when it runs, and by then the assignment further
            // down in onCreate has already happened.
            if (i == 1001) {
                this.previewPics.clear();
                this.previewPics.addAll(this.wallpaperBean.pictures);
                FocusUtils.writePicUrls(this.previewPics, this.prefs, "picPreURL");
                this.glView.setVisibility(View.VISIBLE);
                taskHandler.postDelayed(() -> previewImage.setVisibility(View.GONE), 500);
            } else {
                // Other types download into the app's external files directory; when that
                // directory is unavailable, only a toast is shown and no pictures load.
                File externalFilesDir = getExternalFilesDir(null);
                if (externalFilesDir != null) {
                    this.loadingDialog = new LoadingDialogHolder(this);
                    LoadingDialogHolder btn = this.loadingDialog;
                    TextView loadingText = (TextView) btn.payload;
                    if (loadingText != null) {
                        loadingText.setText("Loading");
                    }
                    // Show failures are ignored so the download still starts.
                    try {
                        ((LoadingDialog) this.loadingDialog.dialog).show();
                    } catch (Exception unused) {
                    }
                    // Cancelling the dialog leaves the screen; onDestroy then cancels the download.
                    DialogInterface.OnCancelListener cancelListener = d -> finish();
                    Dialog dialog = (LoadingDialog) this.loadingDialog.dialog;
                    if (dialog != null) {
                        dialog.setOnCancelListener(cancelListener);
                    }
                    // The task gets the handler and the dialog holder so its results reach
                    // handleMessage. Keeping it in downloadTask lets onDestroy cancel it.
                    DownloadTask downloadTask2 = new DownloadTask();
                    downloadTask2.fileList = new ArrayList<>();
                    downloadTask2.url = this.wallpaperBean.url;
                    downloadTask2.savePath = externalFilesDir.getPath() + File.separator + PreviewConstants.PREVIEW_FILE_NAME;
                    downloadTask2.name = this.wallpaperBean.name;
                    downloadTask2.handler = taskHandler;
                    downloadTask2.loadingDialog = this.loadingDialog;
                    this.downloadTask = downloadTask2;
                    downloadTask2.execute(new Void[0]);
                } else {
                    Toast.makeText(this.appContext, "SD Card not ready", Toast.LENGTH_SHORT).show();
                }
            }
            ImageView imageView = (ImageView) findViewById(R.id.wallpaper_thumbnail);
            this.previewImage = imageView;
            // Without a thumbnail URL, a type 1001 wallpaper shows the image view, with a packaged
            // drawable if the lookup finds one; otherwise Glide loads thumbnailUrl into it.
            if (TextUtils.isEmpty(this.wallpaperBean.thumbnailUrl) && this.wallpaperBean.type == 1001) {
                int identifier = this.appContext.getResources().getIdentifier("", "drawable", this.appContext.getPackageName());
                if (identifier != 0) {
                    this.previewImage.setImageResource(identifier);
                }
                this.previewImage.setVisibility(View.VISIBLE);
            } else {
                Glide.with(this.appContext).load(this.wallpaperBean.thumbnailUrl).into(this.previewImage);
            }
            TextView textView3 = (TextView) findViewById(R.id.apply_button);
            this.applyButton = textView3;
            textView3.setText("Apply");
            this.applyButton.setOnClickListener(view -> onApplyClick());
            // The button starts as Applied when this package's live wallpaper is active and the
            // saved WALLPAPER_SET_TYPE matches this type; -1 is the default when no type has been
            // saved.
            if (isLiveWallpaperActive(this.appContext, this.wallpaperManager)
                    && this.wallpaperType == this.prefs.getInt("WALLPAPER_SET_TYPE", -1)) {
                markApplied();
            }
        }
        Window window = getWindow();
        View decorView = window.getDecorView();
        // Like the store screen beside it (wallpaper3dStoreMain), the edge-to-edge decor view is
        // padded by the system bars.
        Utilities.setInsetPadding(decorView, true);
    }

    /**
     * There are three outcomes. Store mode only records the pictures under picPreURL and sets
     * pendingApply so onDestroy keeps them. A prime wallpaper outside the launcher opens
     * PrimeActivity. Everything else writes picURL and either applies at once, when this package's
     * live wallpaper is already running, or sends the user to the system chooser.
     */
    private void onApplyClick() {
        Wallpaper3dPreview preview = this;
        Intent intent;
        try {
            boolean storeMode = preview.isStoreMode;
            WallpaperBean bean;
            // The apply path is taken in store mode, with no bean, with a non-prime bean, or when
            // wallpaper3dStoreMain.isLauncherPackage is set. Only a prime bean outside all of
            // these falls through to the upgrade intent.
            if (storeMode || (bean = preview.wallpaperBean) == null || !bean.isPrime || wallpaper3dStoreMain.isLauncherPackage) {
                if (storeMode) {
                    preview.pendingApply = true;
                    FocusUtils.writePicUrls(preview.previewPics, preview.prefs, "picPreURL");
                    Toast.makeText(preview.appContext, "Set wallpaper successfully", Toast.LENGTH_SHORT).show();
                    return;
                }
                FocusUtils.writePicUrls(preview.previewPics, preview.prefs, "picURL");
                if (!Wallpaper3dPreview.isLiveWallpaperActive(preview.appContext, preview.wallpaperManager)) {
                    // Applies through the system chooser, as the parallax wallpaper does; onResume
                    // finishes an apply that set pendingApply.
                    MiuiUtil.showWallpaperTipsOrRun(preview, () -> {
                        preview.pendingApply = true;
                        preview.startActivity(new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER").putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(preview, LiveWallpaperService.class)));
                    });
                    return;
                }
                Toast.makeText(preview.appContext, "Set wallpaper successfully", Toast.LENGTH_SHORT).show();
                ArrayList previewPics = preview.previewPics;
                if (previewPics != null) {
                    // After the picURL write, a setWallpaper broadcast limited to this package is
                    // sent, and the type is saved so later visits start in the Applied state.
                    FocusUtils.writePicUrls(previewPics, preview.prefs, "picURL");
                    Intent broadcast = new Intent();
                    broadcast.setPackage(preview.getPackageName());
                    broadcast.setAction("setWallpaper");
                    preview.sendBroadcast(broadcast);
                    preview.prefs.edit().putInt("WALLPAPER_SET_TYPE", preview.wallpaperBean.type).commit();
                    preview.markApplied();
                }
                return;
            }
            // Prime wallpaper outside the launcher: open the upgrade screen
            intent = new Intent("PrimeActivity");
            intent.setPackage(preview.getPackageName());
            // 0x10000000 is FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(0x10000000);
        } catch (ActivityNotFoundException notFound) {
            try {
                preview.appContext.startActivity((new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER")).addFlags(0x10000000));
                return;
            } catch (ActivityNotFoundException chooserNotFound) {
                return;
            }
        }
        // Only the prime path reaches here, and start failures are ignored.
        try {
            preview.startActivity(intent);
        } catch (Exception exception1) {
        }
    }

    @Override
    public final void onDestroy() {
        ParallaxRenderer previewRenderer;
        super.onDestroy();
        //清除传感器和GLRender
        GravitySensor gravitySensor = glView.gravitySensor;
        RotationSensorListener rotationSensor = glView.rotationListener;
        // A listener is unregistered only when it is marked registered, and the flag is reset so a
        // repeated teardown does nothing.
        if (rotationSensor != null && rotationSensor.registered) {
            rotationSensor.sensorManager.unregisterListener(rotationSensor);
            rotationSensor.registered = false;
            rotationSensor.sensor = null;
        }
        if (gravitySensor != null) {
            Sensor sensor = gravitySensor.sensor;
            if (sensor != null && gravitySensor.registered && sensor != null) {
                gravitySensor.sensorManager.unregisterListener(gravitySensor);
                gravitySensor.registered = false;
            }
        }
        try {
            if (glView.preferences != null) {
                glView.preferences.unregisterOnSharedPreferenceChangeListener(glView);
            }
        } catch (Exception unused) {
        }
        if ((previewRenderer = glView.renderer) != null) {
            Future future = previewRenderer.loadTask;
            if (future != null) {
                // cancel(true) interrupts the load if it is already running; shutdown stops the
                // executor from taking new tasks.
                future.cancel(true);
            }
            ExecutorService executorService = previewRenderer.executor;
            if (executorService != null && !executorService.isShutdown()) {
                previewRenderer.executor.shutdown();
            }
        }
        DownloadTask downloadTask2 = this.downloadTask;
        if (downloadTask2 != null && !downloadTask2.isCancelled()) {
            this.downloadTask.cancel(true);
        }
        // Store mode without an apply restores the picPreURL list read in onCreate, or clears it
        // when there was none, so leaving the preview undoes the temporary list.
        if (this.isStoreMode) {
            if (!this.pendingApply) {

                if (this.cachedPics.size() > 0) {
                    FocusUtils.writePicUrls(this.cachedPics, this.prefs, "picPreURL");
                } else {
                    FocusUtils.clearPicUrls(this);
                }
            }
        }
    }

    @Override
    public final void onPause() {
        // The GL view is paused and resumed with the activity so that its render thread stops and
        // restarts.
        this.glView.onPause();
        super.onPause();
    }

    @Override
    public final void onResume() {
        this.glView.onResume();
        super.onResume();
        // Back from the system chooser, pendingApply is used only once. The Applied state is shown
        // only if this package's live wallpaper is now active, so a cancelled chooser leaves the
        // button as it was.
        if (!this.isStoreMode && this.pendingApply) {
            this.pendingApply = false;
            if (isLiveWallpaperActive(this, this.wallpaperManager)) {
                Toast.makeText(this, "set wallpaper successfully", Toast.LENGTH_SHORT).show();
                this.prefs.edit().putInt("WALLPAPER_SET_TYPE", this.wallpaperBean.type).commit();
                markApplied();
            }
        }
    }
}
