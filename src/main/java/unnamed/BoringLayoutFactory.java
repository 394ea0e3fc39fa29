/*
 * Wraps the platform BoringLayout: one method builds a single-line layout from supplied metrics,
 * the other measures text and returns metrics only for text that runs left to right. The result of
 * measureBoring fits the metrics parameter of createBoringLayout.
 */
package unnamed;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

public abstract class BoringLayoutFactory {

   public static final BoringLayout createBoringLayout(CharSequence text, TextPaint paint, int width, Layout.Alignment alignment, float spacingmult, float spacingadd, BoringLayout.Metrics metrics, boolean includePad, TextUtils.TruncateAt ellipsize, int ellipsizedWidth) {
      return new BoringLayout(text, paint, width, alignment, spacingmult, spacingadd, metrics, includePad, ellipsize, ellipsizedWidth);
   }

   public static final BoringLayout.Metrics measureBoring(CharSequence str, TextPaint paint, TextDirectionHeuristic textDir) {
      // The whole string is tested, from index 0 to its length; any text judged right-to-left gets
      // null, so it is never treated as boring.
      boolean rtl = textDir.isRtl(str, 0, str.length());
      BoringLayout.Metrics result;
      if(rtl) {
         result = null;
      } else {
         // isBoring itself returns null when the text is not simple single-line text; the null
         // third argument makes it allocate a new Metrics.
         result = BoringLayout.isBoring(str, paint, null);
      }

      return result;
   }
}
