package com.calvofen.launcher;

import android.view.View;

import com.midelor.ItemInfo;

/**
 * Visits the items of the workspace: info, its view and the view's parent. Returning true stops
 * the visit at that item.
 */
public interface Workspace$ItemOperator {
    boolean evaluate(ItemInfo info, View view, View parent);
}
