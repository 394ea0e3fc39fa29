/*
 * Renders one icon decoration per call into its own transparent layer the size of baseBitmap and
 * appends the result to outputBitmaps. An enabled decoration loads its image first as a drawable
 * resource by name, then from a file; a disabled one appends null, and an enabled one whose image
 * is not found appends nothing. The image is scaled, centred and rotated by a matrix, then either
 * shifted by its own offset or placed in a free cell of a 3x3 grid over the icon shape.
 * usedIndices is shared across calls, so successive grid-placed decorations take different cells.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.iconlib.edit.studio.bean.Decoration;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DecorationRenderer implements Function1 {
    public final IconResolver iconLoader;
    public final Context context;
    /**
     * Receives one entry per call in call order, null or a layer, except for enabled decorations
     * whose image is missing.
     */
    public final ArrayList outputBitmaps;
    /**
     * Only its width and height are used, to size each layer.
     */
    public final Bitmap baseBitmap;
    /**
     * Icon shape that supplies both the grid rect and the mask for grid placement.
     */
    public final Bitmap shapeBitmap;
    /**
     * Cut out of the shape mask, centred, so cells it covers do not count as free.
     */
    public final Bitmap overlayBitmap;
    /**
     * Grid cells taken by earlier calls; each grid placement adds the cell it picks.
     */
    public final ArrayList usedIndices;

    public DecorationRenderer(IconResolver iconResolver, Context context, ArrayList outputBitmaps, Bitmap baseBitmap, Bitmap shapeBitmap, Bitmap overlayBitmap, ArrayList usedIndices) {
        this.iconLoader = iconResolver;
        this.context = context;
        this.outputBitmaps = outputBitmaps;
        this.baseBitmap = baseBitmap;
        this.shapeBitmap = shapeBitmap;
        this.overlayBitmap = overlayBitmap;
        this.usedIndices = usedIndices;
    }

    @Override
    public final Object invoke(Object obj) {
        Bitmap decorationBitmap;
        Decoration decoration = (Decoration) obj;
        // The canvas is a shared static; each call retargets it to a new layer and wraps its
        // translation in save and restore so the shift does not carry into the next call.
        Canvas canvas = IconResolver.sharedCanvas;
        decoration.getClass();
        ArrayList outputs = this.outputBitmaps;
        if (decoration.getEnabled()) {
            Context context = this.context;
            Resources resources = context.getResources();
            resources.getClass();
            String packageName = context.getPackageName();
            packageName.getClass();
            Drawable drawable = this.iconLoader.loadDrawable(resources, packageName, decoration.getName(), null);
            if (drawable != null) {
                decorationBitmap = AndroidCompat.drawableToBitmap(drawable);
            } else {
                decorationBitmap = null;
            }
            if (decorationBitmap == null) {
                String name = decoration.getName();
                name.getClass();
                File externalFilesDir = context.getExternalFilesDir(null);
                // The fallback path is the app's external files dir plus /icon_studio/decoration/
                // and the decoration name; a missing file leaves the bitmap null and nothing is
                // appended.
                String joinPath = FolderUtil.joinPath(externalFilesDir != null ? externalFilesDir.getAbsolutePath() : null, "/icon_studio/decoration/", name);
                File file = new File(joinPath);
                if (file.exists()) {
                    decorationBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                }
            }
            if (decorationBitmap != null) {
                Bitmap bitmap = this.baseBitmap;
                Bitmap layerBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                canvas.setBitmap(layerBitmap);
                canvas.save();
                Paint paint = new Paint(1);
                Matrix matrix = new Matrix();
                // Sizes the image to 33% of the layer width times its own scale, e.g. layer 192,
                // image 96 and scale 1 give 0.33 * 2 = 0.66, about 63 px wide.
                float scale = decoration.getScale() * (0.33f / ((float) decorationBitmap.getWidth() / layerBitmap.getWidth()));
                // Scaling about the image centre, then moving by half the size difference, puts
                // that centre on the layer centre, and the rotation turns about the same point.
                matrix.setScale(scale, scale, decorationBitmap.getWidth() / 2.0f, decorationBitmap.getHeight() / 2.0f);
                matrix.postTranslate((layerBitmap.getWidth() - decorationBitmap.getWidth()) / 2.0f, (layerBitmap.getHeight() - decorationBitmap.getHeight()) / 2.0f);
                matrix.postRotate(decoration.getRotation(), layerBitmap.getWidth() / 2.0f, layerBitmap.getHeight() / 2.0f);
                String str = decoration.getFill().getHexCode().get(0);
                str.getClass();
                // Tints only when fill colour is on and the first hex colour's alpha exceeds 30;
                // SRC_IN keeps the image's alpha and replaces its colour. Color.parseColor throws
                // IllegalArgumentException on a malformed string even when tinting is off.
                if (Color.alpha(Color.parseColor(str)) > 30 && decoration.getFillColor()) {
                    String str2 = decoration.getFill().getHexCode().get(0);
                    str2.getClass();
                    paint.setColorFilter(new PorterDuffColorFilter(Color.parseColor(str2), PorterDuff.Mode.SRC_IN));
                }
                // Opacity is truncated to an int and used as the paint alpha, which Paint reads in
                // the 0 to 255 range.
                paint.setAlpha((int) decoration.getOpacity());
                // Any non-zero display mode chooses grid placement; 0 uses the decoration's own
                // offset.
                if (decoration.getDisplaymode() != 0) {
                    // The first detected rect is taken as the shape's bounds for the grid.
                    Rect[] shapeRects = IconShapeHelper.getInstance(this.context).detectRects(this.shapeBitmap);
                    Rect rect = shapeRects[0];
                    rect.getClass();
                    Bitmap overlay = this.overlayBitmap;
                    overlay.getClass();
                    Bitmap shapeBitmap = this.shapeBitmap;
                    int width = shapeBitmap.getWidth();
                    int height = shapeBitmap.getHeight();
                    Bitmap maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas maskCanvas = new Canvas(maskBitmap);
                    maskCanvas.drawBitmap(shapeBitmap, 0.0f, 0.0f, (Paint) null);
                    Paint cutPaint = new Paint();
                    // DST_OUT clears the mask wherever the overlay is opaque.
                    cutPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                    int overlayWidth = overlay.getWidth();
                    int overlayHeight = overlay.getHeight();
                    maskCanvas.drawBitmap(overlay, (width - overlayWidth) / 2, (height - overlayHeight) / 2, cutPaint);
                    int cellWidth = rect.width() / 3;
                    int cellHeight = rect.height() / 3;
                    int marginX = (width - rect.width()) / 2;
                    int marginY = (height - rect.height()) / 2;
                    int[] pixels = new int[width * height];
                    maskBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                    // A cell of the 3x3 grid counts as free when most of its pixels stay opaque after the overlay is cut out
                    boolean[] freeCells = new boolean[9];
                    for (int row = 0; row < 3; row++) {
                        int col = 0;
                        while (col < 3) {
                            // Every column is shifted by the margin. For example,
                            // width 192 and rect 150 give cell 50 and margin 21, so the x ranges
                            // are 21-71, 71-121 and 121-171.
                            int cellLeft = col * cellWidth;
                            int startX = marginX + cellLeft;
                            int endX = cellWidth + startX;
                            int cellTop = row * cellHeight;
                            int startY = marginY + cellTop;
                            int endY = startY + cellHeight;
                            int opaqueCount = 0;
                            int insideCount = 0;
                            for (int y = startY; y < endY; y++) {
                                for (int x = startX; x < endX; x++) {
                                    if (rect.contains(x, y)) {
                                        // -16777216 is 0xFF000000, the alpha byte, so any non-zero
                                        // alpha counts as opaque; only pixels inside the rect are
                                        // counted.
                                        if ((pixels[(y * width) + x] & (-16777216)) != 0) {
                                            opaqueCount++;
                                        }
                                        insideCount++;
                                    }
                                }
                            }
                            // A cell with no pixels inside the rect gives 0.0 / 0.0, which is NaN
                            // and compares false, so that cell is never free.
                            freeCells[col + (row * 3)] = ((double) opaqueCount) / ((double) insideCount) > 0.85d;
                            col++;
                        }
                    }
                    Iterable iterable = (Iterable) Sequences.toList(new IndexSequence(new PatternSearch(new BitPattern(0, freeCells), (Function2) (obj1, obj2) -> !((Boolean) obj2).booleanValue() ? 0 : (Integer) obj1 /* merged SwitchFunction2 kind 12: (5, true) gives 5, (5, false) 0 */, 1), true, new Mapper(7)));
                    ArrayList candidates = new ArrayList();
                    Iterator it = iterable.iterator();
                    ArrayList used;
                    while (true) {
                        boolean hasNext = it.hasNext();
                        used = this.usedIndices;
                        if (!hasNext) {
                            break;
                        }
                        Object next = it.next();
                        // Cells taken by earlier decorations are dropped and the rest keep their
                        // order.
                        if (!used.contains(((Number) next).intValue())) {
                            candidates.add(next);
                        }
                    }
                    candidates.toString();
                    // With no free cell left, no shift is applied and the decoration is drawn
                    // centred.
                    if (!candidates.isEmpty()) {
                        ResultAccessor resultAccessor = ResultCollectionHolder.DEFAULT;
                        // The first remaining cell is used, marked as taken, and mapped to a shift
                        // of -1, 0 or +1 thirds of the rect width per axis; e.g. rect width 150
                        // and cell 5 (row 1, column 2) give (49.5, 0), and cell 0 gives (-49.5,
                        // -49.5). The vertical shift is also scaled by the width.
                        int cellIndex = ((Number) CollectionUtilsKt.first(candidates)).intValue();
                        float offsetX = ((cellIndex % 3) - 1) * shapeRects[0].width() * 0.33f;
                        float offsetY = ((cellIndex / 3) - 1) * shapeRects[0].width() * 0.33f;
                        used.add(Integer.valueOf(cellIndex));
                        canvas.translate(offsetX, offsetY);
                    }
                } else {
                    // Offsets are fractions of the layer width, with dy negated so positive values
                    // move up, e.g. width 192 and offset (0.1, 0.2) shift by (19.2, -38.4).
                    canvas.translate(decoration.getOffset().getDx() * layerBitmap.getWidth(), decoration.getOffset().getDy() * (-layerBitmap.getWidth()));
                }
                // The canvas translation applies on top of the matrix, so it moves the already
                // scaled and rotated image.
                canvas.drawBitmap(decorationBitmap, matrix, paint);
                canvas.restore();
                outputs.add(layerBitmap);
            }
        } else {
            outputs.add(null);
        }
        // Function1 needs a return value; the real result is what was appended to outputBitmaps.
        return Unit.INSTANCE;
    }
}
