/*
 * On perform, asks the held HostView for haptic feedback using a fixed constant.
 */
package unnamed;

public final class HapticFeedbackAction implements FeedbackPerformer {
   public final HostView view;

   public HapticFeedbackAction(HostView view) {
      this.view = view;
   }

   public final void perform() {
      this.view.performHapticFeedback(9);
   }
}
