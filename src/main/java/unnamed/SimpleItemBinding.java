/*
 * Binds a list item's icon, title and subtitle views to public fields using the data binding
 * library. mapBindings fills a five-slot array from idToIndex, and the constructor keeps three of
 * the views and marks a rebind as pending. executeBindings only clears dirtyFlags because the
 * binding takes no variables.
 */
package unnamed;

import com.calvofen.launcher.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class SimpleItemBinding extends ViewDataBinding {

    /**
     * View id to slot index; slot 0 is the root ConstraintLayout, so the array passed to
     * mapBindings needs length 5.
     */
    public static final SparseIntArray idToIndex;
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;
    /**
     * Pending-rebind marker guarded by this object's lock; it is 1 after construction or
     * invalidateAll and 0 once executeBindings has run.
     */
    public long dirtyFlags;

    static {
        idToIndex = new SparseIntArray();
        idToIndex.put(R.id.icon_image, 1);
        idToIndex.put(R.id.title_text, 2);
        idToIndex.put(R.id.icon_card, 3);
        idToIndex.put(R.id.subtitle_text, 4);
    }

    public SimpleItemBinding(View view) {
        this(view, mapBindings(null, view, 5, null, idToIndex));
    }

    private SimpleItemBinding(View view, Object[] bindings) {
        // The trailing 0 tells the base class this binding observes no local fields, which matches
        // onFieldChange returning false.
        super(null, view, 0);
        final LinearLayout iconCard = (LinearLayout) bindings[3];
        final ImageView iconImage = (ImageView) bindings[1];
        final TextView titleText = (TextView) bindings[2];
        final TextView subtitleText = (TextView) bindings[4];
        this.icon = iconImage;
        this.title = titleText;
        this.subtitle = subtitleText;
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.setRootTag(view);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    // The standard generated members of a binding with no variables.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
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
