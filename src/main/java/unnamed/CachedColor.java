/*
 * Immutable value that holds a color, the time it was recorded and a dark-mode flag, with
 * field-by-field equality and a hash that matches it.
 */
package unnamed;

public final class CachedColor {
    public final boolean isDarkMode;
    public final int color;
    public final long timestamp;

    public CachedColor(long timestamp, int color, boolean isDarkMode) {
        this.color = color;
        this.timestamp = timestamp;
        this.isDarkMode = isDarkMode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if(!(obj instanceof CachedColor)) return false;

        CachedColor other = (CachedColor) obj;

        // Two instances are equal only when color, timestamp and isDarkMode all match, which is
        // the same set of fields that hashCode mixes.
        if(this.color != other.color) return false;
        if(this.timestamp != other.timestamp) return false;
        if(this.isDarkMode != other.isDarkMode) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        long time = this.timestamp;
        int timeHash = (int) (time ^ (time >>> 32));

        // Worked example: color 1, timestamp 0 and dark mode on give (1*31 + 0)*31 + 1231 = 2192.
        // The 1231 and 1237 values match Boolean.hashCode.
        return ((this.color * 31 + timeHash) * 31) + (this.isDarkMode ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "CachedColor(color=" + this.color + ", timestamp=" + this.timestamp + ", isDarkMode=" + this.isDarkMode + ")";
    }
}
