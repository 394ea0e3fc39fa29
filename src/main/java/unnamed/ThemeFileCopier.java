package unnamed;

import android.content.Context;

import com.welrovan.lib.theme.KKStoreTabHostActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

/**
 * Before a theme is applied, its folder is made present under themePath: the installed list also
 * takes themes from the two compat folders, so a theme found only there is copied over.
 */
public final class ThemeFileCopier {

    public static void copyThemeFiles(Context context, String themePath, String themeName) {
        File target = new File(themePath, themeName);
        if (target.exists()) {
            return;
        }
        for (String dir : new String[]{KKStoreTabHostActivity.getThemeCompatPath(), KKStoreTabHostActivity.getThemeCompatPath2()}) {
            Path source = new File(dir, themeName).toPath();
            if (!Files.isDirectory(source)) {
                continue;
            }
            try (Stream<Path> files = Files.walk(source)) {
                for (Path file : (Iterable<Path>) files::iterator) {
                    Path out = target.toPath().resolve(source.relativize(file).toString());
                    if (Files.isDirectory(file)) {
                        Files.createDirectories(out);
                    } else {
                        Files.copy(file, out, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                AbstractBase.deleteFolder(target);
            }
            return;
        }
    }
}
