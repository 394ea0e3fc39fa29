/*
 * Base list adapter that serves rows from a database Cursor, leaving subclasses to create and bind
 * row views and to turn a row into a string. changeCursor swaps the cursor, moves the content and
 * data-set observers onto the new one and closes the old one, while dataValid and rowIdColumn
 * track whether a usable cursor is present. Item, id and view lookups all move the one shared
 * cursor to the requested position first, so a returned cursor is positioned correctly only until
 * the next lookup. Filtering goes through a single lazily created CursorSuggestionFilter.
 */
package unnamed;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

public abstract class CursorListAdapter extends BaseAdapter implements Filterable {
    public boolean autoRequery;
    public Cursor cursor;
    public CursorChangeObserver changeObserver;
    /**
     * True only after changeCursor installs a non-null cursor; while false, count is 0 and item
     * and view lookups return null.
     */
    public boolean dataValid;
    public DispatchingDataSetObserver dataSetObserver;
    public CursorSuggestionFilter filter;
    /**
     * Index of the _id column in the current cursor, or -1 when none is set; getItemId reads row
     * ids from it.
     */
    public int rowIdColumn;

    public void changeCursor(Cursor cursor) {
        Cursor cursor2 = this.cursor;
        // Passing the current cursor again changes nothing and, with cursor2 cleared, closes
        // nothing.
        if (cursor == cursor2) {
            cursor2 = null;
        } else {
            if (cursor2 != null) {
                CursorChangeObserver observer = this.changeObserver;
                if (observer != null) {
                    // Observers are detached from the old cursor before it is closed below, so
                    // they stop receiving its changes.
                    cursor2.unregisterContentObserver(observer);
                }
                DispatchingDataSetObserver pagerDataObserver = this.dataSetObserver;
                if (pagerDataObserver != null) {
                    cursor2.unregisterDataSetObserver(pagerDataObserver);
                }
            }
            this.cursor = cursor;
            if (cursor != null) {
                CursorChangeObserver observer2 = this.changeObserver;
                if (observer2 != null) {
                    cursor.registerContentObserver(observer2);
                }
                DispatchingDataSetObserver pagerDataObserver2 = this.dataSetObserver;
                if (pagerDataObserver2 != null) {
                    cursor.registerDataSetObserver(pagerDataObserver2);
                }
                // Throws IllegalArgumentException when the new cursor lacks an _id column.
                this.rowIdColumn = cursor.getColumnIndexOrThrow("_id");
                this.dataValid = true;
                notifyDataSetChanged();
            } else {
                this.rowIdColumn = -1;
                this.dataValid = false;
                // Invalidated rather than changed, since with no cursor the list has no data at
                // all.
                notifyDataSetInvalidated();
            }
        }
        if (cursor2 != null) {
            // The old cursor is closed only after the new one is installed and listeners were
            // notified.
            cursor2.close();
        }
    }

    public abstract void bindView(View view, Cursor cursor);

    public abstract String convertToString(Cursor cursor);

    @Override
    public final int getCount() {
        Cursor cursor;
        if (this.dataValid && (cursor = this.cursor) != null) {
            return cursor.getCount();
        }
        return 0;
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        if (this.dataValid) {
            this.cursor.moveToPosition(i);
            if (view == null) {
                // Assumes the concrete adapter is a LayoutCursorAdapter; any other subclass throws
                // ClassCastException when no view is offered for reuse.
                LayoutCursorAdapter layoutAdapter = (LayoutCursorAdapter) this;
                int layout = layoutAdapter.dropDownLayout;
                view = layoutAdapter.inflater.inflate(layout, viewGroup, false);
            }
            bindView(view, this.cursor);
            return view;
        }
        return null;
    }

    @Override
    public final Filter getFilter() {
        // Created once and reused; the filter keeps a back-reference to this adapter.
        if (this.filter == null) {
            CursorSuggestionFilter newFilter = new CursorSuggestionFilter();
            newFilter.adapter = this;
            this.filter = newFilter;
        }
        return this.filter;
    }

    @Override
    public final Object getItem(int i) {
        Cursor cursor;
        if (this.dataValid && (cursor = this.cursor) != null) {
            // Returns the cursor itself positioned at row i, not a copy of the row; a later lookup
            // moves it.
            cursor.moveToPosition(i);
            return this.cursor;
        }
        return null;
    }

    @Override
    public final long getItemId(int i) {
        Cursor cursor;
        // Returns 0 with no valid cursor or an unreachable row, e.g. i = 5 on a 5-row cursor fails
        // moveToPosition.
        if (this.dataValid && (cursor = this.cursor) != null && cursor.moveToPosition(i)) {
            return this.cursor.getLong(this.rowIdColumn);
        }
        return 0L;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (this.dataValid) {
            // A row the cursor can't reach logs an error built from i and returns null.
            if (this.cursor.moveToPosition(i)) {
                if (view == null) {
                    // newView runs only when no view is offered for reuse; a recycled view is
                    // rebound in place.
                    view = newView(viewGroup);
                }
                bindView(view, this.cursor);
                return view;
            }
            StateCheck.logError(FolderUtil.appendInt(i, "couldn't move cursor to position "));
            return null;
        }
        StateCheck.logError("this should only be called when the cursor is valid");
        return null;
    }

    public abstract View newView(ViewGroup viewGroup);

}
