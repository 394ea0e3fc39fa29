/*
 * A shared instance whose clearRenderEffect removes a view's render effect by setting it to null.
 */
package unnamed;

import android.view.View;

public final class ViewEffectHelper {
    public static final ViewEffectHelper INSTANCE = new ViewEffectHelper();

    public final void clearRenderEffect(View view, ViewEffectOptions viewEffectOptions) {
        view.setRenderEffect(null);
    }
}
