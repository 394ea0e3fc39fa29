/*
 * Wraps a RootContainer in a ContainerWrapper and returns that container as the root; clone
 * delegates to duplicate.
 */
package unnamed;

public final class RootContainerWrapper extends ContainerWrapper  implements HasRootContainer {
   public RootContainerWrapper(RootContainer root) {
      super(root);
   }

   @Override
   public final RootContainer getRootContainer() {
      return container;
   }

   @Override
   public final Object clone() {
      return duplicate();
   }
}
