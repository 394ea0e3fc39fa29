package unnamed;


public final class IronSourceValueRunnable implements Runnable {
    public final int mode;
    public final com.ironsource.u2 target;
    public final long value;

    public IronSourceValueRunnable(com.ironsource.u2 target, long value, int mode) {
        this.mode = mode;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        long value = this.value;
        com.ironsource.u2 target = this.target;
        // Mode 0 and every other mode value go to two ironSource SDK internals (stand-ins here), both
        // with the stored value.
        switch (mode) {
            case 0:
                IronSourceHelper.sdkInternal(target, value);
                return;
            default:
                IronSourceHelper.sdkInternal(target, value);
        }
    }
}
