/*
 * Supplies default SpanStyle values and a merge that returns base itself when nothing would change
 * and otherwise builds a new SpanStyle field by field. Long-valued colors use 16L as the mark for
 * no value given and text units use TextUnits.isUnspecified, both in the early equality check and
 * in the fallbacks. The result is base, null for an unsupported brush type, or a new style in
 * which each given argument wins over base.
 */
package unnamed;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.ShaderBrush;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.intl.LocaleList;
import androidx.compose.ui.text.style.BaselineShift;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.FontSynthesis;
import androidx.compose.ui.text.style.TextGeometricTransform;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.text.PlatformSpanStyle;
import androidx.compose.ui.graphics.drawscope.DrawStyle;

/**
 * Default text style values, plus a merge that lays specified arguments over a base style
 * (Compose ui-text's SpanStyle.fastMerge). SpanStyle and SolidColor getters of value-class
 * properties are called by their Kotlin names; their JVM names carry suffixes Java cannot spell
 * (getFontSize-XSAIIZE, getFontStyle-4Lr2A7w, getFontSynthesis-ZQGJjVo, getLetterSpacing-XSAIIZE,
 * getBaselineShift-5SSeXJ0, getBackground-0d7_KjU, SolidColor.getValue-0d7_KjU).
 */
public abstract class SpanStyleDefaults {

    public static final long defaultSize = TextUnits.fromInt(14);
    public static final long defaultSpacing = TextUnits.fromInt(0);
    public static final long defaultColor = ColorUtils.textDefault;

    public static final ZoomState defaultBrush;

    static {

        long contrastWCAG2 = ColorUtils.brushDefault;

        // defaultBrush stays UNSPECIFIED when brushDefault is 16L, the same no-value mark merge
        // uses; any other value becomes a ColorStyleValue.
        defaultBrush = (contrastWCAG2 != 16L) ? new ColorStyleValue(contrastWCAG2) : UnspecifiedValue.UNSPECIFIED;
    }

