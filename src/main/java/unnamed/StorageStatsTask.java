/*
 * Gathers storage and app figures on a background thread, then writes them into the owning
 * StorageManageActivity's views on the UI thread. doInBackground fills the four fields from StatFs
 * on the data directory and from a launcher-activity query. onPostExecute reads only those fields,
 * so it depends on doInBackground having run first, and it null-checks each view before use.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StatFs;
import android.widget.TextView;

import com.welrovan.storage.StorageManageActivity;

import java.text.DecimalFormat;
import java.util.List;

public final class StorageStatsTask extends AsyncTask {
    public long usedBytes;
    public long totalBytes;
    public long freeBytes;
    public int appCount;
    public final StorageManageActivity activity;

    public StorageStatsTask(StorageManageActivity storageManageActivity) {
        this.activity = storageManageActivity;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        String absolutePath = Environment.getDataDirectory().getAbsolutePath();
        StatFs statFs = new StatFs(absolutePath);
        // usedBytes and totalBytes end up as block counts, while freeBytes is multiplied by the
        // block size into bytes; the ring ratio uses only the two block counts, so the unit
        // cancels out.
        long availableBlocks = (long) statFs.getAvailableBlocks();
        this.totalBytes = statFs.getBlockCountLong();
        this.usedBytes = this.totalBytes - availableBlocks;
        this.freeBytes = availableBlocks * ((long) statFs.getBlockSize());
        Context context = this.activity;
        int count = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = new Intent("android.intent.action.MAIN", null);
            intent.addCategory("android.intent.category.LAUNCHER");
            // A thrown exception or a null list leaves count at 0.
            List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 1);
            if (list != null) {
                count = list.size();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.appCount = count;
        return null;
    }

    @Override
    public final void onPostExecute(Object result) {
        Integer num = (Integer) result;
        super.onPostExecute(num);
        TextView usedSpaceText = this.activity.usedSpaceText;
        if (usedSpaceText != null) {
            DecimalFormat decimalFormat = new DecimalFormat("###0.0");
            // Shows free space in gigabytes with one decimal place, e.g. 5368709120 bytes / 1024 /
            // 1024 / 1024 = 5.0, printed as "5.0".
            this.activity.usedSpaceText.setText(decimalFormat.format(((double) this.freeBytes) / 1024.0d / 1024.0d / 1024.0d));
        }
        TextView freeSpaceText = this.activity.freeSpaceText;
        if (freeSpaceText != null) {
            freeSpaceText.setText(String.format(this.activity.getResources().getString(2131953123), new Object[]{Integer.valueOf(this.appCount)}));
        }
        RingDrawable ringDrawable = this.activity.ringDrawable;
        if (ringDrawable != null && this.activity.ringView != null) {
            // The sweep is the used share of a full circle, e.g. 30 of 120 blocks gives 0.25 × 360
            // = 90 degrees.
            ringDrawable.sweepAngle = (int) ((float) this.usedBytes / this.totalBytes * 360.0f);
            ringDrawable.invalidateSelf();
        }
    }
}
