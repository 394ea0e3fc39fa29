/*
 * Acts as one OnClickListener class for many unrelated screens. onClick switches on type and casts
 * target and payload to the classes that branch expects, so each type must be paired with matching
 * objects or the cast throws ClassCastException. Types 0 to 9 have their own branches; any other
 * value runs the wallpaper-recommendation handler in default. Two constructors set the type
 * themselves: 7 for a toolbar home item, 5 for a dialog with its list adapter. The three-argument
 * constructor leaves the pairing to the caller. Every branch returns after its work, so none falls
 * through.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.wallpaper.model.NetworkWallpaperInfo;
import com.android.wallpaperpicker.WallpaperCropActivity;
import com.battery.activities.ModeEditActivity;
import com.calvofen.launcher.LauncherApplication;
import com.example.ramdomwallpapertest.Activity.ColorSelectedActivity;
import com.example.ramdomwallpapertest.view.VerticalSwitchButton;
import com.example.search.SearchActivity;
import com.example.search.model.HotWordInfo;
import com.welrovan.sidebar.widget.BaseContainer;
import com.midelor.compat.LauncherActivityInfoCompat;
import com.midelor.compat.LauncherAppsCompat;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A click listener that runs one of several actions, chosen by its type.
 */
public final class DispatchingClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values other than 0 to 9 run default.
     */
    public final int type;
    /**
     * Cast in onClick according to type, e.g. BatteryFragment for 0, WallpaperCropActivity for 9
     * and MultiTypeAdapter for default.
     */
    public final Object target;   // could be an Activity, Context, etc.
    public final Object payload;  // could be a dialog, context info, etc.

    /**
     * Type 7. Builds the menu item once, at construction, from the toolbar's context and current
     * title, under android.R.id.home, so a click reports it as the home item. A title set later is
     * not reflected. 4096 is KeyEvent.META_CTRL_ON, used for both shortcut modifiers.
     */
    public DispatchingClickListener(androidx.appcompat.widget.ToolbarWidgetWrapper toolbarWrapper) {
        type = 7;
        this.target = toolbarWrapper;
        Context context = toolbarWrapper.mToolbar.getContext();
        CharSequence title = toolbarWrapper.mTitle;
        SimpleMenuItem menuItem = new SimpleMenuItem();
        menuItem.numericModifiers = 4096;
        menuItem.alphabeticModifiers = 4096;
        menuItem.iconTintList = null;
        menuItem.iconTintMode = null;
        menuItem.hasIconTint = false;
        menuItem.hasIconTintMode = false;
        menuItem.flags = 16;
        menuItem.id = android.R.id.home;
        menuItem.context = context;
        menuItem.title = title;
        payload = menuItem;
    }

    /**
     * Type 5. The dialog goes in payload and the adapter in target, the places where case 5 casts
     * them.
     */
    public DispatchingClickListener(ItemDialog dialog, ItemListAdapter adapter) {
        type = 5;
        this.payload = dialog;
        this.target = adapter;
    }

    /**
     * The caller must pick target and payload classes that the branch for this type casts to.
     */
    public DispatchingClickListener(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                BatteryFragment battery = (BatteryFragment) target;
                HashMap hashMap = battery.checkedMap;
                ArrayList arrayList = battery.appList;
                ArrayList list = battery.checkedApps;
                // Both lists are rebuilt on every click from checkedMap, which is keyed by index
                // into appList. An index with no map entry lands in neither list: e.g. entries
                // {0:true, 2:false} over three apps give checked [app0] and unchecked [app2].
                list.clear();
                ArrayList list2 = battery.uncheckedApps;
                list2.clear();
                for (int i = 0; i < arrayList.size(); i++) {
                    if (hashMap.containsKey(Integer.valueOf(i)) && ((Boolean) hashMap.get(Integer.valueOf(i)))
                            .booleanValue()) {
                        list.add((AppItem) arrayList.get(i));
                    }
                }
                for (int i2 = 0; i2 < arrayList.size(); i2++) {
                    if (hashMap.containsKey(Integer.valueOf(i2)) && !((Boolean) hashMap.get(Integer.valueOf(i2)))
                            .booleanValue()) {
                        list2.add((AppItem) arrayList.get(i2));
                    }
                }
                // With nothing checked, only a short toast shows (duration 0 is
                // Toast.LENGTH_SHORT). The dialog is still dismissed below.
                if (list.size() <= 0) {
                    Toast.makeText(battery.context, battery.getResources().getString(R.string.super_low_power_no_picked), 0).show();

                } else {
                    try {
                        // Set before any launch is tried, so it is true even if every start fails.
                        battery.settingsOpened = true;
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        // Opens one app-details screen per checked app, all with request code 2.
                        // The same Intent gets new data before each start. Each start has its own
                        // try, so one failure doesn't stop the rest.
                        for (int i = 0; i < list.size(); i++) {
                            intent.setData(Uri.fromParts("package", ((AppItem) list.get(i)).packageName, null));
                            try {
                                battery.startActivityForResult(intent, 2);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                // Reached in both outcomes, so the dialog closes whether or not settings opened.
                Dialog dialog = (Dialog) payload;
                dialog.dismiss();
                return;
            }
            case 1: {
                // The target is a ClickActionListener whose own target holds the activity.
                ColorSelectedActivity colorSelectedActivity = (ColorSelectedActivity) ((ClickActionListener) target).target;
                VerticalSwitchButton[] verticalSwitchButtons = colorSelectedActivity.colorSwitches;
                int length = verticalSwitchButtons.length;
                // Turns every color switch on before rebuilding, so setupPalettes sees all colors
                // enabled.
                for (int i = 0; i < length; i++) {
                    verticalSwitchButtons[i].setChecked(true);
                }
                colorSelectedActivity.setupPalettes();
                Dialog dialog = (Dialog) payload;
                dialog.dismiss();
                return;
            }
            case 2: {
                final TextViewHolder teaHolder = (TextViewHolder) payload;
                int index1 = teaHolder.getPosition();
                SearchActivity searchActivity = ((HotWordAdapter) target).listener.activity;
                String url1 = ((HotWordInfo) searchActivity.hotWords.get(index1)).url;
                FileUtils2.openUrl(searchActivity, "http:" + url1);
                return;
            }
            case 3: {
                final ModeItem modeListItem = (ModeItem) payload;
                final ModeListFragment modeListFragment = ((ModeListAdapter) target).fragment;
                int i = ModeEditActivity.instanceCount;
                Intent intent = new Intent(modeListFragment.getActivity(), ModeEditActivity.class);
                // The ModeItem travels as an extra and the result returns under request code 1111.
                // isInitialized is set once the start call returns.
                intent.putExtra("com.battery.battery.extra_edit_mode", modeListItem);
                modeListFragment.startActivityForResult(intent, 1111);
                modeListFragment.isInitialized = true;
                return;
            }
            case 4: {
                SearchActivity searchActivity2 = ((SearchResultAdapter) target).activity;
                SearchResultItem searchResultItem = (SearchResultItem) payload;
                Intent indentToLaunch = searchResultItem.intent;
                // A null intent makes the click do nothing.
                if (indentToLaunch != null) {
                    if (searchActivity2.getApplicationContext() instanceof LauncherApplication) {
                        try {
                            indentToLaunch.getComponent();
                        } catch (Exception ignored) {}
                    }
                    try {
                        // A failed launch shows "App not found" instead of throwing. The keyboard
                        // is hidden in either case.
                        searchActivity2.startActivity(indentToLaunch);
                    } catch (Exception e5) {
                        Toast.makeText(searchActivity2, "App not found", Toast.LENGTH_LONG).show();
                    }
                    View currentFocus = searchActivity2.getCurrentFocus();
                    // Only a focused view supplies a window token to hide the keyboard from. The
                    // flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
                    if (null != currentFocus) {
                        ((InputMethodManager) searchActivity2.getSystemService(Context.INPUT_METHOD_SERVICE))
                                .hideSoftInputFromWindow(currentFocus.getWindowToken(), 2);
                    }
                }
                return;
            }
            case 5: {
                // Dismisses first, then notifies the adapter so the list redraws.
                ItemDialog dialog = (ItemDialog) payload;
                dialog.dismiss();
                ItemListAdapter listAdapter = (ItemListAdapter) target;
                listAdapter.notifyDataSetChanged();
                return;
            }
            case 6: {
                LauncherActivityInfoCompat activityInfo = (LauncherActivityInfoCompat) payload;
                int flags = BaseContainer.DEFAULT_FLAGS;
                // Starts the component in the activity info's own user profile; any failure is
                // only printed.
                try {
                    FavoriteAppsAdapter appListAdapter2 = (FavoriteAppsAdapter) target;
                    LauncherAppsCompat.getInstance(appListAdapter2.context)
                            .startActivityForProfile(activityInfo.getComponentName(), activityInfo.getUser(), null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 7: {
                // Type 7: the item goes out only when a callback is present and the menu is prepared.
                androidx.appcompat.widget.ToolbarWidgetWrapper toolbarWrapper = (androidx.appcompat.widget.ToolbarWidgetWrapper) target;
                Window.Callback callback = toolbarWrapper.mWindowCallback;
                if (callback != null && toolbarWrapper.mMenuPrepared) {
                    // Feature id 0 is Window.FEATURE_OPTIONS_PANEL.
                    callback.onMenuItemSelected(0, (SimpleMenuItem) payload);
                }
                return;
            }
            case 8: {
                final ArticleViewHolder holder = (ArticleViewHolder) payload;
                // Same position lookup as type 2, but against articles, and the url is opened
                // unchanged.
                int index2 = holder.getPosition();
                ArticleAdapter articleAdapter = (ArticleAdapter) target;
                SearchActivity searchActivity3 = (SearchActivity) articleAdapter.owner.host;
                String url2 = ((ArticleInfo) searchActivity3.articles.get(index2)).url;
                FileUtils2.openUrl(searchActivity3, url2);
                return;
            }
            case 9: {
                WallpaperCropActivity wallpaperCropActivity = (WallpaperCropActivity) target;
                // Hides the loading view, when there is one, before loading the Uri held in
                // payload.
                if (wallpaperCropActivity.loadingView != null) {
                    wallpaperCropActivity.loadingView.setVisibility(View.GONE);
                }
                wallpaperCropActivity.loadImage((Uri) payload, null, false);
                return;
            }
            default: {
                RecommendWallpaperController adapter = (RecommendWallpaperController) ((MultiTypeAdapter) target).wrapped;
                WallpaperViewHolder holder = (WallpaperViewHolder) payload;
                // getBindingAdapterPosition gives -1 for an unbound holder. The range check drops
                // such clicks and also stale positions.
                int position = holder.getBindingAdapterPosition();
                if (position >= 0 && position < adapter.items.size()) {
                    WallpaperItem item = (WallpaperItem) adapter.items.get(position);
                    int type = item.type;
                    int index = item.index;
                    // Type 3 items don't change the selection; they start the select-wallpaper
                    // action instead.
                    if (type == 3) {
                        // When the resource flag is set, the bottom sheet tagged
                        // WallpaperRecommendBottomSheetFragment is removed first.
                        // commitAllowingStateLoss lets this run even after state was saved.
                        if (adapter.context.getResources().getBoolean(R.bool.wallpaperPickerOverrideStatusBarColor)) {
                            FragmentManager fragmentManager = ((AppCompatActivity) adapter.activity)
                                    .getSupportFragmentManager();
                            Fragment fragment = fragmentManager
                                    .findFragmentByTag("WallpaperRecommendBottomSheetFragment");
                            if (fragment != null) {
                                FragmentTransaction beginTransaction = fragmentManager
                                        .beginTransaction();
                                beginTransaction.remove(fragment);
                                beginTransaction.commitAllowingStateLoss();
                            }
                        }
                        SharedLogger loggerEntity = LoggerHolder.instance;
                        loggerEntity.setTag("WallpaperMore");
                        loggerEntity.log("More click startActivityForResult");
                        Intent intent = new Intent("com.welrovan.lib.theme.ACTION_SELECT_WALLPAPER");
                        // setPackage keeps the action within this app's own package. The result
                        // comes back under 1001, and a failed start is ignored.
                        intent.setPackage(adapter.context.getPackageName());
                        intent.addCategory("android.intent.category.DEFAULT");
                        try {
                            adapter.activity.startActivityForResult(intent, 1001);
                        } catch (Exception unused) {
                        }
                    } else {
                        // Moves the selection, then redraws the new row and the old one (the old
                        // only if still in range).
                        int selectedPos = adapter.selectedPosition;
                        adapter.selectedPosition = position;
                        if (adapter.recyclerAdapter != null) {
                            if (selectedPos >= 0 && selectedPos < adapter.items.size()) {
                                adapter.recyclerAdapter.notifyItemChanged(selectedPos);
                            }
                            adapter.recyclerAdapter.notifyItemChanged(position);
                        }
                        if (item.type == 2) {
                            adapter.selectedWallpaper = new NetworkWallpaperInfo(Uri.parse(item.uri));
                        } else {
                            // wallpaperIds and wallpaperUrls are read as parallel lists. E.g.
                            // index 7 with 5 urls and an id equal to wallpaperIds[2] gives index
                            // 2; no match gives 0.
                            if (index < 0 || index >= RecommendWallpaperController.wallpaperUrls.size()) {
                                // Fall back to the wallpaper with a matching id, or else the first one.
                                int id = item.id;
                                index = 0;
                                int i = 0;
                                while (true) {
                                    if (i >= RecommendWallpaperController.wallpaperIds.size()) {
                                        break;
                                    }
                                    if (((Integer) RecommendWallpaperController.wallpaperIds.get(i)).intValue() == id) {
                                        index = i;
                                        break;
                                    }
                                    i++;
                                }
                            }
                            adapter.selectedWallpaper = new NetworkWallpaperInfo(
                                    Uri.parse((String) RecommendWallpaperController.wallpaperUrls.get(index)));
                        }
                        // Runs for both network and indexed items, with the new selection.
                        adapter.onWallpaperSelected(adapter.selectedWallpaper);
                    }
                }
                return;
            }
        }
    }
}
