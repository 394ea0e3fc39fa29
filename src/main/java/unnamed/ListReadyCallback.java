/*
 * Callback that receives a raw ArrayList once a list is ready.
 */
package unnamed;

import java.util.ArrayList;

public interface ListReadyCallback {
   void onListReady(ArrayList list);
}
