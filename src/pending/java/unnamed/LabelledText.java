package unnamed;

/**
 * Pairs a key with a display label; toString returns only the label, so the key never shows where
 * the object is rendered as text.
 */
public final class LabelledText extends TextDirection {

   public final String key;
   public final String label;


   public LabelledText(String key, String label) {
      this.key = key;
      this.label = label;
   }

   @Override
   public final String toString() {
      return this.label;
   }
}
