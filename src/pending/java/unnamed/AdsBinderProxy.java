/*
 * Binder proxy that hands an IBinder and a string to its base class and implements
 * BinderInterface.
 */
package unnamed;

import android.os.IBinder;

public final class AdsBinderProxy extends ads_mobile_sdk.ko implements BinderInterface {
    public AdsBinderProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
