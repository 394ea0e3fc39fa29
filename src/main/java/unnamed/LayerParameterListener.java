/*
 * Routes each slider change for one parallax layer into the matching field of that layer in the
 * shared renderer, then asks the renderer's host for a new frame. The layer is looked up again by
 * index on every change. A listener made before the layers are loaded, or kept after the list
 * shrinks, therefore does nothing instead of throwing.
 */
package unnamed;

/**
 * Moves one layer of a parallax preview when its ParameterSettingView bar moves, and asks for a
 * frame. ParallaxPreviewActivity and WallpaperSettingsFragment make one per layer index.
 */
public final class LayerParameterListener implements ParameterChangeListener {
    public final int index;
    public final ParallaxRenderer renderer;

    public LayerParameterListener(int index, ParallaxRenderer renderer) {
        this.index = index;
        this.renderer = renderer;
    }

    /**
     * Null when index is past the end of renderer.layers; for example, index 2 with only two
     * layers loaded.
     */
    private ParallaxLayer layer() {
        return index < renderer.layers.size() ? renderer.layers.get(index) : null;
    }

    /**
     * Goes through renderer.host, so the frame request reaches whichever host the renderer was
     * built with.
     */
    private void changed() {
        renderer.host.requestRender();
    }

    @Override
    public void onOffsetXChanged(float offsetX) {
        // A missing layer leaves the change unapplied and requests no frame; the other five
        // handlers follow the same pattern.
        ParallaxLayer layer = layer();
        if (layer != null) {
            layer.offsetX = offsetX;
            changed();
        }
    }

    @Override
    public void onOffsetYChanged(float offsetY) {
        ParallaxLayer layer = layer();
        if (layer != null) {
            layer.offsetY = offsetY;
            changed();
        }
    }

    @Override
    public void onUvXChanged(float uvX) {
        ParallaxLayer layer = layer();
        if (layer != null) {
            layer.uvX = uvX;
            changed();
        }
    }

    @Override
    public void onUvYChanged(float uvY) {
        ParallaxLayer layer = layer();
        if (layer != null) {
            layer.uvY = uvY;
            changed();
        }
    }

    @Override
    public void onAngleXChanged(float angleX) {
        ParallaxLayer layer = layer();
        if (layer != null) {
            layer.angleX = angleX;
            changed();
        }
    }

    @Override
    public void onAngleYChanged(float angleY) {
        ParallaxLayer layer = layer();
        if (layer != null) {
            layer.angleY = angleY;
            changed();
        }
    }
}
