/*
 * Static random helpers built on one shared java.util.Random. Most aliases just forward to
 * nextIntInRange, nextBoolean or nextChance, so they draw from that one sequence. range and
 * nextFloat instead take their own generator and hand it to NumberUtils.randomFloat.
 */
package unnamed;

import java.util.Random;

public abstract class RandomUtils {
    public static final Random random = new Random();

    public static boolean nextBoolean() {
        // Fair coin: nextFloat is uniform on [0, 1), and half of that range lies below 0.5.
        return random.nextFloat() < 0.5f;
    }

    public static float nextFloatInRange(float min, float max) {
        return NumberUtils.randomFloat(random, max - min, min);
    }

    public static int nextIntInRange(int min, int max) {
        max -= min;
        // The upper bound is exclusive: (3, 7) gives nextInt(4) + 3, so a value from 3 to 6. Equal
        // bounds return min directly, because nextInt(0) would throw.
        return max != 0 ? random.nextInt(max) + min : min;
    }

    public static boolean nextChance(float chance) {
        return random.nextFloat() < chance;
    }

    public static int randomInt(int min, int max) {
        return nextIntInRange(min, max);
    }

    public static int randomRange(int min, int max) {
        return nextIntInRange(min, max);
    }

    public static int nextInt(int min, int max) {
        return nextIntInRange(min, max);
    }

    public static boolean randomBoolean() {
        return nextBoolean();
    }

    /** 1 or -1, at even odds. */
    public static int randomSign() {
        return nextBoolean() ? 1 : -1;
    }

    public static boolean chance(float chance) {
        return nextChance(chance);
    }

    /** A float from min up to max, drawn from the given generator. */
    public static float range(Random random, float min, float max) {
        return NumberUtils.randomFloat(random, max - min, min);
    }

    public static float nextFloat(Random random, float min, float max) {
        return NumberUtils.randomFloat(random, max - min, min);
    }

    /** 0 to count - 1 in random order. */
    public static int[] shuffledIndices(int count) {
        int[] indices = new int[count];
        for (int i = 0; i < count; i++) {
            // Inside-out shuffle: each new value i goes to a random slot j in 0..i, and the old
            // occupant of j moves to i. For count 3, i = 0 fills slot 0; i = 1 with j = 0 gives
            // [1, 0]; i = 2 with j = 1 gives [1, 2, 0].
            int j = random.nextInt(i + 1);
            indices[i] = indices[j];
            indices[j] = i;
        }
        return indices;
    }
}
