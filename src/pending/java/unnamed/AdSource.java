/*
 * Supplies a t41 value through getAdRequest and a gk2 value through getAdConfig.
 */
package unnamed;

public interface AdSource {
    ads_mobile_sdk.t41 getAdRequest();

    ads_mobile_sdk.gk2 getAdConfig();
}
