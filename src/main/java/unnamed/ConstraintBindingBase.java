package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding with a content and a footer ConstraintLayout. It always passes 0 as the BindingBase flag
 * argument.
 */
public abstract class ConstraintBindingBase extends BindingBase {
    public static final int DEFAULT_FLAGS = 0;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout footerLayout;

    public ConstraintBindingBase(BindingComponent bindingComponent, View view, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2) {
        super(view, 0, bindingComponent);
        this.contentLayout = constraintLayout;
        this.footerLayout = constraintLayout2;
    }
}
