package unnamed;

import android.graphics.drawable.Drawable;

/**
 * What AnimatorUpdateHandler kind 0 fades: a drawable that gets the animated fraction as an alpha
 * of 0 to 255, and the raw fraction kept beside it.
 */
public final class FadeTarget {
    public Drawable view;
    public float alpha;
}
