/*
 * Draws a list of shape contents as one group under an optional animated transform, and reports
 * the group's combined path and bounds. Contents are built from the model items in order, but
 * path, bounds and drawing walk them from last to first. getPath, getBounds and draw all reuse the
 * one matrix field, so overlapping calls on one instance would overwrite each other's matrix.
 * Transform changes reach invalidate, which asks the owning drawable to redraw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

// Group of shape contents drawn under one shared transform
public final class ShapeGroup implements DrawingContent, PathContent, AnimationListener, WindowTransition {
    public final String name;
    public final IntActionTarget drawable;
    public final boolean hidden;
    public final ArrayList contents;
    public final LayerPaint contentPaint = new LayerPaint();
    public TransformAnimation transform;
    public final RectF bounds = new RectF();
    public final Matrix matrix = new Matrix();
    public final Path path = new Path();
    public final RectF tmpBounds = new RectF();

    public ArrayList cachedPaths;

    public ShapeGroup(IntActionTarget drawable, BaseLayer layer, ShapeGroupModel shapeGroup) {
        // Uses the first TransformModel among the items as the group transform; items whose
        // toContent returns null are dropped.
        this(drawable, layer, shapeGroup.name, shapeGroup.hidden,
             buildContents(drawable, layer, shapeGroup.items),
             findKeyframe(shapeGroup.items));
    }

    public ShapeGroup(IntActionTarget drawable, BaseLayer layer, String name, boolean hidden,
                      ArrayList contents, TransformModel transform) {
        this.name = name;
        this.drawable = drawable;
        this.hidden = hidden;
        this.contents = contents;

        // Without a TransformModel, transform stays null, and every later step skips it.
        if (transform != null) {
            this.transform = new TransformAnimation(transform);
            this.transform.addToLayer(layer);
            this.transform.addListener(this);
        }

        // Collecting the GreedyContent items backward and then reading that list backward calls
        // absorbContent in the contents' own order. Each call gets a fresh iterator positioned
        // after the last item.
        ArrayList trimPathContents = new ArrayList();
        for (int i = contents.size() - 1; i >= 0; i--) {
            ShapeContent content = (ShapeContent) contents.get(i);
            if (content instanceof GreedyContent) {
                trimPathContents.add((GreedyContent) content);
            }
        }
        for (int i = trimPathContents.size() - 1; i >= 0; i--) {
            ((GreedyContent) trimPathContents.get(i)).absorbContent(contents.listIterator(contents.size()));
        }
    }

    private static ArrayList buildContents(IntActionTarget drawable, BaseLayer layer,
                                           List containerList) {
        ArrayList list = new ArrayList(containerList.size());
        for (int i = 0; i < containerList.size(); i++) {
            ShapeContent content = ((ContentModel) containerList.get(i)).toContent(drawable, layer);
            if (content != null) {
                list.add(content);
            }
        }
        return list;
    }

    private static TransformModel findKeyframe(List containerList) {
        for (int i = 0; i < containerList.size(); i++) {
            ContentModel c = (ContentModel) containerList.get(i);
            if (c instanceof TransformModel) {
                return (TransformModel) c;
            }
        }
        return null;
    }

    // PathContent
    @Override
    public final Path getPath() {
        // Returns the shared path field, rebuilt on every call, so a caller must copy it before
        // calling again. Only the group's own transform applies here, and a hidden group yields an
        // empty path.
        Matrix matrix = this.matrix;
        matrix.reset();
        TransformAnimation t = this.transform;
        if (t != null) {
            matrix.set(t.getMatrix());
        }
        Path path = this.path;
        path.reset();
        if (hidden) {
            return path;
        }
        for (int i = contents.size() - 1; i >= 0; i--) {
            Object content = contents.get(i);
            if (content instanceof PathContent) {
                path.addPath(((PathContent) content).getPath(), matrix);
            }
        }
        return path;
    }

    @Override
    public final void invalidate() {
        drawable.invalidateSelf();
    }

    @Override
    public final void setContents(List topLevel, List remainder) {
        // Each child, from last to first, gets the outer contents plus the children after it, and
        // the children before it as the rest. With A, B, C: C gets [top] and [A, B]; B gets [top,
        // C] and [A]; A gets [top, C, B] and []. The same topContents list is passed every time
        // and keeps growing.
        ArrayList topContents = new ArrayList(topLevel.size() + this.contents.size());
        topContents.addAll(topLevel);
        for (int i = contents.size() - 1; i >= 0; i--) {
            Object content = contents.get(i);
            ((ShapeContent) content).setContents(topContents, contents.subList(0, i));
            topContents.add(content);
        }
    }

    @Override
    public final void dispatchChange(Transition2 keyPath, int depth, ArrayList accumulator,
                                   Transition2 parentKeyPath) {
        // A group named __container is transparent: it never stops the walk, never adds itself or
        // its name, yet still passes its children the depth step. Any other name that doesn't
        // match at this depth ends the walk here; a match extends a copy of parentKeyPath, and a
        // full match records a copy resolved to this group.
        String name = this.name;
        if (!keyPath.matches(depth, name)) {
            if (!"__container".equals(name)) {
                return;
            }
        }
        if (!"__container".equals(name)) {
            parentKeyPath = new Transition2(parentKeyPath);
            parentKeyPath.keys.add(name);
            if (keyPath.fullyResolvesTo(depth, name)) {
                Transition2 fullPath = new Transition2(parentKeyPath);
                fullPath.resolvedElement = this;
                accumulator.add(fullPath);
            }
        }
        if (keyPath.propagateToChildren(depth, name)) {
            // incrementDepthBy returns a step, which is added to the current depth for the
            // children.
            int nextDepth = keyPath.incrementDepthBy(depth, name) + depth;
            for (int i = 0; i < contents.size(); i++) {
                Object content = contents.get(i);
                if (content instanceof WindowTransition) {
                    ((WindowTransition) content)
                            .dispatchChange(keyPath, nextDepth, accumulator, parentKeyPath);
                }
            }
        }
    }

    @Override
    public final String getName() {
        throw null;
    }

    @Override
    public final void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyFilter) {
        // Unions the bounds of each drawing child, measured under the parent matrix times the
        // transform, into outBounds. outBounds is not cleared here, so callers reset it first, as
        // draw does.
        Matrix matrix = this.matrix;
        matrix.set(parentMatrix);
        TransformAnimation t = this.transform;
        if (t != null) {
            matrix.preConcat(t.getMatrix());
        }
        RectF rectF = tmpBounds;
        rectF.set(0.0F, 0.0F, 0.0F, 0.0F);
        for (int i = contents.size() - 1; i >= 0; i--) {
            Object content = contents.get(i);
            if (content instanceof DrawingContent) {
                ((DrawingContent) content).getBounds(rectF, matrix, applyFilter);
                outBounds.union(rectF);
            }
        }
    }

    public final List getPathList() {
        // Built on the first call from the contents in forward order and cached; later changes to
        // contents are not reflected.
        if (cachedPaths == null) {
            cachedPaths = new ArrayList();
            for (int i = 0; i < contents.size(); i++) {
                ShapeContent content = (ShapeContent) contents.get(i);
                if (content instanceof PathContent) {
                    cachedPaths.add((PathContent) content);
                }
            }
        }
        return cachedPaths;
    }

    @Override
    public final void notifyValue(ActionDispatcher dispatcher, Object value) {
        TransformAnimation t = transform;
        // Only the transform takes values; with no transform, the value is ignored.
        if (t != null) {
            t.applyValue(dispatcher, value);
        }
    }

    @Override
    public final void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }
        Matrix matrix = this.matrix;
        matrix.set(parentMatrix);
        TransformAnimation t = transform;
        if (t != null) {
            matrix.preConcat(t.getMatrix());
            KeyframeAnimation op = t.opacity;
            int opacity = 100;
            if (op != null) {
                opacity = ((Integer) op.getValue()).intValue();
            }
            // Scales the parent alpha by opacity as a percent: 100 keeps 255, and 50 on a parent
            // of 200 gives about 100, the int cast truncating any float rounding.
            int alpha = (int) (opacity / 100.0F * parentAlpha / 255.0F * 255.0F);
            parentAlpha = alpha;
        }

        // Several drawn children with a shared non-opaque alpha are drawn into one layer
        boolean isolateLayer = false;
        // Isolation is considered only when the drawable applies opacity to layers. It turns on
        // once a second drawing child is found while alpha is below 255.
        boolean isDrawable = drawable.applyingOpacityToLayers;
        if (isDrawable) {
            int shapeContentCount = 0;
            for (int i = 0; i < contents.size(); i++) {
                if (contents.get(i) instanceof DrawingContent) {
                    shapeContentCount++;
                    if (shapeContentCount < 2) {
                        continue;
                    }
                    isolateLayer = parentAlpha != 0xFF;
                    break;
                }
            }
        }

        if (isolateLayer) {
            RectF rectF = bounds;
            rectF.set(0.0F, 0.0F, 0.0F, 0.0F);
            getBounds(rectF, matrix, true);
            Paint paint = contentPaint;
            paint.setAlpha(parentAlpha);
            CanvasUtils.saveLayer(canvas, rectF, paint);
        }

        if (isolateLayer) {
            // Inside the layer, children draw fully opaque, because the layer paint already
            // carries the group alpha; applying it again would fade them twice.
            parentAlpha = 0xFF;
        }

        for (int m = contents.size() - 1; m >= 0; m--) {
            Object content = contents.get(m);
            if (content instanceof DrawingContent) {
                ((DrawingContent) content).draw(canvas, matrix, parentAlpha);
            }
        }

        if (isolateLayer) {
            // Matches the saveLayer above; with no layer saved, nothing is restored.
            canvas.restore();
        }
    }
}
