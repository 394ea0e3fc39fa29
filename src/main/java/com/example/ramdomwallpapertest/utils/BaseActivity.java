/*
 * Locks screens built on it to portrait and forces a white title icon.
 */
package com.example.ramdomwallpapertest.utils;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.midelor.ToolbarActivity;

public class BaseActivity extends ToolbarActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public final void setTitleIconColor(int color) {
        // The argument is ignored; final, so subclasses cannot change it.
        super.setTitleIconColor(0xFFFFFFFF);
    }
}
