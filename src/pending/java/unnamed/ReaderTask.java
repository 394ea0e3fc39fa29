/*
 * Drives a FrameReader on behalf of a ConnectionHolder. The first frame is read as a required
 * preface, after which frames are read until the reader returns false. Each exit path closes the
 * connection with its own pair of codes and releases the reader through TimeZones.release.
 */
package unnamed;

import java.io.IOException;

public final class ReaderTask implements Invokable {

    public final ConnectionHolder handler;

    public final FrameReader reader;

    public ReaderTask(ConnectionHolder connectionHolder, FrameReader frameReader) {
        this.handler = connectionHolder;
        this.reader = frameReader;
    }

    @Override
    public final Object invoke() {
        ConnectionHolder connectionHolder = this.handler;
        FrameReader frameReader = this.reader;
        try {
            // Passing true marks the preface read; false here becomes an IOException and takes the
            // IOException close path.
            if (!frameReader.readFrame(true, this)) {
                throw new IOException("Required SETTINGS preface not received");
            }
            do {
            } while (frameReader.readFrame(false, this));
        } catch (IOException e) {
            // An I/O failure is reported through close with its exception and ends normally with
            // VoidResult.
            connectionHolder.close(2, 2, e);
            TimeZones.release(frameReader);
            return VoidResult.INSTANCE;
        } catch (Throwable e) {
            // Any other throwable closes without a cause, releases the reader, then is rethrown.
            connectionHolder.close(3, 3, null);
            TimeZones.release(frameReader);
            throw e;
        }
        connectionHolder.close(1, 9, null);
        TimeZones.release(frameReader);
        return VoidResult.INSTANCE;
    }
}
