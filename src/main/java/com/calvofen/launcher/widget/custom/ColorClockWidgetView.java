/*
 * Draws a launcher clock widget in one of three analog layouts, chosen by a type string, and
 * recolors it from a list of colors. updateType swaps which layout's root sits inside the
 * inherited widget container. It inflates each layout once and caches its binding, and at that
 * first inflation it fetches the dial and hand drawables from Setting and pushes them into the
 * AnalogClock, through setters on Android 12 and later or through its private fields before that.
 * updateColor then walks the cached bindings and restyles only those whose root is currently
 * attached. It uses the first color to tint, or, when that color equals ZERO, clears the tints and
 * falls back on the per-type config that init loads. onMeasure keeps every cached clock container
 * square.
 */
package com.calvofen.launcher.widget.custom;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AnalogClock;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvofen.launcher.R;
import com.calvofen.launcher.databinding.ColorClockWidgetLayout2Binding;
import com.calvofen.launcher.databinding.ColorClockWidgetLayout3Binding;
import com.calvofen.launcher.databinding.ColorClockWidgetLayoutBinding;
import com.calvofen.launcher.settings.Setting;
import com.midelor.util.CollectionUtils;
import com.midelor.util.Utilities;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;

import unnamed.BindingInflaterKt;
import unnamed.Assertions;
import unnamed.LauncherUtils;
import unnamed.ViewCompatCache;

public final class ColorClockWidgetView extends OSBasicWidget {
    /**
     * Current layout type. updateType overwrites it with the widget type, or with an empty string
     * for null, and updateColor passes it to the config lookups; the initial value stays until
     * updateType runs.
     */
    private String type = "clock_2";

    /**
     * Binding of the first layout; null until initClock1 inflates it. While it is non-null this
     * class reuses it and only detaches or reattaches its root, never inflating again.
     */
    private ColorClockWidgetLayoutBinding binding;

    /**
     * The second and third bindings follow the same rule: updateType creates them on first use and
     * keeps them afterwards, so their hand drawables are applied only once.
     */
    private ColorClockWidgetLayout2Binding binding2;

    private ColorClockWidgetLayout3Binding binding3;

    /**
     * Per-type color config read from Setting in init. It is null before then, and while it is,
     * updateColor's reset branches skip their config step.
     */
    private ColorWidgetBean typeConfig;

    /**
     * Sentinel for the first entry of the color list: a value equal to it means clear the tints
     * and restore configured colors. init also passes it as the container's start and end color.
     */
    public static final int ZERO = 0;

    public ColorClockWidgetView(Context context, AttributeSet attrs) throws IOException {
        // The constructor does only the base setup; the layouts are created later by init and
        // updateType.
        super(context, null, 6, 0);
    }

    /**
     * Each accessor returns the cached binding, which is null for any layout not yet inflated.
     */
    public final ColorClockWidgetLayoutBinding getBinding() {
        return binding;
    }

    public final ColorClockWidgetLayout2Binding getBinding2() {
        return binding2;
    }

    public final ColorClockWidgetLayout3Binding getBinding3() {
        return binding3;
    }

    public final String getType() {
        return type;
    }

    public final ColorWidgetBean getTypeConfig() {
        return typeConfig;
    }

    public final void setBinding(ColorClockWidgetLayoutBinding binding) {
        this.binding = binding;
    }

    public final void setBinding2(ColorClockWidgetLayout2Binding binding2) {
        this.binding2 = binding2;
    }

