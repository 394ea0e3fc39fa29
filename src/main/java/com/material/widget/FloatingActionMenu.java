/*
 * Shows or hides a container of extra buttons each time the menu is toggled, and swaps the main
 * button's image while it is open. The shared state is the opened flag plus the saved open image.
 * toggle saves that image before putting up the close drawable, and close puts the saved image
 * back. setCloseDrawable has to be called before opening, or no swap takes place.
 */
package com.material.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A floating button that opens and closes a container of further buttons. While open, the
 * button shows the close drawable.
 */
public class FloatingActionMenu extends FrameLayout {
    public boolean opened;
    private View buttonContainer;
    private Drawable closeDrawable;
    private Drawable openDrawable;

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setButtonContainer(View buttonContainer) {
        this.buttonContainer = buttonContainer;
        // The container takes the current opened state straight away, so one attached while the
        // menu is open shows at once. The argument is dereferenced, so it must not be null.
        buttonContainer.setVisibility(opened ? VISIBLE : GONE);
    }

    public void setCloseDrawable(Drawable closeDrawable) {
        this.closeDrawable = closeDrawable;
    }

    public void toggle() {
        // Toggling an open menu only closes it.
        if (opened) {
            close();
            return;
        }
        opened = true;
        if (buttonContainer != null) buttonContainer.setVisibility(VISIBLE);
        ImageView button = mainButton();
        if (button != null && closeDrawable != null) {
            // The old image is kept only when a close drawable exists, so close leaves the image
            // alone if no swap was made.
            openDrawable = button.getDrawable();
            button.setImageDrawable(closeDrawable);
        }
    }

    public void close() {
        opened = false;
        if (buttonContainer != null) buttonContainer.setVisibility(GONE);
        ImageView button = mainButton();
        if (button != null && openDrawable != null) {
            button.setImageDrawable(openDrawable);
            // Clearing the saved image means a second close does not reset the button's image
            // again.
            openDrawable = null;
        }
    }

    /** The first image child that is not inside the button container. */
    private ImageView mainButton() {
        // Only direct children are searched, in child order.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ImageView) return (ImageView) child;
        }
        return null;
    }
}
