/*
 * Contract for a controller that builds a SectionView from a Context and reacts to pause, resume,
 * state saving and destroy.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.android.wallpaper.picker.SectionView;

public interface SectionController {
    SectionView createSection(Context context);

    void onDestroy();

    void onPause();

    void onResume();

    void onSaveInstanceState(Bundle outState);
}
