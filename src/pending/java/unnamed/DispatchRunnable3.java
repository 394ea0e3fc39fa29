package unnamed;

import com.ironsource.w6$a;

public final class DispatchRunnable3 implements Runnable {
    public final int mode;
    public final com.ironsource.u2 target;
    public final long value;

    public DispatchRunnable3(com.ironsource.u2 target, long value, int mode) {
        this.mode = mode;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        long value = this.value;
        com.ironsource.u2 target = this.target;
        // Mode 0 dispatches through w6$a.e, and every other mode value goes to w6$a.g, both with
        // the stored value.
        switch (mode) {
            case 0:
                w6$a.e(target, value);
                return;
            default:
                w6$a.g(target, value);
        }
    }
}
