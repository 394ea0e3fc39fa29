package unnamed;

/** One character of the splatter creator, at a grid point and an angle. */
public class SplatterDot {
    public int x;
    public int y;
    public char character;
    public float angle;
}
