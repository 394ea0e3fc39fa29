/*
 * Contract for launching a search with a query, an initial-selection flag, extra app data and a
 * global-search flag.
 */
package unnamed;

import android.os.Bundle;

public interface SearchStarter {
    void startSearch(String query, boolean selectInitialQuery, Bundle appSearchData, boolean globalSearch);
}
