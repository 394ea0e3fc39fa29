/*
 * Bare holder for a name, a value and an untyped map of extras.
 */
package unnamed;

import java.util.HashMap;

public final class ConfigHolder {
    public String name;
    public String value;
    public HashMap extras;
}
