/*
 * Enum of scheme styles, each holding a CoreSpec of five TonalSpecs. Each TonalSpec is built from
 * a hue shift and a chroma, and its third value is 0 in every style except CONTENT.
 */
package unnamed;

/** Material You scheme styles with the hue turn and chroma of their five palettes. */
public enum ColorSchemeType {
    SPRITZ(new CoreSpec(t(0, 12), t(0, 8), t(0, 16), t(0, 2), t(0, 2))),
    TONAL_SPOT(new CoreSpec(t(0, 36), t(0, 16), t(60, 24), t(0, 4), t(0, 8))),
    VIBRANT(new CoreSpec(t(0, 130), t(15, 24), t(60, 32), t(0, 10), t(0, 12))),
    EXPRESSIVE(new CoreSpec(t(240, 40), t(15, 24), t(300, 32), t(15, 8), t(15, 12))),
    RAINBOW(new CoreSpec(t(0, 48), t(0, 16), t(60, 24), t(0, 0), t(0, 0))),
    FRUIT_SALAD(new CoreSpec(t(-50, 48), t(-50, 36), t(0, 36), t(0, 10), t(0, 16))),
    /**
     * CONTENT sets every chroma to 0 and passes a third value per palette instead: 1, 1/3, 1/2,
     * 1/8 and 1/6.
     */
    CONTENT(new CoreSpec(new TonalSpec(0, 0, 1f), new TonalSpec(0, 0, 1f / 3f), new TonalSpec(60, 0, 0.5f),
            new TonalSpec(0, 0, 1f / 8f), new TonalSpec(0, 0, 1f / 6f))),
    /**
     * Every palette gets zero hue shift and zero chroma.
     */
    MONOCHROMATIC(new CoreSpec(t(0, 0), t(0, 0), t(0, 0), t(0, 0), t(0, 0)));

    public final CoreSpec spec;

    ColorSchemeType(CoreSpec spec) {
        this.spec = spec;
    }

    /**
     * t fixes the third TonalSpec value at 0.
     */
    private static TonalSpec t(float hueShift, float chroma) {
        return new TonalSpec(hueShift, chroma, 0f);
    }
}
