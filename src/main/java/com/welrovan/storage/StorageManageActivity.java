/*
 * Shows a storage summary screen: a ring drawable plus used and free labels, filled in by
 * StorageStatsTask, which is started on the shared AsyncTask thread pool when the screen is
 * created. The optimize row opens CleanerActivity with request code 1, and any result for that
 * code runs the task again. The storage row opens the system internal storage settings and falls
 * back to a chooser.
 */
package com.welrovan.storage;

import com.calvofen.launcher.R;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.midelor.util.Utilities;

import unnamed.RingDrawable;
import unnamed.StorageStatsTask;
import unnamed.ThemeActivityHelper;

public class StorageManageActivity extends AppCompatActivity implements View.OnClickListener {
    public static final int NO_FLAG = 0;
    public TextView freeSpaceText;
    public ImageView ringView;
    public TextView usedSpaceText;
    public RingDrawable ringDrawable;
    public Toolbar toolbar;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request code 1 is the one used to launch CleanerActivity. The result code is ignored, so
        // the task reruns even when the user simply goes back.
        if (requestCode == 1) {
            new StorageStatsTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[0]);
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.optimize) {
            Intent intent = new Intent();
            intent.setClass(this, CleanerActivity.class);
            startActivityForResult(intent, 1);
        } else if (id == R.id.storage) {
            Intent intent = new Intent("android.settings.INTERNAL_STORAGE_SETTINGS");
            // Launches the resolved settings activity explicitly. If nothing resolves or the
            // launch throws, the same intent goes through a chooser, and a failure there is
            // ignored.
            ComponentName resolveActivity = intent.resolveActivity(getPackageManager());
            if (resolveActivity != null) {
                intent.setComponent(resolveActivity);
                try {
                    startActivity(intent);
                    return;
                } catch (Exception e) {
                }
            }
            Intent createChooser = Intent.createChooser(intent, "");
            try {
                startActivity(createChooser);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ThemeActivityHelper.applyTheme(this);
        setContentView(R.layout.storage_main);
        View linearView = findViewById(R.id.linear);
        if (linearView != null) {
            Utilities.setInsetPadding(linearView, true);
        }
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.toolbar.setNavigationIcon(getDrawable(2131231741));
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        this.toolbar.setNavigationOnClickListener(v -> finish());
        this.ringView = (ImageView) findViewById(2131363701);
        // The ring starts at progress 90 before the task runs. Its placeholder stroke width of 10
        // is replaced by the dimension resource when the paint is set up.
        this.ringDrawable = new RingDrawable();
        RingDrawable ring = this.ringDrawable;
        ring.progress = 90;
        ring.strokeWidth = 10;
        ring.paint = new Paint();
        ring.paint.setAntiAlias(true);
        ring.paint.setStyle(Paint.Style.STROKE);
        ring.paint.setColor(872415231);
        ring.paint.setStrokeWidth(ring.strokeWidth = getResources().getDimensionPixelOffset(R.dimen.search_storage_ring_stroke_width));
        this.ringView.setBackgroundDrawable(ring);
        this.usedSpaceText = (TextView) findViewById(R.id.used);
        this.freeSpaceText = (TextView) findViewById(R.id.free);
        ((LinearLayout) findViewById(R.id.optimize)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.storage)).setOnClickListener(this);
        // Started after every field is assigned; onActivityResult starts the same task again for
        // request code 1.
        new StorageStatsTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[0]);
    }
}
