package unnamed;

/**
 * Holds the shared tag built from "Data" by MergedLevelHolder.tagWithPrefix.
 */
public abstract class DataKeys {
    public static final String dataKey = MergedLevelHolder.tagWithPrefix("Data");
}
