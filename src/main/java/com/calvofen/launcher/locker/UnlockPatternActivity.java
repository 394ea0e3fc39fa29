/*
 * Builds its screen in code: a header, a LockPatternView and an OK button. Each press turns the
 * drawn cells into a string with Setting.patternToString, clears the grid and compares the string
 * with the pattern SettingData returns.
 */
package com.calvofen.launcher.locker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calvofen.launcher.settings.Setting;
import com.calvofen.launcher.settings.SettingData;

/**
 * Asks for the stored unlock pattern: a matching pattern returns
 * RESULT_OK to the caller's request code, a wrong one clears the grid.
 */
public class UnlockPatternActivity extends AppCompatActivity {

    /** packageName: the app being unlocked; the callers pass none. */
    public static void startUnlockActivity(Context context, int requestCode, String packageName) {
        Intent intent = new Intent(context, UnlockPatternActivity.class);
        intent.putExtra("extra_requestcode_tag", requestCode);
        // Only an Activity can receive the result, under requestCode in its onActivityResult; any
        // other context starts this in a new task and gets no result back.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView header = new TextView(this);
        header.setText("Draw your unlock pattern");
        LockPatternView patternView = new LockPatternView(this);
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            String entered = Setting.patternToString(patternView.pattern);
            patternView.clearPattern();
            // TextUtils.equals is null-safe: two nulls count as equal, but a null and a string do
            // not.
            if (TextUtils.equals(entered, SettingData.getCommonChangeUnlockPattern(this))) {
                setResult(RESULT_OK);
                finish();
            } else {
                // There is no limit on attempts; leaving without a match ends with the default
                // RESULT_CANCELED.
                header.setText("Wrong pattern, try again");
            }
        });
        root.addView(header);
        root.addView(patternView);
        root.addView(ok);
        setContentView(root);
    }
}
