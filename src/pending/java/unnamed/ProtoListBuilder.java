package unnamed;

import java.util.Collections;

import java.util.List;

public final class ProtoListBuilder extends ads_mobile_sdk.xs0 {

    public final void setItem(int index, ads_mobile_sdk.z5 item) {
        // Every mutator calls b() before reading this.b.
        b();
        ads_mobile_sdk.e6 message = (ads_mobile_sdk.e6) this.b;
        message.getClass();
        ProtoList items = ads_mobile_sdk.e6.p(message);
        // When flag a of the list is false, it is swapped for a mutable copy, and the write then
        // goes to the list read again from the message.
        if (!((ads_mobile_sdk.j) items).a) {
            ads_mobile_sdk.e6.s(message, ProtoListCopier.mutableCopy(items));
        }
        ads_mobile_sdk.e6.p(message).set(index, item);
    }

    public final void setTimestamp(long value) {
        b();
        ads_mobile_sdk.e6 message = (ads_mobile_sdk.e6) this.b;
        int bits = ads_mobile_sdk.e6.o(message);
        // Bit 1 is ORed into the field read by o alongside storing the value.
        ads_mobile_sdk.e6.q(message, bits | 1);
        ads_mobile_sdk.e6.r(message, value);
    }

    public final void addAllItems(List items) {
        b();
        ads_mobile_sdk.e6 message = (ads_mobile_sdk.e6) this.b;
        ProtoList current = ads_mobile_sdk.e6.p(message);
        if (!((ads_mobile_sdk.j) current).a) {
            ads_mobile_sdk.e6.s(message, ProtoListCopier.mutableCopy(current));
        }
        ListAdder.addAll(items, ads_mobile_sdk.e6.p(message));
    }

    public final void clearItems() {
        b();
        ads_mobile_sdk.e6 message = (ads_mobile_sdk.e6) this.b;
        message.getClass();
        // Clears by swapping in ti2.e instead of emptying the current list in place.
        ads_mobile_sdk.e6.s(message, ads_mobile_sdk.ti2.e);
    }

    public final List getItemsList() {
        // Read-only view; mutating calls on it throw UnsupportedOperationException.
        return Collections.unmodifiableList(ads_mobile_sdk.e6.p((ads_mobile_sdk.e6) this.b));
    }

    public ProtoListBuilder(ads_mobile_sdk.zs0 parent) {
        super(parent);
    }
}
