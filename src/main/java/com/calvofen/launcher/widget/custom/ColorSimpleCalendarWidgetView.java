/*
 * Shows a calendar in one of three layouts, chosen by a type string ("calendar_1", "calendar_2" or
 * "calendar_3"), inside the view returned by getMWidgetContainer(). init builds the first layout,
 * makes the container's start and end colors transparent and loads a ColorWidgetBean from Setting.
 * updateType then changes which layout is attached, inflating each one on first use and keeping
 * its binding in a field for reuse. For the second and third layouts, a TextWatcher on the
 * layout's TextClock rewrites the weekday labels each time the clock text changes. updateColor
 * recolors each attached layout from one supplied color or, when that color is 0, from the
 * per-type colors in the stored bean, while onMeasure forces each layout's calendarContainer into
 * a square.
 */
package com.calvofen.launcher.widget.custom;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import com.calvofen.launcher.R;
import com.calvofen.launcher.databinding.ColorSimpleCalendarWidgetLayout2Binding;
import com.calvofen.launcher.databinding.ColorSimpleCalendarWidgetLayout3Binding;
import com.calvofen.launcher.databinding.ColorSimpleCalendarWidgetLayoutBinding;
import com.calvofen.launcher.settings.Setting;
import com.midelor.util.CollectionUtils;
import com.midelor.util.Utilities;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

import unnamed.BindingInflaterKt;
import unnamed.CollectionUtilsKt;

public final class ColorSimpleCalendarWidgetView extends OSBasicWidget {
    /**
     * Each binding is created on first use and is not cleared in this class, so it can be non-null
     * while detached; the other methods compare its root's parent with getMWidgetContainer()
     * before treating it as the visible layout.
     */
    private ColorSimpleCalendarWidgetLayoutBinding binding;
    private ColorSimpleCalendarWidgetLayout2Binding binding2;
    private ColorSimpleCalendarWidgetLayout3Binding binding3;

    /**
     * Per-type color settings read in init; while it is null, the zero-color path of updateColor
     * keeps only its built-in default colors.
     */
    private ColorWidgetBean typeConfig;

    /**
     * The current watcher for each TextClock is kept so that a repeated updateType call removes
     * the previous one before adding a new one, leaving one watcher per clock.
     */
    private TextWatcher calendar2Watcher;
    private TextWatcher calendar3Watcher;

    /**
     * Key passed to typeConfig.getBgColor and getTextColors; updateType sets it to "" when given
     * null.
     */
    private String type = "calendar_1";
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, because that field runs from SUNDAY = 1 to
     * SATURDAY = 7; a Wednesday gives 4, so WEEKS[3] is "WED".
     */
    static final String[] WEEKS = new String[]{"SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"};

