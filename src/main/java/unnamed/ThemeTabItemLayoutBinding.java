/*
 * Data binding for a layout with no variables or observed fields: setVariable and onFieldChange
 * always return false, so nothing is bound. pendingFlags is read and written under the instance
 * lock. invalidateAll sets it to 1 and then requests a rebind, executeBindings clears it to 0, and
 * hasPendingBindings reports whether it is nonzero.
 */
package unnamed;

import android.view.View;
import androidx.databinding.ViewDataBinding;

public final class ThemeTabItemLayoutBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;
    public long pendingFlags;

    public ThemeTabItemLayoutBinding(View view, int localFieldCount, Object bindingComponent) {
        super(bindingComponent, view, localFieldCount);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
