/*
 * Base for options that name a background creator and its options as strings; mutate returns a
 * fresh instance with both strings left null.
 */
package com.example.ramdomwallpapertest.Options;

import android.content.Context;

public class BackgroundBasedOptions extends Options {
    public String backgroundCreatorName;
    public String backgroundCreatorOptions;

    @Override
    public Options mutate(Context context) {
        return new BackgroundBasedOptions();
    }
}
