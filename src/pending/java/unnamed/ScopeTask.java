/*
 * A no-argument task whose mode picks one of three jobs over owner, result and argument. Mode 0
 * resumes queued requests on a Scope whose bounds fit scope.u, may clear scope.t, and stores
 * Scope.computeValue into the Ref. Mode 1 wraps the controller pass of a BaseLayout with
 * bookkeeping on each child's state before and after that pass. Any other mode builds an
 * ItemProvider from lazily obtained content.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ScopeTask extends Lambda implements Function0 {
    public final int mode;
    public final Object owner, result, argument;

    public ScopeTask(Object owner, Object result, Object argument, int mode) {
        super(0);
        this.mode = mode;
        this.owner = owner;
        this.result = result;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                Scope scope = (Scope) owner;
                WallpaperRepository queue = scope.q;
                // Requests are taken from the end of the vector, last in first out. The loop stops
                // at the first one whose bounds fall outside scope.u, leaving it and everything
                // before it queued.
                while (true) {
                    NodeVector vector = (NodeVector) queue.b;
                    boolean empty = !vector.n();
                    if (empty) {
                        break;
                    }
                    if (vector.m()) {
                        RuntimeErrors.k("MutableVector is empty.");
                        return null;
                    }
                    int last = vector.c - 1;
                    // The last request is only read here and is removed at the p call below once
                    // its bounds pass. A null bounds counts as within, so that request resumes.
                    RequestSnapshot request = (RequestSnapshot) vector.a[last];
                    FocusBounds bounds = (FocusBounds) request.boundsProvider.invoke();
                    boolean withinBounds = bounds == null || scope.isWithin(bounds, scope.u);
                    if (!withinBounds) {
                        break;
                    }
                    request = (RequestSnapshot) vector.p(vector.c - 1);
                    // Each accepted request's suspended caller resumes with Unit.
                    request.continuation.resumeWith(Unit.INSTANCE);
                }
                // Unlike queued requests, the current bounds must be non-null and within scope.u
                // for t to be cleared.
                if (scope.t) {
                    FocusBounds bounds = scope.currentBounds();
                    boolean withinBounds = bounds != null && scope.isWithin(bounds, scope.u);
                    if (withinBounds) {
                        scope.t = false;
                    }
                }
                ((Ref) result).e = Scope.computeValue(scope, (Completion) argument);
                return Unit.INSTANCE;
            }
            case 1: {
                ChildState parentState = (ChildState) argument;
                RenderState renderState = (RenderState) owner;
                ChildState child = renderState.x;
                child.j = 0;
                NodeVector children = child.a.w();
                int count = children.c;
                RenderState logicalDelegate;
                if (count > 0) {
                    int index = 0;
                    Object[] elements = children.a;
                    // Before the pass, each child copies h into g, sets h to Integer.MAX_VALUE and
                    // turns an i of 2 into 3. getClass() makes a null s throw at once.
                    do {
                        logicalDelegate = ((ComposeRoot) elements[index]).w.s;
                        logicalDelegate.getClass();
                        logicalDelegate.g = logicalDelegate.h;
                        logicalDelegate.h = Integer.MAX_VALUE;
                        if (logicalDelegate.i == 2) logicalDelegate.i = 3;
                        index++;
                    } while (index < count);
                }
                ComposeRoot root = child.a;
                // The second walk clears drawCache.d on every child so the later copy shows only
                // what the pass sets.
                children = root.w();
                count = children.c;
                if (count > 0) {
                    int index = 0;
                    Object[] elements = children.a;
                    do {
                        logicalDelegate = ((ComposeRoot) elements[index]).w.s;
                        logicalDelegate.getClass();
                        DrawCache drawCache = logicalDelegate.q;
                        drawCache.d = false;
                        index++;
                    } while (index < count);
                }
                // The h flag is read once and copied onto every node's DensityDelegate before the
                // pass, and nodes without a delegate are skipped.
                DensityDelegate density = renderState.e().K;
                if (density != null) {
                    boolean h = density.h;
                    ObjectListWrapper nodes = (ObjectListWrapper) parentState.a.n();
                    int c = nodes.a.c;
                    for (int index = 0; index < c; index++) {
                        DensityDelegate measurePassPolicy =
                                ((LayoutCoordinator) ((ComposeRoot) nodes.get(index)).v.d).getDensityDelegate();
                        if (measurePassPolicy != null) {
                            measurePassPolicy.h = h;
                        }
                    }
                }
                BaseLayout layout = (BaseLayout) result;
                // This is the pass the surrounding loops prepare for and clean up after.
                layout.controller().b();
                // K is read again after the pass, and the flag is reset to false on the same nodes
                // it was set on.
                if (renderState.e().K != null) {
                    ObjectListWrapper nodes = (ObjectListWrapper) parentState.a.n();
                    int c = nodes.a.c;
                    for (int index = 0; index < c; index++) {
                        DensityDelegate intrinsicsPolicy =
                                ((LayoutCoordinator) ((ComposeRoot) nodes.get(index)).v.d).getDensityDelegate();
                        if (intrinsicsPolicy != null) {
                            intrinsicsPolicy.h = false;
                        }
                    }
                }
                // The children are fetched again after the pass. A child whose h is still
                // Integer.MAX_VALUE but differs from g gets onPlaceOrderReset: with g=5 and h left
                // at MAX it resets, while a child with h already MAX before the pass has g=MAX too
                // and does not.
                NodeVector vector = root.w();
                int c = vector.c;
                if (c > 0) {
                    int index = 0;
                    Object[] nodes = vector.a;
                    do {
                        logicalDelegate = ((ComposeRoot) nodes[index]).w.s;
                        logicalDelegate.getClass();
                        int g = logicalDelegate.g;
                        int h = logicalDelegate.h;
                        boolean pipelineMismatch = g != h;
                        if (pipelineMismatch && h == Integer.MAX_VALUE) {
                            logicalDelegate.onPlaceOrderReset();
                        }
                        index++;
                    } while (index < c);
                }
                NodeVector placedChildren = root.w();
                int placedCount = placedChildren.c;
                if (placedCount > 0) {
                    int index = 0;
                    Object[] elements = placedChildren.a;
                    // Copying d into e records for each child whether d was set during the pass.
                    do {
                        logicalDelegate = ((ComposeRoot) elements[index]).w.s;
                        logicalDelegate.getClass();
                        DrawCache drawCache = logicalDelegate.q;
                        drawCache.e = drawCache.d;
                        index++;
                    } while (index < placedCount);
                }
                return Unit.INSTANCE;
            }
            default: {
                // owner is a LazyValue giving the ContentState, and the IntervalContent comes from
                // the StateHolder at host.d.e. Each call builds a new ActionLambda and
                // ItemProvider with argument as the ItemScope.
                ContentState value = (ContentState) ((LazyValue) owner).getValue();
                LayoutHost host = (LayoutHost) result;
                ActionLambda action = new ActionLambda((IntervalContent) ((StateHolder) host.d.e).getValue(), value);
                return new ItemProvider(host, value, (ItemScope) argument, action);
            }
        }
    }
}
