/*
 * Describes a serial type that has a name and a kind but no elements. It is neither inline nor
 * nullable, reports zero elements, and every per-element query throws IllegalStateException. Two
 * descriptors are equal when their names are equal and Assertions.areEqual accepts their kinds;
 * the hash combines the same two values.
 */
package unnamed;

import java.util.List;

public final class PrimitiveDescriptor implements SerialDescriptor {

    public final String serialName;
    public final ModeBase kind;

    public PrimitiveDescriptor(String serialName, ModeBase kind) {
        this.serialName = serialName;
        this.kind = kind;
    }

    @Override
    public final AbstractBase getKind() {
        return this.kind;
    }

    @Override
    public final String getSerialName() {
        return this.serialName;
    }

    @Override
    public final boolean isInline() {
        return false;
    }

    @Override
    public final boolean isNullable() {
        return false;
    }

    @Override
    public final int getElementsCount() {
        return 0;
    }

    @Override
    public final SerialDescriptor getElementDescriptor(int i) {
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override
    public final int getElementIndex(String str) {
        // The null check comes first, so a null name throws NullPointerException rather than the
        // IllegalStateException below.
        str.getClass();
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override
    public final String getElementName(int i) {
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof PrimitiveDescriptor) {
            PrimitiveDescriptor primitiveDescriptor = (PrimitiveDescriptor) obj;
            if (this.serialName.equals(primitiveDescriptor.serialName) && Assertions.areEqual(this.kind, primitiveDescriptor.kind)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The kind's hash times 31 plus the name's hash; a null kind throws NullPointerException
        // here.
        return this.kind.hashCode() * 31 + this.serialName.hashCode();
    }

    @Override
    public final List getAnnotations() {
        return DefaultColors.EMPTY;
    }

    @Override
    public final List getElementAnnotations(int i) {
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    public final String toString() {
        // Builds the text from the serial name alone and leaves the kind out; for example, the
        // name Id gives PrimitiveDescriptor(Id).
        return CommonUtils.appendCharTo(new StringBuilder("PrimitiveDescriptor("), this.serialName, ')');
    }
}
