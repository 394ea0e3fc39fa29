/*
 * Supplies one shared, memberless VisualMediaType instance through INSTANCE.
 */
package unnamed;

public final class SingletonHolder implements androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.VisualMediaType {
    public static final SingletonHolder INSTANCE = new SingletonHolder();
}
