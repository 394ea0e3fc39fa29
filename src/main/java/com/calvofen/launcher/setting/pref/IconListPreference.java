/*
 * Shows a dialog of choices, each row with an icon, a label and a radio button, and stores the
 * chosen entry value as a string. The constructor reads the labels, values, icons, prime markers
 * and an optional tint from styled attributes. setValue persists a value and sets the summary to
 * its label, and onBindViewHolder shows the icon of the persisted value at the end of the row. A
 * click opens the dialog from showDialog; clicking a row records its index and dismisses the
 * dialog, and onDismiss then applies that entry's value through the change listener. Rows marked
 * "isPrime" cannot be picked by non-prime users.
 */
package com.calvofen.launcher.setting.pref;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.AbsSavedState;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.preference.DialogPreference;
import androidx.preference.Preference;

import com.calvofen.launcher.Launcher;
import com.calvofen.launcher.R;
import com.calvofen.launcher.Utilities;
import com.calvofen.launcher.prime.PrimeActivityShow;
import com.calvofen.launcher.theme.ThemeColor;
import com.calvofen.launcher.util.UIUtil;

import unnamed.AlertDialogBuilder;
import unnamed.DialogParams;
import unnamed.LoadingDialog;
import unnamed.StateCheck;
import androidx.preference.PreferenceViewHolder;

