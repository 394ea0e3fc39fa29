package com.calvofen.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.calvofen.launcher.widget.custom.OSBasicWidget;

import unnamed.BindingBase;
import unnamed.BindingInflaterKt;

/**
 * Declares no view fields of its own.
 */
public abstract class CustomTextClockLayoutBinding extends BindingBase {
    public static CustomTextClockLayoutBinding inflate(LayoutInflater inflater, OSBasicWidget root) {
        // The cast fails if the layout yields a different binding type.
        return (CustomTextClockLayoutBinding) BindingInflaterKt.inflate(inflater, 2131558599, root, false);
    }

    public CustomTextClockLayoutBinding(View _root, int _localFieldCount, Object _bindingComponent) {
        super(_root, _localFieldCount, _bindingComponent);
    }
}
