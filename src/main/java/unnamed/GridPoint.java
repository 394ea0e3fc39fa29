package unnamed;

/** A triangulation grid point; flipped picks which diagonal splits the cell it starts. */
public class GridPoint {
    public int x;
    public int y;
    public boolean flipped;
}
