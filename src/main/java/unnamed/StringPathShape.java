package unnamed;

/** A shape given by its SVG path data. */
public final class StringPathShape extends ShapeProvider {
    private final String pathData;

    /** defaults: the mask of the Kotlin arguments left at their defaults (unused). */
    public StringPathShape(String pathData, int defaults) {
        this.pathData = pathData;
    }

    @Override
    public String getPathData() {
        return pathData;
    }
}
