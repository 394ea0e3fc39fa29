/*
 * Lists every launcher activity with its app's cache, data and code sizes, and lets the user sort
 * the list and request uninstalls of the apps they select. onCreate builds one AppCacheInfo per
 * launcher activity into infoList, groups them by package in packageToInfos, and keeps each
 * matching ApplicationInfo in applicationInfos. Icons then load one by one on the LoadDataThread
 * looper, each followed by an adapter refresh posted to the main thread. Sizes are filled in on a
 * separate thread by loadStorageStats, which needs usage access where StorageStatsManager is used;
 * when that access is missing, a dialog sends the user to the settings and onResume retries once.
 * A package-removed receiver and the load thread are both released in onDestroy.
 */
package com.welrovan.storage;

import com.calvofen.launcher.R;

import android.app.AppOpsManager;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.midelor.compat.UserHandleCompat;
import com.midelor.util.Utilities;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.AppCacheInfo;
import unnamed.AppInfoComparator;
import unnamed.AppListAdapter;
import unnamed.DispatchingReceiver;
import unnamed.AlertDialogBuilder;
import unnamed.CacheStatsObserver;
import unnamed.LoadingDialog;
import unnamed.ResultHandlerCallback;
import unnamed.ThemeActivityHelper;

public class CleanerActivity extends AppCompatActivity {
    public static int requestCode;
    public DispatchingReceiver packageRemovedReceiver;
    public Toolbar toolbar;
    /**
     * Maps a package name to every AppCacheInfo made for it, because one package can have several
     * launcher activities. loadStorageStats writes sizes through this map.
     */
    public final HashMap packageToInfos = new HashMap();
    public final ArrayList infoList = new ArrayList();
    public AppListAdapter appAdapter;
    public final ReentrantLock lock = new ReentrantLock();
    public int pendingCount = 0;
    public ListView appList;
    public HandlerThread loadThread;
    public PackageManager packageManager;
    /**
     * Receives the message with what = 1 after the StorageStatsManager pass; its handling is in
     * ResultHandlerCallback.
     */
    public final Handler resultHandler = new Handler(new ResultHandlerCallback(0, this));
    public Handler loadHandler;
    public final Handler mainHandler = new Handler();
    public Button cleanButton;
    /**
     * Holds one entry per launcher activity, so a package with two launcher activities is queried
     * twice for its sizes.
     */
    public ArrayList applicationInfos;
    /**
     * Set when the permission dialog's OK button is pressed, and cleared by the next onResume.
     */
    public boolean pendingReload = false;


    /**
     * Usage access counts as granted only when the platform flag allows it and the app-op check
     * returns 0 (MODE_ALLOWED). The NoThrow variant reports a mode instead of throwing.
     */
    public final boolean hasUsageStatsPermission() {
        if (!Utilities.isUsageStatsSupported || ((AppOpsManager) getSystemService(Context.APP_OPS_SERVICE)).checkOpNoThrow("android:get_usage_stats", android.os.Process.myUid(), getPackageName()) != 0) {
            return false;
        }
        return true;
    }

