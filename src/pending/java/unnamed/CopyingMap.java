/*
 * A reader whose lookups go straight to its own cache, filled by copying every entry from another
 * reader's cache; the int constructor ignores its argument and copies ReaderDefaults.EMPTY.
 */
package unnamed;

public final class CopyingMap extends JsonValueReader
{
	@Override
	public final Object read( final ValueKey key ) {
		return this.cache.get( key );
	}

	public CopyingMap( final int variant ) {
		this( ReaderDefaults.EMPTY );
	}

	public CopyingMap( final JsonValueReader source ) {
		super();
		source.getClass();
		this.cache.putAll( source.cache );
	}
}
