package unnamed;

/** Marks the activity that hosts the store's tab pages. */
public interface TabHostCallback {
}
