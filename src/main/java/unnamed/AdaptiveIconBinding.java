/*
 * Holds typed references to the views of one inflated layout and joins the data binding lifecycle
 * without binding any data. The public constructor has ViewDataBinding.mapBindings walk the view
 * tree into a 69-slot array. VIEW_IDS sends each matched view id to a slot, and the root's layout
 * tag fills slot 0. The private constructor then casts the slots into the final fields. The
 * dirty-flag methods share dirtyFlags under a lock on this object: construction and invalidateAll
 * set it to 1 and request a rebind, and executeBindings clears it, which is all a rebind does
 * here.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewDataBinding;

public final class AdaptiveIconBinding extends ViewDataBinding {

    /**
     * Maps view ids to slots 1 to 68 of the array filled by mapBindings; slot 0 is left for the
     * root, which is found by its tag instead. Each value must match the index cast in the private
     * constructor. For example, the id mapped to 53 ends up in radioButton1, so field numbering
     * says nothing about the slot.
     */
    public static final SparseIntArray VIEW_IDS;
    public final LinearLayout rootLayout;
    public final LinearLayout contentLayout;
    public final RadioGroup radioGroup;
    public final RadioButton radioButton1;
    public final RadioButton radioButton2;
    public final RadioButton radioButton3;
    public final RadioButton radioButton4;
    public final RadioButton radioButton5;
    public final RadioButton radioButton6;
    public final RadioButton radioButton7;
    public final RadioButton radioButton8;
    public final RadioButton radioButton9;
    public final RadioButton radioButton10;
    public final RadioButton radioButton11;
    public final RadioButton radioButton12;
    public final RadioButton radioButton13;
    public final RadioButton radioButton14;
    public final RadioButton radioButton15;
    public final RadioButton radioButton16;
    public final RadioButton radioButton17;
    public final RadioButton radioButton18;
    public final RadioButton radioButton19;
    public final RadioButton radioButton20;
    public final RadioButton radioButton21;
    public final RadioButton radioButton22;
    public final RadioButton radioButton23;
    public final RadioButton radioButton24;
    public final RadioButton radioButton25;
    public final RadioButton radioButton26;
    public final RadioButton radioButton27;
    public final RadioButton radioButton28;
    public final RadioButton radioButton29;
    public final RadioButton radioButton30;
    public final RadioButton radioButton31;
    public final RadioButton radioButton32;
    public final RadioButton radioButton33;
    public final GridLayout frameLayout0;
    public final RadioButton radioButton34;
    public final RadioButton radioButton35;
    public final RadioButton radioButton36;
    public final RadioButton radioButton37;
    public final RadioButton radioButton38;
    public final RadioButton radioButton39;
    public final RadioButton radioButton40;
    public final RadioButton radioButton41;
    public final RadioButton radioButton42;
    public final RadioButton radioButton43;
    public final RadioButton radioButton44;
    public final RadioButton radioButton45;
    public final RadioButton radioButton46;
    public final RadioButton radioButton47;
    public final RadioButton radioButton48;
    public final LinearLayout layout0;
    public final ImageView iconView;
    public final TextView titleText;
    public final ImageView imageView;
    public final FrameLayout frameLayout1;
    public final LinearLayout innerLayout;
    public final RelativeLayout relativeLayout;
    public final RecyclerView recyclerView;
    public final AppCompatRadioButton appRadioButton0;
    public final AppCompatRadioButton appRadioButton1;
    public final AppCompatRadioButton appRadioButton2;
    public final AppCompatRadioButton appRadioButton3;
    public final TextView labelText;
    /**
     * Holds 1 while a rebind is pending and 0 once executeBindings has run; after the
     * constructor's first write, every access is inside synchronized (this).
     */
    public long dirtyFlags;

    public AdaptiveIconBinding(View view) {
        // 69 is the array size and must be one more than the largest slot in VIEW_IDS (68); the
        // nulls mean no binding component and no included layouts.
        this(view, ViewDataBinding.mapBindings(null, view, 69, null, VIEW_IDS));
    }

    /**
     * Each cast must match the view class at that slot; a layout change that puts a different
     * class there throws ClassCastException during construction.
     */
    private AdaptiveIconBinding(View view, Object[] os) {
        // Passes no binding component and zero observable fields, since this binding has no
        // variables to watch.
        super(null, view, 0);
        // Views of the layout that have no field of their own
        TextView overlayText = (TextView) os[68];
        LinearLayout headLayout = (LinearLayout) os[6];
        TextView headText = (TextView) os[7];
        ScrollView scrollView = (ScrollView) os[5];
        this.rootLayout = (LinearLayout) os[66];
        this.iconView = (ImageView) os[67];
        this.imageView = (ImageView) os[2];
        this.frameLayout1 = (FrameLayout) os[4];
        this.layout0 = (LinearLayout) os[16];
        this.relativeLayout = (RelativeLayout) os[1];
        this.innerLayout = (LinearLayout) os[13];
        this.titleText = (TextView) os[14];
        this.appRadioButton0 = (AppCompatRadioButton) os[9];
        this.recyclerView = (RecyclerView) os[3];
        this.radioGroup = (RadioGroup) os[8];
        // Slot 0 is the layout's root view, which mapBindings places by its layout tag rather than
        // through VIEW_IDS.
        this.contentLayout = (LinearLayout) os[0];
        this.radioButton1 = (RadioButton) os[53];
        this.radioButton2 = (RadioButton) os[52];
        this.radioButton3 = (RadioButton) os[61];
        this.radioButton4 = (RadioButton) os[62];
        this.radioButton5 = (RadioButton) os[39];
        this.radioButton6 = (RadioButton) os[63];
        this.radioButton7 = (RadioButton) os[64];
        this.radioButton8 = (RadioButton) os[51];
        this.radioButton9 = (RadioButton) os[47];
        this.radioButton10 = (RadioButton) os[48];
        this.radioButton11 = (RadioButton) os[49];
        this.radioButton12 = (RadioButton) os[54];
        this.radioButton13 = (RadioButton) os[55];
        this.radioButton14 = (RadioButton) os[43];
        this.radioButton15 = (RadioButton) os[56];
        this.radioButton16 = (RadioButton) os[57];
        this.radioButton17 = (RadioButton) os[58];
        this.radioButton18 = (RadioButton) os[59];
        this.radioButton19 = (RadioButton) os[60];
        this.radioButton20 = (RadioButton) os[44];
        this.radioButton21 = (RadioButton) os[34];
        this.radioButton22 = (RadioButton) os[17];
        this.radioButton23 = (RadioButton) os[26];
        this.radioButton24 = (RadioButton) os[27];
        this.radioButton25 = (RadioButton) os[28];
        this.radioButton26 = (RadioButton) os[18];
        this.radioButton27 = (RadioButton) os[19];
        this.radioButton28 = (RadioButton) os[20];
        this.radioButton29 = (RadioButton) os[21];
        this.radioButton30 = (RadioButton) os[22];
        this.radioButton31 = (RadioButton) os[23];
        this.radioButton32 = (RadioButton) os[24];
        this.radioButton33 = (RadioButton) os[25];
        this.frameLayout0 = (GridLayout) os[15];
        this.radioButton34 = (RadioButton) os[35];
        this.radioButton35 = (RadioButton) os[41];
        this.radioButton36 = (RadioButton) os[37];
        this.radioButton37 = (RadioButton) os[46];
        this.radioButton38 = (RadioButton) os[30];
        this.radioButton39 = (RadioButton) os[42];
        this.labelText = (TextView) os[29];
        this.radioButton40 = (RadioButton) os[38];
        this.radioButton41 = (RadioButton) os[50];
        this.radioButton42 = (RadioButton) os[32];
        this.radioButton43 = (RadioButton) os[40];
        this.radioButton44 = (RadioButton) os[31];
        this.radioButton45 = (RadioButton) os[33];
        this.radioButton46 = (RadioButton) os[45];
        this.radioButton47 = (RadioButton) os[36];
        this.radioButton48 = (RadioButton) os[65];
        this.appRadioButton1 = (AppCompatRadioButton) os[11];
        this.appRadioButton2 = (AppCompatRadioButton) os[12];
        this.appRadioButton3 = (AppCompatRadioButton) os[10];
        // The -1 is replaced by 1 inside the lock a few steps below, so the pending state seen
        // once construction ends is 1.
        this.dirtyFlags = -1L;
        this.contentLayout.setTag("layout/activity_adaptiveicon_0");
        // setRootTag stores this binding on the root view so the binding can be retrieved from
        // that view later.
        setRootTag(view);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // requestRebind schedules executeBindings rather than running it now, so
        // hasPendingBindings reports true until that pass runs.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // A rebind has nothing to apply, so clearing the flag is its entire effect.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until the next executeBindings.
            return dirtyFlags != 0;
        }
    }
    static {
        // Filled once at class load, before any constructor can pass it to mapBindings.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131362591, 1);
        VIEW_IDS.put(2131362024, 2);
        VIEW_IDS.put(2131363257, 3);
        VIEW_IDS.put(2131362289, 4);
        VIEW_IDS.put(2131362985, 5);
        VIEW_IDS.put(2131362725, 6);
        VIEW_IDS.put(2131362726, 7);
        VIEW_IDS.put(2131363301, 8);
        VIEW_IDS.put(2131363104, 9);
        VIEW_IDS.put(2131363968, 10);
        VIEW_IDS.put(2131363763, 11);
        VIEW_IDS.put(2131363767, 12);
        VIEW_IDS.put(2131363084, 13);
        VIEW_IDS.put(2131363085, 14);
        VIEW_IDS.put(2131363628, 15);
        VIEW_IDS.put(2131362565, 16);
        VIEW_IDS.put(2131363616, 17);
        VIEW_IDS.put(2131363620, 18);
        VIEW_IDS.put(2131363621, 19);
        VIEW_IDS.put(2131363622, 20);
        VIEW_IDS.put(2131363623, 21);
        VIEW_IDS.put(2131363624, 22);
        VIEW_IDS.put(2131363625, 23);
        VIEW_IDS.put(2131363626, 24);
        VIEW_IDS.put(2131363627, 25);
        VIEW_IDS.put(2131363617, 26);
        VIEW_IDS.put(2131363618, 27);
        VIEW_IDS.put(2131363619, 28);
        VIEW_IDS.put(2131363636, 29);
        VIEW_IDS.put(2131363633, 30);
        VIEW_IDS.put(2131363657, 31);
        VIEW_IDS.put(2131363654, 32);
        VIEW_IDS.put(2131363658, 33);
        VIEW_IDS.put(2131363615, 34);
        VIEW_IDS.put(2131363629, 35);
        VIEW_IDS.put(2131363660, 36);
        VIEW_IDS.put(2131363631, 37);
        VIEW_IDS.put(2131363652, 38);
        VIEW_IDS.put(2131363594, 39);
        VIEW_IDS.put(2131363656, 40);
        VIEW_IDS.put(2131363630, 41);
        VIEW_IDS.put(2131363634, 42);
        VIEW_IDS.put(2131363606, 43);
        VIEW_IDS.put(2131363612, 44);
        VIEW_IDS.put(2131363659, 45);
        VIEW_IDS.put(2131363632, 46);
        VIEW_IDS.put(2131363598, 47);
        VIEW_IDS.put(2131363599, 48);
        VIEW_IDS.put(2131363600, 49);
        VIEW_IDS.put(2131363653, 50);
        VIEW_IDS.put(2131363597, 51);
        VIEW_IDS.put(2131363591, 52);
        VIEW_IDS.put(2131363590, 53);
        VIEW_IDS.put(2131363602, 54);
        VIEW_IDS.put(2131363604, 55);
        VIEW_IDS.put(2131363607, 56);
        VIEW_IDS.put(2131363608, 57);
        VIEW_IDS.put(2131363609, 58);
        VIEW_IDS.put(2131363610, 59);
        VIEW_IDS.put(2131363611, 60);
        VIEW_IDS.put(2131363592, 61);
        VIEW_IDS.put(2131363593, 62);
        VIEW_IDS.put(2131363595, 63);
        VIEW_IDS.put(2131363596, 64);
        VIEW_IDS.put(2131363662, 65);
        VIEW_IDS.put(2131361985, 66);
        VIEW_IDS.put(2131361990, 67);
        VIEW_IDS.put(2131361991, 68);
    }

    // The standard generated members of a binding with no variables.
    @Override
    public void invalidateAll() {
        // Same reset as in the constructor: mark pending inside the lock, then request the rebind
        // after the lock is released so it is not held while scheduling.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (zero was passed to super), so no field change ever
        // triggers a rebind.
        return false;
    }
}
