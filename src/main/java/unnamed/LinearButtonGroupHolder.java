/*
 * Data-binding holder that keeps direct references to a LinearLayout, a Button and a RadioGroup
 * taken from one inflated root view. Concrete subclasses supply the binding logic, and the fields
 * are fixed at construction.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LinearButtonGroupHolder extends ViewDataBinding {
  public static final int DEFAULT_ID;

  static {
    DEFAULT_ID = 0;
  }

  public LinearButtonGroupHolder(
      final DataBindingComponent bindingComponent, final View root,
      final LinearLayout layout, final Button button, final RadioGroup radioGroup) {
    // Zero is the local-field count passed to ViewDataBinding, so this binding observes no
    // observable fields of its own.
    super(bindingComponent, root, 0);
    this.layout = layout;
    this.button = button;
    this.radioGroup = radioGroup;
  }

  public final LinearLayout layout;

  public final Button button;

  public final RadioGroup radioGroup;
}
