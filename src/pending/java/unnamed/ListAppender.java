/*
 * Appends items to a list held by the builder's protobuf-lite message. copyOnWrite runs first, so
 * the message can be changed in place. If the list's flag a is false, the list is replaced with
 * the result of a(c * 2), and then the items are added.
 */
package unnamed;

import java.util.ArrayList;

public final class ListAppender extends com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.Builder
{
	public final void appendItems( final ArrayList source ) {
		this.copyOnWrite();
		final ads_mobile_sdk.eu0 instance = (ads_mobile_sdk.eu0)this.instance;
		ItemList current;
		final ItemList list = current = ads_mobile_sdk.eu0.p( instance );
		// grow the backing list to twice its size when it is not mutable yet
		if ( !((ads_mobile_sdk.j)current).a ) {
			final ads_mobile_sdk.xj1 xj1 = (ads_mobile_sdk.xj1)list;
			ads_mobile_sdk.eu0.F( instance, xj1.a( xj1.c * 2 ) );
		}

		// The list is fetched again here because the step above may have replaced it.
		ListAdder.addAll( source, ads_mobile_sdk.eu0.p( instance ) );
	}

	public ListAppender( final com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite builder ) {
		super( builder );
	}
}
