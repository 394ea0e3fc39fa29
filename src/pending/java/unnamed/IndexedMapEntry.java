/*
 * A map entry view over an ArrayBackedMap that remembers its key and last known slot. When the map
 * has a delegate map, reads and writes go straight to it. Otherwise seekIndex rechecks the cached
 * slot and searches again if entries moved, and the value is read or replaced in the value array.
 * If the key is gone, getValue returns null and setValue puts the key back.
 */
package unnamed;

import java.util.Map;

public final class IndexedMapEntry extends BaseMapEntry {

    public final Object key;
    public int index;
    public final ArrayBackedMap backing;

    public IndexedMapEntry(ArrayBackedMap backing, int index) {
        super(0);
        this.backing = backing;
        Object marker = ArrayBackedMap.MARKER;
        this.key = backing.keyArray()[index];
        this.index = index;
    }

    // Looks the key up again when the cached slot no longer holds it.
    public final void seekIndex() {
        // The slot is stale when it is -1, past size(), or now holds a different key; in that case
        // indexOf finds the current slot or -1.
        int length = this.index;
        if (length == -1 || length >= this.backing.size() || !FocusUtils.areEqual(this.key, this.backing.keyArray()[this.index])) {
            Object marker = ArrayBackedMap.MARKER;
            this.index = this.backing.indexOf(this.key);
        }
    }

    public final Object getKey() {
        return this.key;
    }

    public final Object getValue() {
        Map<Object, Object> map = this.backing.delegateMap();
        if (map != null) {
            return map.get(this.key);
        }
        seekIndex();
        int index = this.index;
        if (index == -1) {
            return null;
        }
        return this.backing.valueArray()[index];
    }

    @Override
    public final Object setValue(Object value) {
        Map<Object, Object> map = this.backing.delegateMap();
        if (map != null) {
            return map.put(this.key, value);
        }
        seekIndex();
        int current = this.index;
        if (current == -1) {
            this.backing.put(this.key, value);
            return null;
        }
        Object previous = this.backing.valueArray()[current];
        this.backing.valueArray()[this.index] = value;
        return previous;
    }
}
