/*
 * WebView for game pages that keeps content fixed in place. Every scrollTo request is replaced by
 * a scroll to the origin, and overscroll handling is cut off before the base class sees it.
 */
package com.calvofen.launcher.H5game.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class H5GameWebView extends WebView {

    public interface H5GameWebViewListener {
    }

    public H5GameWebView(Context context,  AttributeSet attrs) {
        super(context,attrs);
    }

    public H5GameWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
    }

    public void setH5GameWebViewListener(H5GameWebViewListener listener) {
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (getHeight() > 0) {
            getHeight();
        }
        if (getHeight() > 0) {
            getHeight();
        }
    }

    // 禁止页面滚动
    @Override
    public final void scrollTo(int x, int y) {
        // Arguments are ignored, so scrollTo(120, 300) still lands at (0, 0).
        super.scrollTo(0,0);
    }

    @Override
    public final boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY,
                            int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
                            boolean isTouchEvent) {
        // Returns false without calling super, so the base WebView overscroll handling never runs.
        return false;
    }
}
