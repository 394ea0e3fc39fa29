/*
 * Exposes ads_mobile_sdk.zp0.a as a constant through this interface.
 */
package unnamed;

public interface SdkConstants
{
	public static final ads_mobile_sdk.zp0 INSTANCE
		= ads_mobile_sdk.zp0.a;
}
