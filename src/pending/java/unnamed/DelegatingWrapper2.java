/*
 * Wraps a RootContainer, returns it from getDelegate and clones through the inherited
 * cloneInstance.
 */
package unnamed;

public final class DelegatingWrapper2 extends AbstractWrapper implements HasRootContainer {
   
   @Override
   public RootContainer getDelegate() {
      return this.root;
   }
   
   @Override
   public Object clone() {
      return this.cloneInstance();
   }
   
   public DelegatingWrapper2(RootContainer root) {
      super(root);
   }
}
