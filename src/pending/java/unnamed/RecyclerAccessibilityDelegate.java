/*
 * An accessibility delegate for a horizontally scrolling RecyclerView. When a child gains
 * accessibility focus, the list scrolls so the neighbouring items come into view. If the focused
 * item sits at or past the last fully visible position, the list moves right; if it sits at or
 * before the first fully visible position and is not item 0, the list moves left. The step is
 * twice the peek width plus the arrow padding, for example 2 × 40 + 8 = 88px. The event is always
 * passed on to the base delegate.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerAccessibilityDelegate extends androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate {
    public final ScrollRecyclerOwner owner;

    public RecyclerAccessibilityDelegate(ScrollRecyclerOwner owner, RecyclerView rv) {
        super(rv);
        this.owner = owner;
    }

    // When an item at the edge of a horizontal list gains accessibility focus, scroll it into view.
    @Override
    public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
        RecyclerView recyclerview = owner.recyclerView;
        // 32768 is AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED. A horizontal layout manager
        // is then cast to LinearLayoutManager.
        if (recyclerview.getLayoutManager() != null && recyclerview.getLayoutManager().canScrollHorizontally() && event.getEventType() == 32768) {
            int item_position = recyclerview.getChildLayoutPosition(child);
            int arrow_width = recyclerview.getContext().getResources().getDimensionPixelOffset(R.dimen.scroll_view_arrow_padding);
            int scroll_arrow_width = recyclerview.getContext().getResources().getDimensionPixelOffset(R.dimen.widget_peek_width) * 2 + arrow_width;
            // When no item is fully visible this is -1, so any focused item takes the scroll-right
            // branch.
            int last_visible_item = ((LinearLayoutManager) recyclerview.getLayoutManager()).findLastCompletelyVisibleItemPosition();
            if (item_position >= last_visible_item) {
                recyclerview.scrollBy(scroll_arrow_width, 0);
            } else {
                LinearLayoutManager layoutManagernow = (LinearLayoutManager) recyclerview.getLayoutManager();
                int first_visible_item = layoutManagernow.findFirstCompletelyVisibleItemPosition();
                boolean firstItemVisible = item_position <= first_visible_item;
                // Item 0 is excluded because nothing lies before it to reveal.
                if (firstItemVisible && item_position != 0) {
                    recyclerview.scrollBy(-scroll_arrow_width, 0);
                }
            }
        }
        return super.onRequestSendAccessibilityEvent(host, child, event);
    }
}
