/*
 * Writes a string or boolean value and returns a writer for the next call; either may throw
 * IOException.
 */
package unnamed;

import java.io.IOException;

public interface ChainedValueWriter {
    ChainedValueWriter value(String value) throws IOException;

    ChainedValueWriter value(boolean value) throws IOException;
}
