/*
 * Attaches transform listeners to a ListenableFuture and builds a default ControlColors set once
 * per ThemeColors. Each callback helper wraps the future and mapper in a listener, registers it on
 * the future through the executor returned by IconUtils.asDispatcherExecutor, and returns that
 * same listener. defaultControlColors stores its result in the given ThemeColors, so later calls
 * with that instance reuse it.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

/**
 * Members of the merged AndroidCompat bag kept aside: copies of library internals that nothing
 * calls (Guava's future transforms, material3's default checkbox colours). The rest of
 * AndroidCompat is built from AndroidCompat.java.
 */
public final class AndroidCompatParts {

    public static AsyncTransform addCallback(ListenableFuture future, AsyncMapper mapper, Executor executor) {
        AsyncTransform callbackListener = new AsyncTransform(future, mapper);
        future.addListener(callbackListener, IconUtils.asDispatcherExecutor(executor, callbackListener));
        return callbackListener;
    }

    public static SyncTransform addConsumerCallback(ListenableFuture future, Mapper mapper, Executor executor) {
        // getClass() throws NullPointerException for a null executor, so the call fails before any
        // listener is built.
        executor.getClass();
        SyncTransform consumerListener = new SyncTransform(future, mapper);
        future.addListener(consumerListener, IconUtils.asDispatcherExecutor(executor, consumerListener));
        return consumerListener;
    }

    public static ControlColors defaultControlColors(ThemeColors colors) {
        // The first call builds the set, stores it in the field and returns it through the
        // assignment expression; later calls return the stored value.
        ControlColors cached = colors.controlColors;
        if (cached == null) {
            long transparent;
            int mark;
            int muted;
            // The locals are assigned inside the argument list so later arguments reuse
            // TRANSPARENT and the MARK and MUTED roles; colours from MUTED or ACCENT_MUTED are all
            // scaled to 0.38F alpha.
            return colors.controlColors = new ControlColors(ThemeColorResolver.resolve(colors, ColorRole.FILL),
                    transparent = ColorMath.TRANSPARENT, ThemeColorResolver.resolve(colors, mark = ColorRole.MARK), transparent,
                    ColorMath.withAlpha(0.38F, ThemeColorResolver.resolve(colors, muted = ColorRole.MUTED)), transparent,
                    ColorMath.withAlpha(0.38F, ThemeColorResolver.resolve(colors, muted)),
                    ThemeColorResolver.resolve(colors, mark), ThemeColorResolver.resolve(colors, ColorRole.ACCENT),
                    ColorMath.withAlpha(0.38F, ThemeColorResolver.resolve(colors, muted)),
                    ColorMath.withAlpha(0.38F, ThemeColorResolver.resolve(colors, ColorRole.ACCENT_MUTED)),
                    ColorMath.withAlpha(0.38F, ThemeColorResolver.resolve(colors, muted)));
        }
        return cached;
    }
}
