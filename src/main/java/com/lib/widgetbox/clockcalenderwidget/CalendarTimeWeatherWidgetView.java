/*
 * Shows one of several clock, calendar and weather layouts inside a FrameLayout and switches
 * between them by a type string. applyWidgetType removes the current children and calls the
 * matching bind method. That method inflates its data binding only once, caches it in a field and
 * re-adds its root, then wires its clock taps and fills in week and day numbers. Most bind methods
 * then apply the optional typeConfig: a font from the config's resource directory, and per-view
 * styles through applyViewStyle. setLayoutInflater must be called before any bind; the view
 * retints the calendar_1 layout on wallpaper changes while attached, and onMeasure forces every
 * cached layout to this view's exact size.
 */
package com.lib.widgetbox.clockcalenderwidget;

import com.calvofen.launcher.R;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AnalogClock;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.lib.request.PrefUtils;
import com.lib.widgetbox.clockcalenderwidget.data.ClockCalendarBean;
import com.lib.widgetbox.clockcalenderwidget.data.ViewInfo;
import com.midelor.util.Utilities;
import com.midelor.util.WallpaperChangeUtil;
import com.weather.widget.LiuDigtalClock;

import java.util.Objects;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;

import unnamed.WallpaperColorsCache;
import unnamed.ViewCompatCache;
import androidx.palette.graphics.Palette;
import unnamed.AnalogClockLayoutBinding;
import unnamed.AndroidCompat;
import unnamed.ArrayUtilsKt;
import unnamed.Assertions;
import unnamed.BindingInflaterKt;
import unnamed.Calendar10Binding;
import unnamed.Calendar2Binding;
import unnamed.Calendar4Binding;
import unnamed.Calendar5Binding;
import unnamed.Calendar6Binding;
import unnamed.Calendar9Binding;
import unnamed.ClockWidgetBinding;
import unnamed.HomeClockBinding;
import unnamed.KotlinResult;
import unnamed.ResultUnwrapKt;
import unnamed.StringSearch;
import unnamed.WeatherClockBinding;
import unnamed.WeatherWidgetBinding;
import androidx.databinding.ViewDataBinding;
import kotlin.Result.Failure;

public final class CalendarTimeWeatherWidgetView extends FrameLayout implements WallpaperChangeUtil.WallpaperChangeListener {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Only stored and returned by getWidgetId and setWidgetId in this class; nothing here reads it
     * to choose a layout.
     */
    public int widgetId;

    /**
     * Holds the last type passed to applyWidgetType or setWidgetType. Only applyWidgetType also
     * changes the layout; setWidgetType just stores the string.
     */
    public String widgetType = "calendar_1";
    /**
     * Read by the bind methods when they run, so replacing it changes nothing on screen until the
     * next applyWidgetType call. When it is null, those methods keep the layout's own fonts and
     * styles.
     */
    public ClockCalendarBean typeConfig;
    /**
     * Must be set through setLayoutInflater before any bind method runs, because every inflation
     * goes through getLayoutInflater, which throws while this is null.
     */
    public LayoutInflater layoutInflater;

    /**
     * Each binding field caches one inflated layout for the life of this view. After the first
     * bind of a type, later binds reuse the same views, so anything an earlier bind set on them
     * stays unless the bind overwrites it.
     */
    public WeatherClockBinding binding;
    public AnalogClockLayoutBinding clockBinding1;
    public Calendar2Binding binding2;
    public ClockWidgetBinding binding3;
    public Calendar4Binding binding4;
    public Calendar5Binding binding5;
    public Calendar6Binding binding6;
    public HomeClockBinding binding7;
    public WeatherWidgetBinding binding8;
    public Calendar9Binding binding9;
    public Calendar10Binding binding10;
    /**
     * Leaves layoutInflater and typeConfig unset, so the caller must supply the inflater before
     * calling applyWidgetType.
     */
    public CalendarTimeWeatherWidgetView(Context context) {
        super(context);
    }

    /**
     * The attribute set is not passed on, so XML attributes given for this view have no effect
     * here; construction is the same as with a bare context.
     */
    public CalendarTimeWeatherWidgetView(Context context, AttributeSet attrs) {
        this(context);
    }

    /**
     * Records the type, then rebuilds the content for it. Previously inflated bindings are kept in
     * their fields, so switching back to a type reuses its views instead of inflating again.
     */
    public final void applyWidgetType(String widgetType) {
        this.widgetType = widgetType;
        // Detaches every root first, so each bind method finds its root without a parent and adds
        // it back. This keeps exactly one layout shown after the switch.
        this.removeAllViews();
        switch (widgetType) {
            case "calendar_1":
                bindCalendar1();
                break;

            case "calendar_2":
            // An empty type string gets the same layout as calendar_2.
            case "":
                bindCalendar2();
                break;

            case "calendar_3":
                bindCalendar3();
                break;

            case "calendar_4":
                bindCalendar4();
                break;

            case "calendar_5":
                bindCalendar5();
                break;

            case "calendar_6":
                bindCalendar6();
                break;

            case "calendar_7":
                bindCalendar7();
                break;

            case "calendar_8":
                bindCalendar8();
                break;

            case "calendar_9":
                bindCalendar9();
                break;

            case "calendar_10":
                bindCalendar10();
                break;

            case "clock_1":
                bindClock1();
                break;
            // An unknown type leaves the frame empty, because the old children were already
            // removed above.
            default:
                break;
        }
    }

