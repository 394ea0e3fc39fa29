package com.calvofen.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextClock;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvofen.launcher.view.MarqueeTextView;
import com.calvofen.launcher.widget.custom.OSBasicWidget;

import unnamed.ExceptionThrower;
import androidx.viewbinding.ViewBindings;

public final class CustomWidgetTextClockChildBinding {
    private final View rootView;

    public CustomWidgetTextClockChildBinding(View rootView) {
        this.rootView = rootView;
    }

    public static CustomWidgetTextClockChildBinding inflateCombined(LayoutInflater inflater, OSBasicWidget root) {
        View clockContainer = inflater.inflate(2131558557, root, false);
        // i tracks the first required child that is missing.
        int i = 2131363829;
        // The checks run in a fixed order. If 2131363829 and 2131363830 exist but 2131363831 does
        // not, i stays 2131363831 and that resource name goes into the message.
        if (ViewBindings.findChildViewById(clockContainer, 2131363829) != null) {
            i = 2131363830;
            if (ViewBindings.findChildViewById(clockContainer, 2131363830) != null) {
                i = 2131363831;
                if (ViewBindings.findChildViewById(clockContainer, 2131363831) != null) {
                    i = 2131363832;
                    if (ViewBindings.findChildViewById(clockContainer, 2131363832) != null) {
                        return new CustomWidgetTextClockChildBinding((ConstraintLayout) clockContainer);
                    }
                }
            }
        }
        // Reached only when a required child is missing; if fail returns, the caller gets null.
        ExceptionThrower.fail("Missing required view with ID: ".concat(clockContainer.getResources().getResourceName(i)));
        return null;
    }

    public static CustomWidgetTextClockChildBinding inflate(LayoutInflater inflater, OSBasicWidget root) {
        View view = inflater.inflate(2131558605, root, false);
        // A null view is passed to ExceptionThrower.fail, while a view of another type makes the
        // cast throw.
        if (view != null) return new CustomWidgetTextClockChildBinding((TextClock) view);
        ExceptionThrower.fail("rootView");
        return null;
    }

    public static CustomWidgetTextClockChildBinding inflateMarquee(LayoutInflater inflater, OSBasicWidget root) {
        View view = inflater.inflate(2131558603, root, false);
        if (view != null) return new CustomWidgetTextClockChildBinding((MarqueeTextView) view);
        ExceptionThrower.fail("rootView");
        return null;
    }

    public TextClock getRoot() {
        return (TextClock) rootView;
    }

    public ConstraintLayout getRootConstraintLayout() {
        return (ConstraintLayout) rootView;
    }

    public MarqueeTextView getRootMarqueeTextView() {
        return (MarqueeTextView) rootView;
    }
}
