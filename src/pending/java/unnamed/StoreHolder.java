/*
 * Holds one Store, created with the holder; the final field never changes.
 */
package unnamed;

public final class StoreHolder {
    public final Store store = new Store();
}
