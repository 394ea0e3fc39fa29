package unnamed;

import com.welrovan.lib.theme.KKStoreTabHostActivity;
import com.midelor.util.FoldingFeatureHelper;

import java.util.Objects;

import java.util.List;

public final class FoldingFeatureConsumer implements ValueConsumer {
    @Override
    public void accept(Object obj) {
        // obj must be a DialogHolder, otherwise the cast throws. A null features list fails at
        // isEmpty.
        List windowLayoutInfo = ((DialogHolder) obj).features;
        String str = KKStoreTabHostActivity.ROOT_PATH;
        Objects.toString(windowLayoutInfo);
        // Only the first feature is inspected. When the list is empty or the first feature is
        // another type, the shared snapshot is cleared so no stale one remains.
        if (!windowLayoutInfo.isEmpty() && (windowLayoutInfo.get(0) instanceof FoldingSnapshot)) {
            FoldingFeatureHelper.foldingSnapshot = (FoldingSnapshot) windowLayoutInfo.get(0);
        } else {
            FoldingFeatureHelper.foldingSnapshot = null;
        }
    }
}
