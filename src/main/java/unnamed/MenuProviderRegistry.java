/*
 * Declares how MenuProvider instances are added to and removed from a host.
 */
package unnamed;

import androidx.core.view.MenuProvider;

public interface MenuProviderRegistry {
   void addMenuProvider(MenuProvider provider);

   void removeMenuProvider(MenuProvider provider);
}
