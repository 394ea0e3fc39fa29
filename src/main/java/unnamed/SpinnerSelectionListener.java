/*
 * When the spinner selection changes, the chosen voice logo index is stored on the search style
 * activity and the logo is redrawn right away.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.welrovan.searchstyle.SearchStyleActivity;

/** The search style screen's voice logo spinner: the picked style is shown at once. */
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    private final SearchStyleActivity activity;
    private final String[] styles;

    public SpinnerSelectionListener(SearchStyleActivity activity, String[] styles) {
        this.activity = activity;
        this.styles = styles;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Positions beyond the styles array are ignored, so no index outside styles is ever
        // stored.
        if (position < styles.length) {
            activity.voiceLogoIndex = position;
            activity.updateVoiceLogo(position);
        }
    }

    /**
     * Clearing the selection keeps the last chosen logo.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
