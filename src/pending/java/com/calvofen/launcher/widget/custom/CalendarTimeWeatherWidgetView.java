/*
 * Renders one of six layouts inside the inherited widget container, selected by a type string from
 * calendar_1 to calendar_6. Each layout's binding is inflated the first time its type is chosen
 * and then cached in its own field. updateType clears the container, re-attaches only the chosen
 * layout, and fills in its content: a week number, the battery level, fonts or a seven-day date
 * strip. init shows calendar_2 through initCalendar2, which the calendar_2 case also reuses.
 * onMeasure forces every binding created so far to the container's measured size.
 */
package com.calvofen.launcher.widget.custom;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.midelor.util.CollectionUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import unnamed.AndroidCompat;
import unnamed.ArrayUtilsKt;
import unnamed.BindingInflaterKt;
import unnamed.Calendar2Binding;
import unnamed.Calendar4Binding;
import unnamed.Calendar5Binding;
import unnamed.Calendar6Binding;
import unnamed.ClockWidgetBinding;
import unnamed.WeatherClockBinding;

public final class CalendarTimeWeatherWidgetView extends OSBasicWidget {
    /**
     * Each binding field stays null until its type is first shown and is never cleared afterwards,
     * so onMeasure has to null-check each one.
     */
    private WeatherClockBinding binding;

    private Calendar2Binding binding2;

    private ClockWidgetBinding binding3;

    private Calendar4Binding binding4;

    private Calendar5Binding binding5;

    private Calendar6Binding binding6;

    /**
     * Starts as calendar_2 to match the layout that init shows. updateType overwrites it and turns
     * null into an empty string.
     */
    private String type = "calendar_2";

    public CalendarTimeWeatherWidgetView(Context context, AttributeSet set) throws IOException {
        super(context, null, 6, 0);
    }

