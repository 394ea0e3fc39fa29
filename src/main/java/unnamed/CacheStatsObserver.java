/*
 * Receives per-package size reports for the cleaner activity and counts them toward the end of a
 * scan. Each successful report copies the data, cache and code sizes into every AppCacheInfo
 * stored under that package name in the activity's packageToInfos map. Then, under the activity's
 * shared lock, it bumps the static requestCode and pendingCount. When pendingCount reaches the
 * size of pendingPackages, it posts message 1 to the activity's resultHandler. This class only
 * ever increments pendingCount.
 */
package unnamed;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;
import android.os.Handler;
import android.os.Message;

import com.welrovan.storage.CleanerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public final class CacheStatsObserver extends IPackageStatsObserver.Stub {

  public final CleanerActivity activity;
  public final List pendingPackages;

  public CacheStatsObserver(CleanerActivity activity, List pendingPackages) {
    super();
    this.activity = activity;
    this.pendingPackages = pendingPackages;
  }

  @Override
  public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {
    // Failed reports copy no sizes but still add to pendingCount.

    HashMap packageToInfos;
    Iterator iterator;

    CleanerActivity cleaner = activity;

    packageToInfos = cleaner.packageToInfos;
    Handler resultHandler = cleaner.resultHandler;
    ReentrantLock lock = cleaner.lock;

    // A successful report needs a list under its package name; without one, get returns null and
    // calling iterator on it throws.
    iterator = succeeded
        ? ((ArrayList) packageToInfos.get(pStats.packageName)).iterator()
        : new ArrayList().iterator();

    while (iterator.hasNext()) {
      AppCacheInfo info = (AppCacheInfo) iterator.next();
      info.dataSize = pStats.dataSize;
      info.cacheSize = pStats.cacheSize;
      info.codeSize = pStats.codeSize;
    }

    lock.lock();
    try {
      // requestCode goes up by one per report and returns to 0 once it reaches the pending-package
      // count.
      if (CleanerActivity.requestCode >= pendingPackages.size()) {
        CleanerActivity.requestCode = 0;
      } else {
        CleanerActivity.requestCode++;
      }

      // With three pending packages, the third report raises pendingCount to 3, which sends
      // message 1 and resets requestCode to 0.
      if (++cleaner.pendingCount >= pendingPackages.size()) {
        Message msg = resultHandler.obtainMessage();
        msg.what = 1;
        resultHandler.sendMessage(msg);
        CleanerActivity.requestCode = 0;
      }
    } catch (Exception ignored) {
    }

    lock.unlock();
  }
}
