/*
 * Holds the three views of one chosen-app row, looked up once by id from the row's root view so
 * they can be reused without further lookups. It binds no variables: every data-binding hook
 * reports nothing pending and does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calvofen.launcher.R;

/** Binding of list_item_chose_app: the title, the icon and the check box. */
public class ListItemChoseAppBinding extends ViewDataBinding {
    public final TextView choseAppTitle;
    public final ImageView choseAppIcon;
    public final CheckBox choseAppCheck;

    public ListItemChoseAppBinding(DataBindingComponent component, View view, TextView choseAppTitle, ImageView choseAppIcon, CheckBox choseAppCheck) {
        // The 0 tells ViewDataBinding there are no observable local fields, which matches
        // onFieldChange never reacting.
        super(component, view, 0);
        this.choseAppTitle = choseAppTitle;
        this.choseAppIcon = choseAppIcon;
        this.choseAppCheck = choseAppCheck;
    }

    public ListItemChoseAppBinding(View root) {
        this(null, root, root.findViewById(R.id.chose_app_title), root.findViewById(R.id.chose_app_icon),
                root.findViewById(R.id.chose_app_check));
        // Tags the root view with this binding so the binding can be found again from the view.
        setRootTag(root);
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void executeBindings() {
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
