package unnamed;

/** The preview colours of a scheme option (colorCount of them per row). */
public final class SchemePreview {
    public final int colorCount;
    public int[] colors;

    public SchemePreview(int colorCount) {
        this.colorCount = colorCount;
    }
}
