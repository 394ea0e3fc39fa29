/*
 * Serves four owners with one receiver class, chosen by callbackType. 0 applies a clock-calendar
 * settings broadcast to a CalendarLibWrapView: it resizes the widget to 2x2 or 4x2 on the
 * workspace, saves the type and JSON bean, and redraws the view. 1 and 2 show the battery level on
 * a ComposeWidgetView or a NewComposeWidgetView. Any other value refreshes a
 * RollPhotoEditActivity's photo display. The owner is cast to the type that callbackType names, so
 * the two constructor arguments must agree, or onReceive throws ClassCastException.
 */
package com.calvofen.launcher.widget.custom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvofen.launcher.CellLayout;
import com.calvofen.launcher.Launcher;
import com.calvofen.launcher.LauncherAppWidgetInfo;
import com.calvofen.launcher.LauncherModel;
import com.calvofen.launcher.R;
import com.calvofen.launcher.Workspace;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lib.widgetbox.clockcalenderwidget.data.ClockCalendarBean;
import com.midelor.ItemInfo;
import com.calvofen.launcher.settings.Setting;
import com.midelor.util.ToastUtil;

import unnamed.WidgetConfigStore;
import kotlin.Result.Failure;

public final class CalendarLibWrapView$WidgetRefreshReceiver extends BroadcastReceiver {
    /**
     * The view or activity this receiver updates; onReceive casts it without a check.
     */
    final KeyEvent.Callback owner;
    /**
     * 0, 1 and 2 pick a widget branch in onReceive; every other value picks the photo activity.
     */
    public final int callbackType;

    public CalendarLibWrapView$WidgetRefreshReceiver(KeyEvent.Callback callback, int index) {
        super();
        this.callbackType = index;
        this.owner = callback;
    }

