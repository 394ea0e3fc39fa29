/*
 * Watches a path for every file event but acts only on modify, create and delete. Mode 0 launches
 * a coroutine on a view model's scope, and any other mode calls a Function0 directly. Events
 * arrive only after startWatching is called, and onEvent runs on the FileObserver's own thread.
 */
package unnamed;

import android.os.FileObserver;

import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.functions.Function0;

public final class FileChangeObserver extends FileObserver {
    /**
     * Mode 0 casts target to IconConfigViewModel, any other mode to Function0. A wrong type
     * fails at the cast.
     */
    public final int mode;
    public final Object target;

    public FileChangeObserver(Object target, String path, int mode) {
        // 4095 = FileObserver.ALL_EVENTS
        super(path, 4095);
        this.mode = mode;
        this.target = target;
    }

    @Override // android.os.FileObserver
    public final void onEvent(int event, String path) {
        // reacts only to MODIFY (2), CREATE (256) and DELETE (512)
        switch (this.mode) {
            case 0:
                // Tests single bits, so an event that combines one of these with other flags still
                // passes.
                if ((event & 256) <= 0 && (event & 512) <= 0 && (event & 2) <= 0) {
                    return;
                }
                Object obj = this.target;
                IconConfigViewModel iconConfigViewModel = (IconConfigViewModel) obj;
                CoroutineBuilders.launch(ViewModelKt.getViewModelScope(iconConfigViewModel), null, null, new SuspendWorker(iconConfigViewModel, null, 4), 3);
                return;
            default:
                // Compares whole values, unlike mode 0, so an event carrying extra bits is
                // ignored.
                if (event != 2 && event != 256 && event != 512) {
                    return;
                }
                Function0 changeCallback = (Function0) this.target;
                changeCallback.invoke();
                return;
        }

    }
}
