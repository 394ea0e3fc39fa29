/*
 * Holds a point with x, y, z, depth and a selection flag; distance uses only x and y and returns
 * 10 when either point is null.
 */
package com.midelor.photoframe.util;

public class BNPoint {

    public float x;

    public float y;

    public float z;
    public float depth;
    public boolean selected;

    public static float distance(BNPoint point, BNPoint point2) {
        if (point == null || point2 == null) {
            return 10.0f;
        }
        return (float) Math.sqrt((point.y - point2.y) * (point.y - point2.y) + (point.x - point2.x) * (point.x - point2.x));
    }
}
