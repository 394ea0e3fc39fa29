/*
 * One click listener that dispatches on actionType, fixed at construction, and casts target to the
 * type that case expects; a mismatched pair throws ClassCastException at click time. Cases finish
 * activities, send dialog button messages, cancel sheets, start uninstall screens, open color,
 * mode and app pickers, save battery mode settings, toggle menus and move pages. They also cycle
 * wallpaper preview groups. Any actionType outside 0 to 23 falls to the default branch, which
 * treats target as a WallpaperPickerFragment.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.preference.Preference;
import androidx.slice.SliceItem;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import com.da.config.activity.AppRecommendActivity;
import com.da.config.view.NativeRootView;
import com.example.ramdomwallpapertest.Activity.ColorSelectedActivity;
import com.example.ramdomwallpapertest.Activity.ShowByTypeActivity;
import com.example.ramdomwallpapertest.view.AutoLineBreakLayout;
import com.extra.iconshape.activity.IconShapeSettingActivity;
import com.extra.preferencelib.preferences.colorpicker.ColorPickerLayout;
import com.extra.preferencelib.preferences.colorpicker.ui.ColorPickerPalette;
import com.welrovan.select.activities.ChoseAppsActivity;
import com.welrovan.storage.CleanerActivity;
import com.welrovan.storage.StorageManageActivity;
import com.lib.parallax.wallpaper.ParallaxPreviewActivity;
import com.midelor.compat.ComponentKey;
import com.midelor.compat.LauncherActivityInfoCompat;
import com.midelor.util.Themes;
import com.material.widget.FloatingActionMenu;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

public final class ClickActionListener implements View.OnClickListener {
    public final int actionType;
    public final Object target;

    public ClickActionListener(int actionType, Object target) {
        this.actionType = actionType;
        this.target = target;
    }

    /**
     * Shortcut for action 4 with the layout as target.
     */
    public ClickActionListener(AutoLineBreakLayout autoLineBreakLayout, String str) {
        this.actionType = 4;
        this.target = autoLineBreakLayout;
    }

    @Override
    public final void onClick(View view) {
        // message stays null unless case 2 finds a matching button that has a stored message; i is
        // the loop index for case 22.
        Message message = null;
        int i = 0;
        Object obj = this.target;
        switch (this.actionType) {
            case 0:
                ((ActionModeHandle) obj).finish();
                return;
            case 1:
                // A cancelled PendingIntent is reported by printing its stack trace instead of
                // propagating out of the click.
                try {
                    ((SliceItem) obj).a(null, null);
                    return;
                } catch (PendingIntent.CanceledException e) {
                    e.printStackTrace();
                    return;
                }
            case 2:
                // Matches the clicked view against each button by identity. Message.obtain copies
                // the stored message, so the original stays reusable on later clicks.
                DialogController controller = (DialogController) obj;
                if (view == controller.positiveButton && controller.positiveMessage != null) {
                    message = Message.obtain(controller.positiveMessage);
                } else if (view == controller.negativeButton && controller.negativeMessage != null) {
                    message = Message.obtain(controller.negativeMessage);
                } else if (view == controller.neutralButton && controller.neutralMessage != null) {
                    message = Message.obtain(controller.neutralMessage);
                }
                if (message != null) {
                    message.sendToTarget();
                }
                // Whichever button was pressed, a message with what = 1 and the dialog as obj is
                // then sent to the controller's handler.
                controller.handler.obtainMessage(1, controller.dialog).sendToTarget();
                return;
            case 3:
                ((AppRecommendActivity) obj).finish();
                return;
            case 4:
                ((AutoLineBreakLayout) obj).getContext();
                return;
            case 5:
                SheetDialog sheetDialog = (SheetDialog) obj;
                // Only a cancelable, showing sheet reacts. The windowCloseOnTouchOutside theme
                // attribute is read once, defaulting to true, and cached through
                // cancelOnTouchOutsideSet. The sheet is cancelled only if that value is true.
                if (sheetDialog.cancelable && sheetDialog.isShowing()) {
                    if (!sheetDialog.cancelOnTouchOutsideSet) {
                        TypedArray obtainStyledAttributes = sheetDialog.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                        sheetDialog.cancelOnTouchOutside = obtainStyledAttributes.getBoolean(0, true);
                        // The TypedArray must be recycled once its value is read.
                        obtainStyledAttributes.recycle();
                        sheetDialog.cancelOnTouchOutsideSet = true;
                    }
                    if (sheetDialog.cancelOnTouchOutside) {
                        sheetDialog.cancel();
                        return;
                    }
                    return;
                }
                return;
            case 6:
                ChoseAppsActivity choseAppsActivity = (ChoseAppsActivity) obj;
                // Result code 0 (RESULT_CANCELED) is set before finishing so the caller receives
                // it.
                choseAppsActivity.setResult(0);
                choseAppsActivity.finish();
                return;
            case 7:
                CleanerActivity cleanerActivity = (CleanerActivity) obj;
                boolean z = false;
                // Starts one DELETE intent per selected package, so two selected entries open two
                // uninstall screens. With none selected, a toast is shown instead.
                for (AppCacheInfo appCacheInfo : cleanerActivity.infoList) {
                    if (appCacheInfo.selected) {
                        cleanerActivity.startActivity(new Intent("android.intent.action.DELETE", Uri.parse("package:" + appCacheInfo.packageName)));
                        z = true;
                    }
                }
                if (!z) {
                    Toast.makeText(cleanerActivity, 2131952763, 0).show();
                    return;
                }
                return;
            case 8:
                ColorPickerDialogFragment dialogFragment = ((ColorPickerPalette) obj).dialogFragment;
                Objects.requireNonNull(dialogFragment);
                new Exception("test").printStackTrace();
                // Inflates a color picker with its alpha slider visible and preset to the
                // fragment's current color. It is shown in a themed dialog whose positive button
                // hands the picker to SingleChoiceListener.
                Context activity = dialogFragment.getActivity();
                ColorPickerLayout colorPickerLayout = (ColorPickerLayout) ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(2131558785, null);
                colorPickerLayout.setAlphaSliderVisible(true);
                colorPickerLayout.setColor(dialogFragment.color);
                Activity activity2 = dialogFragment.getActivity();
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(activity2, Themes.getThemeResource(activity2));
                alertDialogBuilder.setView(colorPickerLayout);
                alertDialogBuilder.setPositiveButton(2131952042, new SingleChoiceListener(0, dialogFragment, colorPickerLayout));
                alertDialogBuilder.show();
                return;
            case 9:
                ColorSelectedActivity colorSelectedActivity = (ColorSelectedActivity) obj;
                // The dialog appears only when use_color_filters is true; it defaults to false.
                if (PreferenceManager.getDefaultSharedPreferences(colorSelectedActivity).getBoolean("use_color_filters", false)) {
                    Dialog dialog = new Dialog(colorSelectedActivity);
                    dialog.setContentView(2131558625);
                    Window window = dialog.getWindow();
                    WindowManager windowManager = colorSelectedActivity.getWindowManager();
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    Display defaultDisplay = windowManager.getDefaultDisplay();
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    // Width is 85 percent of the display width truncated to int; for example, 1080
                    // px gives 918.
                    int i3 = (int) (((double) defaultDisplay.getWidth()) * 0.85d);
                    attributes.width = i3;
                    window.setAttributes(attributes);
                    dialog.show();
                    // The title and summary views are stored on the activity, and each gets a
                    // listener built around the dialog.
                    colorSelectedActivity.titleText = (TextView) dialog.findViewById(2131363986);
                    colorSelectedActivity.summaryText = (TextView) dialog.findViewById(2131364010);
                    colorSelectedActivity.titleText.setOnClickListener(new DialogDismissListener(dialog, 1));
                    colorSelectedActivity.summaryText.setOnClickListener(new DispatchingClickListener(1, this, dialog));
                    return;
                }
                return;
            case 10:
                ModeSettingsFragment modeSettingsFragment = (ModeSettingsFragment) obj;
                // Builds a label for every mode from ModeOrdinals.values(7) and preselects the
                // index whose label equals the current mode's label. With no match index 0 is
                // preselected; with duplicate labels the last match wins.
                String[] strArr = new String[ModeOrdinals.values(7).length];
                int[] modes = ModeOrdinals.values(7);
                int length = modes.length;
                int i4 = 0;
                for (int i5 = 0; i5 < length; i5++) {
                    int i6 = modes[i5];
                    strArr[i5] = modeSettingsFragment.getActivity().getString(ModeLabels.labelRes(i6));
                    if (strArr[i5].equals(modeSettingsFragment.getActivity().getString(ModeLabels.labelRes(modeSettingsFragment.controller.state.mode)))) {
                        i4 = i5;
                    }
                }
                new AlertDialog.Builder(modeSettingsFragment.getActivity()).setTitle(2131953009).setSingleChoiceItems(strArr, i4, new ModeChoiceListener(0, modeSettingsFragment, strArr)).create().show();
                return;
            case 11:
                ((FloatingActionMenu) obj).toggle();
                return;
            case 12:
                ((IconShapeSettingActivity) obj).finish();
                return;
            case 13:
                com.google.android.material.datepicker.MaterialDatePicker mVar = (com.google.android.material.datepicker.MaterialDatePicker) obj;
                // Every registered negative-button listener receives the click before the picker
                // is dismissed.
                Iterator it = mVar.onNegativeButtonClickListeners.iterator();
                while (it.hasNext()) {
                    ((View.OnClickListener) it.next()).onClick(view);
                }
                mVar.dismiss();
                return;
            case 14:
                BatteryModeDialog batteryModeDialog = (BatteryModeDialog) obj;
                // Applies the selected mode to system settings and stores its id in battery_pref
                // with a synchronous commit. It then broadcasts the mode name to this app's
                // package only and dismisses the dialog.
                BatteryModeHelper.applySystemSettings(batteryModeDialog.getActivity(), BatteryModeDialog.selectedMode);
                int i7 = BatteryModeDialog.selectedModeId;
                SharedPreferences.Editor edit = batteryModeDialog.getActivity().getSharedPreferences("battery_pref", 0).edit();
                edit.putInt("selected_mode_id", i7);
                edit.commit();
                if (batteryModeDialog.getActivity() != null) {
                    Intent intent = new Intent("apply_mode_broadcast");
                    intent.putExtra("extra_mode_name", BatteryModeDialog.selectedModeName);
                    intent.setPackage(batteryModeDialog.getActivity().getPackageName());
                    batteryModeDialog.getActivity().sendBroadcast(intent);
                }
                batteryModeDialog.getDialog().dismiss();
                return;
            case 15:
                ((NativeRootView) obj).setVisibility(8);
                return;
            case 16:
                // The clicked view must be a BaseGridItemView. If performItemAction does not
                // handle the item, the item is marked checked directly.
                MenuItem2 itemData = ((BaseGridItemView) view).getItemData();
                NavMenuPresenter presenter = (NavMenuPresenter) obj;
                if (!presenter.menu.performItemAction(itemData, presenter.menuPresenter, 0)) {
                    itemData.setChecked(true);
                    return;
                }
                return;
            case 17:
                ViewPager viewPager = ((PagerTabStrip) obj).a;
                // Moves the pager one page back from the current item.
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                return;
            case 18:
                ParallaxPreviewActivity parallaxPreviewActivity = (ParallaxPreviewActivity) obj;
                // Advances to the next path group and wraps: index 2 with 3 groups becomes 3 % 3 =
                // 0. The working path list is replaced with that group and pushed to the preview.
                // An empty group list makes the modulo throw ArithmeticException.
                int i8 = parallaxPreviewActivity.currentIndex + 1;
                parallaxPreviewActivity.currentIndex = i8;
                parallaxPreviewActivity.currentIndex = i8 % parallaxPreviewActivity.pathGroups.size();
                parallaxPreviewActivity.wallpaperPaths.clear();
                parallaxPreviewActivity.wallpaperPaths.addAll((Collection) parallaxPreviewActivity.pathGroups.get(parallaxPreviewActivity.currentIndex));
                parallaxPreviewActivity.previewView.setWallpaperPaths(parallaxPreviewActivity.wallpaperPaths);
                return;
            case 19:
                WallpaperSettingsFragment wallpaperSettingsFragment = (WallpaperSettingsFragment) obj;
                // Same wrap-around as case 18 over pathHistory; with 4 entries the index steps 0,
                // 1, 2, 3, 0.
                int i9 = wallpaperSettingsFragment.pageIndex + 1;
                wallpaperSettingsFragment.pageIndex = i9;
                wallpaperSettingsFragment.pageIndex = i9 % wallpaperSettingsFragment.pathHistory.size();
                wallpaperSettingsFragment.wallpaperPaths.clear();
                wallpaperSettingsFragment.wallpaperPaths.addAll((Collection) wallpaperSettingsFragment.pathHistory.get(wallpaperSettingsFragment.pageIndex));
                wallpaperSettingsFragment.previewView.setWallpaperPaths(wallpaperSettingsFragment.wallpaperPaths);
                return;
            case 20:
                ((Preference) obj).performClick(view);
                return;
            case 21:
                ShowByTypeActivity showByTypeActivity = (ShowByTypeActivity) obj;
                // Reloads creators, then builds a fresh adapter over them, attaches it and
                // notifies it.
                showByTypeActivity.loadCreators();
                showByTypeActivity.adapter = new ImageAdapter(showByTypeActivity.creators);
                showByTypeActivity.recyclerView.setAdapter(showByTypeActivity.adapter);
                showByTypeActivity.adapter.notifyDataSetChanged();
                return;
            case 22:
                FavoriteAppsAdapter appListAdapter2 = (FavoriteAppsAdapter) obj;
                Context context = appListAdapter2.context;
                ArrayList<LauncherActivityInfoCompat> arrayList = appListAdapter2.apps;
                ArrayList arrayList2 = new ArrayList();
                // Converts each app, in order, to a ComponentKey of component name and user. It
                // then opens the app chooser with those keys and the pref_hide_apps string, which
                // is empty if unset.
                while (i < arrayList.size()) {
                    arrayList2.add(new ComponentKey(arrayList.get(i).getComponentName(), arrayList.get(i).getUser()));
                    i++;
                }
                String string = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_hide_apps", "");
                ChoseAppsActivity.launch((Activity) context, arrayList2, string, "Select favorite app", 3002, 9);
                return;
            case 23:
                ((StorageManageActivity) obj).finish();
                return;
            default:
                ((WallpaperPickerFragment) obj).selectPage(0);
                return;
        }
    }
}
