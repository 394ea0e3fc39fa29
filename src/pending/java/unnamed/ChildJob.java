package unnamed;

import kotlinx.coroutines.DisposableHandle;

/**
 * A disposable handle that exposes its parent and can be offered an exception.
 */
public interface ChildJob extends DisposableHandle {
    ParentJob getParent();

    boolean tryHandleException(Throwable cause);
}
