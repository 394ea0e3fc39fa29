/*
 * Dialog preference for picking a font; the choice is stored as a SelfFontBean save string both in
 * the preference store and in the theme settings under pref_theme_select_font. showDialog builds
 * the font list on demand from a built-in system group plus app groups read from the
 * UserFontsTable database. It then starts FontListPreference$ProgressBarAsyncTask to load
 * typefaces and shows a single-choice list whose rows draw each name in its own font. A click
 * records the index, runs onDialogClosed, which passes the save string to setValue, and dismisses
 * the dialog. The static accessors give the task, adapter and click listener access to private
 * state.
 */
package com.calvofen.launcher.settings.stub;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.AbsSavedState;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.preference.DialogPreference;
import androidx.preference.Preference;

import com.calvofen.launcher.R;
import com.calvofen.launcher.data.SelfFontBean;
import com.calvofen.launcher.data.UserFonts;
import com.calvofen.launcher.prime.PrimeActivityShow;
import com.calvofen.launcher.settings.SettingData;
import com.calvofen.launcher.theme.ThemeColor;
import com.calvofen.launcher.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlertDialogBuilder;
import unnamed.DialogParams;
import timber.log.Timber;
import unnamed.UserFontsDbHelper;

/**
 * Font Preference.
 */
public class FontListPreference extends DialogPreference {
    /**
     * Current save string; getValueIndex matches it against getSavePrefStr of each entry.
     */
    private String mValue;
    private final Context mContext;

    /**
     * Selectable fonts, rebuilt by showDialog when empty or after resetArrayList; the adapter and
     * the background task read it through getArrayList.
     */
    private ArrayList<SelfFontBean> mArrayList;
    /**
     * Position chosen in the dialog: set from getValueIndex when the dialog opens, so it can be
     * -1, and overwritten on click.
     */
    private int mClickedDialogEntryIndex;

    /**
     * When true, the next showDialog rebuilds both the font list and the typefaces, then clears
     * the flag.
     */
    private boolean isReset = false;
    /**
     * TypeInfo entries filled by the background task; getView looks them up by row position.
     */
    private ArrayList mTypeInfoList;
    /**
     * Kept as a field so the background task can notify it once typefaces are loaded.
     */
    private ListAdapter adapter;

    public FontListPreference(
            final Context context) {
        this(context, null);
    }

    public FontListPreference(
            final Context context, final AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        String themeFilePath = SettingData.THEME_FILE_PATH;
        // The saved string holds semicolon-separated fields; the default
        // DEFAULT;NORMAL;system;null;null; splits into five parts: DEFAULT, NORMAL, system, null
        // and null.
        String ThemeFont = ThemeColor.getStringCustomDefault(
                mContext, "pref_theme_select_font",
                "DEFAULT;NORMAL;system;null;null;");

        if (ThemeFont != null && !ThemeFont.isEmpty()) {
            String[] Font = ThemeFont.split(";");
            // At least five fields are required; the summary joins the first two with two spaces,
            // so the default gives "DEFAULT  NORMAL".
            if (Font != null && Font.length >= 5) {
                StringBuffer fSummary = new StringBuffer();
                if (Font[0] != null) {
                    fSummary.append(Font[0]);
                }
                if (Font[0] != null && Font[1] != null) {
                    fSummary.append("  ");
                }
                if (Font[1] != null) {
                    fSummary.append(Font[1]);
                }
                setSummary(fSummary.toString());
            }

        }
    }

    /**
     * positiveResult is ignored; with a valid index and a non-empty list, the entry's save string
     * is offered to the change listener and applied only if it is accepted and not null.
     */
    public final void onDialogClosed(final boolean positiveResult) {
        if (mClickedDialogEntryIndex >= 0 && mArrayList != null
                && !mArrayList.isEmpty() && mArrayList.size() != 0) {
            final String value = mArrayList.get(mClickedDialogEntryIndex)
                    .getSavePrefStr();
            if (callChangeListener(value) && value != null) {
                setValue(value);
            }
        }
    }

