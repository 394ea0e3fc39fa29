package com.calvofen.launcher.quicksetting;

import com.calvofen.launcher.ShortcutInfo;

import java.util.ArrayList;

/**
 * Replaces the adapter's list with the given items and redraws it. An empty list clears the
 * preview. Every element must be a com.calvofen.launcher.ShortcutInfo, or the cast throws.
 */
public final class PreviewInfoUpdater implements Runnable {
    public final ThemeIconShape3Fragment$PreviewAdapter adapter;
    public final ArrayList infos;

    public PreviewInfoUpdater(ThemeIconShape3Fragment$PreviewAdapter adapter, ArrayList obj) {
        this.adapter = adapter;
        this.infos = obj;
    }

    @Override
    public final void run() {
        ThemeIconShape3Fragment$PreviewAdapter adapter = this.adapter;
        ArrayList<ShortcutInfo> infos2 = adapter.infos;
        infos2.clear();
        int i = 0;
        while (true) {
            if (i >= infos.size()) {
                break;
            }
            infos2.add((ShortcutInfo)this.infos.get(i));
            i++;
        }
        adapter.notifyDataSetChanged();
    }
}
