package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class ResourceWeakReference extends WeakReference {
    public final boolean cacheable;
    public Recyclable resource;
    public final cq2 key;

    /**
     * key is checked to be non-null. The referent is held weakly and enqueued on referenceQueue
     * once cleared, while cacheable is copied now and stays readable after that. resource starts
     * null.
     */
    public ResourceWeakReference(cq2 key, gn1 referent, ReferenceQueue referenceQueue) {
        super(referent, referenceQueue);
        StatsLogger.requireNonNull(key, "Argument must not be null");
        this.key = key;
        boolean cacheable = referent.a;
        this.resource = null;
        this.cacheable = cacheable;
    }
}
