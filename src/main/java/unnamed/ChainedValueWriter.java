package unnamed;

import java.io.IOException;

/**
 * Both methods return a writer so calls can be chained, and either may throw IOException.
 */
public interface ChainedValueWriter {
    ChainedValueWriter value(String str) throws IOException;

    ChainedValueWriter value(boolean z) throws IOException;
}
