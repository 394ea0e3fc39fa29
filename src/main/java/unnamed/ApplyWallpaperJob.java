package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.view.WindowManager;

import com.midelor.blur.util.BlurWallpaperProvider;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Coroutine body that sets the theme's wallpaper image from path on the IO dispatcher: scaled to
 * the screen, with the blurred copy and the size saved, as ThemeInstalledView does for its themes.
 */
public final class ApplyWallpaperJob implements Function2<Object, Object, Object> {
    public final String path;
    public final Activity activity;

    public ApplyWallpaperJob(String path, Activity activity, Object continuation, int unused) {
        this.path = path;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        Context context = activity.getApplicationContext();
        return BuildersKt.withContext(Dispatchers.getIO(), (s, c) -> {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            PointF screenSize = ThemeFiles.getScreenSize((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
            Bitmap scaledBitmap = ThemeFiles.scaleBitmap(bitmap, screenSize);
            ThemeFiles.setWallpaper(context, scaledBitmap, screenSize);
            BlurWallpaperProvider.getInstance(context).updateBlurredWallpaper(scaledBitmap);
            ThemeFiles.saveWallpaperSize(context, screenSize);
            return Unit.INSTANCE;
        }, (Continuation) continuation);
    }
}
