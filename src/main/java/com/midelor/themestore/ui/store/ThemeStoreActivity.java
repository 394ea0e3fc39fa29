/*
 * Android activity with an empty nested Companion class and no behaviour of its own.
 */
package com.midelor.themestore.ui.store;

import androidx.appcompat.app.AppCompatActivity;

public final class ThemeStoreActivity extends AppCompatActivity {

  public static final class Companion {
  }
}
