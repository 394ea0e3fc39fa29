/*
 * Builds the whole dialog in code: a GridView whose adapter creates one ImageView per entry of the
 * colors array, sized in density-scaled pixels. The adapter reads the colors field on each call,
 * so the array in place when the grid binds is the one shown. A tap stores selectedColor first,
 * then notifies the listener if one is set, then dismisses.
 */
package com.midelor.colorpicker.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.extra.preferencelib.preferences.colorpicker.ColorPickerPreference;

/**
 * A palette dialog: arguments "title_id", "columns" and "size" (0 small
 * swatches, else large); a tapped colour goes to the listener preference, which passes it through
 * its change listener, and the dialog closes. It has no alpha slider: alphaSliderEnabled is kept.
 */
public class ColorPickerDialog extends DialogFragment {
    public static final int[] DEFAULT_COLORS = ColorPickerPreference.PALETTE;
    public boolean alphaSliderEnabled;
    public ColorPickerPreference listener;
    public int selectedColor;
    public int[] colors = DEFAULT_COLORS;

    public void setColors(int selectedColor, int[] colors) {
        this.selectedColor = selectedColor;
        this.colors = colors;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        GridView grid = new GridView(getActivity());
        grid.setNumColumns(args.getInt("columns", 4));
        // Swatch edge in px is 48 dp when size is 0 or absent, else 64 dp, times density; e.g. 48
        // × 2.0 = 96 px, and the int cast truncates, so 64 × 1.33 = 85.12 gives 85.
        int size = (int) ((args.getInt("size", 0) == 0 ? 48 : 64) * getResources().getDisplayMetrics().density);
        grid.setAdapter(new BaseAdapter() {
            public int getCount() { return colors.length; }
            public Object getItem(int i) { return colors[i]; }
            public long getItemId(int i) { return i; }
            public View getView(int i, View convertView, ViewGroup parent) {
                // convertView is ignored, so each bind creates a new ImageView.
                ImageView swatch = new ImageView(parent.getContext());
                swatch.setLayoutParams(new GridView.LayoutParams(size, size));
                swatch.setImageDrawable(new ColorDrawable(colors[i]));
                return swatch;
            }
        });
        grid.setOnItemClickListener((parent, view, i, id) -> {
            selectedColor = colors[i];
            if (listener != null) {
                listener.onColorChanged(selectedColor);
            }
            dismiss();
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setView(grid);
        // getInt returns 0 for a missing key, so an absent title_id leaves the dialog without a
        // title.
        if (args.getInt("title_id") != 0) {
            builder.setTitle(args.getInt("title_id"));
        }
        return builder.create();
    }
}
