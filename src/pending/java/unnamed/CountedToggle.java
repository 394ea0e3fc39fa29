/*
 * Base for a toggle that reports activation changes to a shared ToggleCounter. setActive adjusts
 * the counter's active count by one and fires onActive only on a 0-to-positive change and
 * onInactive only on a positive-to-0 change. When turned on, it asks the counter to dispatch to
 * this toggle. Subclasses supply canRun and may override onReset and handleEvent.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

public abstract class CountedToggle {
    public final ToggleCounter counter;
    public int count;
    public boolean active;
    public final ChangeListener owner;

    public CountedToggle(ToggleCounter toggleCounter, ChangeListener owner) {
        this.counter = toggleCounter;
        this.count = -1;
        this.owner = owner;
    }

    public final void setActive(boolean z) {
        if (z != this.active) {
            this.active = z;
            int i = z ? 1 : -1;
            ToggleCounter toggleCounter = this.counter;
            int i2 = toggleCounter.activeCount;
            toggleCounter.activeCount = i + i2;
            // changingActiveState makes this check non-reentrant. A nested setActive called from
            // onActive or onInactive only updates activeCount; this outer loop then reads the new
            // value and fires again if needed.
            if (!toggleCounter.changingActiveState) {
                toggleCounter.changingActiveState = true;
                // keep notifying until the count stops changing
                while (true) {
                    try {
                        int i3 = toggleCounter.activeCount;
                        if (i2 != i3) {
                            boolean z2 = true;
                            boolean z3 = i2 > 0 && i3 == 0;
                            if (i2 != 0 || i3 <= 0) {
                                z2 = false;
                            }
                            if (z2) {
                                toggleCounter.onActive();
                            } else if (z3) {
                                toggleCounter.onInactive();
                            }
                            i2 = i3;
                        } else {
                            break;
                        }
                    } catch (Throwable th) {
                        // Clears the flag before rethrowing so a throwing callback does not lock
                        // out later calls.
                        toggleCounter.changingActiveState = false;
                        throw th;
                    }
                }
                toggleCounter.changingActiveState = false;
            }
            if (this.active) {
                toggleCounter.dispatch(this);
            }
        }
    }

    public void onReset() {
    }

    public abstract boolean canRun();

    public boolean handleEvent(LifecycleOwner lifecycleOwner) {
        return false;
    }
}
