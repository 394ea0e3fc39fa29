/*
 * Wraps a measure policy around an inner layout. Measuring and the intrinsic sizes go to the
 * policy, with this node and the wrapped layout passed in; drawing goes to the wrapped layout. A
 * draw cache is created up front when the owner has a lookahead root, or later on demand.
 * Alignment lines are read from that cache when it exists. A policy whose node carries bit 0x200
 * is reported through the error logger: the constructor then throws, and the setter keeps the
 * current policy.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class MeasurePolicyNode extends LayoutHolder {

    public DrawCache drawCache;
    public IntrinsicMeasurer measurePolicy;

    public MeasurePolicyNode(ComposeRoot owner, IntrinsicMeasurer policy) {
        super(owner);
        this.measurePolicy = policy;
        // Without a lookahead root the cache stays null until ensureDrawCache creates it.
        this.drawCache = owner.lookaheadRoot != null ? new DrawCache(this) : null;
        // A policy whose node has bit 0x200 set is reported, and construction ends by throwing.
        if ((((BaseTransformer) policy).node.kindFlags & 0x200) != 0) {
            ErrorLogger.reportError();
            throw null;
        }
    }

    @Override
    public final BaseLayout getDrawCache() {
        return drawCache;
    }

    @Override
    public final BaseTransformer getPolicyNode() {
        return ((BaseTransformer) measurePolicy).node;
    }

    @Override
    public final int minIntrinsicWidth(int i) {
        return measurePolicy.minIntrinsicWidth(this, this.wrapped, i);
    }

    @Override
    public final void performDraw(DrawCommands drawCommands, DrawLayer layer) {
        this.wrapped.draw(drawCommands, layer);
        // Bounds are stroked after the wrapped content draws, so the outline sits on top of it.
        if (((ComposeOwnerView) OwnerLookup.requireOwner(this.layoutNode)).getShowLayoutBounds()) {
            drawBorder(drawCommands, DEBUG_BOUNDS_STYLE);
        }
    }

    public final void setMeasurePolicy(IntrinsicMeasurer newPolicy) {
        // An equal policy is always accepted. A different one is accepted only when its node lacks
        // bit 0x200; otherwise the error is reported and the old policy stays.
        if (
                newPolicy.equals(this.measurePolicy)
                        ||
                        (((BaseTransformer) newPolicy).node.kindFlags & 0x200) == 0
        ) {
            this.measurePolicy = newPolicy;
            return;
        }
        ErrorLogger.reportError();
    }

    @Override
    public final int maxIntrinsicWidth(int i) {
        return measurePolicy.maxIntrinsicWidth(this, this.wrapped, i);
    }

    @Override
    public final void placeAt(long j, float f, Function1 function1) {
        placeSelf(j, f, function1);
        // A shallow placement positions only this node; onPlaced and child placement run just for
        // a full placement.
        if (this.shallowPlacing) {
            return;
        }
        onPlaced();
        getMeasureResult().placeChildren();
    }

    @Override
    public final int calculateAlignmentLine(Key line) {
        BaseLayout delegate = this.drawCache;
        if (delegate != null) {
            Integer num = (Integer) delegate.alignmentLines.get(line);
            // When a cache exists, a line it does not hold yields Integer.MIN_VALUE rather than
            // being computed.
            return num != null ? num.intValue() : Integer.MIN_VALUE;
        }
        return ViewUtils.calculateAlignmentLine(this, line);
    }

    @Override
    public final int minIntrinsicHeight(int i) {
        return measurePolicy.minIntrinsicHeight(this, this.wrapped, i);
    }

    @Override
    public final int maxIntrinsicHeight(int i) {
        return measurePolicy.maxIntrinsicHeight(this, this.wrapped, i);
    }

    @Override
    public final Position measure(long j)
    {
        // Constraints are stored before the policy measures, and onMeasured runs only after the
        // result is set; the node itself is returned as the measured position.
        setMeasurementConstraints(j);
        setMeasureResult(this.measurePolicy.measure(this, this.wrapped, j));
        onMeasured();
        return this;
    }

    @Override
    public final void ensureDrawCache() {
        if (this.drawCache == null) {
            this.drawCache = new DrawCache(this);
        }
    }

    public static final PaintDelegate DEBUG_BOUNDS_STYLE;

    static {
        // Shared debug paint with a 1.0 stroke width, used by performDraw to outline layout
        // bounds.
        PaintDelegate paint = CoroutineBuilders.createPaint();
        paint.setColor(ColorUtils.BOUNDS_COLOR);
        paint.setStrokeWidth(1.0f);
        paint.setStyle(1);
        DEBUG_BOUNDS_STYLE = paint;
    }
}
