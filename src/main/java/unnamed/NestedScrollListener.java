/*
 * Callback contract that receives the NestedScrollView whose scroll position changed.
 */
package unnamed;

import androidx.core.widget.NestedScrollView;

public interface NestedScrollListener
{
    void onScrollChange(final NestedScrollView view);
}
