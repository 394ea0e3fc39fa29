package unnamed;

import android.graphics.Path;

import java.util.List;
import java.util.Random;

/**
 * Number helpers merged into one class: list filling, offsets, weights, hashes, random floats,
 * two-point paths and the screen-timeout levels.
 */
public abstract class NumberUtils {

    /** Adds first, then the other three, to list in that order. */
    public static void addInts(int first, List<Integer> list, int second, int third, int fourth) {
        list.add(first);
        list.add(second);
        list.add(third);
        list.add(fourth);
    }

    public static void addResourceIds(int first, List<Integer> list, int second, int third, int fourth) {
        addInts(first, list, second, third, fourth);
    }

    /** (size - inner) / parts + offset: the start that centres inner within size, shifted by offset. */
    public static int centerOffset(int size, int inner, int parts, int offset) {
        return (size - inner) / parts + offset;
    }

    /** Adds value, weighted by weight out of totalWeight, to sum. */
    public static float accumulateWeighted(float weight, float value, float totalWeight, float sum) {
        return sum + weight * value / totalWeight;
    }

    /** Folds text into a data-class hash: (hash + text's hash) * multiplier, null counting 0. */
    public static int hashString(int hash, int multiplier, String text) {
        return (hash + (text == null ? 0 : text.hashCode())) * multiplier;
    }

    /** min plus a random part of range. */
    public static float randomFloat(Random random, float range, float min) {
        return random.nextFloat() * range + min;
    }

    /** A path from (x1, y1) to (x2, y2). */
    public static Path createPath(float x1, float y1, float x2, float y2) {
        Path path = new Path();
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
        return path;
    }

    public static Path createLinePath(float x1, float y1, float x2, float y2) {
        return createPath(x1, y1, x2, y2);
    }

    /** Screen-timeout level 1..7 to milliseconds; level 2 (30 s) is the default. */
    public static long toMillis(int level) {
        switch (level) {
            case 1: return 15000;
            case 3: return 60000;
            case 4: return 120000;
            case 5: return 300000;
            case 6: return 600000;
            case 7: return 1800000;
            default: return 30000;
        }
    }
}
