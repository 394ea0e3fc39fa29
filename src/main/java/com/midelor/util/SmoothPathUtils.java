/*
 * Builds a rounded rectangle whose corners blend a circular arc with cubic curves, so the bend
 * eases into the straight sides. buildSmoothRoundRect resets the path, clamps the radius and
 * smoothing, and derives the corner measurements once. It then traces the outline clockwise on
 * screen from the left edge, calling addSmoothCorner at each corner and joining corners with
 * straight edges.
 */
package com.midelor.util;

import android.graphics.Path;
import android.graphics.RectF;

public class SmoothPathUtils {

    /**
     * Draws one corner: a cubic curve into the arc, the circular arc itself when it has a sweep,
     * and a cubic curve out of it.
     */
    public static void addSmoothCorner(Path path,
                                       SmoothCornerParams params,
                                       float arcCenterX,
                                       float arcCenterY,
                                       float arcMidAngle,
                                       float ctrl1X,
                                       float ctrl1Y,
                                       float ctrl2X,
                                       float ctrl2Y,
                                       float arcStartX,
                                       float arcStartY,
                                       float ctrl3X,
                                       float ctrl3Y,
                                       float ctrl4X,
                                       float ctrl4Y,
                                       float endX,
                                       float endY) {
        // Enters the corner: the first cubic runs from the current point on a straight side to the
        // start of the arc.
        path.cubicTo(ctrl1X, ctrl1Y, ctrl2X, ctrl2Y, arcStartX, arcStartY);
        float arcSweep = params.arcSweep;
        if (arcSweep > 0.0f) {
            float radius = params.radius;
            // The arc is centred on its midpoint angle, so it starts half a sweep before it; with
            // forceMoveTo false, a straight line joins it to where the first cubic ended, keeping
            // one contour.
            path.arcTo(new RectF(arcCenterX - radius, arcCenterY - radius, arcCenterX + radius, arcCenterY + radius),
                    arcMidAngle - arcSweep / 2.0f, arcSweep, false);
        }
        // Leaves the corner on the adjacent side at (endX, endY), where the next straight edge
        // begins.
        path.cubicTo(ctrl3X, ctrl3Y, ctrl4X, ctrl4Y, endX, endY);
    }

