/*
 * Suspend lambda with two behaviours, chosen by the constructor used and stored in variant. The
 * fields first, second and third hold different types for each variant, and bitmap is used by
 * both. create rebuilds the same variant with a new continuation, and invoke runs that copy's body
 * at once; the body never suspends. Variant 0 sets an image's starting scale once all sizes are
 * known. Variant 1 caches a loaded shortcut icon and shows it if the row still belongs to that
 * shortcut.
 */
package unnamed;

import android.graphics.Bitmap;

import com.midelor.ShortcutInfo;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Variant 0 sets up the initial scale state of an image, variant 1 binds a loaded shortcut icon.
 */
public final class IconLoadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int variant;
    public final Object first;
    public final Bitmap bitmap;
    public final Object second;
    public final Object third;

    public IconLoadContinuation(ImageScaleState state, Bitmap bitmap, Bitmap container, SizeState size, Continuation continuation) {
        super(2, continuation);
        variant = 0;
        first = state;
        this.bitmap = bitmap;
        second = container;
        third = size;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (variant) {
            case 0:
                return new IconLoadContinuation((ImageScaleState) first, bitmap, (Bitmap) second, (SizeState) third, continuation);
            default:
                return new IconLoadContinuation((IconBinder) first, (IconCache) second, (ShortcutInfo) third, bitmap, continuation);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (variant) {
            case 0:
                ((IconLoadContinuation) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                ((IconLoadContinuation) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (variant) {
            case 0: {
                ResultKt.throwOnFailure(obj);
                ImageScaleState state = (ImageScaleState) first;
                float width = bitmap.getWidth();
                float height = bitmap.getHeight();
                ValueHolder sizeState = (SizeState) third;
                // The size state packs width in the high 32 bits and height in the low 32.
                float viewWidth = (int) (((SizeHelper) sizeState.getValue()).packedValue >> 32);
                float viewHeight = (int) (((SizeHelper) sizeState.getValue()).packedValue & 0xffffffffL);
                Bitmap container = (Bitmap) second;
                float containerWidth = container.getWidth();
                float containerHeight = container.getHeight();
                // Runs once per state, and only when every size is positive, which keeps the
                // divisions below finite.
                if (!state.initialized && !(width <= 0.0F) && !(height <= 0.0F) && !(viewWidth <= 0.0F) && !(viewHeight <= 0.0F)) {
                    state.initialized = true;
                    float fitScale = Math.min(viewWidth / width, viewHeight / height);
                    // Example: a 200x100 bitmap, a 400x300 view and a 100x100 container give
                    // fitScale min(2, 3) = 2 and initialScale min(2, max(0.5, 1)) = 1, and
                    // rotation is set to 4.
                    float initialScale = Math.min(fitScale, Math.max(containerWidth / width, containerHeight / height));
                    state.scale.set(initialScale);
                    state.offset.setValue(new OffsetUtils(0L));
                    state.alpha.set(0.0F);
                    state.rotation.set(fitScale * 2.0F);
                }
                return Unit.INSTANCE;
            }
            default: {
                ShortcutInfo shortcutInfo = (ShortcutInfo) third;
                ResultKt.throwOnFailure(obj);
                ItemBinding binding = ((IconBinder) first).binding;
                // When the icon view is detached, the bitmap is neither cached nor shown.
                if (binding.iconView.isAttachedToWindow()) {
                    ((IconCache) second).cache.put(shortcutInfo, bitmap);
                    // The root's tag must still equal this shortcut, so a row reused for another
                    // shortcut keeps its own icon.
                    if (Assertions.areEqual(binding.getRoot().getTag(2131363798), shortcutInfo)) {
                        binding.iconView.setImageBitmap(bitmap);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }

    public IconLoadContinuation(IconBinder iconBinder, IconCache iconCache, ShortcutInfo shortcutInfo, Bitmap finalBitmap, Continuation continuation) {
        super(2, continuation);
        variant = 1;
        first = iconBinder;
        second = iconCache;
        third = shortcutInfo;
        bitmap = finalBitmap;
    }
}
