/*
 * A FrameLayout that draws one of six calendar styles, chosen by name in selectLayout. Each style
 * inflates its data-binding layout once, keeps the binding in a field and feeds a GridView adapter
 * with the cells from getCalendarItems plus today's day number as text. Styles 5 and 6 also load
 * calendar events in a background task and show a clickable title when READ_CALENDAR is not
 * granted. onMeasure forces every inflated root to the widget's exact size and, for styles 3 and
 * 4, derives calendarItemHeight from the grid height and row count, notifying the adapter when it
 * changes. setLayoutInflater must be called before selectLayout, because getLayoutInflater throws
 * while the field is null.
 */
package com.lib.widgetbox.calendarwidget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.midelor.util.AsynHttpRequest;
import com.midelor.util.ScreenUtils;
import com.midelor.util.Utilities;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Calendar;

import unnamed.CalendarActionListener;
import unnamed.CalendarClickListener;
import unnamed.CalendarEventGridAdapter;
import unnamed.CalendarGridAdapter;
import unnamed.CalendarItemClickListener;
import unnamed.CalendarLightGridAdapter;
import unnamed.CalendarListResultRunnable;
import unnamed.CalendarResultRunnable;
import unnamed.CalendarTypefaceGridAdapter;
import unnamed.ControlPanelHolder;
import unnamed.CalendarEventLoader;
import unnamed.JsonHolder;
import unnamed.NiceCalendar1Binding;
import unnamed.NiceCalendar3Binding;
import unnamed.NiceCalendar4Binding;
import unnamed.NiceCalendar6Binding;
import androidx.databinding.DataBindingUtil;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CalendarWidgetView extends FrameLayout {
    /**
     * Set by both permission-request methods to the view that made the request.
     */
    public static CalendarWidgetView instance;

    public int widgetId;

    public LayoutInflater layoutInflater;
    /**
     * Styles 1 and 2 inflate the same layout resource but keep separate binding instances in
     * binding1 and binding2.
     */
    public NiceCalendar1Binding binding1;
    public NiceCalendar1Binding binding2;
    public NiceCalendar3Binding binding3;
    public NiceCalendar4Binding binding4;
    /**
     * Backs style "nice_calendar_5"; its type differs from the other bindings but it is handled
     * the same way.
     */
    public ControlPanelHolder binding5;
    public NiceCalendar6Binding binding6;
    /**
     * Cell height per grid row, last computed in onMeasure for style 3 or 4; both styles share
     * this one field, and it stays 0 until one of them is measured.
     */
    public int calendarItemHeight;
    /**
     * Seven labels starting on Sunday, matching the Sunday-based offset used in getCalendarItems.
     */
    public final ArrayList weekDayLabels = CollectionsKt.arrayListOf(
            new String[]{"S", "M", "T", "W", "T", "F", "S"});

    /**
     * Does not set layoutInflater; the caller must supply it through setLayoutInflater.
     */
    public CalendarWidgetView(Context context) {
        super(context);
    }

    // 7 weekday labels followed by the day numbers of the current month; trailing empty rows are removed
    private ArrayList<String> getCalendarItems() {
        // The list starts as 49 cells, 7 label cells plus 42 blank cells (six weeks), and is later
        // filled in and trimmed.
        ArrayList<String> list = new ArrayList();

        for (int index = 0; index < 49; ++index) {
            list.add(index < 7 ? (String) this.weekDayLabels.get(index) : "");
        }

        Calendar calendar = Calendar.getInstance();
        // MONTH is zero-based (0 = January).
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        Integer[] day;
        // Picks the month length and fills day with the values 1 to n.
        switch (month) {
            case 0:
                day = new Integer[31];
                for (int i = 0; i < 31; i++) {
                    day[i] = i + 1;
                }

                break;
            case 1:
                // 获取指定年份  闰年有纳年29  // 正常平年的2月份28天
                int ii = (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) ? 29 : 28;

                // Gregorian rule: 2024 and 2000 give 29, while 1900 gives 28 because it is a
                // century year not divisible by 400.
                day = new Integer[ii];
                for (int i = 0; i < ii; i++) {
                    day[i] = i + 1;
                }

                break;
            // The other zero-based 31-day months: March, May, July, August, October and December;
            // January has its own case 0.
            case 11:
            case 9:
            case 6:
            case 4:
            case 2:
            case 7:
                // 1.3.5.7.8.10.12
                day = new Integer[31];
                for (int i = 0; i < 31; i++) {
                    day[i] = i + 1;
                }

                break;
            // Reached for 3, 5, 8 and 10, that is April, June, September and November, which all
            // have 30 days.
            default:
                day = new Integer[30];
                for (int i = 0; i < 30; i++) {
                    day[i] = i + 1;
                }
        }

        // A second instance moved to the first of the current month, read only for its weekday.
        Calendar calendar2 = Calendar.getInstance();
        calendar2.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK counts Sunday as 1, so this is the number of blank cells (0 to 6)
        // before day 1. A month starting on Wednesday gives 3, putting day 1 at index 10.
        int monthFirstDay = calendar2.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;

        int rowIndex = -1;
        // Maps each cell to a day by subtracting the 7 label cells and the blank offset; rowIndex
        // ends at the last filled cell. With offset 3 and 31 days, days fill indices 10 to 40.
        for (int i = 0, size = list.size(); i < size; i++) {
            int dayIndex = i - 7 - monthFirstDay;
            if (dayIndex >= 0 && dayIndex < day.length) {
                list.set(i, String.valueOf(day[dayIndex]));
                rowIndex = i;
            }
        }
        if (rowIndex != -1) {
            // Rounds up to the end of the row holding the last day: 40 / 7 = 5, so rowEnd is 42
            // and the list keeps 42 cells (labels plus five weeks).
            int rowEnd = (rowIndex / 7 + 1) * 7;
            // Same as rowEnd < size; when the last day falls in the sixth week, rowEnd is 49 and
            // nothing is cut.
            if (rowEnd - 1 < list.size() - 1) {
                list.subList(rowEnd, list.size()).clear();
            }
        }

        return list;
    }

    // 3002 is the permission request code
    public static void requestCalendarPermission(CalendarWidgetView calendarWidgetView) {
        // The context must be an Activity; the cast throws ClassCastException otherwise.
        Context context = calendarWidgetView.getContext();
        ((Activity) context).requestPermissions(new String[]{"android.permission.READ_CALENDAR"}, 3002);
        CalendarWidgetView.instance = calendarWidgetView;
    }

    /**
     * Opens whichever app handles CATEGORY_APP_CALENDAR. NEW_TASK allows starting it from a
     * non-Activity context, and any failure, such as no calendar app being installed, is ignored.
     */
    public static void openCalendarApp(Context context) {
        try {
            context.startActivity(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALENDAR).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            // ignored
        }

    }

    /**
     * Does the same as requestCalendarPermission: the same permission, request code 3002 and
     * static instance.
     */
    public static void requestReadCalendarPermission(CalendarWidgetView calendarWidgetView) {
        Context context = calendarWidgetView.getContext();
        ((Activity) context).requestPermissions(new String[]{"android.permission.READ_CALENDAR"}, 3002);
        CalendarWidgetView.instance = calendarWidgetView;
    }

    public final void selectLayout(String layout) {
        // Clears whatever style was shown; because bindings are cached, switching back to a style
        // reattaches its existing root instead of inflating it again.
        this.removeAllViews();
        String today;
        ArrayList<String> items;
        // An unknown name reaches default and leaves the widget empty, since the children were
        // already removed.
        switch (layout) {
            case "nice_calendar_1": {
                if (this.binding1 == null) {
                    // Inflating with attachToRoot true adds the root at once, so the parent check
                    // below skips adding it on the first call.
                    this.binding1 = (NiceCalendar1Binding) DataBindingUtil.inflate(this.getLayoutInflater(), 2131558923, this, true);
                }
                Objects.toString(this.binding1);
                NiceCalendar1Binding binding = this.binding1;
                if (binding != null) {
                    GridView gridView = binding.gridView;
                    // After removeAllViews a cached root has no parent and is added back here;
                    // adding a view that already has a parent would throw.
                    if (binding.getRoot().getParent() == null) {
                        this.addView(binding.getRoot());
                    }

                    binding.getRoot().setOnClickListener(new CalendarClickListener(this, 0));
                    items = this.getCalendarItems();
                    // The day of the month is passed as plain text, e.g. "7", the same form as the
                    // day cells.
                    today = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                    // Fewer than 49 cells means the month fits in five weeks, so vertical padding
                    // of 5 dp fills the space of the missing row.
                    if (items.size() < 49) {
                        gridView.setPadding(0, ScreenUtils.dipToPixels(5), 0, ScreenUtils.dipToPixels(5));
                    }

                    gridView.setAdapter(new CalendarGridAdapter(items, this, today, 0));
                }
                break;
            }
            // Same layout as style 1, but with its own background image, white text and a light
            // grid adapter.
            case "nice_calendar_2": {
                if (this.binding2 == null) {
                    this.binding2 = (NiceCalendar1Binding) DataBindingUtil.inflate(this.getLayoutInflater(), 2131558923, this, true);
                }
                Objects.toString(this.binding2);
                NiceCalendar1Binding binding = this.binding2;
                if (binding != null) {
                    GridView gridView = binding.gridView;
                    if (binding.getRoot().getParent() == null) {
                        this.addView(binding.getRoot());
                    }

                    binding.getRoot().setOnClickListener(new CalendarActionListener(this, 2));
                    binding.backgroundImage.setImageResource(2131233041);
                    // -1 as an ARGB int is 0xFFFFFFFF, opaque white.
                    binding.monthText.setTextColor(-1);
                    binding.yearText.setTextColor(-1);
                    binding.dayText.setTextColor(-1);
                    items = this.getCalendarItems();
                    // 5 is Calendar.DAY_OF_MONTH, the same value style 1 reads by name.
                    today = String.valueOf(Calendar.getInstance().get(5));
                    if (items.size() < 49) {
                        gridView.setPadding(0, ScreenUtils.dipToPixels(5), 0, ScreenUtils.dipToPixels(5));
                    }

                    gridView.setAdapter(new CalendarLightGridAdapter(items, this, today));
                }
                break;
            }
            case "nice_calendar_3": {
                if (this.binding3 == null) {
                    this.binding3 = (NiceCalendar3Binding) DataBindingUtil.inflate(this.getLayoutInflater(), 2131558924, this, true);
                }
                Objects.toString(this.binding3);
                NiceCalendar3Binding binding = this.binding3;
                if (binding != null) {
                    GridView gridView = binding.gridView;
                    if (binding.getRoot().getParent() == null) {
                        this.addView(binding.getRoot());
                    }

                    items = this.getCalendarItems();
                    // Seven removals at index 0 drop the weekday labels, so the adapter gets only
                    // day cells; styles 3 and 4 use this trimmed list.
                    items.remove(0);
                    items.remove(0);
                    items.remove(0);
                    items.remove(0);
                    items.remove(0);
                    items.remove(0);
                    items.remove(0);
                    today = String.valueOf(Calendar.getInstance().get(5));
                    // Only style 3 sets an item click listener on its grid.
                    gridView.setOnItemClickListener(new CalendarItemClickListener(this));
                    gridView.setAdapter(new CalendarGridAdapter(items, this, today, 1));
                }
                break;
            }
            case "nice_calendar_4": {
                if (this.binding4 == null) {
                    this.binding4 = (NiceCalendar4Binding) DataBindingUtil.inflate(this.getLayoutInflater(), 2131558925, this, true);
                }
                Objects.toString(this.binding4);
                NiceCalendar4Binding binding = this.binding4;
                if (binding != null) {
                    if (binding.getRoot().getParent() == null) {
                        this.addView(binding.getRoot());
                    }

                    // Loaded from assets each time this style is selected and applied to the
                    // month, year, day and all seven weekday labels.
                    Typeface typeface = Typeface.createFromAsset(this.getContext().getAssets(),
                            "fonts/calendar_4_font.ttf");
                    binding.getRoot().setOnClickListener(new CalendarActionListener(this, 0));
                    binding.monthText.setTypeface(typeface);
                    binding.yearText.setTypeface(typeface);
                    binding.dayText.setTypeface(typeface);
                    binding.wednesdayText.setTypeface(typeface);
                    binding.mondayText.setTypeface(typeface);
                    binding.saturdayText.setTypeface(typeface);
                    binding.fridayText.setTypeface(typeface);
                    binding.thursdayText.setTypeface(typeface);
                    binding.sundayText.setTypeface(typeface);
                    binding.tuesdayText.setTypeface(typeface);
                    // Labels are dropped as in style 3, since the binding has its own weekday
                    // TextViews.
                    items = this.getCalendarItems();
                    items.remove(0);
                    items.remove(0);
                    items.remove(0);
                    items.remove(0);
                    items.remove(0);
                    items.remove(0);
                    items.remove(0);
                    today = String.valueOf(Calendar.getInstance().get(5));
                    binding.gridView.setAdapter(new CalendarTypefaceGridAdapter(items, this, typeface, today));
                }
                break;
            }
            case "nice_calendar_5": {
                if (this.binding5 == null) {
                    this.binding5 = (ControlPanelHolder) DataBindingUtil.inflate(this.getLayoutInflater(), 2131558926, this, true);
                }
                Objects.toString(this.binding5);
                ControlPanelHolder binding = this.binding5;
                if (binding != null) {
                    View titleView = binding.titleView;
                    if (binding.getRoot().getParent() == null) {
                        this.addView(binding.getRoot());
                    }

                    // The title becomes visible only when READ_CALENDAR has not been granted.
                    binding.firstRow.setVisibility(View.GONE);
                    binding.secondRow.setVisibility(View.GONE);
                    binding.thirdRow.setVisibility(View.GONE);
                    titleView.setVisibility(View.GONE);
                    // The holder is shared: the background lambda stores the events loaded from
                    // the current time in mJsonHolder.data, and the same holder and binding are
                    // handed to CalendarResultRunnable.
                    JsonHolder mJsonHolder = new JsonHolder(0);
                    AsynHttpRequest.executeRunnable(() -> mJsonHolder.data = CalendarEventLoader.loadEvents(getContext(), System.currentTimeMillis()), new CalendarResultRunnable(this, mJsonHolder, binding, 1));
                    // The title is shown only on Android 6 or later, with an Activity context and
                    // READ_CALENDAR not granted; otherwise it stays hidden as set above.
                    if (Utilities.isAndroid6OrLater && this.getContext() instanceof Activity && this.getContext().checkSelfPermission("android.permission.READ_CALENDAR") != PackageManager.PERMISSION_GRANTED && this.getContext() instanceof Activity) {
                        titleView.setVisibility(View.VISIBLE);
                        titleView.setOnClickListener(new CalendarClickListener(this, 1));
                    }

                    items = this.getCalendarItems();
                    today = String.valueOf(Calendar.getInstance().get(5));
                    // Unlike styles 3 and 4, the full list including weekday labels is passed,
                    // with adapter mode 0.
                    binding.gridView.setAdapter(new CalendarEventGridAdapter(items, this, today, 0));
                }
                break;
            }
            case "nice_calendar_6": {
                if (this.binding6 == null) {
                    this.binding6 = (NiceCalendar6Binding) DataBindingUtil.inflate(this.getLayoutInflater(), 2131558927, this, true);
                }
                Objects.toString(this.binding6);
                NiceCalendar6Binding binding = this.binding6;
                if (binding != null) {
                    View titleView = binding.titleView;
                    if (binding.getRoot().getParent() == null) {
                        this.addView(binding.getRoot());
                    }

                    binding.firstRow.setVisibility(View.GONE);
                    binding.secondRow.setVisibility(View.GONE);
                    binding.thirdRow.setVisibility(View.GONE);
                    titleView.setVisibility(View.GONE);
                    JsonHolder mJsonHolder = new JsonHolder(0);
                    // Same loading pattern as style 5, but the result goes to
                    // CalendarListResultRunnable.
                    AsynHttpRequest.executeRunnable(() -> mJsonHolder.data = CalendarEventLoader.loadEvents(getContext(), System.currentTimeMillis()), new CalendarListResultRunnable(this, mJsonHolder, binding));
                    if (Utilities.isAndroid6OrLater && this.getContext() instanceof Activity && this.getContext().checkSelfPermission("android.permission.READ_CALENDAR") != PackageManager.PERMISSION_GRANTED && this.getContext() instanceof Activity) {
                        titleView.setVisibility(View.VISIBLE);
                        titleView.setOnClickListener(new CalendarActionListener(this, 1));

                    }

                    items = this.getCalendarItems();
                    today = String.valueOf(Calendar.getInstance().get(5));
                    // Mode 1 distinguishes this grid from style 5's, which uses mode 0 with the
                    // same cell list.
                    binding.gridView.setAdapter(new CalendarEventGridAdapter(items, this, today, 1));
                }
                break;
            }
            default:
                break;
        }

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call runs first so the FrameLayout has its own measured size before the roots
        // are measured again.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Spec sizes are used whatever the mode, so under UNSPECIFIED or AT_MOST the roots get the
        // given number as an exact size.
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        View root;
        // Every cached root is measured, including roots of styles not shown now, each forced to
        // the widget's full width and height.
        NiceCalendar1Binding detail1 = this.binding1;
        if (detail1 != null) {
            root = detail1.getRoot();
            if (root != null)
                root.measure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
        }

        NiceCalendar1Binding detail2 = this.binding2;
        if (detail2 != null) {
            root = detail2.getRoot();
            if (root != null)
                root.measure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
        }

        NiceCalendar3Binding detail3 = this.binding3;
        if (detail3 != null) {
            View root2 = detail3.getRoot();
            if (root2 != null)

                root2.measure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
        }

        NiceCalendar4Binding detail4 = this.binding4;
        if (detail4 != null) {
            root = detail4.getRoot();
            if (root != null)
                root.measure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
        }

        ControlPanelHolder detail5 = this.binding5;
        if (detail5 != null) {
            root = detail5.getRoot();
            if (root != null)
                root.measure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
        }

        NiceCalendar6Binding detail6 = this.binding6;
        if (detail6 != null) {
            root = detail6.getRoot();
            if (root != null) {
                root.measure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
            }
        }

        // Styles 3 and 4: split the grid height evenly between its rows
        NiceCalendar3Binding binding = this.binding3;
        ViewParent parent;
        // A root has a parent only while its style is shown, so this block runs only when style 3
        // is attached.
        if (binding != null && (root = binding.getRoot()) != null) {
            parent = root.getParent();
        } else {
            parent = null;
        }
        if (parent != null) {
            NiceCalendar3Binding calendar3 = this.binding3;
            if (calendar3 != null) {
                GridView gridView = calendar3.gridView;
                if (gridView != null) {
                    Adapter countAdapter = gridView.getAdapter();
                    int adapterCount = countAdapter == null ? 0 : countAdapter.getCount();
                    // Rounds up to whole rows: 35 cells give 5 rows, and 36 give 6. With 5 rows
                    // and a 500 px grid, itemHeight is 100.
                    int rowCount = adapterCount / 7 + (adapterCount % 7 > 0 ? 1 : 0);
                    if (rowCount > 0) {
                        int itemHeight = gridView.getMeasuredHeight() / rowCount;
                        // Notifies only on change; notifyDataSetChanged leads to a new layout
                        // pass, so without this guard every measure would trigger another one.
                        if (this.calendarItemHeight != itemHeight) {
                            this.calendarItemHeight = itemHeight;
                            BaseAdapter baseAdapter;
                            ListAdapter adapter = gridView.getAdapter();
                            if (adapter instanceof BaseAdapter) {
                                baseAdapter = (BaseAdapter) adapter;
                            } else {
                                baseAdapter = null;
                            }

                            if (baseAdapter != null) {
                                baseAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        }

        // Repeats the style 3 row-height logic for style 4, writing to the same calendarItemHeight
        // field.
        NiceCalendar4Binding detail4Check = this.binding4;
        ViewParent parent4;
        if (detail4Check != null && (root = detail4Check.getRoot()) != null) {
            parent4 = root.getParent();
        } else {
            parent4 = null;
        }

        if (parent4 != null) {
            NiceCalendar4Binding calendar4 = this.binding4;
            if (calendar4 != null) {
                GridView gridView = calendar4.gridView;
                if (gridView != null) {
                    Adapter countAdapter = gridView.getAdapter();
                    int adapterCount = countAdapter == null ? 0 : countAdapter.getCount();
                    int rowCount = adapterCount / 7 + (adapterCount % 7 > 0 ? 1 : 0);
                    if (rowCount > 0) {
                        int itemHeight = gridView.getMeasuredHeight() / rowCount;
                        if (this.calendarItemHeight != itemHeight) {
                            this.calendarItemHeight = itemHeight;
                            BaseAdapter baseAdapter;
                            ListAdapter adapter = gridView.getAdapter();
                            if (adapter instanceof BaseAdapter) {
                                baseAdapter = (BaseAdapter) adapter;
                            } else {
                                baseAdapter = null;
                            }

                            if (baseAdapter != null) {
                                baseAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        }
    }

    public final NiceCalendar1Binding getBinding1() {
        return this.binding1;
    }

    public final void setBinding1(NiceCalendar1Binding binding) {
        this.binding1 = binding;
    }

    public final NiceCalendar1Binding getBinding2() {
        return this.binding2;
    }

    public final void setBinding2(NiceCalendar1Binding binding) {
        this.binding2 = binding;
    }

    public final NiceCalendar3Binding getBinding3() {
        return this.binding3;
    }

    public final void setBinding3(NiceCalendar3Binding binding) {
        this.binding3 = binding;
    }

    public final NiceCalendar4Binding getBinding4() {
        return this.binding4;
    }

    public final void setBinding4(NiceCalendar4Binding binding) {
        this.binding4 = binding;
    }

    public final ControlPanelHolder getBinding5() {
        return this.binding5;
    }

    public final void setBinding5(ControlPanelHolder binding) {
        this.binding5 = binding;
    }

    public final NiceCalendar6Binding getBinding6() {
        return this.binding6;
    }

    public final void setBinding6(NiceCalendar6Binding binding) {
        this.binding6 = binding;
    }

    public final int getCalendarItemHeight() {
        return this.calendarItemHeight;
    }

    public final void setCalendarItemHeight(int height) {
        this.calendarItemHeight = height;
    }

    public final LayoutInflater getLayoutInflater() {
        LayoutInflater inflater = this.layoutInflater;
        if (inflater != null) {
            return inflater;
        } else {
            // Fails with the Kotlin uninitialized-property error when setLayoutInflater was never
            // called; the following throw null is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("layoutInflater");
            throw null;
        }
    }

    public final void setLayoutInflater(LayoutInflater inflater) {
        this.layoutInflater = inflater;
    }

    public final int getWidgetId() {
        return this.widgetId;
    }

    public final void setWidgetId(int id) {
        this.widgetId = id;
    }

    /**
     * The attributes are ignored and not passed on to FrameLayout, so XML layout attributes have
     * no effect beyond what the single-argument constructor sets up.
     */
    public CalendarWidgetView(Context context, AttributeSet attrs) {
        this(context);
    }
}
