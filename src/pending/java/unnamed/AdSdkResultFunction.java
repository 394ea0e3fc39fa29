/*
 * Wraps one of six calls as a single function object: kind picks the case, target is cast to the
 * receiver type that case needs, and apply passes its argument on and returns the result.
 */
package unnamed;

public final class AdSdkResultFunction implements ObjectFunction {

    public final int kind;
    public final Object target;

    public AdSdkResultFunction(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object apply(Object p0) {
        switch (kind) {
            // Hands the throwable to the target's a field with event code 20309 and returns an
            // empty byte array in place of a result.
            case 0 : {
                ads_mobile_sdk.pd3 pd = (ads_mobile_sdk.pd3) target;
                Throwable error = (Throwable) p0;
                ads_mobile_sdk.nk0 eventId = ads_mobile_sdk.nk0.EVENT_ID_UNSPECIFIED;
                ((ads_mobile_sdk.rj1) pd.a).a(20309, -1L, error, null);
                return new byte[0];
            }
            case 1 :
                return ((ads_mobile_sdk.jg) target).a((String) p0);
            case 2 :
                return ((ads_mobile_sdk.m03) target).a((byte[]) p0);
            case 3 :
                return ads_mobile_sdk.s43.a((SdkResult) target, (Void) p0);
            case 4 :
                return ((ads_mobile_sdk.sh3) target).a((ads_mobile_sdk.nl0) p0);
            // Used for every kind other than 0 to 4.
            default :
                return ((ads_mobile_sdk.v43) target).a((SdkResult) p0);
        }
    }
}
