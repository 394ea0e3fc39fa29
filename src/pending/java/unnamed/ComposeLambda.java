/*
 * Holds every argument of one ComposeHelpers.textContent call in final fields so that invoke can
 * repeat that call later with the same values and the Composer it is handed. The constructor only
 * stores its arguments, and invoke returns Unit.INSTANCE once the call is done.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/**
 * Function2 taking (Composer, changed) that re-invokes ComposeHelpers.textContent with the
 * captured arguments. The second argument is unboxed but unused.
 */
public final class ComposeLambda extends Lambda implements Function2 {
    public final String title;
    public final ModifierState textStyle;
    public final long letterSpacing;
    public final long baselineShift;
    public final TextFontFamily fontFamily;
    public final TextDirection textDirection;
    public final long startOffset;
    public final long endOffset;
    public final int maxLines;
    public final boolean softWrap;
    public final int overflow;
    public final int minLines;
    public final TextFontFeature fontFeature;
    /**
     * changedBits and changedBits2 pass through CoroutineBuilders.updateChangedFlags before
     * reaching textContent, while flags and every other field are passed exactly as stored.
     */
    public final int changedBits;
    public final int changedBits2;
    public final int flags;

    public ComposeLambda(String title, ModifierState textStyle, long letterSpacing, long baselineShift, TextFontFamily fontFamily, TextDirection textDirection, long startOffset, long endOffset, int maxLines, boolean softWrap, int overflow, int minLines, TextFontFeature fontFeature, int changedBits, int changedBits2, int flags) {
        // Arity 2 tells Lambda that this function takes two arguments, matching the two-argument
        // invoke.
        super(2);
        this.title = title;
        this.textStyle = textStyle;
        this.letterSpacing = letterSpacing;
        this.baselineShift = baselineShift;
        this.fontFamily = fontFamily;
        this.textDirection = textDirection;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.maxLines = maxLines;
        this.softWrap = softWrap;
        this.overflow = overflow;
        this.minLines = minLines;
        this.fontFeature = fontFeature;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Composer and obj2 a Number, otherwise a ClassCastException is thrown.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Only changedBits gets bit 1 ORed in before updateChangedFlags; changedBits2 is passed as
        // captured.
        int i = CoroutineBuilders.updateChangedFlags(this.changedBits | 1);
        int i2 = CoroutineBuilders.updateChangedFlags(this.changedBits2);
        // The Composer from invoke goes in after fontFeature, followed by the two values from
        // updateChangedFlags and then flags, so the argument order here must match the textContent
        // signature.
        ComposeHelpers.textContent(this.title, this.textStyle, this.letterSpacing, this.baselineShift, this.fontFamily, this.textDirection, this.startOffset, this.endOffset, this.maxLines, this.softWrap, this.overflow, this.minLines, this.fontFeature, composer, i, i2, this.flags);
        return Unit.INSTANCE;
    }
}
