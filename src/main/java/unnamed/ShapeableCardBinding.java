/*
 * Binds a card layout's views to the ControlPanelHolder base. A static id-to-slot table lets
 * mapBindings fill a 16-slot array, and its entries are cast and passed in a fixed order to the
 * base constructor. The binding takes no variables, so executeBindings only clears pendingFlags.
 * The constructor and invalidateAll set that flag to 1 and request a rebind, and
 * hasPendingBindings reports it until the rebind has run. Every read and write of the flag happens
 * under this object's lock.
 */
package unnamed;

import com.calvofen.launcher.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeableCardBinding extends ControlPanelHolder {

    /**
     * Maps each view id to its slot in the bindings array; ids use slots 1 to 15, and slot 0 holds
     * the root RelativeLayout.
     */
    public static final SparseIntArray idToIndex;
    /**
     * Nonzero while a rebind is owed; it starts at -1, becomes 1 in the constructor and is reset
     * to 0 by executeBindings.
     */
    public long pendingFlags = -1L;

    static {
        idToIndex = new SparseIntArray();
        idToIndex.put(R.id.iv_image, 1);
        idToIndex.put(R.id.tv_title, 12);
        idToIndex.put(R.id.layout_row_1, 3);
        idToIndex.put(R.id.swirch_1, 5);
        idToIndex.put(R.id.sub_1, 4);
        idToIndex.put(R.id.layout_row_2, 6);
        idToIndex.put(R.id.swirch_2, 8);
        idToIndex.put(R.id.sub_2, 7);
        idToIndex.put(R.id.layout_row_3, 9);
        idToIndex.put(R.id.swirch_3, 11);
        idToIndex.put(R.id.sub_3, 10);
        idToIndex.put(R.id.item_set_grid, 13);
        idToIndex.put(R.id.iv_autofit_position, 15);
        idToIndex.put(R.id.info, 14);
        idToIndex.put(R.id.info_lay, 2);
    }

    public ShapeableCardBinding(View view) {
        // The array length 16 covers slot 0 for the root and slots 1 to 15 from idToIndex.
        this(view, mapBindings(null, view, 16, null, idToIndex));
    }

    private ShapeableCardBinding(View view, Object[] bindings) {
        // The base constructor is positional: title, the three rows, the grid, then each row's
        // switch view followed by its sub view. That is why slots 5,4 then 8,7 then 11,10 must
        // stay in this order.
        super(null, view, (TextView) bindings[12], (LinearLayout) bindings[3], (LinearLayout) bindings[6], (LinearLayout) bindings[9], (GridView) bindings[13],
                (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[11], (TextView) bindings[10]);
        final ShapeableImageView shapeImage = (ShapeableImageView) bindings[1];
        final TextView titleText = (TextView) bindings[12];
        final LinearLayout row1 = (LinearLayout) bindings[3];
        final LinearLayout row2 = (LinearLayout) bindings[6];
        final LinearLayout row3 = (LinearLayout) bindings[9];
        final GridView gridView = (GridView) bindings[13];
        final ImageView iconImage = (ImageView) bindings[15];
        final LinearLayout headerLayout = (LinearLayout) bindings[2];
        final TextView label1 = (TextView) bindings[5];
        final TextView label2 = (TextView) bindings[4];
        final TextView label3 = (TextView) bindings[8];
        final TextView label4 = (TextView) bindings[7];
        final TextView label5 = (TextView) bindings[11];
        final TextView label6 = (TextView) bindings[10];
        final TextView label7 = (TextView) bindings[14];
        ((RelativeLayout) bindings[0]).setTag(null);
        this.setRootTag(view);
        synchronized (this) {
            this.pendingFlags = 1L;
        }
        this.requestRebind();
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
            return this.pendingFlags != 0L;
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
