package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of list_item_chose_app: z the title, A the icon, B the check box. */
public abstract class ListItemChoseAppBinding extends ViewDataBinding {
    public final TextView z;
    public final ImageView A;
    public final CheckBox B;

    public ListItemChoseAppBinding(DataBindingComponent component, View view, TextView z, ImageView A, CheckBox B) {
        super(component, view, 0);
        this.z = z;
        this.A = A;
        this.B = B;
    }
}
