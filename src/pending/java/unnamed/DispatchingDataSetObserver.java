/*
 * Data set observer that forwards adapter events to one of two target types, chosen by kind. Kind
 * 0 treats the target as a SearchSuggestionsProvider: its dataValid flag is set true on change and
 * false on invalidation before it notifies its own observers. Any other kind casts the target to
 * ViewPager and calls dataSetChanged for both events.
 */
package unnamed;

import android.database.DataSetObserver;

import androidx.viewpager.widget.ViewPager;

public final class DispatchingDataSetObserver extends DataSetObserver {
    public final int kind;
    public final Object target;

    /**
     * kind must match the type of obj, or the cast in the callbacks throws ClassCastException.
     */
    public DispatchingDataSetObserver(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onChanged() {
        switch (this.kind) {
            case 0:
                SearchSuggestionsProvider provider = (SearchSuggestionsProvider) this.target;
                provider.dataValid = true;
                provider.notifyDataSetChanged();
                return;
            default:
                ((ViewPager) this.target).dataSetChanged();
                return;
        }
    }

    @Override
    public final void onInvalidated() {
        switch (this.kind) {
            case 0:
                SearchSuggestionsProvider provider = (SearchSuggestionsProvider) this.target;
                provider.dataValid = false;
                provider.notifyDataSetInvalidated();
                return;
            default:
                ((ViewPager) this.target).dataSetChanged();
                return;
        }
    }
}