    /**
     * Parameter names do not follow their types: fontFamily holds the FontWeight, textDirection
     * the FontFamily, fontSelection the FontSynthesis and locales the font feature settings
     * string, and each is compared with and falls back to the matching base getter.
     */
    public static final SpanStyle merge(SpanStyle base,
            long color,
            Brush brush,
            float alpha,
            long fontSize,
            FontWeight fontFamily,
            FontStyle fontStyle,
            FontSynthesis fontSelection,
            FontFamily textDirection,
            String locales,
            long letterSpacing,
            BaselineShift baselineShift,
            TextGeometricTransform geometricTransform,
            LocaleList localeList,
            long background,
            TextDecoration textDecorationStyle,
            Shadow shadowStyle,
            PlatformSpanStyle platformStyle,
            DrawStyle drawStyle
    ) {
        // The early return needs every argument to be unset or equal to base's value. Color counts
        // as matching whenever a brush is given, since the brush wins; alpha is compared only with
        // a brush; the brush must equal base's brush, null included; textDirection is compared by
        // reference; platformStyle is not checked at all.
        if ((TextUnits.isUnspecified(fontSize) || TextUnitComparator.equal(fontSize, base.getFontSize())) &&
                (brush != null || color == 16L || ColorUtils.equal(color, base.getTextForegroundStyle$ui_text_release().color())) &&
                (fontStyle == null || fontStyle.equals(base.getFontStyle())) &&
                (fontFamily == null || fontFamily.equals(base.getFontWeight())) &&
                (textDirection == null || textDirection == base.getFontFamily()) &&
                (TextUnits.isUnspecified(letterSpacing) || TextUnitComparator.equal(letterSpacing, base.getLetterSpacing())) &&
                (textDecorationStyle == null || textDecorationStyle.equals(base.getTextDecoration())) &&
                Assertions.areEqual(brush, base.getTextForegroundStyle$ui_text_release().brush()) &&
                (brush == null || alpha == base.getTextForegroundStyle$ui_text_release().alpha()) &&
                (fontSelection == null || fontSelection.equals(base.getFontSynthesis())) &&
                (locales == null || locales.equals(base.getFontFeatureSettings())) &&
                (baselineShift == null || baselineShift.equals(base.getBaselineShift())) &&
                (geometricTransform == null || geometricTransform.equals(base.getTextGeometricTransform())) &&
                (localeList == null || localeList.equals(base.getLocaleList())) &&
                (background == 16L || ColorUtils.equal(background, base.getBackground())) &&
                (shadowStyle == null || shadowStyle.equals(base.getShadow())) &&
                (drawStyle == null || drawStyle.equals(base.getDrawStyle()))) {

            return base;
        }
        // whiteBalance stays UNSPECIFIED when neither brush nor color was given, and the base
        // foreground's merge decides what that yields.
        ZoomState whiteBalance = UnspecifiedValue.UNSPECIFIED;
        // A brush takes precedence over color. A SolidColor brush gets alpha applied to its color, a ShaderBrush
        // is wrapped with alpha, and any other brush type is reported and makes the merge
        // return null.
        if (brush != null) {
            if (brush instanceof SolidColor) {
                long tinted = Tab.applyAlpha(alpha, ((SolidColor) brush).getValue());
                // A tint that comes out as 16L counts as no color and leaves whiteBalance
                // UNSPECIFIED.
                if (tinted != 16L) {
                    whiteBalance = new ColorStyleValue(tinted);
                }

            } else if (brush instanceof ShaderBrush) {
                whiteBalance = new ShaderBrushWithAlpha((ShaderBrush) brush, alpha);

            } else {
                ErrorLogger.report();
                return null;
            }
        } else if (color != 16L) {
            whiteBalance = new ColorStyleValue(color);
        }

        ZoomState c = base.getTextForegroundStyle$ui_text_release().merge(whiteBalance);

        // Each remaining field takes the argument when given and base's value otherwise; e.g. base
        // at 14 sp in normal style merged with only an italic fontStyle keeps 14 sp and becomes
        // italic.
        FontFamily textDirection2 = (textDirection == null) ? base.getFontFamily() : textDirection;
        long fontSize2 = TextUnits.isUnspecified(fontSize) ? base.getFontSize() : fontSize;
        FontWeight fontFamily2 = (fontFamily == null) ? base.getFontWeight() : fontFamily;
        FontStyle fontStyle2 = (fontStyle == null) ? base.getFontStyle() : fontStyle;
        FontSynthesis fontSelection2 = (fontSelection == null) ? base.getFontSynthesis() : fontSelection;
        String locales2 = (locales == null) ? base.getFontFeatureSettings() : locales;
        long letterSpacing2 = TextUnits.isUnspecified(letterSpacing) ? base.getLetterSpacing() : letterSpacing;
        BaselineShift baselineShift2 = (baselineShift == null) ? base.getBaselineShift() : baselineShift;
        TextGeometricTransform geometricTransform2 = (geometricTransform == null) ? base.getTextGeometricTransform() : geometricTransform;
        LocaleList localeList2 = (localeList == null) ? base.getLocaleList() : localeList;
        long background2 = (background == 16L) ? base.getBackground() : background;
        TextDecoration textDecorationStyle2 = (textDecorationStyle == null) ? base.getTextDecoration() : textDecorationStyle;
        Shadow shadowStyle2 = (shadowStyle == null) ? base.getShadow() : shadowStyle;
        DrawStyle drawStyle2 = (drawStyle == null) ? base.getDrawStyle() : drawStyle;
        // platformStyle is passed as given, so a null argument leaves the new style without the
        // platform style base had.
        return new SpanStyle(
                c,
                fontSize2,
                fontFamily2,
                fontStyle2,
                fontSelection2,
                textDirection2,
                locales2,
                letterSpacing2,
                baselineShift2,
                geometricTransform2,
                localeList2,
                background2,
                textDecorationStyle2,
                shadowStyle2,
                platformStyle,
                drawStyle2
        );
    }
}
