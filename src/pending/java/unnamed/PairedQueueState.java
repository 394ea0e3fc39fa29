/*
 * Groups two LoadStatus records, created with the object, and a mutable timestamp.
 */
package unnamed;

public final class PairedQueueState {

    public final LoadStatus firstQueue = new LoadStatus();
    public final LoadStatus secondQueue = new LoadStatus();
    public long timestamp;
}
