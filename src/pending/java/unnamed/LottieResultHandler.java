/*
 * Handles a failed load result in one of two ways, chosen by kind. For kind 0 the target is a
 * LottieAnimationView; every other kind treats the target as a String key into
 * CompositionLoader.taskCache.
 */
package unnamed;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieResultHandler implements ResultCallback {
    public final int kind;
    public final Object target;


    public LottieResultHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResult(Object result) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    Throwable error = (Throwable) result;
                    LottieAnimationView view = (LottieAnimationView) target;
                    // A fallbackResource of 0 means none is set, so the current image is left in
                    // place.
                    int fallbackResource = view.fallbackResource;
                    if (fallbackResource != 0) {
                        view.setImageResource(fallbackResource);
                    }
                    // The view's own failure listener takes priority; without one, the error goes
                    // to LottieAnimationView.DEFAULT_FAILURE_LISTENER.
                    ResultCallback failureListener = view.failureListener;
                    (failureListener == null ? LottieAnimationView.DEFAULT_FAILURE_LISTENER : failureListener).onResult(error);
                    return;
                }
            default:
                {
                    Throwable error = (Throwable) result;
                    // Removes this key's cache entry, whatever the error.
                    CompositionLoader.taskCache.remove((String) target);
                    return;
                }
        }
    }
}
