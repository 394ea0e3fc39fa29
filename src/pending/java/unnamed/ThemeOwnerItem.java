/*
 * Holds an owner, a modulus, a settings byte value and a count in final fields set once by the
 * constructor. The three overrides return the constructor's owner, settings and count unchanged,
 * and modulus is read from its public field.
 */
package unnamed;

import com.google.crypto.tink.util.Bytes;

import java.math.BigInteger;

public final class ThemeOwnerItem extends BaseItemData {
    public final ItemSource owner;
    public final BigInteger modulus;
    public final Bytes settings;
    public final Integer count;

    public ThemeOwnerItem(final ItemSource owner, final BigInteger modulus, final Bytes settings, final Integer count) {
        this.owner = owner;
        this.modulus = modulus;
        this.settings = settings;
        this.count = count;
    }

    @Override
    public final Bytes getSettings() {
        return this.settings;
    }

    @Override
    public final Integer getCount() {
        return this.count;
    }

    @Override
    public final BaseItemSource getOwner() {
        return this.owner;
    }
}
