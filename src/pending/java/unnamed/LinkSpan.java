package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

public final class LinkSpan extends ClickableSpan {
    public final o13 target;

    public LinkSpan(o13 target) {
        this.target = target;
    }

    @Override
    public final void onClick(View widget) {
        target.getClass();
    }

}
