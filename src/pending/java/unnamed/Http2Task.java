/*
 * A named task that runs one of two kinds of HTTP/2 connection work. Kind 0 hands a new stream to
 * the connection's listener. Any other kind applies a settings frame from the peer: it merges
 * settings under the connection's locks, queues a SettingsTask, writes the merged settings, then
 * shifts each stream's write limit by the change in size.
 */
package unnamed;

import java.io.IOException;

public final class Http2Task extends NamedTask {
    public final int kind;
    public final Object source;
    public final Object argument;

    public Http2Task(int kind, Object source, Object argument, String name) {
        super(name, true);
        this.kind = kind;
        this.source = source;
        this.argument = argument;
    }

    @Override
    public final long getInterval() {
        int i = this.kind;
        Object argument = this.argument;
        Object source = this.source;
        switch (i) {
            case 0:
                try {
                    ((ConnectionHolder) source).listener.onStream((StreamEntry) argument);
                } catch (IOException e) {
                    ProtocolLock protocolLock = ProtocolLock.current;
                    ProtocolLock protocolLock2 = ProtocolLock.current;
                    protocolLock2.getClass();
                    // A listener IOException is logged, then the stream is closed with code 2; a
                    // failure while closing is ignored.
                    ProtocolLock.log("Http2Connection.Listener failure for " + ((ConnectionHolder) source).name, 4, e);
                    try {
                        ((StreamEntry) argument).close(2, e);
                    } catch (IOException ignored) {
                    }
                }
                break;
            default:
                ReaderTask readerTask = (ReaderTask) source;
                Http2Settings newSettings = (Http2Settings) argument;
                ValueHolder merged = new ValueHolder(0);
                ConnectionHolder connectionHolder = readerTask.handler;
                long delta;
                StreamEntry[] streams;
                // Takes the writer lock before the connection lock; other code holding both must
                // keep this order to avoid deadlock.
                synchronized (connectionHolder.writer) {
                    synchronized (connectionHolder) {
                        Http2Settings previous = connectionHolder.peerSettings;
                        Http2Settings combined = new Http2Settings();
                        // Copy the current settings, then overlay the received ones
                        for (int id = 0; id < 10; id++) {
                            if ((1 << id & previous.mask) != 0) {
                                combined.set(id, previous.values[id]);
                            }
                        }
                        for (int id = 0; id < 10; id++) {
                            if ((1 << id & newSettings.mask) != 0) {
                                combined.set(id, newSettings.values[id]);
                            }
                        }
                        merged.value = combined;
                        // Example: a size of 65535 before and 100000 after gives a delta of 34465;
                        // the streams are copied only when the delta is nonzero and some exist.
                        delta = (long) combined.size() - previous.size();
                        streams = delta != 0L && !connectionHolder.streams.isEmpty()
                                ? (StreamEntry[]) connectionHolder.streams.values().toArray(new StreamEntry[0])
                                : null;
                        connectionHolder.peerSettings = (Http2Settings) merged.value;
                        connectionHolder.taskQueue.schedule(new SettingsTask(connectionHolder.name + " onSettings", connectionHolder, merged), 0L);
                    }
                    // The write runs under the writer lock but outside the connection lock; if it
                    // fails, the connection is closed.
                    try {
                        connectionHolder.writer.applySettings((Http2Settings) merged.value);
                    } catch (IOException e2) {
                        connectionHolder.close(2, 2, e2);
                    }
                }
                // Each stream is adjusted under its own lock after the connection lock is
                // released; waiters are woken only when the limit grows.
                if (streams != null) {
                    for (StreamEntry stream : streams) {
                        synchronized (stream) {
                            stream.writeLimit += delta;
                            if (delta > 0L) {
                                stream.notifyAll();
                            }
                        }
                    }
                }
                break;
        }
        return -1L;
    }
}
