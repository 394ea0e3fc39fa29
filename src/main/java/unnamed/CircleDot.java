package unnamed;

/** One filled circle of the swirl creator. */
public class CircleDot {
    public int color;
    public int x;
    public int y;
    public int radius;
}
