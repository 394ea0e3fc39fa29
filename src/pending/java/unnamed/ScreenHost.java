/*
 * Contract for a measurable host that can be attached, laid out, refreshed, cleared, given a
 * listener and linked to its root host.
 */
package unnamed;

import androidx.compose.ui.layout.Measurable;

public interface ScreenHost extends Measurable {
    void clearState();

    DrawCache getDelegate();

    HostInsets getInsets();

    ScreenHost getRootHost();

    boolean isAttached();

    void refresh();

    void requestLayout();

    void setListener(HostListener listener);
}
