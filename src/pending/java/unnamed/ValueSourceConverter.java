/*
 * Contract for turning a ValueSource into a result object of any type.
 */
package unnamed;

public interface ValueSourceConverter {

   Object convert(ValueSource source);
}
