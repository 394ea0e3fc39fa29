/*
 * One click listener serves many unrelated screens and widgets. The constructor pairs an integer
 * action code with a target object. onClick switches on that code, casts the target to the type
 * its branch needs, and performs one UI step: starting an activity, showing a bottom sheet or
 * dialog fragment, sending a broadcast scoped to the app's own package, or changing view state.
 * Codes 0 through 28 each have a case, and any other code is handled as the widget preview apply
 * button. The listener keeps no state beyond its two final fields, so one instance can be reused
 * for every click on its view.
 */
package unnamed;

import com.welrovan.lib.theme.widget.preview.WidgetPreviewViewModel;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.wallpaper.picker.WallpaperRecommendSectionView;
import com.calvofen.launcher.dialog.CustomAlertDialog;
import com.calvofen.launcher.dialog.SetDefaultLauncherDialog;
import com.calvofen.launcher.widget.QuickAction;
import com.calvofen.launcher.widget.custom.ColorClockWidgetView;
import com.calvofen.launcher.widget.custom.ColorSimpleCalendarWidgetView;
import com.calvofen.launcher.widget.custom.GeometryClockSettingActivity;
import com.calvofen.launcher.widget.custom.GeometryClockView;
import com.example.search.CardManager;
import com.example.search.SearchActivity;
import com.google.gson.Gson;
import com.iconlib.edit.studio.HomeActivity;
import com.iconlib.edit.studio.bean.ColorInfo;
import com.iconlib.edit.studio.views.SeekbarContainerView;
import com.welrovan.lib.theme.KKStoreTabHostActivity;
import com.welrovan.lib.theme.ThemeDownloadActivity;
import com.welrovan.lib.theme.beans.ThemeDataBeans;
import com.midelor.manager.WidgetApplyInfo;
import com.welrovan.lib.theme.widget.model.WidgetEntry;
import com.welrovan.lib.theme.widget.preview.WidgetPreviewActivity;
import com.welrovan.select.activities.SelectAppsActivity;
import com.welrovan.theme.store.ThemePreviewActivity;
import com.lib.widgetbox.clockcalenderwidget.ClockCalenderThemeActivity;
import com.lib.widgetbox.clockcalenderwidget.data.ClockCalendarBean;
import com.midelor.LauncherCallbacks;
import com.midelor.ToolbarActivity;
import com.midelor.allapps.AllAppsContainerView;
import com.midelor.notify.badge.setting.GmailSettingActivity;
import com.midelor.notify.badge.setting.NotificationBadgeAdapter;
import com.midelor.util.CollectionUtils;
import com.midelor.util.ToastUtil;
import com.midelor.util.Utilities;
import com.weather.widget.LiuDigtalClock;
import com.weather.widget.WidgetWeatherActivity;

import java.lang.ref.WeakReference;
import com.midelor.ItemInfo;
import java.util.ArrayList;

public final class ClickDispatcher2 implements View.OnClickListener {
	/**
	 * Selects the branch in onClick. Codes 0 through 28 each have their own case, and every other
	 * value falls to the widget preview branch.
	 */
	public final int action;
	/**
	 * The object the chosen branch casts and acts on. Its runtime type must match what that case
	 * expects; a mismatch is not caught when the listener is built, but fails with a
	 * ClassCastException on the first click.
	 */
	public final Object target;

	public ClickDispatcher2(int action, Object target) {
		this.action = action;
		this.target = target;
	}