    @Override
    public final Object onGetDefaultValue(
            final TypedArray a, final int index) {
        // The XML default value is read as a string.
        return a.getString(index);
    }

    @Override
    public final void onRestoreInstanceState(
            final Parcelable state) {
        // Only states created by this class carry a value; any other state goes to the superclass
        // unchanged.
        if (!state.getClass().equals(SavedState.class)) {
            super.onRestoreInstanceState(state);
            return;
        }

        final SavedState myState = (SavedState) state;
        super.onRestoreInstanceState(myState.getSuperState());
        // Restoring goes through setValue, so it also persists the value, writes the theme setting
        // and updates the summary.
        setValue(myState.value);
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        super.onSaveInstanceState();
        final Parcelable superState = AbsSavedState.EMPTY_STATE;
        // A persistent preference gets its value back from storage in onSetInitialValue, so an
        // empty state is enough.
        if (isPersistent()) {
            // No need to save instance state since it's persistent
            return superState;
        }

        // A non-persistent preference carries mValue in a SavedState for onRestoreInstanceState.
        final SavedState myState = new SavedState();
        myState.value = mValue;
        return myState;
    }

    @Override
    public final void onSetInitialValue(final boolean restoreValue,
            final Object defaultValue) {
        // When restoring, the stored string is read with the current mValue as fallback; otherwise
        // the XML default is cast to String.
        setValue(restoreValue ? getPersistedString(mValue) : (String) defaultValue);
    }

    public final void resetArrayList() {
        // Only sets a flag; the lists are rebuilt the next time showDialog runs.
        isReset = true;
    }

    /*
     * Sets and persists the value, stores it in the theme settings and
     * updates the summary.
     *
     * @param value The value to set for the key.
     */
    public final void setValue(final String value) {
        // Each call writes the value twice, to the preference store and to the theme settings, and
        // then refreshes the summary.
        mValue = value;
        persistString(value);

        Context applicationContext = getContext();
        String themeFilePath = SettingData.THEME_FILE_PATH;
        ThemeColor.putString(applicationContext,
                "pref_theme_select_font", value);

        // When setValue is called , call setSummary.
        int index = getValueIndex();
        // An index of -1, for a value not in the list or a list not built yet, leaves the summary
        // as it was, such as the one set by the constructor.
        if (index >= 0) {
            if (mArrayList != null && !mArrayList.isEmpty()
                    && mArrayList.size() != 0) {
                setSummary(mArrayList.get(index).mShowStr);
                return;
            }
            setSummary(null);
        }
    }

