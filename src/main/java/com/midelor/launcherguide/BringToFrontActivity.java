package com.midelor.launcherguide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** Brings the app's task back to the front (e.g. over the home chooser) and closes at once. */
public class BringToFrontActivity extends Activity {

    public static void start(Context context) {
        Intent intent = new Intent(context, BringToFrontActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
