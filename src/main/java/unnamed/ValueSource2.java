package unnamed;

public interface ValueSource2 {
   int DEFAULT_MODE = defaultMode();

   static int defaultMode() {
      return 0;
   }

   /**
    * The first access runs ready() and so initializes GlobalLocals. The value is always true.
    */
   boolean READY = ready();

   static boolean ready() {
      // Reading the field forces its holder class to initialize.
      LocalMap map = GlobalLocals.map;
      return true;
   }

   Object createFromConfig(ads_mobile_sdk.zh3 config);

   Object invokeWith(ContinuationBase continuation);

   Object resumeWith(ContinuationBase continuation);
}
