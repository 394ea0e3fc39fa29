/*
 * Routes clicks from many unrelated screens through one View.OnClickListener. The integer kind
 * picked at construction selects a branch of onClick, and target holds the object that branch
 * casts to its own type and acts on. Both fields are final, so each instance keeps one behaviour
 * for life. Handlers close screens, open dialogs and fragments, start activities, save icon-shape
 * settings, or pass the click on to static helpers. A kind paired with a target of the wrong type
 * fails with ClassCastException only when the click arrives.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.android.wallpaper.widget.BottomActionBar;
import com.calvofen.launcher.AllAppsList;
import com.welrovan.select.activities.ChoseAppsActivity;
import com.calvofen.launcher.LauncherAppState;
import com.calvofen.launcher.quicksetting.QuickSettingActivity;
import com.calvofen.launcher.quicksetting.ThemeIconShape2Fragment;
import com.calvofen.launcher.quicksetting.ThemeIconShape3Fragment;
import com.calvofen.launcher.slidingmenu.SampleListFragment;
import com.calvofen.launcher.widget.QuickAction;
import com.example.search.SearchActivity;
import com.extra.iconshape.activity.IconShapeSettingActivity;
import com.iconlib.edit.studio.HomeActivity;
import com.iconlib.edit.studio.MainActivity;
import com.iconlib.edit.studio.bean.ColorInfo;
import com.iconlib.edit.studio.bean.IconConfig;
import com.welrovan.lib.theme.widget.model.WidgetEntry;
import com.welrovan.select.activities.SelectAppsActivity;
import com.welrovan.theme.store.ThemePreviewActivity;
import com.lib.widgetbox.calendarwidget.CalendarWidgetView;
import com.lib.widgetbox.clockcalenderwidget.ClockCalenderThemeActivity;
import com.midelor.AppInfo;
import com.midelor.ShortcutInfo;
import com.midelor.Utilities;
import com.midelor.allapps.AllAppsContainerView;
import com.midelor.imageselect.ActivityImagePickObservable;
import com.midelor.prefs.PrefHelper;
import com.midelor.util.CollectionUtils;
import com.midelor.util.Themes;
import com.midelor.util.ThreadPoolUtils;

import com.midelor.ItemInfo;
import java.util.ArrayList;
import java.util.Iterator;

public final class ClickDispatcher3 implements View.OnClickListener {
    /**
     * Selects the onClick branch; 0 to 21 have their own cases, and any other value, negatives
     * included, goes to the default branch.
     */
    public final int kind;
    /**
     * Object the selected branch acts on; its required type depends on kind, for example an
     * Activity for kind 1 or a Context for kind 2.
     */
    public final Object target;

    /**
     * Calendar-widget form: fixes kind 2 and keeps only the context, so the view argument is not
     * stored and clicks open the calendar app through that context.
     */
    public ClickDispatcher3(CalendarWidgetView view, Context context) {
        this.kind = 2;
        this.target = context;
    }

    /**
     * The caller must pair kind with a target of the type that branch casts to.
     */
    public ClickDispatcher3(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        String iconShapes;
        switch (this.kind) {
            case 0:
                AllAppsContainerView allAppsContainerView = (AllAppsContainerView) this.target;
                // Acts only while the static select mode is on and the header mode is 1; the
                // callee gets a new ArrayList copied from the pending apps rather than the live
                // collection.
                if (AllAppsContainerView.selectMode && allAppsContainerView.headerContainer.mode != 0 && allAppsContainerView.headerContainer.mode == 1) {
                    allAppsContainerView.launcherCallbacks.multiAddItemToWorkspace(new ArrayList<ItemInfo>(allAppsContainerView.appsList.pendingApps));
                    return;
                }
                return;
            case 1:
                Activity activity = (Activity) this.target;
                int i = BottomActionBar.DEFAULT_STATE;
                // Uses the activity's own back handling, so any override of onBackPressed decides
                // what happens.
                activity.onBackPressed();
                return;
            case 2:
                CalendarWidgetView.openCalendarApp((Context) this.target);
                return;
            case 3:
                ChoseAppsActivity choseAppsActivity = (ChoseAppsActivity) this.target;
                int i2 = ChoseAppsActivity.REQUEST_CODE;
                // Result code 0 is Activity.RESULT_CANCELED, set before finish so the calling
                // screen sees a cancel.
                choseAppsActivity.setResult(0);
                choseAppsActivity.finish();
                return;
            case 4:
                ClockCalenderThemeActivity clockCalenderThemeActivity = (ClockCalenderThemeActivity) this.target;
                int i3 = ClockCalenderThemeActivity.DEFAULT_INDEX;
                clockCalenderThemeActivity.finish();
                return;
            case 5:
                ColorEditBottomSheetFragment colorEditBottomSheetFragment = (ColorEditBottomSheetFragment) this.target;
                FragmentManager parentFragmentManager = colorEditBottomSheetFragment.getParentFragmentManager();
                // getClass() here and in later branches throws NullPointerException on null,
                // serving as a non-null check before the value is used.
                parentFragmentManager.getClass();
                ColorInfo colorInfo = colorEditBottomSheetFragment.getColorInfo();
                // The new picker starts in mode 0 with the sheet's current colour, and its
                // listener, kind 2, is bound back to this bottom sheet; it is shown through the
                // parent fragment manager under the tag ColorSelectFragment.
                ColorSelectListener colorSelectListener = new ColorSelectListener(2, colorEditBottomSheetFragment);
                ColorSelectFragment colorSelectFragment = new ColorSelectFragment();
                colorSelectFragment.mode = 0;
                colorSelectFragment.currentColor = colorInfo;
                colorSelectFragment.colorListener = colorSelectListener;
                colorSelectFragment.show(parentFragmentManager, "ColorSelectFragment");
                return;
            case 6:
                ((ThemePickerFragment) this.target).applyWallpaperSelection();
                return;
            case 7:
                PhotoPreviewView photoPreviewView = (PhotoPreviewView) this.target;
                // Only contexts implementing ActivityImagePickObservable take part; for any other
                // context the click does nothing.
                if (photoPreviewView.getContext() instanceof ActivityImagePickObservable) {
                    try {
                        // Focus is reported first, then a TypedHolder2 of kind 27 holding this
                        // view is registered as the image-pick observer; an exception at either
                        // step is swallowed and the click ends there.
                        photoPreviewView.callback.onPhotoViewFocusedCompat(photoPreviewView);
                        Context context = photoPreviewView.getContext();
                        context.getClass();
                        ((ActivityImagePickObservable) context).setImagePickObserver(new TypedHolder2(27, photoPreviewView));
                    } catch (Exception ignored) {
                    }
                    return;
                }
                return;
            case 8:
                Context context2 = (HomeActivity) this.target;
                String[] strArr = HomeActivity.ENTRIES;
                // The config has an empty name, 30 and nulls elsewhere; only its title reaches
                // MainActivity, under the config extra.
                IconConfig iconConfig = new IconConfig("", null, null, null, null, 30, null);
                Intent intent = new Intent(context2, MainActivity.class);
                intent.putExtra("config", iconConfig.getTitle());
                context2.startActivity(intent);
                return;
            case 9:
                IconShapeSettingActivity iconShapeSettingActivity = (IconShapeSettingActivity) this.target;
                ArrayList selectedShapes = iconShapeSettingActivity.selectedShapes;
                // When IconUtils.enabled is false, the upgrade screen is opened by action inside
                // this package and, if it starts, the handler returns without saving anything.
                if (!IconUtils.enabled) {
                    Intent intent2 = new Intent("PrimeActivity");
                    intent2.setFlags(268435456).setPackage(iconShapeSettingActivity.getPackageName());
                    try {
                        iconShapeSettingActivity.startActivity(intent2);
                        return;
                    } catch (Exception ignored) {
                        // Apply the shape anyway when the upgrade screen cannot be opened
                    }
                }
                iconShapeSettingActivity.shapeChanged = true;
                // Joins the selected shapes with semicolons, e.g. [circle, square] gives
                // circle;square; an empty selection is saved as none.
                StringBuilder sb = new StringBuilder();
                for (int i4 = 0; i4 < selectedShapes.size(); i4++) {
                    if (i4 == 0) {
                        sb.append((String) selectedShapes.get(i4));
                    } else {
                        sb.append(";");
                        sb.append((String) selectedShapes.get(i4));
                    }
                }
                if (sb.length() == 0) {
                    iconShapes = "none";
                } else {
                    iconShapes = sb.toString();
                }
                IconUtils.saveIconShape(iconShapeSettingActivity, iconShapes);
                // Shapes count as enabled unless the saved string contains none anywhere, so a
                // selected entry containing that word also turns them off.
                IconUtils.setIconShapeEnabled(iconShapeSettingActivity, !iconShapes.contains("none"));
                int i5 = iconShapeSettingActivity.strokeColor;
                // Stores the current stroke colour in the app's preferences under
                // icon_stroke_color.
                PrefHelper.getInstance(iconShapeSettingActivity).putInt(i5, PrefHelper.getPrefsName(iconShapeSettingActivity), "icon_stroke_color");
                // Every save above comes before the process is killed, since no code in this
                // process runs after killProcess.
                iconShapeSettingActivity.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                return;
            case 10:
                com.google.android.material.datepicker.MaterialDatePicker datePicker = (com.google.android.material.datepicker.MaterialDatePicker) this.target;
                // The confirm button follows whether the current date selection is complete before
                // the input mode switches.
                datePicker.confirmButton.setEnabled(datePicker.getDateSelector().isSelectionComplete());
                datePicker.headerToggleButton.toggle();
                // Flips the input mode between 0 and 1. Any other value becomes 1.
                datePicker.inputMode = datePicker.inputMode == 1 ? 0 : 1;
                datePicker.updateToggleContentDescription(datePicker.headerToggleButton);
                datePicker.startPickerFragment();
                return;
            case 11:
                QuickAction.notifyTypeClick((QuickAction) this.target);
                return;
            case 12:
                QuickSettingActivity quickSettingActivity = (QuickSettingActivity) this.target;
                boolean sQuickSettingShow = QuickSettingActivity.sQuickSettingShow;
                // setPackage limits the broadcast to receivers in that one package; the activity
                // finishes right after sending it.
                Intent intent3 = new Intent("com.sp.launcher.broadcast.action_exit_launcher");
                intent3.setPackage("com.calvofen.launcher");
                quickSettingActivity.sendBroadcast(intent3);
                quickSettingActivity.finish();
                return;
            case 13:
                SampleListFragment.openPowerManager((SampleListFragment) this.target);
                return;
            case 14:
                SearchActivity searchActivity = (SearchActivity) this.target;
                // Clearing the query shows the list and title again (visibility 0 is VISIBLE) and
                // hides the loading view (8 is GONE).
                searchActivity.binding.searchInput.setText("");
                searchActivity.binding.listView.setVisibility(0);
                searchActivity.binding.titleView.setVisibility(0);
                searchActivity.binding.loadingView.setVisibility(8);
                return;
            case 15:
                SelectAppsActivity selectAppsActivity = (SelectAppsActivity) this.target;
                // Nothing happens unless the activity allows confirming and the static shortcut
                // list exists.
                if (selectAppsActivity.canConfirm) {
                    ArrayList shortcutList = SelectAppsActivity.shortcuts;
                    if (shortcutList != null) {
                        Intent intent4 = new Intent();
                        ArrayList selectedComponents = new ArrayList();
                        Iterator it = shortcutList.iterator();
                        while (it.hasNext()) {
                            ShortcutInfo shortcutInfo = (ShortcutInfo) it.next();
                            // Only selected shortcuts with a non-null component are counted.
                            if (shortcutInfo.selected) {
                                ComponentName componentName = shortcutInfo.componentName;
                                if (componentName != null) {
                                    selectedComponents.add(componentName);
                                }
                            }
                        }
                        int size = selectedComponents.size();
                        int i6 = selectAppsActivity.minSelection;
                        // Too few picks keep the screen open with a short toast, e.g. minSelection
                        // 3 and two picks show Please select at least 3 apps.
                        if (size < i6) {
                            Toast.makeText(selectAppsActivity, "Please select at least " + i6 + " apps", 0).show();
                            return;
                        }
                        intent4.putExtra("extra_selected", selectedComponents);
                        // Result -1 is Activity.RESULT_OK; the chosen components go back under
                        // extra_selected.
                        selectAppsActivity.setResult(-1, intent4);
                        selectAppsActivity.finish();
                        return;
                    }
                }
                return;
            case 16:
                ColorHostFragment colorHostFragment = (ColorHostFragment) this.target;
                FragmentManager childFragmentManager = colorHostFragment.getChildFragmentManager();
                childFragmentManager.getClass();
                // The edit sheet opens on the child fragment manager with the colour currently
                // held by the editor.
                ColorInfo color = colorHostFragment.getColorEditor().getColor();
                color.getClass();
                ColorEditBottomSheetFragment colorEditBottomSheetFragment2 = new ColorEditBottomSheetFragment();
                colorEditBottomSheetFragment2.colorInfo = color;
                colorEditBottomSheetFragment2.show(childFragmentManager, "ColorEditBottomSheetFragment");
                return;
            case 17:
                ThemeIconShape2Fragment themeIconShape2Fragment = (ThemeIconShape2Fragment) this.target;
                ArrayList previewShortcuts = new ArrayList();
                ArrayList cachedShortcuts = ShortcutInfo.shortcuts;
                // Collects at most 8 preview shortcuts; from the cache it takes the first min(8,
                // size) entries, e.g. 20 cached give indices 0 to 7 and 5 cached give all five,
                // copying them out of the sublist.
                if (CollectionUtils.isNotEmpty(cachedShortcuts)) {
                    previewShortcuts.addAll(cachedShortcuts.subList(0, Math.min(8, cachedShortcuts.size())));
                } else {
                    // With no cache, the first apps of the model's all-apps list are wrapped as
                    // new ShortcutInfo objects until 8 are collected or the list runs out.
                    AllAppsList allAppsList = LauncherAppState.getInstance(themeIconShape2Fragment.getActivity()).getModel().mBgAllAppsList;
                    int index = 0;
                    while (previewShortcuts.size() < 8 && index < allAppsList.data.size()) {
                        AppInfo appInfo = allAppsList.data.get(index);
                        previewShortcuts.add(new ShortcutInfo((String) appInfo.title, appInfo.iconBitmap, appInfo.componentName.getPackageName(), appInfo.user.handle, appInfo.intent, appInfo.componentName));
                        index++;
                    }
                }
                FragmentActivity shapeActivity = themeIconShape2Fragment.getActivity();
                int defaultIconWidth = Utilities.defaultIconWidth;
                boolean atLeastS = com.calvofen.launcher.Utilities.ATLEAST_S;
                // Opens the shape settings screen with the default icon width and the collected
                // preview list.
                IconShapeSettingActivity.startShapeSettings(shapeActivity, defaultIconWidth, previewShortcuts);
                return;
            case 18:
                ThemeIconShape3Fragment themeIconShape3Fragment = (ThemeIconShape3Fragment) this.target;
                FragmentActivity activity2 = themeIconShape3Fragment.getActivity();
                // Work starts only while the fragment is attached; the activity is read at click
                // time and handed to the task that runs on the thread pool.
                if (activity2 != null) {
                    ThreadPoolUtils.executeTask(() -> ThemeIconShape3Fragment.applyShapeAndRestart(themeIconShape3Fragment, activity2));
                    return;
                }
                return;
            case 19:
                ThemePreviewActivity themePreviewActivity = (ThemePreviewActivity) this.target;
                IconThemeProvider iconThemeProvider = ThemePreviewActivity.themeInterface;
                // Theme resource 0 is passed when the activity has a custom theme attribute,
                // otherwise a fixed style resource.
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(themePreviewActivity, !Themes.hasCustomThemeAttr(themePreviewActivity) ? 2132017539 : 0);
                alertDialogBuilder.setTitle(2131953231);
                // OK is handled by DialogClickListener2 of kind 3 bound to this activity.
                alertDialogBuilder.setPositiveButton(android.R.string.ok, new DialogClickListener2(3, themePreviewActivity));
                // ButtonClickListener kind 5 is not in the first commit: the cancel button closes the dialog
                alertDialogBuilder.setNegativeButton(2131951861, (dialog, which) -> dialog.dismiss());
                alertDialogBuilder.show();
                return;
            case 20:
                WidgetViewHolder widgetViewHolder = (WidgetViewHolder) this.target;
                WidgetEntry widgetEntry = widgetViewHolder.widget;
                // The listener is called with the bound entry only when the holder has one.
                if (widgetEntry != null) {
                    widgetViewHolder.listener.invoke(widgetEntry);
                    return;
                }
                return;
            case 21:
                // Kind 21 hands the target and clicked view to a static helper; the default branch
                // does the same for every other kind, with a different target type.
                ads_mobile_sdk.gu.a((ads_mobile_sdk.gu) this.target, view);
                return;
            default:
                ads_mobile_sdk.r00.a((ads_mobile_sdk.lv2) this.target, view);
                return;
        }
    }
}
