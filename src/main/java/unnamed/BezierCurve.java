package unnamed;

/** The two control points of CurvedParticle's cubic path. Written from CurvedParticle (the body is not in the first commit). */
public final class BezierCurve {
    public Object control1;
    public Object control2;
}
