/*
 * Data set observer that keeps a popup or a tab layout in step with its adapter, with kind
 * choosing the target type. For kind 0, a ListPopupWindow is shown again on change only if it is
 * already showing, and it is dismissed on invalidation. Any other kind calls k on a TabLayout for
 * both events.
 */
package unnamed;

import android.database.DataSetObserver;

import androidx.appcompat.widget.ListPopupWindow;

import com.google.android.material.tabs.TabLayout;

public final class PopupDataObserver extends DataSetObserver {
    public final int kind;
    public final Object target;

    public PopupDataObserver(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onChanged() {
        switch (kind) {
            case 0:
                final ListPopupWindow popup = (ListPopupWindow) target;
                if (popup.isShowing()) {
                    popup.show();
                    return;
                }
                return;
            default:
                ((TabLayout) target).k();
                return;
        }
    }

    @Override
    public final void onInvalidated() {
        switch (kind) {
            case 0:
                ((ListPopupWindow) target).dismiss();
                return;
            default:
                ((TabLayout) target).k();
                return;
        }
    }
}
