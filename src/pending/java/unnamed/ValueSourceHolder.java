package unnamed;

/**
 * Holds one ValueSource reference that never changes after construction.
 */
public final class ValueSourceHolder {
   public final ValueSource value;

   public ValueSourceHolder(ValueSource value) {
      this.value = value;
   }
}
