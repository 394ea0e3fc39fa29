/*
 * Two-phase task on a Counter owner. Mode 0 opens the upload connection's output stream as a
 * channel if needed, resets the counter and posts a mode 1 task named readFromProvider; mode 1
 * reads into the owner's buffer and passes follow-up work to the owner's executor. Any throwable
 * is rethrown unchanged and unchecked.
 */
package unnamed;

import java.nio.channels.Channels;

public final class ReadTaskRunnable implements Task {
    public final int mode;
    public final Counter owner;
    
    public ReadTaskRunnable(final Counter owner, final int mode) {
        this.mode = mode;
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        try {
            switch (this.mode) {
                case 0: {
                    final Counter owner = this.owner;
                    final UploadTask uploadTask = (UploadTask)owner;
                    // The connection is opened only on the first pass; once the channel exists,
                    // later mode 0 passes skip straight to resetting and posting the read.
                    if (uploadTask.channel == null) {
                        // state.step is set to 10 before connecting and 12 before getting the
                        // stream, so after a failure the last step reached stays recorded in
                        // state.
                        uploadTask.state.step = 10;
                        // setDoOutput has to come before connect: a URLConnection throws
                        // IllegalStateException if it is changed after connecting.
                        uploadTask.connection.setDoOutput(true);
                        uploadTask.connection.connect();
                        uploadTask.state.step = 12;
                        uploadTask.outputStream = uploadTask.connection.getOutputStream();
                        uploadTask.channel = Channels.newChannel(uploadTask.outputStream);
                    }
                    owner.count.set(0);
                    // The read runs as a separate posted task instead of inline, so mode 1 starts
                    // only after this setup has finished.
                    owner.postTask(new ReadTaskRunnable(owner, 1), "readFromProvider");
                    return;
                }
                default: {
                    final Counter owner = this.owner;
                    owner.reader.read(owner, owner.buffer);
                    owner.executor.execute(new ActionRunnable2(26, owner));
                    return;
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked at runtime, so the original throwable propagates unwrapped;
        // the RuntimeException return type lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
