package unnamed;

import android.content.Context;

import com.lib.request.PrefUtils;

import java.io.File;

/**
 * The last step of applying a theme: ThemeInstalledView, ThemePreviewActivity, ThemeDownloadActivity
 * and the online list's apply dialog call it with the theme folder and the theme's name. ThemeUtil
 * reads a theme's files from themePath + name + "/", and Request keeps a downloaded zip as "name.zip"
 * beside the folder it is unpacked into. After ThemeFileCopier the folder is in place, so what is
 * left is a theme that is still only its zip; that zip is unpacked into the folder here.
 */
public final class ThemeCompatHelper {
    /** The lowest theme version that is copied and prepared (the callers check version >= 1). */
    public static int compatVersion = 1;

    public static void applyCompatTheme(Context context, String themePath, String themeName) {
        File zip = new File(themePath, themeName + ".zip");
        if (new File(themePath, themeName).isDirectory() || !zip.isFile()) {
            return;
        }
        try {
            PrefUtils.unzip(zip);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
