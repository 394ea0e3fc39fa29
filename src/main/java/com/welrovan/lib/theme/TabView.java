/*
 * A FrameLayout whose constructors only pass through to FrameLayout. Its lifecycle-style hooks,
 * setApply and update have empty bodies here, so calling them on a plain TabView does nothing.
 */
package com.welrovan.lib.theme;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TabView extends FrameLayout {
    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TabView(Context context) {
        super(context);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onDestroy() {

    }

    public void setApply(String pkg) {
    }

    public void update() {
    }
}
