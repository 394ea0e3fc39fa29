/*
 * Adapts a DensityDelegate to PlacementContext, returning that delegate's layout direction and
 * width on every call.
 */
package unnamed;

public final class ViewLayoutDelegate extends PlacementContext {
    public final DensityDelegate view;

    public ViewLayoutDelegate(DensityDelegate densityDelegate) {
        this.view = densityDelegate;
    }

    @Override
    public final ViewDirection getLayoutDirection() {
        return this.view.getLayoutDirection();
    }

    @Override
    public final int getWidth() {
        return this.view.getWidth();
    }
}
