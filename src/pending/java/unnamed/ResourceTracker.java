/*
 * Holds a volatile closed flag, a ThreadPool built with 4, a callback map and a pending set.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class ResourceTracker {
    /**
     * Volatile, so a write from one thread is seen by reads on others.
     */
    public volatile boolean closed;
    public final ThreadPool taskQueue;
    public final LinkedHashMap callbacks;
    public final LinkedHashSet pending;

   public ResourceTracker() {
      this.taskQueue = new ThreadPool(4);
      this.callbacks = new LinkedHashMap();
      this.pending = new LinkedHashSet();
   }

   /**
    * A null argument is ignored, and an exception from closing is reported instead of thrown.
    */
   public static void closeQuietly(AutoCloseable c) {
      if (c != null) {
         try {
            CommonUtils.closeQuietly(c);
         } catch (Exception e) {
            ErrorReporter.report(e);
         }
      }
   }
}
