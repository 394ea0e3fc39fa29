/*
 * On class load, creates one shared RendererCallback wrapping WebkitCompatProvider's
 * webkit-to-compat converter.
 */
package unnamed;

public abstract class WebkitConverterHolder {
    public static final RendererCallback CONVERTER;

    static {
        RendererCallback rendererCallback = new RendererCallback(25, WebkitCompatProvider.INSTANCE.getWebkitToCompatConverter());
        CONVERTER = rendererCallback;
    }
}
