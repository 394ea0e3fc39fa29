/*
 * Acts as a lazy provider whose type code selects what invoke builds. The options are a
 * main-looper Handler, a reflected beginTransaction method, a shared or newly sized disk cache
 * store, the NoResult singleton, provider lists, or BooleanHolder instances. Any code outside 0 to
 * 8 returns the current time in milliseconds, boxed as a Long. The FactoryOwner constructor
 * ignores its argument and fixes the type at 3.
 */
package unnamed;

import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;

import com.midelor.util.FileUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

public final class LazyFactory2 implements ValueProvider {
   public final int type;

   public LazyFactory2(FactoryOwner owner) {
      this.type = 3;
   }

   public LazyFactory2(int type) {
      this.type = type;
   }

   @Override
   public Object invoke() {
      switch(this.type) {
      case 0: {
         String unused = FileUtils.a;
         return new Handler(Looper.getMainLooper());
      }
      case 1: {
         Object beginTransaction = null;
         try {
            String[] keys = SqliteDbWrapper.keys;
            Method sessionGetter = (Method) SqliteDbWrapper.sessionGetter.getValue();
            if(sessionGetter != null) {
               Class sessionType = sessionGetter.getReturnType();
               if(sessionType != null) {
                  Class[] parameterTypes = new Class[4];
                  parameterTypes[0] = Integer.TYPE;
                  parameterTypes[1] = SQLiteTransactionListener.class;
                  parameterTypes[2] = Integer.TYPE;
                  parameterTypes[3] = CancellationSignal.class;
                  // Looks up beginTransaction(int, SQLiteTransactionListener, int,
                  // CancellationSignal) on the session getter's return type. A missing getter, a
                  // missing method or any thrown error leaves the result null.
                  beginTransaction = sessionType.getDeclaredMethod("beginTransaction", parameterTypes);
               }
            }
         } catch (Throwable ignored) {
         }

         return beginTransaction;
      }
      case 2:
         return (DiskCacheStore) SharedCache.instance.getValue();
      case 3:
         return NoResult.instance;
      case 4: {
         Object result = null;
         List sorted = CollectionUtilsKt.sorted((Iterable) (List) ProviderRegistry.providers.getValue(), new SortComparator(21));
         ArrayList empty = new ArrayList();
         // An empty ArrayList is returned only when the sorted provider list has no entries;
         // otherwise Failures.raise is called.
         if(((Collection)sorted).size() <= 0) {
            result = empty;
         } else {
            Failures.raise();
         }

         return result;
      }
      case 5: {
         Iterator iterator;
         try {
            iterator = Arrays.asList(new ServiceProvider[0]).iterator();
         } catch (Throwable e) {
            // Any failure while building the iterator surfaces as a ServiceConfigurationError that
            // keeps the original message and cause.
            throw new ServiceConfigurationError(e.getMessage(), e);
         }

         return RenderUtils.wrap(SequenceUtils.toList(SequenceUtils.fromIterator(iterator)));
      }
      case 6: {
         StorageSystem fileSystem = DiskCacheDefaults.storage;
         Path2 directory = DiskCacheDefaults.cacheRoot.resolve("coil3_disk_cache");
         // This 10485760-byte size is the fallback if creating the directory or reading StatFs
         // throws.
         long maxSize = 10485760L;

         try {
            File file = directory.toFile();
            file.mkdir();
            String absolutePath = file.getAbsolutePath();
            StatFs stats = new StatFs(absolutePath);
            long blockCount = stats.getBlockCountLong();
            long totalBytes = stats.getBlockSizeLong() * blockCount;
            // 2% of the volume, kept between 10 MB and 250 MB
            maxSize = RangeHelpers.clamp((long)(0.02D * (double)totalBytes), 10485760L, 262144000L);
         } catch (Exception ignored) {
         }

         DiskCacheStore store = new DiskCacheStore(new DiskCacheInit(fileSystem, directory, maxSize));
         return store;
      }
      case 7:
         return new BooleanHolder();
      case 8:
         return new BooleanHolder(Boolean.FALSE);
      default:
         return System.currentTimeMillis();
      }
   }
}
