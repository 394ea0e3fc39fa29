/*
 * Holds a list of strings whose entries may be String, ByteString or byte arrays, decoded as UTF-8
 * when read. get writes the decoded String back over the entry when the bytes are valid UTF-8, so
 * later reads skip decoding. remove and set decode the old entry only for their return value.
 * Mutators call ensureIsMutable first and then increment modCount, which lets iterators notice
 * changes.
 */
package unnamed;

import java.util.Collections;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.text.Charsets;

public final class LazyStringList extends BaseFragment implements LazyStringListApi {
    public final ArrayList list;

    @Override
    public BaseFragment mutableCopyWithCapacity(int capacity) {
        // A capacity below the current size fails. Otherwise the copy holds the same element
        // objects, still undecoded, with room for capacity entries.
        if (capacity < this.list.size()) {
            IllegalStateHelper.fail();
            return null;
        } else {
            ArrayList newList = new ArrayList(capacity);
            newList.addAll(this.list);
            return new LazyStringList(newList);
        }
    }

    public LazyStringList(int initialCapacity) {
        this(new ArrayList(initialCapacity));
    }

    public LazyStringList(ArrayList list) {
        this.list = list;
    }

    @Override
    public LazyStringListApi getUnmodifiableView() {
        // A mutable list is wrapped in a read-only view; an immutable one is returned itself.
        return this.isMutable ? new UnmodifiableStringList((LazyStringListApi) this) : (LazyStringListApi) this;
    }

    @Override
    public void add(int index, Object element) {
        String item = (String) element;
        this.ensureIsMutable();
        this.list.add(index, item);
        ++this.modCount;
    }

    @Override
    public boolean addAll(int index, Collection c) {
        this.ensureIsMutable();
        // A source of the same API gives its raw elements through getUnmodifiableList, so
        // ByteString and byte-array entries are copied without decoding.
        Collection source = c instanceof LazyStringListApi ? ((LazyStringListApi) c).getUnmodifiableList() : c;
        boolean added = this.list.addAll(index, source);
        // modCount rises even when the collection was empty and nothing was added.
        this.modCount++;
        return added;
    }

    @Override
    public void addByteString(ByteString element) {
        this.ensureIsMutable();
        // The ByteString is stored undecoded; the first get at its index decodes it and may cache
        // the result.
        this.list.add(element);
        ++this.modCount;
    }

    @Override
    public void clear() {
        this.ensureIsMutable();
        this.list.clear();
        ++this.modCount;
    }

    @Override
    public Object get(int index) {
        ArrayList ls = this.list;
        Object o = ls.get(index);

        if (o instanceof String) {
            return o;
        }

        String str;
        if (o instanceof ByteString) {
            ByteString bys = (ByteString) o;
            Charset s = Charsets.UTF_8;
            // An empty ByteString decodes to the empty string without reading its bytes.
            if (bys.size() == 0) {
                str = "";
            } else {
                str = new String(bys.bytes, bys.offset(), bys.size(), s);
            }

            ByteString bs = (ByteString) o;
            int offset = bs.offset();
            byte[] bytes = bs.bytes;
            int end = bs.size() + offset;
            // Caches the decoded string only when the bytes are complete, valid text.
            if (Utf8Processor.INSTANCE.validate(bytes, offset, end) == 0) {
                ls.set(index, str);
            }

            return str;
        }

        // Any other entry is taken to be a byte array and decoded whole. Malformed bytes become
        // U+FFFD replacement characters and are not cached, so they are decoded again on each get.
        byte[] bb = (byte[]) o;
        String s2 = new String(bb, Charsets.UTF_8);
        byte[] raw = (byte[]) o;
        if (Utf8Processor.INSTANCE.validate(raw, 0, raw.length) == 0) {
            ls.set(index, s2);
        }

        return s2;
    }

    @Override
    public Object remove(int index) {
        this.ensureIsMutable();
        // The removed entry is decoded only to build the return value.
        Object obj = this.list.remove(index);
        ++this.modCount;

        if (obj instanceof String) {
            return (String) obj;
        }

        if (obj instanceof ByteString) {
            ByteString bs = (ByteString) obj;
            Charset bsCharset = Charsets.UTF_8;
            if (bs.size() == 0) {
                return "";
            }
            return new String(bs.bytes, bs.offset(), bs.size(), bsCharset);
        }

        byte[] bb = (byte[]) obj;
        return new String(bb, Charsets.UTF_8);
    }

    @Override
    public Object set(int index, Object element) {
        Object o;
        // Only String elements can be stored here; anything else fails this cast before the list
        // changes.
        String value = (String) element;
        this.ensureIsMutable();
        o = this.list.set(index, value);
        if (o instanceof String) {
            return (String) o;
        }

        if (o instanceof ByteString) {
            ByteString bs = (ByteString) o;
            Charset bsCharset = Charsets.UTF_8;
            if (bs.size() == 0) {
                return "";
            }
            return new String(bs.bytes, bs.offset(), bs.size(), bsCharset);
        }

        byte[] bb = (byte[]) o;
        return new String(bb, Charsets.UTF_8);
    }

    @Override
    public int size() {
        // Counts entries whether decoded or not.
        return this.list.size();
    }

    @Override
    public List getUnmodifiableList() {
        return Collections.unmodifiableList(this.list);
    }

    @Override
    public boolean addAll(Collection collection) {
        // Appends at the end by delegating to the indexed addAll, which handles lists of the same
        // API the same way.
        return addAll(list.size(), collection);
    }

    static {
        new LazyStringList(10).isMutable = false;
    }
}
