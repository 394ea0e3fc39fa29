/*
 * Kind whose getKind always reports the fixed name "symbol".
 */
package unnamed;

public final class SymbolKind extends KindBase implements NamedKind {
   @Override
   public final String getKind() {
      return "symbol";
   }
}
