package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.WeakHashMap;

/**
 * Registers Chips added to or removed from the group in its ChipStateTracker, then forwards every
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
                WeakHashMap weakHashMap = ViewCompatCache.cache;
                child.setId(View.generateViewId());
            }
            ChipStateTracker helper = chipGroup.h;
            Chip chip = (Chip) child;
            helper.chips.put(chip.getId(), chip);
            // A chip added while already checked is reported to the tracker straight away, because
            // no change event will come for it.
            if (chip.isChecked()) {
                helper.onChipChecked(chip);
            }
            chip.setInternalOnCheckedChangeListener(new WallpaperRepository(13, helper));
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
            ChipStateTracker helper = chipGroup.h;
            Chip chip = (Chip) child;
            helper.getClass();
            // The internal listener is detached before the chip leaves both maps, so later checks
            // on the removed chip no longer reach the tracker.
            chip.setInternalOnCheckedChangeListener(null);
            helper.chips.remove(Integer.valueOf(chip.getId()));
            helper.checkedChips.remove(chip.getId());
        }
        ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = this.delegate;
        if (onHierarchyChangeListener != null) {
            onHierarchyChangeListener.onChildViewRemoved(parent, child);
        }
    }
}
