/*
 * Handles a failed Lottie load in one of two ways, picked by the constructor. Kind 0, built with a
 * ViewInfo, logs the error and asks the LottieViewLoader to show a fallback using the ViewInfo's
 * background. Kind 1, built with an asset name, starts a new load from the app's assets under the
 * host widget type. It then registers listeners that hand the result or the failure back to the
 * loader.
 */
package unnamed;

import android.util.Log;

import com.airbnb.lottie.LottieAnimationView;
import com.welrovan.cmnwidgetsdk.bean.ViewInfo;

public final class WidgetLottieCallback implements ResultCallback {
    public final int kind;
    public final LottieViewLoader owner;
    public final LottieAnimationView animationView;
    /**
     * A ViewInfo for kind 0 and an asset name string for kind 1.
     */
    public final Object payload;

    public WidgetLottieCallback(LottieViewLoader loader, LottieAnimationView lottieAnimationView, ViewInfo viewInfo) {
        this.kind = 0;
        this.owner = loader;
        this.animationView = lottieAnimationView;
        this.payload = viewInfo;
    }

    @Override
    public final void onResult(Object obj) {
        int i10 = this.kind;
        LottieAnimationView lottieAnimationView = this.animationView;
        Object obj2 = this.payload;
        LottieViewLoader loader = this.owner;
        switch (i10) {
            case 0:
                ViewInfo viewInfo = (ViewInfo) obj2;
                // The result is expected to be a Throwable; its message goes into the error log.
                Throwable th = (Throwable) obj;
                Log.e("ComposeWidgetView", "parseViewInfo: LottieView 从文件加载失败: " + th.getMessage());
                loader.showFallback(lottieAnimationView, viewInfo.getBg());
                break;
            default:
                String str = (String) obj2;
                Throwable th2 = (Throwable) obj;
                Owner owner = loader.owner;
                owner.getHostWidgetType();
                // The asset path is the host widget type, a slash, then the asset name.
                ResultCache fromJsonInputStream = AnimationCompositionLoader.fromAsset(owner.getHostContext(), "" + owner.getHostWidgetType() + "/" + str);
                // Success and failure are routed to separate listeners, both bound to the same
                // loader.
                fromJsonInputStream.addListener(new AssetLoadListener(loader, lottieAnimationView, str));
                fromJsonInputStream.addFailureListener(new AssetFailureListener(loader));
                break;
        }
    }

    public WidgetLottieCallback(LottieViewLoader loader, LottieAnimationView lottieAnimationView, String assetName) {
        this.kind = 1;
        this.owner = loader;
        this.payload = assetName;
        this.animationView = lottieAnimationView;
    }
}
