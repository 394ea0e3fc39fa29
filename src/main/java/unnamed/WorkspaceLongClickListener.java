/*
 * Long-click listener that reads the workspace swipe-gesture flag and always reports the long
 * click as consumed.
 */
package unnamed;

import android.view.View;

import com.calvofen.launcher.Workspace;

public final class WorkspaceLongClickListener implements View.OnLongClickListener {
    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View v) {
        boolean swipeGestureOn = Workspace.mSwipeGestureOn;
        return true;
    }
}
