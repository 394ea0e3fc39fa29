package com.midelor.freestyle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The free-style widget's style picker, opened from the widget's guide text. Its screen is not in
 * the first commit: only the class that the widget starts.
 */
public class FreeStyleSelectStyleActivity extends AppCompatActivity {
}
