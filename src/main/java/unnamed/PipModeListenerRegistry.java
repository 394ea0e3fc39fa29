/*
 * Lets callers add and remove listeners that receive picture-in-picture mode change info.
 */
package unnamed;

import androidx.core.app.PictureInPictureModeChangedInfo;
import androidx.core.util.Consumer;

public interface PipModeListenerRegistry {
   void removeOnPictureInPictureModeChangedListener(Consumer<PictureInPictureModeChangedInfo> listener);

   void addOnPictureInPictureModeChangedListener(Consumer<PictureInPictureModeChangedInfo> listener);
}
