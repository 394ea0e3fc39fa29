/*
 * Carries an ad info object, a mediator reference and an action code. When it runs, it hands the
 * ad info and mediator to one of three static methods chosen by the code.
 */
package unnamed;

import com.unity3d.mediation.LevelPlayAdInfo;

public final class AdInfoRunnable implements Runnable {
    public final int action;
    public final LevelPlayAdInfo adInfo;
    public final com.ironsource.ml mediator;

    public AdInfoRunnable(LevelPlayAdInfo adInfo, com.ironsource.ml mediator, int action) {
        this.action = action;
        this.adInfo = adInfo;
        this.mediator = mediator;
    }

    @Override
    public final void run() {
        int action = this.action;
        com.ironsource.ml mediator = this.mediator;
        LevelPlayAdInfo adInfo = this.adInfo;
        // Codes 0 and 1 each have their own handler. Any other value, including negatives, goes to
        // the default branch.
        switch (action) {
            case 0:
                com.ironsource.ml.s(adInfo, mediator);
                return;
            case 1:
                com.ironsource.ml.o(adInfo, mediator);
                return;
            default:
                com.ironsource.ml.h(adInfo, mediator);
                return;
        }
    }
}
