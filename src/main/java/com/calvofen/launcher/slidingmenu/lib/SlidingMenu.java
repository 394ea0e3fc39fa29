/*
 * Stacks a plain frame holding the menu under a CustomViewAbove holding the content, so the
 * content draws on top. CustomViewAbove owns the open state and the scroll position and calls back
 * here: onContentScrolled on every scrollTo, and onOpenChanged only when the state flips. Those
 * callbacks set the menu's visibility and trailing offset and notify the listeners.
 * CustomViewAbove also reads the package-private fields directly for its drag rules. Touches over
 * the open menu come through this view's intercept and touch handlers and are handed back to
 * CustomViewAbove.
 */
package com.calvofen.launcher.slidingmenu.lib;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A menu that lies behind the content and is uncovered by sliding the content to the right.
 */
public class SlidingMenu extends FrameLayout {

    /** A drag may start within the margin at the edge. */
    public static final int TOUCHMODE_MARGIN = 0;
    /** A drag may start anywhere. */
    public static final int TOUCHMODE_FULLSCREEN = 1;
    /** No drag starts. */
    public static final int TOUCHMODE_NONE = 2;

    private final FrameLayout mViewBehind;
    private final CustomViewAbove mViewAbove;
    /** Width of the content that stays showing while the menu is open. */
    int mBehindOffset;
    /** How far the menu moves for each pixel the content moves. */
    float mBehindScrollScale = 0.33f;
    /**
     * Checked only when a drag would start; false blocks dragging, but showMenu, showContent and
     * toggle still animate.
     */
    boolean mSlidingEnabled = true;
    /**
     * Above applies while closed, behind while open; a value other than MARGIN or FULLSCREEN, such
     * as NONE, stops any drag from starting.
     */
    int mTouchModeAbove = TOUCHMODE_MARGIN;
    int mTouchModeBehind = TOUCHMODE_MARGIN;
    int mTouchModeMarginThreshold;
    private OnOpenListener mOpenListener;
    private OnClosedListener mClosedListener;
    private OnDistanceListener mDistanceListener;

    public SlidingMenu(Context context) {
        super(context);
        // A 48 dp edge margin in pixels, for example 144 px at density 3.0.
        mTouchModeMarginThreshold = (int) (48 * context.getResources().getDisplayMetrics().density);
        mViewBehind = new FrameLayout(context);
        mViewAbove = new CustomViewAbove(context, this);
        // Behind is added first so it sits under the content in drawing and touch order.
        addView(mViewBehind, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mViewAbove, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Stays hidden until onContentScrolled reports some of it uncovered.
        mViewBehind.setVisibility(View.INVISIBLE);
    }

    public void setContent(View view) {
        mViewAbove.removeAllViews();
        mViewAbove.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public View getContent() {
        return mViewAbove.getChildCount() > 0 ? mViewAbove.getChildAt(0) : null;
    }

    public void setMenu(View view) {
        mViewBehind.removeAllViews();
        mViewBehind.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public View getMenu() {
        return mViewBehind.getChildCount() > 0 ? mViewBehind.getChildAt(0) : null;
    }

    /**
     * The right padding lays the menu out in the width less the offset, the same width
     * getMenuWidth lets the content travel.
     */
    public void setBehindOffset(int offset) {
        mBehindOffset = offset;
        mViewBehind.setPadding(0, 0, offset, 0);
    }

    public void setBehindScrollScale(float scale) {
        mBehindScrollScale = scale;
    }

    public void setSlidingEnabled(boolean enabled) {
        mSlidingEnabled = enabled;
    }

    public boolean isSlidingEnabled() {
        return mSlidingEnabled;
    }

    public void setTouchModeAbove(int mode) {
        mTouchModeAbove = mode;
    }

    public void setTouchModeBehind(int mode) {
        mTouchModeBehind = mode;
    }

    public void setTouchmodeMarginThreshold(int threshold) {
        mTouchModeMarginThreshold = threshold;
    }

    public void setOnOpenListener(OnOpenListener listener) {
        mOpenListener = listener;
    }

    public void setOnClosedListener(OnClosedListener listener) {
        mClosedListener = listener;
    }

    public void setOnDistanceListener(OnDistanceListener listener) {
        mDistanceListener = listener;
    }

    public void showMenu() {
        mViewAbove.setOpen(true, true);
    }

    public void showContent() {
        mViewAbove.setOpen(false, true);
    }

    public void toggle() {
        mViewAbove.setOpen(!mViewAbove.isMenuOpen(), true);
    }

    public boolean isMenuShowing() {
        return mViewAbove.isMenuOpen();
    }

    /**
     * Called by CustomViewAbove.setOpen only when the state actually changes, so repeated opens
     * fire one onOpen.
     */
    void onOpenChanged(boolean open) {
        if (open) {
            if (mOpenListener != null) {
                mOpenListener.onOpen();
            }
        } else if (mClosedListener != null) {
            mClosedListener.onClosed();
        }
    }

    /**
     * The menu shows only while some of it is uncovered, and trails the content by the scroll
     * scale.
     */
    void onContentScrolled(int distance) {
        // Worked example with menu width 800 and scale 0.33: distance 0 hides the menu at -264;
        // 400 gives -132; fully open 800 gives 0, the menu in place.
        mViewBehind.setVisibility(distance > 0 ? View.VISIBLE : View.INVISIBLE);
        int menuWidth = mViewAbove.getMenuWidth();
        mViewBehind.setTranslationX((distance - menuWidth) * mBehindScrollScale);
        // Fires on every scroll step, drag moves and each animation frame alike.
        if (mDistanceListener != null) {
            mDistanceListener.onDistance(distance);
        }
    }

    /** Open, a drag that starts over the menu closes it (CustomViewAbove.interceptMenuTouch). */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // True only once a touch that began over the open menu becomes a drag, taking the rest of
        // it from the menu.
        return mViewAbove.interceptMenuTouch(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Receives the intercepted drag; true keeps the gesture here until it ends.
        return mViewAbove.onMenuTouch(ev);
    }

    public interface OnOpenListener {
        void onOpen();
    }

    public interface OnClosedListener {
        void onClosed();
    }

    public interface OnDistanceListener {
        void onDistance(int distance);
    }
}
