/*
 * Item matcher that accepts an item whose id equals the given id; null info never matches, and
 * view and parent are ignored.
 */
package com.calvofen.launcher;

import android.view.View;

import com.midelor.ItemInfo;

final class Workspace$ItemIdMatcher implements Workspace$ItemOperator {
    final long id;

    public Workspace$ItemIdMatcher(long id) {
        this.id = id;
    }

    @Override
    public final boolean evaluate(ItemInfo info, View view, View parent) {
        return info != null && info.id == this.id;
    }
}
