/*
 * Publishes EffectType.DEFAULT as the default effect for implementers.
 */
package unnamed;

public interface EffectConstants {
    EffectType DEFAULT_EFFECT = EffectType.DEFAULT;
}