    public ColorSimpleCalendarWidgetView(Context context, AttributeSet attrs) throws IOException {
        super(context, null);
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public final void init() throws IOException {
        // Builds the first layout to match the default type, then reads typeConfig last;
        // initCalendar1 does not read typeConfig, so this order is not a problem.
        super.init();
        initCalendar1();
        getMWidgetContainer().setStartColor(Color.TRANSPARENT);
        getMWidgetContainer().setEndColor(Color.TRANSPARENT);
        // Only read here, so later changes to the stored settings reach this view only through
        // another init call or setTypeConfig.
        typeConfig = Setting.getColorWidgetBean(getContext());
    }

    private void initCalendar1() {
        // Inflation and the decorator image happen once; later calls reuse the binding and do not
        // reload the decorator drawable.
        if (binding == null) {
            binding = (ColorSimpleCalendarWidgetLayoutBinding) BindingInflaterKt.inflate(LayoutInflater.from(getContext()), R.layout.color_simple_calendar_widget_layout, getMWidgetContainer(), true);
            binding.calendarDayDecorator.setImageDrawable(Setting.getColorWidgetCfgDrawable(getContext(), R.drawable.color_simple_calendar_widget_bg5, "color_calendar_1_decorator"));
        }
        ColorSimpleCalendarWidgetLayoutBinding layoutBinding = binding;
        // A layout detached by updateType has no parent, so it is added back here; the check
        // matters because addView throws IllegalStateException for a child that already has a
        // parent.
        if (layoutBinding.getRoot().getParent() == null) {
            getMWidgetContainer().addView(layoutBinding.getRoot());
        }
        // If the font asset cannot be loaded, the exception is swallowed and the typeface from the
        // layout stays in place.
        try {
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(),
                    "fonts/Oswald-Medium.ttf");
            layoutBinding.calendarDay.setTypeface(tf);
            layoutBinding.calendarWeek.setTypeface(tf);
        } catch (Exception ignored) {
        }

        // Setting the listener again on each call replaces the old one, so one tap on the layout
        // calls ClockUtils.openClock() once.
        layoutBinding.getRoot().setOnClickListener(v -> {
            ClockUtils.openClock();
        });
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The base measure runs first so that the container's measured size is known before the
        // calendar views are measured again.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMWidgetContainer().getMeasuredWidth();
        int height = getMWidgetContainer().getMeasuredHeight();
        // Takes the smaller side, so a 300 by 200 container makes each calendarContainer exactly
        // 200 by 200.
        int size = width > height ? height : width;
        int squareSpec = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        // Each binding that exists is measured, whether or not it is attached at the moment.
        if (binding != null && binding.calendarContainer != null) {
            binding.calendarContainer.measure(squareSpec, squareSpec);
        }
        if (binding2 != null && binding2.calendarContainer != null) {
            binding2.calendarContainer.measure(squareSpec, squareSpec);
        }
        if (binding3 != null && binding3.calendarContainer != null) {
            binding3.calendarContainer.measure(squareSpec, squareSpec);
        }
    }

