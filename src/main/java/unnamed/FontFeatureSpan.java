/*
 * Applies one fixed font-feature-settings string to the paint both when text is measured and when
 * it is drawn, so measured widths match the drawn glyphs.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class FontFeatureSpan extends MetricAffectingSpan {
    public final String featureSettings;

    public FontFeatureSpan(String featureSettings) {
        this.featureSettings = featureSettings;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        textPaint.setFontFeatureSettings(this.featureSettings);
    }

    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        textPaint.setFontFeatureSettings(this.featureSettings);
    }
}
