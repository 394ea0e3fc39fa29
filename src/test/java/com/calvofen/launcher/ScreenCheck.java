package com.calvofen.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Looks at a screen as a phone of 360 by 740 dp shows it: the views' sizes and places, the shown
 * controls that are 0 px or off the window, and taps given by a touch at a control's centre.
 */
public final class ScreenCheck {

    /** The phone the screens are checked on. */
    public static final String PHONE = "w360dp-h740dp-long-xxhdpi";

    private ScreenCheck() {
    }

    /** Each view under root, indented, with its id, size, place on the screen and text. */
    public static String dump(View root) {
        StringBuilder out = new StringBuilder();
        dump(root, 0, out);
        return out.toString();
    }

    private static void dump(View view, int depth, StringBuilder out) {
        Rect r = onScreen(view);
        out.append("  ".repeat(depth)).append(view.getClass().getSimpleName()).append(' ').append(name(view))
                .append(view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " GONE" : " INVISIBLE")
                .append(' ').append(r.width()).append('x').append(r.height()).append(" @").append(r.left).append(',').append(r.top);
        if (view instanceof TextView) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup && view.getVisibility() != View.GONE) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), depth + 1, out);
            }
        }
    }

    /** The shown controls (clickable views and texts with words) under root that are 0 px or lie off the window. */
    public static List<String> faults(View root) {
        List<String> faults = new ArrayList<>();
        Rect window = onScreen(root.getRootView());
        faults(root, window, faults);
        return faults;
    }

    private static void faults(View view, Rect window, List<String> faults) {
        if (!view.isShown()) {
            return;
        }
        boolean control = view.isClickable() && !(view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0)
                || view instanceof TextView && ((TextView) view).getText().length() > 0;
        if (control && !(view.getParent() instanceof ViewGroup && scrolls((ViewGroup) view.getParent()))) {
            Rect r = onScreen(view);
            if (r.width() <= 0 || r.height() <= 0) {
                faults.add(name(view) + " is 0 px (" + r.width() + "x" + r.height() + ")");
            } else if (!Rect.intersects(window, r) || !inside(view, r)) {
                faults.add(name(view) + " lies off the screen at " + r.toShortString());
            }
        }
        if (view instanceof ViewGroup && !scrolls((ViewGroup) view)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                faults(group.getChildAt(i), window, faults);
            }
        }
    }

    /** Whether the view's centre lies within each of its parents (a parent clips what lies outside it). */
    private static boolean inside(View view, Rect r) {
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            Rect parent = onScreen((View) p);
            if (!parent.contains(r.centerX(), r.centerY())) {
                return false;
            }
        }
        return true;
    }

    private static boolean scrolls(ViewGroup group) {
        return group instanceof RecyclerView || group instanceof AbsListView || group instanceof ScrollView
                || group instanceof NestedScrollView || group instanceof HorizontalScrollView || group instanceof ViewPager;
    }

    /** A tap by touch at the view's centre, given to the window as the screen gives it. */
    public static void tap(Activity activity, View view) {
        Rect r = onScreen(view);
        if (r.width() <= 0 || r.height() <= 0) {
            throw new AssertionError(name(view) + " is 0 px and can't be touched");
        }
        press(activity, r.exactCenterX(), r.exactCenterY(), 50);
    }

    /** A finger held at (x, y) on the window for the given time, then lifted. */
    public static void press(Activity activity, float x, float y, long millis) {
        View root = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + millis, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger from (x0, y) to (x1, y) over the window, in ten steps, then lifted. */
    public static void swipe(Activity activity, float x0, float x1, float y) {
        View root = activity.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x1, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    public static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    public static String name(View view) {
        if (view.getId() != View.NO_ID) {
            try {
                return view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                return "#" + Integer.toHexString(view.getId());
            }
        }
        return view.getClass().getSimpleName();
    }
}
