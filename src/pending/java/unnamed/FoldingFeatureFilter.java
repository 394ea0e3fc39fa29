/*
 * Wraps a test of whether a sidecar display feature is a fold or a hinge as a one-argument Kotlin
 * function, shared through one static instance.
 */
package unnamed;

import androidx.window.sidecar.SidecarDisplayFeature;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class FoldingFeatureFilter extends Lambda implements Function1 {
    public static final FoldingFeatureFilter INSTANCE = new FoldingFeatureFilter(1);

    /**
     * Type 1 is TYPE_FOLD and 2 is TYPE_HINGE. Every other feature type gives false.
     */
    public final Boolean isFoldable(SidecarDisplayFeature feature) {
        return feature.getType() == 1 || feature.getType() == 2;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast means any argument that is not a SidecarDisplayFeature throws
        // ClassCastException.
        return isFoldable((SidecarDisplayFeature) obj);
    }

    public FoldingFeatureFilter(int arity) {
        super(arity);
    }
}
