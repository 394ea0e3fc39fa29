/*
 * Receives window layout updates and records the first display feature in the static
 * FoldingFeatureHelper.foldingSnapshot field if it is a FoldingFeature, or null otherwise.
 */
package unnamed;

import androidx.core.util.Consumer;
import androidx.window.layout.FoldingFeature;
import androidx.window.layout.WindowLayoutInfo;

import com.welrovan.lib.theme.KKStoreTabHostActivity;
import com.midelor.util.FoldingFeatureHelper;

import java.util.Objects;

import java.util.List;

public final class FoldingFeatureConsumer implements Consumer<WindowLayoutInfo> {
    @Override
    public void accept(WindowLayoutInfo windowLayoutInfo) {
        List displayFeatures = windowLayoutInfo.getDisplayFeatures();
        String str = KKStoreTabHostActivity.ROOT_PATH;
        Objects.toString(displayFeatures);
        // Only index 0 is checked, so a FoldingFeature later in the list is ignored, and an empty
        // list clears the snapshot.
        if (!displayFeatures.isEmpty() && (displayFeatures.get(0) instanceof FoldingFeature)) {
            FoldingFeatureHelper.foldingSnapshot = (FoldingFeature) displayFeatures.get(0);
        } else {
            FoldingFeatureHelper.foldingSnapshot = null;
        }
    }
}
