/*
 * Returns the shared theme-data serializer instance for kotlinx serialization.
 */
package unnamed;

public final class ThemeDataBeansCompanion {
    public ThemeDataBeansCompanion() {
    }

    public final kotlinx.serialization.KSerializer serializer() {
        return ThemeDataBeansSerializer.INSTANCE;
    }
}