public class IconListPreference
    extends DialogPreference
    implements DialogInterface.OnDismissListener
{

    /**
     * The dialog now showing, or null. It is set in showDialog and cleared in onDismiss, so a row
     * click dismisses only a live dialog.
     */
    private LoadingDialog mDialog;
    /**
     * The row that shows as checked and, after a row click, the row onDismiss applies; -1 when
     * mValue matches no entry value.
     */
    private int mClickedDialogEntryIndex;
    /**
     * Labels; mEntryIcons, mEntryPrimes and mEntryValues are read at the same list position as
     * these.
     */
    private CharSequence mEntries[];
    private final Drawable[] mEntryIcons;
    private CharSequence mEntryPrimes[];
    private CharSequence mEntryValues[];
    /**
     * True only when attribute index 6 is present, and then mIconTinColor replaces the theme color
     * filter on every icon.
     */
    private boolean hasIconTinColor;
    private int mIconTinColor;
    /**
     * True only for a non-prime user when at least one marker equals "isPrime"; it shows the title
     * badge and gates those rows.
     */
    private boolean isShowPrime;
    View mView;
    private String mValue;
    /**
     * Set to BUTTON_POSITIVE only when a list row accepts a click. onDismiss applies a selection
     * only for it and resets this to BUTTON_NEGATIVE, so closing the dialog without picking keeps
     * the old value.
     */
    private int mWhichButtonClicked = DialogInterface.BUTTON_NEGATIVE;

    public IconListPreference(Context context)
    {
        this(context, null);
    }

    public IconListPreference(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        isShowPrime = false;
        // Attributes are read by index: 1 labels, 5 values, 2 icon array, 3 prime markers, 6 tint.
        TypedArray typedArray = context.obtainStyledAttributes(attributeset, R.styleable.IconListPreference, 0, 0);
        mEntries = typedArray.getTextArray(1);
        typedArray.getTextArray(4);
        mEntryValues = typedArray.getTextArray(5);
        TypedValue typedvalue = new TypedValue();
        Drawable[] icons = null;
        // Index 2 refers to an array resource whose items are resolved one by one. An item with
        // resource id 0 gives a null slot, so positions stay aligned: three items with an empty
        // second give [icon, null, icon].
        if (typedArray.getValue(2, typedvalue)) {
            Resources resources = typedArray.getResources();
            TypedArray iconIds = resources.obtainTypedArray(typedvalue.resourceId);
            int count = iconIds.length();
            icons = new Drawable[count];
            for (int index = 0; index < count; index++) {
                int resId = iconIds.getResourceId(index, 0);
                if (resId != 0)
                    icons[index] = resources.getDrawable(resId);
                else
                    icons[index] = null;
            }

            iconIds.recycle();
        }
        mEntryIcons = icons;
        mEntryPrimes = typedArray.getTextArray(3);
        typedArray.getBoolean(0, true);
        if (typedArray.hasValue(6)) {
            hasIconTinColor = true;
            mIconTinColor = typedArray.getColor(6, -1);
        }
        // Must run after mEntryPrimes is read, since it scans that array.
        setIsShowPrime();
        typedArray.recycle();
    }

    private void setIsShowPrime()
    {
        isShowPrime = false;
        // Prime users never get gating; the scan stops at the first "isPrime" marker, and null
        // markers are skipped.
        if (!UIUtil.isPrimeUser(getContext()) && mEntryPrimes != null) {
            int i = 0;
            do {
                int j = mEntryPrimes.length;
                if (i >= j) {
                    break;
                }
                CharSequence charSequence = mEntryPrimes[i];
                if (charSequence != null && charSequence.equals("isPrime")) {
                    isShowPrime = true;
                    break;
                }
                i++;
            } while (true);
        }
    }

    /**
     * Scans from the end, so with duplicates the last match wins: values {"a","b","a"} and "a"
     * give 2. Returns -1 for a null value, a null values array or no match.
     */
    public int findIndexOfValue(String s)
    {
        if (s != null && mEntryValues != null) {
            for (int i = -1 + mEntryValues.length; i >= 0; i--)
                if (mEntryValues[i].equals(s))
                    return i;

        }
        return -1;
    }

    public String getValue()
    {
        return mValue;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder preferenceviewholder)
    {
        super.onBindViewHolder(preferenceviewholder);
        mView = preferenceviewholder.itemView;
        if (mView != null) {
            // A new ImageView is added on each bind, after the frame's old children are removed,
            // so rebinding never stacks icons.
            ImageView imageview = new ImageView(getContext());
            imageview.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
            imageview.setColorFilter(ThemeColor.getThemeColor());
            if (hasIconTinColor)
                imageview.setColorFilter(mIconTinColor);
            int iconSize = getContext().getResources().getDimensionPixelOffset(2131166183);
            ViewGroup.LayoutParams layoutparams = new ViewGroup.LayoutParams(iconSize, iconSize);
            LinearLayout linearlayout = (LinearLayout)mView.findViewById(android.R.id.widget_frame);
            if (linearlayout != null) {
                linearlayout.setVisibility(View.VISIBLE);
                // Right padding and minimum width are set to zero so the icon sits at the row's
                // end edge.
                linearlayout.setPadding(linearlayout.getPaddingLeft(), linearlayout.getPaddingTop(), 0, linearlayout.getPaddingBottom());
                int childCount = linearlayout.getChildCount();
                if (childCount > 0)
                    linearlayout.removeViews(0, childCount);
                linearlayout.addView(imageview, layoutparams);
                linearlayout.setMinimumWidth(0);
                // The index comes from the value persisted under this key rather than mValue; no
                // icon is set when it is -1 or past the end of the icon array.
                int index = findIndexOfValue(getSharedPreferences().getString(getKey(), null));
                if (mEntryIcons != null && mEntryIcons.length > index && index >= 0)
                    imageview.setImageDrawable(mEntryIcons[index]);
            }
        }
    }

    @Override
    public void onClick()
    {
        showDialog(null);
    }

    @Override
    public void onDismiss(DialogInterface dialoginterface)
    {
        // Only a row click sets BUTTON_POSITIVE, and callChangeListener can still veto. An entry
        // value that is not a String instance, such as styled text, is never applied.
        if (mWhichButtonClicked == DialogInterface.BUTTON_POSITIVE && mClickedDialogEntryIndex >= 0 && mEntryValues != null) {
            CharSequence charsequence = mEntryValues[mClickedDialogEntryIndex];
            if ((charsequence instanceof String) && callChangeListener((String)charsequence))
                setValue((String)charsequence);
        }
        mDialog = null;
        mWhichButtonClicked = DialogInterface.BUTTON_NEGATIVE;
    }

    @Override
    public Object onGetDefaultValue(TypedArray typedarray, int index)
    {
        return typedarray.getString(index);
    }

    @Override
    public void onRestoreInstanceState(Parcelable parcelable)
    {
        // The class is compared exactly, so only this SavedState restores a value; anything else
        // goes to the superclass unchanged.
        if (!parcelable.getClass().equals(SavedState.class)) {
            super.onRestoreInstanceState(parcelable);
            return;
        } else {
            SavedState savedstate = (SavedState)parcelable;
            super.onRestoreInstanceState(savedstate.getSuperState());
            setValue(savedstate.value);
            return;
        }
    }

    @Override
    public Parcelable onSaveInstanceState()
    {
        super.onSaveInstanceState();
        android.view.AbsSavedState absSavedState = AbsSavedState.EMPTY_STATE;
        // A persistent preference keeps its value in SharedPreferences, which onSetInitialValue
        // reads back, so only a non-persistent one saves mValue here.
        if (isPersistent())
            return absSavedState;
        SavedState savedstate = new SavedState();
        savedstate.value = mValue;
        return savedstate;
    }

    @Override
    public void onSetInitialValue(boolean restoreValue, Object defaultValue)
    {
        String value;
        // When restoring, the persisted string is used, with the current mValue as fallback.
        // Otherwise defaultValue is the result of onGetDefaultValue, a String or null.
        if (restoreValue)
            value = getPersistedString(mValue);
        else
            value = (String)defaultValue;
        setValue(value);
    }

    /**
     * Replaces the labels only; the summary changes at the next setValue.
     */
    public void setEntries(int entriesResId)
    {
        mEntries = getContext().getResources().getTextArray(entriesResId);
    }

    public void setEntryPrimes()
    {
        // Loads the markers from a fixed array resource and recomputes isShowPrime, which the next
        // dialog uses.
        mEntryPrimes = getContext().getResources().getTextArray(2130903084);
        setIsShowPrime();
    }

    public void setEntryValues(int entryValuesResId)
    {
        mEntryValues = getContext().getResources().getTextArray(entryValuesResId);
    }

    /**
     * The value is persisted even when it matches no entry; then the summary keeps its old text.
     */
    public void setValue(String s)
    {
        mValue = s;
        persistString(s);
        int i = findIndexOfValue(mValue);
        if (i >= 0)
            setSummary(mEntries[i]);
    }

    public void showDialog(Bundle bundle)
    {
        // Without both arrays no dialog is built; the call only logs.
        if (mEntries == null || mEntryValues == null) {
            StateCheck.log("ListPreference requires an entries array and an entryValues array.");
        } else {

            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(getContext(), R.style.COUICardDialog_AppCompat_Light);
            DialogParams dialogParams = alertDialogBuilder.params;
            // Computed once per dialog, so the radio buttons mark the current value; a row click
            // then moves it.
            mClickedDialogEntryIndex = findIndexOfValue(mValue);

            BaseAdapter listAdapter = new BaseAdapter() {
                @Override
                public int getCount() {
                    return mEntries.length;
                }

                @Override
                public Object getItem(int position) {
                    return mEntries[position];
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = convertView;
                    // A recycled row is refilled in place; new rows inflate with the dialog's
                    // context so they take its theme.
                    if (view == null) {
                        Context context = alertDialogBuilder.params.context;
                        view = LayoutInflater.from(context).inflate(R.layout.list_time_change_preference, parent, false);
                    }

                    ImageView iconView = view.findViewById(R.id.cb_entry_icon);
                    TextView summaryView = view.findViewById(R.id.summary);
                    RadioButton radioButton = view.findViewById(R.id.parrow);
                    ImageView primeView = view.findViewById(R.id.iv_prime);
                    // Fields are filled only when the row has a summary view, but the click
                    // listener is always attached.
                    if (summaryView != null) {
                        // With no icon array the icon is hidden; a null slot clears any image left
                        // in a recycled row.
                        if (mEntryIcons == null) {
                            iconView.setVisibility(View.GONE);
                        } else if (mEntryIcons[position] != null) {
                            iconView.setImageDrawable(mEntryIcons[position]);
                        } else {
                            iconView.setImageDrawable(null);
                        }
                        int themeColor = ThemeColor.getThemeColor();
                        iconView.setColorFilter(themeColor);
                        if (hasIconTinColor) {
                            iconView.setColorFilter(mIconTinColor);
                        }
                        summaryView.setText(mEntries[position]);
                        primeView.setVisibility(View.GONE);
                        if (Utilities.ATLEAST_LOLLIPOP) {
                            radioButton.setButtonTintList(
                                    ColorStateList.valueOf(themeColor));
                        }
                        // At most one row is checked, and none when the index is -1.
                        radioButton.setChecked(mClickedDialogEntryIndex == position);
                    }
                    // Replaced on each getView so it always captures the row's current position.
                    view.setOnClickListener(v -> {
                        // Prime-only entries are not selectable by non-prime users
                        if (isShowPrime && mEntryPrimes != null && position < mEntryPrimes.length
                                && mEntryPrimes[position] != null && mEntryPrimes[position].equals("isPrime")) {
                            Context context = getContext();
                            if (context instanceof SettingsActivity) {
                                if (!UIUtil.isPrimeUser(context)) {
                                    PrimeActivityShow.start(context);
                                    return;
                                }
                            } else if (context instanceof Launcher) {
                                return;
                            }
                        }
                        // The value is not set here; onDismiss commits it once the dialog closes.
                        mClickedDialogEntryIndex = position;
                        mWhichButtonClicked = DialogInterface.BUTTON_POSITIVE;
                        if (null != mDialog) {
                            mDialog.dismiss();
                        }
                    });

                    return view;
                }
            };

            final View iconListPreference = LayoutInflater.from(dialogParams.context).inflate(R.layout.icon_list_preference, null);
            TextView dialogTitleView = iconListPreference.findViewById(R.id.icon_list_preference_title);
            if (dialogTitleView != null) {
                dialogTitleView.setText(getDialogTitle());
            }
            // The badge in the dialog header appears only when isShowPrime is true.
            ImageView ivPrime = iconListPreference.findViewById(2131362409);
            if (ivPrime != null) {
                ivPrime.setVisibility(isShowPrime ? View.VISIBLE : View.GONE);
            }
            dialogParams.customView = iconListPreference;
            dialogParams.message = getDialogMessage();

            alertDialogBuilder.setAdapter(listAdapter);

            // onDismiss runs for every way the dialog closes, including back or outside touches.
            dialogParams.onDismissListener = this;
            mDialog = alertDialogBuilder.create();
            mDialog.show();
        }
    }

    /**
     * Carries mValue across instance-state saves for a non-persistent preference.
     */
    public static class SavedState extends Preference.BaseSavedState
    {

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {

            public SavedState createFromParcel(Parcel parcel)
            {
                return new SavedState(parcel);
            }

            public SavedState[] newArray(int size)
            {
                return new SavedState[size];
            }

        };
        /**
         * May be null; writeString and readString both handle null.
         */
        String value;

        public void writeToParcel(Parcel parcel, int flags)
        {
            super.writeToParcel(parcel, flags);
            parcel.writeString(value);
        }


        public SavedState()
        {
            super(AbsSavedState.EMPTY_STATE );
        }

        public SavedState(Parcel parcel)
        {
            super(parcel);
            value = parcel.readString();
        }
    }
}
