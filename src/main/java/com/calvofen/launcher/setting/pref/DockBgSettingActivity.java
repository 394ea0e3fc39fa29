/*
 * Screen that edits the dock background: on or off, shape, colour, transparency and whether it
 * also covers the navigation bar. onCreate loads the five values from shared preferences into
 * fields, builds a ShapeDrawable from them and sets it as the background of a live dock preview
 * filled with the application's dock icons. Switch, radio-group, seek-bar and colour-picker
 * callbacks update both the fields and that drawable. setEnable recolours the controls and locks
 * or unlocks them whenever the on/off state changes. Nothing is saved until onStop writes the
 * fields back, and turning the background on is gated on prime status.
 */
package com.calvofen.launcher.setting.pref;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.GridLayoutManager;

import com.calvofen.launcher.LauncherApplication;
import com.calvofen.launcher.R;
import com.calvofen.launcher.Utilities;
import com.calvofen.launcher.databinding.DockBgSettingBindingImpl;
import com.calvofen.launcher.prime.PrimeActivityShow;
import com.calvofen.launcher.theme.ThemeColor;
import com.calvofen.launcher.util.UIUtil;
import com.extra.preferencelib.preferences.colorpicker.ColorPickerPreference;
import com.midelor.ToolbarActivity;

import java.util.Map;

import unnamed.AdHelpers;
import unnamed.AlertDialogBuilder;
import unnamed.AndroidCompat;
import unnamed.BindingInflaterKt;
import unnamed.ColorCircleDrawable;
import androidx.core.widget.CompoundButtonCompat;

