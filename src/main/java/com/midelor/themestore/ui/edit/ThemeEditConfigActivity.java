package com.midelor.themestore.ui.edit;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 主题编辑页
 */
public final class ThemeEditConfigActivity extends AppCompatActivity {
}
