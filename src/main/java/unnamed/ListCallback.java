/*
 * Callback that receives either a thrown error or a raw List result.
 */
package unnamed;

import java.util.List;

public interface ListCallback {
    void onError(Throwable error);

    void onResult(List list);
}