    /**
     * Lists are prepared before the adapter is created, and the click listener saves the choice
     * directly, so the dialog has no confirm step.
     */
    public final void showDialog() {
        final FontListPreference preference = this;

        final AlertDialogBuilder builder = new AlertDialogBuilder(getContext(), 2132017537);
        final DialogParams params = builder.params;

        // The font list is rebuilt only after a reset or while empty; later openings reuse it.
        if (isReset || mArrayList == null || mArrayList.isEmpty()) {
            UserFonts.GetInstance();
            ArrayList<SelfFontBean> fontList = new ArrayList<>();

            // Font apps stored in the database; row 0 is the system fonts entry.
            String[][] fontApps = null;
            // If the database cannot be opened, appsDb stays null, no fonts are listed and the
            // error branch at the end runs.
            SQLiteOpenHelper appsHelper = new UserFontsDbHelper(mContext);
            SQLiteDatabase appsDb = null;
            try {
                appsDb = appsHelper.getWritableDatabase();
            } catch (SQLiteException e) {
                appsHelper.close();
            }
            if (appsDb != null) {
                // Grouping by appName lists each app once; the array gets one extra slot because
                // row 0 is reserved for the system fonts.
                Cursor cursor = appsDb.query("UserFontsTable", new String[]{"appName", "pkgName"}, null, null,
                        "appName", null, null);
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    int count = cursor.getCount();
                    int appNameIndex = cursor.getColumnIndex("appName");
                    int pkgNameIndex = cursor.getColumnIndex("pkgName");
                    // With three app rows, for example, the array has four slots and rows 1 to 3
                    // are filled from the cursor.
                    fontApps = new String[count + 1][2];
                    int row = 1;
                    do {
                        fontApps[row][0] = cursor.getString(appNameIndex);
                        fontApps[row][1] = cursor.getString(pkgNameIndex);
                        row++;
                    } while (cursor.moveToNext());
                }
                if (cursor != null) {
                    cursor.close();
                }
                appsHelper.close();
                // An empty table still yields a one-row array that holds only the system entry.
                if (fontApps == null) {
                    fontApps = new String[1][2];
                }
                // The system row keeps a null package name, which is passed into each system
                // SelfFontBean.
                fontApps[0][0] = "system";
            }

            if (fontApps != null && fontApps.length > 0) {
                // Each font yields four style entries and SANS_SERIF adds three more, so the
                // system group gives 4 + 4 + 4 + 7 = 19 entries.
                String[] styles = {"NORMAL", "BOLD", "ITALIC", "BOLD_ITALIC"};
                String[] sansSerifStyles = {"Light", "Condensed", "Thin"};
                for (int i = 0; i < fontApps.length; i++) {
                    String appName = fontApps[i][0];
                    String pkgName = fontApps[i][1];
                    if (appName != null) {
                        String[][] fonts = null;
                        if (appName.equals("system")) {
                            // System fonts have names only; their path column stays null.
                            fonts = new String[4][2];
                            fonts[0][0] = "DEFAULT";
                            fonts[1][0] = "MONOSPACE";
                            fonts[2][0] = "SERIF";
                            fonts[3][0] = "SANS_SERIF";
                        } else {
                            // A separate helper is opened for each app to fetch its fonts by
                            // appName; if it fails to open, that app contributes nothing.
                            SQLiteOpenHelper fontsHelper = new UserFontsDbHelper(mContext);
                            SQLiteDatabase fontsDb = null;
                            try {
                                fontsDb = fontsHelper.getWritableDatabase();
                            } catch (SQLiteException e) {
                                fontsHelper.close();
                            }
                            if (fontsDb != null) {
                                Cursor cursor = fontsDb.query("UserFontsTable",
                                        new String[]{"FontName", "path"}, "appName=?", new String[]{appName}, null,
                                        null, null);
                                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                                    int count = cursor.getCount();
                                    int fontNameIndex = cursor.getColumnIndex("FontName");
                                    int pathIndex = cursor.getColumnIndex("path");
                                    // Rows start at 0 here because no slot is reserved.
                                    fonts = new String[count][2];
                                    int row = 0;
                                    do {
                                        fonts[row][0] = cursor.getString(fontNameIndex);
                                        fonts[row][1] = cursor.getString(pathIndex);
                                        row++;
                                    } while (cursor.moveToNext());
                                }
                                if (cursor != null) {
                                    cursor.close();
                                }
                                fontsHelper.close();
                            }
                        }
                        if (fonts != null && fonts.length > 0) {
                            for (int j = 0; j < fonts.length; j++) {
                                String fontName = fonts[j][0];
                                String fontPath = fonts[j][1];
                                for (int k = 0; k < 4; k++) {
                                    fontList.add(new SelfFontBean(pkgName, appName, fontPath, fontName, styles[k]));
                                }
                                if (fontName.equals("SANS_SERIF")) {
                                    for (int k = 0; k < 3; k++) {
                                        fontList.add(new SelfFontBean(pkgName, appName, fontPath, fontName,
                                                sansSerifStyles[k]));
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The new list replaces the old one only after it is fully built.
            mArrayList = fontList;
        }

        // Typefaces load asynchronously; rows drawn before the task finishes load their typeface
        // directly in getView.
        if (isReset || mTypeInfoList == null || mTypeInfoList.isEmpty()
                || mTypeInfoList.size() == 0) {
            final FontListPreference$ProgressBarAsyncTask progressBarAsyncTask =
                    new FontListPreference$ProgressBarAsyncTask(preference);
            progressBarAsyncTask.execute();
        }

        // The reset flag is cleared only after both rebuild checks above have used it.
        isReset = false;

        if (mArrayList != null && !mArrayList.isEmpty()) {
            // Preselects the entry that matches the current value, or -1 when none does.
            mClickedDialogEntryIndex = getValueIndex();
            // The adapter reads the live list through the static accessor, so a later rebuild is
            // reflected in getCount.
            adapter = new BaseAdapter() {
                @Override
                public int getCount() {
                    return getArrayList(preference).size();
                }

                @Override
                public Object getItem(final int paramInt) {
                    return ((SelfFontBean) getArrayList(preference).get(paramInt)).mShowStr;
                }

                @Override
                public long getItemId(final int paramInt) {
                    return paramInt;
                }

                @Override
                public View getView(final int paramInt,
                        final View paramView, final ViewGroup paramViewGroup) {
                    View view = paramView;
                    TextView textView = null;
                    CheckedTextView checkTextView = null;
                    if (view == null || !(view instanceof CheckedTextView)) {
                        // Rows are inflated with the dialog's context taken from params.
                        LayoutInflater li = LayoutInflater.from(params.context);
                        // dialog list item layout
                        view = li
                                .inflate(2131558670, paramViewGroup,
                                        false);
                        textView = (TextView) view.findViewById(R.id.text1);
                        checkTextView = (CheckedTextView) view.findViewById(R.id.text1_title);
                    }

                    if (textView != null) {
                        textView.setText(((SelfFontBean) getArrayList(preference).get(paramInt)).mShowStr);
                        // The typeface preloaded for the same position is tried first; any
                        // exception, such as a position past the end of that list, falls back to
                        // loading it now.
                        if (null != getTypeInfoList(preference)
                                && !getTypeInfoList(preference).isEmpty()
                                && getTypeInfoList(preference).size() != 0) {
                            try {
                                textView.setTypeface(
                                        FontListPreference$TypeInfo.getTypeface(
                                                (FontListPreference$TypeInfo) getTypeInfoList(preference).get(
                                                        paramInt)),
                                        FontListPreference$TypeInfo.getTypefaceStyle(
                                                (FontListPreference$TypeInfo) getTypeInfoList(preference).get(
                                                        paramInt)));
                            } catch (Exception e) {
                                setTextTypefaceSecondMethod(textView, paramInt);
                            }
                        } else {
                            setTextTypefaceSecondMethod(textView, paramInt);
                        }
                        // The row is checked when its position equals the recorded index.
                        checkTextView.setChecked(getClickedDialogEntryIndex(preference) == paramInt);
                    }
                    return view;
                }

                // Loads the typeface synchronously from the row's SelfFontBean; a null result
                // leaves the TextView's font unchanged.
                private void setTextTypefaceSecondMethod(final TextView t,
                        final int paramInt) {

                    Typeface tp = UserFonts.getTypefaceFromSelect(getContext(),
                            ((SelfFontBean) getArrayList(preference).get(paramInt)).mFontName,
                            ((SelfFontBean) getArrayList(preference).get(paramInt)).mStyle,
                            ((SelfFontBean) getArrayList(preference).get(paramInt)).mPackageName,
                            ((SelfFontBean) getArrayList(preference).get(paramInt)).mPackagePath,
                            ((SelfFontBean) getArrayList(preference).get(paramInt)).mFontPath, null);
                    if (null != tp) {
                        t.setTypeface(tp, UserFonts.getFontStyleInte(((SelfFontBean) getArrayList(preference)
                                .get(paramInt)).mStyle));
                    }
                }
            };

            // custom dialog title layout
            View rootView =
                    LayoutInflater.from(params.context)
                            .inflate(2131558633, null);
            // The title and the prime badge are optional in the inflated layout, so each is
            // null-checked.
            TextView title = (TextView) rootView.findViewById(R.id.alertTitle);
            if (title != null) {
                // font title text
                title.setText(2131952847);
            }
            ImageView primeFlag = (ImageView) rootView.findViewById(R.id.prime_icon);
            if (primeFlag != null) {
                // The badge is shown only to non-prime users.
                primeFlag.setVisibility(UIUtil.isPrimeUser(mContext) ? View.GONE : View.VISIBLE);
            }
            params.customTitleView = rootView;
            params.adapter = adapter;
            params.onClickListener = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    // which is the position clicked in the single-choice list.
                    int index = which;
                    // Non-prime users are sent to the prime screen and get the first entry.
                    if (!UIUtil.isPrimeUser(FontListPreference.getStoredContext(preference))) {
                        PrimeActivityShow.start(FontListPreference
                                .getStoredContext(preference));
                        // Position 0 is the first system entry, DEFAULT in NORMAL style, whenever
                        // the database opened.
                        index = 0;
                    }
                    FontListPreference.setClickedDialogEntryIndex(preference, index);

                    // onDialogClosed ignores its flag, so the choice is saved here on item click,
                    // before the dialog is dismissed.
                    preference.onDialogClosed(true);
                    dialog.dismiss();
                }
            };
            // The same index drives both the dialog's initial check and the adapter's checked
            // rows.
            params.checkedItem = mClickedDialogEntryIndex;
            params.isSingleChoice = true;
            builder.setPositiveButton(null, null);
            builder.show();
        } else {
            // Reached when no fonts could be listed, for example when the database failed to open;
            // no dialog is shown.
            Timber
                    .e("ListPreference requires an entries array and an entryValues array.");
        }
    }

    /**
     * Finds the index of the current value in the font list.
     *
     * @return The index of the value, or -1 if it is not found
     */
    private int getValueIndex() {
        String value = mValue;
        // Returns -1 when there is no value or no list.
        if (value == null || mArrayList == null || mArrayList.isEmpty()
                || mArrayList.size() == 0) {
            return -1;
        }

        // The scan runs from the end, so if two entries share a save string, the later one wins.
        for (int i = mArrayList.size() - 1; i >= 0; i--) {
            if (mArrayList.get(i).getSavePrefStr().equals(value)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Parcelable holder for the value of a non-persistent preference; the no-argument constructor
     * starts from an empty base state.
     */
    public static class SavedState extends Preference.BaseSavedState {
        String value;

        public SavedState() {
            super(AbsSavedState.EMPTY_STATE);
        }

        @Override
        public final void writeToParcel(final Parcel dest, final int flags) {
            super.writeToParcel(dest, flags);
            // The write order must match the Parcel constructor: base state first, then the value
            // string.
            dest.writeString(value);
        }

        public SavedState(final Parcel source) {
            super(source);
            value = source.readString();
        }

        /**
         * Lets the framework rebuild a SavedState from a Parcel through the Parcel constructor.
         */
        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    @Override
                    public SavedState createFromParcel(final Parcel in) {
                        return new SavedState(in);
                    }

                    @Override
                    public SavedState[] newArray(final int size) {
                        return new SavedState[size];
                    }
                };

    }

    /**
     * These static accessors let the background task, the adapter and the click listener read and
     * change private fields; they add no checks of their own.
     */
    public static ArrayList getArrayList(
            final FontListPreference preference) {
        return preference.mArrayList;
    }

    public static int getClickedDialogEntryIndex(
            final FontListPreference preference) {
        return preference.mClickedDialogEntryIndex;
    }

    public static void setClickedDialogEntryIndex(
            final FontListPreference preference, final int mClickedDialogEntryIndex) {
        preference.mClickedDialogEntryIndex = mClickedDialogEntryIndex;
    }

    public static List getTypeInfoList(
            final FontListPreference preference) {
        return preference.mTypeInfoList;
    }

    public static void setTypeInfoList(
            final FontListPreference preference, final ArrayList typeInfoList) {
        preference.mTypeInfoList = typeInfoList;
    }

    public static ListAdapter getAdapter(
            final FontListPreference preference) {
        return preference.adapter;
    }

    public static Context getStoredContext(
            final FontListPreference preference) {
        // Returns the context stored in the constructor, which the click listener uses for the
        // prime check and to start the prime screen.
        return preference.mContext;
    }
}
