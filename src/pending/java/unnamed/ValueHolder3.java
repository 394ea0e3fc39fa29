package unnamed;

/**
 * Holds one ValueSource reference that never changes after construction.
 */
public final class ValueHolder3 {
   public final ValueSource value;

   public ValueHolder3(ValueSource value) {
      this.value = value;
   }
}
