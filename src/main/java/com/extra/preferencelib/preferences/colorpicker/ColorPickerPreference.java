/*
 * Keeps a colour int in a field and in storage under the preference key. setInitialColor and
 * setPickerColor touch only the field, while setColor also writes it and refreshes the row.
 * showDialog lays PALETTE out as a grid, and a tap hands the colour to onColorChanged.
 */
package com.extra.preferencelib.preferences.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.BaseAdapter;

import androidx.preference.Preference;

/**
 * A preference holding a colour (an int under its key). showDialog offers a palette; a chosen
 * colour goes through the change listener and, when accepted, is stored.
 */
public class ColorPickerPreference extends Preference {
    /**
     * ARGB values, alpha byte first. Fifteen entries in five columns make three rows, and the
     * entries with alpha 0x00 or 0x80 let the dialog background show through the swatch.
     */
    public static final int[] PALETTE = {0xFFFFFFFF, 0xFF000000, 0xFF9E9E9E, 0xFFF44336, 0xFFE91E63, 0xFF9C27B0,
            0xFF3F51B5, 0xFF2196F3, 0xFF00BCD4, 0xFF4CAF50, 0xFFFFEB3B, 0xFFFF9800, 0x00000000, 0x80000000, 0x80FFFFFF};

    public int color;
    public boolean alphaSliderEnabled;
    public boolean hexValueEnabled;

    public ColorPickerPreference(Context context) {
        this(context, null);
    }

    public ColorPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSetInitialValue(Object defaultValue) {
        // The fallback is the Integer from onGetDefaultValue when the XML gives a default;
        // otherwise it is the current field.
        color = getPersistedInt(defaultValue instanceof Integer ? (Integer) defaultValue : color);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // getColor accepts a colour literal or reference; when the attribute is absent, the
        // current field is returned.
        return a.getColor(index, color);
    }

    /** Sets the colour the dialog starts from, without storing it. */
    public void setInitialColor(int color) {
        this.color = color;
    }

    public void setPickerColor(int color) {
        setInitialColor(color);
    }

    /** Sets and stores the colour. */
    public void setColor(int color) {
        this.color = color;
        persistInt(color);
        // notifyChanged makes the row bind again, so it shows the new colour.
        notifyChanged();
    }

    /** A colour chosen in the dialog: stored only when the change listener accepts it. */
    public void onColorChanged(int color) {
        if (callChangeListener(color)) {
            setColor(color);
        }
    }

    public void showDialog() {
        Context context = getContext();
        GridView grid = new GridView(context);
        grid.setNumColumns(5);
        // The dialog is created but not yet shown, so the click listener below can refer to it
        // before show runs at the end.
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(getTitle()).setView(grid)
                .setNegativeButton(android.R.string.cancel, null).create();
        grid.setAdapter(new BaseAdapter() {
            public int getCount() { return PALETTE.length; }
            public Object getItem(int i) { return PALETTE[i]; }
            public long getItemId(int i) { return i; }
            // Builds a new 48dp square swatch on every call without reusing convertView, e.g.
            // 144px at density 3.
            public View getView(int i, View convertView, ViewGroup parent) {
                ImageView swatch = new ImageView(context);
                int size = (int) (48 * context.getResources().getDisplayMetrics().density);
                swatch.setLayoutParams(new GridView.LayoutParams(size, size));
                swatch.setImageDrawable(new ColorDrawable(PALETTE[i]));
                return swatch;
            }
        });
        // The grid position i is used directly as the PALETTE index, matching getItem and getView.
        grid.setOnItemClickListener((parent, view, i, id) -> {
            dialog.dismiss();
            onColorChanged(PALETTE[i]);
        });
        dialog.show();
    }
}
