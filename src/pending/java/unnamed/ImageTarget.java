package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Receiver of image-load results. It is told when a load starts, fails, is cleared or is ready,
 * and it keeps the request that feeds it.
 */
public interface ImageTarget extends LifecycleListener {
    Request getRequest();

    /**
     * The size is delivered through the callback, so it may arrive later.
     */
    void getSize(ResourceHolder callback);

    void onLoadCleared(Drawable drawable);

    void onLoadFailed(Drawable drawable);

    void onLoadStarted(Drawable drawable);

    void onResourceReady(Object obj);

    void removeCallback(ResourceHolder callback);

    void setRequest(Request request);
}
