/*
 * An OkHttp request body that sends one fixed byte string with a given media type; contentLength
 * reports that string's size, so it always matches what writeTo writes.
 */
package unnamed;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.ByteString;

public final class TimedEffect extends RequestBody {

    public final MediaType spec;
    public final ByteString clock;

    public TimedEffect(MediaType spec, ByteString clock) {
        this.spec = spec;
        this.clock = clock;
    }

    @Override
    public final long contentLength() {
        return this.clock.size();
    }

    @Override
    public final MediaType contentType() {
        return this.spec;
    }

    @Override
    public final void writeTo(BufferedSink sink) throws java.io.IOException {
        sink.write(this.clock);
    }
}
