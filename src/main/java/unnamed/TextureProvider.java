/*
 * Picks and decodes stripe textures bundled under the assets folder "textures". randomTextureName
 * fills the shared textureMap (file name to asset path) from the asset listing, then draws a
 * random key from it. loadTexture turns a name back into its asset path through that same map and
 * decodes the bitmap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.InputStream;
import java.util.HashMap;

/** Stripe textures from the assets folder "textures": name to asset path, loaded on demand. */
public final class TextureProvider {
    public static final HashMap<String, String> textureMap = new HashMap<>();

    /** A random texture name, or null when the app ships none. */
    public static String randomTextureName(Context context) {
        // The folder is listed only while the map is empty; if the listing finds no files, every
        // later call lists it again.
        if (textureMap.isEmpty()) {
            try {
                String[] names = context.getAssets().list("textures");
                if (names != null) {
                    for (String name : names) {
                        textureMap.put(name, "textures/" + name);
                    }
                }
            } catch (Exception e) {
                Log.e("TextureProvider", "randomTextureName", e);
            }
        }
        // The map is still empty here when the listing failed or the folder held nothing.
        if (textureMap.isEmpty()) {
            return null;
        }
        String[] names = textureMap.keySet().toArray(new String[0]);
        return names[BitmapLoader.randomInt(0, names.length)];
    }

    public static Bitmap loadTexture(Context context, String name) {
        // The name must be a key that randomTextureName put in the map. Any exception while
        // opening or decoding is logged and gives null; try-with-resources closes the stream.
        try (InputStream in = context.getAssets().open(textureMap.get(name))) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Log.e("TextureProvider", "loadTexture " + name, e);
            return null;
        }
    }
}
