package com.midelor.util;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * An SVG path data parser. SVG Path data is a string mixed with numbers and an alphabet in the XML format.
 * The parser is used to construct an Android path ({@code Path}) object from SVG path data.
 */
public class PathUtils {

    /**
     * Create an android path ({@code Path}) from the path data string.
     *
     * @param pathData path d string
     * @return an {@code Path} object that corresponds to the path d string
     */
    static public Path parsePathData(String pathData) {
        // pathData must begin with a command letter: its first character is taken as one without
        // checking. An empty string yields an empty Path.
        Path path = new Path();
        ArrayList<PathDataNode> list = new ArrayList<>();
        // Scanning starts at 1 so the letter at start is not found again as the boundary of the
        // next command.
        int end = 1;
        int start = 0;

        for (; end < pathData.length(); end++) {
            // Advance to the next command letter
            for (; end < pathData.length(); end++) {
                int pathLetter = pathData.charAt(end);
                // A product of two differences is at most 0 only between the bounds, so this tests
                // 'A'..'Z' or 'a'..'z'. For 'M' it is (77-90)*(77-65) = -156. Any Latin letter
                // other than the exponent marks e and E ends the current command.
                if (((pathLetter - 'Z') * (pathLetter - 'A') <= 0
                        || (pathLetter - 'a') * (pathLetter - 'z') <= 0)
                        && pathLetter != 'e' && pathLetter != 'E') {
                    break;
                }
            }
            // The slice runs from one command letter up to, but not including, the next, e.g.
            // "L10,20 30,40".
            String paramsParsed = pathData.substring(start, end);
            // Z and z take no numbers. For the rest, index 0 (the letter) is skipped, and the
            // slice length bounds how many numbers it can hold.
            float[] floatArr = (paramsParsed.charAt(0) == 'z') | (paramsParsed.charAt(0) == 'Z') ? new float[]{} : parseFloatData(paramsParsed, 1, paramsParsed.length(), paramsParsed.length());

            PathDataNode node = new PathDataNode();
            node.type = paramsParsed.charAt(0);
            node.params = floatArr;
            list.add(node);
            // start now sits on the next letter; the outer increment moves end past it.
            start = end;
        }
        // When the last letter is the final character, the loop stops before emitting it, so it is
        // added here with no numbers. When the last slice reached the end, start equals the length
        // and nothing is added.
        if (end - start == 1 && start < pathData.length()) {
            float[] floatArr = {};

            PathDataNode node = new PathDataNode();
            node.type = pathData.charAt(start);
            node.params = floatArr;
            list.add(node);
        }

        PathDataNode[] pathDataNodeArr = list.toArray(new PathDataNode[list.size()]);
        if (pathDataNodeArr == null) {
            return null;
        }

        // Shared state across commands: {current x, current y, last control x, last control y,
        // subpath start x, subpath start y}, starting at the origin.
        float[] params = new float[6];
        // Starting as 'm' means a leading S, s, T or t finds no curve to reflect.
        char previousContourSegmentType = 'm';
        // The type is updated after each node, so each command sees the one before it.
        for (int i = 0; i < pathDataNodeArr.length; previousContourSegmentType = pathDataNodeArr[i].type, i++) {
            PathDataNode node = pathDataNodeArr[i];
            char segmentType = node.type;
            float[] segmentParams = node.params;
            // Each case passes how many numbers make one segment, so repeated groups such as "L1 2
            // 3 4" draw one segment per group.
            switch (segmentType) {
                case 'A':
                case 'a':
                    fillRangeAndParseNumberParams(path, params, segmentParams, 7, segmentType,
                            previousContourSegmentType);
                    break;
                case 'C':
                case 'c':
                    fillRangeAndParseNumberParams(path, params, segmentParams, 6, segmentType,
                            previousContourSegmentType);
                    break;
                case 'H':
                case 'V':
                case 'h':
                case 'v':
                    fillRangeAndParseNumberParams(path, params, segmentParams, 1, segmentType,
                            previousContourSegmentType);
                    break;
                case 'Q':
                case 'S':
                case 'q':
                case 's':
                    fillRangeAndParseNumberParams(path, params, segmentParams, 4, segmentType,
                            previousContourSegmentType);
                    break;
                case 'Z':
                case 'z':
                    path.close();
                    params[0] = params[4];
                    params[1] = params[5];
                    break;
                case 'L':
                case 'M':
                case 'T':
                case 'l':
                case 'm':
                case 't':
                // Unknown letters fall here with a stride of 2 and draw nothing, since the
                // per-segment switch ignores them.
                default:
                    fillRangeAndParseNumberParams(path, params, segmentParams, 2, segmentType,
                            previousContourSegmentType);
                    break;
            }
        }
        return path;
    }

