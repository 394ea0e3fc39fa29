/*
 * Builds up to two drawer suggestion entries from the shared recent-apps list, using icons stored
 * as one PNG file per item in the app cache. The list is shuffled, and each item whose icon file
 * already exists is decoded and shaped into a launcher icon. An item without a file starts a Glide
 * download that only writes that file, so the item is left out now and can qualify on a later
 * call. A stored preference can switch the feature off, which yields an empty list.
 */
package com.midelor.ad;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.midelor.Utilities;
import com.midelor.util.IOUtil;
import com.midelor.util.ThreadPoolUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import unnamed.ContextTask;
import unnamed.RecentAppItem;
import unnamed.RecentAppsConfig;

public class DrawerAdHelper {
    /**
     * Filled with the absolute path of the app cache directory on the first call that needs it,
     * then reused by every later call; while it stays empty, no icon file is looked up.
     */
    public static String cacheDirPath = "";

    /**
     * 获取推荐列表
     *
     * @param context Context
     * @return ArrayList<SuggestAppInfo>
     */
    public static final ArrayList<SuggestAppInfo> getSuggestApps(final Context context) {
        ArrayList suggestApps = new ArrayList<SuggestAppInfo>();

        ArrayList<RecentAppItem> recentsList = new ArrayList<>();
        // The show flag defaults to 1, so suggestions stay on until the key is stored as 0 or
        // less.
        SharedPreferences sp = context.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE);
        if (sp.getInt("ad_our_recents_show", 1) > 0) {
            try {
                ArrayList sourceItems = RecentAppsConfig.sourceItems;
                // Any exception from here on is swallowed; if it comes before the copy,
                // recentsList stays empty and the result is empty.
                ThreadPoolUtils.executeTask(new ContextTask(context, 2));
                // Copying before the shuffle keeps the order of RecentAppsConfig.items itself
                // unchanged.
                recentsList = new ArrayList<>(RecentAppsConfig.items);
            } catch (Exception e) {
            }
        }

        recentsList.size();
        if (recentsList.size() != 0) {
            Collections.shuffle(recentsList);

            // Stops at two accepted entries or at the end of the list. Example: A has no icon
            // file, B has one, C has no icon URL, D has one; A and C are skipped, B and D are
            // added, and the loop ends after i = 3.
            for (int i = 0; suggestApps.size() < 2 && i < recentsList.size(); i++) {
                RecentAppItem appItem = recentsList.get(i);
                if (appItem != null) {
                    String imageUrl = appItem.iconUrl;
                    SuggestAppInfo info = new SuggestAppInfo();

                    if (!TextUtils.isEmpty(imageUrl)) {
                        String md5 = appItem.iconKey;

                        if (TextUtils.isEmpty(cacheDirPath)) {
                            File file = context.getCacheDir();
                            if (file != null) {
                                cacheDirPath = file.getAbsolutePath();
                            }
                        }

                        File file = null;
                        if (!TextUtils.isEmpty(cacheDirPath)) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(cacheDirPath);
                            String file_separator = File.separator;
                            // Path is <cache dir>/recent_cache/<iconKey>_recent_icon.png, so the
                            // key ties one download to one file across calls.
                            sb.append(file_separator).append("recent_cache").append(file_separator).append(md5);
                            sb.append("_recent_icon.png");
                            String fileFullPath = sb.toString();
                            file = new File(fileFullPath);
                        }

                        final File finalFile = file;
                        if (file != null) {
                            if (file.exists()) {
                                // A failed decode or shaping leaves iconBitmap null, and the item
                                // is skipped below.
                                try {
                                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                                    Bitmap bmIcon = Utilities.createIconBitmap(context, new BitmapDrawable(bitmap));
                                    info.iconBitmap = bmIcon;
                                } catch (Exception e) {
                                }
                            } else {
                                // finalFile is captured because the callback may run after this
                                // method has returned.
                                Glide.with(context).load(imageUrl).into(new CustomTarget<Drawable>() {
                                    @Override
                                    public final void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                        if (resource instanceof BitmapDrawable) {
                                            Bitmap resBitmap = ((BitmapDrawable) resource).getBitmap();
                                            Bitmap bitmap = null;
                                            try {
                                                Drawable fixedDrawable = new BitmapDrawable(resBitmap);
                                                // If shaping fails, the raw downloaded bitmap is
                                                // cached instead.
                                                bitmap = Utilities.createIconBitmap(context, fixedDrawable);
                                            } catch (Exception e) {
                                            }

                                            if (bitmap == null) {
                                                bitmap = resBitmap;
                                            }

                                            if (bitmap != null) {
                                                FileOutputStream fos = null;
                                                try {
                                                    if (!finalFile.exists()) {
                                                        // Parent directories are created first because
                                                        // recent_cache may not exist yet.
                                                        finalFile.getParentFile().mkdirs();
                                                        finalFile.createNewFile();
                                                    }
                                                    fos = new FileOutputStream(finalFile);
                                                    // PNG is lossless, so the quality argument of 100
                                                    // does not change the output.
                                                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                                    fos.flush();
                                                    fos.close();
                                                } catch (Exception e) {
                                                } finally {
                                                    // Also closes the stream when compress or flush
                                                    // threw before the explicit close.
                                                    try {
                                                        IOUtil.closeQuietly(fos);
                                                    } catch (Exception e) {
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public final void onLoadCleared(Drawable placeholder) {
                                    }
                                });
                            }
                        }
                    }

                    // Only items with a decoded icon are returned, with title and extraData copied
                    // from the recent item.
                    if (info.iconBitmap != null) {
                        info.title = appItem.title;
                        info.itemType = 108;
                        info.extraData = appItem.extraData;
                        suggestApps.add(info);
                    }
                }
            }
        }
        return suggestApps;
    }
}
