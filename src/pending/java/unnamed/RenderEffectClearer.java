package unnamed;

import android.graphics.RenderNode;

public final class RenderEffectClearer {
    /**
     * Holds no state, so the one shared instance serves all callers.
     */
    public static final RenderEffectClearer INSTANCE = new RenderEffectClearer();

    // The options argument is ignored; the node's render effect is always cleared.
    public final void clearRenderEffect(RenderNode renderNode, ViewEffectOptions viewEffectOptions) {
        renderNode.setRenderEffect(null);
    }
}
