/*
 * Drives a settings screen that shows four real launcher icons in a one-row grid. The user can
 * tune icon scale, label size, label color, label shadow, two-line labels and wallpaper-based auto
 * color, for the app drawer or the desktop as the launching intent selects. onCreate loads the
 * stored values into working fields and copies them into saved* snapshot fields. The seek bar,
 * switch and color-picker callbacks then change only the working fields and the preview views.
 * Nothing is stored while editing: the prime view's click writes the working fields, while back
 * handling and onDestroy write the snapshot back unless applied is set.
 */
package com.midelor.settings;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.Preference;

import com.extra.preferencelib.preferences.colorpicker.ColorPickerPreference;
import com.welrovan.lib.theme.KKStoreTabHostActivity;
import com.midelor.AppInfo;
import com.calvofen.launcher.BubbleTextView;
import com.calvofen.launcher.CellLayout;
import com.midelor.IconCache;
import com.midelor.R;
import com.midelor.compat.LauncherActivityInfoCompat;
import com.midelor.compat.LauncherAppsCompat;
import com.midelor.compat.UserHandleCompat;
import com.midelor.compat.UserManagerCompat;
import com.midelor.compat.UserManagerCompatV17;
import com.midelor.prefs.PrefHelper;
import com.midelor.util.Utilities;
import com.midelor.util.wallpaper.WallpaperColorSettings;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import unnamed.InsetPaddingListener;
import unnamed.RoundedColorDrawable;
import unnamed.ThemeActivityHelper;
import androidx.core.view.ViewCompat;

/**
 * One activity serves as the listener for both seek bars, the shadow and two-line switches, both
 * color rows and the color picker's change callback.
 */
public class IconAndLabelSet extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener, View.OnClickListener, Preference.OnPreferenceChangeListener {

    /**
     * Passed as the second argument of addViewToCellLayout for every preview icon.
     */
    public static final int NONE = 0;

    public Context context;
    public Toolbar toolbar;

    public SeekBar iconScaleSeekBar;
    public SeekBar textSizeSeekBar;
    public CompoundButton shadowSwitch;
    public CompoundButton twoLinesSwitch;
    public CompoundButton autoColorSwitch;
    public RelativeLayout darkOptionLayout;
    public RelativeLayout lightOptionLayout;
    public RelativeLayout autoColorLayout;
    public ImageView lightColorPreview;
    public ImageView darkColorPreview;

    public View insetsView;
    public View primeView;
    public ImageView primeBadge;

    /**
     * Last snapped progress of each bar; onProgressChanged compares the incoming progress against
     * it so its own setProgress calls are ignored.
     */
    public int iconScaleProgress;
    public int textSizeProgress;

    /**
     * Working values that the controls edit; scales are fractions from 0.8 to 1.1, matching the
     * five seek bar notches.
     */
    public int darkTextColor;
    public int lightTextColor;
    public float iconScale;
    public float textSize;
    public boolean textShadow;
    public boolean textTwoLines;
    public boolean autoColor;

    /**
     * Snapshot of the stored values on entry, which saveSettings writes back when the screen is
     * left without applying.
     */
    public int savedDarkTextColor;
    public int savedLightTextColor;
    public float savedIconScale;
    public float savedTextSize;
    public boolean savedTextShadow;
    public boolean savedTextTwoLines;
    /**
     * Assigned only when both auto-color views are found in the layout; otherwise it keeps its
     * default false.
     */
    public boolean savedAutoColor;

    /**
     * Resource defaults for the dark and light label colors; both modes fall back to these same
     * drawer defaults.
     */
    public int defaultDarkColor;
    public int defaultLightColor;

    public CellLayout cellLayout;
    public BubbleTextView previewIcon1;
    public BubbleTextView previewIcon2;
    public BubbleTextView previewIcon3;
    public BubbleTextView previewIcon4;

    /**
     * True when the intent asks for the drawer; selects the ui_drawer_* or the ui_desktop_* key
     * family throughout.
     */
    public boolean isDrawerMode = true;
    /**
     * Set once the prime view has stored the working values, which stops the back callback and
     * onDestroy from restoring the snapshot.
     */
    public boolean applied = false;

    /**
     * Holds up to four AppInfo entries, in the order the previews show them.
     */
    public ArrayList appInfos;
    public IconCache iconCache;
    public UserManagerCompatV17 userManager;
    public LauncherAppsCompat launcherApps;

