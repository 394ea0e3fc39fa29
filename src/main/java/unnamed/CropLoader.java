/*
 * Main-thread handler that lets the cropper's worker thread report a failure. It clears the
 * activity's loading state and shows a short toast; messages with other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.welrovan.lib.theme.R;
import com.welrovan.lib.theme.WallpaperCropperActivity;

/** Main-thread messages of the wallpaper cropper: 1001 = setting the wallpaper failed. */
public final class CropLoader extends Handler {
    private final WallpaperCropperActivity activity;

    public CropLoader(int type, WallpaperCropperActivity activity) {
        // Binding to the main looper makes handleMessage run on the UI thread whichever thread
        // sends the message.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1001) {
            activity.setLoadingState(false);
            Toast.makeText(activity, R.string.failed_to_load_local_wallpaper, Toast.LENGTH_SHORT).show();
        }
    }
}
