/*
 * Text watcher that forwards before-change and after-change events to the host's text listener,
 * fetching that listener again on every event.
 */
package unnamed;

import android.text.Editable;

public final class InputWatcher extends SimpleTextWatcher {
    public final EditHost host;

    public InputWatcher(EditHost host) {
        this.host = host;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        this.host.getTextListener().afterChange();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        this.host.getTextListener().beforeChange();
    }
}
