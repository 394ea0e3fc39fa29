/*
 * Builds three shared KeyedLambda constants once, when the class is initialised. Each pairs a
 * fixed integer with the primary or secondary instance of DigestAlgorithmA or DigestAlgorithmB,
 * and passes false as the third argument.
 */
package unnamed;

public abstract class DigestSpecs {
   public static final KeyedLambda spec1;
   public static final KeyedLambda spec2;
   public static final KeyedLambda spec3;

   static {
      DigestAlgorithmA algorithmA = DigestAlgorithmA.primary;
      new KeyedLambda(1519764251, algorithmA, false);
      DigestAlgorithmB algorithmB = DigestAlgorithmB.primary;
      spec1 = new KeyedLambda(836907051, algorithmB, false);
      algorithmA = DigestAlgorithmA.secondary;
      spec2 = new KeyedLambda(-297736342, algorithmA, false);
      algorithmB = DigestAlgorithmB.secondary;
      spec3 = new KeyedLambda(1545895435, algorithmB, false);
   }
}
