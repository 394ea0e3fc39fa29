/*
 * On each scroll, picks the section whose starting position is the greatest one not after the
 * first visible item, and marks that letter on the activity's ruler. letterPositions maps each
 * section letter to the adapter position where the section starts.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.select.activities.ChoseAppsActivity;

import java.util.Map;

/** Keeps the picker's ruler on the section of the first visible app. */
public final class AppsScrollListener extends RecyclerView.OnScrollListener {
    private final ChoseAppsActivity activity;

    public AppsScrollListener(ChoseAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The list must use a LinearLayoutManager, or this cast fails.
        int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        String current = null;
        int start = -1;
        for (Object entry : activity.letterPositions.entrySet()) {
            Map.Entry<?, ?> e = (Map.Entry<?, ?>) entry;
            int position = (Integer) e.getValue();
            // Example: with starts A=0, B=5 and C=12 and the first visible item at 7, B wins,
            // since 5 is the greatest start not after 7. If no start qualifies, current stays null
            // and the ruler is left as it was.
            if (position <= first && position > start) {
                start = position;
                current = (String) e.getKey();
            }
        }
        if (current != null) {
            activity.rulerView.setSelectedLetter(current);
        }
    }
}
