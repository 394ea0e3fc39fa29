/*
 * Lets Glide's video decoder load a MediaMetadataRetriever from a ByteBuffer in memory.
 */
package unnamed;

import android.media.MediaMetadataRetriever;

import java.nio.ByteBuffer;

public final class ByteBufferDataSourceSetter implements com.bumptech.glide.load.resource.bitmap.VideoDecoder.MediaInitializer {
   @Override
   public final void initializeRetriever(MediaMetadataRetriever retriever, Object source) {
      // Any source that is not a ByteBuffer throws ClassCastException here.
      ByteBuffer buffer = (ByteBuffer)source;
      retriever.setDataSource(new k16(buffer));
   }
}
