package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class TransformedTextData {
    public final sq3 offsetMapping;
    public final xl text;

    public TransformedTextData(xl text, sq3 offsetMapping) {
        this.text = text;
        this.offsetMapping = offsetMapping;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TransformedTextData)) return false;
        TransformedTextData that = (TransformedTextData) other;
        return Intrinsics.areEqual(this.text, that.text) && this.offsetMapping.equals(that.offsetMapping);
    }

    @Override
    public final int hashCode() {
        return 31 * this.text.hashCode() + this.offsetMapping.hashCode();
    }

    @Override
    public final String toString() {
        return "TransformedText(text=" + this.text + ", offsetMapping=" + this.offsetMapping + ")";
    }
}