	@Override
	public final void onClick(View view) {
		boolean isPassword = false;
		Object obj = this.target;
		switch (this.action) {
			case 0:
				// Acts only while the all-apps list is in select mode. When the paid check passes,
				// header mode 1 sends the pending apps to the workspace as a folder and other
				// modes do nothing. When the check fails, the prime activity opens instead.
				AllAppsContainerView allAppsContainerView = (AllAppsContainerView) obj;
				LauncherCallbacks callbacks = allAppsContainerView.launcherCallbacks;
				if (AllAppsContainerView.selectMode) {
					if (callbacks == null || callbacks.isInstallPaidApk()) {
						int mode = allAppsContainerView.headerContainer.mode;
						if (mode != 0 && mode == 1) {
							// The pending apps are copied into a new ArrayList, so the callback
							// receives its own list rather than the adapter's.
							callbacks.multiAddFolderToWorkspace(new ArrayList<ItemInfo>(allAppsContainerView.appsList.pendingApps));
						}
					} else {
						callbacks.startPrimeActivity();
					}
				}
				return;
			case 1:
				ExpandController expandController = (ExpandController) obj;
				// The existing Editable is emptied in place rather than replaced. The controller
				// is then refreshed so its state follows the empty text; with no edit text the
				// click does nothing.
				EditText editText = expandController.editText;
				if (editText != null) {
					Editable text = editText.getText();
					if (text != null) {
						text.clear();
					}
					expandController.refreshState();
					return;
				}
				return;
			case 2:
				// With a selected bean, this broadcasts it as JSON along with its widget id and
				// type. setPackage limits receivers to the activity's own package. Without a bean
				// it shows a "No Change" toast instead, and both paths close the activity.
				ClockCalenderThemeActivity clockCalenderThemeActivity = (ClockCalenderThemeActivity) obj;
				ClockCalendarBean clockCalendarBean = clockCalenderThemeActivity.selectedBean;
				if (clockCalendarBean != null) {
					Intent intent = new Intent("clock_calendar_refresh_action");
					intent.setPackage(clockCalenderThemeActivity.getPackageName());
					intent.putExtra("widget_id", clockCalenderThemeActivity.widgetId);
					intent.putExtra("widget_bean", new Gson().toJson(clockCalendarBean));
					clockCalendarBean.getClass();
					intent.putExtra("widget_type", clockCalendarBean.getType());
					clockCalenderThemeActivity.sendBroadcast(intent);
					clockCalenderThemeActivity.finish();
					return;
				}
				ToastUtil.makeToastByText(clockCalenderThemeActivity, 0, "No Change").show();
				clockCalenderThemeActivity.finish();
				return;
			case 3:
				ColorClockWidgetView colorClockWidgetView = (ColorClockWidgetView) obj;
				int zero = ColorClockWidgetView.ZERO;
				// Resolves an alarm clock intent from the widget's context and starts it through
				// the safe-start helper.
				Intent alarmIntent = LauncherUtils.findAlarmClockIntent(colorClockWidgetView.getContext());
				Utilities.startActivitySafely(colorClockWidgetView.getContext(), alarmIntent);
				return;
			case 4:
				ColorEditBottomSheetFragment colorEditFragment = (ColorEditBottomSheetFragment) obj;
				FragmentManager parentFragmentManager = colorEditFragment.getParentFragmentManager();
				ColorInfo currentColor = colorEditFragment.getColorInfo();
				CallbackDispatcher selectCallback = new CallbackDispatcher(1, colorEditFragment);
				ColorSelectFragment colorSelectFragment = new ColorSelectFragment();
				colorSelectFragment.mode = 1;
				colorSelectFragment.colorInfo = currentColor;
				colorSelectFragment.callback = selectCallback;
				colorSelectFragment.show(parentFragmentManager, "ColorSelectFragment");
				return;
			case 5:
				ColorSimpleCalendarWidgetView colorSimpleCalendarWidgetView = (ColorSimpleCalendarWidgetView) obj;
				int defaultIndex = ColorSimpleCalendarWidgetView.DEFAULT_INDEX;
				// Builds a main selector intent for the calendar app category. Any Throwable from
				// starting it is swallowed, so the click can never crash the widget.
				Intent calendarIntent = Intent.makeMainSelectorActivity("android.intent.action.MAIN", "android.intent.category.APP_CALENDAR");
				try {
					colorSimpleCalendarWidgetView.getContext().startActivity(calendarIntent);
				} catch (Throwable ignored) {}
				return;
			case 6:
				((CustomAlertDialog) obj).dismiss();
				return;
			case 7:
				ThemePickerFragment themePickerFragment = (ThemePickerFragment) obj;
				// Shows the wallpaper recommendation sheet on the host activity's fragment manager
				// and hands it the fragment's section view. getActivity() is dereferenced
				// directly, so the fragment must be attached when the click arrives.
				FragmentManager supportFragmentManager = themePickerFragment.getActivity().getSupportFragmentManager();
				WallpaperRecommendSectionView wallpaperRecommendSectionView = themePickerFragment.recommendSectionView;
				wallpaperRecommendSectionView.getClass();
				WallpaperRecommendBottomSheetFragment recommendSheet = new WallpaperRecommendBottomSheetFragment();
				recommendSheet.sectionView = wallpaperRecommendSectionView;
				recommendSheet.show(supportFragmentManager, "WallpaperRecommendBottomSheetFragment");
				return;
			case 8:
				((ExposedDropdownMenuHelper) obj).toggleDropdown();
				return;
			case 9:
				GeometryClockSettingActivity.selectAlarmScheduleType((GeometryClockSettingActivity) obj);
				return;
			case 10:
				GeometryClockView geometryClockView = (GeometryClockView) obj;
				GeometryClockView sView = GeometryClockView.sView;
				// Starts the clock app intent from the view's context; any exception from the
				// launch is caught and ignored.
				Context context = geometryClockView.getContext();
				context.getClass();
				try {
					context.startActivity(LiuDigtalClock.getClockIntent(context));
					return;
				}
				catch (Exception ignored) {
					return;
				}
			case 11:
				HomeActivity homeActivity = (HomeActivity) obj;
				String[] permissions = HomeActivity.PERMISSIONS;
				// Asks the app to apply the icon pack through a broadcast limited to the
				// application's own package name.
				Intent intent2 = new Intent("apply_icon_pack");
				intent2.setPackage(homeActivity.getApplication().getPackageName());
				homeActivity.sendBroadcast(intent2);
				return;
			case 12:
				IconShapePresenter iconShapePresenter = (IconShapePresenter) obj;
				// The icon edit sheet opens only when the presenter has items; otherwise the click
				// is a no-op. The second argument selects the sheet kind: 3 here for shapes, 0 in
				// the decorator case below.
				if (CollectionUtils.isNotEmpty(iconShapePresenter.items)) {
					ThemePickerFragment.showIconEditSheet(((AppCompatActivity) iconShapePresenter.activity).getSupportFragmentManager(), 3, iconShapePresenter.loadCallback);
					return;
				}
				return;
			case 13:
				IconDecoratorPresenter iconDecoratorPresenter = (IconDecoratorPresenter) obj;
				if (CollectionUtils.isNotEmpty(iconDecoratorPresenter.items)) {
					ThemePickerFragment.showIconEditSheet(((AppCompatActivity) iconDecoratorPresenter.activity).getSupportFragmentManager(), 0, iconDecoratorPresenter.loadCallback);
					return;
				}
				return;
			case 14:
				LiuDigtalClock.handleClick((LiuDigtalClock) obj, view);
				return;
			case 15:
				// Shows the icon pack picker on the parent fragment manager. The ActionHandler
				// built with code 5 and this fragment receives the picker's result.
				Fragment fragment = (IconPackOptionFragment) obj;
				FragmentManager parentFragmentManager2 = fragment.getParentFragmentManager();
				ActionHandler actionHandler = new ActionHandler(5, fragment);
				IconPackSelectFragment iconPackSelectFragment = new IconPackSelectFragment();
				iconPackSelectFragment.callback = actionHandler;
				iconPackSelectFragment.show(parentFragmentManager2, "IconPackSelectFragment");
				return;
			case 16:
				GmailSettingActivity.launch(((NotificationBadgeAdapter) obj).activity);
				return;
			case 17:
				PasswordToggleController passwordToggleController = (PasswordToggleController) obj;
				// Toggles between masked and plain text. The cursor position is read before the
				// transformation method is swapped and set back afterwards if it is non-negative.
				// For example, a cursor at 4 stays at 4 after unmasking, while -1 (no selection)
				// is not restored. The controller then refreshes its state.
				TextView textView = passwordToggleController.textView;
				if (textView != null) {
					int selectionEnd = textView.getSelectionEnd();
					if (textView != null && (textView.getTransformationMethod() instanceof PasswordTransformationMethod)) {
						isPassword = true;
					}
					if (isPassword) {
						passwordToggleController.textView.setTransformationMethod(null);
					} else {
						passwordToggleController.textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
					}
					if (selectionEnd >= 0) {
						textView.setSelection(selectionEnd);
					}
					passwordToggleController.refreshState();
					return;
				}
				return;
			case 18:
				QuickAction.notifyTypeClick((QuickAction) obj);
				return;
			case 19:
				SearchActivity searchActivity = (SearchActivity) obj;
				WeakReference instanceRef = SearchActivity.instanceRef;
				Intent intent3 = new Intent(searchActivity, CardManager.class);
				intent3.putStringArrayListExtra("list", searchActivity.cardList);
				searchActivity.startActivityForResult(intent3, 1);
				return;
			case 20:
				SeekbarContainerView seekbarContainerView = (SeekbarContainerView) obj;
				// Resets the seek bar to the default for its type, for example "opacity" to 255,
				// "angle" to 180 and "scale" to 100; an unlisted type leaves the progress
				// unchanged.
				String type = seekbarContainerView.type;
				SeekbarContainerBinding binding = seekbarContainerView.binding;
				switch (type) {
					case "opacity":
						binding.seekBar.setProgress(255);
						break;
					case "vertical_dist":
						binding.seekBar.setProgress(2);
						break;
					case "move_x":
						binding.seekBar.setProgress(50);
						break;
					case "move_y":
						binding.seekBar.setProgress(50);
						break;
					case "radius":
						binding.seekBar.setProgress(50);
						break;
					case "angle":
						binding.seekBar.setProgress(180);
						break;
					case "scale":
						binding.seekBar.setProgress(100);
						break;
					case "width":
						binding.seekBar.setProgress(18);
						break;
					case "position_1":
						binding.seekBar.setProgress(50);
						break;
					case "position_2":
						binding.seekBar.setProgress(50);
						break;
					case "horizon_dist":
						binding.seekBar.setProgress(0);
						break;
					default:
						break;
				}
				// Any customProgress other than -1 overrides the per-type default. For example,
				// type "angle" with customProgress 90 ends at 90, not 180.
				int customProgress = seekbarContainerView.customProgress;
				if (customProgress != -1) {
					binding.seekBar.setProgress(customProgress);
					return;
				}
				return;
			case 21:
				SelectAppsActivity selectAppsActivity = (SelectAppsActivity) obj;
				ArrayList selectedApps = SelectAppsActivity.selectedApps;
				// Closes the picker with result code 0 (Activity.RESULT_CANCELED), so the caller
				// receives no selection from this button.
				selectAppsActivity.setResult(0);
				selectAppsActivity.finish();
				return;
			case 22:
				SetDefaultLauncherDialog.resetDefaultHome((SetDefaultLauncherDialog) obj);
				return;
			case 23:
				ConfirmDialog confirmDialog = (ConfirmDialog) obj;
				// Marks the dialog as confirmed, reports result 1 to the listener, then dismisses.
				// The flag is set first, so it already holds during both later calls.
				confirmDialog.confirmed = true;
				confirmDialog.listener.onResult(1);
				confirmDialog.dismiss();
				return;
			case 24:
				FillEditFragment fillEditFragment = (FillEditFragment) obj;
				// Opens the color editor for the shape's fill on this fragment's child fragment
				// manager, seeded with that fill's ColorInfo.
				FragmentManager childFragmentManager = fillEditFragment.getChildFragmentManager();
				ColorInfo colorInfo = fillEditFragment.getShape().getFill();
				colorInfo.getClass();
				ColorEditBottomSheetFragment fillColorFragment = new ColorEditBottomSheetFragment();
				fillColorFragment.colorInfo = colorInfo;
				fillColorFragment.show(childFragmentManager, "ColorEditBottomSheetFragment");
				return;
			case 25:
				ThemeDownloadActivity themeDownloadActivity = (ThemeDownloadActivity) obj;
				// Marks the activity as applying and no longer downloading before the apply screen
				// is launched.
				themeDownloadActivity.isApplying = true;
				themeDownloadActivity.isDownloading = false;
				ThemeDataBeans themeDataBeans = themeDownloadActivity.dataBean;
				if (themeDataBeans == null) {
					// If dataBean was never set, either the reporter call or the throw after it
					// ends the click with an exception.
					ErrorReporter.throwUninitialized("dataBean");
					throw null;
				}
				// Zip themes pass their name as the temp file with an empty package, and other
				// themes do the reverse. For example, mIsZipTheme true with mThemeName "a.zip"
				// gives file "a.zip" and package "".
				String themeFile = themeDataBeans.mIsZipTheme ? themeDataBeans.mThemeName : "";
				String themePkg = themeDataBeans.mIsZipTheme ? "" : themeDataBeans.mThemeName;
				themeFile.getClass();
				themePkg.getClass();
				Intent intent4 = new Intent("com.welrovan.theme.Iconshape.ACTION");
				intent4.setPackage(themeDownloadActivity.getPackageName());
				intent4.putExtra("temp_theme_file", themeFile);
				intent4.putExtra("temp_theme_pkg", themePkg);
				try {
					// Request code 414 identifies this launch when its result returns; a failure
					// to start is only printed.
					themeDownloadActivity.startActivityForResult(intent4, 414);
					return;
				}
				catch (Exception e) {
					e.printStackTrace();
					return;
				}
			case 26:
				ThemePreviewActivity themePreviewActivity = (ThemePreviewActivity) obj;
				IconThemeProvider iconThemeProvider = ThemePreviewActivity.themeInterface;
				themePreviewActivity.applyTheme();
				return;
			case 27:
				ToolbarActivity toolbarActivity = (ToolbarActivity) obj;
				int toolbarIndex = ToolbarActivity.DEFAULT_INDEX;
				toolbarActivity.navigationOnClick();
				return;
			case 28:
				// Starts the weather widget activity from the widget host's context.
				WidgetWeatherActivity.start(((WeatherWidgetController) obj).widget.getHostContext());
				return;
			default:
				// Every action code outside 0 to 28 lands here. Nothing happens unless
				// showPrimeRateDialog returns false. In that case the view model's current entry,
				// if there is one, is logged, converted to a WidgetApplyInfo and posted on the
				// apply event stream.
				WidgetPreviewActivity widgetPreviewActivity = (WidgetPreviewActivity) obj;
				WidgetEntry widgetEntry = widgetPreviewActivity.entry;
				if (widgetEntry == null) {
					// Unset entry or viewModel fields end the click with an exception, raised
					// either by the reporter or by the throw that follows it.
					ErrorReporter.throwUninitialized("entry");
					throw null;
				}
				if (!KKStoreTabHostActivity.showPrimeRateDialog(widgetPreviewActivity, widgetEntry.getPrimeFlag())) {
					WidgetPreviewViewModel viewModel = widgetPreviewActivity.viewModel;
					if (viewModel == null) {
						ErrorReporter.throwUninitialized("viewModel");
						throw null;
					}
					WidgetEntry appliedEntry = viewModel.currentEntry;
					if (appliedEntry != null) {
						SharedLogger logger = LoggerHolder.logger;
						logger.tag("WidgetPreview.VM");
						String widgetType = appliedEntry.getWidgetType();
						String widgetName = appliedEntry.getWidgetName();
						logger.info("applyWidget: %s / %s", widgetType, widgetName);
						BooleanHolder booleanHolder = ThemeBeanUtils.state;
						// The apply info is built from the current entry, and its type and name
						// are logged a second time before it is posted.
						WidgetApplyInfo applyInfo = FileUtils3.toApplyInfo(appliedEntry);
						logger.info("notifyWidgetApply: type=%s name=%s", applyInfo.widgetType, applyInfo.widgetName);
						ThemeBeanUtils.applyEvents.post(applyInfo);
						return;
					}
					return;
				}
				return;
		}
	}
}
