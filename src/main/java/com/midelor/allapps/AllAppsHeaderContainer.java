/*
 * Binds the header's title, subtitle, their icons, the badge and two section views once inflation
 * finishes, then recolors the header and switches it between a one-row and a two-row layout
 * through those cached references. setHeaderColor and setMode dereference these fields without
 * null checks, so they must run after onFinishInflate; only setPrimeBadgeVisible guards against a
 * missing view.
 */
package com.midelor.allapps;

import com.calvofen.launcher.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public class AllAppsHeaderContainer extends ConstraintLayout {
    /**
     * Last mode applied by setMode; it stays 0 until a call passes 1, and any value other than 0
     * or 1 leaves it unchanged.
     */
    public int mode = 0;
    public TextView titleView;
    public ImageView titleIcon;
    public TextView subtitleView;
    public ImageView subtitleIcon;
    public ImageView primeBadge;
    public View primarySection;
    public View secondarySection;

    public AllAppsHeaderContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AllAppsHeaderContainer(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
    }

    public ImageView getCreateFolderPrimeIV() {
        return primeBadge;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        titleView = findViewById(R.id.title_view);
        titleIcon = findViewById(R.id.title_icon);
        subtitleView = findViewById(R.id.subtitle_view);
        subtitleIcon = findViewById(R.id.subtitle_icon);
        // findViewById returns null if the layout has no view with this id, which is why
        // setPrimeBadgeVisible checks the badge before using it.
        primeBadge = findViewById(R.id.pro_badge);
        primarySection = findViewById(R.id.primary_section);
        secondarySection = findViewById(R.id.secondary_section);
    }

    /**
     * Sets the same color on both texts and as a color filter on both icons; the badge is not
     * touched.
     */
    public void setHeaderColor(int color) {
        titleView.setTextColor(color);
        subtitleView.setTextColor(color);
        subtitleIcon.setColorFilter(color);
        titleIcon.setColorFilter(color);
    }

    /**
     * Mode 0 sets the home-screen title and hides the secondary section. Mode 1 moves the
     * home-screen label into the subtitle and shows both sections. Any other value changes neither
     * the views nor the stored mode.
     */
    public void setMode(int mode) {
        if (mode == 0) {
            titleView.setText(R.string.all_apps_home_screen);
            primarySection.setVisibility(View.VISIBLE);
            secondarySection.setVisibility(View.GONE);

            this.mode = mode;
        } else if (mode == 1) {
            titleView.setText(R.string.all_apps_private_space_home_screen);

            subtitleView.setText(R.string.all_apps_home_screen);
            secondarySection.setVisibility(View.VISIBLE);
            primarySection.setVisibility(View.VISIBLE);

            this.mode = mode;
        }
    }

    public void setPrimeBadgeVisible(boolean isVisible) {
        if (primeBadge != null) {
            primeBadge.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }
}