    /**
     * Splits on spaces and commas and parses each piece. result is sized to the slice length as an
     * upper bound and trimmed to the count found. "M 10,,20" gives [10, 20] because empty pieces
     * between separators are skipped.
     */
    private static float[] parseFloatData(String paramsParsed, int start, int end, int length) {
        float[] result = new float[length];
        int index = 0, spaceIndex = -1;

        while (true) {
            spaceIndex = paramsParsed.indexOf(' ', start);
            int commaIndex = paramsParsed.indexOf(',', start);
            // Take whichever separator comes first. With no space the comma index is used, and -1
            // for both ends the loop.
            if (spaceIndex == -1 || (commaIndex != -1 && commaIndex <= spaceIndex)) {
                spaceIndex = commaIndex;
            }
            if (spaceIndex < 0) {
                break;
            }
            if (start < spaceIndex) {
                result[index++] = parseFloatData(paramsParsed.substring(start, spaceIndex));
            }
            start = spaceIndex + 1;
        }
        // The last number has no separator after it.
        if (start < end) {
            result[index++] = parseFloatData(paramsParsed.substring(start, end));
        }
        return Arrays.copyOf(result, index);
    }

    private static float parseFloatData(String value) {
        // Float.parseFloat throws NumberFormatException on a piece that is not a number, and that
        // propagates out of parsePathData.
        return Float.parseFloat(value);
    }

