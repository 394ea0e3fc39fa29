/*
 * Dialog button listener that holds the two number pickers, the activity and a default row count
 * from when the dialog is built. On click it passes them, with the dialog, to
 * DrawerPreferences.savePortraitGrid.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.NumberPicker;

import androidx.fragment.app.FragmentActivity;

import com.calvofen.launcher.setting.pref.fragments.DrawerPreferences;

/** OK of the drawer's portrait grid dialog: DrawerPreferences stores the picked rows and columns. */
public final class GridDialogClickListener implements DialogInterface.OnClickListener {
    private final DrawerPreferences preferences;
    private final NumberPicker rowPicker;
    private final NumberPicker columnPicker;
    private final FragmentActivity activity;
    private final int defaultRows;

    public GridDialogClickListener(DrawerPreferences preferences, NumberPicker rowPicker, NumberPicker columnPicker,
                                   FragmentActivity activity, int defaultRows) {
        this.preferences = preferences;
        this.rowPicker = rowPicker;
        this.columnPicker = columnPicker;
        this.activity = activity;
        this.defaultRows = defaultRows;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Which button was pressed is not checked. The pickers themselves are passed, not values
        // copied at construction, so whatever they show at click time reaches savePortraitGrid.
        DrawerPreferences.savePortraitGrid(preferences, rowPicker, columnPicker, activity, defaultRows, dialog);
    }
}
