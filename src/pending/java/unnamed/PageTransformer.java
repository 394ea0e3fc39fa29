/*
 * Applies one of four page effects to every child of a Workspace when it reports a change.
 * effectType 0, 1 and 2 choose depth, origami and carousel, and any other value chooses zoom. Each
 * child's scroll progress goes to the chosen effect, which sets pivot, rotation, translation or
 * scale. The reverse flag flips each rotation's direction and changes pivot or scale choices.
 */
package unnamed;

import android.view.View;

import com.calvofen.launcher.Workspace;

public final class PageTransformer implements WorkspaceCallback {
    public final boolean reverse;
    public final int effectType;

    public PageTransformer(boolean reverse, int index) {
        this.effectType = index;
        this.reverse = reverse;
    }

    private void applyTransformToChild(Workspace ws, View view, float progress) {
        switch (effectType) {
            case 0:
                applyDepthEffectForChild(ws, view, progress);
                break;
            case 1:
                applyOrigamiEffectForChild(ws, view, progress);
                break;
            case 2:
                applyCarouselEffectForChild(ws, view, progress);
                break;
            default:
                applyZoomEffectForChild(ws, view, progress);
                break;
        }
    }

    @Override
    public void onWorkspaceChanged(Workspace ws, int currentPos) {
        int firstChild = 0;
        if (effectType == 2) {
            WorkspaceConfig.getInstance();
            // the carousel effect leaves the first child untouched
            firstChild = 1;
        }
        for (int i = firstChild; i < ws.getChildCount(); i++) {
            View child = ws.getChildAt(i);
            if (child != null) {
                // Progress depends on the child's index and the current position, so each page
                // gets its own transform.
                final float progress = ws.getScrollProgress(child, currentPos, i);
                applyTransformToChild(ws, child, progress);
            }
        }
    }

    private void applyDepthEffectForChild(Workspace ws, View child, float progress) {
        // Progress 0.5 gives -45 degrees, or 45 when reversed; reversing also sets a camera
        // distance scaled by screen density.
        float rotation = (reverse ? 90f : -90f) * progress;
        if (reverse) {
            float density = ws.getDensity() * WorkspaceConfig.getInstance().cameraDistanceScale;
            child.setCameraDistance(density);
        }
        // The pivot is the left edge for negative progress and the right edge otherwise,
        // vertically centred.
        child.setPivotX(progress < 0 ? 0f : child.getMeasuredWidth());
        child.setPivotY(child.getMeasuredHeight() * 0.5f);
        child.setRotationY(rotation);
    }

    private void applyOrigamiEffectForChild(Workspace ws, View child, float progress) {
        float rotation = (reverse ? 12.5f : -12.5f) * progress;
        // The pivot slides with progress: -1 puts it on the left edge, 0 at the centre and 1 on
        // the right edge.
        float pX = child.getMeasuredWidth() * (1 + progress) * 0.5f;
        float pY = child.getMeasuredHeight() * 0.5f;
        child.setPivotX(pX);
        child.setPivotY(pY);
        child.setRotationY(rotation);
    }

    private void applyCarouselEffectForChild(Workspace ws, View child, float progress) {
        float rotationAngle = (reverse ? 12.5f : -12.5f) * progress;

        if (!ws.getVertical()) {
            float translateX = progress * child.getMeasuredWidth();
            // At this radius a half width subtends 6.25 degrees, so a page turns 12.5 degrees per
            // full page of progress; for width 1080 the radius is about 540 / 0.1095, roughly
            // 4930.
            float radius = child.getMeasuredWidth() * 0.5f / (float) Math.tan(Math.toRadians(6.25f));
            float pivotX = child.getMeasuredWidth() * 0.5f;
            // The pivot sits a radius below the bottom edge, or a radius above the top when
            // reversed, so pages swing along an arc.
            float pivotY = reverse ? -radius : radius + child.getMeasuredHeight();

            child.setPivotX(pivotX);
            child.setPivotY(pivotY);
            child.setRotation(rotationAngle);
            child.setTranslationX(translateX);
        } else {
            float translateY = progress * child.getMeasuredHeight();
            float radius = child.getMeasuredHeight() * 0.5f / (float) Math.tan(Math.toRadians(6.25f));
            float pivotX = child.getMeasuredHeight() * 0.5f;
            float pivotY = reverse ? -radius : radius + child.getMeasuredWidth();

            // In vertical mode the axes swap: half the height becomes the Y pivot, the far pivot
            // lies along X, and the angle is negated.
            child.setPivotY(pivotX);
            child.setPivotX(pivotY);
            child.setRotation(-rotationAngle);
            child.setTranslationY(translateY);
        }
    }

    private void applyZoomEffectForChild(Workspace ws, View child, float parallaxValue) {
        float scaleBase = reverse ? -0.2f : 0.1f;
        // Progress 0.5 gives scale 1.05 normally and 0.9 when reversed.
        float scale = 1f + Math.abs(parallaxValue) * scaleBase;

        // Only the non-reversed zoom shifts the page, by a tenth of its size against the progress,
        // for example -0.05 of the width at progress 0.5.
        if (!reverse) {
            float translationFactor = 0.1f;
            if (!ws.getVertical()) {
                child.setTranslationX(child.getMeasuredWidth() * translationFactor * -parallaxValue);
            } else {
                child.setTranslationY(child.getMeasuredHeight() * translationFactor * -parallaxValue);
            }
        }

        child.setScaleX(scale);
        child.setScaleY(scale);
    }
}