    @Override
    public final void updateType(String type) {
        // Both fields are set before the null check, so a null type still clears this.type to ""
        // even though no layout changes.
        this.widgetType = type;
        this.type = type == null ? "" : type;
        if (type == null) return;
        // A type string that matches no case leaves the current layout attached, although type has
        // already been changed, which affects the config lookups in updateColor.
        switch (type) {
            case "calendar_2": {
                // Only a view whose parent is this container is removed; the bindings are kept for
                // reuse when the type changes back.
                if (binding != null && binding.getRoot().getParent() == getMWidgetContainer()) {
                    getMWidgetContainer().removeView(binding.getRoot());
                }
                if (binding3 != null && binding3.getRoot().getParent() == getMWidgetContainer()) {
                    getMWidgetContainer().removeView(binding3.getRoot());
                }
                if (binding2 == null) {
                    binding2 = (ColorSimpleCalendarWidgetLayout2Binding) BindingInflaterKt.inflate(LayoutInflater.from(getContext()), R.layout.color_simple_calendar_widget_layout2, getMWidgetContainer(), true);
                }
                ColorSimpleCalendarWidgetLayout2Binding layoutBinding = binding2;
                // The text changes of this TextClock drive the watcher added below.
                TextClock textClock = layoutBinding.calendarDay;
                if (layoutBinding.getRoot().getParent() == null) {
                    getMWidgetContainer().addView(layoutBinding.getRoot());
                }
                try {
                    Typeface tf = Typeface.createFromAsset(getContext().getAssets(),
                            "fonts/Oswald-SemiBold.ttf");
                    textClock.setTypeface(tf);
                    Typeface tf2 = Typeface.createFromAsset(getContext().getAssets(),
                            "fonts/Oswald-Regular.ttf");
                    layoutBinding.calendarDay1.setTypeface(tf2);
                    layoutBinding.calendarDay2.setTypeface(tf2);
                    layoutBinding.calendarDay3.setTypeface(tf2);
                    layoutBinding.calendarWeek1.setTypeface(tf2);
                    layoutBinding.calendarWeek2.setTypeface(tf2);
                    layoutBinding.calendarWeek3.setTypeface(tf2);
                } catch (Exception ignored) {
                }

                // The old watcher is removed first so that calling updateType("calendar_2")
                // several times leaves one watcher, and that watcher holds the current
                // layoutBinding.
                if (calendar2Watcher != null) {
                    textClock.removeTextChangedListener(calendar2Watcher);
                }
                textClock.addTextChangedListener(calendar2Watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The labels come from the device clock, not from the TextClock text: the
                        // middle weekday is today, the first day and weekday pair is yesterday,
                        // and the third pair is tomorrow; calendarDay2 is not set here.
                        Calendar calendar = Calendar.getInstance();
                        int weekDay = calendar.get(Calendar.DAY_OF_WEEK);

                        layoutBinding.calendarWeek2.setText(WEEKS[weekDay - 1]);

                        // Subtracting 86,400,000 ms moves back one day, and Calendar handles month
                        // roll-over; on Monday the 1st after a 31-day month, day1 is 31 and
                        // weekDay1 is SUNDAY, shown as "31" and "SUN".
                        calendar.setTimeInMillis(calendar.getTimeInMillis() - (24 * 60 * 60 * 1000));
                        int day1 = calendar.get(Calendar.DAY_OF_MONTH);
                        int weekDay1 = calendar.get(Calendar.DAY_OF_WEEK);

                        // The "00" pattern pads the day to two digits: 7 becomes "07" and 23 stays
                        // "23".
                        DecimalFormat decimalFormat = new DecimalFormat("00");
                        layoutBinding.calendarDay1.setText(decimalFormat.format(day1));
                        layoutBinding.calendarWeek1.setText(WEEKS[weekDay1 - 1]);

                        // A new Calendar is used because calendar has already been moved back a
                        // day; adding 24 hours to Saturday the 31st gives Sunday the 1st, shown as
                        // "01" and "SUN".
                        Calendar calendar1 = Calendar.getInstance();
                        calendar1.setTimeInMillis(calendar1.getTimeInMillis() + (24 * 60 * 60 * 1000));
                        int day2 = calendar1.get(Calendar.DAY_OF_MONTH);
                        int weekDay2 = calendar1.get(Calendar.DAY_OF_WEEK);
                        layoutBinding.calendarDay3.setText(decimalFormat.format(day2));
                        layoutBinding.calendarWeek3.setText(WEEKS[weekDay2 - 1]);

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                // On Android 11 or later, refreshTime updates the clock text at once, which can
                // fire the watcher so the labels are filled without waiting for the next tick.
                if (Utilities.isAndroid11OrLater) {
                    textClock.refreshTime();
                }
                // The action depends on the id of the clicked view: the listed day and week ids
                // call openClockTimezone, and any other id calls openClock.
                layoutBinding.getRoot().setOnClickListener(view -> {
                    switch (view.getId()) {
                        case R.id.calendar_day1, R.id.calendar_day2, R.id.calendar_day3, R.id.calendar_week1, R.id.calendar_week2, R.id.calendar_week3 -> {
                            ClockUtils.openClockTimezone();
                            return;
                        }
                    }
                    ClockUtils.openClock();
                });
                break;
            }
            case "calendar_1": {
                // Detaches the other two layouts; initCalendar1 then inflates or re-attaches the
                // first layout and sets its fonts and click handler again.
                if (binding2 != null && binding2.getRoot().getParent() == getMWidgetContainer()) {
                    getMWidgetContainer().removeView(binding2.getRoot());
                }
                if (binding3 != null && binding3.getRoot().getParent() == getMWidgetContainer()) {
                    getMWidgetContainer().removeView(binding3.getRoot());
                }
                initCalendar1();
                break;
            }
            case "calendar_3": {
                // Works like the calendar_2 case: detach the other layouts, inflate the third one
                // on first use, and attach it if it has no parent.
                if (binding != null && binding.getRoot().getParent() == getMWidgetContainer()) {
                    getMWidgetContainer().removeView(binding.getRoot());
                }
                if (binding2 != null && binding2.getRoot().getParent() == getMWidgetContainer()) {
                    getMWidgetContainer().removeView(binding2.getRoot());
                }
                if (binding3 == null) {
                    binding3 = (ColorSimpleCalendarWidgetLayout3Binding) BindingInflaterKt.inflate(LayoutInflater.from(getContext()), R.layout.color_simple_calendar_widget_layout3, getMWidgetContainer(), true);
                }
                ColorSimpleCalendarWidgetLayout3Binding layoutBinding = binding3;
                TextClock textClock = layoutBinding.calendarDay;
                if (layoutBinding.getRoot().getParent() == null) {
                    getMWidgetContainer().addView(layoutBinding.getRoot());
                }
                // One Inter SemiBold face is used for both the date clock and the weekday label;
                // if loading fails, the layout's own fonts stay.
                try {
                    Typeface tf = Typeface.createFromAsset(getContext().getAssets(),
                            "fonts/Inter-SemiBold.ttf");
                    textClock.setTypeface(tf);
                    layoutBinding.calendarWeek.setTypeface(tf);
                } catch (Exception ignored) {
                }
                // Same watcher swap as in the calendar_2 case, so repeated calls do not add more
                // watchers.
                if (calendar3Watcher != null) {
                    textClock.removeTextChangedListener(calendar3Watcher);
                }
                textClock.addTextChangedListener(calendar3Watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Only the weekday label changes here; on a Friday DAY_OF_WEEK is 6, which
                        // gives WEEKS[5], "FRI".
                        Calendar calendar = Calendar.getInstance();
                        int weekDay = calendar.get(Calendar.DAY_OF_WEEK);

                        layoutBinding.calendarWeek.setText(WEEKS[weekDay - 1]);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                if (Utilities.isAndroid11OrLater) {
                    textClock.refreshTime();
                }
                // A tap anywhere on this layout opens the clock, because the listener does not
                // check which view was clicked.
                layoutBinding.getRoot().setOnClickListener(view -> {
                    ClockUtils.openClock();
                });
                break;
            }
        }
    }

    @Override
    public final void updateColor(ArrayList<Integer> colors) {
        // A null or empty list returns before any view changes; only colors.get(0) is read, and
        // any later elements are ignored.
        if (colors == null || !CollectionUtils.isNotEmpty(colors)) return;
        if (binding != null) {
            ImageView decorator = binding.calendarDayDecorator;
            View container = binding.calendarContainer;
            TextClock textClock = binding.calendarWeek;
            TextClock textClock2 = binding.calendarDay;
            // A detached layout is skipped, so it keeps its old colors until it is attached again
            // and recolored.
            if (binding.getRoot().getParent() == getMWidgetContainer()) {
                // Old filters and shaders are cleared first so that values from an earlier call do
                // not remain when the new branch sets fewer properties.
                if (container.getBackground() != null) {
                    container.getBackground().clearColorFilter();
                }
                textClock2.getPaint()
                        .setShader(null);

                textClock.getPaint()
                        .setShader(null);
                // The null check comes before unboxing; a first color of 0 selects the configured
                // colors for the current type, and any other value is used directly.
                if (colors.get(0) != null && colors.get(0) == 0) {
                    // Pink is the fallback text color, left in place when the config gives no
                    // usable text colors.
                    textClock.setTextColor(ColorStateList.valueOf(0xFFFF3D80));

                    textClock2.setTextColor(ColorStateList.valueOf(0xFFFF3D80));
                    decorator.clearColorFilter();
                    // The whole config path is skipped when typeConfig is null or has no
                    // background colors for the type, which leaves pink text, a decorator with no
                    // filter and an unfiltered background.
                    if (typeConfig != null && typeConfig.getBgColor(type) != null) {
                        ArrayList<Integer> bgColors = typeConfig.getBgColor(type);
                        ArrayList<Integer> textColors = typeConfig.getTextColors(type);
                        if (bgColors != null && !bgColors.isEmpty() && container.getBackground() != null) {
                            // SRC_IN keeps the alpha of the background shape and replaces its
                            // color with the first background color.
                            container.getBackground().setColorFilter(new PorterDuffColorFilter(bgColors.get(0), PorterDuff.Mode.SRC_IN));
                        }
                        if (textColors != null) {
                            // One text color is applied as a flat color; two or three colors
                            // become a vertical gradient; an empty list or more than three colors
                            // leaves cs null, so the text stays pink with no shader.
                            if (textColors.size() == 1) {
                                textClock.setTextColor(ColorStateList.valueOf(textColors.get(0)));
                                textClock2.setTextColor(ColorStateList.valueOf(textColors.get(0)));
                            } else {
                                int[] cs = null;
                                float[] fs = null;
                                if (textColors.size() == 2) {
                                    // Two colors use stops at the two ends; three colors add a
                                    // middle stop at 0.5.
                                    fs = new float[]{0.0f, 1.0f};
                                    cs = new int[]{
                                            textColors.get(0), textColors.get(1)
                                    };
                                } else if (textColors.size() == 3) {
                                    fs = new float[]{0f, 0.5f, 1.0f};
                                    cs = new int[]{
                                            textColors.get(0), textColors.get(1), textColors.get(2)
                                    };
                                }
                                if (cs != null) {
                                    // the week gradient is sized by the week text
                                    TextClock weekGradientRef = textClock;
                                    // The gradient runs down through the horizontal center using
                                    // the current size of the view, so it needs a laid-out view: a
                                    // view 120 px tall gets the first color at y 0 and the last at
                                    // y 120.
                                    textClock2.getPaint()
                                            .setShader(new LinearGradient(
                                                    textClock2.getWidth() / 2f,
                                                    0,
                                                    textClock2.getWidth() / 2f,
                                                    textClock2.getHeight(),
                                                    cs, fs, Shader.TileMode.CLAMP));
                                    textClock.getPaint()
                                            .setShader(new LinearGradient(
                                                    weekGradientRef.getWidth() / 2f,
                                                    0,
                                                    weekGradientRef.getWidth() / 2f,
                                                    weekGradientRef.getHeight(),
                                                    cs, fs, Shader.TileMode.CLAMP));
                                }
                            }
                        }
                    }
                } else {
                    // A non-zero color is used for both clocks exactly as supplied.
                    textClock.setTextColor(ColorStateList.valueOf(colors.get(0)));
                    textClock2.setTextColor(ColorStateList.valueOf(colors.get(0)));
                    // The decorator gets the same RGB at alpha 178 of 255 (hex B2); for example,
                    // 0xFF2196F3 becomes 0xB22196F3.
                    decorator.setColorFilter(new PorterDuffColorFilter(Color.argb(178, Color.red(colors.get(0)), Color.green(colors.get(0)), Color.blue(colors.get(0))), PorterDuff.Mode.SRC_IN));

                }
            }
        }
        if (binding2 != null) {
            View container = binding2.calendarContainer;
            TextView day3 = binding2.calendarDay3;
            TextView day2 = binding2.calendarDay2;
            TextView day1 = binding2.calendarDay1;
            TextView week3 = binding2.calendarWeek3;
            TextView week2 = binding2.calendarWeek2;
            TextView week1 = binding2.calendarWeek1;
            TextClock textClock = binding2.calendarDay;
            if (binding2.getRoot().getParent() == getMWidgetContainer()) {
                // Only the clock's shader is reset; the six day and week TextViews never get a
                // shader in this method.
                textClock.getPaint()
                        .setShader(null);
                if (colors.get(0) != null && colors.get(0) == 0) {
                    // The defaults are a dark clock, pink-red weekday labels and dark gray day
                    // numbers, used when the config gives no text colors.
                    textClock.setTextColor(ColorStateList.valueOf(0xFF333333));
                    week1.setTextColor(ColorStateList.valueOf(0xFFF7305A));
                    week2.setTextColor(ColorStateList.valueOf(0xFFF7305A));
                    week3.setTextColor(ColorStateList.valueOf(0xFFF7305A));
                    day1.setTextColor(ColorStateList.valueOf(0xFF40403E));
                    day2.setTextColor(ColorStateList.valueOf(0xFF40403E));
                    day3.setTextColor(ColorStateList.valueOf(0xFF40403E));
                    // The background filter is cleared only on the zero path; the other branch
                    // sets it to white.
                    if (container.getBackground() != null) {
                        container.getBackground().clearColorFilter();
                    }
                    if (typeConfig != null && typeConfig.getBgColor(type) != null) {
                        ArrayList<Integer> bgColors = typeConfig.getBgColor(type);
                        ArrayList<Integer> textColors = typeConfig.getTextColors(type);
                        if (bgColors != null && !bgColors.isEmpty() && container.getBackground() != null) {
                            container.getBackground().setColorFilter(new PorterDuffColorFilter(bgColors.get(0), PorterDuff.Mode.SRC_IN));
                        }
                        if (textColors != null) {
                            // One color goes to every text; with two colors, the first goes to the
                            // clock and day numbers and the second to the weekdays; with three,
                            // the day numbers take the first, the weekdays take the second, and
                            // the clock gets a gradient while keeping its flat default color
                            // underneath.
                            if (textColors.size() == 1) {
                                textClock.setTextColor(ColorStateList.valueOf(textColors.get(0)));
                                week1.setTextColor(ColorStateList.valueOf(textColors.get(0)));
                                week2.setTextColor(ColorStateList.valueOf(textColors.get(0)));
                                week3.setTextColor(ColorStateList.valueOf(textColors.get(0)));
                                day1.setTextColor(ColorStateList.valueOf(textColors.get(0)));
                                day2.setTextColor(ColorStateList.valueOf(textColors.get(0)));
                                day3.setTextColor(ColorStateList.valueOf(textColors.get(0)));
                            } else if (textColors.size() == 2) {
                                textClock.setTextColor(ColorStateList.valueOf(textColors.get(0)));
                                week1.setTextColor(ColorStateList.valueOf(textColors.get(1)));
                                week2.setTextColor(ColorStateList.valueOf(textColors.get(1)));
                                week3.setTextColor(ColorStateList.valueOf(textColors.get(1)));
                                day1.setTextColor(ColorStateList.valueOf(textColors.get(0)));
                                day2.setTextColor(ColorStateList.valueOf(textColors.get(0)));
                                day3.setTextColor(ColorStateList.valueOf(textColors.get(0)));
                            } else if (textColors.size() == 3) {
                                week1.setTextColor(ColorStateList.valueOf(textColors.get(1)));
                                week2.setTextColor(ColorStateList.valueOf(textColors.get(1)));
                                week3.setTextColor(ColorStateList.valueOf(textColors.get(1)));
                                day1.setTextColor(ColorStateList.valueOf(textColors.get(0)));
                                day2.setTextColor(ColorStateList.valueOf(textColors.get(0)));
                                day3.setTextColor(ColorStateList.valueOf(textColors.get(0)));
                                // The stops are 0.25, 0.5 and 0.75 with the colors in reverse
                                // order, and CLAMP extends the ends: on a clock 200 px tall, y 0
                                // to 50 is solid third color, y 150 to 200 is solid first color,
                                // and the middle blends through the second.
                                float[] fs = new float[]{0.25f, 0.5f, 0.75f};
                                int[] cs = new int[]{
                                        textColors.get(2), textColors.get(1), textColors.get(0)
                                };
                                TextClock clock = binding2.calendarDay;
                                clock.getPaint()
                                        .setShader(new LinearGradient(
                                                clock.getWidth() / 2f,
                                                0,
                                                clock.getWidth() / 2f,
                                                clock.getHeight(),
                                                cs, fs, Shader.TileMode.CLAMP));
                            }
                        }
                    }
                } else {
                    // With a non-zero color, the clock and day numbers take that color, the
                    // weekdays take it at alpha 178, and the background is filtered to white.
                    textClock.setTextColor(ColorStateList.valueOf(colors.get(0)));
                    week1.setTextColor(ColorStateList.valueOf(Color.argb(178, Color.red(colors.get(0)), Color.green(colors.get(0)), Color.blue(colors.get(0)))));
                    week2.setTextColor(ColorStateList.valueOf(Color.argb(178, Color.red(colors.get(0)), Color.green(colors.get(0)), Color.blue(colors.get(0)))));
                    week3.setTextColor(ColorStateList.valueOf(Color.argb(178, Color.red(colors.get(0)), Color.green(colors.get(0)), Color.blue(colors.get(0)))));
                    day1.setTextColor(ColorStateList.valueOf(colors.get(0)));
                    day2.setTextColor(ColorStateList.valueOf(colors.get(0)));
                    day3.setTextColor(ColorStateList.valueOf(colors.get(0)));
                    if (container.getBackground() != null) {
                        container.getBackground().setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN));
                    }

                }
            }
        }
        if (binding3 != null) {
            TextView textDate = binding3.calendarDay;
            TextView textWeek = binding3.calendarWeek;
            View container = binding3.calendarContainer;
            // This is the last block, so returning here only ends the method early when the third
            // layout is detached.
            if (binding3.getRoot().getParent() != getMWidgetContainer()) return;
            // The stock background drawable is put back on each call, replacing any
            // GradientDrawable set by an earlier call before new colors are applied.
            container.setBackgroundResource(R.drawable.color_simple_calendar_widget_bg3);
            if (colors.get(0) != null && colors.get(0) == 0) {
                textWeek.setTextColor(ColorStateList.valueOf(0xFFFF3D80));
                textDate.setTextColor(ColorStateList.valueOf(0xFFFF3D80));
                if (container.getBackground() != null) {
                    container.getBackground().clearColorFilter();
                }
                if (typeConfig != null) {
                    ArrayList<Integer> bgColors = typeConfig.getBgColor(type);
                    if (bgColors != null) {
                        // One background color tints the view through its background tint list;
                        // more than one builds a GradientDrawable with those colors in its default
                        // top-to-bottom direction; an empty list leaves the stock drawable.
                        if (bgColors.size() == 1) {
                            container.setBackgroundTintList(ColorStateList.valueOf(bgColors.get(0)));
                        } else if (bgColors.size() > 1) {
                            GradientDrawable drawable = new GradientDrawable();
                            drawable.setColors(CollectionUtilsKt.toIntArray(bgColors));
                            // The corner radius is 20 converted by Utilities.dpToPx with the
                            // display metrics, so the built gradient keeps rounded corners.
                            float radius = Utilities.dpToPx(20f, getResources().getDisplayMetrics());
                            drawable.setCornerRadius(radius);
                            container.setBackground(drawable);
                        }
                    }
                    ArrayList<Integer> textColors = typeConfig.getTextColors(type);
                    // Only a list with exactly one text color is applied; any other size keeps the
                    // default pink.
                    if (textColors != null && textColors.size() == 1) {
                        Integer.toHexString(textColors.get(0));
                        textDate.setTextColor(ColorStateList.valueOf(textColors.get(0)));
                        textWeek.setTextColor(ColorStateList.valueOf(textColors.get(0)));
                    }
                }
            } else {
                // With a non-zero color, both texts become white and the background takes the
                // supplied color through SRC_IN.
                textWeek.setTextColor(ColorStateList.valueOf(0xFFFFFFFF));
                textDate.setTextColor(ColorStateList.valueOf(0xFFFFFFFF));
                if (container.getBackground() != null) {
                    container.getBackground().setColorFilter(new PorterDuffColorFilter(colors.get(0), PorterDuff.Mode.SRC_IN));
                }
            }
        }
    }

