/*
 * Loads a Lottie animation composition from a raw resource id synchronously, as a Callable that
 * can run off the UI thread.
 */
package unnamed;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

import java.util.concurrent.Callable;

public final class AnimationLoader implements Callable {
	public final int resId;
	public final LottieAnimationView view;

	public AnimationLoader(LottieAnimationView view, int i) {
		this.view = view;
		this.resId = i;
	}

	@Override
	public final Object call() {
		LottieAnimationView lottieAnimationView = this.view;
		boolean z = lottieAnimationView.n;
		int i = this.resId;
		// With n true, a key built from the resource id and context is passed; otherwise the key
		// is null.
		if (z) {
			Context context = lottieAnimationView.getContext();
			return AnimationCompositionLoader.loadSync(context, i, AnimationCompositionLoader.cacheKey(i, context));
		}
		return AnimationCompositionLoader.loadSync(lottieAnimationView.getContext(), i, null);
	}
}
