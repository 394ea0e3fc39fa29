package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Holds the fragment shader a ShaderRenderer runs, read from the app's assets by file name. */
public final class ShaderHost {
    public Context context;
    public String shaderName;
    /** The GLSL source, or null when the asset is missing. */
    public volatile String source;

    public void loadShader(String name) {
        shaderName = name;
        try (InputStream in = context.getAssets().open(name)) {
            source = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            source = null;
        }
    }
}