public class DockBgSettingActivity extends ToolbarActivity
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, RadioGroup.OnCheckedChangeListener {

    public static final int ZERO_VALUE = 0;
    private DockBgSettingBindingImpl binding;
    private ShapeDrawable mDrawable;
    /**
     * Shape code shared by onCreate, onCheckedChanged and ShapeDrawable: 1 platform, 2 rectangle,
     * 3 round, 4 arc.
     */
    private int mShape;
    private int mColor;
    private boolean mDockEnable;
    /**
     * Transparency as the percentage shown by the seek bar; the drawable gets the inverse on a
     * 0-255 scale, e.g. 80 gives (100 - 80) / 100 * 255 = 51.
     */
    private int mAlpha;
    private boolean mNavEnable;
    /**
     * Set only when a navigation bar is present, and then added to the preview height.
     */
    private int mNavBarHeight;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (DockBgSettingBindingImpl) BindingInflaterKt.bindContentView(this, R.layout.dock_bg_setting);

        // Defaults when nothing is stored: rectangle shape (2), 80 percent transparency, and both
        // the dock background and the navigation-bar option off.
        mShape = getSharedPreferences("trebuchet_preferences", Context.MODE_PRIVATE).getInt("ui_dock_background_shape", 2);
        mColor = ThemeColor.getInt(this, R.color.all_about, "ui_dock_background_color");
        mAlpha = getSharedPreferences("trebuchet_preferences", Context.MODE_PRIVATE).getInt("ui_dock_background_alpha", 80);
        mDockEnable = getSharedPreferences("trebuchet_preferences", Context.MODE_PRIVATE).getBoolean("ui_dock_background_enable", false);
        mNavEnable = getSharedPreferences("trebuchet_preferences", Context.MODE_PRIVATE).getBoolean("ui_dock_navigation_bar_enable", false);
        int alpha = (int) ((100 - mAlpha) / 100.0f * 255.0f);
        mDrawable = new ShapeDrawable(this, mShape, mColor, alpha, mNavEnable);
        // setEnable runs before the shape radio is checked below, so for an enabled dock the group
        // listener is already attached and the initial check also goes through onCheckedChanged.
        setEnable(mDockEnable);
        mDrawable.setIsSetting(true);

        if (UIUtil.isPrimeUser(this)) {
            binding.ivPrime.setVisibility(View.GONE);
        }
        // The whole row acts as the switch: prime users toggle it, which fires the listener below,
        // and others are sent to the prime screen instead.
        binding.dockBgEnable.setOnClickListener(view -> {
            if (UIUtil.isPrimeUser(this)) {
                binding.dockBgSwitch.toggle();
            } else {
                PrimeActivityShow.start(this);
            }
        });
        binding.dockBgSwitch.setChecked(mDockEnable);
        // Turning off hides the preview background by zeroing the drawable alpha rather than
        // changing shape or colour, so turning back on restores it from mAlpha.
        binding.dockBgSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            mDockEnable = b;
            setEnable(mDockEnable);
            if (mDockEnable) {
                int alpha1 = (int) ((100 - mAlpha) / 100.0f * 255.0f);
                mDrawable.setAlpha(alpha1);
            } else {
                mDrawable.setAlpha(0);
            }
        });
        // Non-prime users can reach the switch only through the row click above.
        if (!UIUtil.isPrimeUser(this)) {
            binding.dockBgSwitch.setClickable(false);
        }

        // Unknown shapes fall back to the platform shape
        switch (mShape) {
            case 1:
            default:
                binding.dockShapeGroup.check(R.id.shape_platform);
                break;
            case 2:
                binding.dockShapeGroup.check(R.id.shape_rectangle);
                break;
            case 3:
                binding.dockShapeGroup.check(R.id.shape_round);
                break;
            case 4:
                binding.dockShapeGroup.check(R.id.shape_arc);
                break;
        }
        binding.dockColorIcon.setImageDrawable(new ColorCircleDrawable(getResources(), mColor));
        binding.dockAlphaSeekBar.setProgress(mAlpha);
        binding.seekbarProgress.setText(String.format(getResources().getString(R.string.str_alpha_percent),
                mAlpha));
        // A disabled dock previews with no background, while mAlpha keeps the seek-bar value for
        // when it is turned on.
        if (!mDockEnable) {
            mDrawable.setAlpha(0);
        }
        binding.dockPreviewRecyclerView.setBackgroundDrawable(mDrawable);
        binding.dockNavigationBarSwitch.setChecked(mNavEnable);
        binding.disabledDockBgSettingView.setOnClickListener(this);
        // Attached after setProgress above, so restoring the saved value does not go through
        // onProgressChanged.
        binding.dockAlphaSeekBar.setOnSeekBarChangeListener(this);

        LauncherApplication app = (LauncherApplication) getApplication();
        Map<Integer, Drawable> icons = app.getDockIcons();
        Drawable empty = getDrawable(R.drawable.dock_empty_icon);
        // Fill the free dock positions (up to five) with a placeholder icon
        int index = 0;
        // The bound grows by two per placeholder because both the map size and index rise, so gaps
        // below the filled count get closed. E.g. keys {0, 2}: position 1 is added (bound 4), then
        // 3 and 4 are added and i = 5 stops. Keys {0} alone stop at i = 1 with no placeholder, and
        // an empty map stays empty.
        for (int i = 0; i < icons.size() + index; i++) {
            if (i == 5) break;
            if (!icons.containsKey(i)) {
                icons.put(i, empty);
                index++;
            }
        }
        DockPreviewAdapter adapter = new DockPreviewAdapter(this, icons);
        adapter.setFolders(app.getDockFolders());
        // Span count equals the icon count so all icons sit in one row; skipped when empty because
        // GridLayoutManager rejects a span count below 1.
        if (icons.size() > 0) {
            binding.dockPreviewRecyclerView.setLayoutManager(new GridLayoutManager(this, icons.size()));
        }
        binding.dockPreviewRecyclerView.setAdapter(adapter);

        boolean hasNavBar = Utilities.hasNavBar(getResources());
        // The brand check hides the navigation-bar option on that brand even when a navigation bar
        // is reported.
        if (hasNavBar && !"Meizu".equals(Build.BRAND)) {
            mNavBarHeight = Utilities.getNavBarHeight(getResources());
            DisplayMetrics dm = getResources().getDisplayMetrics();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.previewContent.getLayoutParams();
            // Preview height becomes Utilities.pxFromDp(120) plus the navigation bar height in
            // pixels.
            params.height = Utilities.pxFromDp(120.0f, dm) + mNavBarHeight;
            binding.previewContent.setLayoutParams(params);
        } else {
            binding.dockNavigationBarSwitch.setVisibility(View.GONE);
        }

        getTopPaddingViews().add(binding.toolbarContainer);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public final void setupWindowInsets(View view, boolean forceUpdate) {
        // Always applies insets to the root view with forceUpdate false, whatever view and flag
        // are passed.
        super.setupWindowInsets(binding.rootView, false);
    }

    /**
     * Recolours the labels, radios, switches and seek-bar progress with the theme colour when
     * enabled or the disabled text colour otherwise, then enables or locks the controls. Called on
     * each on/off change: from onCreate, the switch listener and enableDockOnConfirm.
     */
    private void setEnable(boolean enable) {
        int colors = enable? ThemeColor.getThemeColor() : AndroidCompat.getColorCompat(R.color.text_color_disabled, this);
        binding.shapeTitle.setTextColor(colors);
        binding.colorTitle.setTextColor(colors);
        binding.seekBarTitle.setTextColor(colors);
        binding.seekbarProgress.setTextColor(colors);
        binding.shapePlatform.setTextColor(colors);
        binding.shapeRectangle.setTextColor(colors);
        binding.shapeRound.setTextColor(colors);
        binding.shapeArc.setTextColor(colors);
        binding.previewTitle.setTextColor(colors);

        // Checked radios take the active colour; unchecked ones show the disabled colour in both
        // states.
        ColorStateList radios = new ColorStateList(
                new int[][] {
                        new int[] { android.R.attr.state_checked },
                        new int[] { 0 }
                },
                new int[] {
                        colors,
                        AndroidCompat.getColorCompat(R.color.text_color_disabled, this)
                }
        );
        CompoundButtonCompat.setButtonTintList(binding.shapePlatform, radios);
        CompoundButtonCompat.setButtonTintList(binding.shapeRectangle, radios);
        CompoundButtonCompat.setButtonTintList(binding.shapeRound, radios);
        CompoundButtonCompat.setButtonTintList(binding.shapeArc, radios);

        // Track tint: checked uses the active colour blended with white through
        // AdHelpers.blendColors, unchecked a fixed light grey; the thumb tint below follows the
        // same checked/unchecked split.
        ColorStateList colorsL = new ColorStateList(
                new int[][] {
                        new int[] { android.R.attr.state_checked },
                        new int[] { 0 }
                },
                new int[] {
                        AdHelpers.blendColors(Color.WHITE, 0.8f, colors),
                        0xffe0e7e8
                }
        );
        ColorStateList colorsI = new ColorStateList(
                new int[][] {
                        new int[] { android.R.attr.state_checked },
                        new int[] { 0 }
                },
                new int[] {
                        colors,
                        0xffe7e7e7
                }
        );
        binding.dockBgSwitch.setTrackTintList(colorsL);
        binding.dockBgSwitch.setThumbTintList(colorsI);
        binding.dockNavigationBarSwitch.setTrackTintList(colorsL);
        binding.dockNavigationBarSwitch.setThumbTintList(colorsI);

        Drawable drawable = binding.dockAlphaSeekBar.getProgressDrawable();
        // Only a LayerDrawable with a progress layer is tinted; any other progress drawable keeps
        // its colours.
        if (drawable instanceof LayerDrawable) {
            Drawable d = ((LayerDrawable) drawable).findDrawableByLayerId(android.R.id.progress);
            if (d != null) {
                d.setTint(colors);
            }
        }

        binding.dockShapeGroup.setEnabled(enable);
        binding.dockColorIcon.setEnabled(enable);
        binding.dockAlphaSeekBar.setEnabled(enable);
        binding.dockNavigationBarSwitch.setEnabled(enable);
        binding.shapePlatform.setEnabled(enable);
        binding.shapeRectangle.setEnabled(enable);
        binding.shapeRound.setEnabled(enable);
        binding.shapeArc.setEnabled(enable);

        // Shape and colour listeners are attached only while enabled, so a disabled dock ignores
        // that input; the navigation-bar listener is attached anew on every enable.
        if (enable) {
            binding.dockColorIcon.setOnClickListener(this);
            binding.dockShapeGroup.setOnCheckedChangeListener(this);
            binding.shapePlatform.setClickable(true);
            binding.shapeRectangle.setClickable(true);
            binding.shapeRound.setClickable(true);
            binding.shapeArc.setClickable(true);
            binding.shapePlatform.setBackgroundResource(R.drawable.view_selector);
            binding.shapeRectangle.setBackgroundResource(R.drawable.view_selector);
            binding.shapeRound.setBackgroundResource(R.drawable.view_selector);
            binding.shapeArc.setBackgroundResource(R.drawable.view_selector);
            binding.dockNavigationBarSwitch.setBackgroundResource(R.drawable.view_selector);
            binding.dockNavigationBarSwitch.setClickable(true);
            binding.dockNavigationBarSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
                mNavEnable = b;
                mDrawable.setNavEnable(mNavEnable);
            });
        } else {
            // The navigation-bar switch is only made unclickable here; a listener attached by an
            // earlier enable stays in place.
            binding.dockColorIcon.setOnClickListener(null);
            binding.dockShapeGroup.setOnCheckedChangeListener(null);
            binding.dockColorIcon.setClickable(false);
            binding.dockNavigationBarSwitch.setClickable(false);
            binding.dockShapeGroup.setClickable(false);
            binding.shapePlatform.setClickable(false);
            binding.shapeRectangle.setClickable(false);
            binding.shapeRound.setClickable(false);
            binding.shapeArc.setClickable(false);
            binding.shapePlatform.setBackground(null);
            binding.shapeRectangle.setBackground(null);
            binding.shapeRound.setBackground(null);
            binding.shapeArc.setBackground(null);
            binding.dockNavigationBarSwitch.setBackground(null);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity and still passes the item on to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The picker starts from the stored colour; its listener below updates mColor, the swatch
        // and the preview drawable, and onStop saves mColor.
        if (id == R.id.dock_color_icon) {
            ColorPickerPreference colorPickerPreference = new ColorPickerPreference(this);
            colorPickerPreference.setKey("ui_dock_background_color");
            colorPickerPreference.alphaSliderEnabled = true;
            colorPickerPreference.hexValueEnabled = false;
            colorPickerPreference.setInitialColor(ThemeColor.getInt(this, R.color.all_about, "ui_dock_background_color"));
            colorPickerPreference.showDialog();
            // The new value is compared with mColor, the current pick. Returning
            // true accepts the picked value either way.
            colorPickerPreference.setOnPreferenceChangeListener((preference, newValue) -> {
                if (mColor ==
                        ((Integer) newValue).intValue()) {
                    return true;
                }
                mColor = (Integer) newValue;
                binding.dockColorIcon.setImageDrawable(new ColorCircleDrawable(getResources(), mColor));
                mDrawable.setColor(mColor);
                return true;
            });
        } else if (id == R.id.disabled_dock_bg_setting_view) {
            // Clicks on this view show the prime dialog only while the dock background is off;
            // otherwise they do nothing.
            if (!mDockEnable) {
                AlertDialogBuilder builder = new AlertDialogBuilder(this, R.style.PreferenceDialog);
                builder.setTitle(R.string.str_super_title);
                // The prime dialog (same title and button as UIUtil's): its button opens the prime
                // screen, cancel closes it.
                builder.setPositiveButton(R.string.action_prime, (dialog, which) -> PrimeActivityShow.start(this));
                builder.setNegativeButton(R.string.action_cancel, (dialog, which) -> dialog.dismiss());
                builder.show();
            }
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is read as the transparency percent and converted as in onCreate, e.g. 30 gives
        // (100 - 30) / 100 * 255 = 178.5, truncated to 178.
        mAlpha = progress;
        binding.seekbarProgress.setText(String.format(getResources().getString(R.string.str_alpha_percent),
                mAlpha));
        int alpha = (int) ((100 - mAlpha) / 100.0f * 255.0f);
        mDrawable.setAlpha(alpha);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Re-enabled first so that leaving the platform shape unlocks the switch again; the
        // platform shape then forces the navigation-bar option off and locks it.
        binding.dockNavigationBarSwitch.setEnabled(true);
        if (checkedId == R.id.shape_platform) {
            mShape = 1;
            mDrawable.setShape(mShape);
            binding.dockNavigationBarSwitch.setChecked(false);
            binding.dockNavigationBarSwitch.setEnabled(false);
        } else if (checkedId == R.id.shape_rectangle) {
            mShape = 2;
            mDrawable.setShape(mShape);
        } else if (checkedId == R.id.shape_round) {
            mShape = 3;
            mDrawable.setShape(mShape);
        } else if (checkedId == R.id.shape_arc) {
            mShape = 4;
            mDrawable.setShape(mShape);
        }
    }

    @Override
    public final void onStop() {
        // Saves the five fields under the same keys onCreate reads, so leaving the screen commits
        // whatever the preview shows; nothing is written earlier.
        ThemeColor.putBoolean(this, "ui_dock_background_enable", mDockEnable);
        ThemeColor.putInt(this, "ui_dock_background_shape", mShape);
        ThemeColor.putInt(this, "ui_dock_background_color", mColor);
        ThemeColor.putInt(this, "ui_dock_background_alpha", mAlpha);
        ThemeColor.putBoolean(this, "ui_dock_navigation_bar_enable", mNavEnable);
        super.onStop();
    }

    /**
     * Static bridges that let other classes in the package reach this activity's private state.
     */
    public static void applyEnable(DockBgSettingActivity activity, boolean isEnable) {
        activity.setEnable(isEnable);
    }

    public static ShapeDrawable getShapeDrawable(DockBgSettingActivity settingActivity) {
        return settingActivity.mDrawable;
    }

    public static int getColor(DockBgSettingActivity settingActivity) {
        return settingActivity.mColor;
    }

    public static boolean isNavEnable(DockBgSettingActivity settingActivity) {
        return settingActivity.mNavEnable;
    }

    public static int getAlpha(DockBgSettingActivity settingActivity) {
        return settingActivity.mAlpha;
    }

    public static boolean isDockEnable(DockBgSettingActivity settingActivity) {
        return settingActivity.mDockEnable;
    }

    /**
     * Turns the dock background on from a dialog and dismisses the dialog in every case. When the
     * switch changes state, setChecked also fires its listener, which repeats the setEnable and
     * alpha steps.
     */
    public static void enableDockOnConfirm(DockBgSettingActivity settingActivity, DialogInterface dialogInterface) {
        if (!settingActivity.mDockEnable) {
            settingActivity.mDockEnable = true;
            settingActivity.binding.dockBgSwitch.setChecked(true);
            settingActivity.setEnable(settingActivity.mDockEnable);
            if (settingActivity.mDockEnable) {
                int drawAlpha = (int) ((100 - settingActivity.mAlpha) / 100.0f * 255.0f);
                settingActivity.mDrawable.setAlpha(drawAlpha);
            } else {
                settingActivity.mDrawable.setAlpha(0);
            }
        }
        dialogInterface.dismiss();
    }

    public static DockBgSettingBindingImpl getBinding(DockBgSettingActivity settingActivity) {
        return settingActivity.binding;
    }

    /**
     * Field-only setters: they change neither the controls nor the drawable, and the value reaches
     * storage through onStop.
     */
    public static void setDockEnable(DockBgSettingActivity settingActivity, boolean value) {
        settingActivity.mDockEnable = value;
    }

    public static void setNavEnable(DockBgSettingActivity settingActivity, boolean value) {
        settingActivity.mNavEnable = value;
    }

    public static void setColor(DockBgSettingActivity settingActivity, int value) {
        settingActivity.mColor = value;
    }
}
