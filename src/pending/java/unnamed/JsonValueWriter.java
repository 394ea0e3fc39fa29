/*
 * Serializes values to JSON through an android JsonWriter, acting both as a field encoder that
 * writes named fields and as a plain value writer. writeValue picks the JSON form by runtime type
 * and recurses into array elements, collection items and map values. Other objects go to an
 * exact-class adapter from one of two maps, to the enum name, or to the reflective fallback.
 * writeNamedValue pairs a name with a value and either omits null fields or writes them as JSON
 * null, as ignoreNullValues decides; the write methods return this so calls chain.
 */
package unnamed;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class JsonValueWriter implements ProtoDataEncoder, ChainedValueWriter {
   public final boolean valid;
   public final JsonWriter writer;
   /**
    * Keyed by exact class. A hit is written inside an object that this writer opens and closes
    * around the adapter's output.
    */
   public final Map typeAdapters;
   /**
    * Also keyed by exact class, but these adapters write their own JSON with no object wrapper
    * added.
    */
   public final Map hierarchyAdapters;
   /**
    * Fallback for objects that no adapter, enum check or built-in kind matched; it is called
    * between beginObject and endObject.
    */
   public final ObjectAdapter reflectiveAdapter;
   /**
    * When true, writeNamedValue drops null fields entirely, name included.
    */
   public final boolean ignoreNullValues;

   public JsonValueWriter(BufferedWriter target, HashMap typeAdapters, HashMap hierarchyAdapters, FallbackObjectAdapter reflectiveAdapter, boolean ignoreNullValues) {
      this.writer = new JsonWriter(target);
      this.typeAdapters = typeAdapters;
      this.hierarchyAdapters = hierarchyAdapters;
      this.reflectiveAdapter = reflectiveAdapter;
      this.valid = true;
      this.ignoreNullValues = ignoreNullValues;
   }

   @Override
   public final ProtoDataEncoder writeNamedObject(FieldDescriptor field, Object value) throws IOException {
      // The descriptor's name becomes the JSON key.
      this.writeNamedValue(value, field.name);
      return this;
   }

   @Override
   public final ChainedValueWriter value(String value) throws IOException {
      this.checkActive();
      this.writer.value(value);
      return this;
   }

   @Override
   public final ChainedValueWriter value(boolean value) throws IOException {
      this.checkActive();
      this.writer.value(value);
      return this;
   }

   @Override
   public final ProtoDataEncoder writeNamedLong(FieldDescriptor field, long value) throws IOException {
      // Writes the name and then the long directly, bypassing writeValue and the null handling in
      // writeNamedValue.
      String name = field.name;
      this.checkActive();
      JsonWriter writer = this.writer;
      writer.name(name);
      this.checkActive();
      writer.value(value);
      return this;
   }

   public final JsonValueWriter writeValue(Object value) throws IOException {
      JsonWriter writer = this.writer;
      // Order matters: null and Number are tested first, then arrays, collections and maps, and
      // only then the adapters. A Collection class with a registered adapter is therefore still
      // written as a plain array.
      if (value == null) {
         writer.nullValue();
         return this;
      } else if (value instanceof Number) {
         writer.value((Number) value);
         return this;
      } else {
         if (value.getClass().isArray()) {
            if (value instanceof byte[]) {
               byte[] bytes = (byte[]) value;
               this.checkActive();
               // A byte array becomes one Base64 string using flag 2 (NO_WRAP), so no line breaks
               // appear; bytes 1,2,3 give "AQID".
               writer.value(Base64.encodeToString(bytes, 2));
               return this;
            } else {
               writer.beginArray();
               if (value instanceof int[]) {
                  int[] ints = (int[]) value;
                  int length = ints.length;

                  for (int i = 0; i < length; ++i) {
                     writer.value(ints[i]);
                  }
               } else if (value instanceof long[]) {
                  long[] longs = (long[]) value;
                  int length = longs.length;

                  for (int i = 0; i < length; ++i) {
                     long element = longs[i];
                     this.checkActive();
                     writer.value(element);
                  }
               } else if (value instanceof double[]) {
                  double[] doubles = (double[]) value;
                  int length = doubles.length;

                  for (int i = 0; i < length; ++i) {
                     writer.value(doubles[i]);
                  }
               } else if (value instanceof boolean[]) {
                  boolean[] booleans = (boolean[]) value;
                  int length = booleans.length;

                  for (int i = 0; i < length; ++i) {
                     writer.value(booleans[i]);
                  }
               } else if (value instanceof Number[]) {
                  // Boxed-number arrays and other object arrays recurse per element, so nulls,
                  // nested arrays and maps inside them are handled too.
                  Number[] numbers = (Number[]) value;
                  int length = numbers.length;

                  for (int i = 0; i < length; ++i) {
                     this.writeValue(numbers[i]);
                  }
               } else {
                  Object[] objects = (Object[]) value;
                  int length = objects.length;

                  for (int i = 0; i < length; ++i) {
                     this.writeValue(objects[i]);
                  }
               }
               writer.endArray();
            }
         } else if (value instanceof Collection) {
            writer.beginArray();
            Iterator iterator = ((Collection) value).iterator();

            while (iterator.hasNext()) {
               this.writeValue(iterator.next());
            }

            writer.endArray();
         } else if (value instanceof Map) {
            writer.beginObject();
            Iterator iterator = ((Map) value).entrySet().iterator();

            while (iterator.hasNext()) {
               Map.Entry entry = (Map.Entry) iterator.next();
               Object key = entry.getKey();

               try {
                  // Map values go through writeNamedValue, so ignoreNullValues applies to entries
                  // too: a map holding only a=null writes {} when it is true.
                  this.writeNamedValue(entry.getValue(), (String) key);
               } catch (ClassCastException e) {
                  // A key that is not a String is reported as an EncodingException that names the
                  // key and its class.
                  throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
               }
            }

            writer.endObject();
         } else {
            // Lookup is by exact runtime class, so a subclass of a registered type does not match
            // here.
            ValueEncoder objectAdapter = (ObjectAdapter) this.typeAdapters.get(value.getClass());
            if (objectAdapter != null) {
               writer.beginObject();
               objectAdapter.encode(value, this);
               writer.endObject();
            } else {
               ValueEncoder typeAdapter = (TypeAdapter) this.hierarchyAdapters.get(value.getClass());
               if (typeAdapter != null) {
                  typeAdapter.encode(value, this);
               } else if (value instanceof Enum) {
                  String name = ((Enum) value).name();
                  this.checkActive();
                  writer.value(name);
               } else {
                  writer.beginObject();
                  this.reflectiveAdapter.encode(value, this);
                  writer.endObject();
               }
            }

            return this;
         }

         return this;
      }
   }

   public final JsonValueWriter writeNamedValue(Object value, String name) throws IOException {
      if (this.ignoreNullValues) {
         if (value == null) {
            return this;
         } else {
            this.checkActive();
            JsonWriter writer = this.writer;
            writer.name(name);
            this.writeValue(value);
            return this;
         }
      } else {
         // With nulls kept, a null value is written as the name followed by JSON null rather than
         // skipped.
         JsonWriter writer = this.writer;
         this.checkActive();
         writer.name(name);
         if (value == null) {
            writer.nullValue();
            return this;
         } else {
            this.writeValue(value);
            return this;
         }
      }
   }

   /**
    * Every write passes through this guard. When valid is false it calls FailureReports.error instead of
    * returning early.
    */
   public final void checkActive() {
      if (this.valid) {
      } else {
         FailureReports.error("Parent context used since this context was created. Cannot use this context anymore.");
      }
   }
}
