/*
 * Holds one TonalSpec for each palette of a scheme style, three accent and two neutral, all fixed
 * at construction.
 */
package unnamed;

/** The five palettes of a scheme style. */
public final class CoreSpec {
    public final TonalSpec accent1, accent2, accent3, neutral1, neutral2;

    public CoreSpec(TonalSpec accent1, TonalSpec accent2, TonalSpec accent3, TonalSpec neutral1, TonalSpec neutral2) {
        this.accent1 = accent1;
        this.accent2 = accent2;
        this.accent3 = accent3;
        this.neutral1 = neutral1;
        this.neutral2 = neutral2;
    }
}