    /**
     * 将拖动条进度换算为百分比缩放值
     */
    public static int progressToScale(SeekBar seekBar) {
        // Notches sit at 0, step, 2*step, 3*step and max, and each band reaches half a step to
        // either side. With max 100, step is 25, so progress 0-12 gives 80, 13-37 gives 90, 38-62
        // gives 100, 63-87 gives 105 and 88-100 gives 110.
        int step = seekBar.getMax() / 4;
        int progress = seekBar.getProgress();

        if (progress >= 0 && progress <= step / 2) {
            return 80;
        } else if (progress > step / 2 && progress <= step + step / 2) {
            return 90;
        } else if (progress > step + step / 2 && progress <= step * 2 + step / 2) {
            return 100;
        } else if (progress > step * 2 + step / 2 && progress <= step * 3 + step / 2) {
            return 105;
        } else if (progress > step * 3 + step / 2 && progress <= seekBar.getMax()) {
            return 110;
        } else {
            // Reached only for a progress below 0 or above max, where the raw progress is returned
            // unchanged.
            return progress;
        }
    }

    /**
     * 将缩放值换算为拖动条进度
     */
    public static int scaleToProgress(final SeekBar seekBar, float scale) {
        // Inverse of progressToScale for the five notch values. Floats are compared with ==, so
        // the stored value must be exactly 0.8f, 0.9f, 1.0f, 1.05f or 1.1f. With max 100, 1.05f
        // gives 75.
        int step = seekBar.getMax() / 4;

        if (scale == 0.8f) {
            return 0;
        } else if (scale == 0.9f) {
            return step;
        } else if (scale == 1.0f) {
            return step * 2;
        } else if (scale == 1.05f) {
            return step * 3;
        } else if (scale == 1.1f) {
            return seekBar.getMax();
        } else {
            // Any other scale, including 0 or a value between notches, lands on progress 0, which
            // progressToScale reads back as 80.
            return 0;
        }
    }

    /**
     * 将拖动条进度对齐到最近的刻度
     */
    public static int snapProgress(SeekBar seekBar) {
        // Uses the same bands as progressToScale but returns the notch position, so with max 100 a
        // progress of 40 snaps to 50. Because step is max/4 with integer division, the last notch
        // is max itself: max 10 gives notches 0, 2, 4, 6 and 10.
        int step = seekBar.getMax() / 4;
        int progress = seekBar.getProgress();

        if (progress >= 0 && progress <= step / 2) {
            return 0;
        } else if (progress > step / 2 && progress <= step + step / 2) {
            return step;
        } else if (progress > step + step / 2 && progress <= step * 2 + step / 2) {
            return step * 2;
        } else if (progress > step * 2 + step / 2 && progress <= step * 3 + step / 2) {
            return step * 3;
        } else if (progress > step * 3 + step / 2 && progress <= seekBar.getMax()) {
            return seekBar.getMax();
        } else {
            return progress;
        }
    }

