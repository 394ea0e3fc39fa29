/*
 * Colours an activity's toolbar, status bar and decor background with the accent colour resource,
 * and pads the decor view for system bar insets. onPostCreate drives the work: it runs
 * setupToolbar, which fills the toolbar and statusBarView fields, then installs an inset listener
 * that reads statusBarView to decide where the top padding goes. The toolbar title and navigation
 * icon take whichever of black or white contrasts more with the accent. Dark status bar icons are
 * requested only when black wins.
 */
package com.midelor.notify.badge.setting;

import com.calvofen.launcher.R;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.midelor.util.MiuiUtil;

import unnamed.PermissionUtils;
import unnamed.ThemeActivityHelper;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Abstract base that colours the toolbar and status bar from the theme and pads the decor view for
 * system insets. Navigation clicks call onNavigationClick, which does nothing unless a subclass overrides it.
 */
@SuppressLint("Registered")
public abstract class ToolBarActivity extends AppCompatActivity {

    /**
     * Set by setupToolbar; null before that call or when the layout has no R.id.toolbar view.
     */
    public Toolbar toolbar;

    /**
     * Optional view behind the status bar; when present, the inset listener gives it the top
     * padding instead of the decor view.
     */
    public View statusBarView;

    @SuppressLint("ResourceType")
    public void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        statusBarView = findViewById(R.id.toolbar_statusBarView);
        // Without a toolbar the method does no colouring, so the window keeps its default colours.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    onNavigationClick();
                }
            });
        }
        //statusbar & toolbar color
        if (toolbar != null) {
            Resources resources = getResources();
            Resources.Theme theme = getTheme();
            int colorPrimary;
            // Both branches read the same colour resource: the theme-aware lookup on API 23 and
            // later, the older Resources lookup otherwise.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                colorPrimary = PermissionUtils.getColor(resources, R.color.colorAccent, theme); // API 23 outline; its id constant was folded in
            } else {
                colorPrimary = resources.getColor(R.color.colorAccent);
            }

            final Window w = getWindow();
            // Status bar colour can only be set from API 21, and translucent status must be
            // cleared and bar backgrounds enabled for setStatusBarColor to take effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                w.setStatusBarColor(colorPrimary);
            }
            Drawable d = new ColorDrawable(colorPrimary);
            w.getDecorView().setBackgroundDrawable(d);

            // Lets the toolbar's container react to system window insets.
            View parent = (View) toolbar.getParent();
            if (parent != null) {
                parent.setFitsSystemWindows(true);
            }

            final Drawable icon = toolbar.getNavigationIcon();

            final int darkTextColor = Color.BLACK;
            final int whiteTextColor = Color.WHITE;

            // Example: with a pale accent, contrast against black exceeds contrast against white,
            // so textColorIsBlack is true and dark status bar icons are requested; a tie gives
            // white because the comparison is strict.
            boolean textColorIsBlack = (float) ColorUtils.calculateContrast(darkTextColor, colorPrimary)
                    > (float) ColorUtils.calculateContrast(whiteTextColor, colorPrimary);

            int textColor = textColorIsBlack ? darkTextColor : whiteTextColor;

            if (textColorIsBlack) {
                // Try MIUI's own dark status bar flag first, then fall back to the light status bar flag
                boolean miuiDarkModeSet = false;
                Window miuiWindow = getWindow();
                if (miuiWindow != null) {
                    Class<?> windowClass = miuiWindow.getClass();
                    // Any failure, such as MiuiWindowManager$LayoutParams or its field not
                    // existing, is swallowed and leaves miuiDarkModeSet false, so the standard
                    // flag below is tried instead.
                    try {
                        Class<?> layoutParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                        int darkModeFlag = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParamsClass);
                        windowClass.getMethod("setExtraFlags", int.class, int.class)
                                .invoke(miuiWindow, darkModeFlag, darkModeFlag);
                        miuiWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        miuiWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        miuiWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        miuiDarkModeSet = true;
                    } catch (Exception e) {
                    }
                }
                // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, hence the version
                // check.
                if (!miuiDarkModeSet && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            }

            // Tints the navigation icon with the same colour chosen for the title text.
            if (icon != null) {
                icon.setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
            }

            toolbar.setBackgroundColor(colorPrimary);
            toolbar.setTitleTextColor(textColor);
            if (statusBarView != null) {
                statusBarView.setBackgroundColor(colorPrimary);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeActivityHelper.applyTheme(this);
        // The extra window flags are added only when MiuiUtil reports a version code above zero.
        if (MiuiUtil.getMiuiVersionCode() > 0) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Called here rather than in onCreate, so a subclass's onCreate has already set its layout
        // before findViewById looks up the toolbar.
        setupToolbar();
        // Runs after setupToolbar because the listener reads statusBarView, which setupToolbar
        // assigns.
        setupWindowInsets(getWindow().getDecorView());
    }

    /**
     * Pads the view for the status bar, display cutout and navigation bar insets.
     */
    public void setupWindowInsets(View view) {
        if (view != null) {
            ViewCompat.setOnApplyWindowInsetsListener(view,
                    new OnApplyWindowInsetsListener() {
                        @Override
                        public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
                            Insets statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars());
                            Insets displayCutout = insets.getInsets(WindowInsetsCompat.Type.displayCutout());
                            Insets navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());

                            int bottomPadding = navigationBars.bottom;
                            // Top padding is the larger of the two top values; for example, 24 and
                            // 32 give 32.
                            int topPadding =
                                    Math.max(statusBarInsets.top, displayCutout.top);

                            // When the status bar view exists it takes the top inset, and the
                            // decor view's top padding drops to zero so the inset is not applied
                            // twice.
                            if (statusBarView != null) {
                                statusBarView.setPadding(0, topPadding, 0, 0);
                                topPadding = 0;
                            }

                            view.setPadding(
                                    navigationBars.left, topPadding, navigationBars.right, bottomPadding);

                            // The insets are returned without being consumed.
                            return insets;
                        }
                    });
        }
    }

    /**
     * Called on each toolbar navigation click; a subclass overrides it to respond.
     */
    public void onNavigationClick() {
    }
}
