/*
 * Deferred action that stores a target, an event and a kind code, and on perform hands the target
 * and event to a static handler chosen by that kind.
 */
package unnamed;

public final class ActionRunnable implements AdAction {
    public final int kind;
    public final ads_mobile_sdk.h41 target;
    public final AdEvent source;

    public ActionRunnable(final ads_mobile_sdk.h41 target, final AdEvent source, final int kind) {
        this.kind = kind;
        this.target = target;
        this.source = source;
    }

    @Override
    public final void perform() {
        final int kind = this.kind;
        final AdEvent source = this.source;
        final ads_mobile_sdk.h41 target = this.target;
        // Kinds 0 and 1 both cast the target to ll1 but expect different event types; any other
        // kind falls to default, which casts to nu2 and zf1, so a kind paired with the wrong
        // objects fails with ClassCastException.
        switch (kind) {
            default: {
                ads_mobile_sdk.zf1.a((ads_mobile_sdk.nu2)target, (ads_mobile_sdk.zf1)source);
                return;
            }
            case 0: {
                ads_mobile_sdk.ff1.a((ads_mobile_sdk.ll1)target, (ads_mobile_sdk.ff1)source);
                return;
            }
            case 1: {
                ads_mobile_sdk.xg.a((ads_mobile_sdk.ll1)target, (ads_mobile_sdk.xg)source);
                return;
            }
        }
    }
}
