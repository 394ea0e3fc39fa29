package unnamed;

import java.util.ArrayList;

public final class ListAppender extends ads_mobile_sdk.xs0
{
	public final void appendItems( final ArrayList source ) {
		this.b();
		final ads_mobile_sdk.eu0 instance = (ads_mobile_sdk.eu0)this.b;
		ItemList current;
		final ItemList list = current = ads_mobile_sdk.eu0.p( instance );
		// grow the backing list to twice its size when it is not mutable yet
		if ( !((ads_mobile_sdk.j)current).a ) {
			final ads_mobile_sdk.xj1 xj1 = (ads_mobile_sdk.xj1)list;
			ads_mobile_sdk.eu0.F( instance, xj1.a( xj1.c * 2 ) );
		}

		// The list is read again because the block above may have replaced it.
		ListAdder.addAll( source, ads_mobile_sdk.eu0.p( instance ) );
	}

	public ListAppender( final ads_mobile_sdk.zs0 builder ) {
		super( builder );
	}
}
