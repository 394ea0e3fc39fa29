package unnamed;

/**
 * Interface for an object to build a path.
 *
 */
public interface PathBuilder {
    /** Open a new subpath. */
    void moveTo(float x, float y);

    /** Close the current subpath. */
    void close();

    /** Add a line from the current point. */
    void lineTo(float x1, float y1);

    /** Add a quadratic Bezier curve from the current point. */
    void quadTo(float x1, float y1, float x2, float y2);

    /** Add a cubic Bezier curve from the current point. */
    void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3);

    /** Add an arc from the current point. */
    void arcTo(float rx, float ry, float xAxisRotation, boolean largeArcFlag, boolean sweepFlag, float x, float y);
}
