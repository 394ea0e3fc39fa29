/*
 * Callback hooks for start, progress, pause, stop, cancel and seek events.
 */
package unnamed;

public interface TaskCallback {
    void onStart();
    void onProgress(long position);
    void onPause();
    void onStop();
    void onCancel();
    void onSeek(long position);
}
