/*
 * Holds a mutable snapshot with no read observer and a write observer built from
 * SnapshotGlobals.globalWriteObservers. Nested snapshots come from SnapshotGlobals.takeNewSnapshot
 * rather than from this instance, and initialising objects advances the global snapshot. apply()
 * always throws, and nested activation calls the unsupported check.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.functions.Function1;

public final class GlobalSnapshotImpl extends MutableSnapshotImpl {
    public GlobalSnapshotImpl(int i, IdSet invalid) {
        super(i, invalid, null, globalWriteObserver());
    }

    // Picks the single registered global write observer, or one that notifies all of them
    private static Function1 globalWriteObserver() {
        Function1 function1;
        synchronized (SnapshotGlobals.lock) {
            List list = SnapshotGlobals.globalWriteObservers;
            // An empty list, like a list of several observers, gets the IndexedLambda wrapper
            // rather than null.
            function1 = list.size() == 1 ? (Function1) list.get(0) : null;
            if (function1 == null) {
                function1 = new IndexedLambda(10, list);
            }
        }
        return function1;
    }

    @Override
    public final MutableSnapshotImpl takeNestedMutableSnapshot(Function1 function1, Function1 function12) {
        return (MutableSnapshotImpl) SnapshotGlobals.takeNewSnapshot(new SnapshotFactoryLambda(new ObserverPairLambda(0, function1, function12), 2));
    }

    @Override
    public final void dispose() {
        synchronized (SnapshotGlobals.lock) {
            // The pinning handle is released at most once: afterwards it is -1, so a second
            // dispose() does nothing.
            int i = this.pinningHandle;
            if (i >= 0) {
                SnapshotGlobals.releasePinningLocked(i);
                this.pinningHandle = -1;
            }
        }
    }

    @Override
    public final void nestedActivated() {
        SnapshotChecks.unsupported();
        throw null;
    }

    @Override
    public final void nestedDeactivated() {
        SnapshotChecks.unsupported();
        throw null;
    }

    @Override
    public final void notifyObjectsInitialized() {
        SnapshotGlobals.advanceGlobalSnapshot();
    }

    @Override
    public final SnapshotBase takeNestedSnapshot(Function1 function1) {
        return (SnapshotBase) SnapshotGlobals.takeNewSnapshot(new SnapshotFactoryLambda(new SnapshotFactoryLambda(function1, 0), 2));
    }

    @Override
    public final StatsLogger apply() {
        // Changes reach other snapshots by advancing the global snapshot instead, as the message
        // says.
        throw new IllegalStateException("Cannot apply the global snapshot directly. Call Snapshot.advanceGlobalSnapshot");
    }
}
