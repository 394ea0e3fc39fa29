package com.calvofen.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.calvofen.launcher.widget.custom.OSBasicWidget;

import unnamed.BindingInflaterKt;
import androidx.databinding.ViewDataBinding;

public abstract class CustomTextClockLayoutBinding extends ViewDataBinding {
    public static CustomTextClockLayoutBinding inflate(LayoutInflater inflater, OSBasicWidget root) {
        return (CustomTextClockLayoutBinding) BindingInflaterKt.inflate(inflater, 2131558599, root, false);
    }

    /**
     * Takes root first and hands the arguments on to ViewDataBinding in that class's own order.
     */
    public CustomTextClockLayoutBinding(View _root, int _localFieldCount, Object _bindingComponent) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
