package unnamed;

// Maps ItemKind ordinals to the case labels of a switch over it.
public abstract class ItemKindSwitchMap {
    public static final int[] $SwitchMap$unnamed$ItemKind;

    static {
        // The array is sized to the enum count. Ordinals left at 0 match no case label and fall to
        // default.
        int[] mapping = new int[ItemKind.values().length];
        try {
            // Only ordinal 1 gets a label.
            mapping[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ItemKind = mapping;
    }
}
