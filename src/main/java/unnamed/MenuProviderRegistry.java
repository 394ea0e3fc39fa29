package unnamed;

public interface MenuProviderRegistry {
   void addMenuProvider(MenuProvider provider);

   void removeMenuProvider(MenuProvider provider);
}
