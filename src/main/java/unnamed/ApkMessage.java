/*
 * Carries one APK's display name, file path, package, byte size, installed flag and icon in public
 * mutable fields, and turns the size into short readable text.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public final class ApkMessage {
    public String appName;
    public String apkFilePath;
    public String packageName;
    public long size;
    public boolean installed;
    public Drawable icon;

    /**
     * Picks the largest unit the size reaches, with two decimals: 1536 gives "1.50KB" and 2097152
     * gives "2.00MB". Anything under 1024, negatives included, prints as plain bytes, such as
     * "900B". The decimal separator follows the default locale.
     */
    public final String formatSize() {
        final NumberFormat decimalFormat = new DecimalFormat("0.00");
        if (size / 1024L > 0L) {
            if (size / 1048576L > 0L) {
                return decimalFormat.format(size / 1024.0 / 1024.0) + "MB";
            }
            return decimalFormat.format(size / 1024.0) + "KB";
        }
        else {
            return size + "B";
        }
    }

    @Override
    public final String toString() {
        return "ApkMessage [nName=" + this.appName + ", mPackageName=" + this.packageName + ", mSize=" + this.size + ", mApkFilePath=" + this.apkFilePath + ", mIsInstall=" + this.installed + ", mIcon=" + this.icon + "]";
    }
}
