package unnamed;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.ShaderBrush;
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
 * Default text style values, plus a merge that lays specified arguments over a base style.
 */
public abstract class SpanStyleDefaults {

    public static final long defaultSize = TextUnits.fromInt(14);
    public static final long defaultSpacing = TextUnits.fromInt(0);
    public static final long defaultColor = ColorUtils.textDefault;

    public static final ZoomState defaultBrush;

    static {

        long contrastWCAG2 = ColorUtils.brushDefault;

        // 16L marks an unspecified color throughout this class. A brush default equal to 16 yields
        // UNSPECIFIED instead of a color value.
        defaultBrush = (contrastWCAG2 != 16L) ? new ColorStyleValue(contrastWCAG2) : UnspecifiedValue.UNSPECIFIED;
    }

    public static final c85 merge(c85 base,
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
        // Returns base itself, with no allocation, when every argument is unspecified (null, 16L
        // or an unspecified text unit) or equal to base's value. platformStyle is never compared,
        // and when a new style is built it replaces base's value even if it is null.
        if ((TextUnits.isUnspecified(fontSize) || TextUnitComparator.equal(fontSize, base.b)) &&
                (brush != null || color == 16L || ColorUtils.equal(color, base.a.color())) &&
                (fontStyle == null || fontStyle.equals(base.d_3)) &&
                (fontFamily == null || fontFamily.equals(base.c)) &&
                (textDirection == null || textDirection == base.f) &&
                (TextUnits.isUnspecified(letterSpacing) || TextUnitComparator.equal(letterSpacing, base.h)) &&
                (textDecorationStyle == null || textDecorationStyle.equals(base.m)) &&
                Assertions.areEqual(brush, base.a.brush()) &&
                (brush == null || alpha == base.a.alpha()) &&
                (fontSelection == null || fontSelection.equals(base.e)) &&
                (locales == null || locales.equals(base.g)) &&
                (baselineShift == null || baselineShift.equals(base.i)) &&
                (geometricTransform == null || geometricTransform.equals(base.j)) &&
                (localeList == null || localeList.equals(base.k)) &&
                (background == 16L || ColorUtils.equal(background, base.l)) &&
                (shadowStyle == null || shadowStyle.equals(base.n)) &&
                (drawStyle == null || drawStyle.equals(base.o))) {

            return base;
        }
        ZoomState whiteBalance = UnspecifiedValue.UNSPECIFIED;
        // A brush takes precedence over color. A v75 (SolidColor) brush gets alpha applied to its color, a ShaderBrush
        // is wrapped with alpha, and any other brush type is reported and makes the merge
        // return null.
        if (brush != null) {
            if (brush instanceof v75) {
                long tinted = Tab.applyAlpha(alpha, ((v75) brush).m);
                // If applying alpha gives 16L, the fill stays UNSPECIFIED.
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

        ZoomState c = base.a.merge(whiteBalance);

        // For every other field the argument wins when it is specified; otherwise base's value is
        // kept.
        FontFamily textDirection2 = (textDirection == null) ? base.f : textDirection;
        long fontSize2 = TextUnits.isUnspecified(fontSize) ? base.b : fontSize;
        FontWeight fontFamily2 = (fontFamily == null) ? base.c : fontFamily;
        FontStyle fontStyle2 = (fontStyle == null) ? base.d_3 : fontStyle;
        FontSynthesis fontSelection2 = (fontSelection == null) ? base.e : fontSelection;
        String locales2 = (locales == null) ? base.g : locales;
        long letterSpacing2 = TextUnits.isUnspecified(letterSpacing) ? base.h : letterSpacing;
        BaselineShift baselineShift2 = (baselineShift == null) ? base.i : baselineShift;
        TextGeometricTransform geometricTransform2 = (geometricTransform == null) ? base.j : geometricTransform;
        LocaleList localeList2 = (localeList == null) ? base.k : localeList;
        long background2 = (background == 16L) ? base.l : background;
        TextDecoration textDecorationStyle2 = (textDecorationStyle == null) ? base.m : textDecorationStyle;
        Shadow shadowStyle2 = (shadowStyle == null) ? base.n : shadowStyle;
        DrawStyle drawStyle2 = (drawStyle == null) ? base.o : drawStyle;
        return new c85(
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
