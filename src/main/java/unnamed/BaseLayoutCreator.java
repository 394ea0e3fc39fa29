package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.example.ramdomwallpapertest.utils.BitmapCreator;

import java.util.Map;

/** A background layer: a random base creator rendered into rect with the palette. */
public final class BaseLayoutCreator {
    public static Bitmap createBaseLayout(Rect rect, int[] colors, Map map, Context context) {
        BaseCreatorFactory.init(context);
        BitmapCreator creator = BaseCreatorFactory.instance.pickCreator(null);
        return creator.createBitmapImpl(rect, colors, map, context);
    }
}
