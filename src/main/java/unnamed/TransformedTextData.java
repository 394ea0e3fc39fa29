/*
 * Value holder pairing display text with the offset mapping for it, with equality, hashing and
 * printing over both fields.
 */
package unnamed;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.input.OffsetMapping;
import kotlin.jvm.internal.Intrinsics;

public final class TransformedTextData {
    public final OffsetMapping offsetMapping;
    public final AnnotatedString text;

    public TransformedTextData(AnnotatedString text, OffsetMapping offsetMapping) {
        this.text = text;
        this.offsetMapping = offsetMapping;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TransformedTextData)) return false;
        TransformedTextData that = (TransformedTextData) other;
        // Text goes through Intrinsics.areEqual, which treats two nulls as equal, while
        // offsetMapping.equals is called on this side directly, so a null mapping here throws.
        return Intrinsics.areEqual(this.text, that.text) && this.offsetMapping.equals(that.offsetMapping);
    }

    @Override
    public final int hashCode() {
        // Hashes combine with factor 31 from the same two fields equals compares.
        return 31 * this.text.hashCode() + this.offsetMapping.hashCode();
    }

    @Override
    public final String toString() {
        return "TransformedText(text=" + this.text + ", offsetMapping=" + this.offsetMapping + ")";
    }
}
