/*
 * Factory that turns an ad request and registrar into a load task.
 */
package unnamed;

public interface AdLoaderFactory {
    AdLoadTask create(ads_mobile_sdk.px2 adRequest, ads_mobile_sdk.a2 adRegistrar);
}
