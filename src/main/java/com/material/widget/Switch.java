package com.material.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The material switch of the notification access guides (the library that holds it is not on
 * Maven Central); its callers only find it in their layouts.
 */
public class Switch extends SwitchCompat {
    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
