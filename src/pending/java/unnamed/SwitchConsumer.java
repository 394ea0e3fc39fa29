/*
 * Consumer that dispatches on consumerType, casting target and the accepted value per case. Type 0
 * passes an action to a BottomActionBar, 1 saves a section's state into a Bundle, and 2 turns a
 * NodeBean into a decorator option. Any other type adds an Integer to an IntSet.
 */
package unnamed;

import android.os.Bundle;

import com.midelor.themestore.core.model.IconDecOption;
import com.midelor.themestore.core.model.IconMarkBean;
import com.android.wallpaper.widget.BottomActionBar;
import com.calvofen.launcher.util.IntSet;
import com.lib.request.NodeBean;

import java.util.function.Consumer;

public final class SwitchConsumer implements Consumer {
    public final int consumerType;
    public final Object target;

    public SwitchConsumer(int consumerType, Object target) {
        this.consumerType = consumerType;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        Object obj = this.target;
        switch (this.consumerType) {
            case 0:
                BottomActionBar bottomActionBar = (BottomActionBar) obj;
                BottomAction bottomAction = (BottomAction) value;
                bottomActionBar.b(bottomAction, false);
                return;
            case 1:
                Bundle bundle = (Bundle) obj;
                ((SectionController) value).onSaveInstanceState(bundle);
                return;
            case 2:
                IconDecoratorPresenter iconDecoratorPresenter = (IconDecoratorPresenter) obj;
                NodeBean nodeBean = (NodeBean) value;
                IconMarkBean iconMarkBean = (IconMarkBean) nodeBean.getResources();
                // The node's resources must be an IconMarkBean. It takes the node's preview URL,
                // then is wrapped with the node name, marked prime and appended to decorators.
                iconMarkBean.previewUrl = nodeBean.getPreview();
                IconDecOption iconDecOption = new IconDecOption(nodeBean.getName(), iconMarkBean);
                iconDecOption.setPrimeTag(true);
                iconDecoratorPresenter.decorators.add(iconDecOption);
                return;
            default:
                ((IntSet) obj).add((Integer) value);
                return;
        }
    }
}