    /**
     * Builds or re-attaches the calendar_2 layout and refreshes its seven-day strip from the
     * current time. It can run repeatedly because the binding is inflated only once.
     */
    private final void initCalendar2()
    {
        if (this.binding2 == null)
        {
            int defaultValue = Calendar2Binding.DEFAULT_VALUE;
            this.binding2 = (Calendar2Binding) BindingInflaterKt.inflate(LayoutInflater.from(getContext()), 2131558531, getMWidgetContainer(), true);
        }
        Calendar2Binding binding2 = this.binding2;
        try
        {
            // addView throws if the root already has a parent, so the root is added only when
            // detached, for example after updateType's removeAllViews. If attaching fails, the
            // method returns before touching any text.
            if (binding2.getRoot().getParent() == null)
            {
                getMWidgetContainer().addView(binding2.getRoot());
            }
        }
        catch (Exception e)
        {
            return;
        }
        Typeface Typef = null;
        try
        {
            try
            {
                Typef = Typeface.createFromAsset(getContext().getAssets(), "fonts/Sansita-One.otf");
            }
            catch (Exception e)
            {
                // keep the default typeface if the font cannot be loaded
            }
            // If the asset failed to load, Typef is still null and every view below receives null.
            binding2.dateTitle.setTypeface(Typef);
            binding2.weekTitle.setTypeface(Typef);
            binding2.yearTitle.setTypeface(Typef);
            binding2.monthTitle.setTypeface(Typef);
            binding2.day1.setTypeface(Typef);
            binding2.day2.setTypeface(Typef);
            binding2.day3.setTypeface(Typef);
            binding2.day4.setTypeface(Typef);
            binding2.day5.setTypeface(Typef);
            binding2.day6.setTypeface(Typef);
            binding2.day7.setTypeface(Typef);
            long Now = Calendar.getInstance().getTimeInMillis();
            Calendar calendar = Calendar.getInstance();
            int DayOfWeek = calendar.get(7) - 1; // Calendar.DAY_OF_WEEK, 0 = Sunday
            ArrayList<TextView> daysList = ArrayUtilsKt.arrayListOf(binding2.day1, binding2.day2, binding2.day3,
                    binding2.day4, binding2.day5, binding2.day6, binding2.day7);
            int size = daysList.size();
            for (int Index = 0; Index < size; Index++)
            {
                TextView dayTv = daysList.get(Index);
                // Only today's cell gets the highlight drawable and colour, and the others have
                // their background cleared. Re-running therefore moves the highlight as the days
                // pass.
                dayTv.setBackground(DayOfWeek == Index ? getResources().getDrawable(2131231043) : null);
                dayTv.setTextColor(DayOfWeek == Index ? -70432 : -11903107);
                // Cells run Sunday to Saturday around today. If today is Wednesday the 15th,
                // DayOfWeek is 3, so cell 0 is offset by -3 days and shows 12, and cell 6 shows
                // 18. Stepping whole days in milliseconds lets Calendar roll over month ends, e.g.
                // 31 followed by 1.
                long TimeOffset = (long) (Index - DayOfWeek) * 86400000;
                calendar.setTimeInMillis(Now + TimeOffset);
                dayTv.setText(String.valueOf(calendar.get(5))); // Calendar.DATE
            }
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Each binding getter returns the cached binding, which is null if its type has not been shown
     * yet.
     */
    public final WeatherClockBinding getBinding() {
        return binding;
    }

    public final Calendar2Binding getBinding2() {
        return binding2;
    }

    public final ClockWidgetBinding getBinding3() {
        return binding3;
    }

    public final Calendar4Binding getBinding4() {
        return binding4;
    }

    public final Calendar5Binding getBinding5() {
        return binding5;
    }

    public final Calendar6Binding getBinding6() {
        return binding6;
    }

    public final String getType() {
        return type;
    }

    @Override
    public final void init() throws IOException
    {
        // The superclass is initialised before initCalendar2 uses getMWidgetContainer().
        super.init();
        initCalendar2();
        getMWidgetContainer().setStartColor(0);
        getMWidgetContainer().setEndColor(0);
    }

    @Override
    public final void onMeasure(
            int widthMeasureSpec,
            int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // These sizes are read after super.onMeasure, so the container is already measured. Every
        // existing binding root is then measured exactly to that size, including roots that are
        // currently detached.
        int Width = getMWidgetContainer().getMeasuredWidth();
        int Height = getMWidgetContainer().getMeasuredHeight();
        if (this.binding != null && this.binding.clockContainer != null)
        {
            this.binding.clockContainer.measure(
                    View.MeasureSpec.makeMeasureSpec(Width, 1073741824),
                    View.MeasureSpec.makeMeasureSpec(Height, 1073741824));
        }
        if (this.binding2 != null && this.binding2.background != null)
        {
            this.binding2.background.measure(
                    View.MeasureSpec.makeMeasureSpec(Width, 1073741824),
                    View.MeasureSpec.makeMeasureSpec(Height, 1073741824));
        }

        if (this.binding3 != null && this.binding3.rootLayout != null)
        {
            this.binding3.rootLayout.measure(
                    View.MeasureSpec.makeMeasureSpec(Width, 1073741824),
                    View.MeasureSpec.makeMeasureSpec(Height, 1073741824));
        }
        if (this.binding4 != null && this.binding4.background != null)
        {
            this.binding4.background.measure(
                    View.MeasureSpec.makeMeasureSpec(Width, 1073741824),
                    View.MeasureSpec.makeMeasureSpec(Height, 1073741824));
        }
        if (this.binding5 != null && this.binding5.background != null)
        {
            this.binding5.background.measure(
                    View.MeasureSpec.makeMeasureSpec(Width, 1073741824),
                    View.MeasureSpec.makeMeasureSpec(Height, 1073741824));
        }
        if (this.binding6 != null && this.binding6.background != null)
        {
            this.binding6.background.measure(
                    View.MeasureSpec.makeMeasureSpec(Width, 1073741824),
                    View.MeasureSpec.makeMeasureSpec(Height, 1073741824));
        }
    }

    /**
     * Replacing a binding does not attach its root. The next updateType for that type, or
     * initCalendar2 for binding2, adds it when it has no parent.
     */
    public final void setBinding(WeatherClockBinding binding) {
        this.binding = binding;
    }

    public final void setBinding2(Calendar2Binding binding2) {
        this.binding2 = binding2;
    }

    public final void setBinding3(ClockWidgetBinding binding3) {
        this.binding3 = binding3;
    }

    public final void setBinding4(Calendar4Binding binding4) {
        this.binding4 = binding4;
    }

    public final void setBinding5(Calendar5Binding binding5) {
        this.binding5 = binding5;
    }

    public final void setBinding6(Calendar6Binding binding6) {
        this.binding6 = binding6;
    }

    /**
     * Changes only the stored type; the displayed layout stays the same until updateType runs.
     */
    public final void setType(String type) {
        this.type = type;
    }

    @Override
    public final void updateType(String Type)
    {
        // A null type records an empty type and returns without changing what is shown.
        this.widgetType = Type;
        this.type = Type == null ? "" : Type;
        if (Type == null)
        {
            return;
        }
        // Selects a case by hash code and then confirms with equals. Any string that is not
        // exactly one of the six names ends in a plain return, so the current layout stays shown.
        switch (Type.hashCode())
        {
            case 428683120:
            {
                if (!Type.equals("calendar_1"))
                {
                    return;
                }
                // Clearing first makes sure only the chosen layout is attached; the cached binding
                // is re-added just below.
                getMWidgetContainer().removeAllViews();
                if (this.binding == null)
                {
                    int defaultValue = WeatherClockBinding.DEFAULT_VALUE;
                    this.binding = (WeatherClockBinding) BindingInflaterKt.inflate(LayoutInflater.from(getContext()), 2131558529, getMWidgetContainer(), true);
                }
                if (this.binding.getRoot().getParent() == null)
                {
                    getMWidgetContainer().addView(this.binding.getRoot());
                }
                // The label is rebuilt on each call, e.g. week 23, and changes again only on the
                // next updateType.
                int WeekOfYear = Calendar.getInstance().get(3);
                this.binding.statusText.setText("week " + WeekOfYear);
                return;
            }
            case 428683121:
            {
                if (!Type.equals("calendar_2"))
                {
                    return;
                }
                getMWidgetContainer().removeAllViews();
                initCalendar2();
                return;
            }
            case 428683122:
            {
                if (!Type.equals("calendar_3"))
                {
                    return;
                }
                getMWidgetContainer().removeAllViews();
                if (this.binding3 == null)
                {
                    int flags = ClockWidgetBinding.FLAG_NONE;
                    this.binding3 = (ClockWidgetBinding) BindingInflaterKt.inflate(LayoutInflater.from(getContext()), 2131558532, getMWidgetContainer(), true);
                }
                if (this.binding3.getRoot().getParent() == null)
                {
                    getMWidgetContainer().addView(this.binding3.getRoot());
                }
                // a null receiver only returns the sticky battery intent
                Intent BatteryStatus = AndroidCompat.registerReceiverCompat(this.getContext(), null, new IntentFilter("android.intent.action.BATTERY_CHANGED"), null, 4);

                // A null sticky intent leaves the title unchanged. A missing level extra shows
                // 100, i.e. Battery:100%.
                if (BatteryStatus != null)
                {
                    this.binding3.title.setText("Battery:" + BatteryStatus.getIntExtra("level", 100) + "%");
                    return;
                }
                return;
            }
            case 428683123:
            {
                if (!Type.equals("calendar_4"))
                {
                    return;
                }
                getMWidgetContainer().removeAllViews();
                if (this.binding4 == null)
                {
                    int defaultValue = Calendar4Binding.DEFAULT_VALUE;
                    this.binding4 = (Calendar4Binding) BindingInflaterKt.inflate(LayoutInflater.from(getContext()), 2131558533, getMWidgetContainer(), true);
                }
                // If the font asset fails to load, the exception skips all five setTypeface calls
                // and the layout keeps its own fonts.
                try
                {
                    if (this.binding4.getRoot().getParent() == null)
                    {
                        getMWidgetContainer().addView(this.binding4.getRoot());
                    }
                    Typeface typeface = Typeface.createFromAsset(
                            this.getContext().getAssets(),
                            "fonts/NotoSerif-Medium.ttf");
                    this.binding4.dateText.setTypeface(typeface);
                    this.binding4.weekdayText.setTypeface(typeface);
                    this.binding4.yearText.setTypeface(typeface);
                    this.binding4.timeText.setTypeface(typeface);
                    this.binding4.titleText.setTypeface(typeface);
                    return;
                }
                catch (Exception e)
                {
                    return;
                }
            }
            case 428683124:
            {
                if (!Type.equals("calendar_5"))
                {
                    return;
                }
                getMWidgetContainer().removeAllViews();
                if (this.binding5 == null)
                {
                    int defaultValue = Calendar5Binding.DEFAULT_VALUE;
                    this.binding5 = (Calendar5Binding) BindingInflaterKt.inflate(LayoutInflater.from(getContext()), 2131558534, getMWidgetContainer(), true);
                }
                try
                {
                    if (this.binding5.getRoot().getParent() == null)
                    {
                        getMWidgetContainer().addView(this.binding5.getRoot());
                    }
                    Typeface Typef = Typeface.createFromAsset(getContext().getAssets(), "fonts/Quicksand-Bold.ttf");
                    this.binding5.monthTitle.setTypeface(Typef);
                    long Now = Calendar.getInstance().getTimeInMillis();
                    Calendar calendar = Calendar.getInstance();
                    int DayOfWeek = calendar.get(7) - 1; // Calendar.DAY_OF_WEEK, 0 = Sunday
                    TextView
                            day1 = binding5.day1, day2 = binding5.day2, day3 = binding5.day3;
                    TextView day4 = binding5.day4, day5 = binding5.day5,
                            day6 = binding5.day6, day7 = binding5.day7;
                    ArrayList<TextView> daysList = ArrayUtilsKt.arrayListOf(day1, day2, day3, day4, day5, day6, day7);
                    TextView weekday1 = binding5.weekday1, weekday2 = binding5.weekday2,
                            weekday3 = binding5.weekday3, weekday4 = binding5.weekday4,
                            weekday5 = binding5.weekday5, weekday6 = binding5.weekday6,
                            weekday7 = binding5.weekday7;
                    ArrayList<TextView> weekdaysList = ArrayUtilsKt.arrayListOf(weekday1, weekday2,
                            weekday3, weekday4, weekday5, weekday6, weekday7);
                    // Uses the same Sunday-first strip as calendar_2, but the weekday labels are
                    // coloured as well and no highlight background is used. Today's date and label
                    // get the first colour, while the other days get the faint one.
                    int size = daysList.size();
                    for (int Index = 0; Index < size; Index++)
                    {
                        TextView dayTv = daysList.get(Index);
                        TextView weekdayTv = weekdaysList.get(Index);


                        dayTv.setTypeface(Typef);
                        weekdayTv.setTypeface(Typef);


                        weekdayTv.setTextColor(DayOfWeek == Index ? -1 : 872415231); // #33FFFFFF

                        dayTv.setTextColor(DayOfWeek == Index ? -1 : 872415231);


                        long TimeOffset = (long) (Index - DayOfWeek) * 86400000;
                        calendar.setTimeInMillis(Now + TimeOffset);
                        int DateNum = calendar.get(5); // Calendar.DATE
                        dayTv.setText(String.valueOf(DateNum));
                    }

                    return;
                }
                catch (Exception e)
                {
                    return;
                }
            }
            case 428683125:
            {
                if (!Type.equals("calendar_6"))
                {
                    return;
                }
                // calendar_6 only attaches its layout; nothing in it is filled in from code.
                getMWidgetContainer().removeAllViews();
                if (this.binding6 == null)
                {
                    int defaultValue = Calendar6Binding.DEFAULT_VALUE;
                    this.binding6 = (Calendar6Binding) BindingInflaterKt.inflate(LayoutInflater.from(getContext()), 2131558535, getMWidgetContainer(), true);
                }
                if (this.binding6.getRoot().getParent() == null)
                {
                    getMWidgetContainer().addView(this.binding6.getRoot());
                }
                return;
            }
            default:
        }

    }


    @Override
    public String getTitle()
    {
        return "";
    }

    @Override
    public final void updateColor(ArrayList<Integer> allPalette)
    {
        CollectionUtils.checkNotNull(allPalette);
    }
}
