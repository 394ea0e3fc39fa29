/*
 * Stores one string from entryValues and shows the matching entry as the summary. showDialog lists
 * the entries with the current one checked. A pick is dismissed first, then checked against
 * requirePaid and the change listener, and only then passed to setValue.
 */
package com.extra.preferencelib.preferences;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.preference.Preference;
import android.util.AttributeSet;

/**
 * A list choice shown as a single-choice dialog (entries shown, entryValues stored). While
 * requirePaid is set the choice stays locked: a pick changes nothing.
 */
public class SummaryListMDPreference extends Preference {
    public CharSequence[] entries;
    public CharSequence[] entryValues;
    public String dialogTitle;
    public boolean requirePaid;
    /**
     * This is the in-memory copy, and it is also the fallback when no persisted string exists.
     */
    private String value;

    public SummaryListMDPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The value is persisted even when it matches no entry; in that case the summary keeps its old
     * text.
     */
    public void setValue(String value) {
        this.value = value;
        persistString(value);
        int index = indexOf(value);
        if (index >= 0 && entries != null) {
            setSummary(entries[index]);
        }
    }

    /** A screen that opens again shows the value persisted by an earlier pick. */
    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        // When nothing is restored, defaultValue is cast to String, so a non-string default would
        // throw.
        setValue(restorePersistedValue ? getPersistedString(value) : (String) defaultValue);
    }

    public String getValue() {
        return value;
    }

    /**
     * Compares with contentEquals so a String matches any CharSequence. It returns -1 for a null
     * value, null entryValues or no match, and the dialog shows -1 as nothing checked.
     */
    private int indexOf(String value) {
        if (entryValues != null && value != null) {
            for (int i = 0; i < entryValues.length; i++) {
                if (value.contentEquals(entryValues[i])) {
                    return i;
                }
            }
        }
        return -1;
    }

    public void showDialog(Bundle state) {
        new AlertDialog.Builder(getContext())
                .setTitle(dialogTitle)
                .setSingleChoiceItems(entries, indexOf(value), (dialog, which) -> {
                    // The dialog closes before the checks, so a locked or rejected pick still
                    // closes it and changes nothing.
                    dialog.dismiss();
                    // entries and entryValues are read by the same index, so they must line up one
                    // to one.
                    String picked = entryValues[which].toString();
                    if (!requirePaid && callChangeListener(picked)) {
                        setValue(picked);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
