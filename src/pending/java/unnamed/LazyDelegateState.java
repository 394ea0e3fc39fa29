/*
 * Adapts a ScrollController: progress checks, scrolling and delta dispatch go straight to the
 * delegate, while the start and end flags come from two LazyValue objects built over the given
 * ScrollModel. Each flag is read with getValue and cast to Boolean, so a value of any other type
 * throws ClassCastException when read.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

public final class LazyDelegateState implements ScrollController
{
	public final ScrollController delegate;
	public final LazyValue startFlag;
	public final LazyValue endFlag;

	public LazyDelegateState( final ScrollController delegate, final ScrollModel scroll ) {
		super();
		this.delegate = delegate;
		this.startFlag = LazyFactory.create( new DispatchLambda( 1, scroll ) );
		this.endFlag   = LazyFactory.create( new DispatchLambda2( 4, scroll ) );
	}

	@Override
	public final boolean isInProgress() {
		return this.delegate.isInProgress();
	}

	@Override
	public final boolean isEndReached() {
		return ((Boolean) this.endFlag.getValue()).booleanValue();
	}

	@Override
	public final Object scroll( final ScrollMode velocity, final Function2 block, final ContinuationImpl continuation ) {
		return this.delegate.scroll( velocity, block, continuation );
	}

	@Override
	public final boolean isStartReached() {
		return ((Boolean) this.startFlag.getValue()).booleanValue();
	}

	@Override
	public final float dispatch( final float delta ) {
		return this.delegate.dispatch( delta );
	}
}
