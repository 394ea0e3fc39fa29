/*
 * Runnable that carries an int value and a mode code, and on run casts its target to the type the
 * mode selects and delivers the value to it. Modes 0 to 5 cover an IntConsumer, an icon-shape
 * adapter refresh, launcher and clock handlers, a side sheet state change and an index callback,
 * and every other mode goes to an SDK handler. The mode must match the target's real type, or the
 * cast throws ClassCastException.
 */
package unnamed;

import android.view.View;

import com.calvofen.launcher.Launcher;
import com.extra.iconshape.activity.IconShapeSettingActivity;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.weather.widget.LiuDigtalClock;

import java.util.function.IntConsumer;

public final class DispatchRunnable4 implements Runnable {
    public final int mode;
    public final Object target;
    public final int value;

    /**
     * Takes the value first, then the mode, then the target, unlike the field order.
     */
    public DispatchRunnable4(final int value, final int mode, final Object target) {
        this.mode = mode;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        final int mode = this.mode;
        int value = this.value;
        final Object target = this.target;
        switch (mode) {
            default: {
                ((ads_mobile_sdk.sh3)target).a(value);
                return;
            }
            case 0: {
                ((IntConsumer)target).accept(value);
                return;
            }
            case 1: {
                ((IconShapeSettingActivity)((DelayedRunnable)target).activity).adapter.notifyItemChanged(value);
                return;
            }
            case 2: {
                Launcher.handlePostedValue(value, (Launcher) target);
                return;
            }
            case 3: {
                LiuDigtalClock.handlePostedValue((LiuDigtalClock) target, value);
                return;
            }
            case 4: {
                final SideSheetBehavior sideSheetBehavior = (SideSheetBehavior)target;
                // p yields the attached view or null; when it is null, the value is dropped and
                // nothing is applied.
                final View view = (View) sideSheetBehavior.p.get();
                if (view != null) {
                    sideSheetBehavior.z(view, value, false);
                }
                return;
            }
            case 5: {
                // The value is raised by one before the callback, so a stored 4 is reported as 5.
                value += 1;
                ((IndexCallback)target).onIndex(value);
                return;
            }
        }
    }
}
