/*
 * Lets the user choose a search bar style and previews it live: a mode (backgroundType 0 to 5), a
 * logo (logoIndex 0 to 6), a voice logo from a spinner, and a bar color from a color picker
 * dialog. onCreate reads the stored values from preferences, resolves the drawable arrays and
 * checks the matching radio buttons. Every later radio change runs the same update methods, which
 * switch between three preview containers by mode. onPause writes the mode, color and logo back
 * and then sends a broadcast limited to this package with action "search_style_action".
 */
package com.welrovan.searchstyle;

import com.calvofen.launcher.R;
import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.midelor.ToolbarActivity;
import com.extra.preferencelib.preferences.colorpicker.ColorPickerPreference;
import com.midelor.colorpicker.ui.ColorPickerDialog;
import com.midelor.prefs.PrefHelper;
import com.midelor.util.Utilities;

import java.util.Calendar;

import unnamed.BarColorChangeListener;
import unnamed.ColorCircleDrawable;
import unnamed.DisplayUtils;
import unnamed.PrefUtils;
import unnamed.SearchBarDrawable;
import unnamed.SpinnerSelectionListener;
import unnamed.ThemeActivityHelper;

public class SearchStyleActivity extends ToolbarActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {
    public static final int defaultIndex = 0;
    public SearchStyleActivity activity;
    /**
     * Current mode as mapped from the mode radio buttons: 3 and 4 use the docs preview frame, 5
     * shows no bar, and 0 to 2 use the one-bar layout.
     */
    public int backgroundType;
    public int barColor;
    /**
     * Layout params of previewFrame; updateLogoStyle resizes them in place and sets them back on
     * the frame.
     */
    public FrameLayout.LayoutParams previewLayoutParams;
    public int[] logoResIds;
    /**
     * Index into logoResIds, 0 to 6 from the logo radio buttons; logos 0, 2 and 4 are drawn
     * untinted everywhere in this class.
     */
    public int logoIndex;
    /**
     * Spinner position for the voice logo: 0 clears the icons, and other values index
     * styleDrawables either directly or with an offset of 3 (see updateVoiceLogo).
     */
    public int voiceLogoIndex;
    public int[] voiceLogoResIds;
    /**
     * One drawable per entry of voiceLogoResIds, loaded once in onCreate.
     */
    public Drawable[] styleDrawables;
    public Spinner styleSpinner;
    public RelativeLayout searchBarLayout;
    public ImageView iconView;
    public ImageView leftIcon;
    public ImageView rightIcon;
    public RadioGroup modeGroup;
    public RadioGroup logoGroup;
    /**
     * Two separate instances, so the one-bar layout and the docs preview frame each keep their own
     * mode, color and logo state.
     */
    public SearchBarDrawable searchBarDrawable;
    public SearchBarDrawable previewDrawable;
    public FrameLayout secondaryFrame;
    public FrameLayout previewFrame;
    public ImageView leftBackgroundView;
    public ImageView rightBackgroundView;
    public RelativeLayout imageContainer;
    public ImageView colorPreview;
    public TextView dateText;
    public TextView dayText;

    /**
     * Wraps the drawable through DrawableCompat, applies color as its tint and returns the
     * wrapper, which callers use in place of the original.
     */
    public static Drawable tintDrawable(Drawable drawable, int color) {
        Drawable wrap = DrawableCompat.wrap(drawable);
        wrap.setTint(color);
        return wrap;
    }

    public final void applyLogoTint() {
        int logoIndex = this.logoIndex;
        // Logos 0, 2 and 4 are left untinted.
        if (logoIndex == 0 || logoIndex == 2 || logoIndex == 4) {
            return;
        }
        // Outside docs modes 3 and 4, logo 6 uses the doc search drawable instead of its
        // logoResIds entry.
        tintDrawable(logoIndex == 6 && !(this.backgroundType == 3 || this.backgroundType == 4)
                ? this.activity.getDrawable(R.drawable.ic_widget_search_doc) :
                this.activity.getDrawable(this.logoResIds[logoIndex]), -4342339);
    }

