package unnamed;

import android.media.MediaMetadataRetriever;

import java.nio.ByteBuffer;

public final class ByteBufferDataSourceSetter implements m16 {
   @Override
   public final void b(MediaMetadataRetriever retriever, Object source) {
      ByteBuffer buffer = (ByteBuffer)source;
      retriever.setDataSource(new k16(buffer));
   }
}
