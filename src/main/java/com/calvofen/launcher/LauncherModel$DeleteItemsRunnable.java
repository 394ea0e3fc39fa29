/*
 * Removes a list of items from the model and the favorites table by calling
 * LauncherModel.deleteItemFromDatabase for each one, in list order.
 */
package com.calvofen.launcher;

import android.content.ContentResolver;
import android.content.Context;

import com.midelor.ItemInfo;

import java.util.ArrayList;

/**
 * Deletes the items' rows on the worker thread.
 */
final class LauncherModel$DeleteItemsRunnable implements Runnable {
    final ArrayList items;
    final ContentResolver resolver;
    final Context context;

    public LauncherModel$DeleteItemsRunnable(ArrayList items, ContentResolver resolver, Context context) {
        this.items = items;
        this.resolver = resolver;
        this.context = context;
    }

    @Override
    public final void run() {
        for (Object item : items) {
            // Each element is cast to ItemInfo, so anything else in the list throws here, after
            // earlier items were already deleted.
            LauncherModel.deleteItemFromDatabase(context, (ItemInfo) item);
        }
    }
}
