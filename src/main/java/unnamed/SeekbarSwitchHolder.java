package unnamed;

import android.view.View;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.iconlib.edit.studio.views.SeekbarContainerView;

/**
 * Binding holder for three seekbar containers and a switch. All four views come from the
 * constructor and are final, so they are never reassigned after binding.
 */
public abstract class SeekbarSwitchHolder extends BindingBase {
  public static final int DEFAULT_ID;

  static {
    DEFAULT_ID = 0;
  }

  public SeekbarSwitchHolder(final BindingComponent bindingComponent, final View root,
      final SeekbarContainerView seekbarFirst,
      final SwitchMaterial switchView, final SeekbarContainerView seekbarSecond,
      final SeekbarContainerView seekbarThird) {
    super(root, 0, bindingComponent);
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
