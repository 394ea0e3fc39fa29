/*
 * Receives Custom Tabs callback transactions from a browser process and relays each one to a
 * CustomTabsCallback. onTransact unpacks the arguments of each call code from the Parcel. For most
 * codes it wraps them in a small runnable that is posted to a Handler on the main looper, and
 * nothing is posted when callback is null. Code 7 is the one call that needs a value back, so it
 * runs the callback at once on the binder thread and writes the Bundle it returns into the reply.
 */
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
    /**
     * May be null; every case checks it before posting, so transactions are still consumed and
     * answered when there is no callback.
     */
    public final CustomTabsCallback callback;
    /**
     * Created once in the constructor and bound to the main looper, so every posted runnable runs
     * in posting order on the UI thread.
     */
    public final Handler handler;

    public CallbackBinderStub(CustomTabsCallback callback) {
        super();
        this.callback = callback;
        // Registering this object under the descriptor lets a same-process caller's
        // queryLocalInterface get this instance back instead of a proxy.
        this.attachInterface(this, ICustomTabsCallback.DESCRIPTOR);
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        String descriptor = ICustomTabsCallback.DESCRIPTOR;
        Handler handler = this.handler;
        CustomTabsCallback callback = this.callback;
        // 1 to 16777215 is the Binder range for user call codes (FIRST_CALL_TRANSACTION to
        // LAST_CALL_TRANSACTION). enforceInterface throws if the caller wrote a different
        // descriptor. INTERFACE_TRANSACTION lies outside this range, so it skips the check.
        if (1 <= code && code < 16777216) {
            parcel.enforceInterface(descriptor);
        }

        boolean res = false;
        // INTERFACE_TRANSACTION answers with the descriptor so callers can check which interface
        // they hold.
        if (code == IBinder.INTERFACE_TRANSACTION) {
            reply.writeString(descriptor);
            return true;
        }

        switch (code) {
            // Each case reads its arguments in exactly the order the caller wrote them. A typed
            // Bundle is read as a presence int followed by the object, so extras may be null.
            // Reordering these reads would misparse every value after the change.
            case 2: {
                int navigationEvent = parcel.readInt();
                Bundle extras = parcel.readTypedObject(Bundle.CREATOR);
                if (callback != null) {
                    handler.post(new ResultPost(navigationEvent, this, extras));
                }
                res = true;
                return res;
            }
            case 3: {
                String callbackName = parcel.readString();
                Bundle extras = parcel.readTypedObject(Bundle.CREATOR);
                if (callback != null) {
                    // Codes 3 and 5 post the same runnable type. The last argument (0 here, 1 for
                    // code 5) is all that tells the two apart.
                    handler.post(new CallbackRunnable(this, callbackName, extras, 0));
                }
                res = true;
                return res;
            }
            case 4: {
                Bundle extras = parcel.readTypedObject(Bundle.CREATOR);
                if (callback != null) {
                    handler.post(new PostTask(0, this, extras));
                }
                // Only codes 4, 5 and 7 write an exception header into reply. The other cases
                // return true with an empty reply.
                reply.writeNoException();
                res = true;
                return res;
            }
            case 5: {
                String message = parcel.readString();
                Bundle extras = parcel.readTypedObject(Bundle.CREATOR);
                if (callback != null) {
                    handler.post(new CallbackRunnable(this, message, extras, 1));
                }
                reply.writeNoException();
                res = true;
                return res;
            }
            case 6: {
                int relation = parcel.readInt();
                Uri uri = parcel.readTypedObject(Uri.CREATOR);
                boolean result = parcel.readInt() != 0;
                Bundle extras = parcel.readTypedObject(Bundle.CREATOR);
                if (callback != null) {
                    handler.post(new RelationshipValidationRunnable(this, relation, uri, result, extras));
                }
                res = true;
                return res;
            }
            // Runs synchronously because its result must go into reply before onTransact returns.
            // A null callback, or a null result, is answered the same way as an empty result.
            case 7: {
                String callbackName = parcel.readString();
                Bundle extras = parcel.readTypedObject(Bundle.CREATOR);
                Bundle extraCallbackWithResult = callback == null ? null : callback.extraCallbackWithResult(callbackName, extras);
                reply.writeNoException();
                if (extraCallbackWithResult != null) {
                    // Writes the typed-object form the caller expects to read: 1 followed by the
                    // Bundle when a result exists, 0 when there is none.
                    reply.writeInt(1);
                    extraCallbackWithResult.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else {
                    reply.writeInt(0);
                }
                res = true;
                return res;
            }
            case 8: {
                int height = parcel.readInt();
                int width = parcel.readInt();
                Bundle extras = parcel.readTypedObject(Bundle.CREATOR);
                if (callback != null) {
                    // The first int read is passed as height and the second as width, so the
                    // caller must write them in that order.
                    handler.post(new DualIntCallbackPost(this, height, width, extras));
                }
                res = true;
                return res;
            }
            case 9: {
                Bundle extras = parcel.readTypedObject(Bundle.CREATOR);
                if (callback != null) {
                    handler.post(new PostTask(1, this, extras));
                }
                res = true;
                return res;
            }
            case 10: {
                int left = parcel.readInt();
                int top = parcel.readInt();
                int right = parcel.readInt();
                int bottom = parcel.readInt();
                int state = parcel.readInt();
                Bundle extras = parcel.readTypedObject(Bundle.CREATOR);
                if (callback != null) {
                    handler.post(new FiveIntCallbackPost(this, left, top, right, bottom, state, extras));
                }
                res = true;
                return res;
            }
            case 11: {
                Bundle extras = parcel.readTypedObject(Bundle.CREATOR);
                if (callback != null) {
                    handler.post(new PostTask(2, this, extras));
                }
                res = true;
                return res;
            }
            case 12: {
                Bundle extras = parcel.readTypedObject(Bundle.CREATOR);
                if (callback != null) {
                    // Unlike the other cases, the lambda reads this.callback again at run time
                    // instead of using the local copy. The field is final, so both refer to the
                    // same object.
                    handler.post(() -> this.callback.onUnminimized(extras));
                }
                res = true;
                return res;
            }
            default:
                // Unknown codes go to Binder's default handling, which answers the standard system
                // transactions and returns false for the rest.
                return super.onTransact(code, parcel, reply, flags);
        }
    }
}
