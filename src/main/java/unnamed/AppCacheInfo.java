/*
 * Holds one app's package details, icon, selection flag and byte sizes for cache, data and code,
 * and turns the cache size into a readable string; toString prints every size both in bytes and in
 * megabytes.
 */
package unnamed;

import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;

public final class AppCacheInfo {

    public String packageName;
    public ResolveInfo resolveInfo;
    public String applicationName;
    public Drawable icon;
    public long cacheSize;
    public long dataSize;
    public long codeSize;
    public boolean selected;
    public Date lastUpdated;

    /**
     * Picks the unit from cacheSize. A negative size gives a placeholder, and zero is passed to
     * FolderUtil.append with unit B. Below 1048576 bytes the result is in KB, and from there up in
     * MB, both with two decimals. For example, 1536 gives 1.50KB and 3145728 gives 3.00MB.
     */
    public String formatCacheSize() {
        DecimalFormat df = new DecimalFormat("0.00");
        if ((this.cacheSize * 1.0) / 1024.0 < 0.0d) {
            return "Calculating...";
        }
        if ((this.cacheSize * 1.0) / 1024.0 == 0.0d) {
            StringBuilder sb = new StringBuilder();
            return FolderUtil.append(this.cacheSize, "B", sb);
        }
        if ((this.cacheSize / 1024) / 1024 <= 0) {
            return df.format(this.cacheSize / 1024.0d) + "KB";
        }
        return (df.format((((double) this.cacheSize) / 1024.0d) / 1024.0d)) + "MB";
    }

    public String toString() {
        return "mPackageName:" + this.packageName + "\nmApplicationName:" + this.applicationName + "\nmCacheSize:" + this.cacheSize + "||" + (((double) this.cacheSize) * 1.0d) / 1048576.0d + "\nmDataSize:" + this.dataSize + "||" + (((double) this.dataSize) * 1.0d) / 1048576.0d + "\nmCodeSize:" + this.codeSize + "||" + (((double) this.codeSize) * 1.0d) / 1048576.0d + "\nall:" + ((this.cacheSize + this.dataSize) + this.codeSize) / 1048576;
    }
}
