/*
 * A binder stub that decodes two transaction codes and hands the results to this object viewed as
 * se3. Code 1 reads a string and an optional dg0 and completes a pending result with a vt0 built
 * from the string; code 2 reads an optional pk0. Any other code returns false without touching the
 * reply. Both codes reject a parcel that is not fully read, and on success they write an empty
 * reply and return true.
 */
package unnamed;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class ParcelableRequestStub extends BinderStub {

   @Override
   public final boolean handleTransaction(int code, Parcel data, Parcel reply) {
      if(code != 1) {
         if(code != 2) {
            return false;
         } else {
            Parcelable.Creator<ads_mobile_sdk.pk0> creator = ads_mobile_sdk.pk0.CREATOR;
            int marker = ParcelCodec.marker;
            ads_mobile_sdk.pk0 payload;
            // A leading int flag: non-zero means a pk0 follows, zero means null.
            if(data.readInt() != 0) {
               payload = creator.createFromParcel(data);
            } else {
               payload = null;
            }

            // dataAvail counts the bytes left unread; 4 leftover bytes give the message "...unread
            // size: 4".
            int unread = data.dataAvail();
            if(unread > 0) {
               throw new BadParcelableException(StringConcat.concat("Parcel data not fully consumed, unread size: ", unread));
            } else {
               // The cast means only se3 instances can handle this code; any other subclass throws
               // ClassCastException.
               ads_mobile_sdk.se3 callback = (ads_mobile_sdk.se3)this;
               callback.a(payload);
            }
         }
      } else {
         // Fields are read in the order they were written: string, flag int, then dg0.
         String text = data.readString();
         Parcelable.Creator<ads_mobile_sdk.dg0> creator = ads_mobile_sdk.dg0.CREATOR;
         int marker = ParcelCodec.marker;
         ads_mobile_sdk.dg0 details;
         if(data.readInt() != 0) {
            details = creator.createFromParcel(data);
         } else {
            details = null;
         }

         int unread = data.dataAvail();
         if(unread > 0) {
            throw new BadParcelableException(StringConcat.concat("Parcel data not fully consumed, unread size: ", unread));
         } else {
            ads_mobile_sdk.se3 callback = (ads_mobile_sdk.se3)this;
            // Both getClass calls throw NullPointerException if the text or the details are null.
            text.getClass();
            details.getClass();
            ads_mobile_sdk.vt0 result = new ads_mobile_sdk.vt0(text);
            // only the first response completes the pending result
            boolean alreadyCompleted = callback.f.getAndSet(true);
            if(!alreadyCompleted) {
               ((CompletableResult)callback.h).complete(result);
            }
         }
      }

      // Reached only after code 1 or code 2 has been handled.
      reply.writeNoException();
      return true;
   }

   public ParcelableRequestStub(String descriptor) {
      super(descriptor);
   }
}
