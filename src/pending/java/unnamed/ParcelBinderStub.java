/*
 * Handles transaction code 1 by reading an optional Bundle from the incoming parcel, checking that
 * nothing is left unread, and then, when the holder's field a is set, making the "detach" call and
 * passing a new rx2 built on that dispatcher to its b method; any other code returns false.
 */
package unnamed;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class ParcelBinderStub extends BinderBase {
    public ParcelBinderStub(String s) {
        super(s);
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        if (i == 1) {
            Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
            int parcelMarker = ParcelUtil.marker;
            // A leading int of 0 marks an absent Bundle.
            Bundle createFromParcel = parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
            int dataAvail = parcel.dataAvail();
            if (dataAvail > 0) {
                throw new BadParcelableException("Parcel data not fully consumed, unread size: " + dataAvail);
            }
            ads_mobile_sdk.eh2 holder = ((ads_mobile_sdk.dh2) this).a;

            if (holder.a != null) {
                ads_mobile_sdk.eh2.c.a("detach");
                ads_mobile_sdk.wx2 dispatcher = holder.a;
                dispatcher.getClass();
                dispatcher.b(new ads_mobile_sdk.rx2(dispatcher));
            }
            return true;
        }
        return false;
    }
}
