package unnamed;

/** One stripe of the material stripes creators: a line with width, colour, shadow and texture. */
public class StripeSpec {
    public int color;
    public int strokeWidth;
    public int shadowOffset;
    public int shadowRadius;
    public int x1;
    public int y1;
    public int x2;
    public int y2;
    public String texture;
}
