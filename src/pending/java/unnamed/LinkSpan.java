/*
 * Clickable span holding a Compose LinkAnnotation; a click only dereferences that annotation,
 * throwing if it is null, and does nothing more.
 */
package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.compose.ui.text.LinkAnnotation;

public final class LinkSpan extends ClickableSpan {
    public final LinkAnnotation target;

    public LinkSpan(LinkAnnotation target) {
        this.target = target;
    }

    @Override
    public final void onClick(View widget) {
        target.getClass();
    }

}
