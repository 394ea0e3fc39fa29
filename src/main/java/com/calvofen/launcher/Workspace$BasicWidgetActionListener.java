/*
 * Quick-action menu listener for a launcher-drawn widget (OSBasicWidget). onActionClick routes a
 * menu id by widget type: roll-photo widgets open the photo editor for id 105, calendar-style
 * widgets open a calendar picker for any id, id 105 opens an editor dialog or settings screen for
 * compose, freestyle clock and geometry clock widgets, id 126 opens a freestyle clock's app
 * chooser, and other ids pick a color set from WidgetConfigUtils.colorArray. onTypeClick switches
 * a widget's style by type name, reapplies lastColors and stores the choice through Setting. Paid
 * styles and color sets send non-prime users to PrimeActivityShow instead.
 */
package com.calvofen.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.calvofen.launcher.prime.PrimeActivityShow;
import com.calvofen.launcher.settings.Setting;
import com.calvofen.launcher.util.UIUtil;
import com.calvofen.launcher.widget.QuickAction;
import com.calvofen.launcher.widget.QuickAction$onActionListener;
import com.calvofen.launcher.widget.custom.CalendarLibWrapView;
import com.calvofen.launcher.widget.custom.CalendarTimeWeatherWrapView;
import com.calvofen.launcher.widget.custom.ClockFreeStyleBottomDialogFragment;
import com.calvofen.launcher.widget.custom.ClockFreeStyleView;
import com.calvofen.launcher.widget.custom.ColorClockWidgetView;
import com.calvofen.launcher.widget.custom.ColorSimpleCalendarWidgetView;
import com.calvofen.launcher.widget.custom.ComposeWidgetBottomDialogFragment;
import com.calvofen.launcher.widget.custom.FlowerClockView;
import com.calvofen.launcher.widget.custom.GeometryClockSettingActivity;
import com.calvofen.launcher.widget.custom.GeometryClockView;
import com.calvofen.launcher.widget.custom.NewComposeWidgetView;
import com.calvofen.launcher.widget.custom.OSBasicWidget;
import com.calvofen.launcher.widget.custom.RollPhotoEditActivity;
import com.calvofen.launcher.widget.custom.RollPhotoLibWrapView;
import com.calvofen.launcher.widget.custom.WidgetConfigUtils;
import com.midelor.ItemInfo;
import com.midelor.freestyle.FreeStyleWidgetView;
import com.midelor.freestyle.util.BaseShapeTemplate;
import com.midelor.freestyle.util.ShapeView;

import java.util.ArrayList;

import unnamed.CalendarPickerFragment;

final class Workspace$BasicWidgetActionListener implements QuickAction$onActionListener {
    /**
     * The widget whose menu was opened; its runtime type decides every branch below.
     */
    final OSBasicWidget osBasicWidget;
    /**
     * Only its spanX is used, and only when a calendar picker is opened.
     */
    final ItemInfo info;
    /**
     * Color set applied again after a style change in onTypeClick, so switching type keeps the
     * current colors.
     */
    final ArrayList lastColors;

    final Workspace workspace;

    public Workspace$BasicWidgetActionListener(Workspace workspace, OSBasicWidget osBasicWidget, ItemInfo info, ArrayList list) {
        this.workspace = workspace;
        this.osBasicWidget = osBasicWidget;
        this.info = info;
        this.lastColors = list;
    }

