/*
 * Base activity host whose layout step creates a fresh LinearLayout, makes it the activity's
 * content view and then passes it to the subclass's populateLayout; all other overridden callbacks
 * are final and do nothing, and onEvent completes at once with Unit.
 */
package unnamed;

import android.content.res.Configuration;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract class ActivityLayoutHost implements jn6 {
    @Override
    public final void onCreateHost() {

    }

    @Override
    public final void setUpLayout(ComponentActivity activity) {
        LinearLayout layout = new LinearLayout(activity);
        // Set as content first, so populateLayout fills a view that is already the activity's
        // content.
        activity.setContentView(layout);
        populateLayout(activity, layout);
    }

    public abstract void populateLayout(ComponentActivity activity, LinearLayout layout);

    @Override
    public final void onStart() {
    }

    @Override
    public final void onRestart() {

    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onDestroy() {

    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public final Object onEvent(f02 source, Continuation continuation) {
        return Unit.INSTANCE;
    }


}
