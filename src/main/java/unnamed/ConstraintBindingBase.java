/*
 * Abstract data binding that keeps two ConstraintLayout views handed to its constructor, one as
 * content and one as footer, as final fields.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintBindingBase extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout footerLayout;

    public ConstraintBindingBase(DataBindingComponent bindingComponent, View view, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2) {
        // The 0 is the local field count, so this binding tracks no observable fields.
        super(bindingComponent, view, 0);
        this.contentLayout = constraintLayout;
        this.footerLayout = constraintLayout2;
    }
}
