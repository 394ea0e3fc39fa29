/*
 * A child composition context that forwards most requests to its owner's parent context while
 * keeping its own locals, hash key and two flags. startComposing and doneComposing raise and lower
 * the owner's childrenComposing counter, so they must be called in pairs. Composers registered
 * here are queued in pending, and registerTable collects sets. unregisterComposer and flushPending
 * remove a composer's slot table from every collected set. invalidate notifies the parent about
 * both the owner's composition and the one passed in.
 */
package unnamed;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.coroutines.CoroutineContext;
import androidx.compose.runtime.Composer;

public final class ScopeHolder extends StateBase {
    /**
     * Created lazily on the first registerTable call. It stays null until then, and both removal
     * paths check for that.
     */
    public HashSet invalidations;
    public final Composer owner;
    public final int kind;
    public final boolean enabled;
    public final boolean active;
    /**
     * An insertion-ordered queue of composers waiting for flushPending. Registering the same
     * composer twice keeps a single entry.
     */
    public final LinkedHashSet pending = new LinkedHashSet();
    /**
     * Snapshot state holding the composition locals, starting from the empty map. getLocals reads
     * it on each call.
     */
    public final ParcelableSnapshotMutableState stateValue = LazyFactory.createState(LocalMap.EMPTY, ByteStrings.POLICY);

    public ScopeHolder(Composer owner, int kind, boolean enabled, boolean active, ObserverHolder observers) {
        this.owner = owner;
        this.kind = kind;
        this.enabled = enabled;
        this.active = active;
    }

    @Override
    public final void composeInitial(CompositionHandle composition, ContentBlock content) {
        this.owner.parentContext.composeInitial(composition, content);
    }

    @Override
    public final void doneComposing() {
        Composer composer = this.owner;
        composer.childrenComposing--;
    }

    @Override
    public final boolean collectsCallInfo() {
        return this.owner.parentContext.collectsCallInfo();
    }

    @Override
    public final boolean collectsParameterInfo() {
        // Parameter-info collection follows enabled and source-info collection follows active.
        // They are not delegated to the parent the way call-info collection is.
        return this.enabled;
    }

    @Override
    public final boolean collectsSourceInfo() {
        return this.active;
    }

    @Override
    public final LocalMap getLocals() {
        return (LocalMap) this.stateValue.getValue();
    }

    @Override
    public final int getHashKey() {
        return this.kind;
    }

    @Override
    public final CoroutineContext getEffectContext() {
        return this.owner.parentContext.getEffectContext();
    }

    @Override
    public final void invalidate(CompositionHandle composition) {
        Composer composer = this.owner;
        // The owner's own composition is invalidated first, then the composition passed in.
        composer.parentContext.invalidate(composer.composition);
        composer.parentContext.invalidate(composition);
    }

    @Override
    public final void registerTable(Set set) {
        HashSet hashSet = this.invalidations;
        if (hashSet == null) {
            hashSet = new HashSet();
            this.invalidations = hashSet;
        }
        // The same set object added twice is stored once, because the container is a HashSet.
        hashSet.add(set);
    }

    @Override
    public final void registerComposer(Composer composer) {
        this.pending.add(composer);
    }

    @Override
    public final void registerComposition(CompositionHandle composition) {
        this.owner.parentContext.registerComposition(composition);
    }

    @Override
    public final void startComposing() {
        Composer composer = this.owner;
        composer.childrenComposing++;
    }

    /**
     * Removes the composer's slot table from every registered set, then drops the composer from
     * pending, so a later flushPending no longer touches it.
     */
    @Override
    public final void unregisterComposer(Composer composer) {
        HashSet hashSet = this.invalidations;
        if (hashSet != null) {
            Iterator it = hashSet.iterator();
            while (it.hasNext()) {
                ((Set) it.next()).remove(composer.slotTable);
            }
        }
        LinkedHashSet linkedHashSet = this.pending;
        linkedHashSet.remove(composer);
    }

    @Override
    public final void unregisterComposition(CompositionHandle composition) {
        this.owner.parentContext.unregisterComposition(composition);
    }

    /**
     * Removes each pending composer's slot table from every registered set, then empties the
     * queue. If no set was ever registered, the queue is simply cleared.
     */
    public final void flushPending() {
        LinkedHashSet linkedHashSet = this.pending;
        if (!linkedHashSet.isEmpty()) {
            HashSet hashSet = this.invalidations;
            if (hashSet != null) {
                Iterator it = linkedHashSet.iterator();
                while (it.hasNext()) {
                    Composer composer = (Composer) it.next();
                    Iterator it2 = hashSet.iterator();
                    while (it2.hasNext()) {
                        ((Set) it2.next()).remove(composer.slotTable);
                    }
                }
            }
            linkedHashSet.clear();
        }
    }
}
