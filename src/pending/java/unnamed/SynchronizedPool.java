package unnamed;

/**
 * A pool whose acquire and release run under one private lock, so only one thread at a time enters
 * the base class's acquire or release.
 */
public final class SynchronizedPool extends BaseDialogBuilder {

   public final Object lock;


   public SynchronizedPool(int maxPoolSize) {
      super(maxPoolSize, 8);
      this.lock = new Object();
   }

   @Override
   public final boolean release(Object instance) {
      // A null instance throws NullPointerException before the lock is taken.
      instance.getClass();
      synchronized(this.lock) {
         return super.release(instance);
      }
   }

   @Override
   public final Object acquire() {
      synchronized(this.lock) {
         return super.acquire();
      }
   }
}
