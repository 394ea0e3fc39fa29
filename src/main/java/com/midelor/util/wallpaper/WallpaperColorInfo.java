package com.midelor.util.wallpaper;

import unnamed.FolderUtil;
import unnamed.ConcatHelpers;

/**
 * 壁纸取色结果（内存中）。
 */
public abstract class WallpaperColorInfo {

    /**
     * 取色成功。
     */
    public static final class Success extends WallpaperColorInfo {
        /** primary color（ARGB）。 */
        public final int primaryColor;
        /** color hint，仅记录。 */
        public final int colorHints;
        /** 壁纸 id；获取不到时为 -1。 */
        public final int wallpaperId;
        /** extract timestamp（毫秒）。 */
        public final long extractTimestamp;

        /**
         * Values are stored as given, with no range checks. A wallpaperId of -1 marks a result
         * that is not tied to a system wallpaper id.
         */
        public Success(int primaryColor, int colorHints, int wallpaperId, long extractTimestamp) {
            this.primaryColor = primaryColor;
            this.colorHints = colorHints;
            this.wallpaperId = wallpaperId;
            this.extractTimestamp = extractTimestamp;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Success)) {
                return false;
            }
            Success success = (Success) obj;
            // extractTimestamp takes part in equality, so two extractions of the same color at
            // different times are not equal.
            return this.primaryColor == success.primaryColor && this.colorHints == success.colorHints && this.wallpaperId == success.wallpaperId && this.extractTimestamp == success.extractTimestamp;
        }

        @Override
        public final int hashCode() {
            // Standard 31-multiplier combination, with the long folded by XOR-ing its halves.
            // Example: timestamp 0x0000000100000002 contributes 1 ^ 2 = 3.
            return (((((this.primaryColor * 31) + this.colorHints) * 31) + this.wallpaperId) * 31) + ((int) (this.extractTimestamp ^ (this.extractTimestamp >>> 32)));
        }

        @Override
        public final String toString() {
            StringBuilder sb = FolderUtil.beginToString("Success(primaryColor=", ", colorHints=", ", wallpaperId=", this.primaryColor, this.colorHints);
            sb.append(this.wallpaperId);
            sb.append(", extractTimestamp=");
            sb.append(this.extractTimestamp);
            sb.append(')');
            return sb.toString();
        }
    }

    /**
     * 当前不取色。
     */
    public static final class Skipped extends WallpaperColorInfo {
        public final String reason;

        /**
         * reason must be non-null, because equals and hashCode call methods on it.
         */
        public Skipped(String reason) {
            this.reason = reason;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Skipped)) {
                return false;
            }
            Skipped skipped = (Skipped) obj;
            // Equality depends only on the reason text.
            return this.reason.equals(skipped.reason);
        }

        @Override
        public final int hashCode() {
            return this.reason.hashCode();
        }

        @Override
        public final String toString() {
            return ConcatHelpers.concat("Skipped(reason=", this.reason, ")");
        }
    }

    /**
     * 取色fail。
     */
    public static final class Error extends WallpaperColorInfo {
        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Error)) {
                return false;
            }
            // Error has no fields, so every instance equals every other.
            return true;
        }

        @Override
        public final int hashCode() {
            // Always throws a NullPointerException.
            throw null;
        }

        @Override
        public final String toString() {
            return "Error(throwable=null, message=null)";
        }
    }

    /** 伴生object。 */
    public static final class Companion {
    }
}
