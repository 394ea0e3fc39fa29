/*
 * Base for a coroutine context element identified by a key fixed at construction. Its fold, get,
 * minusKey and plus operations are all delegated to BooleanUtils helpers, which receive this
 * element, so subclasses only supply the key.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public abstract class ContextElement implements KeyHolder {

   private final CoroutineMarker key;


   public ContextElement(CoroutineMarker key) {
      this.key = key;
   }

   @Override
   public <R> R fold(R initial, Function2 operation) {
      return (R)BooleanUtils.foldElement(this, initial, operation);
   }

   @Override
   public <E extends KeyHolder> E get(CoroutineMarker key) {
      return (E)BooleanUtils.getElement(this, key);
   }

   @Override
   public CoroutineMarker getKey() {
      return this.key;
   }

   @Override
   public CoroutineContext minusKey(CoroutineMarker key) {
      return BooleanUtils.minusElementKey(this, key);
   }

   @Override
   public CoroutineContext plus(CoroutineContext context) {
      return BooleanUtils.plusContext(this, context);
   }
}
