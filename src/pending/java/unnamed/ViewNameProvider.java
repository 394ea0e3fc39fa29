/*
 * Name provider whose getName always returns the fixed string "view".
 */
package unnamed;

public final class ViewNameProvider extends NameProviderBase implements NameProvider {
   @Override
   public final String getName() {
      return "view";
   }
}
