/*
 * Data-binding class for one picker card that finds its preview image, name and loading view once
 * through mapBindings and keeps them as final fields. It binds no data, so its hooks do nothing.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.calvofen.launcher.R;

/** Binds clock_calender_widget_item_layout: one style of the pickers (preview, name, loading). */
public class ClockCalenderWidgetItemLayoutBinding extends ViewDataBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        // The ids fill slots 1 to 3; slot 0 is not mapped and is never read.
        VIEWS_WITH_IDS.put(R.id.preview_image, 1);
        VIEWS_WITH_IDS.put(R.id.name_text, 2);
        VIEWS_WITH_IDS.put(R.id.loading_view, 3);
    }

    public final ImageView previewImage;
    public final TextView nameText;
    public final View loadingView;

    public ClockCalenderWidgetItemLayoutBinding(View root) {
        // 4 is the slot count: slot 0 plus the three mapped ids.
        this(root, mapBindings(null, root, 4, null, VIEWS_WITH_IDS));
    }

    private ClockCalenderWidgetItemLayoutBinding(View root, Object[] views) {
        super(null, root, 0);
        previewImage = (ImageView) views[1];
        nameText = (TextView) views[2];
        loadingView = (View) views[3];
        setRootTag(root);
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
