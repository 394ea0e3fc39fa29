/*
 * Reports a size as the sum of a SizeSpec's offset and extent; the source must be a SizeSpec or
 * getSize throws ClassCastException.
 */
package unnamed;

public final class ScaledSizeProvider extends BaseSizeProvider {
    public final SizeSource source;

    public ScaledSizeProvider(SizeSource source) {
        super(source);
        this.source = source;
    }

    @Override
    public final float getSize() {
        SizeSpec spec = (SizeSpec) this.source;
        return spec.offset + spec.extent;
    }
}
