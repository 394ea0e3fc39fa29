package unnamed;

import android.graphics.Canvas;
import android.widget.EdgeEffect;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EdgeEffectDrawer extends e61 implements nf1 {

    public final mg state;
    public final uj1 edges;
    public final ev3 density;

    public EdgeEffectDrawer(mg state, uj1 edges, ev3 density) {
        this.state = state;
        this.edges = edges;
        this.density = density;
    }

    /**
     * The rotation and offset apply to this one effect only; restoreToCount undoes both, so the
     * next edge starts from an unrotated canvas. Returns EdgeEffect.draw's result, true while the
     * effect still needs frames.
     */
    public static boolean draw(float angle, long l, EdgeEffect edgeEffect, Canvas canvas) {
        int count = canvas.save();

        canvas.rotate(angle);
        canvas.translate(pq3.e(l), pq3.f(l));

        boolean draw = edgeEffect.draw(canvas);
        canvas.restoreToCount(count);

        return draw;
    }

    @Override
    public final Modifier f(Modifier other) {
        return e02.h(this, other);
    }

    @Override
    public final void g(ju2 drawScope) {
        nv3 padding = this.density.b;
        yc0 drawContext = drawScope.a;
        long drawBounds = drawContext.b.v();
        mg drawState = this.state;
        // The state gets the current size before anything is drawn.
        drawState.l(drawBounds);

        // With an empty size only the content is drawn, with no edge effects.
        if (c55.e(drawContext.b.v())) {
            drawScope.a();
        } else {
            // Content is drawn first so the edge effects paint over it.
            drawScope.a();

            drawState.c.getValue();
            Canvas drawCanvas = rd.a(drawContext.b.s());
            boolean needsInvalidate = false;

            uj1 edges = this.edges;

            // Each active edge gets its own rotation (270, 0, 90, 180) and offset, so one effect
            // shape serves all four sides.
            boolean isLeftEdgeActive = uj1.f(edges.f);
            if (isLeftEdgeActive) {
                EdgeEffect edgeEffect = edges.c();

                float operationParam1 = 270.0F;
                long operationParam2 = x76.b(-c55.b(drawScope.f()), drawScope.P(padding.b(drawScope.getLayoutDirection())));

                boolean edgeResult = draw(operationParam1, operationParam2, edgeEffect, drawCanvas);
                needsInvalidate = edgeResult;
            }

            boolean isTopEdgeActive = uj1.f(edges.d);
            if (isTopEdgeActive) {
                EdgeEffect bottomEdgeEffect = edges.e();

                float operationParam1 = 0.0F;
                long operationParam2 = x76.b(operationParam1, drawScope.P(padding.b));

                boolean operationResult = draw(operationParam1, operationParam2, bottomEdgeEffect, drawCanvas);
                needsInvalidate = needsInvalidate || operationResult;
            }

            boolean isRightEdgeActive = uj1.f(edges.g);
            if (isRightEdgeActive) {
                EdgeEffect rightEdgeEffect = edges.d();

                float operationParam1 = 90.0F;
                int rightBound = qc3.Z(c55.d(drawScope.f()));
                long operationParam2 = x76.b(0.0F, drawScope.P(padding.c(drawScope.getLayoutDirection())) + -(float) rightBound);

                boolean operationResult = draw(operationParam1, operationParam2, rightEdgeEffect, drawCanvas);
                needsInvalidate = needsInvalidate || operationResult;
            }

            boolean isEndSpreadActive = uj1.f(edges.e);
            if (isEndSpreadActive) {
                EdgeEffect endSpreadEffect = edges.b();

                float startOffset = drawScope.P(padding.d);
                float operationParam1 = 180.0F;
                long operationParam2 = x76.b(-c55.d(drawScope.f()), -c55.b(drawScope.f()) + startOffset);

                boolean endSpreadResult = draw(operationParam1, operationParam2, endSpreadEffect, drawCanvas);
                needsInvalidate = endSpreadResult || needsInvalidate;
            }

            // state.f() is called once, however many edges reported true.
            if (needsInvalidate) {
                drawState.f();
            }
        }
    }

    @Override
    public final boolean i(Function1 predicate) {
        return (Boolean) predicate.invoke(this);
    }

    @Override
    public final Object j(Object initial, Function2 operation) {
        return operation.invoke(initial, this);
    }
}
