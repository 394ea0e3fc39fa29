/*
 * Widget that hosts a LiuDigtalClock3 weather clock inside the base container and rotates the
 * clock's sky background through a fixed list of drawable names. The constructor locates the
 * clock's ParallaxLayout and the sky view inside it, and both are kept in fields.
 * onWindowVisibilityChanged then uses count and index to decide when to switch backgrounds and
 * which one to use. The first name is empty, which restores the clock's own parallax layers
 * instead of a drawable.
 */
package com.calvofen.launcher.widget.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.calvofen.launcher.R;
import com.weather.widget.LiuDigtalClock;
import com.weather.widget.LiuDigtalClock3;
import com.weather.widget.ParallaxLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import unnamed.ArrayUtilsKt;
import unnamed.ViewChildIterator;

public final class FlowerWeatherWrapView extends OSBasicWidget {
    /**
     * Ten entries. The empty first entry means the default parallax sky, and the rest are drawable
     * names resolved at runtime by getIdentifier.
     */
    private static final ArrayList<String> FLOWER_WEATHER_BGS = ArrayUtilsKt.asArrayList(new String[]{"", "flower_weather_bg_1", "flower_weather_bg_2", "flower_weather_bg_3", "flower_weather_bg_4", "flower_weather_bg_5", "flower_weather_bg_6", "flower_weather_bg_7", "flower_weather_bg_8", "flower_weather_bg_9"});


    private LiuDigtalClock weatherView;

    private ParallaxLayout parallaxView;

    private View tempBgView;

    /**
     * Counts transitions to VISIBLE. A background change happens only when count is a multiple of
     * 3.
     */
    private int count;

    /**
     * Position in FLOWER_WEATHER_BGS, taken modulo its size, so it wraps after ten changes.
     */
    private int index;


    public final LiuDigtalClock getWeatherView() {
        return weatherView;
    }

    /**
     * Only stores the reference. The clock view already added to the container is not replaced.
     */
    public final void setWeatherView(LiuDigtalClock digtalClock3) {
        weatherView = digtalClock3;
    }

    public final ParallaxLayout getParallaxView() {
        return parallaxView;
    }

    public final void setParallaxView(ParallaxLayout parallaxLayout) {
        parallaxView = parallaxLayout;
    }

    public final View getTempBgView() {
        return tempBgView;
    }

    public final void setTempBgView(View view) {
        tempBgView = view;
    }

    public final int getCount() {
        return count;
    }

    public final void setCount(int i) {
        count = i;
    }

    public final int getIndex() {
        return index;
    }

    public final void setIndex(int i) {
        index = i;
    }

    @Override
    public String getTitle() {
        // This widget shows no title text.
        return "";
    }


    public FlowerWeatherWrapView(Context context, AttributeSet attrs, int defStyleAttr) throws IOException {
        super(context, attrs, defStyleAttr);

        // Both ends are transparent, so the container draws no gradient of its own.
        contentBottomAlignTitleLimit = false;
        getMWidgetContainer().setStartColor(Color.TRANSPARENT);
        getMWidgetContainer().setEndColor(Color.TRANSPARENT);

        final LiuDigtalClock digtalClock3 = new LiuDigtalClock3(getContext(), null) {
        };
        weatherView = digtalClock3;
        // The clock's first child, if it is a ViewGroup, is expected to hold the ParallaxLayout as
        // its own first child. If that shape does not match, parallaxView and tempBgView stay null
        // and background switches change nothing visible.
        final View childAt = digtalClock3.getChildAt(0);
        View skyView = null;
        ViewGroup viewGroup2 = childAt instanceof ViewGroup ? (ViewGroup) childAt : null;
        View childAt2 = viewGroup2 != null ? viewGroup2.getChildAt(0) : null;
        if (childAt2 instanceof ParallaxLayout) {
            parallaxView = (ParallaxLayout) childAt2;
        }
        final ParallaxLayout parallaxLayout = parallaxView;
        if (parallaxLayout != null) {
            skyView = parallaxLayout.findViewById(R.id.sky);
        }
        tempBgView = skyView;
        // Only the clock is added. The parallax and sky views are reached through its hierarchy.
        getMWidgetContainer().addView(weatherView);
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Only becoming visible counts toward the rotation.
        if (visibility == View.VISIBLE) {
            // Every third time the widget becomes visible, switch to the next background.
            if (count % 3 == 0) {
                // Traced from a new instance: the 1st visible event (count 0) applies index 0, the
                // empty default. The 4th (count 3) applies flower_weather_bg_1. The 31st (count
                // 30, index 10) wraps back to the default.
                String bgName = FLOWER_WEATHER_BGS.get(index % FLOWER_WEATHER_BGS.size());
                if (bgName.length() == 0) {
                    // The default restores every child iterated by ViewChildIterator and resets
                    // the padding, undoing the hidden layers and drawable set by the other branch.
                    if (parallaxView != null) {
                        Iterator it2 = new ViewChildIterator(5, parallaxView);
                        while (it2.hasNext()) {
                            View next2 = (View) it2.next();
                            next2.setVisibility(View.VISIBLE);
                        }
                        parallaxView.setPadding(0, 0, 0, 0);
                    }

                    if (tempBgView != null) {
                        tempBgView.setBackground(null);
                    }
                } else {
                    int resId = getResources().getIdentifier(bgName, "drawable", getContext().getPackageName());
                    // getIdentifier returns 0 for an unknown name. In that case nothing changes,
                    // but index still advances, so the next switch moves past the missing name.
                    if (resId > 0) {
                        Drawable drawable = getResources().getDrawable(resId);
                        if (parallaxView != null) {
                            Iterator it2 = new ViewChildIterator(5, parallaxView);
                            while (it2.hasNext()) {
                                View next2 = (View) it2.next();
                                // The parallax children are hidden with INVISIBLE, which keeps
                                // their layout space, so the sky view's background shows in their
                                // place.
                                next2.setVisibility(View.INVISIBLE);
                            }
                        }
                        if (tempBgView != null) {
                            tempBgView.setBackground(drawable);
                        }
                        if (tempBgView != null) {
                            tempBgView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                ParallaxLayout parallaxLayout = parallaxView;
                if (parallaxLayout != null) {
                    // Requests a new layout after the visibility, padding or background changes.
                    parallaxLayout.requestLayout();
                }
                index++;
            }
            count++;
        }
    }

    @Override
    public final void updateType(String widgetType) {
        // Only records the type. Nothing about the clock or its background changes here.
        this.widgetType = widgetType;
    }


    public FlowerWeatherWrapView(Context context, AttributeSet attributeSet) throws IOException {
        // Delegates with a defStyleAttr of 0.
        this(context, attributeSet, 0);
    }
}
