/*
 * Three callbacks that take a raw data map: one on load, one on update, and one that binds the map
 * with a Context onto a target View.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.HashMap;

public interface WidgetDataHandler {

    public void onDataLoaded(HashMap dataMap);

    public void bindView(HashMap dataMap, Context context, View mTargetView);

    public void onDataUpdated(HashMap resultDataMap);
}
