/*
 * Adapts a JsonHolder into a UnaryOperator. Each apply casts the holder's current value to
 * JsonObject, so later reassignments are seen, and extracts the given field name.
 */
package unnamed;

import com.google.gson.JsonObject;

import java.util.function.UnaryOperator;

public final class JsonFieldExtractor implements UnaryOperator {
  public final JsonHolder source;

  public JsonFieldExtractor(final JsonHolder source) {
    this.source = source;
  }

  @Override
  public final Object apply(Object fieldName) {
    return JsonExtractor.extract((JsonObject) source.value, (String) fieldName);
  }
}
