/*
 * Restart lambda that re-invokes Brush.provideContentStyle with its stored key, text style and
 * content lambda. It runs with the Composer it is given and returns Unit; its changed flags are
 * recomputed on each call.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.text.TextStyle;

public final class ComposeBlockLambda extends Lambda implements Function2 {
   public final long key;
   public final TextStyle scope;
   public final Function2 content;
   public final int changed;

   public ComposeBlockLambda(long key, TextStyle scope, Function2 content, int changed) {
      super(2);
      this.key = key;
      this.scope = scope;
      this.content = content;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      Composer composer = (Composer)first;
      ((Number)second).intValue();
      // The lowest changed bit is forced on before the flags are adjusted; the second argument's
      // value does not enter the flags.
      int flags = CoroutineBuilders.updateChangedFlags(this.changed | 1);
      long keyValue = this.key;
      TextStyle style = this.scope;
      Brush.provideContentStyle(keyValue, style, this.content, composer, flags);
      return Unit.INSTANCE;
   }
}
