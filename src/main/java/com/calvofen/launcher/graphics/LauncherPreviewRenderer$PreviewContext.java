package com.calvofen.launcher.graphics;

import android.content.Context;
import android.content.ContextWrapper;

/** The context a launcher preview page is built in; it wraps the page's themed context. */
public class LauncherPreviewRenderer$PreviewContext extends ContextWrapper {
    public LauncherPreviewRenderer$PreviewContext(Context base) {
        super(base);
    }
}
