/*
 * Wraps a RootContainer and stores an int variant, but every variant returns the same delegate and
 * clones through copy(), so the variant does not change what either method does.
 */
package unnamed;

public final class DelegatingWrapper
	extends AbstractWrapper
		implements HasRootContainer
{
	public final int variant;

	public DelegatingWrapper( final RootContainer delegate, final int variant ) {
		super( delegate );
		this.variant = variant;
	}

	@Override
	public final RootContainer getDelegate() {
		return switch ( this.variant ) {
			case 0 -> this.delegate;
			case 1 -> this.delegate;
			default -> this.delegate;
		};
	}

	@Override
	public final Object clone() {
		return switch ( this.variant ) {
			case 0 -> this.copy();
			case 1 -> this.copy();
			default -> this.copy();
		};
	}
}
