/*
 * Declares a single accessor returning a `ProvidedScope`.
 */
package unnamed;

public interface ScopeProvider {
   ProvidedScope getScope();
}
