package com.calvofen.launcher;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Base of the app's screens with a toolbar (R.id.toolbar, inside R.id.toolbar_container when the
 * layout has one): the toolbar becomes the action bar, its up button calls navigationOnClick, and
 * the system bar insets go to the content (compare com.midelor.ToolbarActivity).
 */
public class ToolBarActivity extends AppCompatActivity {
    protected Toolbar mToolbar;
    protected View toolbarContainer;

    public void navigationOnClick() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mToolbar = findViewById(R.id.toolbar);
        toolbarContainer = findViewById(R.id.toolbar_container);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            mToolbar.setNavigationOnClickListener(v -> navigationOnClick());
            updateToolbarBackgroundColor();
        }
        setupWindowInsets(getWindow().getDecorView());
    }

    /** The toolbar container takes the toolbar's colour, so the status bar area matches it. */
    public void updateToolbarBackgroundColor() {
        if (toolbarContainer != null && mToolbar != null && mToolbar.getBackground() != null
                && mToolbar.getBackground().getConstantState() != null) {
            toolbarContainer.setBackground(mToolbar.getBackground().getConstantState().newDrawable());
            mToolbar.setBackground(null);
        }
    }

    public void setupWindowInsets(View view) {
        setupWindowInsets(view, true);
    }

    /** The top inset (status bar or cutout, the larger) goes to the toolbar container when there is one. */
    public void setupWindowInsets(View view, boolean applyNavPadding) {
        if (view == null) {
            return;
        }
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            int top = Math.max(insets.getInsets(WindowInsetsCompat.Type.statusBars()).top,
                    insets.getInsets(WindowInsetsCompat.Type.displayCutout()).top);
            Insets nav = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
            if (toolbarContainer != null) {
                toolbarContainer.setPadding(toolbarContainer.getPaddingLeft(), top, toolbarContainer.getPaddingRight(), toolbarContainer.getPaddingBottom());
                top = 0;
            }
            v.setPadding(nav.left, top, nav.right, applyNavPadding ? nav.bottom : 0);
            return insets;
        });
    }
}
