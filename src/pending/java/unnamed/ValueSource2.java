/*
 * An interface whose constants are set by static methods. Initializing it runs ready(), which
 * touches GlobalLocals. Implementations supply three object-returning operations.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface ValueSource2 {
   int DEFAULT_MODE = defaultMode();

   static int defaultMode() {
      return 0;
   }

   boolean READY = ready();

   static boolean ready() {
      // Reading the field forces its holder class to initialize.
      LocalMap map = GlobalLocals.map;
      return true;
   }

   Object createFromConfig(ads_mobile_sdk.zh3 config);

   Object invokeWith(ContinuationImpl continuation);

   Object resumeWith(ContinuationImpl continuation);
}
