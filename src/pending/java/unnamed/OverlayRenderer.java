/*
 * Draw node that paints a tinted overlay over its content, based on pressed, hovered and focused
 * flags, and starts a coroutine when attached.
 */
package unnamed;

public final class OverlayRenderer extends BaseTransformer implements DrawNode {
   public final InteractionTracker interactions;
   public boolean pressed;
   public boolean hovered;
   public boolean focused;

   public OverlayRenderer(InteractionTracker interactions) {
      this.interactions = interactions;
   }

   @Override
   public final void onDetach() {
   }

   @Override
   public final void draw(DrawingScope scope) {
      // Content is drawn first so the overlay sits on top.
      scope.drawContent();
      CanvasScope canvas = scope.canvasScope;
      long color;
      // Pressed wins with 0.3 alpha; hover or focus give a lighter 0.1 alpha, and none of the
      // three draws nothing.
      if(this.pressed) {
         color = ColorUtils.BASE_COLOR;
         ModeArrayProvider.drawRect(scope, ColorUtils.withAlpha(0.3F, color), canvas.drawContext.getSize(), 122);
      } else {
         if(!this.hovered && !this.focused) {
            return;
         }

         color = ColorUtils.BASE_COLOR;
         ModeArrayProvider.drawRect(scope, ColorUtils.withAlpha(0.1F, color), canvas.drawContext.getSize(), 122);
      }

   }

   @Override
   public final void onEnter() {
      // Launches a task in this node's coroutine scope as soon as the node is attached.
      CoroutineBuilders.launch(this.getCoroutineScope(), null, null, new SuspendTaskContinuation(this, null, 2), 3);
   }
}
