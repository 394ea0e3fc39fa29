/*
 * Loop thread that, while holding the lock gs.h, takes the next value from ti.o() and compares it
 * with gs.l, then calls j() on it outside the lock.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public final class TaskWorkerThread extends Thread {
    @Override
    public final void run() {
        while (true) {
            try {
                ReentrantLock lock = gs.h;
                lock.lock();
                gs task;
                try {
                    task = ti.o();
                    // A match clears gs.l and ends the thread; this includes ti.o() returning null
                    // while gs.l is null.
                    if (task == gs.l) {
                        gs.l = null;
                        return; // gs.l と一致したらクリアしてスレッド終了
                    }
                } finally {
                    lock.unlock();
                }
                if (task != null) {
                    task.j();
                }
            } catch (InterruptedException e) {
                // 無視 → ループ継続
            }
        }
    }

    public TaskWorkerThread(String name) {
        super(name);
    }
}
