/*
 * LinkedNode holding a config plus index and count; link copies all three from another node under
 * CollectionToArray.stateLock, and detach makes a new node with the same config and index and
 * count at zero.
 */
package unnamed;

public final class SharedStateCopy extends LinkedNode {

    public Config config;
    public int index;
    public int count;

    public SharedStateCopy(Config config) {
        this.config = config;
    }

    @Override
    public final void link(LinkedNode anotherShared) {
        synchronized (CollectionToArray.stateLock) {
            this.config = ((SharedStateCopy) anotherShared).config;
            this.index = ((SharedStateCopy) anotherShared).index;
            this.count = ((SharedStateCopy) anotherShared).count;
        }
    }

    @Override
    public final LinkedNode detach() {
        return new SharedStateCopy(config);
    }

}
