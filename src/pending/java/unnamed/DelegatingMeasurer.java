/*
 * Measurer wrapper that answers map, width, height and info from the primary measurer, but runs
 * apply on the secondary one after setting the owner's index.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.functions.Function1;

public final class DelegatingMeasurer implements Measurer {

    public final Measurer primary;
    public final SourceTarget owner;
    public final int index;
    public final Measurer secondary;

    public DelegatingMeasurer(Measurer measurer, SourceTarget sourceTarget, int i, Measurer measurer2) {
        this.owner = sourceTarget;
        this.index = i;
        this.secondary = measurer2;
        this.primary = measurer;
    }

    @Override
    public final void apply() {
        int i = this.index;
        SourceTarget sourceTarget = this.owner;
        // currentIndex must be set before secondary.apply so that call sees this index; afterwards
        // the owner's slotMap entries matched by an EntryAction built over the owner are removed
        // from the map in place.
        sourceTarget.currentIndex = i;
        this.secondary.apply();
        Iterable iterable = (Iterable) sourceTarget.slotMap.entrySet();
        EntryAction entryAction = new EntryAction(15, sourceTarget);
        iterable.getClass();
        CollectionHelpers.removeMatching(iterable, entryAction, true);
    }

    @Override
    public final Map getMap() {
        return this.primary.getMap();
    }

    @Override
    public final int getWidth() {
        return this.primary.getWidth();
    }

    @Override
    public final int getHeight() {
        return this.primary.getHeight();
    }

    @Override
    public final Function1 getInfo() {
        return this.primary.getInfo();
    }
}
