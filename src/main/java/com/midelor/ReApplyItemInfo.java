/*
 * Declares one callback that receives a Context and an ItemInfo to reapply.
 */
package com.midelor;

import android.content.Context;

public interface ReApplyItemInfo {
    void reapplyItemInfo(Context context, final ItemInfo info);
}
