/*
 * Weakly holds a Glide engine resource under its key, registered with a reference queue so that
 * its collection can be noticed.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.EngineResource;
import com.bumptech.glide.util.Preconditions;

public final class ResourceWeakReference extends WeakReference {
    public final boolean cacheable;
    public Recyclable resource;
    public final Key key;

    public ResourceWeakReference(Key key, EngineResource referent, ReferenceQueue referenceQueue) {
        super(referent, referenceQueue);
        Preconditions.checkNotNull(key);
        this.key = key;
        // Cacheability is read now while the referent is surely reachable, because get() may
        // return null later; resource starts null.
        boolean cacheable = referent.isMemoryCacheable();
        this.resource = null;
        this.cacheable = cacheable;
    }
}
