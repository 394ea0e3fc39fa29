/*
 * Runs one connection operation chosen by operation each time getInterval is called, using offset
 * and length as that operation's two arguments. Operation 0 sends a ping with the acknowledgement
 * flag set, operation 1 drops a pending stream keyed by offset, and any other value resets stream
 * offset with error code length. A write IOException is passed to the store's fail(2, 2, e), and
 * every branch that returns gives -1.
 */
package unnamed;

import java.io.IOException;

public final class FileOperationTask extends NamedTask {
    public final int operation;
    public final ConnectionHolder store;
    public final int offset;
    public final int length;

    public FileOperationTask(String str, ConnectionHolder httpDataStore, int i, int i2, int i3) {
        super(str, true);
        this.operation = i3;
        this.store = httpDataStore;
        this.offset = i;
        this.length = i2;
    }

    @Override
    public final long getInterval() {
        switch (this.operation) {
            case 0:
                ConnectionHolder httpDataStore = this.store;
                int i = this.offset;
                int i2 = this.length;
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    httpDataStore.writer.ping(i, i2, true);
                    return -1;
                } catch (IOException e) {
                    httpDataStore.fail(2, 2, e);
                    return -1;
                }
            case 1:
                this.store.observer.getClass();
                // length acts as a code here: only a nonzero value reaches the removal.
                int code = this.length;
                if (code != 0) {
                    // pendingStreams is guarded by the store's own lock, the same lock other code
                    // on the store must use.
                    synchronized (this.store) {
                        this.store.pendingStreams.remove(this.offset);
                    }
                    return -1;
                }
                throw null;
            default:
                ConnectionHolder httpDataStore2 = this.store;
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    int i3 = this.offset;
                    int i4 = this.length;
                    // A zero length skips the reset and reaches throw null, which raises a
                    // NullPointerException.
                    if (i4 != 0) {
                        httpDataStore2.writer.resetStream(i3, i4);
                        return -1;
                    }
                    throw null;
                } catch (IOException e2) {
                    httpDataStore2.fail(2, 2, e2);
                    return -1;
                }
        }
    }
}
