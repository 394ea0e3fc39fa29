/*
 * A Kotlin one-argument function, shared as INSTANCE, that tests whether a display feature's
 * bounds have any extent.
 */
package unnamed;

import androidx.window.sidecar.SidecarDisplayFeature;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NonEmptyFeatureFilter extends Lambda implements Function1 {

    public static final NonEmptyFeatureFilter INSTANCE = new NonEmptyFeatureFilter(1);

    public NonEmptyFeatureFilter(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object object) {
        return this.hasArea((SidecarDisplayFeature) object);
    }

    public final Boolean hasArea(SidecarDisplayFeature feature) {
        boolean nonEmpty = true;
        // Only a rect that is zero in both width and height fails, so a 0-wide, 1000-tall fold
        // line still counts as non-empty.
        if (feature.getRect().width() == 0 && feature.getRect().height() == 0) {
            nonEmpty = false;
        }
        return nonEmpty;
    }
}
