package unnamed;

/**
 * A CountedToggle whose canRun check always passes, whatever the owner or listener.
 */
public final class AlwaysTrueNode extends CountedToggle {

   public AlwaysTrueNode(ToggleOwner owner, ChangeListener listener) {
      super(owner, listener);
   }

   @Override
   public final boolean canRun() {
      return true;
   }
}
