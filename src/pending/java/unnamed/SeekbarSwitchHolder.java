/*
 * Data-binding holder that keeps references to three SeekbarContainerView controls and a
 * SwitchMaterial from one inflated layout. The subclass does the binding, and this class fixes the
 * view references at construction. The constructor's argument order differs from the field order,
 * with the switch passed between the first and second seekbars.
 */
package unnamed;

import android.view.View;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.iconlib.edit.studio.views.SeekbarContainerView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SeekbarSwitchHolder extends ViewDataBinding {
  public static final int DEFAULT_ID;

  static {
    DEFAULT_ID = 0;
  }

  public SeekbarSwitchHolder(final DataBindingComponent bindingComponent, final View root,
      final SeekbarContainerView seekbarFirst,
      final SwitchMaterial switchView, final SeekbarContainerView seekbarSecond,
      final SeekbarContainerView seekbarThird) {
    // Zero is the observable local-field count given to ViewDataBinding.
    super(bindingComponent, root, 0);
    this.seekbarFirst = seekbarFirst;
    this.switchView = switchView;
    this.seekbarSecond = seekbarSecond;
    this.seekbarThird = seekbarThird;
  }

  public final SeekbarContainerView seekbarFirst;

  public final SwitchMaterial switchView;

  public final SeekbarContainerView seekbarSecond;

  public final SeekbarContainerView seekbarThird;
}
