package unnamed;

/** The two control points of CurvedParticle's cubic path. */
public final class BezierCurve {
    public Object control1;
    public Object control2;
}
