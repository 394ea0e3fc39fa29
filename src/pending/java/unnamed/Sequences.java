/*
 * Static helpers that build lazy item sequences and consume them into a string or a list. The
 * builders wrap an iterator, a seed with a step function, or a source sequence in a derived or
 * filtering sequence; nothing is evaluated until one of the consumers iterates it. `joinToString`
 * routes any throwable through an unchecked rethrow instead of wrapping it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.functions.Function1;

public abstract class Sequences extends BaseSequence {
   public static ItemSequence fromIterator(Iterator iterator) {
      // `getClass` is used here only to throw `NullPointerException` on a null iterator.
      iterator.getClass();
      IteratorSource source = new IteratorSource(1, iterator);
      return new OnceSequence(source);
   }

   public static Object firstOrNull(FilteringSequence sequence) {
      FilteringIterator iterator = new FilteringIterator(sequence);
      return !iterator.hasNext() ? null : iterator.next();
   }

   public static ItemSequence iterateSeeded(Function1 next, Object seed) {
      // A null seed yields the shared empty sequence instead of a derived one.
      if (seed == null) {
         return EmptySequence.INSTANCE;
      }
      return new DerivedSequence(new SeedSupplier(12, seed), next, 0);
   }

   /**
    * Prefix and suffix are empty, the separator goes before every element except the first, and
    * element formatting is left to `Downloader.appendElement`. For example, elements a, b, c with
    * ", " give "a, b, c".
    */
   public static String joinToString(ItemSequence sequence, String separator) {
      try {
         sequence.getClass();
         StringBuilder builder = new StringBuilder();
         ((Appendable)builder).append((CharSequence)"");
         int count = 0;
         Iterator iterator = sequence.iterator();

         while(iterator.hasNext()) {
            Object element = iterator.next();
            ++count;
            if (count > 1) {
               ((Appendable)builder).append((CharSequence)separator);
            }

            Downloader.appendElement(builder, element, null);
         }

         ((Appendable)builder).append((CharSequence)"");
         return builder.toString();
      } catch (Throwable thrown) {
         // Any `Throwable` propagates unchanged, checked ones included.
         throw rethrow(thrown);
      }
   }

   public static FilteringSequence mapLazily(ItemSequence sequence, Function1 transform) {
      DerivedSequence mapped = new DerivedSequence(sequence, transform, 2);
      FilterPredicate predicate = new FilterPredicate(10);
      return new FilteringSequence(mapped, false, predicate);
   }

   public static List toList(ItemSequence sequence) {
      Iterator iterator = sequence.iterator();
      if (!iterator.hasNext()) {
         // An empty sequence returns a shared list, a single element returns a one-item list, and
         // only two or more elements allocate an `ArrayList`.
         return DefaultColors.EMPTY;
      } else {
         Object first = iterator.next();
         if (!iterator.hasNext()) {
            return ArrayUtilsKt.listOfOne(first);
         } else {
            ArrayList list = new ArrayList();
            list.add(first);

            while(iterator.hasNext()) {
               list.add(iterator.next());
            }

            return list;
         }
      }
   }

   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to `T` is erased, so the original throwable is thrown as is, without wrapping,
      // and the caller's `throw` is never reached.
      throw (T) thrown;
   }
}
