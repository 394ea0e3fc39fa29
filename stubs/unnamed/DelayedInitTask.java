// Stand-in for the ad manager's lost delayed start-up task (merged class, kind 0): does no ad
// work and loads no ad.
package unnamed;

public final class DelayedInitTask implements Runnable {
    public DelayedInitTask(int kind) {
    }

    @Override
    public void run() {
    }
}