    /**
     * Each handled branch ends with dismiss$1(). The exception is the CANCEL id in the color
     * branch, which leaves the menu open.
     */
    @Override
    public final void onActionClick(QuickAction quickAction, int menuItemId) {
        Launcher launcher = this.workspace.mLauncher;
        // This check runs before the calendar check, so a roll-photo widget with id 105 always
        // opens its editor; -1 is passed unchanged as the third argument of start.
        if (this.osBasicWidget instanceof RollPhotoLibWrapView && menuItemId == 105) {
            RollPhotoEditActivity.start(launcher, this.osBasicWidget.widgetId, -1);
            quickAction.dismiss$1();
        } else if (!(this.osBasicWidget instanceof CalendarTimeWeatherWrapView) && !(this.osBasicWidget instanceof CalendarLibWrapView)) {
            int size;
            // The dialog gets the view and its widget id before show(), so both are already set
            // when the fragment is attached.
            if (this.osBasicWidget instanceof NewComposeWidgetView && menuItemId == 105) {
                NewComposeWidgetView view = (NewComposeWidgetView)this.osBasicWidget;
                // These bare getClass() calls only force a NullPointerException if launcher is
                // null; they have no other effect.
                launcher.getClass();
                ComposeWidgetBottomDialogFragment mainDialogFragment = new ComposeWidgetBottomDialogFragment();
                mainDialogFragment.composeWidgetView = view;
                mainDialogFragment.setWidgetId(view.widgetId);
                mainDialogFragment.show(launcher.getSupportFragmentManager(), "widget_dialog");
                quickAction.dismiss$1();
            } else if (this.osBasicWidget instanceof ClockFreeStyleView && menuItemId == 105) {
                ClockFreeStyleView clockView = (ClockFreeStyleView)this.osBasicWidget;
                launcher.getClass();
                ClockFreeStyleBottomDialogFragment mainDialogFragment = new ClockFreeStyleBottomDialogFragment();
                mainDialogFragment.clockFreeStyleView = clockView;
                mainDialogFragment.show(launcher.getSupportFragmentManager(), "widget_dialog");
                quickAction.dismiss$1();
            } else if (this.osBasicWidget instanceof ClockFreeStyleView && menuItemId == 126) {
                FreeStyleWidgetView fsWidgetView = ((ClockFreeStyleView)this.osBasicWidget).getFreeStyleWidgetView();
                if (fsWidgetView != null) {
                    ShapeView.ShapeTemplate shapeTemplate = fsWidgetView.shapeTemplate;
                    if (shapeTemplate instanceof BaseShapeTemplate) {
                        ((BaseShapeTemplate)shapeTemplate).openAppChooser();
                    }
                }

                quickAction.dismiss$1();
            } else if (this.osBasicWidget instanceof GeometryClockView && menuItemId == 105) {
                GeometryClockView.sView = (GeometryClockView)this.osBasicWidget;
                size = GeometryClockSettingActivity.DEFAULT_INDEX;
                int appWidgetId = this.osBasicWidget.widgetId;
                launcher.getClass();
                Intent settingIntent = new Intent(launcher, GeometryClockSettingActivity.class);
                settingIntent.putExtra("appWidgetId", appWidgetId);
                launcher.startActivity(settingIntent);
                quickAction.dismiss$1();
            } else {
                // CANCEL (100) does nothing and keeps the menu open. Other ids index
                // WidgetConfigUtils.colorArray, and ids at or past its size only dismiss the menu.
                if (menuItemId != QuickAction.CANCEL) {
                    // Example: if colorArray held 8 sets, id 5 selects the sixth set. Because 5 >
                    // 2, a non-prime user is sent to the prime screen and nothing is applied; ids
                    // 0 to 2 are free for everyone.
                    if (menuItemId < WidgetConfigUtils.colorArray.size()) {
                        ArrayList colors = (ArrayList)WidgetConfigUtils.colorArray.get(menuItemId);
                        if (!UIUtil.isPrimeUser(launcher) && menuItemId > 2) {
                            PrimeActivityShow.start(launcher);
                        } else {
                            // The whole set is applied to the view, but only its first entry (held
                            // in the variable size) is saved.
                            this.osBasicWidget.updateColor(colors);
                            int widgetId = this.osBasicWidget.widgetId;
                            size = (Integer)colors.get(0);
                            launcher.getClass();
                            // The key carries the widget id; widget 42 gets "pref_widget_color42".
                            // commit() writes synchronously before the menu is dismissed.
                            SharedPreferences sp = launcher.getSharedPreferences("widget_cfg_pref_name", Context.MODE_PRIVATE);
                            sp.edit().putInt("pref_widget_color" + widgetId, size).commit();
                        }
                    }

                    quickAction.dismiss$1();
                }

            }
        } else {
            // Calendar widgets get the picker for any menu id, including CANCEL. If widgetType is
            // null, widgetClass.getClass() throws before any fragment is created.
            String widgetClass = this.osBasicWidget.widgetType;
            int widgetId = this.osBasicWidget.widgetId;
            int spanX = this.info.spanX;
            widgetClass.getClass();
            launcher.getClass();
            CalendarPickerFragment calendarFragment = new CalendarPickerFragment();
            calendarFragment.widgetId = widgetId;
            calendarFragment.selectedName = widgetClass;
            calendarFragment.spanX = spanX;
            calendarFragment.show(launcher.getSupportFragmentManager(), "widget_dialog");
            quickAction.dismiss$1();
        }

    }

