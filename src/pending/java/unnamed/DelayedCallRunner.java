/*
 * Runnable that, when run, passes its stored owner to one of two static methods on
 * com.ironsource.od, chosen by mode.
 */
package unnamed;

public final class DelayedCallRunner implements Runnable {
    public final com.ironsource.od owner;
    public final int mode;

    public DelayedCallRunner(com.ironsource.od owner, int i) {
        this.mode = i;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Mode 0 selects e; every other value, negatives included, selects f.
        switch (this.mode) {
            case 0:
                com.ironsource.od.e(this.owner);
                break;
            default:
                com.ironsource.od.f(this.owner);
                break;
        }
    }
}
