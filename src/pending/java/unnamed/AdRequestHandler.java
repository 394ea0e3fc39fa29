/*
 * AdService extension that declares an ad fetch over a request block taking a coroutine
 * continuation, plus a session getter.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface AdRequestHandler extends AdService {
    Object fetchAd(RequestBlock block, ContinuationImpl continuation);

    ads_mobile_sdk.lw0 getSession();
}
