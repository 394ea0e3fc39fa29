package unnamed;

import java.io.IOException;

/**
 * Both methods return a writer so calls can be chained, and either may throw IOException.
 */
public interface JsonWriter2 {
    JsonWriter2 name2(String str) throws IOException;

    JsonWriter2 value(boolean z) throws IOException;
}
