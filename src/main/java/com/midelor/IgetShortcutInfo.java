/*
 * Callback that delivers an icon bitmap, title, custom-icon flag and component string together.
 */
package com.midelor;

import android.graphics.Bitmap;

public interface IgetShortcutInfo {
    void getIconAndTitle(Bitmap iconBitmap, String title, boolean isIconCustom, String Component);
}
