package com.calvofen.launcher.quicksetting;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.calvofen.launcher.Utilities;
import com.midelor.ShortcutInfo;
import com.midelor.util.CollectionUtils;

import java.util.ArrayList;

import unnamed.AdaptiveIconShape;
import unnamed.BitmapProcessor;
import unnamed.IconUtils;
import unnamed.MergedLevelHolder;
import unnamed.ShapeFactory;

/**
 * Runs on the preview thread. It shapes each sample icon of one page, then posts a refresh to the
 * UI thread.
 */
final class ThemeIconShape2Fragment$PreviewAdapter$IconShapeTask implements Runnable {
    final ThemeIconShape2Fragment$PreviewAdapter adapter;

    public ThemeIconShape2Fragment$PreviewAdapter$IconShapeTask(ThemeIconShape2Fragment$PreviewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        ThemeIconShape2Fragment$PreviewAdapter adapter = this.adapter;
        ArrayList<ShortcutInfo> infos = adapter.infos;
        ThemeIconShape2Fragment fragment = adapter.fragment;
        // The static shape cache is emptied on every run, so each page starts with an empty cache.
        BitmapProcessor.shapeCache.clear();
        if (fragment.getActivity() != null) {
            Activity activity = fragment.getActivity();
            ShapeFactory.init(activity);
            if (CollectionUtils.isNotEmpty(infos)) {
                for (int i = 0; i < infos.size(); i++) {
                    AdaptiveIconShape shape = IconUtils.shapeFromName(adapter.shapeString);
                    ShortcutInfo info = infos.get(i);
                    // Assumes sourceBitmaps has at least as many entries as infos.
                    Bitmap icon = ((Bitmap)ThemeIconShape2Fragment.getSourceBitmaps(fragment).get(i));
                    if (IconUtils.isIconShapeEnabled(activity)) {
                        // The shape is set globally just before shaping. Runs on the single
                        // preview thread do not interleave, so one page's shape cannot leak into
                        // another's.
                        ShapeFactory.setShape(shape);
                        BitmapProcessor helper = ThemeIconShape2Fragment.getIconShapeHelper(fragment);
                        fragment.getContext();
                        info.icon = helper.render("", "", icon, new MergedLevelHolder(), shape);
                        // A null result falls back to the unshaped source bitmap.
                        if (info.icon == null) {
                            info.icon = icon;
                        } else {
                            BitmapDrawable drawable = new BitmapDrawable(info.icon);
                            info.icon = Utilities.createIconBitmap(fragment.getContext(), drawable);
                        }
                    } else {
                        info.icon = (Bitmap)ThemeIconShape2Fragment.getSourceBitmaps(fragment).get(i);
                    }
                }
                // Posted only when there were icons; a detached fragment skips all work.
                activity.runOnUiThread(new TaskRunnable(2, this));
            }
        }
    }
}
