/*
 * Decodes animated GIFs that arrive as an InputStream by reading the stream fully into memory and
 * passing the bytes to a ByteBuffer-based GIF decoder. The handles check filters inputs first, so
 * decode is only reached for streams whose header reports a GIF.
 */
package unnamed;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class StreamGifDecoder implements DataDecoder {
    public final GifBufferDecoder byteBufferDecoder;
    public final LoadStatus arrayPool;
    public final ArrayList parsers;

    public StreamGifDecoder(ArrayList parsers, GifBufferDecoder byteBufferDecoder, LoadStatus arrayPool) {
        this.parsers = parsers;
        this.byteBufferDecoder = byteBufferDecoder;
        this.arrayPool = arrayPool;
    }

    @Override
    public final boolean handles(Object o, DecodeOptions options) throws IOException {
        InputStream inputStream = (InputStream) o;

        // A true DISABLE_GIF decode option makes the decoder decline every input, whatever its
        // contents.
        if (((Boolean) options.get(GifDecodeOptionKeys.DISABLE_GIF)).booleanValue()) {
            return false;
        }
        // The header parsers sniff the stream's image type with the help of the array pool, and
        // only a GIF result is accepted.
        ImageHeaderParser.ImageType gif = AdHelpers.getImageType(this.parsers, inputStream, this.arrayPool);
        return ImageHeaderParser.ImageType.GIF == gif;
    }

    @Override
    public final Recyclable decode(Object o, int width, int height, DecodeOptions options) {
        byte[] readAll;
        InputStream inputStream = (InputStream) o;
        ByteArrayOutputStream baos; {
            // The whole stream is buffered in 16 KB reads, since the buffer decoder needs every
            // byte at once; large files are held entirely in memory.
            baos = new ByteArrayOutputStream(16384);
            try {
                byte[] buffer = new byte[16384];
                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    baos.write(buffer, 0, bytesRead);
                }
                baos.flush();
                readAll = baos.toByteArray();
            } catch (IOException e) {
                Log.isLoggable("StreamGifDecoder", 5);
                readAll = null;
            }
        }
        // A read failure leaves readAll null, and decode then returns null instead of throwing.
        if (readAll != null) {
            return this.byteBufferDecoder.decode(ByteBuffer.wrap(readAll), width, height, options);
        }
        return null;
    }
}
