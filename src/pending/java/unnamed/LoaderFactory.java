/*
 * Factory that builds a loader chosen by a fixed type code, some built from the given factory
 * registry.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.InputStream;

public final class LoaderFactory implements ItemFactory {
   public final int type;

   public LoaderFactory(int type) {
      this.type = type;
   }

   @Override
   public final ResourceDecoder createHolder(SettingsHelper factories) {
      // 0 gives a source loader, 1 a Uri-to-AssetFileDescriptor delegate, 2 a Uri-to-InputStream
      // delegate, 3 a RemoteModel-to-InputStream delegate, and any other value a pass-through
      // loader.
      switch(this.type) {
      case 0:
         return new SourceLoader(0, new SourceOpener(15));
      case 1:
         return new DelegatingLoader(0, factories.build(Uri.class, AssetFileDescriptor.class));
      case 2:
         return new DelegatingLoader(0, factories.build(Uri.class, InputStream.class));
      case 3:
         return new DelegatingLoader(1, factories.build(RemoteModel.class, InputStream.class));
      default:
         return new PassThroughLoader(2);
      }
   }
}
