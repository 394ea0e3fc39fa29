/*
 * Gson model that serializes one AppStats under the JSON key "app". Equality is decided by
 * Assertions.areEqual on that field, and hashing comes from the field itself.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class QualitySignals {

    @SerializedName("app")
    public final AppStats appStats;

    public QualitySignals(AppStats appStats) {
        this.appStats = appStats;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QualitySignals)) {
            return false;
        }
        QualitySignals qualitySignals = (QualitySignals) other;
        if (!Assertions.areEqual(this.appStats, qualitySignals.appStats)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Throws NullPointerException when appStats is null, whereas equals goes through
        // Assertions.areEqual.
        return this.appStats.hashCode();
    }

    @Override
    public final String toString() {
        return "QualitySignals(appStats=" + this.appStats + ")";
    }
}
