/*
 * Glide target for untyped resources, with callbacks for storing the request, negotiating the size
 * and following the load from start through failure, clearing or delivery.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

public interface ImageTarget extends Target<Object> {
    Request getRequest();

    void getSize(SizeReadyCallback callback);

    void onLoadCleared(Drawable drawable);

    void onLoadFailed(Drawable drawable);

    void onLoadStarted(Drawable drawable);

    void onResourceReady(Object obj);

    /**
     * Glide calls this two-argument form; the transition is dropped and the resource is forwarded
     * to the one-argument onResourceReady, so implementers only need to write that one.
     */
    default void onResourceReady(Object obj, Transition<? super Object> transition) {
        onResourceReady(obj);
    }

    void removeCallback(SizeReadyCallback callback);

    void setRequest(Request request);
}
