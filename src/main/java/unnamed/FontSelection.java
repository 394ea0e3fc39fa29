/*
 * Wraps an int selection with value equality and a hash code equal to the value, so equal
 * selections always hash alike.
 */
package unnamed;

public final class FontSelection {
    public final int value;

    public FontSelection(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof FontSelection) {
            int selected = ((FontSelection) object).value;
            if (this.value == selected) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.value;
    }

    @Override
    public String toString() {
        // Values 0 to 3 print None, All, Weight and Style; any other value, e.g. 4 or -1, prints
        // Invalid.
        int selected = this.value;
        if (selected == 0) return "None";
        else if (selected == 1) return "All";
        else if (selected == 2) return "Weight";
        else if (selected == 3) return "Style";
        else return "Invalid";
    }
}
