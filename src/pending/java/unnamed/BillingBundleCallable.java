/*
 * Makes one call on the bound in-app billing service and turns failures into response bundles
 * instead of exceptions. call reads the service reference under the BillingService lock, then
 * calls its i method outside the lock. It passes the API version, the app's own package name and
 * the given package, type and extras. A null reference, a DeadObjectException and any other
 * exception each yield a bundle from zzc.c built from a response code and an error tag. For the
 * two exception cases, the ExceptionDetails text is added under ADDITIONAL_LOG_DETAILS when it is
 * not null.
 */
package unnamed;

import android.os.Bundle;
import android.os.DeadObjectException;

import com.google.android.gms.internal.play_billing.zzar;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzjs;

import java.util.concurrent.Callable;

public final class BillingBundleCallable implements Callable<Bundle> {
    public final BillingService service;
    public final int apiVersion;
    public final String packageName;
    public final String type;
    public final Bundle extras;
    /**
     * The FlowParams argument is not stored.
     */
    public BillingBundleCallable(BillingService s, int version, String pkg, String t, FlowParams ignored, Bundle extr) {
        this.service = s;
        this.apiVersion = version;
        this.packageName = pkg;
        this.type = t;
        this.extras = extr;
    }

    @Override
    public final Bundle call() {
        final Object s;
        BillingService service = this.service;
        int ver = this.apiVersion;
        String pkg = this.packageName;
        String t = this.type;

        Bundle bundle;
        Bundle extras = this.extras;
        try {
            zzar serv;
            s = service.lock;
            // Only the read of inAppService is synchronized, so the lock is not held during the
            // remote call.
            synchronized (s) {
                serv = service.inAppService;
            }
            if (serv == null) {
                bundle = zzc.c(BillingCodes.serviceDisconnected, zzjs.SERVICE_RESET_TO_NULL);
            } else {
                bundle = serv.i(ver, service.context.getPackageName(), pkg, t, extras);
            }
        } catch (DeadObjectException e) {
            // A dead remote process is reported as service disconnected, while any other exception
            // maps to internal error; both cases use the launch-billing-flow error tag.
            ResponseCode code = BillingCodes.serviceDisconnected;
            zzjs error = zzjs.LAUNCH_BILLING_FLOW_EXCEPTION;
            String strEx = ExceptionDetails.of((Exception) e);
            bundle = zzc.c(code, error);
            if (strEx != null) {
                bundle.putString("ADDITIONAL_LOG_DETAILS", strEx);
            }
        } catch (Exception e) {
            ResponseCode code = BillingCodes.internalError;
            zzjs error = zzjs.LAUNCH_BILLING_FLOW_EXCEPTION;
            String strEx = ExceptionDetails.of((Exception) e);
            bundle = zzc.c(code, error);
            if (strEx != null) {
                bundle.putString("ADDITIONAL_LOG_DETAILS", strEx);
            }
        }
        return bundle;
    }
}
