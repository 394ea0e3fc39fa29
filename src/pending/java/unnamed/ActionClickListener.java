/*
 * Handles clicks for many unrelated screens by switching on an action code fixed at construction
 * and casting the stored target to the type that branch expects. Codes 0 to 23 have their own
 * branches, such as dismissing dialogs, returning selections, starting or stopping junk cleanup,
 * toggling settings and applying wallpapers. Any other code runs the default branch, which starts
 * a file task for the store screen. A target whose type does not match its code makes the cast in
 * onClick throw ClassCastException. Some branches pass this listener on to other helpers, wrapped
 * with their own codes.
 */
package unnamed;

import android.widget.Toast;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import com.da.config.activity.AppRecommendActivity;
import com.example.ramdomwallpapertest.Activity.ColorSelectedActivity;
import com.extra.iconshape.activity.IconShapeSettingActivity;
import com.extra.preferencelib.preferences.colorpicker.ColorPickerPreference;
import com.google.android.material.internal.NavigationMenuItemView;
import com.welrovan.lib.theme.view.DownLoadButton;
import com.welrovan.select.activities.ChoseAppsActivity;
import com.welrovan.sidebar.widget.MemoryStorageCardView;
import com.welrovan.sidebar.widget.StorageManageView;
import com.lib.parallax.wallpaper.ParallaxPreviewActivity;
import com.midelor.util.CollectionUtils;
import com.midelor.util.MiuiUtil;
import com.midelor.util.Utilities;
import com.material.widget.FloatingActionMenu;
import com.evmeria.store.Wallpaper3dPreview;
import com.evmeria.store.wallpaper3dStoreMain;
import com.weather.widget.WidgetWeatherActivity;
import com.weather.widget.galaxystylewidget.GalaxyWeatherWidget;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class ActionClickListener implements View.OnClickListener
{
    /**
     * Picks the branch of onClick; codes outside 0 to 23 fall to the default branch.
     */
    public final int action;
    public final Object target;

    /**
     * Always uses code 17, the slice row branch; actionButton is accepted but not stored.
     */
    public ActionClickListener(SliceRowView target, Button actionButton)
    {
        action = 17;
        this.target = target;
    }

    public ActionClickListener(int action, Object target)
    {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // menuItem and i serve only the menu branch, where i ends as 1 when the menu view must be
        // refreshed.
        MenuItem2 menuItem = null;
        int i = 1;
        switch(action)
        {
            case 0:
                ((Dialog)target).dismiss();
                return;

            case 1:
            {
                // Tries the store app first. If no activity resolves or starting it throws, it
                // reopens the same package as a web page. In both outcomes the package is then
                // recorded as clicked.
                AppRecommendActivity activity = (AppRecommendActivity)target;
                String packageName = activity.recommendApp.packageName;
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("market://details?id=" + packageName));
                intent.setPackage("com.android.vending");
                // resolveActivity gives null when no installed activity matches the intent with
                // its package restriction, which leaves opened false.
                ComponentName componentName = intent.resolveActivity(activity.getPackageManager());
                boolean opened = false;
                if(componentName != null)
                {
                    intent.setComponent(componentName);
                    try
                    {
                        activity.startActivity(intent);
                        opened = true;
                    }
                    catch(Exception exception) { }
                }
                if(!opened)
                {
                    // No usable store app: open the store page in a browser instead
                    intent.setComponent(null);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                    // The component and package set for the store app are cleared, so any app that
                    // handles the web address can take the intent.
                    intent.setPackage(null);
                    Utilities.startActivitySafely(activity, intent);
                }
                String clickedPackage = activity.recommendApp.packageName;
                SharedPreferences prefs = activity.getSharedPreferences("mix_ad_pref", 0);
                // The set returned by getStringSet must not be modified, so work on a copy
                Set<String> clickedPackages = new HashSet<>(prefs.getStringSet("pref_last_click_pkg", new HashSet<>()));
                // Because the copy is a set, clicking the same package again leaves a single
                // entry.
                clickedPackages.add(clickedPackage);
                // commit writes synchronously on the click thread, before the click is logged.
                prefs.edit().putStringSet("pref_last_click_pkg", clickedPackages).commit();
                StatsLogger.recordClick(activity.recommendApp.packageName);
                return;
            }

            case 2:
            {
                // Hands the selected apps and the clicked position back to the caller with result
                // code -1, RESULT_OK, then closes the picker.
                ChoseAppsActivity activity = (ChoseAppsActivity)target;
                Intent intent1 = new Intent();
                intent1.putParcelableArrayListExtra("intent_key_apps", activity.selectedApps);
                intent1.putExtra("extra_click_position", activity.clickPosition);
                activity.setResult(-1, intent1);
                activity.finish();
                return;
            }

            case 3:
            {
                // includeApps picks the mode: when false the click starts cleanup of the selected
                // junk, and when true it stops the running scan and switches the list to the
                // combined results.
                TrashScanFragment fragment = (TrashScanFragment)target;
                ArrayList cacheItems = fragment.cacheItems;
                if(!fragment.includeApps)
                {
                    // A selected size of zero starts no task and only shows a long toast.
                    if(TrashScanFragment.selectedJunkSize != 0L)
                    {
                        // The button stops taking clicks first, so a second cleanup task cannot
                        // start while this one runs; the thread pool executor lets it run beside
                        // other AsyncTasks.
                        fragment.cleanButton.setClickable(false);
                        (new CacheCleanupTask(0, fragment)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                    } else
                    {
                        ToastCompat.makeText(fragment.getActivity(), 0x7f13047a, 1).show();
                    }
                } else
                {
                    fragment.includeApps = false;
                    fragment.scanResult.running = false;
                    fragment.scanner.getClass();
                    // Only a task that is still running is cancelled, with interruption allowed;
                    // finished or pending tasks are left as they are.
                    if(fragment.scanner != null && ((FileTask)fragment.scanner.task).getStatus() == AsyncTask.Status.RUNNING)
                    {
                        ((FileTask)fragment.scanner.task).cancel(true);
                    }
                    if(fragment.scanTask != null && fragment.scanTask.getStatus() == AsyncTask.Status.RUNNING)
                    {
                        fragment.scanTask.cancel(true);
                    }
                    fragment.cleanButton.setText(fragment.getResources().getString(0x7f130115));
                    // The item list is rebuilt only when no adapter exists: the scanner's junk
                    // items replace cacheItems and are sorted, a new adapter is built, and the
                    // list view is set to GONE.
                    if(fragment.expandableAdapter == null)
                    {
                        cacheItems.clear();
                        cacheItems.addAll((ArrayList)fragment.scanner.junkItems);
                        fragment.sortItems();
                        TrashScanFragment.buildAdapter(fragment);
                        fragment.listView.setVisibility(8);
                    }
                    // The adapter is read without a null check, so when none existed before,
                    // buildAdapter has to assign it.
                    JunkExpandableAdapter adapter = fragment.expandableAdapter;
                    adapter.childData = fragment.combinedChildren;
                    adapter.notifyDataSetChanged();
                }
                return;
            }

            case 4:
            {
                ColorSelectedActivity activity = (ColorSelectedActivity)target;
                PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("use_color_filters", false);
                // Turns color filters off: the stored flag is set to false, the on view is hidden
                // and the off view shown, the icon changes and the palettes are rebuilt.
                MobileAdsSdk.setUseColorFilters(activity, false);
                activity.filterOnView.setVisibility(8);
                activity.filterOffView.setVisibility(0);
                activity.filterIcon.setImageResource(0x7f080aee);
                activity.setupPalettes();
                return;
            }

            case 5:
                ((ThumbnailButtonClickListener)target).applyWallpaperSelection();
                return;

            case 6:
            {
                // The click and the button's theme item are passed on only when a download
                // listener is set; otherwise nothing happens.
                DownLoadButton button = (DownLoadButton)target;
                OnDownloadClickListener listener = button.downloadListener;
                if(listener != null)
                {
                    listener.onDownloadClick(view, button.themeItem);
                }
                return;
            }

            case 7:
                ((FloatingActionMenu)target).toggle();
                return;

            case 8:
            {
                GalaxyWeatherWidget widget = (GalaxyWeatherWidget)target;
                // The widget is registered as the source before the weather activity is launched
                // with the widget's launch context.
                WidgetWeatherActivity.setSourceWidget(widget);
                widget.getContext();
                WidgetWeatherActivity.launch(widget.launchContext);
                return;
            }

            case 9:
            {
                IconShapeSettingActivity activity = (IconShapeSettingActivity)target;
                // Opens a color picker seeded with the current icon color, with the alpha slider
                // on and hex entry off. Its change listener wraps this listener in a TypedHolder
                // with code 7 and is attached after the dialog is shown.
                ColorPickerPreference preference = new ColorPickerPreference(activity);
                preference.setKey("");
                preference.alphaSliderEnabled = true;
                preference.hexValueEnabled = false;
                preference.setColor(activity.iconColor);
                preference.showDialog();
                preference.setOnPreferenceChangeListener(new TypedHolder(7, this));
                return;
            }

            case 10:
            {
                com.google.android.material.datepicker.MaterialCalendar calendar = (com.google.android.material.datepicker.MaterialCalendar)target;
                // Switches the calendar between its year and day selectors. Any other value falls
                // through and the click does nothing.
                if(calendar.calendarSelector == com.google.android.material.datepicker.MaterialCalendar.CalendarSelector.YEAR)
                {
                    calendar.setSelector(com.google.android.material.datepicker.MaterialCalendar.CalendarSelector.DAY);
                    return;
                }
                if(calendar.calendarSelector == com.google.android.material.datepicker.MaterialCalendar.CalendarSelector.DAY)
                {
                    calendar.setSelector(com.google.android.material.datepicker.MaterialCalendar.CalendarSelector.YEAR);
                    return;
                }
                break;
            }

            case 11:
            {
                com.google.android.material.datepicker.MaterialDatePicker picker = (com.google.android.material.datepicker.MaterialDatePicker)target;
                Iterator iterator = picker.onPositiveButtonClickListeners.iterator();
                // With no positive-button listener, the click only dismisses the picker.
                if(!iterator.hasNext())
                {
                    picker.dismiss();
                } else
                {
                    if(iterator.next() == null)
                    {
                        picker.getSelection();
                        throw null;
                    }
                    ErrorUtils.fail();
                }
                return;
            }

            case 12:
            {
                // Opens the system battery usage summary from the card's context. Any exception,
                // such as no activity handling the action, is swallowed and the click does
                // nothing.
                Context context = ((MemoryStorageCardView)target).getContext();
                int mode = MemoryStorageCardView.DEFAULT_MODE;
                try
                {
                    Intent intent = new Intent("android.intent.action.POWER_USAGE_SUMMARY");
                    intent.setFlags(0x10000000);
                    context.startActivity(intent);
                }
                catch(Exception exception) { }
                return;
            }

            case 13:
                ((SimpleDialogFragment)target).getDialog().dismiss();
                return;

            case 14:
            {
                // Adapter updates are marked suspended while the menu performs the clicked item's
                // action and unmarked afterwards, each time only if an adapter exists.
                NavigationMenuItemView menuItemView = (NavigationMenuItemView)view;
                NavigationPresenter presenter = (NavigationPresenter)target;
                NavMenuAdapter adapter = presenter.menuAdapter;
                if(adapter != null)
                {
                    adapter.updateSuspended = true;
                }
                menuItem = menuItemView.getItemData();
                boolean result = presenter.menu.performItemAction(menuItem, presenter, 0);
                // A checkable item whose action returns true is marked checked and keeps i at 1,
                // so updateMenuView runs once updates resume; any other result sets i to 0 and
                // skips the refresh.
                if(menuItem != null && menuItem.isCheckable() && result)
                {
                    presenter.menuAdapter.setCheckedItem(menuItem);
                } else
                {
                    i = 0;
                }
                adapter = presenter.menuAdapter;
                if(adapter != null)
                {
                    adapter.updateSuspended = false;
                }
                if(i != 0)
                {
                    presenter.updateMenuView(false);
                }
                return;
            }

            case 15:
            {
                ViewPager pager = ((PagerTabStrip)target).a;
                pager.setCurrentItem(pager.getCurrentItem() + 1);
                return;
            }

            case 16:
            {
                ParallaxPreviewActivity activity = (ParallaxPreviewActivity)target;
                ArrayList wallpaperPaths = activity.wallpaperPaths;
                // Paths are saved, and the follow-up runnable (code 3, wrapping this listener) is
                // handed on, only for a non-empty list; otherwise the click does nothing.
                if(!CollectionUtils.isEmpty(wallpaperPaths))
                {
                    Assertions.saveStringList(activity.getSharedPreferences("parallax_pref_name", 0), wallpaperPaths);
                    MiuiUtil.showWallpaperTipsOrRun(activity, new ActionRunnable(3, this));
                }
                return;
            }

            case 17:
            {
                SliceRowView rowView = (SliceRowView)target;
                try
                {
                    // On success the loading flag is cleared and the row's action state is
                    // refreshed; a cancelled PendingIntent is only logged and leaves actionLoading
                    // as it was.
                    rowView.rowAction.actionItem.fireAction(rowView.getContext(), null);
                    rowView.actionLoading = false;
                    rowView.updateActionState();
                }
                catch(PendingIntent.CanceledException canceledexception)
                {
                    Log.e("RowView", "PendingIntent for slice cannot be sent", canceledexception);
                }
                return;
            }

            case 18:
            {
                Intent intent = new Intent("android.settings.INTERNAL_STORAGE_SETTINGS");
                StorageManageView storageView = (StorageManageView)target;
                // Opens the internal storage settings through startActivitySafely, using the
                // view's context.
                Utilities.startActivitySafely(storageView.getContext(), intent);
                storageView.getContext();
                return;
            }

            case 19:
                ((ViewGroupHolder)target).select(1);
                return;

            case 20:
            {
                ((Toolbar)target).collapseActionView();
                return;
            }

            case 21:
            {
                Wallpaper3dPreview preview = (Wallpaper3dPreview)target;
                Intent intent;
                try
                {
                    boolean storeMode = preview.isStoreMode;
                    WallpaperBean bean;
                    // Only a prime wallpaper with a non-null bean, outside store mode and when not
                    // running as the launcher package, skips this block and opens the upgrade
                    // screen below.
                    if(storeMode || (bean = preview.wallpaperBean) == null || !bean.isPrime || wallpaper3dStoreMain.isLauncherPackage)
                    {
                        if(storeMode)
                        {
                            // Store mode saves the preview URLs under picPreURL, marks the apply
                            // as pending and stops after the toast, without touching picURL.
                            preview.pendingApply = true;
                            FocusUtils.writePicUrls(preview.previewPics, preview.prefs, "picPreURL");
                            Toast.makeText(preview.appContext, "Set wallpaper successfully", 0).show();
                            return;
                        }
                        FocusUtils.writePicUrls(preview.previewPics, preview.prefs, "picURL");
                        // If the live wallpaper is not active, the tips-or-run helper takes over
                        // with code 15 wrapping this listener, and no toast is shown here.
                        if(!Wallpaper3dPreview.isLiveWallpaperActive(preview.appContext, preview.wallpaperManager))
                        {
                            MiuiUtil.showWallpaperTipsOrRun(preview, new ActionRunnable(15, this));
                            return;
                        }
                        Toast.makeText(preview.appContext, "Set wallpaper successfully", 0).show();
                        ArrayList previewPics = preview.previewPics;
                        // With no preview pictures the toast still shows, but no broadcast is sent
                        // and nothing is marked applied.
                        if(previewPics != null)
                        {
                            FocusUtils.writePicUrls(previewPics, preview.prefs, "picURL");
                            Intent broadcast = new Intent();
                            broadcast.setPackage(preview.getPackageName());
                            // The broadcast is limited to this app's own package.
                            broadcast.setAction("setWallpaper");
                            preview.sendBroadcast(broadcast);
                            if(preview.wallpaperBean != null)
                            {
                                preview.prefs.edit().putInt("WALLPAPER_SET_TYPE", preview.wallpaperBean.type).commit();
                            }
                            preview.markApplied();
                        }
                        return;
                    }
                    // Prime wallpaper outside the launcher: open the upgrade screen
                    intent = new Intent("PrimeActivity");
                    intent.setPackage(preview.getPackageName());
                    intent.setFlags(0x10000000);
                }
                catch(ActivityNotFoundException notFound)
                {
                    // An ActivityNotFoundException from the steps above falls back to the system
                    // live wallpaper chooser; if that is missing too, the click ends silently.
                    try
                    {
                        preview.appContext.startActivity((new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER")).addFlags(0x10000000));
                        return;
                    }
                    catch(ActivityNotFoundException chooserNotFound)
                    {
                        return;
                    }
                }
                try
                {
                    // Starting the upgrade screen sits outside the first try, so its failures are
                    // swallowed here instead of reaching the chooser fallback.
                    preview.startActivity(intent);
                }
                catch(Exception exception1) { }
                return;
            }

            case 22:
                ((WallpaperPickerFragment)target).selectPage(1);
                return;

            case 23:
            {
                WeatherUnitOption option = (WeatherUnitOption)target;
                CheckedTextView unitCheck = option.unitCheck;
                // XOR with true flips the checked state; checked then means Celsius and unchecked
                // means Fahrenheit.
                unitCheck.setChecked(unitCheck.isChecked() ^ true);
                boolean celsius = unitCheck.isChecked();
                WidgetWeatherActivity activity = option.activity;
                if(celsius)
                {
                    // The unit is only put into the editor here; it reaches storage when that
                    // editor is committed or applied.
                    activity.editor.putString("unit", "C");
                    activity.unit = "C";
                } else
                {
                    activity.editor.putString("unit", "F");
                    activity.unit = "F";
                }
                return;
            }

            default:
            {
                wallpaper3dStoreMain storeMain = (wallpaper3dStoreMain)target;
                // The task reports to the store screen's handler and targets the cache file in the
                // app's external files directory. When that directory is unavailable and null is
                // returned, the file is left unset and the task still runs.
                FileTask task = new FileTask();
                task.handler = storeMain.handler;
                File externalFilesDir = storeMain.getExternalFilesDir(null);
                if(externalFilesDir != null)
                {
                    String path = externalFilesDir + File.separator + StorePaths.cacheFileName;
                    task.targetFile = new File(path);
                }
                task.execute(new Void[0]);
                return;
            }
        }
    }
}
