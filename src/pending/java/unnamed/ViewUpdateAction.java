/*
 * A suspend lambda that resets the ComposeAnimatable, passes the given value through snapToBounds,
 * and writes the result into both the owner's state.current and its value holder, so the two
 * agree. invoke creates a fresh copy bound to the passed continuation and runs its body with Unit,
 * as Kotlin suspend lambdas do. The body never suspends and always returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class ViewUpdateAction extends SuspendLambda implements Function1<Object, Object>
{
	public final ComposeAnimatable owner;
	public final Object value;

	public ViewUpdateAction( final ComposeAnimatable owner, final Object value, final Continuation continuation ) {
		super( 1, continuation );
		this.owner = owner;
		this.value = value;
	}

	@Override
	public final Continuation create( final Continuation continuation ) {
		return new ViewUpdateAction( this.owner, this.value, continuation );
	}

	@Override
	public final Object invoke( final Object arg ) {
		return ((ViewUpdateAction)this.create( (Continuation)arg )).invokeSuspend( Unit.INSTANCE );
	}

	@Override
	public final Object invokeSuspend( final Object result ) {
		ResultUnwrapKt.unwrap( result );
		final ComposeAnimatable owner = this.owner;
		ComposeAnimatable.reset( owner );
		final Object coerced = ComposeAnimatable.snapToBounds( owner, this.value );
		owner.state.current.setValue( coerced );
		owner.value.setValue( coerced );
		return Unit.INSTANCE;
	}
}
