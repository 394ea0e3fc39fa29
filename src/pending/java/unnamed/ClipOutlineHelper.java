package unnamed;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Implementação de {@link ClipHelperBase}.
 * Utiliza o sistema nativo de ViewOutlineProvider para recorte.
 */
public final class ClipOutlineHelper extends ClipHelperBase {

    public ClipOutlineHelper(FrameLayout view) {
        // The outline provider is installed once at construction; later clip changes only toggle
        // clipping and invalidate.
        installOutlineProvider(view);
    }

    private void installOutlineProvider(View view) {
        // Define o provedor customizado de Outline para a view
        view.setOutlineProvider(new ClipOutlineProvider(this));
    }

    @Override
    public final void updateClip(FrameLayout view) {
        // Ativa ou desativa o recorte baseado na flag isClipped
        view.setClipToOutline(!isClipped());
        // When clipped only a redraw is requested; otherwise the outline itself is recomputed.
        if (isClipped()) {
            view.invalidate(); // Redesenha a view
        } else {
            view.invalidateOutline(); // Recalcula o outline
        }
    }

    @Override
    public final boolean isClipped() {
        return clipToOutline; // Retorna o estado de recorte
    }
}
