/*
 * Pairs a data source with its loader; getClass makes a null for either throw.
 */
package unnamed;

public final class ProviderPair {
   public final DataLoader loader;
   public final DataSource source;

   public ProviderPair(DataSource source, DataLoader loader) {
      loader.getClass();
      source.getClass();
      this.loader = loader;
      this.source = source;
   }
}
