package unnamed;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

/** The rounded background of a dialog or popup (Material's shape drawable). */
public class DialogWindow extends MaterialShapeDrawable {
    public DialogWindow() {
    }

    public DialogWindow(ShapeAppearanceModel shapeAppearanceModel) {
        super(shapeAppearanceModel);
    }

    public void setCornerRadius(float radius) {
        setCornerSize(radius);
    }

    public void setCornerOffset(float elevation) {
        setElevation(elevation);
    }
}
