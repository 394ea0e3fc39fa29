/*
 * A SpecBase whose drawWith ignores the painter and frame and hands only target and options to
 * RenderUtils.render; DEFAULT is one shared instance built from (0, 0, 3).
 */
package unnamed;

import androidx.compose.ui.graphics.painter.Painter;

public final class DefaultSpec extends SpecBase {
    
    @Override
    public final void drawWith(final Painter painter, final Frame frame, final Target target, final RenderOptions renderOptions) {
        RenderUtils.render(target, renderOptions);
    }
    
    public DefaultSpec(final int first, final int second, final int third) {
        super(first, second, third);
    }
    
    public static final DefaultSpec DEFAULT;
    
    static {
        DEFAULT = new DefaultSpec(0, 0, 3);
    }
}
