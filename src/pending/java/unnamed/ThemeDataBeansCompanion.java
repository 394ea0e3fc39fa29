package unnamed;

public final class ThemeDataBeansCompanion {
    public ThemeDataBeansCompanion() {
    }

    /**
     * Every call returns the same shared serializer instance.
     */
    public final up2 serializer() {
        return ThemeDataBeansSerializer.INSTANCE;
    }
}
