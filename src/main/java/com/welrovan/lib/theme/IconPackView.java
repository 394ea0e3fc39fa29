/*
 * Lists installed icon-pack apps in a tab and lets the user apply or uninstall one, or open a Play
 * Store search for more. onCreate registers a receiver for package installs and removals, starts a
 * background load, and builds the adapter over themeDataList. loadTask runs loadItems on a worker
 * thread and posts the results into that same list on the view's thread. A click either opens the
 * store search or shows an apply/uninstall dialog. Applying sends a broadcast limited to this
 * app's package and updates applyPackage and the adapter. onDestroy unregisters the receiver and
 * clears the list.
 */
package com.welrovan.lib.theme;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.Toast;

import com.welrovan.lib.theme.beans.ThemeDataBeans;
import com.midelor.util.ThreadPoolUtils;

import java.util.ArrayList;

import unnamed.AlertDialogBuilder;
import unnamed.AndroidCompat;
import unnamed.DialogParams;
import unnamed.DialogWindow;
import unnamed.LoadingDialog;
import unnamed.OnThemeItemClickListener;
import unnamed.ThemePreviewAdapter;
import unnamed.ThemeType;

public class IconPackView extends TabView implements OnThemeItemClickListener {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Stored by the constructor; used to register receivers, read resources and start activities.
     */
    public final Context context;
    /**
     * Rebuilt on each onCreate, and the previous one is recycled first.
     */
    public ThemePreviewAdapter adapter;
    public boolean firstStart = true;
    /**
     * Package shown as applied; starts empty, and setApply replaces a null argument with this
     * app's own package name.
     */
    public String applyPackage = "";
    public BroadcastReceiver packageReceiver;
    public ThemeRecyclerView recyclerView;
    /**
     * The adapter holds this same reference; loadTask replaces its contents in place instead of
     * swapping in a new list.
     */
    public ArrayList themeDataList;