    @Override  // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        int callbackType = this.callbackType;
        KeyEvent.Callback callback = this.owner;
        // Stays null unless a battery branch finds the clip view again.
        Object drawableRef = null;
        switch (callbackType) {
            case 0:
                Object parsed;
                CalendarLibWrapView calendarLibWrapView = (CalendarLibWrapView) callback;
                // Both the action and the widget id must match; a broadcast without a widget_id
                // extra reads as 0.
                if ("clock_calendar_refresh_action".equals(intent.getAction()) && calendarLibWrapView.widgetId == intent.getIntExtra("widget_id", 0)) {
                    String stringExtra = intent.getStringExtra("widget_bean");
                    // A null or empty bean is dropped with no toast.
                    if (stringExtra != null && stringExtra.length() != 0) {
                        try {
                            // Any parse error becomes a Failure, which maps to null below, so a
                            // bad bean is dropped quietly.
                            parsed = new Gson().fromJson(stringExtra, new TypeToken<ClockCalendarBean>() {
                            });
                        } catch (Throwable error) {
                            parsed = new Failure(error);
                        }
                        ClockCalendarBean clockCalendarBean = (ClockCalendarBean) (parsed instanceof Failure ? null : parsed);
                        if (clockCalendarBean != null) {


                            // A span_x of 2 asks for the 2x2 size; any other value asks for 4x2.
                            if (clockCalendarBean.getSpan_x() == 2) {
                                View pView = calendarLibWrapView;
                                Object tag = calendarLibWrapView.getTag();
                                // With no tag on the view itself, the item info and the view to
                                // move come from its parent.
                                if (tag == null) {
                                    ViewParent parent = calendarLibWrapView.getParent();
                                    tag = ((View) parent).getTag();
                                    ViewParent parent2 = calendarLibWrapView.getParent();
                                    pView = (View) parent2;
                                }
                                // A widget that is already 2 wide is not moved, but its type is
                                // still saved and applied below.
                                if (!(tag instanceof LauncherAppWidgetInfo) || ((LauncherAppWidgetInfo) tag).spanX != 2 ) {
                                    Workspace workspace = ((Launcher) calendarLibWrapView.getContext()).getWorkspace();
                                    if (workspace != null) {
                                        // A view without a LauncherAppWidgetInfo gets no resize
                                        // and no toast here, unlike in the 4x2 branch.
                                        if (tag instanceof LauncherAppWidgetInfo) {
                                            ((LauncherAppWidgetInfo) tag).spanX = 2;
                                            ((LauncherAppWidgetInfo) tag).spanY = 2;
                                            ((LauncherAppWidgetInfo) tag).cellX = ((LauncherAppWidgetInfo) tag).cellX + 1;

                                            // The info now has spanX 2, spanY 2 and a cellX one
                                            // higher, so cellX 0 becomes 1; no free-space check is
                                            // made. The cell layout is looked up before
                                            // removeView, because after that the view has no
                                            // parent.
                                            CellLayout cellParent = workspace.getParentCellLayoutForView(pView);
                                            long screenId = workspace.getIdForScreen(cellParent);
                                            cellParent.removeView(pView);
                                            // Re-added on the same screen at the info's new cell
                                            // and span.
                                            workspace.addInScreen(pView, -100, screenId, ((LauncherAppWidgetInfo) tag).cellX, ((LauncherAppWidgetInfo) tag).cellY, ((LauncherAppWidgetInfo) tag).spanX, ((LauncherAppWidgetInfo) tag).spanY);

                                            // Writes the new cell and span back through
                                            // LauncherModel.
                                            LauncherModel.updateItemInDatabase(calendarLibWrapView.getContext(), (ItemInfo) tag);
                                        }
                                    }
                                }
                            }
                            else {
                                // The 4x2 branch finds its tag and view the same way as the 2x2
                                // branch.
                                Object tag2 = calendarLibWrapView.getTag();
                                View pView;
                                if (tag2 == null) {
                                    ViewParent parent = calendarLibWrapView.getParent();
                                    pView = (View) parent;
                                    tag2 = ((View) parent).getTag();
                                } else {
                                    pView = calendarLibWrapView;
                                }
                                // A widget that is already 4 wide is not moved.
                                if (!(tag2 instanceof LauncherAppWidgetInfo) || ((LauncherAppWidgetInfo) tag2).spanX != 4) {
                                    Workspace workspace = ((Launcher) calendarLibWrapView.getContext()).getWorkspace();
                                    // Without a LauncherAppWidgetInfo nothing can be placed, so a
                                    // toast shows and the type is not saved.
                                    if (!(tag2 instanceof LauncherAppWidgetInfo)) {
                                        ToastUtil.makeToastByResId(context, R.string.poor_space_tip, Toast.LENGTH_SHORT).show();
                                        return;
                                    } else {
                                        CellLayout cellParent = workspace.getParentCellLayoutForView(pView);
                                        long screenId = workspace.getIdForScreen(cellParent);
                                        int[] point = {0, 0};
                                        // The widget's own cells are freed first, so the search
                                        // can count them as space for the larger size.
                                        cellParent.markCellsAsUnoccupiedForView(pView);
                                        if (!cellParent.findCellForSpan(4, 2, point)) {
                                            // With no room, the cells are marked taken again, the
                                            // layout stays as it was, and the change is dropped.
                                            cellParent.markCellsAsOccupiedForView(pView);
                                            ToastUtil.makeToastByResId(context, R.string.poor_space_tip, Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        else  {
                                            // point now holds the cellX and cellY that were found.
                                            cellParent.removeView(pView);
                                            ((LauncherAppWidgetInfo) tag2).cellX = point[0];
                                            ((LauncherAppWidgetInfo) tag2).cellY = point[1];
                                            ((LauncherAppWidgetInfo) tag2).spanX = 4;
                                            ((LauncherAppWidgetInfo) tag2).spanY = 2;
                                            workspace.addInScreen(pView, -100, screenId, ((LauncherAppWidgetInfo) tag2).cellX, ((LauncherAppWidgetInfo) tag2).cellY, ((LauncherAppWidgetInfo) tag2).spanX, ((LauncherAppWidgetInfo) tag2).spanY);

                                            LauncherModel.updateItemInDatabase(calendarLibWrapView.getContext(), (ItemInfo) tag2);
                                        }
                                    }
                                }
                            }
                            // Reached after a resize, or when none was needed or possible in the
                            // 2x2 branch: the type and the raw JSON are stored under the widget
                            // id, and then the view is redrawn with the type.
                            Setting.setWidgetType(context, calendarLibWrapView.widgetId, clockCalendarBean.getType());
                            WidgetConfigStore.putWidgetBean(context, calendarLibWrapView.widgetId, stringExtra);
                            calendarLibWrapView.updateType(clockCalendarBean.getType());
                            ToastUtil.makeToastByText(context, 0, "Apply change").show();
                        }
                    }
                }
                return;
            case 1:
                TextView batteryTextView = ((ComposeWidgetView) callback).getBatteryTextView();
                if (batteryTextView != null) {
                    // A missing level extra counts as 100, so the text shows "100%".
                    batteryTextView.setText(intent.getIntExtra("level", 100) + "%");
                }
                ImageView batteryClipView = ((ComposeWidgetView) callback).getBatteryClipView();
                Drawable drawable = batteryClipView != null ? batteryClipView.getDrawable() : null;
                // ClipDrawable levels run from 0 to 10000, so the level is multiplied by 100; a
                // level of 42 becomes 4200.
                if (drawable instanceof ClipDrawable) {
                    ImageView batteryClipView2 = ((ComposeWidgetView) callback).getBatteryClipView();
                    if (batteryClipView2 != null) {
                        drawableRef = batteryClipView2.getDrawable();
                    }
                    ((ClipDrawable) drawableRef).setLevel(intent.getIntExtra("level", 100) * 100);
                }
                ((ComposeWidgetView) callback).configBatteryList();
                return;
            // The same steps as case 1, for a NewComposeWidgetView.
            case 2:
                TextView batteryTextView2 = ((NewComposeWidgetView) callback).getBatteryTextView();
                if (batteryTextView2 != null) {
                    batteryTextView2.setText(intent.getIntExtra("level", 100) + "%");
                }
                ImageView batteryClipView3 = ((NewComposeWidgetView) callback).getBatteryClipView();
                Drawable drawable2 = batteryClipView3 != null ? batteryClipView3.getDrawable() : null;
                if (drawable2 instanceof ClipDrawable) {
                    ImageView batteryClipView4 = ((NewComposeWidgetView) callback).getBatteryClipView();
                    if (batteryClipView4 != null) {
                        drawableRef = batteryClipView4.getDrawable();
                    }
                    ((ClipDrawable) drawableRef).setLevel(intent.getIntExtra("level", 100) * 100);
                }
                ((NewComposeWidgetView) callback).configBatteryList();
                return;
            // Any other callbackType is the photo edit activity.
            default:
                RollPhotoEditActivity rollPhotoEditActivity = (RollPhotoEditActivity) callback;
                // The cached bitmaps are cleared and the list is rebound, so the display reloads
                // its pictures.
                RollPhotoEditActivity.getCacheBitmaps(rollPhotoEditActivity).clear();
                rollPhotoEditActivity.binding.displayPhotoRv.getAdapter().notifyDataSetChanged();
                // The tapped position; a missing extra means 0.
                int intExtra2 = intent.getIntExtra("click_position", 0);
                rollPhotoEditActivity.binding.displayPhotoContainer.setVisibility(View.VISIBLE);
                // The list scrolls to the tapped photo after its container becomes visible, and
                // then the display time is updated for that position.
                rollPhotoEditActivity.binding.displayPhotoRv.getLayoutManager().scrollToPosition(intExtra2);
                RollPhotoEditActivity.updateDisplayTime(rollPhotoEditActivity, rollPhotoEditActivity.binding.displayPhotoRv, intExtra2);
                return;
        }
    }
}
