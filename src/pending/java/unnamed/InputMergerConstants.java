/*
 * Holds the log tag, built once from the "InputMerger" prefix.
 */
package unnamed;

public abstract class InputMergerConstants {
    public static final String TAG = TagLogger.tagWithPrefix("InputMerger");
}
