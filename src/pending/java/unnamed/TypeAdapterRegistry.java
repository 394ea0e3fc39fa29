/*
 * Registry of per-class adapters and serializers. The constructor installs serializers for String,
 * Boolean and Date, and registerTypeAdapter installs a custom adapter. Each of these puts a class
 * in one map and removes it from the other, so through these methods a class is never in both.
 * Null handling starts with the shared defaultNullFactory, and serializeNulls starts false.
 */
package unnamed;

import java.util.Date;
import java.util.HashMap;

public final class TypeAdapterRegistry
    implements AdapterRegistry {

    public static final NullFallbackAdapter defaultNullFactory;
    public static final StringAdapter stringFactory = new StringAdapter();
    public static final BooleanAdapter booleanFactory = new BooleanAdapter();

    public static final DateAdapter dateFactory;
    public final NullFallbackAdapter nullAdapter;
    public final HashMap typeAdapters;
    public final HashMap typeSerializers;
    public boolean serializeNulls;

    public TypeAdapterRegistry() {
        typeAdapters = new HashMap();
        typeSerializers = new HashMap();
        nullAdapter = defaultNullFactory;
        serializeNulls = false;
        typeSerializers.put(String.class, stringFactory);
        typeAdapters.remove(String.class);
        typeSerializers.put(Boolean.class, booleanFactory);
        typeAdapters.remove(Boolean.class);
        typeSerializers.put(Date.class, dateFactory);
        typeAdapters.remove(Date.class);
    }

    /**
     * Returns this for chaining. Registering a class again replaces its earlier adapter, and
     * registering String, Boolean or Date drops that type's built-in serializer.
     */
    public final AdapterRegistry registerTypeAdapter(Class class1, ObjectAdapter adapter) {
        typeAdapters.put(class1, adapter);
        typeSerializers.remove(class1);
        return this;
    }

    static  {
        // Class initialization finishes before any instance is built, so every registry shares
        // these single factory objects.
        defaultNullFactory = new NullFallbackAdapter(0);
        dateFactory = new DateAdapter();
    }
}