    public final void setBinding3(ColorClockWidgetLayout3Binding binding3) {
        this.binding3 = binding3;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setTypeConfig(ColorWidgetBean typeConfig) {
        this.typeConfig = typeConfig;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public void updateType(String widgetType) {
        // The inherited widgetType keeps the raw argument, null included, while type gets the
        // null-safe copy.
        this.widgetType = widgetType;

        // A null type becomes an empty string, because switching on a null String throws. An empty
        // or unrecognised type matches no case and leaves the shown layout unchanged.
        switch (this.type = widgetType == null ? "" : widgetType) {
            case "clock_1":
                // Each case first removes the roots of the other two layouts from the container,
                // so only the chosen layout stays attached; the bindings themselves are kept for
                // later reuse.
                ColorClockWidgetLayout2Binding binding2 = this.binding2;
                if (binding2 != null) {
                    getMWidgetContainer().removeView(binding2.getRoot());
                }
                ColorClockWidgetLayout3Binding binding3 = this.binding3;

                if (binding3 != null) {
                    getMWidgetContainer().removeView(binding3.getRoot());
                }
                // initClock1 inflates the first layout on demand and attaches it, the same steps
                // the other two cases perform inline.
                initClock1();
                break;
            case "clock_2":
                ColorClockWidgetLayoutBinding binding = this.binding;

                if (binding != null) {
                    getMWidgetContainer().removeView(binding.getRoot());
                }
                binding3 = this.binding3;

                if (binding3 != null) {
                    getMWidgetContainer().removeView(binding3.getRoot());
                }
                // Inflation and the drawable setup below happen only on the first switch to this
                // type. Later switches just reattach the cached root, so Setting drawables that
                // changed since then are not read again.
                if (this.binding2 == null) {
                    LayoutInflater from = LayoutInflater.from(getContext());
                    OSWidgetContainer mWidgetContainer = getMWidgetContainer();
                    // The layout is inflated under the widget container, and its clockAnalog and
                    // clockContainer views are then configured in place.
                    this.binding2 = (ColorClockWidgetLayout2Binding) BindingInflaterKt.inflate(from, R.layout.color_clock_widget_layout_2, mWidgetContainer, true);
                    ColorClockWidgetLayout2Binding it = this.binding2;
                    AnalogClock clockAnalog = it.clockAnalog;
                    // mutate gives this container its own drawable state, so tinting it later in
                    // updateColor does not alter other drawables loaded from the same resource.
                    it.clockContainer.setBackground(getResources().getDrawable(R.drawable.oe_color_oswidget_bg).mutate());
                    Context context = getContext();
                    Context cxt = context;
                    // Setting supplies the drawable stored for the key, with the resource id as
                    // its fallback argument. A null result skips this hand, and the clock keeps
                    // the hand from its layout.
                    Drawable hand = Setting.getColorWidgetCfgDrawable(cxt, R.drawable.oe_color_os_clock2_hour, "color_clock_2_hour");
                    if (hand != null) {
                        if (Utilities.isAndroid12OrLater) {
                            // On Android 12 and later the hand setter takes an Icon, so the
                            // drawable's bitmap is wrapped; this path expects the result to be a
                            // BitmapDrawable.
                            clockAnalog.setHourHand(Icon.createWithBitmap(((BitmapDrawable) hand).getBitmap()));
                        } else {
                            try {
                                // Before Android 12 the drawable is written straight into the
                                // private field. Any reflection failure is swallowed and the
                                // default hand stays.
                                Field declaredField = clockAnalog.getClass().getDeclaredField("mHourHand");
                                declaredField.setAccessible(true);
                                declaredField.set(clockAnalog, hand);
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                    // The same fetch-then-apply steps repeat for the minute hand, the second hand
                    // and the dial, each with its own key and fallback resource.
                    context = getContext();
                    cxt = context;
                    hand = Setting.getColorWidgetCfgDrawable(cxt, R.drawable.oe_color_os_clock2_minute, "color_clock_2_minute");
                    if (hand != null) {
                        if (Utilities.isAndroid12OrLater) {
                            clockAnalog.setMinuteHand(Icon.createWithBitmap(((BitmapDrawable) hand).getBitmap()));
                        } else {
                            try {
                                Field declaredField = clockAnalog.getClass().getDeclaredField("mMinuteHand");
                                declaredField.setAccessible(true);
                                declaredField.set(clockAnalog, hand);
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                    context = getContext();
                    cxt = context;
                    hand = Setting.getColorWidgetCfgDrawable(cxt, R.drawable.oe_color_os_clock2_second, "color_clock_2_second");
                    if (hand != null) {
                        if (Utilities.isAndroid12OrLater) {
                            clockAnalog.setSecondHand(Icon.createWithBitmap(((BitmapDrawable) hand).getBitmap()));
                        } else {
                            try {
                                Field declaredField = clockAnalog.getClass().getDeclaredField("mSecondHand");
                                declaredField.setAccessible(true);
                                declaredField.set(clockAnalog, hand);
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                    context = getContext();
                    cxt = context;
                    // The dial goes through the same path; updateColor's reset branch for this
                    // layout fetches this same key again to restore it.
                    hand = Setting.getColorWidgetCfgDrawable(cxt, R.drawable.oe_color_os_clock2_bg, "color_clock_2_dail");
                    if (hand != null) {
                        if (Utilities.isAndroid12OrLater) {
                            clockAnalog.setDial(Icon.createWithBitmap(((BitmapDrawable) hand).getBitmap()));
                        } else {
                            try {
                                Field declaredField = clockAnalog.getClass().getDeclaredField("mDial");
                                declaredField.setAccessible(true);
                                declaredField.set(clockAnalog, hand);
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                }
                // The root is reattached only when it is not already a child of the container,
                // since adding a view that already has a parent throws.
                ColorClockWidgetLayout2Binding it2 = this.binding2;

                if (it2 != null && !Assertions.areEqual(it2.getRoot().getParent(), getMWidgetContainer())) {
                    getMWidgetContainer().addView(it2.getRoot());
                }
                break;
            // The third layout mirrors the second, but it sets no second hand and uses its own set
            // of keys.
            case "clock_3":
                ColorClockWidgetLayoutBinding binding1 = this.binding;
                if (binding1 != null) {
                    getMWidgetContainer().removeView(binding1.getRoot());
                }
                ColorClockWidgetLayout2Binding binding22 = this.binding2;

                if (binding22 != null) {
                    getMWidgetContainer().removeView(binding22.getRoot());
                }
                // Inflated once, exactly like the second layout; later switches to this type only
                // reattach its root.
                if (this.binding3 == null) {
                    LayoutInflater from2 = LayoutInflater.from(getContext());
                    OSWidgetContainer mWidgetContainer2 = getMWidgetContainer();
                    this.binding3 = (ColorClockWidgetLayout3Binding) BindingInflaterKt.inflate(from2, R.layout.color_clock_widget_layout_3, mWidgetContainer2, true);
                    ColorClockWidgetLayout3Binding it4 = this.binding3;

                    AnalogClock clockAnalog2 = it4.clockAnalog;
                    it4.clockContainer.setBackground(getResources().getDrawable(R.drawable.oe_color_oswidget_bg).mutate());
                    // These keys use the clock_3 prefix, so this layout reads drawable settings
                    // separate from the other two.
                    Drawable hand2 = Setting.getColorWidgetCfgDrawable(getContext(), R.drawable.oe_color_os_clock3_hour, "color_clock_3_hour");
                    if (hand2 != null) {
                        if (Utilities.isAndroid12OrLater) {
                            clockAnalog2.setHourHand(Icon.createWithBitmap(((BitmapDrawable) hand2).getBitmap()));
                        } else {
                            try {
                                Field declaredField2 = clockAnalog2.getClass().getDeclaredField("mHourHand");
                                declaredField2.setAccessible(true);
                                declaredField2.set(clockAnalog2, hand2);
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                    Drawable hand3 = Setting.getColorWidgetCfgDrawable(getContext(), R.drawable.oe_color_os_clock3_minute, "color_clock_3_minute");
                    if (hand3 != null) {
                        if (Utilities.isAndroid12OrLater) {
                            clockAnalog2.setMinuteHand(Icon.createWithBitmap(((BitmapDrawable) hand3).getBitmap()));
                        } else {
                            try {
                                Field declaredField3 = clockAnalog2.getClass().getDeclaredField("mMinuteHand");
                                declaredField3.setAccessible(true);
                                declaredField3.set(clockAnalog2, hand3);
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                    Drawable hand4 = Setting.getColorWidgetCfgDrawable(getContext(), R.drawable.oe_color_os_clock3_bg, "color_clock_3_dail");
                    if (hand4 != null) {
                        if (Utilities.isAndroid12OrLater) {
                            clockAnalog2.setDial(Icon.createWithBitmap(((BitmapDrawable) hand4).getBitmap()));
                        } else {
                            try {
                                Field declaredField4 = clockAnalog2.getClass().getDeclaredField("mDial");
                                declaredField4.setAccessible(true);
                                declaredField4.set(clockAnalog2, hand4);
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                }

                ColorClockWidgetLayout3Binding it5 = this.binding3;
                if (it5 != null && !Assertions.areEqual(it5.getRoot().getParent(), getMWidgetContainer())) {
                    getMWidgetContainer().addView(it5.getRoot());
                }
                break;
        }
    }

    /**
     * Inflates the first layout on the first call, styles its hands and inner background from
     * Setting, then makes sure the root is attached and applies the digit font. Both init and
     * updateType call it, so it has to cope with a binding that already exists.
     */
    private void initClock1() {
        if (binding == null) {
            LayoutInflater from = LayoutInflater.from(getContext());
            OSWidgetContainer mWidgetContainer = getMWidgetContainer();
            binding = (ColorClockWidgetLayoutBinding) BindingInflaterKt.inflate(from, R.layout.color_clock_widget_layout, mWidgetContainer, true);
            ColorClockWidgetLayoutBinding it2 = binding;

            AnalogClock clockAnalog = it2.clockAnalog;
            it2.clockContainer.setBackground(getResources().getDrawable(R.drawable.oe_color_oswidget_bg).mutate());
            View view = it2.clockContainerBg;
            // Unlike the hands, this background is set even when Setting returns null, and
            // setBackground with null removes the view's background.
            view.setBackground(Setting.getColorWidgetCfgDrawable(getContext(), R.drawable.oe_color_os_clock1_bg, "color_clock_1_bg"));
            Drawable hand = Setting.getColorWidgetCfgDrawable(getContext(), R.drawable.oe_color_os_clock1_hour, "color_clock_1_hour");
            if (hand != null) {
                // AnalogClock has no hand setters before Android 12, so the fields are set by reflection
                if (Utilities.isAndroid12OrLater) {
                    clockAnalog.setHourHand(Icon.createWithBitmap(((BitmapDrawable) hand).getBitmap()));
                } else {
                    try {
                        Field declaredField = clockAnalog.getClass().getDeclaredField("mHourHand");
                        declaredField.setAccessible(true);
                        declaredField.set(clockAnalog, hand);
                    } catch (Throwable ignored) {
                    }
                }
            }
            Drawable hand2 = Setting.getColorWidgetCfgDrawable(getContext(), R.drawable.oe_color_os_clock1_minute, "color_clock_1_minute");
            if (hand2 != null) {
                if (Utilities.isAndroid12OrLater) {
                    clockAnalog.setMinuteHand(Icon.createWithBitmap(((BitmapDrawable) hand2).getBitmap()));
                } else {
                    try {
                        Field declaredField2 = clockAnalog.getClass().getDeclaredField("mMinuteHand");
                        declaredField2.setAccessible(true);
                        declaredField2.set(clockAnalog, hand2);
                    } catch (Throwable ignored) {
                    }
                }
            }
        }
        // Runs on every call, not only the first: the root is reattached if updateType removed it,
        // and the font is set again.
        ColorClockWidgetLayoutBinding it3 = binding;
        if (it3 != null) {
            if (!Assertions.areEqual(it3.getRoot().getParent(), getMWidgetContainer())) {
                getMWidgetContainer().addView(it3.getRoot());
            }
            // The font asset is loaded on each call. If it is missing or cannot be read, the
            // exception is dropped and the hour and minute text keep their current typeface.
            try {
                Typeface typeFontName = Typeface.createFromAsset(getContext().getAssets(), "fonts/Oswald-Regular.ttf");
                it3.clockHour.setTypeface(typeFontName);
                it3.clockMinute.setTypeface(typeFontName);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void updateColor(ArrayList<Integer> colors) {
        // A null or empty list changes nothing, and only the first color is read. Each of the
        // three bindings is checked in turn and restyled only if its root is currently attached to
        // the container.
        if (colors != null && CollectionUtils.isNotEmpty(colors)) {
            ColorClockWidgetLayoutBinding it = binding;
            if (it != null) {
                ImageView mWidgetContainerBgView = it.clockContainerBg;
                ConstraintLayout mWidgetContainerView = it.clockContainer;
                AnalogClock clockAnalog = it.clockAnalog;
                // A cached but detached layout is skipped, so its tints stay as last set until it
                // is shown again and recolored.
                if (Assertions.areEqual(it.getRoot().getParent(), getMWidgetContainer())) {
                    Integer num = colors.get(0);
                    // Non-zero first color: the inner background and the hour hand take the color,
                    // and the minute hand takes a translucent copy of it.
                    if (num == null || num.intValue() != ZERO) {
                        ViewCompatCache.setBackgroundTintList(mWidgetContainerBgView, ColorStateList.valueOf(colors.get(0).intValue()));
                        if (Utilities.isAndroid12OrLater) {
                            clockAnalog.setHourHandTintList(ColorStateList.valueOf(colors.get(0).intValue()));
                            // Color.argb keeps the red, green and blue of the color but sets alpha
                            // to 178 of 255, about 70 percent. Opaque red 0xFFFF0000 becomes
                            // 0xB2FF0000, so the minute hand reads lighter than the hour hand.
                            ColorStateList valueOf = ColorStateList.valueOf(Color.argb(178, Color.red(colors.get(0).intValue()), Color.green(colors.get(0).intValue()), Color.blue(colors.get(0).intValue())));
                            clockAnalog.setMinuteHandTintList(valueOf);
                            clockAnalog.invalidate();
                        } else {
                            // Before Android 12 the hands are read from the AnalogClock's private
                            // fields and tinted in place; a missing field or a non-Drawable value
                            // leaves that hand as it was.
                            try {
                                Field declaredField = clockAnalog.getClass().getDeclaredField("mHourHand");
                                declaredField.setAccessible(true);
                                Object hourHand = declaredField.get(clockAnalog);
                                if (hourHand instanceof Drawable) {
                                    ((Drawable) hourHand).setTintList(ColorStateList.valueOf(colors.get(0).intValue()));
                                }
                            } catch (Throwable ignored) {
                            }
                            try {
                                Field declaredField2 = clockAnalog.getClass().getDeclaredField("mMinuteHand");
                                declaredField2.setAccessible(true);
                                Object minuteHand = declaredField2.get(clockAnalog);
                                if (minuteHand instanceof Drawable) {
                                    ((Drawable) minuteHand).setTintList(ColorStateList.valueOf(Color.argb(178, Color.red(colors.get(0).intValue()), Color.green(colors.get(0).intValue()), Color.blue(colors.get(0).intValue()))));
                                }
                            } catch (Throwable ignored) {
                            }
                            // invalidate requests a redraw so the retinted hands show.
                            clockAnalog.invalidate();
                        }
                    } else {
                        // A first color equal to ZERO resets: both background tints and both hand
                        // tints are cleared, then the configured colors for the current type are
                        // applied again.
                        ViewCompatCache.setBackgroundTintList(mWidgetContainerView, null);
                        ViewCompatCache.setBackgroundTintList(mWidgetContainerBgView, null);
                        if (Utilities.isAndroid12OrLater) {
                            clockAnalog.setHourHandTintList(null);
                            clockAnalog.setMinuteHandTintList(null);
                            clockAnalog.invalidate();
                        } else {
                            // Unlike the other reflection blocks, a reflection failure here is
                            // rethrown unchecked through sneakyThrow instead of being ignored.
                            try {
                                Field declaredField3 = clockAnalog.getClass().getDeclaredField("mHourHand");
                                declaredField3.setAccessible(true);
                                Object hourHand = declaredField3.get(clockAnalog);
                                if (hourHand instanceof Drawable) {
                                    ((Drawable) hourHand).setTintList(null);
                                }
                                Field declaredField4 = clockAnalog.getClass().getDeclaredField("mMinuteHand");
                                declaredField4.setAccessible(true);
                                Object minuteHand = declaredField4.get(clockAnalog);
                                if (minuteHand instanceof Drawable) {
                                    ((Drawable) minuteHand).setTintList(null);
                                }
                            } catch (ReflectiveOperationException e) {
                                throw sneakyThrow(e);
                            }
                        }
                        // This step needs init to have loaded typeConfig; before that, only the
                        // clearing above takes effect.
                        ColorWidgetBean colorWidgetBean = typeConfig;
                        if (colorWidgetBean != null) {
                            // Only the first configured background color is used, and it tints the
                            // outer container.
                            ArrayList<Integer> it3 = colorWidgetBean.getBgColor(type);
                            if (CollectionUtils.isNotEmpty(it3)) {
                                ViewCompatCache.setBackgroundTintList(mWidgetContainerView, ColorStateList.valueOf(it3.get(0).intValue()));
                            }
                            ArrayList<Integer> it4 = colorWidgetBean.getTextColors(type);
                            // Text colors are applied only when exactly one is configured, and
                            // that one color then goes to both the hour and the minute text. A
                            // list of two or more leaves the text unchanged.
                            if (CollectionUtils.isNotEmpty(it4) && it4.size() == 1) {
                                it.clockHour.setTextColor(ColorStateList.valueOf(it4.get(0).intValue()));
                                it.clockMinute.setTextColor(ColorStateList.valueOf(it4.get(0).intValue()));
                            }
                        }
                    }
                }
            }
            // The second layout uses a different scheme, keyed on the same first color.
            ColorClockWidgetLayout2Binding it5 = binding2;
            if (it5 != null) {
                ImageView mWidgetContainerBgView2 = it5.clockContainerCalibration;
                AnalogClock clockAnalog2 = it5.clockAnalog;
                if (Assertions.areEqual(it5.getRoot().getParent(), getMWidgetContainer())) {
                    Integer num2 = colors.get(0);
                    if (num2 == null || num2.intValue() != ZERO) {
                        // Non-zero color: the calibration image is shown, the container is tinted
                        // with the color, the dial is swapped for a resource drawable tinted with
                        // it, and the hands turn white.
                        mWidgetContainerBgView2.setVisibility(View.VISIBLE);
                        ViewCompatCache.setBackgroundTintList(it5.clockContainer, ColorStateList.valueOf(colors.get(0).intValue()));
                        if (Utilities.isAndroid12OrLater) {
                            // The dial Icon comes from a fixed resource id and is tinted with the
                            // first color before being set. It replaces any dial that Setting
                            // supplied at inflation.
                            Icon createWithResource = Icon.createWithResource(getContext(), 2131231253);
                            createWithResource.setTintList(ColorStateList.valueOf(colors.get(0).intValue()));
                            clockAnalog2.setDial(createWithResource);
                            // As a color int, -1 is opaque white 0xFFFFFFFF. With alpha 178 the
                            // hour hand becomes 0xB2FFFFFF, a translucent white, while the minute
                            // and second hands stay fully white.
                            clockAnalog2.setHourHandTintList(ColorStateList.valueOf(Color.argb(178, Color.red(-1), Color.green(-1), Color.blue(-1))));
                            clockAnalog2.setMinuteHandTintList(ColorStateList.valueOf(-1));
                            clockAnalog2.setSecondHandTintList(ColorStateList.valueOf(-1));
                            clockAnalog2.invalidate();
                        } else {
                            // Before Android 12 the dial field is replaced with a freshly loaded
                            // drawable rather than retinted, so the Setting dial stored there is
                            // dropped.
                            try {
                                Field declaredField5 = clockAnalog2.getClass().getDeclaredField("mDial");
                                declaredField5.setAccessible(true);
                                Drawable drawable = getResources().getDrawable(2131231253);
                                // SRC_IN keeps the drawable's shape from its alpha and paints
                                // every visible pixel with the given color, the same result as the
                                // Icon tint used on newer releases.
                                drawable.setColorFilter(new PorterDuffColorFilter(colors.get(0).intValue(), PorterDuff.Mode.SRC_IN));
                                declaredField5.set(clockAnalog2, drawable);
                            } catch (Throwable ignored) {
                            }
                            try {
                                Field declaredField6 = clockAnalog2.getClass().getDeclaredField("mHourHand");
                                declaredField6.setAccessible(true);
                                Object hourHand = declaredField6.get(clockAnalog2);
                                if (hourHand instanceof Drawable) {
                                    ((Drawable) hourHand).setTintList(ColorStateList.valueOf(Color.argb(178, Color.red(-1), Color.green(-1), Color.blue(-1))));
                                }
                            } catch (Throwable ignored) {
                            }
                            try {
                                Field declaredField7 = clockAnalog2.getClass().getDeclaredField("mMinuteHand");
                                declaredField7.setAccessible(true);
                                Object minuteHand = declaredField7.get(clockAnalog2);
                                if (minuteHand instanceof Drawable) {
                                    ((Drawable) minuteHand).setTintList(ColorStateList.valueOf(-1));
                                }
                            } catch (Throwable ignored) {
                            }
                            try {
                                Field declaredField8 = clockAnalog2.getClass().getDeclaredField("mSecondHand");
                                declaredField8.setAccessible(true);
                                Object secondHand = declaredField8.get(clockAnalog2);
                                if (secondHand instanceof Drawable) {
                                    ((Drawable) secondHand).setTintList(ColorStateList.valueOf(-1));
                                }
                            } catch (Throwable ignored) {
                            }
                            clockAnalog2.invalidate();
                        }
                    } else {
                        // Reset: the calibration image is hidden, the container tint is cleared
                        // and the Setting dial applied at inflation is put back, then all three
                        // hand tints are cleared.
                        mWidgetContainerBgView2.setVisibility(View.GONE);
                        ViewCompatCache.setBackgroundTintList(it5.clockContainer, null);
                        Context context = getContext();
                        // The dial is fetched again with the same key and fallback resource that
                        // updateType used when the layout was inflated.
                        Drawable hand = Setting.getColorWidgetCfgDrawable(context, R.drawable.oe_color_os_clock2_bg, "color_clock_2_dail");
                        if (Utilities.isAndroid12OrLater) {
                            clockAnalog2.setDial(Icon.createWithBitmap(((BitmapDrawable) hand).getBitmap()));
                            clockAnalog2.setHourHandTintList(null);
                            clockAnalog2.setMinuteHandTintList(null);
                            clockAnalog2.setSecondHandTintList(null);
                            clockAnalog2.invalidate();
                        } else {
                            try {
                                Field declaredField9 = clockAnalog2.getClass().getDeclaredField("mDial");
                                declaredField9.setAccessible(true);
                                declaredField9.set(clockAnalog2, hand);
                            } catch (Throwable ignored) {
                            }
                            try {
                                Field declaredField10 = clockAnalog2.getClass().getDeclaredField("mHourHand");
                                declaredField10.setAccessible(true);
                                Object hourHand = declaredField10.get(clockAnalog2);
                                if (hourHand instanceof Drawable) {
                                    ((Drawable) hourHand).setTintList(null);
                                }
                            } catch (Throwable ignored) {
                            }
                            try {
                                Field declaredField11 = clockAnalog2.getClass().getDeclaredField("mMinuteHand");
                                declaredField11.setAccessible(true);
                                Object minuteHand = declaredField11.get(clockAnalog2);
                                if (minuteHand instanceof Drawable) {
                                    ((Drawable) minuteHand).setTintList(null);
                                }
                            } catch (Throwable ignored) {
                            }
                            try {
                                Field declaredField12 = clockAnalog2.getClass().getDeclaredField("mSecondHand");
                                declaredField12.setAccessible(true);
                                Object secondHand = declaredField12.get(clockAnalog2);
                                if (secondHand instanceof Drawable) {
                                    ((Drawable) secondHand).setTintList(null);
                                }
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                }
            }

            // Third layout: the container turns white, the dial and minute hand take the
            // translucent color, and the hour hand takes the full color.
            ColorClockWidgetLayout3Binding it7 = binding3;
            if (it7 != null) {
                ConstraintLayout mWidgetContainerView2 = it7.clockContainer;
                AnalogClock clockAnalog3 = it7.clockAnalog;
                if (Assertions.areEqual(it7.getRoot().getParent(), getMWidgetContainer())) {
                    Integer num3 = colors.get(0);
                    if (num3 == null || num3.intValue() != ZERO) {
                        // Here -1 is white, so the container background is tinted opaque white
                        // rather than with the chosen color.
                        ViewCompatCache.setBackgroundTintList(mWidgetContainerView2, ColorStateList.valueOf(-1));
                        if (Utilities.isAndroid12OrLater) {
                            // For a chosen color 0xFF2196F3, the dial and minute hand get
                            // 0xB22196F3 while the hour hand gets 0xFF2196F3.
                            clockAnalog3.setDialTintList(ColorStateList.valueOf(Color.argb(178, Color.red(colors.get(0).intValue()), Color.green(colors.get(0).intValue()), Color.blue(colors.get(0).intValue()))));
                            clockAnalog3.setHourHandTintList(ColorStateList.valueOf(colors.get(0).intValue()));
                            clockAnalog3.setMinuteHandTintList(ColorStateList.valueOf(Color.argb(178, Color.red(colors.get(0).intValue()), Color.green(colors.get(0).intValue()), Color.blue(colors.get(0).intValue()))));
                            clockAnalog3.invalidate();
                        } else {
                            try {
                                Field declaredField13 = clockAnalog3.getClass().getDeclaredField("mDial");
                                declaredField13.setAccessible(true);
                                Object dial = declaredField13.get(clockAnalog3);
                                if (dial instanceof Drawable) {
                                    ((Drawable) dial).setTintList(ColorStateList.valueOf(Color.argb(178, Color.red(colors.get(0).intValue()), Color.green(colors.get(0).intValue()), Color.blue(colors.get(0).intValue()))));
                                }
                            } catch (Throwable ignored) {
                            }
                            try {
                                Field declaredField14 = clockAnalog3.getClass().getDeclaredField("mHourHand");
                                declaredField14.setAccessible(true);
                                Object hourHand = declaredField14.get(clockAnalog3);
                                if (hourHand instanceof Drawable) {
                                    ((Drawable) hourHand).setTintList(ColorStateList.valueOf(colors.get(0).intValue()));
                                }
                            } catch (Throwable ignored) {
                            }
                            try {
                                Field declaredField15 = clockAnalog3.getClass().getDeclaredField("mMinuteHand");
                                declaredField15.setAccessible(true);
                                Object minuteHand = declaredField15.get(clockAnalog3);
                                if (minuteHand instanceof Drawable) {
                                    ((Drawable) minuteHand).setTintList(ColorStateList.valueOf(Color.argb(178, Color.red(colors.get(0).intValue()), Color.green(colors.get(0).intValue()), Color.blue(colors.get(0).intValue()))));
                                }
                            } catch (Throwable ignored) {
                            }
                            clockAnalog3.invalidate();
                        }
                    } else {
                        // Reset clears the container, dial and hand tints, then reapplies the
                        // first configured background color for the current type; this layout has
                        // no text colors to restore.
                        ViewCompatCache.setBackgroundTintList(mWidgetContainerView2, null);
                        if (Utilities.isAndroid12OrLater) {
                            clockAnalog3.setDialTintList(null);
                            clockAnalog3.setHourHandTintList(null);
                            clockAnalog3.setMinuteHandTintList(null);
                            clockAnalog3.invalidate();
                        } else {
                            try {
                                Field declaredField16 = clockAnalog3.getClass().getDeclaredField("mDial");
                                declaredField16.setAccessible(true);
                                Object dial = declaredField16.get(clockAnalog3);
                                if (dial instanceof Drawable) {
                                    ((Drawable) dial).setTintList(null);
                                }
                            } catch (Throwable ignored) {
                            }
                            try {
                                Field declaredField17 = clockAnalog3.getClass().getDeclaredField("mHourHand");
                                declaredField17.setAccessible(true);
                                Object hourHand = declaredField17.get(clockAnalog3);
                                if (hourHand instanceof Drawable) {
                                    ((Drawable) hourHand).setTintList(null);
                                }
                            } catch (Throwable ignored) {
                            }
                            try {
                                Field declaredField18 = clockAnalog3.getClass().getDeclaredField("mMinuteHand");
                                declaredField18.setAccessible(true);
                                Object minuteHand = declaredField18.get(clockAnalog3);
                                if (minuteHand instanceof Drawable) {
                                    ((Drawable) minuteHand).setTintList(null);
                                }
                            } catch (Throwable ignored) {
                            }
                        }
                        ColorWidgetBean colorWidgetBean2 = typeConfig;
                        if (colorWidgetBean2 != null && colorWidgetBean2.getBgColor(type) != null) {
                            ArrayList<Integer> it9 = colorWidgetBean2.getBgColor(type);
                            if (CollectionUtils.isNotEmpty(it9)) {
                                ViewCompatCache.setBackgroundTintList(mWidgetContainerView2, ColorStateList.valueOf(it9.get(0).intValue()));
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first so that the container has a measured width and height to
        // read.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMWidgetContainer().getMeasuredWidth();
        int measuredHeight = getMWidgetContainer().getMeasuredHeight();

        // The smaller side becomes an exact square spec. For a container measured at 400 by 300,
        // each clock container is measured at 300 by 300.
        int squareSpec = MeasureSpec.makeMeasureSpec(measuredWidth > measuredHeight ? measuredHeight : measuredWidth, MeasureSpec.EXACTLY);
        ColorClockWidgetLayoutBinding binding4 = binding;
        if (binding4 != null) {
            View clockContainer = binding4.clockContainer;
            if (clockContainer != null) {
                // Every cached clock container is remeasured with that spec, whether or not its
                // root is currently attached.
                clockContainer.measure(squareSpec, squareSpec);
            }
        }
        ColorClockWidgetLayout2Binding binding5 = binding2;
        if (binding5 != null) {
            View clockContainer2 = binding5.clockContainer;

            if (clockContainer2 != null) {
                clockContainer2.measure(squareSpec, squareSpec);
            }
        }
        ColorClockWidgetLayout3Binding binding6 = binding3;
        if (binding6 != null) {
            View clockContainer3 = binding6.clockContainer;

            if (clockContainer3 != null) {
                clockContainer3.measure(squareSpec, squareSpec);
            }
        }
    }

    @Override
    public void init() throws IOException {
        super.init();
        // The first layout is inflated and shown right after the base init, before any updateType
        // call.
        initClock1();
        // The container's start and end colors are both set to ZERO.
        getMWidgetContainer().setStartColor(ZERO);
        getMWidgetContainer().setEndColor(ZERO);

        // Tapping the widget looks up an alarm clock intent and starts it through
        // Utilities.startActivitySafely.
        setOnClickListener(v -> {
            Intent alarmIntent = LauncherUtils.findAlarmClockIntent(getContext());
            Utilities.startActivitySafely(getContext(), alarmIntent);
        });

        Context context = getContext();
        // typeConfig is loaded last; updateColor's reset branches read it for background and text
        // colors.
        typeConfig = Setting.getColorWidgetBean(context);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at run time, so the original exception is thrown
        // unchanged. The RuntimeException return type only lets callers write throw, so their
        // branch visibly ends there.
        throw (T) thrown;
    }
}
