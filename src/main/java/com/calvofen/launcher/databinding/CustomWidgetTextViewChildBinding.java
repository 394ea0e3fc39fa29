package com.calvofen.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvofen.launcher.widget.custom.OSBasicWidget;
import com.google.android.material.imageview.ShapeableImageView;

import unnamed.ExceptionThrower;

public final class CustomWidgetTextViewChildBinding {
    private final View rootView;

    public CustomWidgetTextViewChildBinding(View rootView) {
        this.rootView = rootView;
    }

    public static CustomWidgetTextViewChildBinding inflateImage(LayoutInflater inflater, OSBasicWidget root) {
        View view = inflater.inflate(2131558602, root, false);
        if (view != null) return new CustomWidgetTextViewChildBinding((ImageView) view);
        ExceptionThrower.fail("rootView");
        return null;
    }

    public static CustomWidgetTextViewChildBinding inflateShapeable(LayoutInflater inflater, OSBasicWidget root) {
        View view = inflater.inflate(2131558604, root, false);
        if (view != null) return new CustomWidgetTextViewChildBinding((ShapeableImageView) view);
        ExceptionThrower.fail("rootView");
        return null;
    }

    /**
     * Unlike its siblings, this factory wraps a TextView, so pair it with getRootTextView.
     */
    public static CustomWidgetTextViewChildBinding inflate(LayoutInflater inflater, OSBasicWidget root) {
        View view = inflater.inflate(2131558606, root, false);
        if (view != null) return new CustomWidgetTextViewChildBinding((TextView) view);
        ExceptionThrower.fail("rootView");
        return null;
    }

    public ImageView getRoot() {
        return (ImageView) rootView;
    }

    public TextView getRootTextView() {
        return (TextView) rootView;
    }

    public ShapeableImageView getRootShapeableImageView() {
        return (ShapeableImageView) rootView;
    }
}
