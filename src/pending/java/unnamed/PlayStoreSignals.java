/*
 * Data holder for a version string that Gson maps to the JSON key package_version, with equality,
 * hashing and printing based only on that field.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class PlayStoreSignals {

    @SerializedName("package_version")
    public String playStoreVersion = null;

    /**
     * The int argument is ignored; both constructors leave the version null.
     */
    public PlayStoreSignals(int defaults) {}

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PlayStoreSignals)) {
            return false;
        }
        PlayStoreSignals other = (PlayStoreSignals) o;
        if (!Assertions.areEqual(playStoreVersion, other.playStoreVersion)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String playStoreVersion = this.playStoreVersion;
        // A null version hashes to 0.
        if (playStoreVersion == null) {
            return 0;
        }
        return playStoreVersion.hashCode();
    }

    @Override
    public final String toString() {
        return StringConcat.of("PlayStoreSignals(playStoreVersion=", playStoreVersion, ")");
    }

    public PlayStoreSignals() {
        this(0);
    }
}
