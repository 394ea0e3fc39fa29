/*
 * Exposes the shared thread pool dispatcher instance as the default.
 */
package unnamed;

public abstract class DefaultDispatchers {
	public static final ThreadPoolDispatcher defaultValue = ThreadPoolDispatcher.INSTANCE;

	static {
		int poolSize = SchedulerConfig.poolSize;
	}
}
