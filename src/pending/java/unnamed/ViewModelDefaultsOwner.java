/*
 * Declares two getters, returning an AdapterFactory and a JsonValueReader.
 */
package unnamed;

public interface ViewModelDefaultsOwner {
   AdapterFactory getDefaultViewModelProviderFactory();

   JsonValueReader getDefaultViewModelCreationExtras();
}
