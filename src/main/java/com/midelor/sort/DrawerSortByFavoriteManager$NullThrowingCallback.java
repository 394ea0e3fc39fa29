/*
 * Implements ObserverCallBack with a back method that never returns normally, whatever result
 * string it receives.
 */
package com.midelor.sort;

import com.midelor.util.ObserverCallBack;

class DrawerSortByFavoriteManager$NullThrowingCallback implements ObserverCallBack {
    @Override
    public final void back(String result) {
        throw null;
    }
}
