/*
 * Contract for turning a name string into a ResolvedName.
 */
package unnamed;

public interface NameResolver
{
    ResolvedName resolve(final String name);
}
