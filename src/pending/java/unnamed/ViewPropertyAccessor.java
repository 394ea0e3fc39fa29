/*
 * Adapts eleven kinds of view or holder attributes to android.util.Property, so a single class can
 * read and write them through the generic get and set pair. The kind, fixed at construction, picks
 * the matching branch in both methods. Both methods cast the holder and value to the types that
 * branch expects. Kinds 0 to 3 can only be written, because get returns null for them.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Property;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

public final class ViewPropertyAccessor extends Property {
    /**
     * Must agree between get and set for the same holder type. Any value of 10 or more, or a
     * negative one, uses the clip-bounds branch.
     */
    public final int kind;

    public ViewPropertyAccessor(Class cls, String str, int i) {
        super(cls, str);
        this.kind = i;
    }

    @Override // android.util.Property
    public final Object get(Object holder) {
        switch (this.kind) {
            // Kinds 0 to 3 return null, so a caller reading a starting value from them gets
            // nothing.
            case 0:
                Zoomable zoomable = (Zoomable) holder;
                return null;
            case 1:
                View boundsView = (View) holder;
                return null;
            case 2:
                View positionView = (View) holder;
                return null;
            case 3:
                TopAnchorView topAnchorView = (TopAnchorView) holder;
                return null;
            case 4:
                PositionAnimator positionAnimator = (PositionAnimator) holder;
                return positionAnimator.value;
            case 5:
                FloatingDrawable floatingDrawable = (FloatingDrawable) holder;
                return floatingDrawable.getAlphaFraction();
            case 6:
                View view = (View) holder;
                // Reads the layout width as a float. Kind 6's set truncates it back with intValue,
                // so 120.7 is stored as 120.
                return Float.valueOf(view.getLayoutParams().width);
            case 7:
                View view2 = (View) holder;
                WeakHashMap animators = ViewCompatUtils.animatorMap;
                // Reads the start padding, which kind 7's set writes while keeping top, end and
                // bottom padding as they are.
                return Float.valueOf(view2.getPaddingStart());
            case 8:
                InfillView infillView = (InfillView) holder;
                return infillView.progress;
            case 9:
                View fadeView = (View) holder;
                return ViewUtils.impl.getTranslationAlpha(fadeView);
            default:
                View clipView = (View) holder;
                return clipView.getClipBounds();
        }
    }

    @Override // android.util.Property
    public final void set(Object holder, Object value) {
        switch (this.kind) {
            case 0:
                Zoomable zoomable = (Zoomable) holder;
                PointF p = (PointF) value;
                // The point is rounded into the offsets. updateCount counts calls, and only the
                // call that reaches expectedCount applies the bounds and resets both counters to
                // 0. With expectedCount 2, for example, the first call only stores offsets and the
                // second places the image view using the latest ones.
                zoomable.offsetX = Math.round(p.x);
                int clamp = Math.round(p.y);
                zoomable.offsetY = clamp;
                int count = zoomable.updateCount;
                zoomable.updateCount = count + 1;
                if (count + 1 == zoomable.expectedCount) {
                    // originalWidth and originalHeight are passed in the right and bottom
                    // positions.
                    ViewUtils.setLeftTopRightBottom(zoomable.imageView, zoomable.offsetX, clamp, zoomable.originalWidth, zoomable.originalHeight);
                    zoomable.updateCount = 0;
                    zoomable.expectedCount = 0;
                    return;
                }
                return;
            case 1:
                View boundsView = (View) holder;
                PointF p2 = (PointF) value;
                // The point gives the new right and bottom while left and top stay put, so the
                // view is resized from its top-left corner.
                ViewUtils.setLeftTopRightBottom(boundsView, boundsView.getLeft(), boundsView.getTop(), Math.round(p2.x), Math.round(p2.y));
                return;
            case 2:
                View positionView = (View) holder;
                PointF position = (PointF) value;
                int left = Math.round(position.x);
                int top = Math.round(position.y);
                // The point gives the new left and top while width and height are kept, so the
                // view moves without resizing. A 100x50 view set to (10.4, 20.6) gets bounds 10,
                // 21, 110, 71.
                ViewUtils.setLeftTopRightBottom(positionView, left, top, positionView.getWidth() + left, positionView.getHeight() + top);
                return;
            case 3:
                TopAnchorView topAnchorView = (TopAnchorView) holder;
                float[] data = (float[]) value;
                // Copies the incoming values over the start of the view's own array.
                // System.arraycopy throws if the incoming array is longer than data.
                System.arraycopy(data, 0, topAnchorView.data, 0, data.length);
                topAnchorView.notifyChanged();
                return;
            case 4:
                PositionAnimator positionAnimator = (PositionAnimator) holder;
                Float value2 = (Float) value;
                positionAnimator.value = value2;
                return;
            case 5:
                FloatingDrawable floatingDrawable = (FloatingDrawable) holder;
                Float value3 = (Float) value;
                float f = value3.floatValue();
                // Invalidates only when the alpha actually changes, so repeated equal values cause
                // no redraw.
                if (floatingDrawable.alpha != f) {
                    floatingDrawable.alpha = f;
                    floatingDrawable.invalidateSelf();
                    return;
                }
                return;
            case 6:
                View view = (View) holder;
                Float value4 = (Float) value;
                // Edits the layout params in place, and requestLayout makes the new width take
                // effect on the next layout pass.
                view.getLayoutParams().width = value4.intValue();
                view.requestLayout();
                return;
            case 7:
                View view2 = (View) holder;
                Float value5 = (Float) value;
                int value6 = value5.intValue();
                WeakHashMap animators = ViewCompatUtils.animatorMap;
                view2.setPaddingRelative(value6, view2.getPaddingTop(), view2.getPaddingEnd(), view2.getPaddingBottom());
                return;
            case 8:
                InfillView infillView = (InfillView) holder;
                Float value7 = (Float) value;
                infillView.progress = value7;
                // Progress maps onto a timeline of 1800 units, so progress 0.5 is time 900. Point
                // i takes entries 2i for x and 2i+1 for y from starts, ends and interpolators, and
                // each result is clamped to 0..1. Those arrays therefore need at least twice as
                // many entries as there are points.
                int animatingTime = (int) (infillView.progress * 1800.0f);
                Interpolator[] interpolators = infillView.interpolators;
                ArrayList<AnimatedPoint> points = (ArrayList) infillView.points;
                for (int i = 0; i < points.size(); i++) {
                    AnimatedPoint point = points.get(i);
                    int[] starts = InfillView.starts;
                    int i2 = i * 2;
                    float interpolate = InterpolationUtils.interpolate(animatingTime, starts[i2], InfillView.ends[i2]);
                    point.x = MathUtils.clamp(interpolators[i2].getInterpolation(interpolate), 0.0f, 1.0f);
                    int i3 = i2 + 1;
                    float interpolate2 = InterpolationUtils.interpolate(animatingTime, starts[i3], InfillView.ends[i3]);
                    point.y = MathUtils.clamp(interpolators[i3].getInterpolation(interpolate2), 0.0f, 1.0f);
                }
                // The palette colour is applied to all points only when colorDirty is set. The
                // flag is then cleared so that later frames skip the reassignment.
                if (infillView.colorDirty) {
                    Iterator<AnimatedPoint> it = points.iterator();
                    while (it.hasNext()) {
                        it.next().color = infillView.palette.colors[infillView.colorIndex];
                    }
                    infillView.colorDirty = false;
                }
                ((InfillDrawable) infillView.drawable).invalidateSelf();
                return;
            case 9:
                View fadeView = (View) holder;
                Float value8 = (Float) value;
                ViewUtils.setTranslationAlpha(fadeView, value8);
                return;
            default:
                View clipView = (View) holder;
                Rect value9 = (Rect) value;
                // Kind 10 and above. A null Rect passed to setClipBounds removes clipping.
                clipView.setClipBounds(value9);
                return;
        }
    }
}
