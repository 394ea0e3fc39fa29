package com.calvofen.launcher;

import android.graphics.Bitmap;

/** An activity that hosts launcher views: gives their device profile, workspace and icon drawables. */
public interface ActivityContext {
    FastBitmapDrawable createIconDrawable(Bitmap icon);

    DeviceProfile getDeviceProfile();

    Workspace getWorkspace();
}
