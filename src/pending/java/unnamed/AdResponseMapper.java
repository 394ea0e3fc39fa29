/*
 * Casts the response to RawAdResponse and returns the future that ads_mobile_sdk.s43.a returns.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class AdResponseMapper implements Mapper {
    @Override
    public final ListenableFuture apply(Object response) {
        return ads_mobile_sdk.s43.a((RawAdResponse) response);
    }
}
