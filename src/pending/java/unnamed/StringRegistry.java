/*
 * Static front for the shared StringStore.values collection. Both adders insert a string only when
 * it is absent, so neither adds a duplicate.
 */
package unnamed;

public abstract class StringRegistry {
    public static final StringStore registry = new StringStore();

    public static void reset() {
        registry.getClass();
    }

    public static void addValue(String str) {
        registry.getClass();
        if (StringStore.values.contains(str)) {
            return;
        }
        StringStore.values.add(str);
    }

    public static void addValueIfAbsent(String str) {
        registry.getClass();
        if (StringStore.values.contains(str)) {
            return;
        }
        StringStore.values.add(str);
    }
}
