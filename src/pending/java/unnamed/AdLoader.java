/*
 * Contract for loading an ad from a context and params, in Kotlin's suspend calling convention
 * with a trailing Continuation and an Object result.
 */
package unnamed;

import android.content.Context;
import kotlin.coroutines.Continuation;

public interface AdLoader {
    Object loadAd(Context context, ads_mobile_sdk.ia params, Continuation continuation);
}
