/*
 * Text cell for a hidden-app grid that implements Checkable with no state: isChecked always
 * returns false, while setChecked and toggle do nothing.
 */
package com.calvofen.launcher.hide;

import android.content.Context;
import android.widget.Checkable;
import android.widget.TextView;

public final class HideAppItemLayout extends TextView implements Checkable {

    public HideAppItemLayout(Context context) {
        super(context);
    }

    @Override
    public final boolean isChecked() {

        return false;
    }

    @Override
    public void setChecked(boolean bChecked) {
    }

    @Override
    public final void toggle() {
    }
}
