package unnamed;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.support.customtabs.ICustomTabsCallback;

import androidx.browser.customtabs.CustomTabsCallback;

/**
 * Binder endpoint for ICustomTabsCallback (the callback wrapper of androidx.browser's CustomTabsClient).
 * Every call except code 7 is posted to the main looper, so callback work runs on the UI thread
 * after onTransact has returned.
 */
public final class CallbackBinderStub extends Binder implements IInterface {
    public final CustomTabsCallback callback;
    public final Handler handler;

    public CallbackBinderStub(CustomTabsCallback callback) {
        super();
        this.callback = callback;
        // Registering this as the local interface lets same-process callers get this object back
        // from queryLocalInterface.
        this.attachInterface(this, ICustomTabsCallback.DESCRIPTOR);
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final IBinder asBinder() {
        return (IBinder) this;
    }

    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        String descriptor = ICustomTabsCallback.DESCRIPTOR;
        Handler handler = this.handler;
        CustomTabsCallback callback = this.callback;
        // Only user codes 1..16777215 (FIRST_CALL_TRANSACTION to LAST_CALL_TRANSACTION) carry the
        // interface token. enforceInterface throws SecurityException when the caller wrote a
        // different descriptor.
        if (1 <= code && code < 16777216) {
            parcel.enforceInterface(descriptor);
        }

        boolean res = false;
        // IBinder.INTERFACE_TRANSACTION answers with the descriptor so callers can check which
        // interface they hold.
        if (code == 1598968902) {
            reply.writeString(descriptor);
            return true;
        }

        switch (code) {
            case 2: {
                int readInt = parcel.readInt();
                Bundle readParcelable = (Bundle) parcel.readTypedObject(Bundle.CREATOR);
                // Arguments are read before the null check, so the parcel is consumed the same way
                // whether or not a callback is set, and the call still reports handled.
                if (callback != null) {
                    handler.post(new ResultPost(readInt, this, readParcelable));
                }
                res = true;
                return res;
            }
            case 3: {
                String readString = parcel.readString();
                Bundle readParcelable2 = (Bundle) parcel.readTypedObject(Bundle.CREATOR);
                if (callback != null) {
                    handler.post(new CallbackRunnable(this, readString, readParcelable2, 0));
                }
                res = true;
                return res;
            }
            case 4: {
                Bundle readParcelable3 = (Bundle) parcel.readTypedObject(Bundle.CREATOR);
                if (callback != null) {
                    handler.post(new PostTask(0, this, readParcelable3));
                }
                // Only codes 4, 5 and 7 write a no-exception header to the reply. The rest write
                // nothing back.
                reply.writeNoException();
                res = true;
                return res;
            }
            case 5: {
                String readString2 = parcel.readString();
                Bundle readParcelable4 = (Bundle) parcel.readTypedObject(Bundle.CREATOR);
                if (callback != null) {
                    handler.post(new CallbackRunnable(this, readString2, readParcelable4, 1));
                }
                reply.writeNoException();
                res = true;
                return res;
            }
            case 6: {
                int readInt2 = parcel.readInt();
                Uri uri = (Uri) parcel.readTypedObject(Uri.CREATOR);
                // Any non-zero int reads as true.
                boolean res2 = parcel.readInt() != 0;
                Bundle readParcelable5 = (Bundle) parcel.readTypedObject(Bundle.CREATOR);
                if (callback != null) {
                    handler.post(new RelationshipValidationRunnable(this, readInt2, uri, res2, readParcelable5));
                }
                res = true;
                return res;
            }
            case 7: {
                String readString3 = parcel.readString();
                Bundle readParcelable6 = (Bundle) parcel.readTypedObject(Bundle.CREATOR);
                // This runs synchronously on the binder thread because its Bundle must go back in
                // the reply. A null callback replies as if no Bundle came back.
                Bundle extraCallbackWithResult = callback == null ? null : callback.extraCallbackWithResult(readString3, readParcelable6);
                reply.writeNoException();
                if (extraCallbackWithResult != null) {
                    // The 1 or 0 marker tells the reader whether a Bundle follows.
                    reply.writeInt(1);
                    extraCallbackWithResult.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else {
                    reply.writeInt(0);
                }
                res = true;
                return res;
            }
            case 8: {
                int readInt3 = parcel.readInt();
                int readInt4 = parcel.readInt();
                Bundle readParcelable7 = (Bundle) parcel.readTypedObject(Bundle.CREATOR);
                if (callback != null) {
                    handler.post(new DualIntCallbackPost(this, readInt3, readInt4, readParcelable7));
                }
                res = true;
                return res;
            }
            case 9: {
                Bundle readParcelable8 = (Bundle) parcel.readTypedObject(Bundle.CREATOR);
                if (callback != null) {
                    handler.post(new PostTask(1, this, readParcelable8));
                }
                res = true;
                return res;
            }
            case 10: {
                int readInt5 = parcel.readInt();
                int readInt6 = parcel.readInt();
                int readInt7 = parcel.readInt();
                int readInt8 = parcel.readInt();
                int readInt9 = parcel.readInt();
                Bundle readParcelable9 = (Bundle) parcel.readTypedObject(Bundle.CREATOR);
                if (callback != null) {
                    handler.post(new FiveIntCallbackPost(this, readInt5, readInt6, readInt7, readInt8, readInt9, readParcelable9));
                }
                res = true;
                return res;
            }
            case 11: {
                Bundle readParcelable10 = (Bundle) parcel.readTypedObject(Bundle.CREATOR);
                if (callback != null) {
                    handler.post(new PostTask(2, this, readParcelable10));
                }
                res = true;
                return res;
            }
            case 12: {
                Bundle readParcelable11 = (Bundle) parcel.readTypedObject(Bundle.CREATOR);
                if (callback != null) {
                    // merged CallbackTask kind 6
                    handler.post(() -> this.callback.onUnminimized(readParcelable11));
                }
                res = true;
                return res;
            }
            default:
                // Unknown codes go to Binder's default handling.
                return super.onTransact(code, parcel, reply, flags);
        }
    }
}
