package unnamed;

import androidx.preference.Preference;

import com.welrovan.searchstyle.SearchStyleActivity;

/**
 * The search bar colour picked in SearchStyleActivity: taken as the bar colour, shown in the
 * colour preview and on the bar (onPause stores it).
 */
public final class BarColorChangeListener implements Preference.OnPreferenceChangeListener {
    public final SearchStyleActivity activity;

    public BarColorChangeListener(SearchStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        activity.barColor = (Integer) newValue;
        activity.colorPreview.setImageDrawable(new ColorCircleDrawable(activity.getResources(), activity.barColor));
        activity.updateSearchBarBackground();
        return true;
    }
}
