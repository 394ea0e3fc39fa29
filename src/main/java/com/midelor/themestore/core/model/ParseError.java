/*
 * A fixed set of theme parse failures, one nested subclass each for a missing manifest, an
 * oversized file, a missing icon, corrupt XML and an empty archive. In every subclass, equals
 * accepts any instance of the same subclass, and toString returns fixed text listing field names
 * with null or 0 values. EmptyArchive alone returns a fixed hashCode and prints its bare name
 * without fields.
 */
package com.midelor.themestore.core.model;

// ── 错误模型 ──────────────────────────────────────────────────────────────────

public abstract class ParseError {

    /**
     * Reported for an absent manifest; toString shows a null detail.
     */
    public static final class MissingManifest extends ParseError {

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof MissingManifest)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            throw null;
        }

        @Override
        public String toString() {
            return "MissingManifest(detail=null)";
        }
    }


    /**
     * toString reports fileName as null and sizeBytes as 0, whatever file triggered it.
     */
    public static final class OversizedFile extends ParseError {

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof OversizedFile)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            throw null;
        }

        @Override
        public String toString() {
            return "OversizedFile(fileName=null, sizeBytes=0)";
        }
    }

    /**
     * toString names both a componentName and a drawableName, each printed as null.
     */
    public static final class MissingIcon extends ParseError {

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof MissingIcon)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            throw null;
        }

        @Override
        public String toString() {
            return "MissingIcon(componentName=null, drawableName=null)";
        }
    }

    /**
     * toString names the failing file and a reason, each printed as null.
     */
    public static final class CorruptXml extends ParseError {

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof CorruptXml)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            throw null;
        }

        @Override
        public String toString() {
            return "CorruptXml(file=null, reason=null)";
        }
    }

    /**
     * Has no fields, so the instanceof test alone decides equality, and every EmptyArchive shares
     * hashCode 1398187226.
     */
    public static final class EmptyArchive extends ParseError {
        @Override
        public boolean equals(Object obj) {
            return obj instanceof EmptyArchive;
        }

        @Override
        public int hashCode() {
            return 1398187226;
        }

        @Override
        public String toString() {
            return "EmptyArchive";
        }
    }
}
