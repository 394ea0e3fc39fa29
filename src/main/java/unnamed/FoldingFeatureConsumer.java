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
    public void accept(WindowLayoutInfo obj) {
        List windowLayoutInfo = obj.getDisplayFeatures();
        String str = KKStoreTabHostActivity.ROOT_PATH;
        Objects.toString(windowLayoutInfo);
        // Only the first feature is inspected. When the list is empty or the first feature is
        // another type, the shared snapshot is cleared so no stale one remains.
        if (!windowLayoutInfo.isEmpty() && (windowLayoutInfo.get(0) instanceof FoldingFeature)) {
            FoldingFeatureHelper.foldingSnapshot = (FoldingFeature) windowLayoutInfo.get(0);
        } else {
            FoldingFeatureHelper.foldingSnapshot = null;
        }
    }
}
