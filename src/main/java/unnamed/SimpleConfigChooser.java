package unnamed;

/** The fallback chooser a render thread gets when none was set. */
public final class SimpleConfigChooser extends ConfigChooser {
    public SimpleConfigChooser(int redSize, int greenSize, int blueSize, int depthSize, int glVersion) {
        super(redSize, greenSize, blueSize, depthSize, glVersion);
    }
}
