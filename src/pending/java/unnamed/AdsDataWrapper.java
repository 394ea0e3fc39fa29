package unnamed;

/**
 * Adds nothing to the base and only passes the parent builder through.
 */
public final class AdsDataWrapper extends ads_mobile_sdk.xs0 {
    public AdsDataWrapper(ads_mobile_sdk.zs0 messageBuilderParent) {
        super(messageBuilderParent);
    }
}
