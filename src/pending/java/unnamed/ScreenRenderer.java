/*
 * Keeps one RenderCache and rebuilds it only when needed. update reuses the stored cache unless
 * there is none, the direction differs from the last one seen, or isInvalid reports true. A
 * rebuild resolves the TextFontFeature for the new direction and builds the cache from the fixed
 * context, settings, host and item list.
 */
package unnamed;

import java.util.List;

public final class ScreenRenderer
{
	public final RendererInput context;
	public final TextFontFeature config;
	public final int limit;
	public final int minCount;
	public final boolean enabled;
	public final int startCount;
	public final DensityConverter settings;
	public final RenderHost host;
	public final List items;
	public RenderCache renderer;
	public ViewDirection lastInput;

	public ScreenRenderer( final RendererInput context, final TextFontFeature config, final boolean enabled, final DensityConverter settings, final RenderHost host, final int flags ) {
		this.context    = context;
		this.config     = config;
		// limit, minCount and startCount are fixed at Integer.MAX_VALUE, 1 and 1, items is always
		// EmptyListHolder.EMPTY, and the flags argument is not stored.
		this.limit      = Integer.MAX_VALUE;
		this.minCount   = 1;
		this.enabled    = enabled;
		this.startCount = 1;
		this.settings   = settings;
		this.host       = host;
		this.items      = EmptyListHolder.EMPTY;
	}

	public final void update( final ViewDirection direction ) {
		RenderCache current = this.renderer;

		// rebuild the cache when there is none yet, the direction changed or the old one is no longer valid
		if ( current == null || direction != this.lastInput || current.isInvalid() ) {
			// The direction is compared with !=, which is a reference test, so an equal but
			// distinct object still forces a rebuild.
			this.lastInput = direction;
			final TextFontFeature property = FeatureResolver.resolve( this.config, direction );
			current = new RenderCache( this.context, property, items, this.settings, host );
		}

		this.renderer = current;
	}
}
