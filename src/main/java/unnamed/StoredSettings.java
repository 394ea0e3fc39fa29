/*
 * Serializable record of a key, an enabled flag, a value and a label.
 */
package unnamed;

import java.io.Serializable;

public final class StoredSettings implements Serializable {
    public String key;
    public boolean enabled;
    public String value;
    public String label;
}
