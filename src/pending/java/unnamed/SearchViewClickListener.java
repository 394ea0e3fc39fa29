/*
 * Click listener bound to a Material SearchView, with kind picking the action. Kind 0 calls k.
 * Kind 1 calls l on field o, but only while the transition state is neither HIDDEN nor HIDING. Any
 * other kind empties the text of field j and then calls i.
 */
package unnamed;

import android.view.View;

import com.google.android.material.search.SearchView;

public final class SearchViewClickListener implements View.OnClickListener {
    public final int kind;
    public final SearchView target;

    public SearchViewClickListener(SearchView searchView, int kind) {
        this.kind = kind;
        this.target = searchView;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        SearchView searchView = this.target;
        switch (kind) {
            case 0: {
                int defStyle = SearchView.D;
                searchView.k();
                return;
            }
            case 1: {
                int defStyle = SearchView.D;
                // Clicks arriving while the state is HIDDEN or HIDING fall through and do nothing.
                if (!searchView.B.equals(SearchTransitionState.HIDDEN) && !searchView.B.equals(SearchTransitionState.HIDING)) {
                    searchView.o.l();
                    return;
                }
                return;
            }
            default:
                // The text is emptied before i runs, so i sees an empty field.
                searchView.j.setText("");
                searchView.i();
                return;
        }
    }
}
