/*
 * Runs suggestion queries on the filter's worker thread and swaps the resulting cursor into the
 * adapter when the results are published. performFiltering requires the adapter to be a
 * SuggestionsCursorAdapter, and publishResults compares the new cursor with the adapter's current
 * one.
 */
package unnamed;

import android.database.Cursor;
import android.view.View;
import android.widget.Filter;

public final class CursorSuggestionFilter extends Filter {
   public CursorListAdapter adapter;

   @Override
   public CharSequence convertResultToString(Object cursor) {
      return this.adapter.convertToString((Cursor)cursor);
   }

   @Override
   public Filter.FilterResults performFiltering(CharSequence constraint) {
      SuggestionsCursorAdapter suggestionsAdapter = (SuggestionsCursorAdapter) this.adapter;
      View searchView = suggestionsAdapter.searchView;
      // A null constraint is queried as the empty string.
      String query = constraint == null ? "" : constraint.toString();
      Cursor cursor = null;
      // Queries run only while both the search view and its window are visible; otherwise the
      // result is empty.
      if (searchView.getVisibility() == View.VISIBLE && searchView.getWindowVisibility() == View.VISIBLE) {
         try {
            cursor = suggestionsAdapter.querySuggestions(suggestionsAdapter.searchable, query);
            if (cursor != null) {
               // makes the query run here, on the filter thread
               cursor.getCount();
            }
         } catch (RuntimeException e) {
            // A RuntimeException from the query gives an empty result instead of failing the
            // filter.
            cursor = null;
         }
      }
      Filter.FilterResults results = new Filter.FilterResults();
      if (cursor != null) {
         results.count = cursor.getCount();
         results.values = cursor;
      } else {
         results.count = 0;
         results.values = null;
      }

      return results;
   }

   @Override
   public void publishResults(CharSequence constraint, Filter.FilterResults results) {
      Cursor oldCursor = this.adapter.cursor;
      Object values = results.values;
      // An empty result keeps the current cursor, and the same cursor is never set twice.
      if (values != null && values != oldCursor) {
         this.adapter.changeCursor((Cursor)values);
      }

   }
}
