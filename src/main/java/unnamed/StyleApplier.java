package unnamed;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** Applies a style's background colour to a floating button after it was created. */
public final class StyleApplier {
    public static void apply(FloatingActionButton button, int styleRes) {
        TypedArray a = button.getContext().obtainStyledAttributes(styleRes, new int[]{android.R.attr.background});
        ColorStateList color = a.getColorStateList(0);
        a.recycle();
        if (color != null) button.setBackgroundTintList(color);
    }
}