    public IconPackView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Works only because the constructor has already inflated the layout into this view.
        this.recyclerView = findViewById(R.id.theme_icon_packs_recycler_view);
        // Watches installs and removals of packages. The "package" data scheme is required because
        // package broadcasts carry a package: URI and would not match otherwise.
        // An installed or removed package reloads the icon pack list.
        this.packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                update();
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
        intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
        intentFilter.addDataScheme("package");
        // Any package install or removal triggers update, which reloads the whole list.
        AndroidCompat.registerReceiverCompat(this.context, this.packageReceiver, intentFilter, null, Context.RECEIVER_EXPORTED);
        // The result is applied through post, so when onCreate runs on the UI thread, the adapter
        // created below already exists when the list arrives.
        ThreadPoolUtils.executeTask(loadTask());
        if (this.themeDataList == null) {
            this.themeDataList = new ArrayList();
        }
        ThemePreviewAdapter themePreviewAdapter = this.adapter;
        // Recycles the adapter from an earlier onCreate before replacing it.
        if (themePreviewAdapter != null) {
            themePreviewAdapter.recycle();
        }
        ThemePreviewAdapter themePreviewAdapter2 = new ThemePreviewAdapter(this.context);
        this.adapter = themePreviewAdapter2;
        themePreviewAdapter2.setAdapterType(ThemeType.ICONPACK);
        this.recyclerView.setThemeRecyclerAdapter(this.adapter);
        // Passes the shared list, which is still empty at first and filled by the load task.
        this.adapter.setThemeDataList(this.themeDataList);
        this.adapter.setOnThemeItemClickListener(this);
        this.adapter.setApplyThemePkg(this.applyPackage);
        this.recyclerView.setSpanCount(this.context.getResources().getInteger(R.integer.theme_grid_span_count));
        this.recyclerView.setItemSpacing(12);
    }

    @Override
    public void onDestroy() {
        BroadcastReceiver batteryReceiver2 = this.packageReceiver;
        if (batteryReceiver2 != null) {
            try {
                // Exceptions are ignored, so a receiver that is not registered does not stop the
                // list from being cleared.
                this.context.unregisterReceiver(batteryReceiver2);
            } catch (Exception unused) {
            }
        }
        ArrayList arrayList = this.themeDataList;
        if (arrayList != null) {
            arrayList.clear();
        }
    }

    @Override
    public void onStart() {
        // Only clears the flag; nothing else in the view reads it.
        if (this.firstStart) {
            this.firstStart = false;
        }
    }

    @Override
    public void onThemeItemClick(int position, ThemeDataBeans themeDataBeans) {
        ArrayList arrayList = this.themeDataList;
        // Ignores clicks whose position lies past the end of the current list.
        if (arrayList == null || position >= arrayList.size()) {
            return;
        }
        // The search item tries the Play Store app with a market: URI, then a web URL with any
        // handler, and finally shows a toast if neither opens.
        if (themeDataBeans.mIsSearchMore) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("market://search?q=IconPack"));
            intent.setPackage("com.android.vending");
            try {
                this.context.startActivity(intent);
                return;
            } catch (ActivityNotFoundException unused) {
                intent.setData(Uri.parse("https://play.google.com/store/search?q=IconPack"));
                // Clearing the package lets any app that handles https, such as a browser, open
                // the fallback.
                intent.setPackage(null);
                try {
                    this.context.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException unused2) {
                    Toast.makeText(this.context, "No Google Play app found", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
        if (themeDataBeans.mIsIconPack) {
            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this.context, 2132017536);
            String packageName = themeDataBeans.mThemePackageName;
            // The item order (apply, then uninstall) is the order the click listener receives in
            // items.
            ArrayList labels = new ArrayList();
            labels.add(this.context.getString(R.string.folder_icon_apply));
            labels.add(this.context.getString(R.string.lib_uninstall));
            String[] items = new String[labels.size()];
            for (int i = 0; i < labels.size(); i++) {
                items[i] = (String) labels.get(i);
            }
            // "apply" sends the store's ACTION_APPLY_THEME for the pack as ThemeInstalledView does
            // for an installed theme; "uninstall" asks the system to remove it.
            android.content.DialogInterface.OnClickListener themeItemDialogClickListener = (dialog, which) -> {
                // which is the index into items, so 0 is apply and 1 is uninstall.
                if (which == 0) {
                    Intent intent = new Intent("ACTION_APPLY_THEME");
                    // Limiting the broadcast to this app's package keeps other apps from receiving
                    // it.
                    intent.setPackage(this.context.getPackageName());
                    intent.putExtra("EXTRA_THEME_PKG", packageName);
                    intent.putExtra("EXTRA_THEME_NAME", themeDataBeans.mThemeName);
                    this.context.sendBroadcast(intent);
                    setApply(packageName);
                    this.adapter.setApplyThemePkg(packageName);
                } else if (which == 1) {
                    // Opens the system uninstall prompt; after a removal, the PACKAGE_REMOVED
                    // receiver reloads the list.
                    this.context.startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName)));
                }
            };
            // Items and listener are set on the builder's params before create, so the dialog is
            // built with them.
            DialogParams dialogParams = (DialogParams) alertDialogBuilder.params;
            dialogParams.items = items;
            dialogParams.onClickListener = themeItemDialogClickListener;
            DialogWindow dialogWindow = alertDialogBuilder.background;
            if (dialogWindow != null) {
                dialogWindow.setCornerRadius(getResources().getDimension(R.dimen.lib_dialog_card_radius));
            }
            LoadingDialog create = alertDialogBuilder.create();
            // Shows the dialog so its items can be picked (the window size below takes effect
            // once shown).
            create.show();
            ListView listView = create.getListView();
            if (listView != null) {
                ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.width = (int) getResources().getDimension(R.dimen.apps_dialog_width);
                }
                listView.setDivider(getResources().getDrawable(R.drawable.lib_item_divider));
            }
            Window window = create.getWindow();
            if (window != null) {
                // The width matches the list width set above.
                window.setLayout((int) getResources().getDimension(R.dimen.apps_dialog_width), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * applyPackage falls back to this app's package when the argument is null, while the
     * superclass receives the argument exactly as passed.
     */
    @Override
    public void setApply(String packageName) {
        this.applyPackage = packageName;
        if (packageName == null) {
            this.applyPackage = this.context.getPackageName();
        }
        super.setApply(packageName);
    }

    /**
     * Called by the package receiver.
     */
    @Override
    public void update() {
        // Reloads the list the way onCreate loads it.
        ThreadPoolUtils.executeTask(loadTask());
    }

    /**
     * Runs loadItems on the worker thread, then clears and refills themeDataList on the view's
     * thread, so the adapter's reference stays valid. setThemeDataList is then called again to
     * refresh the adapter.
     */
    private Runnable loadTask() {
        return () -> {
            ArrayList list = loadItems(this.context);
            post(() -> {
                if (this.themeDataList == null) {
                    this.themeDataList = new ArrayList<>();
                }
                this.themeDataList.clear();
                this.themeDataList.addAll(list);
                if (this.adapter != null) {
                    this.adapter.setThemeDataList(this.themeDataList);
                    this.adapter.setApplyThemePkg(this.applyPackage);
                }
            });
        };
    }

    /**
     * The installed icon pack apps (ADW
     * icon pack action, as WallpaperLocalView's scan queries it), one item per package, marked as
     * icon packs for onThemeItemClick, then the "search more" item that opens the Play Store search.
     */
    public static ArrayList loadItems(Context context) {
        // A package with several matching activities yields one item, because packages records the
        // names already added.
        ArrayList list = new ArrayList();
        ArrayList<String> packages = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        for (ResolveInfo info : packageManager.queryIntentActivities(new Intent("org.adw.launcher.THEMES"), 0)) {
            String packageName = info.activityInfo.packageName;
            if (packages.contains(packageName)) {
                continue;
            }
            packages.add(packageName);
            ThemeDataBeans theme = new ThemeDataBeans();
            theme.mThemeName = info.activityInfo.applicationInfo.loadLabel(packageManager).toString();
            theme.mThemePackageName = packageName;
            theme.mIsIconPack = true;
            list.add(theme);
        }
        // The search item is always appended last, so the list is never empty, even when no icon
        // packs are installed.
        ThemeDataBeans more = new ThemeDataBeans();
        more.mThemeName = context.getString(R.string.theme_icon_pack_search_more);
        // No package: the item is no theme, and an empty name never matches an applied one.
        more.mThemePackageName = "";
        more.mIsSearchMore = true;
        list.add(more);
        return list;
    }

    public IconPackView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        // Inflates the layout with this view as the attached parent, so onCreate can find the
        // recycler view.
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.theme_icon_packs_layout, this, true);
    }
}
