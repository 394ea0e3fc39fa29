package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The applied icon colour adapter: its JSON kept as icon_color_adapter.json in the app's files, where IconColorAdapter.load reads it. */
public final class IconColorConfig {
    /** An empty config removes the applied one. */
    public static void apply(Context context, String config) throws IOException {
        File file = new File(context.getFilesDir(), "icon_color_adapter.json");
        if (config == null || config.isEmpty()) {
            file.delete();
        } else {
            Files.write(file.toPath(), config.getBytes(StandardCharsets.UTF_8));
        }
    }
}
