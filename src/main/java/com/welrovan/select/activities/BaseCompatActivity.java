/*
 * Base activity that applies the theme before creation, treats the toolbar's home button as back,
 * and after creation lays a header with a toolbar over the top of the content. A window-insets
 * listener then pads the header by the status-bar height and pushes the content below the header's
 * toolbar.
 */
package com.welrovan.select.activities;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.welrovan.select.R;
import com.midelor.util.Themes;

import unnamed.ThemeActivityHelper;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class BaseCompatActivity extends AppCompatActivity {

    public View headerView;
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle bundle) {
        // Runs before super.onCreate so that the views created from here on use the applied theme.
        ThemeActivityHelper.applyTheme(this);
        super.onCreate(bundle);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // Goes back, but still passes the item on to super.
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // The header is inflated against the decor view for its layout params but not attached to
        // it. addContentView then places it at the top.
        View view = LayoutInflater.from(this).inflate(2131558793, (ViewGroup) getWindow().getDecorView(), false);
        this.headerView = view;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.TOP;
        addContentView(this.headerView, layoutParams);
        Toolbar toolbar = findViewById(R.id.dpre_toolbar);
        this.toolbar = toolbar;
        // Captured once and reused by the insets listener as the content's extra top offset.
        int minimumHeight = toolbar.getMinimumHeight();
        // addContentView appends the header, so child 0 of the content container is the view a
        // subclass set with setContentView in onCreate.
        View childAt = ((ViewGroup) this.headerView.getParent()).getChildAt(0);
        setSupportActionBar(this.toolbar);
        Drawable navigationIcon = this.toolbar.getNavigationIcon();
        if (navigationIcon != null) {
            // Tints the up arrow with a theme colour.
            navigationIcon.setColorFilter(Themes.getThemeColor(2130968896, this), PorterDuff.Mode.SRC_IN);
        }
        // setSupportActionBar has just run, so the action bar is present here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        View decorView = getWindow().getDecorView();
        // Another insets listener than unnamed.ToolbarInsetsListener: the header takes the status
        // bar's inset and the content starts below the header's toolbar.
        ViewCompat.setOnApplyWindowInsetsListener(decorView, (v, insets) -> {
            int top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
            // For example, a 24px status bar and a 56px toolbar minimum give the header 24px of
            // top padding and the content 80px.
            this.headerView.setPadding(0, top, 0, 0);
            childAt.setPadding(childAt.getPaddingLeft(), top + minimumHeight, childAt.getPaddingRight(), childAt.getPaddingBottom());
            return insets;
        });
    }
}
