/*
 * Click listener that opens a date or time picker for one slice item in a grid row, seeded from a
 * stored Date. The flag chosen at construction picks the dialog. The picked value goes to a
 * listener built from the row, the item and the index.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.view.View;

import androidx.slice.SliceItem;
import androidx.slice.widget.GridRowView;

import java.util.Calendar;
import java.util.Date;

public final class DateTimePickerClick implements View.OnClickListener {
    public final boolean isDate;
    public final Date date;
    public final SliceItem item;
    public final int index;
    public final GridRowView rowView;

    public DateTimePickerClick(GridRowView v, Date date, boolean isDate, SliceItem item, int index) {
        this.rowView = v;
        this.date = date;
        this.isDate = isDate;
        this.item = item;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        // Calendar field 1 is YEAR, 2 is the zero-based MONTH and 5 is DAY_OF_MONTH; 11 is
        // HOUR_OF_DAY and 12 is MINUTE.
        Calendar cal = Calendar.getInstance();
        cal.setTime(this.date);
        boolean isDate = this.isDate;
        int index = this.index;
        SliceItem item = this.item;
        GridRowView gridRowView = this.rowView;
        if (isDate) {
            // The second constructor argument is the dialog's theme resource.
            new DatePickerDialog(gridRowView.getContext(), 2132017487, new p52(gridRowView, item, index, 0), cal.get(1), cal.get(2), cal.get(5)).show();
            return;
        }
        // The false argument shows the time picker in 12-hour mode.
        new TimePickerDialog(gridRowView.getContext(), 2132017487, new q52(gridRowView, item, index, 0), cal.get(11), cal.get(12), false).show();
    }
}