    public final void updateDateText() {
        String stringX;
        Calendar calendar = Calendar.getInstance();
        // Calendar fields 1, 2, 5 and 7 are YEAR, MONTH, DAY_OF_MONTH and DAY_OF_WEEK. MONTH is
        // zero-based, so it indexes a 12-entry array directly. DAY_OF_WEEK runs from 1 (Sunday) to
        // 7, so minus 1 gives 0 to 6; a Wednesday gives 4, which is index 3.
        int year = calendar.get(1);
        int month = calendar.get(2);
        int dayOfMonth = calendar.get(5);
        int dayOfWeek = calendar.get(7);
        // Mode 3 uses the docs string resources; every other mode uses the plain widget formats.
        if (this.backgroundType == 3) {
            String[] stringArray = getResources().getStringArray(R.array.widget_search_docs_week);
            String[] stringArray2 = getResources().getStringArray(R.array.widget_search_docs_month);
            stringX = String.format(getResources().getString(R.string.widget_search_docs_date),
                    stringArray2[month], Integer.valueOf(dayOfMonth));
            dateText.setText(stringX);
            dayText.setText(String.format(getResources().getString(R.string.widget_search_docs_day), stringArray[dayOfWeek - 1],
                    Integer.valueOf(year)));
        } else {
            String[] stringArray3 = getResources().getStringArray(R.array.widget_search_month);
            String[] stringArray4 = getResources().getStringArray(R.array.widget_search_week);
            stringX = String.format(getResources().getString(R.string.widget_search_date), stringArray3[dayOfWeek - 1],
                    Integer.valueOf(dayOfMonth));
            dateText.setText(stringX);
            dayText.setText(String.format(getResources().getString(R.string.widget_search_day), Integer.valueOf(year), stringArray4[month]));
        }
    }

    /**
     * Fills the two background views of the no-bar container from the logo at index logo.
     */
    public final void applyLogoBackground(int logo) {
        Drawable drawable = this.activity.getDrawable(this.logoResIds[logo]);
        Drawable voiceLogo = styleDrawables[this.voiceLogoIndex];
        // Logos 0, 2 and 4 show the logo untinted on the left and the flash background on the
        // right.
        if (logo == 0 || logo == 2 || logo == 4) {
            Drawable flashBackground = this.activity.getDrawable(R.drawable.logo_background_flash);
            this.leftBackgroundView.setBackgroundDrawable(drawable);
            this.rightBackgroundView.setBackgroundDrawable(flashBackground);
            return;
        }
        // Other logos, and the normal background beside them, take barColor as tint, so this
        // preview follows the picked color.
        this.leftBackgroundView.setBackgroundDrawable(tintDrawable(drawable, this.barColor));
        Drawable normalBackground = this.activity.getDrawable(R.drawable.logo_background_normal);
        this.leftBackgroundView.setBackgroundDrawable(tintDrawable(drawable, this.barColor));
        this.rightBackgroundView.setBackgroundDrawable(tintDrawable(normalBackground, this.barColor));
    }

