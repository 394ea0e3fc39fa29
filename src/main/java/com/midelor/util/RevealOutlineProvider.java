package com.midelor.util;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * TargetApi only silences lint. ViewOutlineProvider does not exist below Lollipop, so callers must
 * check the version.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class RevealOutlineProvider extends ViewOutlineProvider {

    @Override
    public final void getOutline(View view, Outline outline) {
        outline.setRoundRect(null, 0);
    }
}
