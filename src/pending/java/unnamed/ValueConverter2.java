package unnamed;

public interface ValueConverter2 {

   /**
    * The result comes back as Object, and the caller casts it to the type it expects.
    */
   Object convert(ValueSource source);
}