    /**
     * Pushes the current mode and color into the drawable of the visible container; invalidateSelf
     * makes the drawable redraw with the changed fields.
     */
    public final void updateSearchBarBackground() {
        if (this.backgroundType == 3 || this.backgroundType == 4) {
            SearchBarDrawable searchBarDrawable = this.previewDrawable;
            searchBarDrawable.backgroundType = this.backgroundType;
            searchBarDrawable.barColor = this.barColor;
            searchBarDrawable.invalidateSelf();
            this.previewFrame.setBackgroundDrawable(this.previewDrawable);
            // The docs frame shows the date, so the date is refreshed along with the background.
            updateDateText();
        } else if (this.backgroundType == 5) {
            applyLogoBackground(this.logoIndex);
        } else {
            SearchBarDrawable searchBarDrawable2 = this.searchBarDrawable;
            searchBarDrawable2.backgroundType = this.backgroundType;
            searchBarDrawable2.barColor = this.barColor;
            searchBarDrawable2.invalidateSelf();
            this.searchBarLayout.setBackgroundDrawable(this.searchBarDrawable);
        }
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // An id that matches none of the listed buttons leaves backgroundType unchanged.
        if (R.id.radioGroupMode == radioGroup.getId()) {
            if (R.id.flash_one_bar == checkedId) {
                this.backgroundType = 0;
            } else if (R.id.circle_one_bar == checkedId) {
                this.backgroundType = 1;
            } else if (R.id.square_one_bar == checkedId) {
                this.backgroundType = 2;
            } else if (R.id.docs_one_bar == checkedId) {
                this.backgroundType = 3;
            } else if (R.id.circle_one_bar_docs == checkedId) {
                this.backgroundType = 4;
            } else if (R.id.no_bar == checkedId) {
                this.backgroundType = 5;
            }
            // Exactly one of the three preview containers stays visible for each mode.
            if (this.backgroundType == 3 || this.backgroundType == 4) {
                this.imageContainer.setVisibility(View.GONE);
                this.searchBarLayout.setVisibility(View.GONE);
                this.secondaryFrame.setVisibility(View.VISIBLE);
            } else if (this.backgroundType == 5) {
                this.searchBarLayout.setVisibility(View.GONE);
                this.secondaryFrame.setVisibility(View.GONE);
                this.imageContainer.setVisibility(View.VISIBLE);
            } else {
                this.searchBarLayout.setVisibility(View.VISIBLE);
                this.secondaryFrame.setVisibility(View.GONE);
                this.imageContainer.setVisibility(View.GONE);
            }
            // Logo sizing and placement depend on the mode, so the logo is reapplied before the
            // background.
            updateLogoStyle(this.logoIndex);
            updateSearchBarBackground();
        } else if (R.id.radioGroupLogo == radioGroup.getId()) {
            if (R.id.flash_logo == checkedId) {
                this.logoIndex = 0;
            } else if (R.id.circle_logo == checkedId) {
                this.logoIndex = 1;
            } else if (R.id.square_logo == checkedId) {
                this.logoIndex = 2;
            } else if (R.id.circle_two_logo == checkedId) {
                this.logoIndex = 3;
            } else if (R.id.square_two_logo == checkedId) {
                this.logoIndex = 4;
            } else if (R.id.symbol == checkedId) {
                this.logoIndex = 5;
            } else if (R.id.doc_search == checkedId) {
                this.logoIndex = 6;
            }
            updateLogoStyle(this.logoIndex);
            // Voice icons are tinted or not depending on the logo, so they are refreshed after a
            // logo change.
            updateVoiceLogo(this.voiceLogoIndex);
        }
    }

