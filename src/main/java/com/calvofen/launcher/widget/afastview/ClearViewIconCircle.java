/*
 * Builds a home-screen tile that looks like an app shortcut: a title label made from a
 * ShortcutInfo, plus a LoadingCircle that shows the share of memory in use as an angle. When the
 * tile is attached, the circle is set straight to the current angle. A tap calls startCleaning,
 * which requests garbage collection, rereads memory, passes the new angle to the circle and calls
 * startCleared. A listener on the circle sets isrun while an animation runs so taps are ignored,
 * and clears it at the end. Label size, color, visibility, shadow and typeface come from the
 * device profile and ThemeColor settings.
 */
package com.calvofen.launcher.widget.afastview;

import android.animation.Animator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvofen.launcher.BubbleTextView;
import com.calvofen.launcher.DeviceProfile;
import com.calvofen.launcher.Launcher;
import com.calvofen.launcher.LauncherAppState;
import com.calvofen.launcher.R;
import com.calvofen.launcher.ShortcutInfo;
import com.calvofen.launcher.settings.Setting;
import com.calvofen.launcher.theme.ThemeColor;

public final class ClearViewIconCircle extends ShortcutStyleWidgetView {

    private final LoadingCircle mloadingCircle;
    float usedAngle;
    private boolean isrun;
    private long totalmemory;

    public ClearViewIconCircle(ContextWrapper mContext) {
        super(mContext);
        // The context must be an Activity, because it is cast here and used both for inflation and
        // for the Launcher component name.
        final Activity ac = (Activity) mContext;
        LayoutInflater.from(ac).inflate(R.layout.widget_shortcut_style, this);
        mWidgetTitleView = (BubbleTextView) getChildAt(0);
        ShortcutInfo info = new ShortcutInfo();
        info.title = getTitle();
        // The label is applied from a minimal ShortcutInfo with a 1x1 bitmap and an intent for the
        // Launcher activity; its top compound drawable later sets the circle's size.
        info.mIcon = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
        info.intent = new Intent(Intent.ACTION_MAIN);
        info.intent.addCategory(Intent.CATEGORY_LAUNCHER);
        info.intent.setComponent(new ComponentName(ac, Launcher.class.getName()));
        mWidgetTitleView.applyFromShortcutInfo(info, null, false, -100);
        if(mContext instanceof Launcher){
            mWidgetTitleView.setCompoundDrawablePadding(((Launcher)mContext).deviceProfile.iconDrawablePaddingPx);
        }

        LayoutInflater.from(ac).inflate(R.layout.widget_home_quick_opt, this);
        mloadingCircle = (LoadingCircle) findViewById(R.id.widget_home_quick_opt);
        mDrawableView = mloadingCircle;
        mDrawableView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                    // isrun stays true from animation start to animation end, so a second tap
                    // during a run does nothing.
                    if(!isrun){
                    startCleaning();
                }
            }
        });
        mloadingCircle.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                 isrun = true;//ignore clicks while animating
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // After a run, the stored angle is refreshed from current memory and taps are
                // accepted again.
                usedAngle = getAvailMemory();
                isrun = false;
            }


            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        if (mDrawableView != null) {
            // Index 1 is the top compound drawable, the icon slot above the text; its width
            // becomes both the width and the height of the circle, so the circle fills the icon's
            // square.
            Drawable[] drawables = mWidgetTitleView.getCompoundDrawables();
            int size = drawables[1].getBounds().width();
            ViewGroup.LayoutParams lp = mDrawableView.getLayoutParams();
            lp.width = size;
            lp.height = size;
            mDrawableView.setLayoutParams(lp);
        }
        LauncherAppState app = LauncherAppState.getInstance(getContext());
        app.getDynamicGrid();
        int orientation = getResources().getConfiguration().orientation;
        DeviceProfile profile = orientation == Configuration.ORIENTATION_LANDSCAPE ?
                app.getInvariantDeviceProfile().landscapeProfile :
                app.getInvariantDeviceProfile().portraitProfile;
        // The text size is the profile's icon text size scaled by the theme factor, e.g. 30px *
        // 1.2 = 36px; the profile follows the current orientation.
        mWidgetTitleView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,profile.iconTextSizePx
                        * ThemeColor.get(ac).getFloat("ui_desktop_text_size", 1.0f));
        mWidgetTitleView.setTextColor(
                ThemeColor.get(ac).getInt("ui_desktop_text_color_dark", Color.WHITE));
        boolean showLabel = ThemeColor.getBoolean(ac, R.bool.config_default_show_text_label,
                "ui_homescreen_general_show_icon_labels");
        if (showLabel) {
            mWidgetTitleView.setVisibility(VISIBLE);
        } else {
            // INVISIBLE hides the label but keeps its space in the layout.
            mWidgetTitleView.setVisibility(INVISIBLE);
        }
        boolean textShadowEnable = ThemeColor.get(ac).getBoolean("ui_desktop_text_shadow", false);
        mWidgetTitleView.setShadowsEnabled(textShadowEnable);
        if(ac instanceof  Launcher && Launcher.mGrid != null && Launcher.mGrid.typeface != null) {
            mWidgetTitleView.setTypeface(Launcher.mGrid.typeface,Launcher.mGrid.typefaceStyle);
        }
        // This is checked after the theme shadow flag, so this preference can only turn shadows
        // on, never off.
        if (ThemeColor.getBooleanCustomDefault(ac, "pref_theme_enable_font_shadows")) {
            mWidgetTitleView.setShadowsEnabled(true);
        }
        usedAngle = 0f;
        isrun = false;
    }

    private void startCleaning() {
        getContext();
        // A collection is requested before memory is read, so the reading taken right after can
        // reflect freed memory.
        System.gc();
        usedAngle = getAvailMemory();

        mloadingCircle.getOldSweepAngle();
        final float currentAngle = usedAngle;
        mloadingCircle.setCurrentSweepAngle(currentAngle);
        mloadingCircle.startCleared();
    }


    public final float getAvailMemory() {
        totalmemory = Setting.getTotalMemorytoLong();
        long availM = Setting.getAvailMemorytoLong(getContext());
        // The angle is the used share of memory: a total of 4000 with 1000 available gives 3000 /
        // 4000 * 360 = 270. The float cast keeps the division fractional.
        float availAngle = (float) (totalmemory - availM) / totalmemory * 360;
        return availAngle;
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.clear_view_short_cut_name);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On attach the circle is set directly, with no animation, so the tile shows current
        // memory use as soon as it appears.
        usedAngle = getAvailMemory();
        mloadingCircle.setCurrentValue(usedAngle);
    }

    public void setIsToolboxClean(boolean toolboxClean) {
    }
}
