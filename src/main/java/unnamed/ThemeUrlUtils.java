package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Store URLs as the theme lists give them. The hosts in the configs are placeholders: the system
 * property "launcher.server" (e.g. "http://127.0.0.1:8080") replaces scheme and host.
 */
public final class ThemeUrlUtils {
    public static final Canvas canvas = new Canvas();

    /** Encodes spaces and other unsafe characters, keeping the URL's own separators. */
    public static String resolveUrl(String url) {
        if (TextUtils.isEmpty(url)) return url;
        String server = System.getProperty("launcher.server");
        int start = url.indexOf("://");
        if (!TextUtils.isEmpty(server) && start > 0) {
            int path = url.indexOf('/', start + 3);
            url = server.replaceAll("/+$", "") + (path < 0 ? "/" : url.substring(path));
        }
        return Uri.encode(url, "-![.:/,%?&=]");
    }

    public static String fixUrl(String url) {
        return resolveUrl(url);
    }

    /** Starts the package's launcher activity (an apk theme opens as an app). */
    public static void openApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) return;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The icon drawn at BitmapProcessor.iconSize into a bitmap of its own; null stays null. */
    public static Drawable wrapIcon(Context context, Drawable icon) {
        if (icon == null) return null;
        int size = BitmapProcessor.iconSize;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        synchronized (canvas) {
            canvas.setBitmap(bitmap);
            icon.setBounds(0, 0, size, size);
            icon.draw(canvas);
            canvas.setBitmap(null);
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
