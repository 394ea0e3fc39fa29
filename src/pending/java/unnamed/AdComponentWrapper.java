package unnamed;

public final class AdComponentWrapper extends ads_mobile_sdk.xs0 {
    /**
     * Adds no behaviour; it only passes parent to the superclass.
     */
    public AdComponentWrapper(ads_mobile_sdk.zs0 parent) {
        super(parent);
    }
}
