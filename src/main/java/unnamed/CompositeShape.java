/*
 * Groups several icon shapes and answers every shape query by handing it to the shape at
 * currentIndex, so switching the active shape only needs a new index. A shared default group of
 * five shapes is prebuilt. The radius ratio comes from comparing the active shape with two known
 * constants.
 */
package unnamed;

import android.graphics.Path;

import java.util.Arrays;
import java.util.List;

public final class CompositeShape extends AdaptiveIconShape {

    /**
     * Every user shares this instance, so setting its currentIndex changes the active shape for
     * all of them. Arrays.asList gives a fixed-size list.
     */
    public static final CompositeShape DEFAULT_GROUP =
            new CompositeShape(
                    Arrays.asList(
                            CIRCLE,
                            ROUNDED_SQUARE,
                            SQUIRCLE,
                            ICON_SHAPE_HIVE,
                            ICON_SHAPE_ROUND_PENTAGON));

    public final List shapes;
    /**
     * Nothing here checks its range. It must stay below shapes.size(), or each delegating call
     * throws from List.get.
     */
    public int currentIndex;

    public CompositeShape(List topNormList) {
        this.currentIndex = 0;
        this.shapes = topNormList;
    }

    @Override
    public final boolean containsName(String str) {
        int y = this.currentIndex;
        var shapes = this.shapes;
        return ShapeFactory.areEqual(((AdaptiveIconShape) shapes.get(y)).shape.getPathData(), str)
                || ((AdaptiveIconShape) shapes.get(this.currentIndex)).paths.contains(str);
    }

    @Override
    public final Path getPath() {
        return ((AdaptiveIconShape) this.shapes.get(this.currentIndex)).getPath();
    }

    @Override
    public final float getScale() {
        return ((AdaptiveIconShape) this.shapes.get(this.currentIndex)).getScale();
    }

    @Override
    public final float getResolvedScale() {
        // A scale of 0 counts as unset, and then the outline of the active shape is measured
        // instead.
        return getScale() != 0.0f ? getScale() : AdaptiveIconShape.measureScale(this);
    }

    @Override
    public final boolean isCircular() {
        return ((AdaptiveIconShape) this.shapes.get(this.currentIndex)).isCircular();
    }

    @Override
    public final float getRadiusRatio() {
        int y = this.currentIndex;
        var shapes = this.shapes;

        if (((AdaptiveIconShape) shapes.get(y)).equals(AdaptiveIconShape.SAMSUNG_SQUIRCLE)) {
            return 0.91f;
        } else if (((AdaptiveIconShape) shapes.get(this.currentIndex))
                .equals(AdaptiveIconShape.ROUNDED_SQUARE)) {
            return 0.92f;
        }

        return 0.93f;
    }

    @Override
    public final String toString() {
        return "TopNormShapes TopNormShapes ";
    }
}
