/*
 * Gives workspace pages a cube-like turn while scrolling. onWorkspaceChanged rotates each page
 * that overlaps the viewport, around Y or around X for a vertical workspace, and fades its
 * CellLayout background by the same angle. When the scroll settles on a page boundary, resetPages
 * straightens every page. rotationSpan is static and shared.
 */
package unnamed;

import android.view.View;

import com.calvofen.launcher.CellLayout;
import com.calvofen.launcher.Workspace;

public final class CubeScrollEffect implements WorkspaceCallback {
    
    @Override
    public final void onWorkspaceChanged(final Workspace workspace, final int scrollX) {
        final int width = workspace.getViewportWidth();
        if (width != 0) {
            // Calls with an unchanged offset are skipped; since lastOffset starts at 0, a first
            // call at offset 0 does nothing.
            if (lastOffset != scrollX) {
                lastOffset = scrollX;
                final int page = scrollX / width;
                // Computed in double as 8/9 of the width: a width of 1080 gives 960.
                rotationSpan = (float) (width * 8 / 9.0);
                final int currentScrollX = workspace.getScrollX();
                for (int i = 0; i < workspace.getChildCount(); i++) {
                    final int pageLeft = i * width;
                    // Only pages that overlap the visible viewport are rotated
                    if (pageLeft <= currentScrollX + width && pageLeft + width >= currentScrollX) {
                        final View child = workspace.getChildAt(i);
                        // Example: width 1080, scroll 540, page 1 at 1080 gives (540 - 1080) / 960
                        // = -0.5625, so angle 5.625, applied as -5.625.
                        float angle = -((currentScrollX - pageLeft) / rotationSpan) * 10.0f;
                        if (angle > 90.0f || angle < -90.0f) {
                            continue;
                        }
                        if (!workspace.getVertical()) {
                            child.setRotationY(-angle);
                        } else {
                            child.setRotationX(-angle);
                        }
                        try {
                            // Alpha is sqrt(|angle|/10), less 1 when above 1, floored at 0.3:
                            // 5.625 gives 0.75. Children that are not CellLayout throw on the cast
                            // and keep their alpha.
                            float alphaBase = Math.abs(angle) / 10.0f;
                            if (alphaBase > 1.0f) {
                                alphaBase = (float) (alphaBase - 1.0);
                            }
                            angle = Math.max((float) Math.sqrt(alphaBase), 0.3f);
                            ((CellLayout)child).setBackgroundAlpha(angle);
                        } catch (final Exception ex) {
                        }
                    }
                }
                // With spacing 0 and width 1080, a scroll of 2160 leaves remainder 0 and resets
                // the pages.
                if ((currentScrollX - page * workspace.mPageSpacing) % width == 0) {
                    resetPages(workspace, true);
                }
            }
        }
    }
    
    /**
     * animate picks the animated alpha reset over setting alpha straight to 0.
     */
    public static void resetPages(final Workspace workspace, final boolean animate) {
        for (int i = 0; i < workspace.getChildCount(); ++i) {
            final View child = workspace.getChildAt(i);
            if (!workspace.getVertical()) {
                child.setRotationY(0.0f);
            }
            else {
                child.setRotationX(0.0f);
            }
            try {
                if (animate) {
                    ((CellLayout)child).setBackgroundAlphaWithAnim();
                }
                else {
                    ((CellLayout)child).setBackgroundAlpha(0.0f);
                }
            }
            catch (final Exception ex) {}
        }
    }
    
    public CubeScrollEffect() {
        super();
    }
    
    public int lastOffset;
    /**
     * Overwritten on every handled scroll; 480 holds only until the first one.
     */
    public static float rotationSpan = 480.0f;
}