    public final ColorSimpleCalendarWidgetLayoutBinding getBinding() {
        return binding;
    }

    /**
     * Replaces the stored binding without attaching or detaching its view; updateType, updateColor
     * and onMeasure then act on the new value.
     */
    public final void setBinding(ColorSimpleCalendarWidgetLayoutBinding binding) {
        this.binding = binding;
    }

    public final ColorSimpleCalendarWidgetLayout2Binding getBinding2() {
        return binding2;
    }

    public final void setBinding2(ColorSimpleCalendarWidgetLayout2Binding binding2) {
        this.binding2 = binding2;
    }

    public final ColorSimpleCalendarWidgetLayout3Binding getBinding3() {
        return binding3;
    }

    public final void setBinding3(ColorSimpleCalendarWidgetLayout3Binding binding3) {
        this.binding3 = binding3;
    }

    public final String getType() {
        return type;
    }

    /**
     * Changes only the key used for config lookups; unlike updateType, it does not switch layouts
     * or set widgetType.
     */
    public final void setType(String type) {
        this.type = type;
    }

    public final ColorWidgetBean getTypeConfig() {
        return typeConfig;
    }

    /**
     * The new config is used on the next updateColor call; colors that are already shown stay
     * until then.
     */
    public final void setTypeConfig(ColorWidgetBean typeConfig) {
        this.typeConfig = typeConfig;
    }

}
