/*
 * A failed result carrying a handled flag and a cause, plus a volatile int that is updated
 * atomically through a field updater bound to its name.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class ExceptionalState extends FailedResult {
	public static final AtomicIntegerFieldUpdater resumedUpdater = AtomicIntegerFieldUpdater.newUpdater(ExceptionalState.class, "_resumed$volatile");
	private volatile int _resumed$volatile;

	public ExceptionalState(boolean handled, Throwable cause) {
		super(handled, cause);
	}
}
