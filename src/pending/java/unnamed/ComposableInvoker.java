/*
 * Wraps a stored modifier and content lambda as a two-argument Kotlin function, so calling it with
 * a Composer renders that content through ViewUtils.composeContent.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker extends Lambda implements Function2 {
	public final ModifierState modifier;
	public final Function2 content;
	public final int changedFlags;
	public final int defaultsFlags;

	public ComposableInvoker(ModifierState modifier, Function2 content, int changedFlags, int defaultsFlags) {
		// The arity 2 passed to Lambda matches the two parameters of Function2.
		super(2);
		this.modifier = modifier;
		this.content = content;
		this.changedFlags = changedFlags;
		this.defaultsFlags = defaultsFlags;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		// The first argument must be a Composer and the second a Number, or the casts throw.
		Composer composer = (Composer) obj;
		((Number) obj2).intValue();
		// Bit 1 is always set on the changed flags before updating. The defaults mask is forwarded
		// unchanged.
		int changed = CoroutineBuilders.updateChangedFlags(changedFlags | 1);
		int defaults = defaultsFlags;
		ViewUtils.composeContent(this.modifier, this.content, composer, changed, defaults);
		return Unit.INSTANCE;
	}
}