    /**
     * Whatever branch runs, the menu is dismissed at the end, including after sending the user to
     * the prime screen.
     */
    @Override
    public final void onTypeClick(QuickAction quickAction, String typeName) {
        FragmentActivity launcher = this.workspace.mLauncher;
        // As in onActionClick, calendar-style widgets ignore the chosen type name and open the
        // calendar picker.
        if (!(this.osBasicWidget instanceof CalendarTimeWeatherWrapView) && !(this.osBasicWidget instanceof CalendarLibWrapView)) {
            // Roll-photo widgets ignore the type name and open the photo editor.
            if (this.osBasicWidget instanceof RollPhotoLibWrapView) {
                RollPhotoEditActivity.start(launcher, this.osBasicWidget.widgetId, -1);
            } else {
                ArrayList colors;
                // Only "clock_1" is free. Otherwise the order is updateType, then updateColor with
                // lastColors, then Setting.setWidgetType, so the new style is drawn with the old
                // colors and then stored.
                if (this.osBasicWidget instanceof ColorClockWidgetView) {
                    if (!TextUtils.equals(typeName, "clock_1") && !UIUtil.isPrimeUser(launcher)) {
                        PrimeActivityShow.start(launcher);
                    } else {
                        this.osBasicWidget.updateType(typeName);
                        colors = this.lastColors;
                        this.osBasicWidget.updateColor(colors);
                        int defaultIndex = WidgetConfigUtils.defaultIndex;
                        Setting.setWidgetType(launcher, this.osBasicWidget.widgetId, typeName);
                    }
                } else if (this.osBasicWidget instanceof ColorSimpleCalendarWidgetView) {
                    // Same flow as the clock branch, with "calendar_1" as the only free style.
                    if (!TextUtils.equals(typeName, "calendar_1") && !UIUtil.isPrimeUser(launcher)) {
                        PrimeActivityShow.start(launcher);
                    } else {
                        this.osBasicWidget.updateType(typeName);
                        colors = this.lastColors;
                        this.osBasicWidget.updateColor(colors);
                        int defaultIndex = WidgetConfigUtils.defaultIndex;
                        Setting.setWidgetType(launcher, this.osBasicWidget.widgetId, typeName);
                    }
                } else {
                    // Flower clocks have no prime check, and they save the type before applying
                    // it. Other widget types change nothing here.
                    if (this.osBasicWidget instanceof FlowerClockView) {
                        int defaultIndex = WidgetConfigUtils.defaultIndex;
                        Setting.setWidgetType(launcher, this.osBasicWidget.widgetId, typeName);
                        this.osBasicWidget.updateType(typeName);
                    }

                }
            }
        } else {
            String widgetClass = this.osBasicWidget.widgetType;
            int widgetId = this.osBasicWidget.widgetId;
            int spanX = this.info.spanX;
            widgetClass.getClass();
            launcher.getClass();
            CalendarPickerFragment calendarFragment = new CalendarPickerFragment();
            calendarFragment.widgetId = widgetId;
            calendarFragment.selectedName = widgetClass;
            calendarFragment.spanX = spanX;
            calendarFragment.show(launcher.getSupportFragmentManager(), "widget_dialog");
        }

        // Runs after every branch above.
        quickAction.dismiss$1();
    }
}
