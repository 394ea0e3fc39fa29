// Stand-in for the ad library's app-recommendation screen (an ad for the maker's other apps): a
// plain activity that shows nothing and closes; no ad loads.
package com.da.config.activity;

import android.app.Activity;
import android.os.Bundle;

public class AppRecommendActivity extends Activity {
    public static int launchFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