    /**
     * Draws every segment of one command. {@code currentParams} holds the current point
     * and the last control point, and is updated once all segments are drawn.
     */
    private static void fillRangeAndParseNumberParams(Path path, float[] currentParams, float[] segmentParams,
                                                      int increment, char segmentType,
                                                      char previousContourSegmentType) {
        float currentX = currentParams[0];
        float currentY = currentParams[1];
        float ctrlX = currentParams[2];
        float ctrlY = currentParams[3];
        // Each pass draws one segment from the next increment values, so extra numbers repeat the
        // same segment type.
        for (int index = 0; index < segmentParams.length; index += increment) {
            switch (segmentType) {
                case 'A':
                    // Both the current point and the control point become the arc's absolute end
                    // point.
                    PathDataNode.addSvgArc(path, currentX, currentY,
                            segmentParams[index + 5], segmentParams[index + 6],
                            segmentParams[index + 0], segmentParams[index + 1],
                            segmentParams[index + 2], segmentParams[index + 3] != 0.0f,
                            segmentParams[index + 4] != 0.0f);
                    ctrlX = segmentParams[index + 5];
                    currentY = segmentParams[index + 6];
                    currentX = ctrlX;
                    ctrlY = currentY;
                    break;
                case 'C':
                    path.cubicTo(segmentParams[index + 0], segmentParams[index + 1],
                            segmentParams[index + 2], segmentParams[index + 3],
                            segmentParams[index + 4], segmentParams[index + 5]);
                    currentX = segmentParams[index + 4];
                    currentY = segmentParams[index + 5];
                    ctrlX = segmentParams[index + 2];
                    ctrlY = segmentParams[index + 3];
                    break;
                case 'H':
                    path.lineTo(segmentParams[index + 0], currentY);
                    currentX = segmentParams[index + 0];
                    break;
                case 'L':
                    path.lineTo(segmentParams[index + 0], segmentParams[index + 1]);
                    currentX = segmentParams[index + 0];
                    currentY = segmentParams[index + 1];
                    break;
                case 'M':
                    if (index == 0) {
                        path.moveTo(segmentParams[index + 0], segmentParams[index + 1]);
                        currentParams[4] = segmentParams[index + 0];
                        currentParams[5] = segmentParams[index + 1];
                    } else {
                        path.lineTo(segmentParams[index + 0], segmentParams[index + 1]);
                    }
                    currentX = segmentParams[index + 0];
                    currentY = segmentParams[index + 1];
                    break;
                case 'Q':
                    path.quadTo(segmentParams[index + 0], segmentParams[index + 1],
                            segmentParams[index + 2], segmentParams[index + 3]);
                    ctrlX = segmentParams[index + 0];
                    ctrlY = segmentParams[index + 1];
                    currentX = segmentParams[index + 2];
                    currentY = segmentParams[index + 3];
                    break;
                case 'S':
                    // Reflect the previous control point when following a cubic curve
                    if (previousContourSegmentType == 'c' || previousContourSegmentType == 's'
                            || previousContourSegmentType == 'C' || previousContourSegmentType == 'S') {
                        // The last control point is mirrored through the current point: current
                        // (10,10) with control (6,8) gives (14,12). currentX and currentY hold the
                        // first control point here and are reset to the end point below.
                        currentY = currentY * 2.0f - ctrlY;
                        currentX = currentX * 2.0f - ctrlX;
                    }
                    // Without a preceding cubic, the first control point is the current point
                    // itself.
                    path.cubicTo(currentX, currentY, segmentParams[index + 0],
                            segmentParams[index + 1], segmentParams[index + 2],
                            segmentParams[index + 3]);
                    ctrlX = segmentParams[index + 0];
                    ctrlY = segmentParams[index + 1];
                    currentX = segmentParams[index + 2];
                    currentY = segmentParams[index + 3];
                    break;
                case 'T':
                    // Reflect the previous control point when following a quadratic curve
                    if (previousContourSegmentType != 'q' && previousContourSegmentType != 't'
                            && previousContourSegmentType != 'Q' && previousContourSegmentType != 'T') {
                        // Without a preceding quadratic, the control point is the current point:
                        // currentX already holds its x, and ctrlY takes its y.
                        ctrlY = currentY;
                    } else {
                        currentX = currentX * 2.0f - ctrlX;
                        ctrlY = currentY * 2.0f - ctrlY;
                    }
                    path.quadTo(currentX, ctrlY, segmentParams[index + 0],
                            segmentParams[index + 1]);
                    // Record the control point that was used before currentX moves to the end
                    // point.
                    ctrlX = currentX;
                    currentX = segmentParams[index + 0];
                    currentY = segmentParams[index + 1];
                    break;
                case 'V':
                    path.lineTo(currentX, segmentParams[index + 0]);
                    currentY = segmentParams[index + 0];
                    break;
                case 'Z':
                case 'z':
                    path.close();
                    break;
                case 'a': {
                    // addSvgArc takes absolute coordinates, so the relative end point is offset by
                    // the current point.
                    float endX = segmentParams[index + 5] + currentX;
                    float endY = segmentParams[index + 6] + currentY;
                    PathDataNode.addSvgArc(path, currentX, currentY, endX, endY,
                            segmentParams[index + 0], segmentParams[index + 1],
                            segmentParams[index + 2], segmentParams[index + 3] != 0.0f,
                            segmentParams[index + 4] != 0.0f);
                    currentX += segmentParams[index + 5];
                    currentY = segmentParams[index + 6] + currentY;
                    ctrlY = currentY;
                    ctrlX = currentX;
                    break;
                }
                case 'c':
                    path.rCubicTo(segmentParams[index + 0], segmentParams[index + 1],
                            segmentParams[index + 2], segmentParams[index + 3],
                            segmentParams[index + 4], segmentParams[index + 5]);
                    // The control point is stored in absolute terms, so it must be computed before
                    // the current point moves.
                    ctrlX = segmentParams[index + 2] + currentX;
                    ctrlY = currentY + segmentParams[index + 3];
                    currentX += segmentParams[index + 4];
                    currentY += segmentParams[index + 5];
                    break;
                case 'h':
                    path.rLineTo(segmentParams[index + 0], 0.0f);
                    currentX += segmentParams[index + 0];
                    break;
                case 'l':
                    path.rLineTo(segmentParams[index + 0], segmentParams[index + 1]);
                    currentX += segmentParams[index + 0];
                    currentY += segmentParams[index + 1];
                    break;
                case 'm':
                    if (index == 0) {
                        path.rMoveTo(segmentParams[index + 0], segmentParams[index + 1]);
                        currentParams[4] = currentX + segmentParams[index + 0];
                        currentParams[5] = currentY + segmentParams[index + 1];
                    } else {
                        path.rLineTo(segmentParams[index + 0], segmentParams[index + 1]);
                    }
                    currentX += segmentParams[index + 0];
                    currentY += segmentParams[index + 1];
                    break;
                case 'q':
                    path.rQuadTo(segmentParams[index + 0], segmentParams[index + 1],
                            segmentParams[index + 2], segmentParams[index + 3]);
                    ctrlX = segmentParams[index + 0] + currentX;
                    ctrlY = currentY + segmentParams[index + 1];
                    currentX += segmentParams[index + 2];
                    currentY += segmentParams[index + 3];
                    break;
                case 's': {
                    // The reflection is an offset from the current point, as rCubicTo expects:
                    // current minus control. With no preceding cubic both offsets are 0.
                    float reflectX = 0.0f;
                    float reflectY;
                    if (previousContourSegmentType != 'c' && previousContourSegmentType != 's'
                            && previousContourSegmentType != 'C' && previousContourSegmentType != 'S') {
                        reflectY = 0.0f;
                    } else {
                        reflectX = currentX - ctrlX;
                        reflectY = currentY - ctrlY;
                    }
                    path.rCubicTo(reflectX, reflectY, segmentParams[index + 0],
                            segmentParams[index + 1], segmentParams[index + 2],
                            segmentParams[index + 3]);
                    ctrlX = segmentParams[index + 0] + currentX;
                    ctrlY = currentY + segmentParams[index + 1];
                    currentX += segmentParams[index + 2];
                    currentY += segmentParams[index + 3];
                    break;
                }
                case 't': {
                    float reflectX = 0.0f;
                    float reflectY;
                    if (previousContourSegmentType != 'q' && previousContourSegmentType != 't'
                            && previousContourSegmentType != 'Q' && previousContourSegmentType != 'T') {
                        reflectY = 0.0f;
                    } else {
                        reflectX = currentX - ctrlX;
                        reflectY = currentY - ctrlY;
                    }
                    // The control offset equals the reflection; ctrlX and ctrlY keep it in
                    // absolute terms for a following t or T.
                    path.rQuadTo(reflectX, reflectY, segmentParams[index + 0],
                            segmentParams[index + 1]);
                    ctrlX = reflectX + currentX;
                    ctrlY = currentY + reflectY;
                    currentX += segmentParams[index + 0];
                    currentY += segmentParams[index + 1];
                    break;
                }
                case 'v':
                    path.rLineTo(0.0f, segmentParams[index + 0]);
                    currentY += segmentParams[index + 0];
                    break;
                default:
                    break;
            }

            // Later groups of the same command count as following it, so an "s" with two groups
            // reflects the first group's control point.
            previousContourSegmentType = segmentType;
        }
        // Write back so the next command continues from this end point.
        currentParams[0] = currentX;
        currentParams[1] = currentY;
        currentParams[2] = ctrlX;
        currentParams[3] = ctrlY;
    }

