package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Broadcast receiver shared by several screens; mode picks the branch and target is cast to the
 * type that branch expects.
 */
public final class BatteryReceiver2 extends BroadcastReceiver {
    public final int mode;
    public final Object target;

    public BatteryReceiver2(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (mode) {
            case 5: {
                // ParallaxWallpaperEngine: "setWallpaper" reloads the saved pictures,
                // "switchShader" loads the chosen shader.
                ParallaxWallpaperEngine engine = (ParallaxWallpaperEngine) target;
                android.content.SharedPreferences prefs = engine.service.getSharedPreferences("parallax_pref_name", 0);
                if ("setWallpaper".equals(intent.getAction()) && engine.parallaxRenderer != null) {
                    ArrayList<String> picUrls = new ArrayList<>();
                    nk2.f0(picUrls, prefs, "picURL");
                    engine.parallaxRenderer.picUrls = picUrls;
                    engine.parallaxRenderer.startLoading();
                } else if ("switchShader".equals(intent.getAction()) && engine.shaderEngine != null) {
                    engine.shaderEngine.loadShader(prefs.getString("selected_shader", "fluid1.frag"));
                }
                return;
            }
            default:
        }
    }
}
