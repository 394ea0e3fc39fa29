/*
 * Data-binding class for a layout with a SmoothImageView and an ImageView under a FrameLayout
 * root; it declares no variables, so binding only tracks a dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welrovan.cmnwidgetsdk.view.SmoothImageView;
import androidx.databinding.ViewDataBinding;

public final class SmoothImageBinding extends ViewDataBinding {
    /**
     * Maps two view ids to slots 1 and 2 of the array that mapBindings returns.
     */
    public static final SparseIntArray viewIds;
    public long pendingFlags;

    static {
        SparseIntArray intArray = new SparseIntArray();
        viewIds = intArray;
        intArray.put(2131362806, 1);
        intArray.put(2131363550, 2);
    }

    public SmoothImageBinding(View view) {
        super(null, view, 0);
        // All bits stay set while the views are being mapped.
        pendingFlags = -1L;
        // The three-slot array holds the root at 0 and the id-mapped views at 1 and 2; the view
        // locals are only cast, and only the root's tag is cleared.
        Object[] objects = ViewDataBinding.mapBindings(null, view, 3, null, viewIds);
        SmoothImageView mImage = (SmoothImageView) objects[1];
        ImageView rssItem = (ImageView) objects[2];
        android.widget.FrameLayout mBinding = (FrameLayout) objects[0];
        mBinding.setTag(null);
        setRootTag(view);
        // Flag 1 marks the binding dirty until executeBindings sets it back to zero.
        synchronized(this) {
            pendingFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            long existingFlags = pendingFlags;
            return existingFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            pendingFlags = 0L;
        }
    }

    // The standard generated members of a binding with no variables.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
