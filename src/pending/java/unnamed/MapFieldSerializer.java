package unnamed;

import java.util.Iterator;
import java.util.Map;

public abstract class MapFieldSerializer extends u {
    public final up2 keyType;
    public final up2 valueType;

    public MapFieldSerializer(up2 keyType, up2 valueType) {
        this.keyType = keyType;
        this.valueType = valueType;
    }

    @Override
    public final void a(ob5 encoder, Object obj) {
        g(obj);
        ey4 descriptor = c();
        ob5 composite = encoder.a(descriptor);
        Iterator entries = f(obj);
        int index = 0;
        // Keys and values are written as alternating elements
        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            Object key = entry.getKey();
            Object value = entry.getValue();
            composite.m(c(), index, this.keyType, key);
            int next = index + 2;
            composite.m(c(), index + 1, this.valueType, value);
            index = next;
        }
        composite.q(descriptor);
    }

    @Override
    public final void i(qt0 decoder, int index, Object obj) {
        Map map = (Map) obj;
        Object key = decoder.p(c(), index, this.keyType, null);
        int valueIndex = decoder.e(c());
        if (valueIndex == index + 1) {
            Object value;
            if (map.containsKey(key) && !(this.valueType.c().e() instanceof n54)) {
                value = decoder.p(c(), valueIndex, this.valueType, bb3.d0(key, map));
            } else {
                value = decoder.p(c(), valueIndex, this.valueType, null);
            }
            map.put(key, value);
            return;
        }
        Errors.fail(StringUtils2.concat("Value must follow key in a map, index for key: ", index, valueIndex, ", returned index for value: "));
    }
}
