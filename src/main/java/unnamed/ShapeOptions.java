package unnamed;

/** One shape of the wire creator: a circle (type 0, centre and radius) or a rectangle (type 1). */
public class ShapeOptions {
    public int type;
    public int x;
    public int y;
    public int radius;
    public int left;
    public int top;
    public int right;
    public int bottom;
}
