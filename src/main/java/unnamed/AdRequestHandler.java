package unnamed;

public interface AdRequestHandler extends AdService {
    /**
     * Takes the caller's continuation and returns an untyped Object result.
     */
    Object fetchAd(RequestBlock block, ContinuationBase continuation);

    ads_mobile_sdk.lw0 getSession();
}
