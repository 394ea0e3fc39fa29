/*
 * Wraps a string as a key whose equality and hash come straight from the wrapped string, so keys
 * built from equal strings match in maps and sets.
 */
package unnamed;

public final class StringHeaderKey {
    public final String value;

    public StringHeaderKey(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false instead of throwing.
        if (!(obj instanceof StringHeaderKey)) {
            return false;
        }
        return this.value.equals(((StringHeaderKey) obj).value);
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("StringHeaderFactory{value='");
        sb.append(this.value);
        sb.append("'}");
        return sb.toString();
    }
}