    /**
     * 是否为付费用户
     */
    public static boolean isPrimeUser(Context context) {
        // First calls a static isPrimeUser(Context), found by reflection on the class named after
        // the app's package plus .util.AppUtil. Its answer counts only when it is a Boolean.
        try {
            Method method = Class.forName(context.getPackageName() + ".util.AppUtil")
                    .getMethod("isPrimeUser", Context.class);
            Object obj = method.invoke(null, context);

            if (obj instanceof Boolean) {
                return (boolean) obj;
            }
        } catch (Throwable ignore) {
        }
        // A reflection failure or a non-Boolean result falls through to the static isPrimeUser
        // flag of KKStoreTabHostActivity. A Throwable while reading that flag, such as a class
        // that cannot load, yields false.
        try {
            return KKStoreTabHostActivity.isPrimeUser;
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeActivityHelper.apply(this);
        setContentView(R.layout.activity_icon_and_label_set);
        Utilities.setInsetPadding(getWindow().getDecorView(), false);
        // 初始化 Toolbar
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // Navigation clicks go through onBackPressed, which reaches the dispatcher callback
            // registered at the end of onCreate and so restores unapplied settings before
            // finishing.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        // 设置透明状态栏
        if (toolbar != null) {
            Window w = getWindow();
            // Window.setStatusBarColor takes effect only when FLAG_TRANSLUCENT_STATUS is cleared
            // and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set; color 0 is fully transparent.
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(0);
            if (toolbar.getNavigationIcon() != null) {
                // SRC_IN keeps the icon's shape but replaces its colors with opaque white,
                // matching the white title on the transparent toolbar.
                toolbar.getNavigationIcon().setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_IN);
            }
            toolbar.setTitleTextColor(0xFFFFFFFF);
            toolbar.setBackgroundColor(Color.TRANSPARENT);
        }
        // 读取 Intent 参数
        Intent intent = getIntent();
        // TextUtils.equals accepts null, so a missing extra or any value other than "drawer"
        // selects desktop mode.
        isDrawerMode = TextUtils.equals(intent.getStringExtra("AppearanceType"), "drawer");
        // 获取 Context
        context = getApplicationContext();

        appInfos = new ArrayList();
        userManager = UserManagerCompat.getInstance(context);
        launcherApps = LauncherAppsCompat.getInstance(context);
        iconCache = IconCache.getInstance(context);

        // Reloads the wallpaper color sets only when none are loaded yet and the icon cache's
        // theme package equals the package string named here.
        if (iconCache.wallpaperColorSets == null && "com.welrovan.theme.wallpaper_adapter".equals(iconCache.themePackage)) {
            iconCache.reloadWallpaperColors();
        }

        List<UserHandleCompat> profiles = userManager.getUserProfiles();

        // Walks user profiles in order and each profile's launchable activities. The inner break
        // stops at four entries, and the outer check then ends the profile loop too.
        for (UserHandleCompat user : profiles) {
            List<LauncherActivityInfoCompat> apps = launcherApps.getActivityList(null, user);

            for (LauncherActivityInfoCompat app : apps) {
                AppInfo appInfo = new AppInfo(getApplicationContext(), app, user, iconCache);
                appInfos.add(appInfo);

                if (appInfos.size() >= 4) {
                    break;
                }
            }
            if (appInfos.size() >= 4) {
                break;
            }
        }

        cellLayout = findViewById(R.id.cell_layout);
        // A 4 by 1 grid gives one column per preview, and the width is switched to WRAP_CONTENT.
        cellLayout.setGridSize(4, 1);
        ViewGroup.LayoutParams lp = cellLayout.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        cellLayout.setLayoutParams(lp);

        // Each preview is inflated from the same item layout and bound to its AppInfo in drawer or
        // desktop style. The previews read indices 0 to 3, so this relies on at least four
        // activities having been found. They sit at cells x = 0 to 3, y = 0, each spanning 1 by 1,
        // with ids 2001 to 2004.
        previewIcon1 = (BubbleTextView) LayoutInflater.from(context).inflate(R.layout.theme_text_item, null);
        previewIcon1.applyFromAppInfo(context, (AppInfo) appInfos.get(0), isDrawerMode);
        CellLayout.LayoutParams lp1 = new CellLayout.LayoutParams(0, 0, 1, 1);
        cellLayout.addViewToCellLayout(previewIcon1, NONE, 2001, lp1, true);

        previewIcon2 = (BubbleTextView) LayoutInflater.from(context).inflate(R.layout.theme_text_item, null);
        previewIcon2.applyFromAppInfo(context, (AppInfo) appInfos.get(1), isDrawerMode);
        CellLayout.LayoutParams lp2 = new CellLayout.LayoutParams(1, 0, 1, 1);
        cellLayout.addViewToCellLayout(previewIcon2, NONE, 2002, lp2, true);

        previewIcon3 = (BubbleTextView) LayoutInflater.from(context).inflate(R.layout.theme_text_item, null);
        previewIcon3.applyFromAppInfo(context, (AppInfo) appInfos.get(2), isDrawerMode);
        CellLayout.LayoutParams lp3 = new CellLayout.LayoutParams(2, 0, 1, 1);
        cellLayout.addViewToCellLayout(previewIcon3, NONE, 2003, lp3, true);

        previewIcon4 = (BubbleTextView) LayoutInflater.from(context).inflate(R.layout.theme_text_item, null);
        previewIcon4.applyFromAppInfo(context, (AppInfo) appInfos.get(3), isDrawerMode);
        CellLayout.LayoutParams lp4 = new CellLayout.LayoutParams(3, 0, 1, 1);
        cellLayout.addViewToCellLayout(previewIcon4, NONE, 2004, lp4, true);

        // 初始化成员变量
        Resources res = context.getResources();
        if (isDrawerMode) {
            SettingsProvider.getBoolean(context, "ui_drawer_dark", res.getBoolean(R.bool.drawer_dark_def));
        }
        defaultDarkColor = res.getColor(R.color.drawer_text_color_dark_def);
        defaultLightColor = res.getColor(R.color.drawer_text_color_light_def);

        if (isDrawerMode) {
            // Each mode reads its own key family. iconScale and textSize must equal a notch value
            // exactly to show at the matching seek bar position.
            iconScale = SettingsProvider.getFloat(context, "ui_drawer_icon_scale");
            textSize = SettingsProvider.getFloat(context, "ui_drawer_text_size");
            darkTextColor = SettingsProvider.getInt(context, defaultDarkColor, "ui_drawer_text_color_dark");
            lightTextColor = SettingsProvider.getInt(context, defaultLightColor, "ui_drawer_text_color_light");
            textShadow = SettingsProvider.getBoolean(context, "ui_drawer_text_shadow", false);
            textTwoLines = SettingsProvider.getBoolean(context, "ui_drawer_text_two_lines", false);
        } else {
            iconScale = SettingsProvider.getFloat(context, "ui_desktop_icon_scale");
            textSize = SettingsProvider.getFloat(context, "ui_desktop_text_size");
            darkTextColor = SettingsProvider.getInt(context, defaultDarkColor, "ui_desktop_text_color_dark");
            lightTextColor = SettingsProvider.getInt(context, defaultLightColor, "ui_desktop_text_color_light");
            textShadow = SettingsProvider.getBoolean(context, "ui_desktop_text_shadow", false);
            textTwoLines = SettingsProvider.getBoolean(context, "ui_desktop_text_two_lines", false);
        }

        // Taken before any control can change the working fields, so it holds exactly what was
        // stored on entry.
        savedDarkTextColor = darkTextColor;
        savedLightTextColor = lightTextColor;
        savedIconScale = iconScale;
        savedTextSize = textSize;
        savedTextShadow = textShadow;
        savedTextTwoLines = textTwoLines;

        iconScaleSeekBar = findViewById(R.id.icon_scale_seek_bar);
        textSizeSeekBar = findViewById(R.id.text_size_seek_bar);
        // setProgress runs before the listeners are attached, so these initial positions do not
        // reach onProgressChanged.
        iconScaleProgress = scaleToProgress(iconScaleSeekBar, iconScale);
        textSizeProgress = scaleToProgress(textSizeSeekBar, textSize);
        iconScaleSeekBar.setProgress(iconScaleProgress);
        textSizeSeekBar.setProgress(textSizeProgress);
        iconScaleSeekBar.setOnSeekBarChangeListener(this);
        textSizeSeekBar.setOnSeekBarChangeListener(this);

        // 深色文字颜色
        darkOptionLayout = findViewById(R.id.text_color_dark_layout);
        darkColorPreview = findViewById(R.id.text_color_dark_preview);
        TextView darkColorSetting = findViewById(R.id.text_color_dark_settings);

        darkOptionLayout.setOnClickListener(this);
        darkColorPreview.setBackgroundColor(darkTextColor);

        lightOptionLayout = findViewById(R.id.text_color_light_layout);
        lightColorPreview = findViewById(R.id.text_color_light_preview);

        lightOptionLayout.setOnClickListener(this);
        lightColorPreview.setBackgroundColor(lightTextColor);

        // Desktop mode always shows the dark color row; drawer mode shows the dark or light row as
        // the stored ui_drawer_dark value says.
        if (isDarkEnabled()) {
            darkOptionLayout.setVisibility(View.VISIBLE);
            lightOptionLayout.setVisibility(View.GONE);
        } else {
            darkOptionLayout.setVisibility(View.GONE);
            lightOptionLayout.setVisibility(View.VISIBLE);
        }

        shadowSwitch = findViewById(R.id.text_shadow_switch);
        // The listener is attached before setChecked, and setChecked notifies only on a real state
        // change. So a stored value that flips the switch is pushed through onCheckedChanged to
        // the previews.
        shadowSwitch.setOnCheckedChangeListener(this);
        shadowSwitch.setChecked(textShadow);

        twoLinesSwitch = findViewById(R.id.text_two_lines_switch);
        twoLinesSwitch.setOnCheckedChangeListener(this);
        twoLinesSwitch.setChecked(textTwoLines);

        // 自适应颜色
        autoColorLayout = findViewById(R.id.text_auto_color_layout);
        autoColorSwitch = findViewById(R.id.text_auto_color_switch);
        // Both auto-color views may be absent from the layout, in which case this whole block is
        // skipped.
        if (autoColorLayout != null && autoColorSwitch != null) {
            if (isDrawerMode) {
                // In drawer mode the auto-color option is enabled only while
                // WallpaperColorSettings reports the drawer as transparent. The stored value is
                // read through PrefHelper with a resource default.
                boolean supportWallpaperColor = WallpaperColorSettings.isDrawerTransparent(context);
                autoColorLayout.setEnabled(supportWallpaperColor);
                autoColorSwitch.setEnabled(supportWallpaperColor);
                autoColor = PrefHelper.getInstance(context).getBoolean("trebuchet_preferences",
                        "ui_drawer_text_color_auto", context.getResources().getBoolean(2131034166));
            } else {
                autoColor = WallpaperColorSettings.isDesktopTextColorAuto(context);
            }
            savedAutoColor = autoColor;
            autoColorSwitch.setChecked(autoColor);
            // This switch gets its own listener instead of the activity's. It only updates
            // autoColor and disables both manual color rows while auto color is on.
            autoColorSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    autoColor = isChecked;
                    boolean enabled = !autoColor;
                    if (darkOptionLayout != null) {
                        darkOptionLayout.setEnabled(enabled);
                    }
                    if (lightOptionLayout != null) {
                        lightOptionLayout.setEnabled(enabled);
                    }
                }
            });
            // The listener was attached after setChecked, so the starting enabled state of the
            // color rows is applied here by hand.
            if (darkOptionLayout != null) {
                darkOptionLayout.setEnabled(!autoColor);
            }
            if (lightOptionLayout != null) {
                lightOptionLayout.setEnabled(!autoColor);
            }
        }

        // Label size is the notch percent of a 12 sp base, read back from the bar: the 90 notch
        // gives 10.8 sp, and a stored value off the notches shows as 80 percent, or 9.6 sp.
        float scale = (float) (progressToScale(textSizeSeekBar) / 100.0) * 12;
        // The starting label color is read from storage: drawer mode uses the dark or light key as
        // isDarkEnabled says, desktop mode always uses the dark desktop key.
        int textColor = isDrawerMode
                ? isDarkEnabled()
                ? SettingsProvider.getInt(context, defaultDarkColor, "ui_drawer_text_color_dark")
                : SettingsProvider.getInt(context, defaultLightColor, "ui_drawer_text_color_light")
                : SettingsProvider.getInt(context, defaultDarkColor, "ui_desktop_text_color_dark");

        previewIcon1.setTextSize(TypedValue.COMPLEX_UNIT_SP, scale);
        previewIcon2.setTextSize(TypedValue.COMPLEX_UNIT_SP, scale);
        previewIcon3.setTextSize(TypedValue.COMPLEX_UNIT_SP, scale);
        previewIcon4.setTextSize(TypedValue.COMPLEX_UNIT_SP, scale);
        previewIcon1.setTextColor(textColor);
        previewIcon2.setTextColor(textColor);
        previewIcon3.setTextColor(textColor);
        previewIcon4.setTextColor(textColor);

        // Draws the four icons at the stored iconScale.
        updateIcons();

        // 初始化 Prime 相关视图
        insetsView = findViewById(R.id.insets_view);
        primeView = findViewById(R.id.view_prime);
        primeBadge = findViewById(R.id.prime_badge);

        if (insetsView != null) {
            // The listener receives the view's bottom padding as laid out, before any window
            // insets are applied.
            ViewCompat.setOnApplyWindowInsetsListener(insetsView, new InsetPaddingListener(insetsView.getPaddingBottom()));
        }

        if (primeView != null) {
            primeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Prime users apply at once. The working values go to the current mode's keys,
                    // applied keeps the snapshot from being restored, and the screen closes.
                    if (isPrimeUser(IconAndLabelSet.this)) {
                        applied = true;

                        if (isDrawerMode) {
                            SettingsProvider.setFloat(context, "ui_drawer_icon_scale", iconScale);
                            SettingsProvider.setFloat(context, "ui_drawer_text_size", textSize);
                            SettingsProvider.setInt(context, darkTextColor, "ui_drawer_text_color_dark");
                            SettingsProvider.setInt(context, lightTextColor, "ui_drawer_text_color_light");
                            SettingsProvider.setBoolean(context, "ui_drawer_text_shadow", textShadow);
                            SettingsProvider.setBoolean(context, "ui_drawer_text_two_lines", textTwoLines);
                            SettingsProvider.setBoolean(context, "ui_drawer_text_color_auto", autoColor);
                        } else {
                            SettingsProvider.setFloat(context, "ui_desktop_icon_scale", iconScale);
                            SettingsProvider.setFloat(context, "ui_desktop_text_size", textSize);
                            SettingsProvider.setInt(context, darkTextColor, "ui_desktop_text_color_dark");
                            SettingsProvider.setInt(context, lightTextColor, "ui_desktop_text_color_light");
                            SettingsProvider.setBoolean(context, "ui_desktop_text_shadow", textShadow);
                            SettingsProvider.setBoolean(context, "ui_desktop_text_two_lines", textTwoLines);
                            SettingsProvider.setBoolean(context, "ui_desktop_text_color_auto", autoColor);
                        }

                        Toast.makeText(IconAndLabelSet.this, R.string.applied, Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        // Otherwise three ways to open the prime screen are tried in turn, each
                        // within the app's own package. They are an action intent, a second action
                        // name, then a static start(Context) found by reflection. A failure, such
                        // as ActivityNotFoundException from startActivity, falls to the next way,
                        // and the last failure is only logged.
                        try {
                            Intent i = new Intent("com.welrovan.lib.theme.ACTION_SHOW_PRIME");
                            i.setPackage(getPackageName());
                            startActivity(i);
                        } catch (Throwable ex) {
                            try {
                                Intent i = new Intent("PrimeActivity");
                                i.setPackage(getPackageName());
                                startActivity(i);
                            } catch (Throwable ex2) {
                                try {
                                    String cn = getPackageName() + ".prime.PrimeActivityShow";
                                    Class clazz = Class.forName(cn);
                                    Method m = clazz.getMethod("start", Context.class);
                                    m.invoke(null, IconAndLabelSet.this);
                                } catch (Throwable ex3) {
                                    ex3.printStackTrace();
                                }
                            }
                        }
                    }
                }
            });
        }

        // The badge shows only for users who are not prime; onResume repeats this check.
        boolean primeUser = isPrimeUser(this);
        if (primeBadge != null) {
            primeBadge.setVisibility(primeUser ? View.GONE : View.VISIBLE);
        }

        // Back, whether from the system, the toolbar or the home menu item, restores the snapshot
        // unless the prime view already applied the working values, then finishes.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (!applied) {
                    saveSettings();
                }
                finish();
            }
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Also restores the snapshot when the activity is destroyed by any other route. After a
        // back press it writes the same snapshot a second time.
        if (!applied) {
            saveSettings();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Routes the home button through onBackPressed, giving it the same restore-then-finish
        // handling as the back callback.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Re-checked on every resume, so a prime state or drawer dark setting changed while
        // another screen was in front shows on return.
        boolean primeUser = isPrimeUser(this);
        if (primeBadge != null) {
            primeBadge.setVisibility(primeUser ? View.GONE : View.VISIBLE);
        }

        if (isDarkEnabled()) {
            darkOptionLayout.setVisibility(View.VISIBLE);
            lightOptionLayout.setVisibility(View.GONE);
        } else {
            darkOptionLayout.setVisibility(View.GONE);
            lightOptionLayout.setVisibility(View.VISIBLE);
        }
        if (toolbar != null) {
            toolbar.setTitle(R.string.text_label_set);
        }
        // If the drawer is no longer transparent, a checked auto-color switch is turned off and a
        // tip is shown. setChecked(false) runs the switch's own listener, which re-enables the
        // manual color rows.
        if (isDrawerMode && autoColorSwitch != null && autoColorLayout != null) {
            boolean supportWallpaperColor = WallpaperColorSettings.isDrawerTransparent(context);
            if (!supportWallpaperColor && autoColorSwitch.isChecked()) {
                autoColor = false;
                autoColorSwitch.setChecked(false);
                Toast.makeText(context, R.string.theme_unsupport_wallpaper_tips, Toast.LENGTH_SHORT).show();
            }
            autoColorLayout.setEnabled(supportWallpaperColor);
            autoColorSwitch.setEnabled(supportWallpaperColor);
        }
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Serves only the shadow and two-line switches; the auto-color switch has its own
        // listener.
        if (buttonView.getId() == R.id.text_shadow_switch) {
            if (previewIcon1 != null
                    && previewIcon2 != null
                    && previewIcon3 != null
                    && previewIcon4 != null) {
                previewIcon1.setShadowsEnabled(isChecked);
                previewIcon2.setShadowsEnabled(isChecked);
                previewIcon3.setShadowsEnabled(isChecked);
                previewIcon4.setShadowsEnabled(isChecked);
            }
            textShadow = isChecked;
        } else if (buttonView.getId() == R.id.text_two_lines_switch) {
            // maxLines is set after setSingleLine, so the explicit limit of 2 or 1 is the one that
            // remains.
            previewIcon1.setSingleLine(!isChecked);
            previewIcon2.setSingleLine(!isChecked);
            previewIcon3.setSingleLine(!isChecked);
            previewIcon4.setSingleLine(!isChecked);
            if (isChecked) {
                previewIcon1.setMaxLines(2);
                previewIcon2.setMaxLines(2);
                previewIcon3.setMaxLines(2);
                previewIcon4.setMaxLines(2);
            } else {
                previewIcon1.setMaxLines(1);
                previewIcon2.setMaxLines(1);
                previewIcon3.setMaxLines(1);
                previewIcon4.setMaxLines(1);
            }
            textTwoLines = isChecked;
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.getId() == R.id.icon_scale_seek_bar) {
            // The setProgress below calls onProgressChanged again with the snapped value;
            // iconScaleProgress already holds that value, so the nested call does nothing. With
            // max 100, dragging to 30 snaps to 25, sets iconScale to 0.9 and redraws the icons.
            if (iconScaleProgress != progress) {
                iconScaleProgress = snapProgress(seekBar);
                iconScale = (float) (progressToScale(seekBar) / 100.0);
                seekBar.setProgress(iconScaleProgress);
                updateIcons();
            }
        } else if (seekBar.getId() == R.id.text_size_seek_bar) {
            // Uses the same snapping and re-entry guard as the icon bar. The preview labels get
            // the notch percent of 12 sp, so the 110 notch gives 13.2 sp.
            if (textSizeProgress != progress) {
                textSizeProgress = snapProgress(seekBar);
                textSize = (float) (progressToScale(seekBar) / 100.0);
                seekBar.setProgress(textSizeProgress);

                float scale = (float) (progressToScale(seekBar) / 100.0 * 12.0);

                previewIcon1.setTextSize(TypedValue.COMPLEX_UNIT_SP, scale);
                previewIcon2.setTextSize(TypedValue.COMPLEX_UNIT_SP, scale);
                previewIcon3.setTextSize(TypedValue.COMPLEX_UNIT_SP, scale);
                previewIcon4.setTextSize(TypedValue.COMPLEX_UNIT_SP, scale);
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onClick(View v) {
        // Both color rows share this handler. The picker opens on the dark color in desktop mode
        // or when drawer dark is on, otherwise on the light color. The picked value comes back
        // through onPreferenceChange.
        int color = isDarkEnabled() ? darkTextColor : lightTextColor;
        try {
            ColorPickerPreference colorPreference = new ColorPickerPreference(IconAndLabelSet.this);
            colorPreference.setColor(color);
            colorPreference.setOnPreferenceChangeListener(IconAndLabelSet.this);
            colorPreference.showDialog();
        } catch (Exception e) {
            // A failure while building or showing the picker is only logged, and the colors stay
            // unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // Changes only the previews and the working color of whichever row isDarkEnabled selects;
        // nothing is stored here.
        int color = (Integer) newValue;

        previewIcon1.setTextColor(color);
        previewIcon2.setTextColor(color);
        previewIcon3.setTextColor(color);
        previewIcon4.setTextColor(color);
        float density = getResources().getDisplayMetrics().density;

        if (isDarkEnabled()) {
            darkTextColor = color;
        } else {
            lightColorPreview.setBackgroundColor(color);
            lightTextColor = color;
        }

        if (isDarkEnabled()) {
            // The dark row's preview gets a RoundedColorDrawable background built from 5 dp in
            // pixels, such as 15 px at density 3.0. The picked color becomes its image.
            final RoundedColorDrawable roundedBackground = new RoundedColorDrawable(
                    (int) (5 * density));
            darkColorPreview.setBackgroundDrawable(roundedBackground);
            ColorDrawable colorDrawable = new ColorDrawable(color);
            darkColorPreview.setImageDrawable(colorDrawable);
        }

        // Returning false tells the Preference not to store the new value itself. The color lives
        // only in the working fields until the prime view applies it.
        return false;
    }

    /**
     * Rebuilds the four top compound drawables at the current iconScale. The side length is the
     * larger of the first preview's iconSize and the first bitmap's width, times iconScale,
     * truncated to int: max(48, 144) * 0.9 gives 129 px.
     */
    public final void updateIcons() {
        // 四个预览图标统一使用第一个图标计算出的尺寸
        int size = (int) (Math.max(previewIcon1.iconSize, ((AppInfo) appInfos.get(0)).iconBitmap.getWidth()) * iconScale);

        Drawable icon1 = com.midelor.Utilities.createScaledIconDrawable(context, ((AppInfo) appInfos.get(0)).iconBitmap, isDrawerMode);
        // setCompoundDrawables draws each drawable within its current bounds, so the bounds are
        // set first. The icon goes in the top slot, above the label.
        icon1.setBounds(0, 0, size, size);
        previewIcon1.setCompoundDrawables(null, icon1, null, null);

        Drawable icon2 = com.midelor.Utilities.createScaledIconDrawable(context, ((AppInfo) appInfos.get(1)).iconBitmap, isDrawerMode);
        icon2.setBounds(0, 0, size, size);
        previewIcon2.setCompoundDrawables(null, icon2, null, null);

        Drawable icon3 = com.midelor.Utilities.createScaledIconDrawable(context, ((AppInfo) appInfos.get(2)).iconBitmap, isDrawerMode);
        icon3.setBounds(0, 0, size, size);
        previewIcon3.setCompoundDrawables(null, icon3, null, null);

        Drawable icon4 = com.midelor.Utilities.createScaledIconDrawable(context, ((AppInfo) appInfos.get(3)).iconBitmap, isDrawerMode);
        icon4.setBounds(0, 0, size, size);
        previewIcon4.setCompoundDrawables(null, icon4, null, null);
    }

    /**
     * Desktop mode always counts as dark. Drawer mode reads ui_drawer_dark and falls back to the
     * drawer_dark_def resource.
     */
    public final boolean isDarkEnabled() {
        return isDrawerMode
                ? SettingsProvider.getBooleanPrefOrResource(context, R.bool.drawer_dark_def, "ui_drawer_dark")
                : true;
    }

    /**
     * Writes the entry snapshot back to the current mode's keys, so the stored settings end as
     * they were when the screen opened. Both callers skip it once the prime view has applied the
     * working values.
     */
    public final void saveSettings() {
        if (isDrawerMode) {
            SettingsProvider.setFloat(context, "ui_drawer_icon_scale", savedIconScale);
            SettingsProvider.setFloat(context, "ui_drawer_text_size", savedTextSize);
            SettingsProvider.setInt(context, savedDarkTextColor, "ui_drawer_text_color_dark");
            SettingsProvider.setInt(context, savedLightTextColor, "ui_drawer_text_color_light");
            SettingsProvider.setBoolean(context, "ui_drawer_text_shadow", savedTextShadow);
            SettingsProvider.setBoolean(context, "ui_drawer_text_two_lines", savedTextTwoLines);
            SettingsProvider.setBoolean(context, "ui_drawer_text_color_auto", savedAutoColor);
        } else {
            SettingsProvider.setFloat(context, "ui_desktop_icon_scale", savedIconScale);
            SettingsProvider.setFloat(context, "ui_desktop_text_size", savedTextSize);
            SettingsProvider.setInt(context, savedDarkTextColor, "ui_desktop_text_color_dark");
            SettingsProvider.setInt(context, savedLightTextColor, "ui_desktop_text_color_light");
            SettingsProvider.setBoolean(context, "ui_desktop_text_shadow", savedTextShadow);
            SettingsProvider.setBoolean(context, "ui_desktop_text_two_lines", savedTextTwoLines);
            SettingsProvider.setBoolean(context, "ui_desktop_text_color_auto", savedAutoColor);
        }
    }
}
