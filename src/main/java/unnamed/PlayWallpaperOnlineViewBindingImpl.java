/*
 * A binding for a layout with no variables. The constructor finds the grid by id, and each binding
 * callback either does nothing or reports that nothing is bound or pending.
 */
package unnamed;

import android.view.View;
import android.widget.GridView;

import com.calvofen.launcher.R;

/** The binding of play_wallpaper_online_view as the app's mapper makes it (no variables). */
public final class PlayWallpaperOnlineViewBindingImpl extends PlayWallpaperOnlineViewBinding {
    public PlayWallpaperOnlineViewBindingImpl(View root) {
        super(null, root, (GridView) root.findViewById(R.id.grid_view));
        // The root's tag is cleared first, and then setRootTag stores this binding on the root.
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller the variable is unknown to this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
