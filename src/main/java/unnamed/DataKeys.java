package unnamed;

/**
 * Holds the shared tag built from "Data" by Logger4.tagWithPrefix.
 */
public abstract class DataKeys {
    public static final String dataKey = Logger4.tagWithPrefix("Data");
}