    public static class PathDataNode {
        public char type;
        public float[] params;

        /**
         * Convert an arc to cubic Bezier segments and append them to the path.
         * Arc will always begin at the point (x0, y0) and end at the point (x1, y1).
         *
         * @param path   The path where the arc should be appended
         * @param x0     The x coordinate of the starting point of the arc
         * @param y0     The y coordinate of the starting point of the arc
         * @param x1     The x coordinate of the ending point of the arc
         * @param y1     The y coordinate of the ending point of the arc
         * @param a      The radius in the x direction of the ellipse
         * @param b      The radius in the y direction of the ellipse
         * @param theta  The rotation from the x axes of the coordinate system to the
         *               ellipse
         * @param isMoreThanHalf Determines whether the arc should be greater than 180 degrees
         * @param isPositiveArc  Determines whether the arc should begin moving at positive angles
         */
        public static void addSvgArc(Path path, float x0, float y0,
                                     float x1, float y1, float a, float b, float theta,
                                     boolean isMoreThanHalf, boolean isPositiveArc) {
            double thetaRadians = Math.toRadians(theta);
            double cosT = Math.cos(thetaRadians);
            double sinT = Math.sin(thetaRadians);

            // Start of the current segment, advanced as segments are drawn
            double startX = x0;
            double startY = y0;

            // Inverse rotation to transform both end points into the ellipse's space
            double radiusX = a;
            // Rotate by -theta and divide by the radii so the ellipse becomes a unit circle; the
            // arc center is then found with circle geometry.
            double x1p = (startY * sinT + startX * cosT) / radiusX;
            double radiusY = b;
            double y1p = (startY * cosT + -x0 * sinT) / radiusY;
            double endY = y1;
            double x2 = (endY * sinT + x1 * cosT) / radiusX;
            double y2 = (endY * cosT + -x1 * sinT) / radiusY;

            double dx = x1p - x2;
            double dy = y1p - y2;
            double x1pm2 = (x1p + x2) / 2.0;
            double y1pm2 = (y1p + y2) / 2.0;

            // Squared chord length in unit-circle space. A value of 0 means start and end
            // coincide, and nothing is drawn.
            double q = dy * dy + dx * dx;

            if (q != 0.0) {
                // Squared distance from the chord midpoint to the center, divided by q. For a unit
                // circle that distance is sqrt(1 - q/4), so pSqr is negative once the chord is
                // longer than the diameter 2 (q > 4).
                double pSqr = 1.0 / q - 0.25;
                if (pSqr < 0.0) {
                    // Radii are too small to reach the end point; scale them up and retry
                    float s = (float) (Math.sqrt(q) / 1.99999);
                    addSvgArc(path, x0, y0, x1, y1, a * s, s * b,
                            theta, isMoreThanHalf, isPositiveArc);
                    return;
                }
                double p = Math.sqrt(pSqr);
                // (offsetX, offsetY) has length sqrt(q) * p, the midpoint-to-center distance.
                // Rotated a quarter turn, it points from the midpoint toward one of the two
                // possible centers.
                double offsetX = dx * p;
                double offsetY = p * dy;
                double xcp, ycp;
                // (xcp, ycp) is the center of the ellipse in transformed space
                if (isMoreThanHalf == isPositiveArc) {
                    // Equal flags take the center on one side of the chord and differing flags the
                    // other, as the SVG large-arc and sweep flags select.
                    xcp = x1pm2 - offsetY;
                    ycp = y1pm2 + offsetX;
                } else {
                    xcp = x1pm2 + offsetY;
                    ycp = y1pm2 - offsetX;
                }

                // Start angle and sweep are measured around the unit-space center.
                double th0 = Math.atan2(y1p - ycp, x1p - xcp);
                double fth = Math.atan2(y2 - ycp, x2 - xcp) - th0;
                // Make sure the sweep direction agrees with isPositiveArc
                if (isPositiveArc != fth >= 0.0) {
                    // The test reads isPositiveArc != (fth >= 0), since comparison binds tighter.
                    // For example, a sweep of -pi/2 for a positive arc becomes 3*pi/2.
                    if (fth > 0.0) {
                        fth -= 2 * Math.PI;
                    } else {
                        fth += 2 * Math.PI;
                    }
                }

                // Transform the center back to the original space
                double scaledXc = xcp * radiusX;
                double scaledYc = ycp * radiusY;
                double xc = scaledXc * cosT - scaledYc * sinT;
                double yc = scaledYc * cosT + scaledXc * sinT;

                // Break the arc into segments of at most 45 degrees
                int segments = (int) Math.ceil(Math.abs(fth * 4.0 / Math.PI));

                double cosTh = Math.cos(thetaRadians);
                double sinTh = Math.sin(thetaRadians);
                double cosPhi1 = Math.cos(th0);
                double sinPhi1 = Math.sin(th0);
                // Terms of the ellipse derivative at angle phi: (-a cosT sinPhi - b sinT cosPhi, b
                // cosT cosPhi - a sinT sinPhi), scaled by alpha to place the control points.
                double negRadiusX = -radiusX;
                double negACos = negRadiusX * cosTh;
                double bSin = radiusY * sinTh;
                // Derivative at the beginning of the current segment
                double xDiff1 = negACos * sinPhi1 - bSin * cosPhi1;
                double negASin = negRadiusX * sinTh;
                double bCos = radiusY * cosTh;
                double yDiff1 = cosPhi1 * bCos + sinPhi1 * negASin;
                // With a sweep of 0, segments is 0 and this quotient is never used because the
                // loop draws nothing. A sweep of 3*pi/2 gives 6 segments of pi/4.
                double tExtent = fth / segments;

                double phi1 = th0;
                int i = 0;
                while (i < segments) {
                    double phi2 = phi1 + tExtent;
                    double sinPhi2 = Math.sin(phi2);
                    double cosPhi2 = Math.cos(phi2);
                    // End of the segment is also the start of the next one
                    double xNew = radiusX * cosTh * cosPhi2 + xc - bSin * sinPhi2;
                    double yNew = bCos * sinPhi2 + (radiusX * sinTh * cosPhi2 + yc);
                    // Derivative at the end of the segment
                    double xDiff2 = negACos * sinPhi2 - bSin * cosPhi2;
                    double yDiff2 = cosPhi2 * bCos + sinPhi2 * negASin;
                    double angle = phi2 - phi1;
                    double tan = Math.tan(angle / 2.0);
                    // Control-point length factor for a cubic fitted to an elliptical arc of this
                    // angle; for pi/4 it is about 0.2651.
                    double alpha = (Math.sqrt(tan * 3.0 * tan + 4.0) - 1.0) * Math.sin(angle) / 3.0;
                    path.cubicTo((float) (xDiff1 * alpha + startX), (float) (yDiff1 * alpha + startY), // First control point
                            (float) (xNew - alpha * xDiff2),
                            (float) (yNew - alpha * yDiff2), // Second control point
                            (float) xNew, (float) yNew); // Endpoint
                    i++;
                    // Each segment starts where the previous one ended, so the curves chain
                    // without gaps.
                    startX = xNew;
                    startY = yNew;
                    phi1 = phi2;
                    yDiff1 = yDiff2;
                    xDiff1 = xDiff2;
                }
            }
        }
    }
}
