package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.internal.CheckableGroup;

/**
 * Registers Chips added to or removed from the group in its CheckableGroup, then forwards every
 * event, chip or not, to the optional delegate.
 */
public final class ChipGroupHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    public final ChipGroup chipGroup;
    public ViewGroup.OnHierarchyChangeListener delegate;

    public ChipGroupHierarchyListener(ChipGroup chipGroup) {
        this.chipGroup = chipGroup;
    }

    @Override // android.view.ViewGroup.OnHierarchyChangeListener
    public final void onChildViewAdded(View parent, View child) {
        ChipGroup chipGroup = this.chipGroup;
        if (parent == chipGroup && (child instanceof Chip)) {
            // A chip with no id (-1) gets a generated one, since the tracker keys chips by id and
            // would otherwise store them all under -1.
            if (child.getId() == -1) {
                child.setId(ViewCompat.generateViewId());
            }
            CheckableGroup helper = chipGroup.checkableGroup;
            // A chip added while already checked is reported to the group straight away, because
            // no change event will come for it (CheckableGroup.addCheckable).
            helper.addCheckable((Chip) child);
        }
        ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = this.delegate;
        if (onHierarchyChangeListener != null) {
            onHierarchyChangeListener.onChildViewAdded(parent, child);
        }
    }

    @Override // android.view.ViewGroup.OnHierarchyChangeListener
    public final void onChildViewRemoved(View parent, View child) {
        ChipGroup chipGroup = this.chipGroup;
        if (parent == chipGroup && (child instanceof Chip)) {
            CheckableGroup helper = chipGroup.checkableGroup;
            // The internal listener is detached before the chip leaves both maps, so later checks
            // on the removed chip no longer reach the group (CheckableGroup.removeCheckable).
            helper.removeCheckable((Chip) child);
        }
        ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = this.delegate;
        if (onHierarchyChangeListener != null) {
            onHierarchyChangeListener.onChildViewRemoved(parent, child);
        }
    }
}
