package unnamed;

/**
 * Adds no members to BaseCallback.
 */
public interface LongRunningCallback extends BaseCallback
{
}
