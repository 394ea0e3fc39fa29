package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.FrameLayout;

import androidx.preference.PreferenceManager;

import java.util.ArrayList;

/**
 * Roll-photo widget body: a frame holding the PhotoThumbnailView that rolls the past-year and
 * selected photos; both sources follow the switches stored by RollPhotoEditActivity.
 */
public final class RollPhotoViewPreview extends FrameLayout {
    public final int widgetId;
    public final PhotoThumbnailView rollPhotoView;

    public RollPhotoViewPreview(Context context, int widgetId, ArrayList pastYears, ArrayList selected) {
        super(context);
        this.widgetId = widgetId;
        this.rollPhotoView = new PhotoThumbnailView(context);
        addView(this.rollPhotoView);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        this.rollPhotoView.updateData(pastYears, selected, pref.getBoolean("selected_enable", false), pref.getBoolean("past_year_enable", false));
    }

    public final PhotoThumbnailView getRollPhotoView() {
        return this.rollPhotoView;
    }
}
