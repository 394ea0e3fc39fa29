// Stand-in for the AOSP wallpaper and theme picker (the ThemePicker module's
// CustomizationPickerActivity), which is not in this repository's compiled part and not served by
// Maven Central: a plain activity that shows nothing and closes.
package com.android.wallpaper.picker;

import android.app.Activity;
import android.os.Bundle;

public class CustomizationPickerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
