/*
 * Builder for a protobuf-lite message of type ads_mobile_sdk.e6 that edits its repeated item list
 * and a timestamp field on the builder's instance. List mutators first swap in a mutable copy when
 * the current list's flag a is false, then modify that list in place.
 */
package unnamed;

import java.util.Collections;

import java.util.List;

public final class ProtoListBuilder extends com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.Builder {

    public final void setItem(int index, ads_mobile_sdk.z5 item) {
        // Every mutator calls copyOnWrite() before reading this.instance.
        copyOnWrite();
        ads_mobile_sdk.e6 message = (ads_mobile_sdk.e6) this.instance;
        message.getClass();
        ProtoList items = ads_mobile_sdk.e6.p(message);
        if (!((ads_mobile_sdk.j) items).a) {
            // Without this copy, the set would go to a list whose flag a marks it as not open for
            // changes.
            ads_mobile_sdk.e6.s(message, ProtoListCopier.mutableCopy(items));
        }
        ads_mobile_sdk.e6.p(message).set(index, item);
    }

    public final void setTimestamp(long value) {
        copyOnWrite();
        ads_mobile_sdk.e6 message = (ads_mobile_sdk.e6) this.instance;
        int bits = ads_mobile_sdk.e6.o(message);
        // The lowest bit of the field read through o is set along with storing the value, so
        // presence is recorded with the timestamp.
        ads_mobile_sdk.e6.q(message, bits | 1);
        ads_mobile_sdk.e6.r(message, value);
    }

    public final void addAllItems(List items) {
        copyOnWrite();
        ads_mobile_sdk.e6 message = (ads_mobile_sdk.e6) this.instance;
        ProtoList current = ads_mobile_sdk.e6.p(message);
        if (!((ads_mobile_sdk.j) current).a) {
            ads_mobile_sdk.e6.s(message, ProtoListCopier.mutableCopy(current));
        }
        // Items are appended after the existing ones through ListAdder, into the list that was
        // just made mutable.
        ListAdder.addAll(items, ads_mobile_sdk.e6.p(message));
    }

    public final void clearItems() {
        copyOnWrite();
        ads_mobile_sdk.e6 message = (ads_mobile_sdk.e6) this.instance;
        message.getClass();
        // The list is replaced by ads_mobile_sdk.ti2.e rather than emptied in place.
        ads_mobile_sdk.e6.s(message, ads_mobile_sdk.ti2.e);
    }

    public final List getItemsList() {
        // Reads go to the instance without copyOnWrite and return a read-only wrapper over its
        // current list.
        return Collections.unmodifiableList(ads_mobile_sdk.e6.p((ads_mobile_sdk.e6) this.instance));
    }

    public ProtoListBuilder(com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite parent) {
        super(parent);
    }
}
