/*
 * Static helper that returns the ContentCaptureSession a given View reports, by calling
 * getContentCaptureSession on it.
 */
package unnamed;

import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

public abstract class ContentCaptureHelper {
    public static ContentCaptureSession getContentCaptureSession(View view) {
        return view.getContentCaptureSession();
    }
}
