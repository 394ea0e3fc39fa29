package unnamed;

/**
 * Immutable pair; both fields are final and are set only by the constructor.
 */
public final class Vector2f {
   public final float x;
   public final float y;

   // Only the last two values are kept; the first five are ignored.
   public Vector2f(float unusedFirst, float unusedSecond, float unusedThird, float unusedFourth, float unusedFifth, float x, float y) {
      this.x = x;
      this.y = y;
   }
}
