/*
 * A single Function1 whose behavior is chosen by kind, which is fixed by the constructor used.
 * Kind 0 draws a bitmap holder into a DrawScope inside a recorded graphics layer scaled by scale.
 * Kind 1 advances a fling state by one frame: it turns the frame time into decay play time, stores
 * the new value, velocity vector and timestamp, and passes the change since the previous frame to
 * the callback.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.graphics.drawscope.DrawScope;

public final class FlingAnimationAction extends Lambda implements Function1 {
    public final int kind;
    public final float scale;
    public final Object state;
    public final Object callback;

    public FlingAnimationAction(float scale, BitmapHolder bitmapHolder, OnDrawn onDrawn) {
        super(1);
        this.kind = 0;
        this.scale = scale;
        this.state = bitmapHolder;
        this.callback = onDrawn;
    }

    public FlingAnimationAction(FlingState flingState, float scale, Function1 function1) {
        super(1);
        this.kind = 1;
        this.state = flingState;
        this.scale = scale;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object objParam) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object function1 = this.callback;
        float scale = this.scale;
        Object state = this.state;
        switch (kind) {
            case 0:
                DrawScope drawScope = (DrawScope) objParam;
                drawScope.prepare();
                BitmapHolder bitmapHolder = (BitmapHolder) state;
                OnDrawn onDrawn = (OnDrawn) function1;
                DrawContext drawContext = drawScope.context;
                GraphicsLayer graphicsLayer = drawContext.layer;
                // The token from beginRecording must go back to endRecording, which the finally
                // block does even if drawing throws.
                long clonedLayer = graphicsLayer.beginRecording();
                graphicsLayer.canvas().save();
                try {
                    WallpaperRepository wallpaperRepository = (WallpaperRepository) graphicsLayer.repository;
                    wallpaperRepository.setScale(this.scale, 0.0f);
                    DrawCommands canvas = ((GraphicsLayer) wallpaperRepository.layer).canvas();
                    long j = 0;
                    canvas.scale(OffsetUtils.getX(0L), OffsetUtils.getY(0L));
                    canvas.saveLayer();
                    canvas.scale(-OffsetUtils.getX(j), -OffsetUtils.getY(j));
                    drawContext.draw(bitmapHolder, onDrawn);
                } finally {
                    graphicsLayer.canvas().rotate();
                    graphicsLayer.endRecording(clonedLayer);
                }
                return unit;
            default:
                long longValue = ((Number) objParam).longValue();
                FlingState flingState = (FlingState) state;
                // Long.MIN_VALUE marks a fling with no frame yet; the first frame sets the start
                // time, so its elapsed time is zero.
                if (flingState.startTime == Long.MIN_VALUE) {
                    flingState.startTime = longValue;
                }
                float startValue = flingState.velocity;
                AnimationVector1D initialValue = new AnimationVector1D(startValue);
                AnimationVector1D zeroVector = FlingState.zeroVector;
                // A scale of 0 ignores elapsed time and uses the decay's full duration, which
                // jumps straight to the decay's end. Otherwise the elapsed time is divided by
                // scale before toNanos: for frames 16,000,000 ns apart at scale 2, that gives
                // 8,000,000.
                long playTimeNanos = scale == 0.0f ? flingState.decay.getDurationNanos(new AnimationVector1D(startValue), zeroVector, flingState.velocityVector) : CollectionToArray.toNanos((longValue - flingState.startTime) / scale);
                float newValue = ((AnimationVector1D) flingState.decay.getValueFromNanos(playTimeNanos, initialValue, zeroVector, flingState.velocityVector)).value;
                flingState.velocityVector = (AnimationVector1D) flingState.decay.getVelocityFromNanos(playTimeNanos, initialValue, zeroVector, flingState.velocityVector);
                // Each call restarts the decay from the current value and velocity vector, so the
                // start time moves to this frame and the next call measures only the time since
                // now.
                flingState.startTime = longValue;
                // The callback receives the old value minus the new one; for example, moving from
                // 10.0 to 7.5 passes 2.5.
                float oldValue = flingState.velocity;
                flingState.velocity = newValue;
                ((Function1) function1).invoke(Float.valueOf(oldValue - newValue));
                return unit;
        }
    }
}
