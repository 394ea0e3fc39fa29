/*
 * Holds one shared ProviderSpec, built once at class load around DefaultLocalProvider.SHARED.
 */
package unnamed;

public abstract class DefaultSpecHolder
{
	public static final ProviderSpec DEFAULT = new ProviderSpec( DefaultLocalProvider.SHARED );
}
