/*
 * Checks how the stored shape name and the on/off switch choose the shape used to mask icons, and
 * that shape names survive a round trip through shapeFromName and shapeToName. mask paints a solid
 * 100×100 bitmap and clears everything outside the shape's path, so a pixel's alpha shows whether
 * that pixel lies inside the shape. PrefHelper writes on its own handler thread, so each save is
 * followed by prefsWritten before the shape is read back. The class runs in native graphics mode
 * so that drawing the path changes the bitmap's pixels.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;


import com.midelor.prefs.PrefHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IconShapeTest {

    /** Masks a full opaque 100x100 icon with the shape, as the icon cache does. */
    private static Bitmap mask(AdaptiveIconShape shape) {
        Bitmap icon = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(icon);
        canvas.drawColor(Color.RED);
        Path outline = shape.getPath();
        // Inverse winding fills everything outside the outline, so the clearing paint erases the
        // area around the shape and leaves the shape itself.
        outline.setFillType(Path.FillType.INVERSE_WINDING);
        Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawPath(outline, clear);
        return icon;
    }

    /** PrefHelper writes on its prefs thread. */
    private static void prefsWritten(Context context) {
        // Idling the handler's looper runs the queued writes, so the next read sees the saved
        // name.
        shadowOf(PrefHelper.getInstance(context).handler.getLooper()).idle();
    }

    @Test
    public void theStoredShapeNameMasksIconsToThatShapeAndNamesRoundTrip() {
        Context context = RuntimeEnvironment.getApplication();
        IconUtils.setIconShapeEnabled(context, true);
        IconUtils.saveIconShape(context, "circle");
        prefsWritten(context);
        AdaptiveIconShape shape = IconUtils.getCurrentIconShape(context);
        assertSame(AdaptiveIconShape.CIRCLE, shape);
        Bitmap circle = mask(shape);
        // For a circle filling the 100×100 box, (3,3) lies about 66 pixels from the centre and is
        // cleared, while (50,50) and (50,2), 48 pixels from the centre, stay opaque.
        assertEquals(0, Color.alpha(circle.getPixel(3, 3)));
        assertEquals(255, Color.alpha(circle.getPixel(50, 50)));
        assertEquals(255, Color.alpha(circle.getPixel(50, 2)));

        IconUtils.saveIconShape(context, "square");
        prefsWritten(context);
        // A square covers the whole box, so even the pixel (1,1) near the corner stays opaque.
        assertEquals(255, Color.alpha(mask(IconUtils.getCurrentIconShape(context)).getPixel(1, 1)));

        // Shape switched off: the squircle is used whatever name is stored.
        IconUtils.setIconShapeEnabled(context, false);
        IconUtils.saveIconShape(context, "heart");
        prefsWritten(context);
        assertSame(AdaptiveIconShape.SQUIRCLE, IconUtils.getCurrentIconShape(context));

        for (String name : new String[]{"teardrop", "round_square", "hexagon", "heart", "shape7", "flower_12", "square_small_corner"}) {
            assertEquals(name, IconUtils.shapeToName(IconUtils.shapeFromName(name)));
        }
        // A name that matches no shape comes back as customize.
        assertEquals("customize", IconUtils.shapeToName(IconUtils.shapeFromName("no such shape")));
    }

    @Test
    public void aShapeSavedByNameReadsBackAsThatShape() {
        for (String name : new String[]{"butterfly", "toast", "ios_roundsq"}) {
            assertEquals(name, IconUtils.shapeToName(IconUtils.shapeFromName(name)));
        }
        // "customize" (the name of an unlisted shape) stored with icon shape on: the default shape.
        Context context = RuntimeEnvironment.getApplication();
        IconUtils.setIconShapeEnabled(context, true);
        IconUtils.saveIconShape(context, "customize");
        prefsWritten(context);
        // customize read back with the shape switch on gives DEFAULT, not the shape the name came
        // from.
        assertSame(AdaptiveIconShape.DEFAULT, IconUtils.getCurrentIconShape(context));
    }
}
