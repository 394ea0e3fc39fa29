package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;

import com.welrovan.sidebar.widget.CleanupToolView;

/**
 * The clean-up card's scan: reads how much memory is in use off the main thread and shows it, as
 * text and as the share of all memory on the card's progress bar.
 */
public final class CleanupTask extends AsyncTask<Void, Void, long[]> {
    public final CleanupToolView view;

    public CleanupTask(CleanupToolView view) {
        this.view = view;
    }

    @Override
    protected long[] doInBackground(Void... voids) {
        ActivityManager am = (ActivityManager) view.context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return new long[]{info.totalMem - info.availMem, info.totalMem};
    }

    @Override
    protected void onPostExecute(long[] mem) {
        if (view.statusText != null) {
            view.statusText.setText(CleanupToolView.formatSize(mem[0]) + " / " + CleanupToolView.formatSize(mem[1]));
        }
        if (view.progressBar != null && mem[1] > 0) {
            view.progressBar.setProgress((int) (mem[0] * 100 / mem[1]));
        }
    }
}
