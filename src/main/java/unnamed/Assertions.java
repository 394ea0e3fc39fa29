package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.ramdomwallpapertest.utils.Paleta;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;

/**
 * Static helpers merged into one class: Kotlin null and equality checks, file checks, palette
 * lookups and the saved wallpaper path lists.
 */
public abstract class Assertions {

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Throws for a lateinit property read before it was set. */
    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwUninitializedProperty(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void failNotInitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void assertInitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwIfNull(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** Drops the frames of className from the top of the stack trace, as Kotlin does for its checks. */
    public static void reportError(Throwable throwable, String className) {
        StackTraceElement[] trace = throwable.getStackTrace();
        int start = 0;
        while (start < trace.length && className.equals(trace[start].getClassName())) {
            start++;
        }
        throwable.setStackTrace(Arrays.copyOfRange(trace, start, trace.length));
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    public static boolean isValidFile(File file) {
        return file.exists();
    }

    /** True for a directory that holds at least one entry. */
    public static boolean hasContent(File dir) {
        String[] names = dir.list();
        return names != null && names.length > 0;
    }

    /** Deletes a file, or a directory with everything in it. */
    public static void deleteFile(String path) {
        FilesKt.deleteRecursively(new File(path));
    }

    /** The built-in palette catalog: section titles (colors null) followed by their palettes. */
    public static ArrayList<Paleta> loadPalettes(Context context) {
        return (ArrayList<Paleta>) PaletteCatalog.palettes;
    }

    /** A palette picked at random from the catalog, never a section title. */
    public static Paleta randomPalette(Context context) {
        ArrayList<Paleta> palettes = loadPalettes(context);
        Paleta palette;
        do {
            palette = palettes.get(RandomUtils.random.nextInt(palettes.size()));
        } while (palette.colors == null);
        return palette;
    }

    public static Paleta getColorPalette(Context context) {
        return randomPalette(context);
    }

    public static Paleta loadPalette(Context context) {
        return randomPalette(context);
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("parallax_pref_name", Context.MODE_PRIVATE);
    }

    /** Stores the wallpaper paths under "picURL" as a JSON array, keeping their order. */
    public static void savePaths(SharedPreferences prefs, List paths) {
        prefs.edit().putString("picURL", new JSONArray(paths).toString()).apply();
    }

    public static void saveStringList(SharedPreferences prefs, List paths) {
        savePaths(prefs, paths);
    }
}
