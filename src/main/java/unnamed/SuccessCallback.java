/*
 * Single-method callback that passes a list of items to its implementer.
 */
package unnamed;

import java.util.ArrayList;

public interface SuccessCallback {
    void onSuccess(ArrayList items);
}
