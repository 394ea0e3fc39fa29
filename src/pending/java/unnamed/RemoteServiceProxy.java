package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteServiceProxy implements IRemoteService {

    /**
     * Every call is sent through this binder, and asBinder returns it.
     */
    public IBinder remote;

    @Override
    public final int queryCount(IRemoteCallback callback, String property) throws RemoteException {
            Parcel p0 = Parcel.obtain();
            Parcel p1 = Parcel.obtain();
            try {
                // The interface token goes first so the receiving side can check the descriptor
                // before reading the arguments. Argument order must match the order the receiver
                // reads them.
                p0.writeInterfaceToken(IRemoteService.DESCRIPTOR);
    //            1. Write parameters onto data parcel before transact.
                p0.writeStrongInterface(callback);
                p0.writeString(property);
    //            2. Call transact for transmitting data to server.
                remote.transact(1, p0, p1, 0);
    //            3. Get result data from server onto reply parcel.
                p1.readException();
                // This is only reached if readException found no server error. The int is the
                // call's result.
                return p1.readInt();
            } finally {
                // Recycling in finally returns both parcels even when transact or readException
                // throws.
                p1.recycle();
                p0.recycle();
            }
        }

    @Override
    public final void setLevel(IRemoteCallback callback, int level) throws RemoteException {
            Parcel p0 = Parcel.obtain();
            Parcel p1 = Parcel.obtain();
            try {
                p0.writeInterfaceToken(IRemoteService.DESCRIPTOR);
    //            1. Write parameters onto data parcel before transact.
                p0.writeStrongInterface(callback);
                p0.writeInt(level);
    //            2. Call transact for transmitting data to server.
                remote.transact(2, p0, p1, 0);
    //            3. Check the reply parcel for an exception from the server.
                p1.readException();
            } finally {
                p1.recycle();
                p0.recycle();
            }
        }

    @Override
    public final void pushStrings(String arr[], int count) throws RemoteException {
        // Flag 1 with a null reply makes this a one-way call. It returns without waiting, and
        // server-side exceptions are not reported back.
        Parcel p0 = Parcel.obtain();
        try {
            p0.writeInterfaceToken(IRemoteService.DESCRIPTOR);
    //        1. Write parameters onto data parcel before transact.
            p0.writeInt(count);
            // count is sent as given, not taken from arr's length, and the receiver reads it
            // before the array.
            p0.writeStringArray(arr);
    //        2. Call transact for transmitting data to server (one-way, no reply).
            remote.transact(3, p0, null, 1);
        } finally {
            p0.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

}
