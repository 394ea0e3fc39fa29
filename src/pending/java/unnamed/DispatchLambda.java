/*
 * Zero-argument action whose behavior is chosen by kind. Kind 0 sends pending snapshot changes to
 * observers, kind 1 tests a scroll position against its limit, and kind 2 reads a derived value.
 * Any other kind builds a BigInteger from three number parts.
 */
package unnamed;

import java.math.BigInteger;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DispatchLambda extends Lambda implements VoidAction {
   public final int kind;
   public final Object payload;

   public DispatchLambda(int kind, Object payload) {
      super(0);
      this.kind = kind;
      this.payload = payload;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         // Repeats the whole dispatch while drainChanges reports more work, so changes that arrive
         // during a pass are handled too.
         do {
            SnapshotObserver observer = (SnapshotObserver)this.payload;
            synchronized(observer.observedMaps) {
               // The sending flag, checked under the lock, stops a nested call from dispatching
               // again; finally clears it even if a callback throws.
               if(!observer.sending) {
                  observer.sending = true;
                  try {
                     ObjectList maps = observer.observedMaps;
                     int size = maps.size;
                     if(size > 0) {
                        Object[] content = maps.content;
                        int index = 0;
                        do {
                           ObservedScopes scopes = (ObservedScopes)content[index];
                           MarkedSet invalidated = scopes.invalidated;
                           Function1 onChanged = scopes.onChanged;
                           Object[] elements = invalidated.elements;
                           long[] metadata = invalidated.metadata;
                           // Only metadata words up to length - 2 are scanned, so the final word
                           // is never visited.
                           int lastIndex = metadata.length - 2;
                           if(lastIndex >= 0) {
                              int group = 0;
                              while(true) {
                                 long word = metadata[group];
                                 // Each metadata byte below 0x80 marks an occupied slot.
                                 if((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                    // Worked example with lastIndex 2: groups 0 and 1 give count
                                    // 8, while group 2 gives ~0 >>> 31 = 1, so count is 7. The
                                    // short count also ends the loop below.
                                    int count = 8 - (~(group - lastIndex) >>> 31);
                                    for(int slot = 0; slot < count; slot++) {
                                       if((word & 0xffL) < 128L) {
                                          // The slot's element index is group * 8 + slot; for
                                          // example, group 1, slot 3 reads element 11.
                                          onChanged.invoke(elements[(group << 3) + slot]);
                                       }
                                       // Shifts the next slot's byte into the low eight bits.
                                       word >>= 8;
                                    }
                                    if(count != 8) {
                                       break;
                                    }
                                 }
                                 if(group == lastIndex) {
                                    break;
                                 }
                                 group++;
                              }
                           }
                           // The set is emptied after its elements are reported, so they are not
                           // reported again on the next pass.
                           invalidated.clear();
                        } while(++index < size);
                     }
                  } finally {
                     observer.sending = false;
                  }
               }
            }
         } while(SnapshotObserver.drainChanges((SnapshotObserver)this.payload));
         return Unit.INSTANCE;
      case 1:
         {
            ScrollModel model = (ScrollModel)this.payload;
            // True while the current value is still below the limit.
            return model.current.getValue() < model.limit.getValue();
         }
      case 2:
         return ((DerivedValue)this.payload).getValue();
      default:
         {
            WideNumber number = (WideNumber)this.payload;
            // The value is high shifted 64 bits, then middle shifted 32, then low. For example,
            // high 1, middle 0 and low 5 give 2^64 + 5.
            return BigInteger.valueOf(number.high).shiftLeft(32).or(BigInteger.valueOf(number.middle)).shiftLeft(32).or(BigInteger.valueOf(number.low));
         }
      }
   }
}