    public static void buildSmoothRoundRect(Path path,
                                            RectF rect,
                                            float cornerRadius,
                                            float cornerSmoothing) {
        float verticalOffset = 0;
        float horizontalOffset = 0;
        float actualP = 0f;

        path.reset();

        // Zero or negative radii take this branch; with zero the quadratic corners collapse and
        // the result is a plain rectangle.
        if (cornerRadius <= 0.0f) {
            path.reset();
            float rectLeft    = rect.left + horizontalOffset;
            float rectRight   = rect.right - horizontalOffset;
            float rectTop     = rect.top + verticalOffset;
            float rectBottom  = rect.bottom - verticalOffset;

            path.moveTo(rectLeft, rectTop + cornerRadius);
            path.quadTo(rectLeft, rectTop, rectLeft + cornerRadius, rectTop);
            path.lineTo(rectRight - cornerRadius, rectTop);
            path.quadTo(rectRight, rectTop, rectRight, rectTop + cornerRadius);
            path.lineTo(rectRight, rectBottom - cornerRadius);
            path.quadTo(rectRight, rectBottom, rectRight - cornerRadius, rectBottom);
            path.lineTo(rectLeft + cornerRadius, rectBottom);
            path.quadTo(rectLeft, rectBottom, rectLeft, rectBottom - cornerRadius);
            path.close();
            return;
        }

        float rectLeft = rect.left + horizontalOffset;
        float rectRight = rect.right - horizontalOffset;
        float rectTop = rect.top + verticalOffset;
        float rectBottom = rect.bottom - verticalOffset;
        float rectWidth = rectRight - rectLeft;
        float rectHeight = rectBottom - rectTop;

        // Half the shorter side is the most a corner may use, so two corners on one side never
        // overlap.
        float overlap = Math.min(rectWidth, rectHeight) / 2f;
        float radius = Math.max(0f, Math.min(cornerRadius, overlap));
        float smoothing = Math.max(0f, Math.min(1f, cornerSmoothing));
        float smoothedSize = (smoothing + 1) * radius;

        // Smoothing actually applied is limited by the room left on the shorter side
        float cornerSize;
        if (radius > 0f) {
            // Smoothing lengthens each corner by radius*smoothing, so it is capped where the
            // corner would pass the overlap. For a 100x60 rect with radius 20, overlap is 30 and
            // maxP is 0.5, so smoothing 0.8 becomes 0.5 and cornerSize is min(36, 30) = 30.
            float maxP = overlap / radius - 1;
            if (smoothing > maxP) {
                actualP = Math.max(0f, maxP);
            } else {
                actualP = smoothing;
            }
            cornerSize = Math.min(smoothedSize, overlap);
        } else {
            cornerSize = 0f;
        }

        // Sweep of the circular arc in the middle of each corner
        float arcSweep = (1.0f - actualP) * 90.0f;
        double arcSweepDegrees = arcSweep;
        // Continuing the example, actualP 0.5 gives a 45 degree sweep, and arcLength is
        // sin(22.5°)*20*√2 ≈ 10.82.
        float arcLength = (float) (Math.sin(Math.toRadians(arcSweepDegrees / 2.0)) * radius * Math.sqrt(2.0));
        // In the example this is tan(0.196)*20 ≈ 3.98, which makes ctrlC ≈ 3.68 and ctrlD ≈ 1.52
        // below.
        float tangentLength = (float) (Math.tan(Math.toRadians((90.0 - arcSweepDegrees) / 2.0) / 2.0) * radius);
        double smoothingAngle = Math.toRadians(actualP * 45.0);
        float ctrlC = (float) (Math.cos(smoothingAngle) * tangentLength);
        float ctrlD = (float) (Math.tan(smoothingAngle) * ctrlC);
        // The part of cornerSize left after the arc, ctrlC and ctrlD is split into thirds, two for
        // ctrlA and one for ctrlB: (30 − 10.82 − 3.68 − 1.52) / 3 ≈ 4.66, so ctrlA ≈ 9.32.
        float ctrlB = (cornerSize - arcLength - ctrlC - ctrlD) / 3.0f;
        float ctrlA = ctrlB * 2.0f;
        // Only radius and arcSweep are kept, and they are all that addSmoothCorner reads from it.
        SmoothCornerParams params = new SmoothCornerParams(ctrlA, ctrlB, ctrlC, ctrlD, cornerSize, radius, arcSweep);

        float sideTopY = rectTop + cornerSize;
        // Starts on the left edge one cornerSize below the top, where the top-left corner begins.
        path.moveTo(rectLeft, sideTopY);

        float leftArcCenterX = rectLeft + radius;
        float topArcCenterY = rectTop + radius;
        // Control points step inward from each side's junction along that side, so both cubics
        // meet the straight edges tangentially.
        float sideTopCtrl1Y = sideTopY - ctrlA;
        float sideTopCtrl2Y = sideTopCtrl1Y - ctrlB;
        float sideLeftX = rectLeft + cornerSize;
        float sideLeftCtrl1X = sideLeftX - ctrlA;
        float sideLeftCtrl2X = sideLeftCtrl1X - ctrlB;

        // Top-left corner
        addSmoothCorner(path, params, leftArcCenterX, topArcCenterY, 225.0f,
                rectLeft, sideTopCtrl1Y, rectLeft, sideTopCtrl2Y, rectLeft + ctrlD, sideTopCtrl2Y - ctrlC,
                sideLeftCtrl2X, rectTop, sideLeftCtrl1X, rectTop, sideLeftX, rectTop);

        // Top-right corner
        float sideRightX = rectRight - cornerSize;
        // Straight top edge; it has zero length when cornerSize is half the width.
        path.lineTo(sideRightX, rectTop);
        float rightArcCenterX = rectRight - radius;
        float sideRightCtrl1X = sideRightX + ctrlA;
        float sideRightCtrl2X = sideRightCtrl1X + ctrlB;
        // Each later corner mirrors the top-left one; its midpoint angle of 315, 45 or 135 degrees
        // points out of that corner, measured clockwise on screen from the positive x axis.
        addSmoothCorner(path, params, rightArcCenterX, topArcCenterY, 315.0f,
                sideRightCtrl1X, rectTop, sideRightCtrl2X, rectTop, sideRightCtrl2X + ctrlC, rectTop + ctrlD,
                rectRight, sideTopCtrl2Y, rectRight, sideTopCtrl1Y, rectRight, sideTopY);

        // Bottom-right corner
        float sideBottomY = rectBottom - cornerSize;
        path.lineTo(rectRight, sideBottomY);
        float sideBottomCtrl1Y = sideBottomY + ctrlA;
        float sideBottomCtrl2Y = sideBottomCtrl1Y + ctrlB;
        float bottomArcCenterY = rectBottom - radius;
        addSmoothCorner(path, params, rightArcCenterX, bottomArcCenterY, 45.0f,
                rectRight, sideBottomCtrl1Y, rectRight, sideBottomCtrl2Y, rectRight - ctrlD, sideBottomCtrl2Y + ctrlC,
                sideRightCtrl2X, rectBottom, sideRightCtrl1X, rectBottom, sideRightX, rectBottom);

        // Bottom-left corner
        path.lineTo(sideLeftX, rectBottom);
        addSmoothCorner(path, params, leftArcCenterX, bottomArcCenterY, 135.0f,
                sideLeftCtrl1X, rectBottom, sideLeftCtrl2X, rectBottom, sideLeftCtrl2X - ctrlC, rectBottom - ctrlD,
                rectLeft, sideBottomCtrl2Y, rectLeft, sideBottomCtrl1Y, rectLeft, sideBottomY);

        // Close the path
        path.lineTo(rectLeft, sideTopY);
        // Closing after the final lineTo back to the start finishes the left edge.
        path.close();
    }

    public static final class SmoothCornerParams {
        public final float radius;      // Radius of the circular arc of a corner
        public final float arcSweep;    // Sweep angle of the circular arc of a corner

        public SmoothCornerParams(float ctrlA, float ctrlB, float ctrlC, float ctrlD, float cornerSize,
                                  float radius, float arcSweep) {
            this.radius = radius;
            this.arcSweep = arcSweep;
        }
    }
}
