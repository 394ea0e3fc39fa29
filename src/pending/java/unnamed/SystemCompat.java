/*
 * Static helpers that wrap a few framework constructors and shut down executors. The wrappers
 * create a JobInfo.TriggerContentUri, an ExifInterface or a LocaleList from their arguments. The
 * four await helpers share one pattern. They skip the ForkJoinPool common pool on API levels above
 * 23. Otherwise, if the executor has not terminated, they call shutdown and wait in one-day
 * awaitTermination slices until it has. The first interrupt during the wait escalates to
 * shutdownNow, and the interrupt flag is set again after waiting ends. The MainThreadExecutor and
 * LooperExecutor helpers only call shutdown after the same API check.
 */
package unnamed;

import android.app.job.JobInfo;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.LocaleList;

import com.calvofen.launcher.MainThreadExecutor;
import com.calvofen.launcher.util.LooperExecutor;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class SystemCompat
{
  public static
  JobInfo.TriggerContentUri newTriggerContentUri(
    Uri uri,
    int flags)
  {
    return
      new JobInfo.TriggerContentUri(uri, flags);
  }
  public static ExifInterface readExif(InputStream inputStream) throws IOException{
    return new ExifInterface(inputStream);
  }
  public static LocaleList newLocaleList(Locale[] locales) {
    return new LocaleList(locales);
  }
  public static void shutdownAndAwaitPool(ExecutorServiceWrapper pool) {
    // Example: on API 23 even the common pool is shut down and awaited; on API 24 the common pool
    // is skipped and the method returns at once.
    if ((Build.VERSION.SDK_INT <= 23) || (pool != ForkJoinPool.commonPool())) {
      boolean j = pool.isTerminated();
      if (!j) {
        boolean mustInterrupt = false;
        // shutdown lets queued tasks finish but refuses new ones, so the loop below waits for the
        // backlog to drain.
        pool.shutdown();
        while (!j) {
          try {
            // Each wait lasts at most one day, and the loop repeats until termination, so this
            // call blocks until every task has ended.
            j = pool.awaitTermination(1L, TimeUnit.DAYS);
          } catch (InterruptedException e) {
            // Only the first interrupt escalates to shutdownNow; later interrupts just resume the
            // wait.
            if (!mustInterrupt) {
              pool.shutdownNow();
              mustInterrupt = true;
            }
          }
        }if (mustInterrupt) {
          // The interrupt was swallowed by the catch, so the flag is set again for callers to see.
          Thread.currentThread().interrupt();
        }
      }
    }
  }
  public static void shutdownAndAwaitExecutor(DelegatingExecutorService executor) {
    final ExecutorService pool = executor.delegate;
    // The common-pool check and the termination state are both read from its delegate.
    if ((Build.VERSION.SDK_INT <= 23) || (pool != ForkJoinPool.commonPool())) {
      boolean j = pool.isTerminated();
      if (!j) {
        boolean mustInterrupt = false;
        // Shutdown and shutdownNow go through the wrapper, while isTerminated and the waiting use
        // the delegate directly.
        executor.shutdown();
        while (!j) {
          try {
            j = pool.awaitTermination(1L, TimeUnit.DAYS);
          } catch (InterruptedException e) {
            if (!mustInterrupt) {
              executor.shutdownNow();
              mustInterrupt = true;
            }
          }
        }if (mustInterrupt) {
          Thread.currentThread().interrupt();
        }
      }
    }
  }
  public static void shutdownMainThreadExecutor(MainThreadExecutor executor) {
    if (
      (Build.VERSION.SDK_INT <= 23) ||
        (executor != ForkJoinPool.commonPool())) {
      executor.shutdown();
      throw null;
    }
  }
  public static void shutdownLooperExecutor(LooperExecutor executor) {
    if (
      (Build.VERSION.SDK_INT <= 23) ||
        (executor != ForkJoinPool.commonPool())) {
      executor.shutdown();
      throw null;
    }
  }
  public static void shutdownAndAwaitService(java.util.concurrent.ScheduledThreadPoolExecutor service) {
    if ((Build.VERSION.SDK_INT <= 23) || ((ExecutorService) service != ForkJoinPool.commonPool())) {
      boolean j = service.isTerminated();
      if (!j) {
        boolean mustInterrupt = false;
        // Same shutdown, wait and interrupt handling as the helpers above, applied to a scheduled
        // pool.
        service.shutdown();
        while (!j) {
          try {
            j = service.awaitTermination(1L, TimeUnit.DAYS);
          } catch (InterruptedException e) {
            if (!mustInterrupt) {
              service.shutdownNow();
              mustInterrupt = true;
            }
          }
        }if (mustInterrupt)
          Thread.currentThread().interrupt();
      }
    }
  }
  /**
   * General form for any ExecutorService: an executor that has already terminated returns at once
   * without calling shutdown.
   */
  public static void shutdownAndAwaitExecutorService(ExecutorService service) {
    if ((Build.VERSION.SDK_INT <= 23) || (service != ForkJoinPool.commonPool())) {
      boolean j = service.isTerminated();
      if (!j) {
        boolean mustInterrupt = false;
        service.shutdown();
        while (!j) {
          try {
            // The loop ends only when awaitTermination returns true; a timed-out day returns false
            // and the wait starts again.
            j = service.awaitTermination(1L, TimeUnit.DAYS);
          } catch (InterruptedException e) {
            if (!mustInterrupt) {
              service.shutdownNow();
              mustInterrupt = true;
            }
          }
        }if (mustInterrupt)
          Thread.currentThread().interrupt();
      }
    }
  }
}
