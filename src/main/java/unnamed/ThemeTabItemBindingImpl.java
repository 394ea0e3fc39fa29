/*
 * Builds the tab item binding by finding the indicator and title views by id in the inflated root.
 * The layout has no variables, so every binding override does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.calvofen.launcher.R;

/** The binding of theme_tab_item as the app's mapper makes it (no variables). */
public final class ThemeTabItemBindingImpl extends ThemeTabItemBinding {
    public ThemeTabItemBindingImpl(View root) {
        // A missing id gives a null field; the title view must be a TextView or the cast throws.
        super(null, root, root.findViewById(R.id.indicator), (TextView) root.findViewById(R.id.title_view));
        // The root's existing tag is cleared first, then setRootTag stores this binding on it.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
