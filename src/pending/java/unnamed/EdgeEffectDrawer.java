/*
 * A draw modifier that paints the content, then the overscroll glow of each edge that is
 * animating. Each edge's EdgeEffect is drawn by the static helper under its own rotation and
 * offset, placed inside the padding from the OverscrollConfiguration. The draw size is pushed to
 * the overscroll state before drawing. If any edge reports it still needs frames, the state is
 * invalidated once.
 */
package unnamed;

import android.graphics.Canvas;
import android.widget.EdgeEffect;
import androidx.compose.foundation.AndroidEdgeEffectOverscrollEffect;
import androidx.compose.foundation.EdgeEffectWrapper;
import androidx.compose.foundation.OverscrollConfiguration;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.DrawModifier;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.AndroidCanvas_androidKt;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.platform.InspectableValueKt;
import androidx.compose.ui.platform.InspectorValueInfo;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;

/**
 * Copy of Compose foundation 1.7's DrawGlowOverscrollModifier (EdgeEffectWrapper and these
 * AndroidEdgeEffectOverscrollEffect members are not in the 1.6 on the class path). Members of
 * Compose value classes are called by their Kotlin names; their JVM names carry suffixes Java
 * cannot spell: getSize-NH-jbRc, toPx-0680j_4, Size.isEmpty/getWidth/getHeight-impl,
 * Offset.getX/getY-impl, calculateLeft/RightPadding-u2uoSUM, calculateTop/BottomPadding-D9Ej5fM,
 * updateSize-uvyYCjk$foundation_release.
 */
public final class EdgeEffectDrawer extends InspectorValueInfo implements DrawModifier {

    public final AndroidEdgeEffectOverscrollEffect state;
    public final EdgeEffectWrapper edges;
    public final OverscrollConfiguration overscrollConfig;

    public EdgeEffectDrawer(AndroidEdgeEffectOverscrollEffect state, EdgeEffectWrapper edges, OverscrollConfiguration overscrollConfig) {
        super(InspectableValueKt.getNoInspectorInfo());
        this.state = state;
        this.edges = edges;
        this.overscrollConfig = overscrollConfig;
    }

    /**
     * Saves the canvas, rotates about the origin, then translates in the rotated frame, so the
     * offset runs along the edge's own axes. restoreToCount undoes both, so the next edge starts
     * from an untransformed canvas. Returns EdgeEffect.draw's result, true while the effect wants
     * more frames.
     */
    public static boolean draw(float angle, long l, EdgeEffect edgeEffect, Canvas canvas) {
        int count = canvas.save();

        canvas.rotate(angle);
        canvas.translate(Offset.getX(l), Offset.getY(l));

        boolean draw = edgeEffect.draw(canvas);
        canvas.restoreToCount(count);

        return draw;
    }

    @Override
    public final Modifier then(Modifier other) {
        return DrawModifier.super.then(other);
    }

    @Override
    public final void draw(ContentDrawScope drawScope) {
        PaddingValues padding = this.overscrollConfig.getDrawPadding();
        DrawContext drawContext = drawScope.getDrawContext();
        long drawBounds = drawContext.getSize();
        AndroidEdgeEffectOverscrollEffect drawState = this.state;
        // The size reaches the state before the emptiness check, so the state gets the bounds even
        // for an empty area.
        drawState.updateSize(drawBounds);

        if (Size.isEmpty(drawContext.getSize())) {
            drawScope.drawContent();
        } else {
            // Content is drawn first, so the glow lands on top of it.
            drawScope.drawContent();

            // Read only for its effect: reading this state inside draw ties the draw pass to it,
            // so a change to the signal causes a redraw.
            drawState.getRedrawSignal$foundation_release().getValue();
            Canvas drawCanvas = AndroidCanvas_androidKt.getNativeCanvas(drawContext.getCanvas());
            boolean needsInvalidate = false;

            EdgeEffectWrapper edges = this.edges;

            boolean isLeftEdgeActive = edges.isLeftAnimating();
            if (isLeftEdgeActive) {
                EdgeEffect edgeEffect = edges.getOrCreateLeftEffect();

                float operationParam1 = 270.0F;
                // Left edge: rotated 270 degrees and offset by minus the height and the left
                // padding; an 800 px height with 16 px padding translates by (-800, 16).
                long operationParam2 = OffsetKt.Offset(-Size.getHeight(drawScope.getSize()), drawScope.toPx(padding.calculateLeftPadding(drawScope.getLayoutDirection())));

                boolean edgeResult = draw(operationParam1, operationParam2, edgeEffect, drawCanvas);
                needsInvalidate = edgeResult;
            }

            boolean isTopEdgeActive = edges.isTopAnimating();
            if (isTopEdgeActive) {
                EdgeEffect topEdgeEffect = edges.getOrCreateTopEffect();

                float operationParam1 = 0.0F;
                long operationParam2 = OffsetKt.Offset(operationParam1, drawScope.toPx(padding.calculateTopPadding()));

                boolean operationResult = draw(operationParam1, operationParam2, topEdgeEffect, drawCanvas);
                // Each edge's result is computed before it is combined, so a true from an earlier
                // edge never skips drawing this one.
                needsInvalidate = needsInvalidate || operationResult;
            }

            boolean isRightEdgeActive = edges.isRightAnimating();
            if (isRightEdgeActive) {
                EdgeEffect rightEdgeEffect = edges.getOrCreateRightEffect();

                float operationParam1 = 90.0F;
                // The width is rounded to whole pixels first, so 400.6 px with no right padding
                // gives an offset of (0, -401).
                int rightBound = MathKt.roundToInt(Size.getWidth(drawScope.getSize()));
                long operationParam2 = OffsetKt.Offset(0.0F, drawScope.toPx(padding.calculateRightPadding(drawScope.getLayoutDirection())) + -(float) rightBound);

                boolean operationResult = draw(operationParam1, operationParam2, rightEdgeEffect, drawCanvas);
                needsInvalidate = needsInvalidate || operationResult;
            }

            boolean isEndSpreadActive = edges.isBottomAnimating();
            if (isEndSpreadActive) {
                EdgeEffect endSpreadEffect = edges.getOrCreateBottomEffect();

                float startOffset = drawScope.toPx(padding.calculateBottomPadding());
                float operationParam1 = 180.0F;
                // Bottom edge: rotated 180 degrees with the bottom padding added to the negated
                // height; a 400 by 800 area with 16 px padding translates by (-400, -784).
                long operationParam2 = OffsetKt.Offset(-Size.getWidth(drawScope.getSize()), -Size.getHeight(drawScope.getSize()) + startOffset);

                boolean endSpreadResult = draw(operationParam1, operationParam2, endSpreadEffect, drawCanvas);
                needsInvalidate = endSpreadResult || needsInvalidate;
            }

            // invalidateOverscroll is called once, however many edges reported true.
            if (needsInvalidate) {
                drawState.invalidateOverscroll$foundation_release();
            }
        }
    }

    /**
     * Treats this modifier as a single element: the predicate sees only this instance, and foldIn
     * applies the operation once.
     */
    @Override
    public final boolean all(Function1 predicate) {
        return (Boolean) predicate.invoke(this);
    }

    @Override
    public final Object foldIn(Object initial, Function2 operation) {
        return operation.invoke(initial, this);
    }
}
