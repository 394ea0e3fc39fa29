/*
 * Builds its screen in code: a header, a LockPatternView and an OK button whose presses step
 * through entry and confirmation. firstPattern holds the first entry between presses.
 */
package com.calvofen.launcher.locker;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calvofen.launcher.settings.Setting;

/**
 * Sets the unlock pattern (from the security settings): the pattern is
 * entered twice and, when both match, stored under "pref_common_change_unlock_pattern" in
 * Setting.patternToString's form.
 */
public class ChooseLockPattern extends AppCompatActivity {
    public static int patternMode;
    private String firstPattern;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView header = new TextView(this);
        header.setText("Draw an unlock pattern");
        LockPatternView patternView = new LockPatternView(this);
        Button next = new Button(this);
        next.setText(android.R.string.ok);
        next.setOnClickListener(v -> {
            String entered = Setting.patternToString(patternView.pattern);
            // The grid is cleared on every press, so each step starts with no dots.
            patternView.clearPattern();
            // An empty string from patternToString is ignored and leaves the step unchanged.
            if (entered.isEmpty()) {
                return;
            }
            if (firstPattern == null) {
                firstPattern = entered;
                header.setText("Draw the pattern again to confirm");
            } else if (firstPattern.equals(entered)) {
                // apply() updates the stored preferences at once and writes them to disk in the
                // background.
                PreferenceManager.getDefaultSharedPreferences(this).edit()
                        .putString("pref_common_change_unlock_pattern", entered).apply();
                setResult(RESULT_OK);
                finish();
            } else {
                // A mismatch also drops the first entry, so the user starts both steps again.
                firstPattern = null;
                header.setText("Patterns don't match. Draw an unlock pattern");
            }
        });
        root.addView(header);
        root.addView(patternView);
        root.addView(next);
        setContentView(root);
    }
}
