/*
 * A data-binding class for a layout with no variables: the constructor locates the views by id,
 * tags the root and schedules one binding pass, whose execution only clears the pending flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import androidx.databinding.ViewDataBinding;

public final class ProgressControlBinding extends ViewDataBinding {
    /**
     * Maps each layout view id to its slot in the array mapBindings returns; the root is not
     * listed and is read from slot 0.
     */
    public static final SparseIntArray viewsWithIds;
    /**
     * Nonzero while a binding pass is pending; the methods below read and write it under the
     * instance lock.
     */
    public long pendingFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(2131363977, 1);
        sparseIntArray.put(2131363974, 2);
        sparseIntArray.put(2131363975, 3);
        sparseIntArray.put(2131363286, 4);
        sparseIntArray.put(2131363976, 5);
        sparseIntArray.put(2131362896, 6);
        sparseIntArray.put(2131362089, 7);
        sparseIntArray.put(2131362088, 8);
    }

    public ProgressControlBinding(View view) {
        super(null, view, 0);
        this.pendingFlags = -1L;
        // Requests 9 slots, one for the root and one per listed id, so slot numbers 1 to 8 match
        // the table above.
        Object[] mapBindings = ViewDataBinding.mapBindings(null, view, 9, null, viewsWithIds);
        MaterialButton materialButton = (MaterialButton) mapBindings[8];
        MaterialButton materialButton2 = (MaterialButton) mapBindings[7];
        LinearLayout linearLayout = (LinearLayout) mapBindings[6];
        LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) mapBindings[4];
        TextView textView = (TextView) mapBindings[2];
        TextView textView2 = (TextView) mapBindings[3];
        TextView textView3 = (TextView) mapBindings[5];
        TextView textView4 = (TextView) mapBindings[1];
        ((ConstraintLayout) mapBindings[0]).setTag(null);
        setRootTag(view);
        synchronized (this) {
            this.pendingFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With no variables there are no values to push into views, so a pass only marks the
            // binding clean.
            this.pendingFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0;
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