    @Override
    public void onClick(View view) {
        // Builds a color picker preference seeded with the stored bar color, falling back to the
        // resource default. It then shows a four-column dialog offering the default palette, with
        // the alpha slider on. The dialog's result goes to the preference, whose change listener
        // is a BarColorChangeListener bound to this activity.
        if (view.getId() == R.id.color_picker) {
            ColorPickerPreference colorPickerPreference = new ColorPickerPreference(this, null);
            colorPickerPreference.setKey("ui_desktop_search_bar_color");
            colorPickerPreference.alphaSliderEnabled = true;
            colorPickerPreference.setColor(PrefUtils.getPrefInt(this, getResources().
                    getColor(R.color.desk_search_bar_default_bar_color), "ui_desktop_search_bar_color"));
            ColorPickerDialog dialog = new ColorPickerDialog();
            Bundle arguments = new Bundle();
            arguments.putInt("title_id", 2131952020);
            arguments.putInt("columns", 4);
            arguments.putInt("size", 0);
            dialog.setArguments(arguments);
            dialog.alphaSliderEnabled = colorPickerPreference.alphaSliderEnabled;
            int[] colors = ColorPickerDialog.DEFAULT_COLORS;
            dialog.setColors(colorPickerPreference.color, colors);
            // The fragment tag is "colordialog_" plus the key, here
            // "colordialog_ui_desktop_search_bar_color".
            dialog.show(((Activity) colorPickerPreference.getContext()).getFragmentManager(),
                    "colordialog_" + colorPickerPreference.getKey());
            dialog.listener = colorPickerPreference;
            colorPickerPreference.setOnPreferenceChangeListener(new BarColorChangeListener(this));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ThemeActivityHelper.apply(this);
        setContentView(R.layout.search_style_activity);
        Utilities.setInsetPadding(getWindow().getDecorView(), true);
        this.activity = this;
        this.searchBarLayout = findViewById(R.id.search_bar_layout);
        this.iconView = findViewById(R.id.mic_icon);
        this.leftIcon = findViewById(R.id.search_advanced);
        this.secondaryFrame = findViewById(R.id.secondary_frame);
        ImageView previewImage = (ImageView) findViewById(2131363249);
        this.previewFrame = findViewById(R.id.preview_frame);
        this.dateText = findViewById(R.id.date_text);
        this.dayText = findViewById(R.id.day_text);
        this.imageContainer = findViewById(R.id.image_container);
        this.leftBackgroundView = findViewById(R.id.left_background_view);
        this.rightIcon = findViewById(R.id.right_search_advanced);
        this.rightBackgroundView = findViewById(R.id.right_background_view);
        this.modeGroup = findViewById(R.id.radioGroupMode);
        this.modeGroup.setOnCheckedChangeListener(this);
        findViewById(R.id.color_picker).setOnClickListener(this);
        this.colorPreview = findViewById(R.id.color_preview);
        this.logoGroup = findViewById(R.id.radioGroupLogo);
        this.logoGroup.setOnCheckedChangeListener(this);
        this.previewLayoutParams = (FrameLayout.LayoutParams) this.previewFrame.getLayoutParams();
        this.styleSpinner = findViewById(R.id.voice_logo_spinner);
        View bottomRadioLayout = findViewById(R.id.bottom_radio_layout);
        // The bottom radio layout may be absent from the layout; it is added to
        // getBottomPaddingViews only when found.
        if (bottomRadioLayout != null) {
            getBottomPaddingViews().add(bottomRadioLayout);
        }
        String[] stringArray = getResources().getStringArray(R.array.co_search_voice);
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.spinner_item, stringArray);
        this.styleSpinner.setPopupBackgroundResource(R.drawable.spinner_background);
        this.styleSpinner.setAdapter(arrayAdapter);
        this.styleSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, stringArray));
        // Resolve the drawable ids of the logo and voice logo styles
        TypedArray logoArray = getResources().obtainTypedArray(R.array.search_style_logo);
        int length = logoArray.length();
        int[] logoIds = new int[length];
        for (int i = 0; i < length; i++) {
            // getResourceId returns 0 for an entry that is not a resource reference.
            logoIds[i] = logoArray.getResourceId(i, 0);
        }
        // After recycle the TypedArray must not be read again, so the ids are copied out first.
        logoArray.recycle();
        this.logoResIds = logoIds;
        TypedArray voiceLogoArray = getResources().obtainTypedArray(R.array.search_bar_mic_style);
        int length2 = voiceLogoArray.length();
        int[] voiceLogoIds = new int[length2];
        for (int i = 0; i < length2; i++) {
            voiceLogoIds[i] = voiceLogoArray.getResourceId(i, 0);
        }
        voiceLogoArray.recycle();
        this.voiceLogoResIds = voiceLogoIds;
        // Same length as voiceLogoResIds, so a voice style passed to updateVoiceLogo must stay
        // below that length after its offset of 3.
        this.styleDrawables = new Drawable[length2];
        for (int i = 0; i < this.voiceLogoResIds.length; i++) {
            this.styleDrawables[i] = this.activity.getDrawable(this.voiceLogoResIds[i]);
        }
        // With nothing stored, the defaults are mode 1, the resource default color, logo 0 and
        // voice logo 1.
        this.backgroundType = PrefUtils.getPrefInt(this, 1, "ui_desktop_search_bar_background");
        this.barColor = PrefUtils.getPrefInt(this, getResources().
                getColor(R.color.desk_search_bar_default_bar_color), "ui_desktop_search_bar_color");
        this.logoIndex = PrefUtils.getPrefInt(this, 0, "ui_desktop_search_bar_logo");
        this.voiceLogoIndex = PrefUtils.getPrefInt(this, 1, "ui_desktop_search_bar_voice_logo");
        this.styleSpinner.setSelection(this.voiceLogoIndex);
        // Both drawables must exist before the checks below, since the callbacks those checks fire
        // reach searchBarDrawable and previewDrawable.
        this.searchBarDrawable = new SearchBarDrawable(this, this.backgroundType, this.barColor, this.logoIndex);
        this.previewDrawable = new SearchBarDrawable(this, this.backgroundType, this.barColor, this.logoIndex);
        int logoButtonId;
        // Maps the stored logo index back to its radio button; an index outside 0 to 6 gives id 0.
        switch (this.logoIndex) {
            case 0:
                logoButtonId = R.id.flash_logo;
                break;
            case 1:
                logoButtonId = R.id.circle_logo;
                break;
            case 2:
                logoButtonId = R.id.square_logo;
                break;
            case 3:
                logoButtonId = R.id.circle_two_logo;
                break;
            case 4:
                logoButtonId = R.id.square_two_logo;
                break;
            case 5:
                logoButtonId = R.id.symbol;
                break;
            case 6:
                logoButtonId = R.id.doc_search;
                break;
            default:
                logoButtonId = 0;
                break;
        }
        this.logoGroup.check(logoButtonId);
        // Same mapping for the mode: 0 is flash_one_bar, 1 to 5 are the other buttons in order,
        // and anything else gives id 0.
        this.modeGroup.check(this.backgroundType != 0 ? this.backgroundType == 1 ? R.id.circle_one_bar :
                this.backgroundType == 2 ? R.id.square_one_bar : this.backgroundType == 3 ? R.id.docs_one_bar :
                        this.backgroundType == 4 ? R.id.circle_one_bar_docs : this.backgroundType == 5 ?
                                R.id.no_bar : 0 : R.id.flash_one_bar);
        this.colorPreview.setImageDrawable(new ColorCircleDrawable(getResources(), this.barColor));
        // These explicit updates cover the case where check hit the already checked button and
        // fired no callback.
        updateLogoStyle(this.logoIndex);
        updateVoiceLogo(this.voiceLogoIndex);
        updateSearchBarBackground();
        updateDateText();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar up button.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        // Home, like every other item, still goes on to the base class.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onPause() {
        // The values are stored before the broadcast goes out; setPackage keeps it from reaching
        // other apps.
        PrefHelper.getInstance(this).putInt(this.backgroundType, PrefHelper.getPrefsName(this), "ui_desktop_search_bar_background");
        PrefHelper.getInstance(this).putInt(this.barColor, PrefHelper.getPrefsName(this), "ui_desktop_search_bar_color");
        PrefHelper.getInstance(this).putInt(logoIndex, PrefHelper.getPrefsName(this), "ui_desktop_search_bar_logo");
        Intent intent = new Intent();
        intent.setAction("search_style_action");
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
        super.onPause();
    }

    /**
     * Ignores any index not below logoResIds.length. Mode 3 sizes the preview frame by logo, and
     * mode 4 fixes it at 80 by 50 dp; both load the logo bitmap into previewDrawable. Mode 5
     * refills the no-bar backgrounds, and modes 0 to 2 set the background of the mic icon view.
     */
    public final void updateLogoStyle(int logo) {
        if (logo < this.logoResIds.length) {
            this.logoIndex = logo;
            if (this.backgroundType == 3) {
                // Logo 3 gives a width of 100 dp, while logo 1 or 6 gives 80 dp; the height is 50
                // dp either way.
                if (logo < 2 || logo > 5) {
                    this.previewLayoutParams.width = DisplayUtils.dpToPx(80.0f, getResources().getDisplayMetrics());
                } else {
                    this.previewLayoutParams.width = DisplayUtils.dpToPx(100.0f, getResources().getDisplayMetrics());
                }
                this.previewLayoutParams.height = DisplayUtils.dpToPx(50.0f, getResources().getDisplayMetrics());
                this.previewFrame.setLayoutParams(this.previewLayoutParams);
                applyLogoTint();
                SearchBarDrawable drawable = this.previewDrawable;
                int index = this.logoIndex;
                drawable.logoIndex = index;
                int[] resIds = drawable.logoResIds;
                // The drawable's own logoResIds is bounds-checked separately from this activity's
                // array.
                if (index < resIds.length) {
                    drawable.logoBitmap = SearchBarDrawable.drawableToBitmap(drawable.context.getDrawable(resIds[index]));
                }
                drawable.invalidateSelf();
            } else if (this.backgroundType == 4) {
                this.previewLayoutParams.height = DisplayUtils.dpToPx(50.0f, getResources().getDisplayMetrics());
                this.previewLayoutParams.width = DisplayUtils.dpToPx(80.0f, getResources().getDisplayMetrics());
                this.previewFrame.setLayoutParams(this.previewLayoutParams);
                applyLogoTint();
                SearchBarDrawable drawable = this.previewDrawable;
                int index = this.logoIndex;
                drawable.logoIndex = index;
                int[] resIds = drawable.logoResIds;
                // Logos 2 to 5 are scaled to 70 percent, so a 100 by 100 px bitmap becomes 70 by
                // 70; createBitmap with filter true smooths the scaled pixels.
                if (index < 2 || index > 5) {
                    if (index < resIds.length) {
                        drawable.logoBitmap = SearchBarDrawable.drawableToBitmap(drawable.context.getDrawable(resIds[index]));
                    }
                } else if (index < resIds.length) {
                    // These logos are shrunk to fit the smaller bar
                    Bitmap bitmap = SearchBarDrawable.drawableToBitmap(drawable.context.getDrawable(resIds[index]));
                    Matrix matrix = new Matrix();
                    matrix.postScale(0.7f, 0.7f);
                    drawable.logoBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                }
                drawable.invalidateSelf();
            } else if (this.backgroundType == 5) {
                applyLogoBackground(logo);
            } else {
                applyLogoTint();
                // Logo 6 takes the doc search drawable, the same swap that applyLogoTint makes.
                if (this.logoIndex == 6) {
                    this.iconView.setBackgroundDrawable(this.activity.getDrawable(R.drawable.ic_widget_search_doc));
                } else {
                    this.iconView.setBackgroundDrawable(this.activity.getDrawable(this.logoResIds[logo]));
                }
            }
        }
    }

    /**
     * Voice style 0 clears both icons. With logo 1, 3, 5 or 6, style s uses styleDrawables[s + 3]
     * with a fixed tint, so style 2 shows entry 5. With logo 0, 2 or 4, it uses styleDrawables[s]
     * untinted.
     */
    public final void updateVoiceLogo(int voiceStyle) {
        if (voiceStyle == 0) {
            this.leftIcon.setBackgroundDrawable(null);
            this.rightIcon.setBackgroundDrawable(null);
        } else if (this.logoIndex != 0 && this.logoIndex != 2 && this.logoIndex != 4) {
            this.leftIcon.setBackgroundDrawable(tintDrawable(this.styleDrawables[voiceStyle + 3], -4342339));
            this.rightIcon.setBackgroundDrawable(tintDrawable(this.styleDrawables[voiceStyle + 3], -4342339));
        } else {
            this.leftIcon.setBackgroundDrawable(this.styleDrawables[voiceStyle]);
            this.rightIcon.setBackgroundDrawable(this.styleDrawables[voiceStyle]);
        }
    }

    @Override
    public final int getToolbarBackgroundColor() {
        // The toolbar shows no background of its own.
        return Color.TRANSPARENT;
    }

    @Override
    public final void setTitleIconColor(int color) {
        super.setTitleIconColor(Color.WHITE);
    }
}
