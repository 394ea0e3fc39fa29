/*
 * Builds primitives from keys by looking up a constructor registered for the pair of the key's
 * runtime class and the requested class. Both maps are copied out of the holder at construction,
 * so later changes to the holder's maps do not reach this registry.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.HashMap;

public final class PrimitiveRegistry {
    public final HashMap primitiveConstructors;
    public final HashMap keyManagers;

    public PrimitiveRegistry(MultiTypeHolder multiTypeHolder) {
        this.primitiveConstructors = new HashMap((HashMap) multiTypeHolder.firstHolder);
        this.keyManagers = new HashMap((HashMap) multiTypeHolder.secondHolder);
    }

    public final Object getPrimitive(RangeHelpers key, Class cls) throws GeneralSecurityException {
        // The lookup uses the key's runtime class, not the declared parameter type.
        PrimitiveLookupKey lookupKey = new PrimitiveLookupKey(key.getClass(), cls);
        if (this.primitiveConstructors.containsKey(lookupKey)) {
            return ((PrimitiveConstructorEntry) this.primitiveConstructors.get(lookupKey)).constructor.construct(key);
        }
        // When no pair matches, fail is called with the lookup key; null is returned only if fail
        // returns.
        ExceptionThrower.fail("No PrimitiveConstructor for ", lookupKey, " available, see https://developers.google.com/tink/faq/registration_errors");
        return null;
    }
}
