/*
 * Holder that keeps a slice source and a length, both transient, and returns the source as both
 * its value and its view; the cache starts unset.
 */
package unnamed;

import java.io.Serializable;

public class SerializedSlice extends ValueDelegatingHolder implements Serializable {
    public transient SliceCache cache;
    public final transient SliceSource source;
    public final transient int length;

    public SerializedSlice(SliceSource sliceProvider, int length) {
        super(0);
        this.source = sliceProvider;
        this.length = length;
        // Both values are read but not used.
        int defaultSize = SliceDefaults.DEFAULT_SIZE;
        Object[] defaultArray = SliceStorage.DEFAULT_ARRAY;
    }

    /**
     * getValue goes through getView, so a subclass that overrides getView changes both.
     */
    @Override
    public Source getValue() {
        return getView();
    }

    public Source getView() {
        return this.source;
    }
}
