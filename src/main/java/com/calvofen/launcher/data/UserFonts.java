/*
 * Lists fonts that installed apps ship as .ttf or .otf files in their assets' "fonts" folder, maps
 * saved style names to Typeface styles, and loads a chosen font either as a built-in system family
 * or from the owning app's assets. ScanAvailablePkg empties the font table and refills it on a
 * worker thread. It reports progress to the handler as copies of one WorkerArgs record. stopScan
 * sets a volatile flag that the worker checks before each app.
 */
package com.calvofen.launcher.data;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;

import java.util.List;

import unnamed.UserFontsDbHelper;

/**
 * Fonts of installed font apps (font files under "fonts/" in their assets) and the system
 * families; the chosen one is stored under "pref_theme_select_font" as SelfFontBean's save string.
 */
public class UserFonts {
    private static UserFonts sInstance;
    /**
     * Written by stopScan on the caller's thread and read by the scan thread, which is why it is
     * volatile.
     */
    private volatile boolean mCancelled;

    /** What a scan reports to its handler: arg1 1 the package being read, 2 the count, 3 done. */
    public static class WorkerArgs {
        public String PkgName;
        public int PkgCount;
        public boolean isSave;
    }

    /**
     * Synchronized so two racing first calls cannot create two instances; stopScan only reaches a
     * scan started on the same instance.
     */
    public static synchronized UserFonts GetInstance() {
        if (sInstance == null) {
            sInstance = new UserFonts();
        }
        return sInstance;
    }

    public void stopScan() {
        mCancelled = true;
    }

    /** Reads every installed app's font files into the database on a worker thread. */
    public void ScanAvailablePkg(Activity activity, Handler handler) {
        // Cleared first so a stopScan aimed at an earlier scan does not end this one before it
        // starts.
        mCancelled = false;
        Context context = activity.getApplicationContext();
        new Thread(() -> {
            PackageManager pm = context.getPackageManager();
            List<ApplicationInfo> apps = pm.getInstalledApplications(0);
            WorkerArgs args = new WorkerArgs();
            SQLiteDatabase db = new UserFontsDbHelper(context).getWritableDatabase();
            try {
                // Each scan starts from an empty table, so rows of uninstalled apps or removed
                // fonts do not survive; a cancelled scan leaves only the apps read so far.
                db.delete("UserFontsTable", null, null);
                for (ApplicationInfo app : apps) {
                    // Checked once per app, so the app being read when stopScan is called is
                    // finished first; after the break the database is still closed and message 3
                    // is still sent.
                    if (mCancelled) {
                        break;
                    }
                    args.PkgName = app.packageName;
                    send(handler, 1, args);
                    String[] fonts;
                    // An app whose package context or assets cannot be opened is skipped without a
                    // count message.
                    try {
                        fonts = context.createPackageContext(app.packageName, 0).getAssets().list("fonts");
                    } catch (Exception e) {
                        continue;
                    }
                    boolean found = false;
                    // A null listing is treated as empty.
                    for (String font : fonts == null ? new String[0] : fonts) {
                        String lower = font.toLowerCase();
                        if (lower.endsWith(".ttf") || lower.endsWith(".otf")) {
                            ContentValues row = new ContentValues();
                            row.put("appName", String.valueOf(pm.getApplicationLabel(app)));
                            row.put("pkgName", app.packageName);
                            // Drops the four-character extension, e.g. "Roboto-Bold.ttf" becomes
                            // "Roboto-Bold".
                            row.put("FontName", font.substring(0, font.length() - 4));
                            row.put("path", "fonts/" + font);
                            db.insert("UserFontsTable", null, row);
                            found = true;
                            args.isSave = true;
                        }
                    }
                    // PkgCount counts apps with at least one font, not fonts; isSave stays true
                    // once any font has been stored.
                    if (found) {
                        args.PkgCount++;
                        send(handler, 2, args);
                    }
                }
            } finally {
                db.close();
            }
            send(handler, 3, args);
        }).start();
    }

    /**
     * The handler reads the message on its own thread while the worker keeps changing args, so
     * each message carries a copy taken now instead of the shared object.
     */
    private static void send(Handler handler, int what, WorkerArgs args) {
        Message message = handler.obtainMessage();
        message.arg1 = what;
        WorkerArgs copy = new WorkerArgs();
        copy.PkgName = args.PkgName;
        copy.PkgCount = args.PkgCount;
        copy.isSave = args.isSave;
        message.obj = copy;
        handler.sendMessage(message);
    }

    public static int getFontStyleInte(String style) {
        if ("BOLD".equals(style)) {
            return Typeface.BOLD;
        } else if ("ITALIC".equals(style)) {
            return Typeface.ITALIC;
        } else if ("BOLD_ITALIC".equals(style)) {
            return Typeface.BOLD_ITALIC;
        }
        // Null and any other name, such as "NORMAL", fall back to normal.
        return Typeface.NORMAL;
    }

    /**
     * A system family (no package) by name, with the sans-serif variants Light, Condensed and
     * Thin; otherwise the font file from the font app's assets. Null when it cannot be loaded.
     */
    public static Typeface getTypefaceFromSelect(Context context, String fontName, String style, String packageName,
                                                 String packagePath, String fontPath, Object unused) {
        // Also accepts the text "null", which the save string holds for a system family because it
        // concatenates a null package name.
        if (packageName == null || "null".equals(packageName)) {
            if ("Light".equals(style) || "Condensed".equals(style) || "Thin".equals(style)) {
                // E.g. style "Condensed" gives the family "sans-serif-condensed"; the font name is
                // ignored for these three styles.
                return Typeface.create("sans-serif-" + style.toLowerCase(), Typeface.NORMAL);
            }
            if ("MONOSPACE".equals(fontName)) {
                return Typeface.MONOSPACE;
            } else if ("SERIF".equals(fontName)) {
                return Typeface.SERIF;
            } else if ("SANS_SERIF".equals(fontName)) {
                return Typeface.SANS_SERIF;
            }
            return Typeface.DEFAULT;
        }
        try {
            return Typeface.createFromAsset(context.createPackageContext(packageName, 0).getAssets(), fontPath);
        } catch (Exception e) {
            return null;
        }
    }

    /** The chosen font, or null when none is chosen. */
    public static Typeface getTypefaceFromPref(Context context) {
        return com.midelor.data.UserFonts.loadTypeface(context);
    }

    public static int getTypefaceStyleFromPref(Context context) {
        return com.midelor.data.UserFonts.loadStyle(context);
    }
}
