/*
 * Turns the stored font preference, a semicolon-separated string read by index as family, style,
 * type, font and name, into a Typeface style constant or a Typeface. Both loaders read the same
 * key with the same default and split it the same way, so a format change must be made in both.
 * loadStyle yields a style only for non-system types, while loadTypeface builds the typeface from
 * a system family, a file path or another package's assets.
 */
package com.midelor.data;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;

import com.midelor.settings.SettingsProvider;

import java.io.File;

public class UserFonts {
    public static int loadStyle(Context context){
        String value = SettingsProvider
                .getString(
                        context,
                        "pref_theme_select_font",
                        "DEFAULT;NORMAL;system;null;null;");
        if (value == null || value.isEmpty())
            return Typeface.NORMAL;

        // split drops trailing empty fields, so the default yields exactly five, but
        // "A;BOLD;sdcard;;" yields three and falls back to NORMAL.
        String[] values = value.split(";");
        if(values.length < 5)
            return Typeface.NORMAL;

        // System fonts get NORMAL here whatever field 1 holds.
        if(values[2].equals("system"))
            return Typeface.NORMAL;

        return parseStyle(values[1]);
    }

    /**
     * Exact, case-sensitive match; any other name, such as "Light" or "bold", maps to NORMAL, and
     * a null argument throws.
     */
    public static int parseStyle(String _style){
        if (_style.equals("BOLD")){
            return Typeface.BOLD;
        } else if (_style.equals("ITALIC")){
            return Typeface.ITALIC;
        } else if (_style.equals("BOLD_ITALIC")){
            return Typeface.BOLD_ITALIC;
        } else {
            return Typeface.NORMAL;
        }
    }

    public static Typeface loadTypeface(Context context) {
        String value = SettingsProvider
                .getString(
                        context,
                        "pref_theme_select_font",
                        "DEFAULT;NORMAL;system;null;null;");
        if (value == null || value.isEmpty())
            return null;

        String[] values = value.split(";");
        if(values.length < 5)
            return null;

        // DEFAULT with NORMAL returns null, the same result as a missing or short preference,
        // before any package lookup.
        if(values[0].equals("DEFAULT")
                && values[1].equals("NORMAL"))
            return null;

        String family = values[0];
        String style = values[1];
        String type = values[2];
        String font = values[3];
        String name = values[4];

        Typeface tf = null;

        PackageManager pm = context.getPackageManager();

        if (type.equals("system")){
            if(family.equals("SANS_SERIF")){
                // Light, Condensed and Thin pick a SANS_SERIF variant; parseStyle then maps them
                // to NORMAL, so "SANS_SERIF;Light;system;..." becomes create("sans-serif-light",
                // NORMAL).
                if(style.equals("Light")){
                    family = "sans-serif-light";
                } else if(style.equals("Condensed")) {
                    family = "sans-serif-condensed";
                } else if(style.equals("Thin")) {
                    family = "sans-serif-thin";
                }
            }
            tf = Typeface.create(family, parseStyle(style));
        } else if(type.equals("sdcard")) {
            try {
                tf = Typeface.createFromFile(new File(name));
            } catch (Exception e){
                return null;
            }
        } else {
            // Field 3 names an installed package and field 4 an asset path inside it; if reading
            // its resources throws, a package context is tried, and tf stays null when both fail.
            try {
                Resources fontRes = pm.getResourcesForApplication(font);
                tf = Typeface.createFromAsset(fontRes.getAssets(), name);
            } catch (Exception e) {
                try {
                    Context ourContext = context.createPackageContext(font,
                            Context.CONTEXT_IGNORE_SECURITY | Context.CONTEXT_INCLUDE_CODE);
                    tf = Typeface.createFromAsset(ourContext.getAssets(), name);
                } catch (Exception ee) {
                    // the font package could not be loaded; no typeface is returned
                }
            }
        }

        return tf;
    }

    public static final class WorkerArgs {
    }

    public class WorkerHandler extends Handler {
        @Override
        public final void handleMessage(final Message msg) {
            // msg.obj must be a WorkerArgs or null, or the cast throws ClassCastException.
            final WorkerArgs args = (WorkerArgs) msg.obj;
        }
    }

}
