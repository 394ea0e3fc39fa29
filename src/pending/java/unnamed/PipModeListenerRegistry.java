package unnamed;

/**
 * Adds and removes listeners notified when picture-in-picture mode changes.
 */
public interface PipModeListenerRegistry {
   void removeOnPictureInPictureModeChangedListener(ModeChangeConsumer listener);

   void addOnPictureInPictureModeChangedListener(ModeChangeConsumer listener);
}
