/*
 * Time converter whose conversion returns its input unchanged; the range and pixel width only
 * reach the superclass.
 */
package unnamed;

public final class IdentityTimeConverter extends TimeConverter {
    public IdentityTimeConverter(TimePoint min, TimePoint max, int pixelWidth) {
        super(min, max, pixelWidth);
    }

    @Override
    public final long convert(long time) {
        return time;
    }
}
