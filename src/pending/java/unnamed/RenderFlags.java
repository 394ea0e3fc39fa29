/*
 * Immutable value of a flag word and four booleans. The constructors build the flag bits from a
 * mode and two switches, and equals and hashCode cover all five fields.
 */
package unnamed;

public final class RenderFlags {
    public final int flags;
    public final boolean lite;
    public final boolean fastPath;
    public final boolean strict;
    public final boolean trusted;

    public RenderFlags(int i) {
        // Bit 0 of i decides z: an even i such as 0 gives RenderFlags(1, true, true), which has
        // flags 262144 and lite true.
        this(1, (i & 1) == 0, true);
    }

    public RenderFlags(int i, boolean z, boolean z1) {
        PopupPolicy policy = PopupDefaults.DEFAULT_POLICY;
        // z picks the base word; mode 2 adds 8192 and a false z1 adds 512. For example, (2, false,
        // false) gives 262152 | 8192 | 512 = 270856.
        int value = z ? 262144 : 262152;
        if (i == 2) {
            value |= 8192;
        }
        if (!z1) {
            value |= 512;
        }
        this.flags = value;
        // lite is true only for mode 1; the other three booleans are true for every instance.
        this.lite = i == 1;
        this.fastPath = true;
        this.strict = true;
        this.trusted = true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RenderFlags)) {
            return false;
        }
        RenderFlags prebidDefaultFields = (RenderFlags) obj;
        if (this.flags == prebidDefaultFields.flags && this.lite == prebidDefaultFields.lite && this.fastPath == prebidDefaultFields.fastPath && this.strict == prebidDefaultFields.strict && this.trusted == prebidDefaultFields.trusted) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = 1237;
        // Booleans hash as 1231 or 1237 with a multiplier of 31. The final term adds a fixed 1237
        // that no field affects.
        int i2 = ((((((this.flags * 31) + (this.lite ? 1231 : 1237)) * 31) + (this.fastPath ? 1231 : 1237)) * 31) + (this.strict ? 1231 : 1237)) * 31;
        if (this.trusted) {
            i = 1231;
        }
        return ((i2 + i) * 31) + 1237;
    }
}
