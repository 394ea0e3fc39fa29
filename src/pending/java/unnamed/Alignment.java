/*
 * Maps each of nine placements to an AlignmentStrategy. The four corners use CornerAlignment with
 * two sides and 1, CENTER uses it with no sides and 0. LEFT and RIGHT use EdgeAlignment2; TOP and
 * BOTTOM use EdgeAlignment.
 */
package unnamed;

public enum Alignment {
    TOP_LEFT(new CornerAlignment(Side.TOP, Side.LEFT, 1)),
    TOP_RIGHT(new CornerAlignment(Side.TOP, Side.RIGHT, 1)),
    BOTTOM_LEFT(new CornerAlignment(Side.BOTTOM, Side.LEFT, 1)),
    BOTTOM_RIGHT(new CornerAlignment(Side.BOTTOM, Side.RIGHT, 1)),
    LEFT(new EdgeAlignment2(Side.LEFT)),
    TOP(new EdgeAlignment(Side.TOP)),
    RIGHT(new EdgeAlignment2(Side.RIGHT)),
    BOTTOM(new EdgeAlignment(Side.BOTTOM)),
    CENTER(new CornerAlignment(null, null, 0));

    public final AlignmentStrategy strategy;

    Alignment(AlignmentStrategy strategy) {
        this.strategy = strategy;
    }
}
