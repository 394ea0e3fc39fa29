/*
 * Supplies a ClipData with its ContentInfo and integer flags and source.
 */
package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ClipContentSource {
    ClipData getClip();

    ContentInfo getContentInfo();

    int getFlags();

    int getSource();
}
