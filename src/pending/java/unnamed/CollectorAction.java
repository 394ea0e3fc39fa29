/*
 * A one-argument callback that works on a JsonHolder's value in two modes. Mode 0 keeps the first
 * active Token it is given. Any other mode gathers the TreeNode of each node it is given into a
 * list.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class CollectorAction extends Lambda implements Function1 {
   public final JsonHolder holder;
   public final int mode;


   public CollectorAction(JsonHolder holder, int mode) {
      super(1);
      this.mode = mode;
      this.holder = holder;
   }

   @Override
   public final Object invoke(Object o) {
      int mode = this.mode;
      JsonHolder holder = this.holder;
      switch (mode) {
         case 0: {
            Token token = (Token)o;
            Object current = holder.value;
            // Only the first active token is stored; later calls leave holder.value unchanged, and
            // every call returns TRUE.
            if(current == null && token.active) {
               holder.value = token;
            } else if(current != null) {
               token.getClass();
            }

            return Boolean.TRUE;
         }
         default: {
            TraversableNode node = (TraversableNode)o;
            node.getClass();
            TreeNode child = ((NodeElement)node).node;
            List list = (List)holder.value;
            // The list is created on the first node only, so holder.value stays null if no node is
            // ever passed in.
            if(list != null) {
               list.add(child);
            } else {
               list = ArrayUtilsKt.mutableListOf(new TreeNode[]{child});
            }

            holder.value = list;
            return TraversalAction.SkipSubtreeAndContinueTraversal;
         }
      }
   }
}