    /**
     * Fills in sizes for the given applications by one of two routes, chosen by
     * Utilities.isStorageStatsSupported. If StorageStatsManager is supported but usage access is
     * missing, neither route runs, so the sizes stay at -1 and no message is sent.
     */
    public final void loadStorageStats(ArrayList list) {
        if (!Utilities.isStorageStatsSupported) {
            // Older platforms only expose package sizes through the hidden getPackageSizeInfo method
            Method method = null;
            // Uses the first public method with that name; its parameter list is not checked.
            for (Method candidate : this.packageManager.getClass().getMethods()) {
                if (candidate.getName().equals("getPackageSizeInfo")) {
                    method = candidate;
                    break;
                }
            }
            for (int i = 0; i < list.size(); i++) {
                ApplicationInfo applicationInfo = (ApplicationInfo) list.get(i);
                try {
                    // Each call gets a new CacheStatsObserver built with the activity and the
                    // whole list. This route sends no message to resultHandler itself.
                    method.invoke(this.packageManager, applicationInfo.packageName, new CacheStatsObserver(this, list));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        } else if (hasUsageStatsPermission()) {
            StorageStatsManager storageStatsManager = (StorageStatsManager) getSystemService(Context.STORAGE_STATS_SERVICE);
            for (int i = 0; i < list.size(); i++) {
                ApplicationInfo applicationInfo = (ApplicationInfo) list.get(i);
                try {
                    // Queries the default internal storage volume for the current user.
                    StorageStats stats = storageStatsManager.queryStatsForPackage(StorageManager.UUID_DEFAULT, applicationInfo.packageName, UserHandleCompat.myUserHandle().user);
                    if (stats != null) {
                        // Every AppCacheInfo of the package receives the same cache, data and app
                        // byte counts, so duplicate launcher entries show identical sizes.
                        Iterator it = ((ArrayList) this.packageToInfos.get(applicationInfo.packageName)).iterator();
                        while (it.hasNext()) {
                            AppCacheInfo appCacheInfo = (AppCacheInfo) it.next();
                            appCacheInfo.cacheSize = stats.getCacheBytes();
                            appCacheInfo.dataSize = stats.getDataBytes();
                            appCacheInfo.codeSize = stats.getAppBytes();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Exactly one message is sent after the whole list has been queried, whether or not
            // individual queries failed.
            Handler handler = this.resultHandler;
            Message obtainMessage = handler.obtainMessage();
            obtainMessage.what = 1;
            handler.sendMessage(obtainMessage);
        }
    }

    /**
     * Builds the list synchronously on the main thread, then starts icon and size loading in the
     * background.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ThemeActivityHelper.applyTheme(this);
        setContentView(R.layout.app_cleaner);
        this.appList = (ListView) findViewById(android.R.id.list);
        this.cleanButton = (Button) findViewById(R.id.clean_button);
        this.toolbar = findViewById(R.id.toolbar);
        this.toolbar.setOverflowIcon(getResources().getDrawable(R.drawable.icons_1_more_vertical_pressed));
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.appList.setDividerHeight(1);
        this.packageManager = getPackageManager();
        // Icons load on this dedicated thread; onDestroy quits it.
        this.loadThread = new HandlerThread("LoadDataThread");
        this.loadThread.start();
        this.loadHandler = new Handler(this.loadThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                // Loads the icon on this handler's looper, then refreshes the list on the main
                // thread.
                AppCacheInfo info = (AppCacheInfo) message.obj;
                info.icon = info.resolveInfo.loadIcon(getPackageManager());
                // The refresh is posted to the main looper, so none can run before onCreate
                // returns and appAdapter has been assigned further down.
                mainHandler.post(() -> appAdapter.notifyDataSetChanged());
            }
        };
        HashMap infosByPackage = this.packageToInfos;
        ArrayList infoList = this.infoList;
        // Clears leftover entries so the lists hold only this pass's results. packageToInfos is
        // not cleared here.
        if (infoList.size() > 0) {
            infoList.clear();
        }
        ArrayList appInfos = this.applicationInfos;
        if (appInfos == null) {
            this.applicationInfos = new ArrayList();
        } else {
            appInfos.clear();
        }
        PackageManager pm = getPackageManager();
        Intent intent = new Intent("android.intent.action.MAIN", null);
        intent.addCategory("android.intent.category.LAUNCHER");
        // Each matching launcher activity becomes one entry. A NameNotFoundException for its
        // package skips only that entry.
        for (ResolveInfo resolveInfo : pm.queryIntentActivities(intent, 1)) {
            try {
                AppCacheInfo appCacheInfo = new AppCacheInfo();
                // -1 marks a size that has not been loaded yet; both size sorts put such entries
                // last.
                appCacheInfo.cacheSize = -1;
                appCacheInfo.dataSize = -1;
                appCacheInfo.codeSize = -1;
                appCacheInfo.packageName = resolveInfo.activityInfo.packageName;
                ApplicationInfo applicationInfo = pm.getApplicationInfo(appCacheInfo.packageName, 0);
                PackageInfo packageInfo = pm.getPackageInfo(appCacheInfo.packageName, 0);
                appCacheInfo.resolveInfo = resolveInfo;
                appCacheInfo.applicationName = resolveInfo.loadLabel(getPackageManager()).toString();
                appCacheInfo.lastUpdated = new Date(packageInfo.lastUpdateTime);
                int flags = applicationInfo.flags;
                infoList.add(appCacheInfo);
                if (infosByPackage.containsKey(appCacheInfo.packageName)) {
                    ((ArrayList) infosByPackage.get(appCacheInfo.packageName)).add(appCacheInfo);
                } else {
                    ArrayList infos = new ArrayList();
                    infos.add(appCacheInfo);
                    infosByPackage.put(appCacheInfo.packageName, infos);
                }
                this.applicationInfos.add(applicationInfo);
                // Queues this entry's icon load on LoadDataThread. It is queued before the adapter
                // exists, which is safe because of the posted refresh.
                Message obtainMessage = this.loadHandler.obtainMessage();
                obtainMessage.obj = appCacheInfo;
                this.loadHandler.sendMessage(obtainMessage);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        Collections.sort(this.infoList, new AppInfoComparator());
        this.appAdapter = new AppListAdapter(0, this);
        ListView listView = this.appList;
        AppListAdapter appListAdapter = this.appAdapter;
        listView.setAdapter(appListAdapter);
        // Sizes load at once when usage access is granted or not required; otherwise the user is
        // asked first.
        if (hasUsageStatsPermission() || !Utilities.isUsageAccessRequired) {
            new Thread(this::loadStorageStatsQuietly, "search_thread").start();
        } else {
            AlertDialogBuilder builder = new AlertDialogBuilder(this, 2132017976);
            builder.setTitle(R.string.storage_access_permission);
            builder.setMessage(R.string.app_cleaner_permission_context);
            builder.setPositiveButton(R.string.alert_dialog_ok, (dialog, which) -> {
                // The sizes are loaded on the next resume if usage access was granted meanwhile.
                this.pendingReload = true;
                try {
                    startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
                } catch (Exception e) {
                }
                dialog.dismiss();
            });
            LoadingDialog dialog = builder.create();
            // Moves the dialog up by the common bottom area height, using a negative window y
            // offset.
            dialog.getWindow().getAttributes().y = -(int) getResources().getDimension(R.dimen.common_bottom_area_height);
            dialog.show();
        }
        // Starts one system uninstall request for each selected entry, in list order, so a package
        // with two selected entries is requested twice. With nothing selected, it shows a toast
        // instead.
        this.cleanButton.setOnClickListener(v -> {
            boolean anySelected = false;
            for (Object o : this.infoList) {
                AppCacheInfo appCacheInfo = (AppCacheInfo) o;
                if (appCacheInfo.selected) {
                    startActivity(new Intent("android.intent.action.DELETE", Uri.parse("package:" + appCacheInfo.packageName)));
                    anySelected = true;
                }
            }
            if (!anySelected) {
                android.widget.Toast.makeText(this, R.string.cleaner_select_apps_first, android.widget.Toast.LENGTH_SHORT).show();
            }
        });
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
        intentFilter.addDataScheme("package");
        // Registered only once; onDestroy unregisters it and clears the field.
        if (this.packageRemovedReceiver == null) {
            DispatchingReceiver receiver = new DispatchingReceiver(2, this);
            this.packageRemovedReceiver = receiver;
            registerReceiver(receiver, intentFilter);
        }
        // Sorts infoList in place, then refreshes the adapter. Name order uses the default-locale
        // Collator. Both size orders are descending: with cache sizes a = 5 MB and b = 2 MB,
        // Long.compare(b, a) is negative, so a comes first. The total order sums cache, data and
        // code bytes, so an entry with no sizes sums to -3 and sorts last.
        this.toolbar.setOnMenuItemClickListener(item -> {
            Collator collator = Collator.getInstance();
            if (item.getItemId() == R.id.sort_name) {
                Collections.sort(this.infoList, (Comparator<AppCacheInfo>) (a, b) -> collator.compare(a.applicationName, b.applicationName));
            } else if (item.getItemId() == R.id.sort_size) {
                Collections.sort(this.infoList, (Comparator<AppCacheInfo>) (a, b) -> Long.compare(b.cacheSize, a.cacheSize));
            } else if (item.getItemId() == R.id.sort_all) {
                Collections.sort(this.infoList, (Comparator<AppCacheInfo>) (a, b) -> Long.compare(b.cacheSize + b.dataSize + b.codeSize, a.cacheSize + a.dataSize + a.codeSize));
            }
            this.appAdapter.notifyDataSetChanged();
            return true;
        });
    }

    /**
     * Runs loadStorageStats on the background thread and discards any exception, so a failure
     * leaves the sizes unloaded instead of ending the process.
     */
    private void loadStorageStatsQuietly() {
        try {
            loadStorageStats(this.applicationInfos);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.battery_more_usage, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        DispatchingReceiver receiver = this.packageRemovedReceiver;
        if (receiver != null) {
            try {
                unregisterReceiver(receiver);
                this.packageRemovedReceiver = null;
            } catch (Exception e) {
            }
        }
        // Quitting the thread's looper stops icon loading, and any messages still queued are
        // dropped.
        Thread thread = this.loadThread;
        if (thread != null) {
            try {
                ((HandlerThread) thread).quit();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the toolbar's up arrow is handled here, and it acts like back.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs once after the permission dialog sent the user to settings. If access is still
        // missing, sizes stay unloaded until the activity is created again.
        if (this.pendingReload) {
            this.pendingReload = false;
            if (hasUsageStatsPermission()) {
                new Thread(this::loadStorageStatsQuietly, "search_thread").start();
            }
        }
    }

}
