/*
 * Disposable handle that exposes its parent job and reports, as a boolean, whether it handled a
 * failure cause.
 */
package unnamed;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.ParentJob;

public interface ChildJob extends DisposableHandle {
    ParentJob getParent();

    boolean tryHandleException(Throwable cause);
}
