/*
 * Keeps a tab layout's selection in step with page changes, holding the layout only weakly. a
 * keeps the last two scroll states. c selects the new page's tab at once except when the states
 * went 1 then 2, and in that case b selects it once the offset reaches exactly 0.
 */
package unnamed;

import com.android.wallpaper.widget.SeparatedTabLayout;
import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

public final class TabLayoutPageListener extends PageChangeCallback {
    public int currentState = 0;
    public int previousState = 0;
    public final WeakReference layoutRef;

    public TabLayoutPageListener(SeparatedTabLayout tabLayout) {
        this.layoutRef = new WeakReference(tabLayout);
    }

    @Override
    public final void a(int state) {
        this.previousState = this.currentState;
        this.currentState = state;
    }

    @Override
    public final void b(int position, float positionOffset, int positionOffsetPixels) {
        // Only the state sequence 1 then 2 defers selection to this point, and only a zero offset
        // triggers it.
        if (positionOffset == 0.0f && this.previousState == 1 && this.currentState == 2) {
            selectTab(position);
        }
    }

    @Override
    public final void c(int position) {
        // This is the complement of the condition in b, so each selection is handled by one of the
        // two callbacks.
        if (this.previousState != 1 || this.currentState != 2) {
            selectTab(position);
        }
    }

    public final void selectTab(int position) {
        TabLayout tab = (TabLayout) this.layoutRef.get();
        // Nothing happens if the layout has been collected, the tab is already selected, or
        // position is at or past the tab count.
        if (tab != null && tab.getSelectedTabPosition() != position && position < tab.getTabCount()) {
            tab.selectTab(tab.getTabAt(position), true);
        }
    }
}