    /**
     * Builds a Sunday-first week strip with day-of-month labels and a marker on today, then
     * applies the config font and per-view styles. A tap on the date clock opens date and time
     * settings; a tap on the time clock opens the clock app.
     */
    public final void bindCalendar10() {
        if (this.binding10 == null) {
            // Inflation happens only on the first call for this layout; later calls reuse the
            // cached binding and its views.
            this.binding10 = (Calendar10Binding) BindingInflaterKt.inflate(getLayoutInflater(), 2131558530, this, true);
        }
        final Calendar10Binding binding = this.binding10;
        TextClock clock = binding.timeClock;
        TextClock clock1 = binding.dateClock;
        // addView throws if the child already has a parent, so the root is only added when it has
        // none. After removeAllViews in applyWidgetType, its parent is null and it is added back.
        if (binding.getRoot().getParent() == null) {
            this.addView(binding.getRoot());
        }
        clock1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                openDateTimeSettings();
            }
        });
        clock.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                openClockApp();
            }
        });

        Calendar calendar = Calendar.getInstance();
        // WEEK_OF_YEAR follows the default locale's week rules, since the calendar comes from
        // Calendar.getInstance().
        int weekOfYear = calendar.get(Calendar.WEEK_OF_YEAR);
        binding.weekText.setText("Week: " + weekOfYear + "/52");

        // An exception anywhere below silently ends this method, skipping the remaining day
        // labels, the font and the config styles.
        try {

            final long longTime = Calendar.getInstance().getTimeInMillis();

            // week starts on Sunday
            Calendar instance = Calendar.getInstance();
            int day = instance.get(Calendar.DAY_OF_WEEK);
            // Maps DAY_OF_WEEK, where Sunday is 1, to a Sunday-first index. For example Sunday
            // gives (1 + 6) % 7 = 0, Wednesday gives (4 + 6) % 7 = 3, and Saturday gives 13 % 7 =
            // 6.
            int todayIndex = (instance.get(Calendar.DAY_OF_WEEK) + 6) % 7;
            // Moves the calendar back to this week's Sunday. On a Wednesday (day 4) it goes back 3
            // days; on a Sunday (day 1) it stays on today.
            if (day > 1) {
                instance.setTimeInMillis(longTime - (day - 1) * 24 * 60 * 60 * 1000L);
            }
            // Lists the seven day labels Sunday first. The marker list below runs parallel to it,
            // so the same index addresses a day's label and its marker.
            List<TextView> dateViewList = ArrayUtilsKt.arrayListOf(new TextView[]{
                    binding.dayText1,
                    binding.dayText2,
                    binding.dayText3,
                    binding.dayText4,
                    binding.dayText5,
                    binding.dayText6,
                    binding.dayText7});

            List<ImageView> imageViewList = ArrayUtilsKt.arrayListOf(new ImageView[]{
                    binding.dayMarker1,
                    binding.dayMarker2,
                    binding.dayMarker3,
                    binding.dayMarker4,
                    binding.dayMarker5,
                    binding.dayMarker6,
                    binding.dayMarker7});

            // Each pass writes the current day of month and then moves forward one day, so the
            // labels run Sunday to Saturday. The marker is INVISIBLE rather than GONE on other
            // days, so it still keeps its space in the row.
            for (int index = 0; index < dateViewList.size(); index++) {
                TextView textView = dateViewList.get(index);
                ImageView imageView = imageViewList.get(index);
                imageView.setVisibility(todayIndex == index ? View.VISIBLE : View.INVISIBLE);
                textView.setText(String.valueOf(instance.get(Calendar.DAY_OF_MONTH)));
                // The day length 24 * 60 * 60 * 1000 is 86,400,000 milliseconds, which fits in an
                // int before it is added to the long time.
                instance.setTimeInMillis(instance.getTimeInMillis() + (24 * 60 * 60 * 1000));
                Objects.toString(textView.getText());
            }


            ClockCalendarBean lwWeather = typeConfig;
            if (lwWeather != null) {
                List<ViewInfo> lwWeatherViewInfos = lwWeather.getViews();
                // Font and image names in the config are resolved relative to a folder named after
                // the config, inside the "widget_cfg_res" directory.
                File resDir = new File(PrefUtils.Companion.getDirectory(getContext(), "widget_cfg_res"), lwWeather.getName());

                Typeface typeface = null;
                // If the font file can't be loaded, or it loads as Typeface.DEFAULT, typeface
                // stays null and the layout's fonts are kept.
                try {
                    Typeface tempfont = Typeface.createFromFile(new File(resDir, lwWeather.getFont()));
                    if (!tempfont.equals(Typeface.DEFAULT)) {
                        typeface = tempfont;
                    }
                } catch (Throwable t) {
                }
                if (typeface != null) {
                    clock1.setTypeface(typeface);
                    clock.setTypeface(typeface);
                    for (TextView textView : dateViewList) {
                        textView.setTypeface(typeface);
                    }
                }

                if (lwWeatherViewInfos != null) {
                    for (ViewInfo info : lwWeatherViewInfos) {

                        // getIdentifier returns 0 for an unknown name, so config entries that name
                        // no id in this package are skipped.
                        int viewId = getResources().getIdentifier(
                                info.getView_id(), "id", getContext().getPackageName());
                        if (viewId > 0) {
                            // findViewById returns null if the id exists in the package but not in
                            // this layout. applyViewStyle then matches no view type and changes
                            // nothing on screen.
                            View view = binding.getRoot().findViewById(viewId);

                            applyViewStyle(info, view, resDir);
                        }
                    }
                }
            }

        } catch (Exception ignore) {

        }

    }

    /**
     * Performs the same steps as bindCalendar10 on the Calendar9 layout. It builds a Sunday-first
     * strip with today's marker, a week label, clock taps, the config font and per-view styles.
     */
    private void bindCalendar9() {
        if (binding9 == null) {
            binding9 = (Calendar9Binding) BindingInflaterKt.inflate(getLayoutInflater(), 2131558538, this, true);
        }
        Calendar9Binding calendar9Binding = binding9;

        final TextClock clock = calendar9Binding.timeClock;
        final TextClock clock1 = calendar9Binding.dateClock;

        if (calendar9Binding.getRoot().getParent() == null) {
            this.addView(calendar9Binding.getRoot());
        }
        clock1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                openDateTimeSettings();
            }
        });
        clock.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                openClockApp();
            }
        });

        Calendar calendar = Calendar.getInstance();
        int weekOfYear = calendar.get(Calendar.WEEK_OF_YEAR);
        // The week number comes from the default-locale calendar, formatted as "Week: N/52".
        calendar9Binding.weekText.setText("Week: " + weekOfYear + "/52");

        try {

            final long longTime = Calendar.getInstance().getTimeInMillis();

            // week starts on Sunday
            Calendar instance = Calendar.getInstance();
            int day = instance.get(Calendar.DAY_OF_WEEK);
            // Sunday maps to index 0 and Saturday to 6. For example, a Friday (DAY_OF_WEEK 6)
            // gives (6 + 6) % 7 = 5.
            int todayIndex = (instance.get(Calendar.DAY_OF_WEEK) + 6) % 7;
            // Steps back day - 1 days to Sunday. A Friday goes back 5 days; a Sunday is not moved.
            if (day > 1) {
                instance.setTimeInMillis(longTime - (day - 1) * 24 * 60 * 60 * 1000L);
            }
            List<TextView> dateViewList = ArrayUtilsKt.arrayListOf(new TextView[]{
                    calendar9Binding.dayText1,
                    calendar9Binding.dayText2,
                    calendar9Binding.dayText3,
                    calendar9Binding.dayText4,
                    calendar9Binding.dayText5,
                    calendar9Binding.dayText6,
                    calendar9Binding.dayText7});

            List<ImageView> imageViewList = ArrayUtilsKt.arrayListOf(new ImageView[]{
                    calendar9Binding.dayMarker1,
                    calendar9Binding.dayMarker2,
                    calendar9Binding.dayMarker3,
                    calendar9Binding.dayMarker4,
                    calendar9Binding.dayMarker5,
                    calendar9Binding.dayMarker6,
                    calendar9Binding.dayMarker7});

            for (int index = 0; index < dateViewList.size(); index++) {
                TextView textView = dateViewList.get(index);
                ImageView imageView = imageViewList.get(index);
                // Only today's marker is visible. The others stay INVISIBLE, so the marker row
                // keeps its spacing.
                imageView.setVisibility(todayIndex == index ? View.VISIBLE : View.INVISIBLE);
                textView.setText(String.valueOf(instance.get(Calendar.DAY_OF_MONTH)));
                instance.setTimeInMillis(instance.getTimeInMillis() + (24 * 60 * 60 * 1000));
                Objects.toString(textView.getText());
            }


            ClockCalendarBean lwWeather = typeConfig;
            if (lwWeather != null) {
                List<ViewInfo> lwWeatherViewInfos = lwWeather.getViews();
                // The config's font and images are looked up inside this per-config folder.
                File resDir = new File(PrefUtils.Companion.getDirectory(getContext(), "widget_cfg_res"), lwWeather.getName());

                Typeface typeface = null;
                try {
                    // A missing or unreadable file throws here; the catch leaves typeface null so
                    // the layout's font stays.
                    Typeface tempfont = Typeface.createFromFile(new File(resDir, lwWeather.getFont()));
                    if (!tempfont.equals(Typeface.DEFAULT)) {
                        typeface = tempfont;
                    }
                } catch (Throwable t) {
                }
                if (typeface != null) {
                    clock1.setTypeface(typeface);
                    clock.setTypeface(typeface);
                    for (TextView textView : dateViewList) {
                        textView.setTypeface(typeface);
                    }
                }

                if (lwWeatherViewInfos != null) {
                    for (ViewInfo info : lwWeatherViewInfos) {

                        int viewId = getResources().getIdentifier(
                                info.getView_id(), "id", getContext().getPackageName());
                        if (viewId > 0) {
                            View view = calendar9Binding.getRoot().findViewById(viewId);

                            applyViewStyle(info, view, resDir);
                        }
                    }
                }
            }

        } catch (Exception ignore) {

        }

    }

    /**
     * Builds a Monday-first week strip on the WeatherWidget layout, using the views as the binding
     * names them. The first seven get day numbers, and both lists of seven get the selected state
     * for today. The config font and styles follow.
     */
    private void bindCalendar8() {
        if (binding8 == null) {
            binding8 = (WeatherWidgetBinding) BindingInflaterKt.inflate(getLayoutInflater(), 2131558537, this, true);
        }
        WeatherWidgetBinding calendar8Binding = binding8;

        // clockAltView opens the clock app and clockView opens date and time settings, as wired
        // below.
        final TextClock clock1 = calendar8Binding.clockAltView;
        final TextClock clock = calendar8Binding.clockView;


        if (calendar8Binding.getRoot().getParent() == null) {
            this.addView(calendar8Binding.getRoot());
        }
        clock1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                openClockApp();
            }
        });
        clock.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                openDateTimeSettings();
            }
        });

        Calendar calendar = Calendar.getInstance();
        int weekOfYear = calendar.get(Calendar.WEEK_OF_YEAR);
        // The week label goes into statusView as "Week: N/52".
        calendar8Binding.statusView.setText("Week: " + weekOfYear + "/52");

        try {

            final long longTime = Calendar.getInstance().getTimeInMillis();

            // week starts on Monday
            Calendar instance = Calendar.getInstance();
            int day = instance.get(Calendar.DAY_OF_WEEK);
            // Maps DAY_OF_WEEK to a Monday-first index. Monday (2) gives 7 % 7 = 0, Saturday (7)
            // gives 12 % 7 = 5, and Sunday (1) gives 6 % 7 = 6.
            int todayIndex = (instance.get(Calendar.DAY_OF_WEEK) + 5) % 7;
            // Moves back to this week's Monday. A Thursday (day 5) goes back 3 days. A Sunday has
            // day 1 and takes the else branch, going back 6 days.
            if (day > 1) {
                instance.setTimeInMillis(longTime - (day - 2) * 24 * 60 * 60 * 1000L);
            } else {
                instance.setTimeInMillis(longTime - 6 * 24 * 60 * 60 * 1000L);
            }
            // These seven views receive the day-of-month numbers, Monday first, even though their
            // binding names differ.
            List<TextView> dateViewList = ArrayUtilsKt.arrayListOf(new TextView[]{
                    calendar8Binding.timeView,
                    calendar8Binding.iconView,
                    calendar8Binding.highTempView,
                    calendar8Binding.lowTempView,
                    calendar8Binding.dateView,
                    calendar8Binding.locationView,
                    calendar8Binding.humidityView});

            // These seven views are not given text here. They only get the selected flag for
            // today, at the same index as the day number.
            List<TextView> textViewList = ArrayUtilsKt.arrayListOf(new TextView[]{
                    calendar8Binding.windView,
                    calendar8Binding.pressureView,
                    calendar8Binding.uvView,
                    calendar8Binding.feelsLikeView,
                    calendar8Binding.visibilityView,
                    calendar8Binding.sunriseView,
                    calendar8Binding.sunsetView});

            for (int index = 0; index < dateViewList.size(); index++) {
                TextView dateTextView = dateViewList.get(index);
                TextView textView = textViewList.get(index);
                // Selection is what state-dependent resources key on. That includes two-color text
                // and two-image backgrounds set by applyViewStyle, which show their selected entry
                // only on today's views.
                textView.setSelected(todayIndex == index);
                dateTextView.setSelected(todayIndex == index);
                dateTextView.setText(String.valueOf(instance.get(Calendar.DAY_OF_MONTH)));
                instance.setTimeInMillis(instance.getTimeInMillis() + (24 * 60 * 60 * 1000));
                Objects.toString(dateTextView.getText());
            }


            ClockCalendarBean lwWeather = typeConfig;
            if (lwWeather != null) {
                List<ViewInfo> lwWeatherViewInfos = lwWeather.getViews();
                File resDir = new File(PrefUtils.Companion.getDirectory(getContext(), "widget_cfg_res"), lwWeather.getName());

                Typeface typeface = null;
                try {
                    Typeface tempfont = Typeface.createFromFile(new File(resDir, lwWeather.getFont()));
                    if (!tempfont.equals(Typeface.DEFAULT)) {
                        typeface = tempfont;
                    }
                } catch (Throwable t) {
                }
                // A loaded config font goes to both clocks and to all fourteen views of the two
                // lists.
                if (typeface != null) {
                    clock1.setTypeface(typeface);
                    clock.setTypeface(typeface);
                    for (TextView textView : dateViewList) {
                        textView.setTypeface(typeface);
                    }
                    for (TextView textView : textViewList) {
                        textView.setTypeface(typeface);
                    }
                }

                if (lwWeatherViewInfos != null) {
                    for (ViewInfo info : lwWeatherViewInfos) {

                        int viewId = getResources().getIdentifier(
                                info.getView_id(), "id", getContext().getPackageName());
                        if (viewId > 0) {
                            View view = calendar8Binding.getRoot().findViewById(viewId);

                            applyViewStyle(info, view, resDir);
                        }
                    }
                }
            }

        } catch (Exception ignore) {

        }

    }

    /**
     * Builds a Monday-first strip of weekday names and day numbers, and gives today's container a
     * background. It uses a bundled asset font and ignores typeConfig.
     */
    private void bindCalendar7() {
        if (this.binding7 == null) {
            this.binding7 = (HomeClockBinding) BindingInflaterKt.inflate(getLayoutInflater(), 2131558536, this, true);
        }
        final HomeClockBinding binding = this.binding7;
        TextView textView = binding.weekText;
        TextClock clock = binding.timeClock;
        TextClock clock1 = binding.dateClock;

        if (binding.getRoot().getParent() == null) {
            this.addView(binding.getRoot());
        }

        clock1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                openDateTimeSettings();
            }
        });

        clock.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                openClockApp();
            }
        });
        Calendar calendar = Calendar.getInstance();
        int weekOfYear = calendar.get(Calendar.WEEK_OF_YEAR);

        // The week label uses the default-locale WEEK_OF_YEAR, written as "Week: N/52".
        textView.setText("Week: " + weekOfYear + "/52");

        // Declared outside the try so the font step after it can reach the same lists.
        List<TextView> dateViewList;
        List<TextView> weekdayViewList;
        try {

            final long longTime = Calendar.getInstance().getTimeInMillis();

            // week starts on Monday
            Calendar instance = Calendar.getInstance();
            int day = instance.get(Calendar.DAY_OF_WEEK);
            // Uses the Monday-first mapping: Monday gives 0 and Sunday gives 6.
            int todayIndex = (instance.get(Calendar.DAY_OF_WEEK) + 5) % 7;
            // Moves back to Monday. Sunday takes the else branch and goes back 6 days.
            if (day > 1) {
                instance.setTimeInMillis(longTime - (day - 2) * 24 * 60 * 60 * 1000L);
            } else {
                instance.setTimeInMillis(longTime - 6 * 24 * 60 * 60 * 1000L);
            }
            dateViewList = ArrayUtilsKt.arrayListOf(new TextView[]{
                    binding.dayText1,
                    binding.dayText2,
                    binding.dayText3,
                    binding.dayText4,
                    binding.dayText5,
                    binding.dayText6,
                    binding.dayText7});

            weekdayViewList = ArrayUtilsKt.arrayListOf(new TextView[]{
                    binding.weekdayText1,
                    binding.weekdayText2,
                    binding.weekdayText3,
                    binding.weekdayText4,
                    binding.weekdayText5,
                    binding.weekdayText6,
                    binding.weekdayText7});

            ConstraintLayout[] containerList = new ConstraintLayout[]{
                    binding.dayLayout1,
                    binding.dayLayout2,
                    binding.dayLayout3,
                    binding.dayLayout4,
                    binding.dayLayout5,
                    binding.dayLayout6,
                    binding.dayLayout7};

            // Each pass marks today in both the weekday and the date view, sets today's container
            // background and writes the day number before moving forward a day.
            for (int index = 0; index < dateViewList.size(); index++) {
                TextView dateTextView = dateViewList.get(index);
                TextView weekdayTextView = weekdayViewList.get(index);
                weekdayTextView.setSelected(todayIndex == index);
                dateTextView.setSelected(todayIndex == index);
                if (todayIndex == index) {
                    ConstraintLayout layout = containerList[index];
                    // Only today's container gets this background. The other containers are
                    // cleared, so one set on this cached binding by an earlier bind does not
                    // remain.
                    Drawable drawable = getResources().getDrawable(R.drawable.bg_home_clock_weekday);
                    layout.setBackground(drawable);
                } else {
                    containerList[index].setBackground(null);
                }
                dateTextView.setText(String.valueOf(instance.get(Calendar.DAY_OF_MONTH)));
                instance.setTimeInMillis(instance.getTimeInMillis() + (24 * 60 * 60 * 1000));
            }
        } catch (Exception ignore) {
            // A failure while building the strip returns at once, so the asset font below is not
            // applied either.
            return;
        }
        try {
            // createFromAsset throws when the asset can't be read; the Throwable catch below then
            // leaves the layout's fonts unchanged.
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Sansita-One.otf");
            if (typeface != null) {
                clock1.setTypeface(typeface);
                clock.setTypeface(typeface);
                textView.setTypeface(typeface);
                for (TextView dateTextView : dateViewList) {
                    dateTextView.setTypeface(typeface);
                }
                for (TextView weekdayTextView : weekdayViewList) {
                    weekdayTextView.setTypeface(typeface);
                }
            }
        } catch (Throwable t) {
        }

    }

    /**
     * Wires only the clock tap and applies the config font and styles. This layout has no date
     * strip and no week label.
     */
    private void bindCalendar6() {
        if (this.binding6 == null) {
            this.binding6 = (Calendar6Binding) BindingInflaterKt.inflate(getLayoutInflater(), 2131558535, this, true);
        }
        final Calendar6Binding binding = this.binding6;
        TextClock clock = binding.timeClock;

        if (binding.getRoot().getParent() == null) {
            this.addView(binding.getRoot());
        }

        clock.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                openClockApp();
            }
        });
        try {

            ClockCalendarBean weatherClockWidgetBean = typeConfig;
            if (weatherClockWidgetBean != null) {

                List<ViewInfo> viewInfoList = weatherClockWidgetBean.getViews();
                File resDirectory = new File(PrefUtils.Companion.getDirectory(getContext(), "widget_cfg_res"), weatherClockWidgetBean.getName());
                Typeface typeface = null;
                try {
                    Typeface typeface1 = Typeface.createFromFile(new File(resDirectory, weatherClockWidgetBean.getFont()));
                    // Objects.equals is null-safe. A loaded font equal to Typeface.DEFAULT is
                    // treated as no font, so the layout's font is kept.
                    typeface = Objects.equals(typeface1, Typeface.DEFAULT) ? null : typeface1;
                } catch (Throwable ignore) {
                }

                if (typeface != null) {
                    clock.setTypeface(typeface);
                    // The config font goes to the clock and labelText only.
                    binding.labelText.setTypeface(typeface);
                }

                if (viewInfoList != null) {
                    for (ViewInfo viewInfo : viewInfoList) {
                        int viewId = getResources().getIdentifier(viewInfo.getView_id(), "id", getContext().getPackageName());
                        if (viewId > 0) {
                            View view = binding.getRoot().findViewById(viewId);
                            applyViewStyle(viewInfo, view, resDirectory);
                        }
                    }
                }
            }
        } catch (Exception ignore) {

        }

    }

    /**
     * Builds a Sunday-first strip of weekday names and day numbers, with fixed selected and
     * default text colors, then applies the config font and styles. A tap on the root opens date
     * and time settings. A tap on the clickable clock is handled by the clock's own listener,
     * which opens the clock app.
     */
    public final void bindCalendar5() {
        if (this.binding5 == null) {
            this.binding5 = (Calendar5Binding) BindingInflaterKt.inflate(getLayoutInflater(), 2131558534, this, true);
        }
        final Calendar5Binding binding = this.binding5;
        TextClock clock = binding.timeClock;


        // Unlike bindCalendar10, adding the root and wiring the taps are also inside the try, so a
        // failure there is swallowed too.
        try {
            if (binding.getRoot().getParent() == null) {
                this.addView(binding.getRoot());
            }

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    openDateTimeSettings();
                }
            });

            clock.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    openClockApp();
                }
            });

            final long longTime = Calendar.getInstance().getTimeInMillis();

            Calendar instance = Calendar.getInstance();
            int day = instance.get(Calendar.DAY_OF_WEEK);
            // DAY_OF_WEEK starts at Sunday = 1, so this gives Sunday 0 through Saturday 6 without
            // shifting the calendar.
            int todayIndex = day - 1;

            List<TextView> dateViewList = ArrayUtilsKt.arrayListOf(new TextView[]{
                    binding.dayText1,
                    binding.dayText2,
                    binding.dayText3,
                    binding.dayText4,
                    binding.dayText5,
                    binding.dayText6,
                    binding.dayText7});

            List<TextView> weekdayViewList = ArrayUtilsKt.arrayListOf(new TextView[]{
                    binding.weekdayText1,
                    binding.weekdayText2,
                    binding.weekdayText3,
                    binding.weekdayText4,
                    binding.weekdayText5,
                    binding.weekdayText6,
                    binding.weekdayText7});

            for (int index = 0; index < dateViewList.size(); index++) {
                TextView dateView = dateViewList.get(index);
                TextView weekdayView = weekdayViewList.get(index);
                weekdayView.setSelected(todayIndex == index);
                dateView.setSelected(todayIndex == index);

                // A ColorStateList uses the first entry whose states match, so the selected entry
                // must come before the empty default entry.
                int[][] states = new int[][]{
                        new int[]{android.R.attr.state_selected},
                        // selected
                        new int[]{}// default
                };

                int[] colors = new int[]{
                        Color.WHITE,
                        0x33FFFFFF};
                // The same colors are set on every day. They stay until applyViewStyle, which runs
                // later, sets other colors for a config entry naming one of these views.
                ColorStateList colorStateList = new ColorStateList(states, colors);
                dateView.setTextColor(colorStateList);
                weekdayView.setTextColor(colorStateList);
                // Each day is computed from the current time rather than by stepping. For example,
                // on a Wednesday todayIndex is 3, so index 0 is now minus 3 days and index 6 is
                // now plus 3 days. The 1000L keeps the product in long arithmetic.
                instance.setTimeInMillis(longTime + (index - todayIndex) * 24 * 60 * 60 * 1000L);
                dateView.setText(String.valueOf(instance.get(Calendar.DAY_OF_MONTH)));
            }

            ClockCalendarBean weatherClockWidgetBean = typeConfig;
            if (weatherClockWidgetBean != null) {

                List<ViewInfo> viewInfoList = weatherClockWidgetBean.getViews();
                File resDirectory = new File(PrefUtils.Companion.getDirectory(getContext(), "widget_cfg_res"), weatherClockWidgetBean.getName());
                Typeface typeface = null;
                try {
                    Typeface typeface1 = Typeface.createFromFile(new File(resDirectory, weatherClockWidgetBean.getFont()));
                    typeface = Objects.equals(typeface1, Typeface.DEFAULT) ? null : typeface1;
                } catch (Throwable ignore) {
                }

                // A loaded config font replaces the font on the clock and on all fourteen day and
                // weekday views.
                if (typeface != null) {
                    clock.setTypeface(typeface);
                    for (TextView dateView : dateViewList) {
                        dateView.setTypeface(typeface);
                    }
                    for (TextView weekdayView : weekdayViewList) {
                        weekdayView.setTypeface(typeface);
                    }
                }

                if (viewInfoList != null) {
                    for (ViewInfo viewInfo : viewInfoList) {
                        int viewId = getResources().getIdentifier(viewInfo.getView_id(), "id", getContext().getPackageName());
                        if (viewId > 0) {
                            View view = binding.getRoot().findViewById(viewId);
                            applyViewStyle(viewInfo, view, resDirectory);
                        }
                    }
                }
            }
        } catch (Exception ignore) {

        }

    }

    /**
     * Shows a clock with four text views and no date strip. A tap on the root opens date and time
     * settings, a tap on the clock opens the clock app, and the config font and styles are
     * applied.
     */
    private void bindCalendar4() {
        if (this.binding4 == null) {
            this.binding4 = (Calendar4Binding) BindingInflaterKt.inflate(getLayoutInflater(), 2131558533, this, true);
        }
        final Calendar4Binding binding = this.binding4;
        final TextClock clock = binding.timeClock;

        try {
            if (binding.getRoot().getParent() == null) {
                this.addView(binding.getRoot());
            }
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    openDateTimeSettings();
                }
            });
            clock.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    openClockApp();
                }
            });

            ClockCalendarBean weatherClockWidgetBean = typeConfig;
            if (weatherClockWidgetBean != null) {

                List<ViewInfo> viewInfoList = weatherClockWidgetBean.getViews();
                File resDirectory = new File(PrefUtils.Companion.getDirectory(getContext(), "widget_cfg_res"), weatherClockWidgetBean.getName());
                Typeface typeface = null;
                try {
                    Typeface typeface1 = Typeface.createFromFile(new File(resDirectory, weatherClockWidgetBean.getFont()));
                    typeface = Objects.equals(typeface1, Typeface.DEFAULT) ? null : typeface1;
                } catch (Throwable ignore) {
                }

                // The config font is applied to the clock and the title, detail, subtitle and
                // footer texts.
                if (typeface != null) {
                    clock.setTypeface(typeface);
                    binding.titleText.setTypeface(typeface);
                    binding.detailText.setTypeface(typeface);
                    binding.subtitleText.setTypeface(typeface);
                    binding.footerText.setTypeface(typeface);
                }

                if (viewInfoList != null) {
                    for (ViewInfo viewInfo : viewInfoList) {
                        int viewId = getResources().getIdentifier(viewInfo.getView_id(), "id", getContext().getPackageName());
                        if (viewId > 0) {
                            View view = binding.getRoot().findViewById(viewId);
                            applyViewStyle(viewInfo, view, resDirectory);
                        }
                    }
                }
            }
        } catch (Exception ignore) {

        }

    }

    /**
     * Shows primary and secondary clocks plus a battery line. A tap on the root or the primary
     * clock opens the clock app; a tap on the secondary clock opens date and time settings. The
     * config font and styles are applied last.
     */
    public final void bindCalendar3() {
        if (this.binding3 == null) {
            this.binding3 = (ClockWidgetBinding) BindingInflaterKt.inflate(getLayoutInflater(), 2131558532, this, true);
        }
        final ClockWidgetBinding binding = this.binding3;
        final TextClock clock = binding.primaryClock;
        final TextClock clock1 = binding.secondaryClock;

        if (binding.getRoot().getParent() == null) {
            this.addView(binding.getRoot());
        }
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                openClockApp();
            }
        });
        clock1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                openDateTimeSettings();
            }
        });
        clock.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                openClockApp();
            }
        });
        // Passes a null receiver with the battery-changed filter. The returned intent, when there
        // is one, supplies the current level for the title.
        Intent batteryIntent = AndroidCompat.registerReceiverCompat(getContext(), null, new IntentFilter("android.intent.action.BATTERY_CHANGED"), null, 4);
        if (batteryIntent != null) {
            ClockWidgetBinding clockWidgetBinding = this.binding3;
            // The "level" extra defaults to 100 when the intent lacks it, and the text is written
            // as "Battery:N%".
            clockWidgetBinding.title.setText("Battery:" + batteryIntent.getIntExtra("level", 100) + "%");
        }

        // Unlike the other bind methods, this config step has no try block. An exception from the
        // font lookup, getIdentifier or applyViewStyle reaches the caller of applyWidgetType.
        ClockCalendarBean weatherClockWidgetBean = this.typeConfig;
        if (weatherClockWidgetBean != null) {

            List<ViewInfo> viewInfoList = weatherClockWidgetBean.getViews();
            File resDirectory = new File(PrefUtils.Companion.getDirectory(getContext(), "widget_cfg_res"), weatherClockWidgetBean.getName());

            Typeface typeface;
            try {
                Typeface typeface1 = Typeface.createFromFile(new File(resDirectory, weatherClockWidgetBean.getFont()));
                typeface = Objects.equals(typeface1, Typeface.DEFAULT) ? null : typeface1;
            } catch (Throwable t) {
                typeface = null;
            }

            if (typeface != null) {
                clock1.setTypeface(typeface);
                clock.setTypeface(typeface);
                // A loaded config font covers five views here: both clocks, subtitle,
                // tertiaryClock and title.
                binding.subtitle.setTypeface(typeface);
                binding.tertiaryClock.setTypeface(typeface);
                binding.title.setTypeface(typeface);
            }

            if (viewInfoList != null) {
                for (ViewInfo configViewInfo : viewInfoList) {
                    int viewId = getResources().getIdentifier(configViewInfo.getView_id(), "id", getContext().getPackageName());
                    if (viewId > 0) {
                        View view = binding.getRoot().findViewById(viewId);

                        applyViewStyle(configViewInfo, view, resDirectory);
                    }
                }
            }
        }

    }

    /**
     * Builds the layout used for "calendar_2" and for an empty type: a Sunday-first strip with a
     * selected-day background and two text colors. It applies a bundled asset font, which a config
     * font then replaces when one loads.
     */
    public final void bindCalendar2() {
        if (this.binding2 == null) {
            this.binding2 = (Calendar2Binding) BindingInflaterKt.inflate(getLayoutInflater(), 2131558531, this, true);
        }
        final Calendar2Binding binding = this.binding2;
        TextView dayText7 = binding.dayText7;
        TextView dayText6 = binding.dayText6;
        TextView dayText5 = binding.dayText5;
        TextView dayText4 = binding.dayText4;
        TextView dayText3 = binding.dayText3;
        TextView dayText2 = binding.dayText2;
        TextView dayText1 = binding.dayText1;
        TextView titleText = binding.titleText;
        TextView subtitleText = binding.subtitleText;
        TextClock clock = binding.dateClock;
        TextClock clock1 = binding.timeClock;
        try {
            if (binding.getRoot().getParent() == null) {
                this.addView(binding.getRoot());
            }
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    openDateTimeSettings();
                }
            });
            clock1.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    openClockApp();
                }
            });
            clock.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    openDateTimeSettings();
                }
            });

            // The asset font is applied first to every text view. A font from typeConfig, if
            // present and loadable, overwrites it further down.
            Typeface assetTypeface = null;
            try {
                assetTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Sansita-One.otf");
            } catch (Exception ignored) {
            }

            // These calls run even when the asset failed to load and assetTypeface is still null.
            clock1.setTypeface(assetTypeface);
            clock.setTypeface(assetTypeface);
            subtitleText.setTypeface(assetTypeface);
            titleText.setTypeface(assetTypeface);
            dayText1.setTypeface(assetTypeface);
            dayText2.setTypeface(assetTypeface);
            dayText3.setTypeface(assetTypeface);
            dayText4.setTypeface(assetTypeface);
            dayText5.setTypeface(assetTypeface);
            dayText6.setTypeface(assetTypeface);
            dayText7.setTypeface(assetTypeface);

            final long longTime = Calendar.getInstance().getTimeInMillis();

            Calendar instance = Calendar.getInstance();
            int day = instance.get(Calendar.DAY_OF_WEEK);
            // Gives Sunday-first indices: Sunday is 0 and Saturday is 6.
            int todayIndex = day - 1;

            List<TextView> dateViewList = ArrayUtilsKt.arrayListOf(new TextView[]{
                    binding.dayText1,
                    binding.dayText2,
                    binding.dayText3,
                    binding.dayText4,
                    binding.dayText5,
                    binding.dayText6,
                    binding.dayText7});

            for (int index = 0; index < dateViewList.size(); index++) {
                TextView dateView = dateViewList.get(index);
                dateView.setSelected(todayIndex == index);
                // Each day gets its own state list, so only the selected day, which is today,
                // shows the selected background. Other days have no background entry.
                StateListDrawable stateListDrawable = new StateListDrawable();
                stateListDrawable.addState(new int[]{android.R.attr.state_selected}, getResources().getDrawable(R.drawable.bg_calendar_day_selected));
                stateListDrawable.addState(new int[]{}, null);
                dateView.setBackground(stateListDrawable);
                int[][] states = new int[][]{
                        new int[]{android.R.attr.state_selected},
                        // selected
                        new int[]{}// default
                };

                int[] colors = new int[]{
                        0xFFFEECE0,
                        0xFF4A5F7D};
                ColorStateList colorStateList = new ColorStateList(states, colors);
                dateView.setTextColor(colorStateList);
                // The offset is computed in int. The largest value, 6 * 86,400,000 = 518,400,000,
                // stays below the int limit of about 2.1 billion, so there is no overflow before
                // it widens to long.
                instance.setTimeInMillis(longTime + (index - todayIndex) * 24 * 60 * 60 * 1000);
                dateView.setText(String.valueOf(instance.get(Calendar.DAY_OF_MONTH)));
            }
            ClockCalendarBean weatherClockWidgetBean = typeConfig;
            if (weatherClockWidgetBean != null) {

                List<ViewInfo> viewInfoList = weatherClockWidgetBean.getViews();
                File resDirectory = new File(PrefUtils.Companion.getDirectory(getContext(), "widget_cfg_res"), weatherClockWidgetBean.getName());

                Typeface typeface;
                try {
                    Typeface typeface1 = Typeface.createFromFile(new File(resDirectory, weatherClockWidgetBean.getFont()));
                    typeface = Objects.equals(typeface1, Typeface.DEFAULT) ? null : typeface1;
                } catch (Throwable t) {
                    typeface = null;
                }

                // A loaded config font replaces the asset font on all eleven text views set above.
                if (typeface != null) {
                    clock1.setTypeface(typeface);
                    clock.setTypeface(typeface);
                    subtitleText.setTypeface(typeface);
                    titleText.setTypeface(typeface);
                    dayText1.setTypeface(typeface);
                    dayText2.setTypeface(typeface);
                    dayText3.setTypeface(typeface);
                    dayText4.setTypeface(typeface);
                    dayText5.setTypeface(typeface);
                    dayText6.setTypeface(typeface);
                    dayText7.setTypeface(typeface);
                }

                // Styles are applied after the built-in colors and backgrounds, so a config entry
                // for a day view overrides the colors and background set in the loop.
                if (viewInfoList != null) {
                    for (ViewInfo configViewInfo : viewInfoList) {
                        int viewId = getResources().getIdentifier(configViewInfo.getView_id(), "id", getContext().getPackageName());
                        if (viewId > 0) {
                            View view = binding.getRoot().findViewById(viewId);

                            applyViewStyle(configViewInfo, view, resDirectory);
                        }
                    }
                }
            }
        } catch (Exception ignore) {

        }

    }

    /**
     * Configures an analog clock layout from typeConfig entries keyed by view_id. "hour", "minute"
     * and "second" set the hands of analogClock2, "dial_1" sets the dial of analogClock1, and
     * "dial_2" sets the dial of analogClock2. Each entry's bg file supplies the image.
     */
    private void bindClock1() {
        if (this.clockBinding1 == null) {
            this.clockBinding1 = (AnalogClockLayoutBinding) BindingInflaterKt.inflate(getLayoutInflater(), 2131558799, this, true);
        }
        final AnalogClockLayoutBinding binding = this.clockBinding1;
        // analogClock2 receives the hands and the dial_2 image; analogClock1 is only touched by
        // dial_1.
        AnalogClock clock1 = binding.analogClock2;

        if (binding.getRoot().getParent() == null) {
            this.addView(binding.getRoot());
        }

        try {

            ClockCalendarBean weatherClockWidgetBean = typeConfig;
            if (weatherClockWidgetBean != null) {

                List<ViewInfo> viewInfoList = weatherClockWidgetBean.getViews();
                File resDirectory = new File(PrefUtils.Companion.getDirectory(getContext(), "widget_cfg_res"), weatherClockWidgetBean.getName());
                if (viewInfoList != null) {
                    for (ViewInfo viewInfo : viewInfoList) {

                        Object loaded;
                        try {
                            // createFromPath returns null when the file can't be decoded. A thrown
                            // exception is turned into a Failure marker here.
                            loaded = Drawable.createFromPath(new File(resDirectory, viewInfo.getBg()).getAbsolutePath());
                        } catch (Throwable t) {
                            loaded = new Failure(t);
                        }
                        if (KotlinResult.exceptionOrNull(loaded) != null) {
                            new ColorDrawable(0);
                        }
                        // After this step, drawable is either a decoded image or null, whether the
                        // file was missing, unreadable or failed to decode.
                        if (loaded instanceof Failure) {
                            loaded = null;
                        }
                        Drawable drawable = (Drawable) loaded;

                        viewInfo.getView_id();
                        viewInfo.getBg();
                        Objects.toString(drawable);
                        // Switching on a null String throws NullPointerException, so an entry
                        // without view_id ends the loop through the outer catch. Unknown names
                        // match no case and are skipped.
                        String viewId = viewInfo.getView_id();

                        switch (viewId) {
                            case "hour":
                                clock1.getClass();
                                // A missing or undecodable hour image keeps the current hand, and
                                // the remaining config entries are still processed.
                                if (drawable == null) break;
                                // On Android 12 and later, only a BitmapDrawable can be turned
                                // into an Icon here; any other drawable type leaves the hand
                                // unchanged.
                                if (Utilities.isAndroid12OrLater) {
                                    if (drawable instanceof BitmapDrawable) {
                                        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                                        Icon icon = Icon.createWithBitmap(bitmap);
                                        clock1.setHourHand(icon);
                                    }
                                } else {
                                    // older platforms have no public setter, so the hand is set by reflection
                                    try {
                                        // Sets AnalogClock's private hour-hand field directly. If
                                        // the field is missing on a device, the stack trace is
                                        // printed and the hand stays as it was.
                                        Field mHourHand = AnalogClock.class.getDeclaredField("mHourHand");
                                        mHourHand.setAccessible(true);
                                        mHourHand.set(clock1, drawable);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                break;
                            case "minute":
                                clock1.getClass();
                                // This is the same null check as for the hour hand. A missing
                                // minute image keeps the current hand.
                                if (drawable == null) break;
                                // The same split as for the hour hand: an Icon from a bitmap on
                                // Android 12 and later, and the private field before that.
                                if (Utilities.isAndroid12OrLater) {
                                    if (drawable instanceof BitmapDrawable) {
                                        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                                        clock1.setMinuteHand(Icon.createWithBitmap(bitmap));
                                    }
                                } else {
                                    try {
                                        Field mMinuteHand = AnalogClock.class.getDeclaredField("mMinuteHand");
                                        mMinuteHand.setAccessible(true);
                                        mMinuteHand.set(clock1, drawable);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                break;
                            case "second":
                                clock1.getClass();
                                // Unlike the hour and minute hands, the second hand has no null
                                // check first. On Android 12 and later a missing image passes null
                                // to setSecondHand; on older versions the private field is set to
                                // null.
                                if (Utilities.isAndroid12OrLater) {
                                    if (drawable == null) {
                                        clock1.setSecondHand(null);
                                    } else if (drawable instanceof BitmapDrawable) {
                                        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                                        clock1.setSecondHand(Icon.createWithBitmap(bitmap));
                                    }
                                } else {
                                    try {
                                        Field mSecondHand = AnalogClock.class.getDeclaredField("mSecondHand");
                                        mSecondHand.setAccessible(true);
                                        mSecondHand.set(clock1, drawable);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                break;
                            case "dial_1":
                                // dial_1 is the only entry that targets analogClock1.
                                AnalogClock clock = binding.analogClock1;
                                clock.getClass();
                                this.setClockDial(clock, drawable);
                                break;
                            case "dial_2":
                                clock1.getClass();
                                // dial_2 sets the dial of the same clock that carries the hands.
                                this.setClockDial(clock1, drawable);
                                break;

                        }
                    }
                }
            }
        } catch (Exception ignore) {

        }
    }

    /**
     * Builds the weather clock layout: it wires the taps, writes the week label and starts the
     * wallpaper-based tint. This layout never reads typeConfig.
     */
    private void bindCalendar1() {
        if (this.binding == null) {
            this.binding = (WeatherClockBinding) BindingInflaterKt.inflate(getLayoutInflater(), 2131558529, this, true);
        }
        final WeatherClockBinding binding = this.binding;

        View iconView = binding.clockIcon;

        if (binding.getRoot().getParent() == null) {
            this.addView(binding.getRoot());
        }
        String resourceName = getResources().getResourceName(iconView.getId());
        int id = iconView.getId();
        Calendar calendar = Calendar.getInstance();
        int weekOfYear = calendar.get(Calendar.WEEK_OF_YEAR);
        // Taps on the date clock, status text and seconds clock open date and time settings. Taps
        // on the AM/PM clock and the time clock open the clock app.
        binding.dateClock.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                openDateTimeSettings();
            }
        });

        binding.amPmClock.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                openClockApp();
            }
        });

        binding.statusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                openDateTimeSettings();
            }
        });

        binding.timeClock.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                openClockApp();
            }
        });
        binding.secondsClock.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                openDateTimeSettings();
            }
        });
        // This layout shows "Week N" with no total, unlike the "/52" labels of the other layouts.
        this.binding.statusText.setText("Week " + weekOfYear);
        // Runs the wallpaper tint logic right away, so the first display matches the current
        // wallpaper without waiting for a change event; the tint itself lands after the posted
        // delay.
        this.onWallpaperChange();
    }

    /**
     * Starts the clock app intent from LiuDigtalClock. Any exception from building or starting it,
     * for example when no activity handles it, is swallowed, so the tap simply does nothing.
     */
    public final void openClockApp() {
        try {
            Intent clockIntent = LiuDigtalClock.getClockIntent(getContext());
            getContext().startActivity(clockIntent);
        } catch (Exception ignore) {
        }
    }

    /**
     * Opens the date and time settings intent from ResultUnwrapKt, using the package manager. A
     * failure to start it is swallowed the same way as in openClockApp.
     */
    public final void openDateTimeSettings() {
        try {
            Intent dateTimeSettingsIntent = ResultUnwrapKt.dateTimeSettingsIntent(getContext().getPackageManager());
            getContext().startActivity(dateTimeSettingsIntent);
        } catch (Exception ignore) {
        }
    }

    /**
     * Returns an empty string on every call; nothing in this class depends on it.
     */
    public final String getTitle() {
        return "";
    }

    /**
     * Sets an analog clock's dial from an image that may be null. It is used by bindClock1 for
     * both the dial_1 and dial_2 entries.
     */
    public final void setClockDial(AnalogClock clock, Drawable drawable) {
        if (Utilities.isAndroid12OrLater) {
            // On Android 12 and later, a missing dial image falls back to the bundled text_shape
            // drawable. Older versions keep the current dial instead.
            if (drawable == null) {
                clock.setDial(Icon.createWithResource(getContext(), R.drawable.text_shape));
                return;
            }
            // Only a BitmapDrawable is converted. Other drawable types, such as vector or color
            // drawables, leave the dial as it is.
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                Icon icon = Icon.createWithBitmap(bitmap);
                clock.setDial(icon);
            }
            return;
        }
        // Before Android 12 there is no public dial setter, so the private mDial field is written.
        // A failed lookup prints a trace and keeps the current dial.
        if (drawable == null) {
            return;
        }
        try {
            Field mDial = AnalogClock.class.getDeclaredField("mDial");
            mDial.setAccessible(true);
            mDial.set(clock, drawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Styles one view from a config entry. Text views get a font, one or two text colors, text and
     * a size; any view type can get one or two images from resDirectory. A view of no handled
     * type, or a null view, is left unchanged.
     */
    public static void applyViewStyle(ViewInfo info, View view, File resDirectory) {
        TextView textView;

        // A ShapeableImageView is also an ImageView, so for such a view both shapeableImageView
        // and imageView are set. The image branches below check the shapeable case first.
        if (view instanceof TextView) {
            textView = (TextView) view;
        } else {
            textView = null;
        }
        ImageView imageView;
        if (view instanceof ImageView) {
            imageView = (ImageView) view;
        } else {
            imageView = null;
        }
        ShapeableImageView shapeableImageView;
        if (view instanceof ShapeableImageView) {
            shapeableImageView = (ShapeableImageView) view;
        } else {
            shapeableImageView = null;
        }
        if (textView != null) {
            Object font;
            try {
                // The text font is loaded per entry from text_font. A failed load becomes a
                // Failure marker and then null.
                font = Typeface.createFromFile(new File(resDirectory, info.getText_font()));
            } catch (Throwable t) {
                font = new Failure(t);
            }
            Typeface typeface = (Typeface) (font instanceof Failure ? null : font);
            // A font equal to Typeface.DEFAULT is ignored, so the view keeps its current font.
            if (typeface != null && !typeface.equals(Typeface.DEFAULT)) {
                textView.setTypeface(typeface);
            }
            if (info.getText_color().length() > 0) {
                // "selectedColor defaultColor" or a single color
                List<String> split = StringSearch.split(info.getText_color(), new String[]{" "}, 6);
                // With two tokens such as "#FFFFFF #808080", the first color applies when the view
                // is selected and the second otherwise.
                if (split.size() > 1) {
                    int[] colors = new int[2];
                    int[] defaultState = new int[0];
                    Object colorResult;
                    try {
                        colorResult = Color.parseColor(split.get(0));
                    } catch (Throwable t) {
                        colorResult = new Failure(t);
                    }
                    // A color string that fails to parse becomes -1 instead of stopping the
                    // method; the second color below is handled the same way.
                    int intValue = KotlinResult.exceptionOrNull(colorResult) != null ? -1 : ((Integer) colorResult).intValue();
                    colors[0] = intValue;
                    try {
                        colorResult = Color.parseColor(split.get(1));
                    } catch (Throwable t) {
                        colorResult = new Failure(t);
                    }
                    colors[1] = KotlinResult.exceptionOrNull(colorResult) != null ? -1 : ((Integer) colorResult).intValue();
                    // The selected entry comes before the empty default state list, because a
                    // ColorStateList uses the first match.
                    textView.setTextColor(new ColorStateList(new int[][]{new int[]{android.R.attr.state_selected, }, defaultState}, colors));
                } else {
                    Object colorResult;
                    try {
                        colorResult = Color.parseColor(info.getText_color());
                    } catch (Throwable t) {
                        colorResult = new Failure(t);
                    }
                    // A single color that fails to parse leaves the view's current text color,
                    // unlike the two-color case, which falls back to -1.
                    Integer colorInt = (Integer) (colorResult instanceof Failure ? null : colorResult);
                    if (colorInt != null) {
                        textView.setTextColor(colorInt.intValue());
                    }
                }
            }
            // An empty text keeps whatever the layout or the bind method put there.
            if (info.getText().length() > 0) {
                textView.setText(info.getText());
            }
            // A size of zero or less keeps the layout's text size.
            if (info.getText_size() > 0.0f) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, info.getText_size());
            }

        }

        if (info.getBg().length() > 0) {


            // "selectedImage defaultImage" or a single image
            List<String> split = StringSearch.split(info.getBg(), new String[]{" "}, 6);


            // With two names, the first image is shown when the view is selected and the second
            // otherwise. An image that fails to load becomes a null entry, so that state shows
            // nothing.
            if (split.size() > 1) {
                Drawable selectedDrawable;
                Drawable defaultDrawable;
                try {
                    selectedDrawable = Drawable.createFromPath(new File(resDirectory, split.get(0)).getAbsolutePath());
                } catch (Throwable t) {
                    selectedDrawable = null;
                }

                try {
                    defaultDrawable = Drawable.createFromPath(new File(resDirectory, split.get(1)).getAbsolutePath());
                } catch (Throwable t) {
                    defaultDrawable = null;
                }
                StateListDrawable stateListDrawable = new StateListDrawable();

                stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
                stateListDrawable.addState(new int[0], defaultDrawable);
                // A ShapeableImageView gets the list as its background, and a plain ImageView gets
                // it as its image. A TextView, which is never an ImageView, gets it as its
                // background.
                if (shapeableImageView != null) {
                    shapeableImageView.setBackground(stateListDrawable);
                } else if (imageView != null) {
                    imageView.setImageDrawable(stateListDrawable);
                }
                if (textView != null) {
                    textView.setBackground(stateListDrawable);
                }

            } else {
                // A single name is resolved relative to resDirectory, the same as the two-image
                // case.
                File file = new File(resDirectory, info.getBg());

                Object loaded;
                try {
                    loaded = Drawable.createFromPath(file.getAbsolutePath());
                } catch (Throwable t) {
                    loaded = new Failure(t);
                }
                Drawable drawable = (Drawable) (loaded instanceof Failure ? null : loaded);

                // A missing or undecodable image leaves the view unchanged.
                if (drawable != null) {
                    if (shapeableImageView != null) {
                        // If the current background is a stateful state list, the new image is
                        // shown only in the selected state and nothing otherwise. This keeps a
                        // selection-only marker behaving as a marker; otherwise the image replaces
                        // the background outright.
                        if (shapeableImageView.getBackground() instanceof StateListDrawable && shapeableImageView.getBackground().isStateful()) {
                            StateListDrawable listDrawable = new StateListDrawable();

                            listDrawable.addState(new int[]{android.R.attr.state_selected}, drawable);
                            listDrawable.addState(new int[0], null);
                            shapeableImageView.setBackground(listDrawable);
                        } else {
                            shapeableImageView.setBackground(drawable);
                        }
                    } else if (imageView != null) {

                        // The same rule for a plain ImageView, checked against its image drawable
                        // rather than its background.
                        if (imageView.getDrawable() instanceof StateListDrawable && imageView.getDrawable().isStateful()) {
                            StateListDrawable listDrawable = new StateListDrawable();
                            listDrawable.addState(new int[]{android.R.attr.state_selected}, drawable);
                            listDrawable.addState(new int[0], null);
                            imageView.setImageDrawable(listDrawable);
                        } else {
                            imageView.setImageDrawable(drawable);
                        }
                    } else if (textView != null) {

                        // The same rule again for a TextView background.
                        if (textView.getBackground() instanceof StateListDrawable && textView.getBackground().isStateful()) {
                            StateListDrawable listDrawable = new StateListDrawable();
                            listDrawable.addState(new int[]{android.R.attr.state_selected}, drawable);
                            listDrawable.addState(new int[0], null);
                            textView.setBackground(listDrawable);
                        } else {
                            textView.setBackground(drawable);

                        }
                    }
                }

            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is tied to the window: attaching adds this view as a wallpaper listener.
        WallpaperChangeUtil.addListener(getContext(), this);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching removes the listener, so a view that is off screen gets no wallpaper
        // callbacks.
        WallpaperChangeUtil.removeListener(this);
    }

    /**
     * Runs on wallpaper changes and once from bindCalendar1. After a one-second delay it tints or
     * clears the backgrounds of the calendar_1 views, based on whether the wallpaper palette calls
     * for dark text.
     */
    @Override
    public final void onWallpaperChange() {
        // The work is posted with a 1000 ms delay on this view's handler; the wallpaper colors are
        // read when it runs, not when it is posted.
        postDelayed(() -> {
            final Palette s = WallpaperColorsCache.getInstance().getWallpaperColors(getContext());
            // isDarkText decides between the two branches: a fixed background tint for dark text,
            // or no tint.
            final boolean containsKey = WallpaperColorsCache.getInstance().isDarkText(s);
            // Only the calendar_1 binding is touched. If that layout was never inflated, the field
            // is null and neither branch changes anything.
            WeatherClockBinding clipBoundsValue = this.binding;
            if (containsKey) {
                if (clipBoundsValue != null) {
                    ShapeableImageView clockIcon = clipBoundsValue.clockIcon;
                    ViewCompatCache.setBackgroundTintList(clockIcon, ColorStateList.valueOf(855638016));
                    ViewCompatCache.setBackgroundTintList(clockIcon, ColorStateList.valueOf(855638016));
                    ViewCompatCache.setBackgroundTintList(clipBoundsValue.timeLayout, ColorStateList.valueOf(855638016));
                    ViewCompatCache.setBackgroundTintList(clipBoundsValue.dateLayout, ColorStateList.valueOf(855638016));
                    ViewCompatCache.setBackgroundTintList(clipBoundsValue.digitalClock, ColorStateList.valueOf(855638016));
                }
            } else if (clipBoundsValue != null) {
                // Passing null clears each tint, so the views show their plain backgrounds again.
                ViewCompatCache.setBackgroundTintList(clipBoundsValue.clockIcon, null);
                ViewCompatCache.setBackgroundTintList(clipBoundsValue.timeLayout, null);
                ViewCompatCache.setBackgroundTintList(clipBoundsValue.dateLayout, null);
                ViewCompatCache.setBackgroundTintList(clipBoundsValue.digitalClock, null);
            }
        }, 1000L);
    }

    /**
     * After the normal FrameLayout measure, this measures the content of every binding inflated so
     * far, not only the current one, at exactly this view's measured-spec size.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The sizes come straight from the specs whatever their mode, so under an UNSPECIFIED spec
        // they may be 0.
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        WeatherClockBinding weatherClockBinding = this.binding;
        if (weatherClockBinding != null) {
            View view = weatherClockBinding.clockContainer;
            if (view != null) {
                // Re-measuring with EXACTLY makes the content fill the whole widget area,
                // overriding the size FrameLayout gave it in super.onMeasure.
                view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            }
        }
        Calendar2Binding calendar2Binding = binding2;
        if (calendar2Binding != null) {
            View view = calendar2Binding.contentLayout;
            if (view != null) {
                view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            }
        }
        ClockWidgetBinding clockWidgetBinding = binding3;
        if (clockWidgetBinding != null) {
            View view = clockWidgetBinding.rootLayout;
            if (view != null) {
                view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            }
        }
        Calendar4Binding calendar4Binding = binding4;
        if (calendar4Binding != null) {
            View view = calendar4Binding.contentLayout;
            if (view != null) {
                view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            }
        }
        Calendar5Binding calendar5Binding = binding5;
        if (calendar5Binding != null) {
            View view = calendar5Binding.contentLayout;
            if (view != null)
                view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        }

        Calendar6Binding calendar6Binding = binding6;
        if (calendar6Binding != null) {
            View view = calendar6Binding.contentLayout;
            if (view != null)
                view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        }

        HomeClockBinding homeClockBinding = binding7;
        if (homeClockBinding != null) {
            View view = homeClockBinding.contentLayout;
            if (view != null)
                view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        }

        WeatherWidgetBinding weatherWidgetBinding = binding8;
        if (weatherWidgetBinding != null) {
            View view = weatherWidgetBinding.root;
            if (view != null)
                view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        }

        Calendar9Binding binding9 = this.binding9;
        if (binding9 != null) {
            View view = binding9.contentLayout;
            if (view != null)
                view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        }

        Calendar10Binding binding10 = this.binding10;
        if (binding10 != null) {
            View view = binding10.contentLayout;
            if (view != null)
                view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        }

        // The analog clock binding is handled through ViewDataBinding and measured by its root,
        // since its content view is not named here.
        ViewDataBinding bindingBase3 = clockBinding1;
        if (bindingBase3 != null) {
            View root = bindingBase3.getRoot();
            if (root != null)
                root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        }

    }

    public final WeatherClockBinding getBinding() {
        return this.binding;
    }

    /**
     * Replacing a cached binding changes which views the next bind call reuses; setting it to null
     * makes that bind inflate again.
     */
    public final void setBinding(WeatherClockBinding weatherClockBinding) {
        this.binding = weatherClockBinding;
    }

    public final AnalogClockLayoutBinding getClockBinding1() {
        return clockBinding1;
    }

    public final void setClockBinding1(AnalogClockLayoutBinding clockBinding1) {
        this.clockBinding1 = clockBinding1;
    }

    public final Calendar2Binding getBinding2() {
        return binding2;
    }

    public final void setBinding2(Calendar2Binding binding2) {
        this.binding2 = binding2;
    }

    public final ClockWidgetBinding getBinding3() {
        return binding3;
    }

    public final void setBinding3(ClockWidgetBinding binding3) {
        this.binding3 = binding3;
    }

    public final Calendar4Binding getBinding4() {
        return binding4;
    }

    public final void setBinding4(Calendar4Binding binding4) {
        this.binding4 = binding4;
    }

    public final Calendar5Binding getBinding5() {
        return binding5;
    }

    public final void setBinding5(Calendar5Binding binding5) {
        this.binding5 = binding5;
    }

    public final Calendar6Binding getBinding6() {
        return binding6;
    }

    public final void setBinding6(Calendar6Binding binding6) {
        this.binding6 = binding6;
    }

    public final HomeClockBinding getBinding7() {
        return binding7;
    }

    public final void setBinding7(HomeClockBinding binding7) {
        this.binding7 = binding7;
    }

    public final WeatherWidgetBinding getBinding8() {
        return binding8;
    }

    public final void setBinding8(WeatherWidgetBinding binding8) {
        this.binding8 = binding8;
    }

    public final Calendar9Binding getBinding9() {
        return binding9;
    }

    public final void setBinding9(Calendar9Binding binding9) {
        this.binding9 = binding9;
    }

    public final Calendar10Binding getBinding10() {
        return binding10;
    }

    public final void setBinding10(Calendar10Binding binding10) {
        this.binding10 = binding10;
    }

    /**
     * Throws when no inflater was set, so setLayoutInflater must come before applyWidgetType or
     * any bind method.
     */
    public final LayoutInflater getLayoutInflater() {
        LayoutInflater layoutInflater = this.layoutInflater;
        if (layoutInflater != null) {
            return layoutInflater;
        }
        Assertions.throwIfNull("layoutInflater");
        // If throwIfNull returns instead of throwing, throw null raises a NullPointerException, so
        // this method never returns null.
        throw null;
    }

    public final void setLayoutInflater(LayoutInflater layoutInflater) {
        // Calling getClass on the argument makes a null inflater fail here with a
        // NullPointerException instead of at a later inflation.
        layoutInflater.getClass();
        this.layoutInflater = layoutInflater;
    }

    public final ClockCalendarBean getTypeConfig() {
        return this.typeConfig;
    }

    /**
     * The new config takes effect only at the next applyWidgetType call, because the bind methods
     * read the field when they run.
     */
    public final void setTypeConfig(ClockCalendarBean clockCalendarBean) {
        this.typeConfig = clockCalendarBean;
    }

    public final int getWidgetId() {
        return this.widgetId;
    }

    public final void setWidgetId(int i) {
        this.widgetId = i;
    }

    public final String getWidgetType() {
        return this.widgetType;
    }

    public final void setWidgetType(String widgetType) {
        // The getClass call rejects null with a NullPointerException. The stored type does not
        // re-bind the layout; use applyWidgetType for that.
        widgetType.getClass();
        this.widgetType = widgetType;
    }
}
