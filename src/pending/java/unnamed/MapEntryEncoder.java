/*
 * Writes a Map.Entry to a ProtoDataEncoder as two fields: the key under KEY_FIELD, then the value
 * under VALUE_FIELD.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements ObjectAdapter {
  @Override public final void encode(Object obj, Object encoder) throws IOException{
    Map.Entry entry = (Map.Entry) obj;
    ((ProtoDataEncoder) encoder).add(ProtoWriter.KEY_FIELD, entry.getKey());
    ((ProtoDataEncoder) encoder).add(ProtoWriter.VALUE_FIELD, entry.getValue());
  }
}
