package unnamed;

import java.util.Random;

public abstract class RandomUtils {
    public static final Random random = new Random();

    public static boolean nextBoolean() {
        return random.nextFloat() < 0.5f;
    }

    public static float nextFloatInRange(float min, float max) {
        return NumberUtils.randomFloat(random, max - min, min);
    }

    public static int nextIntInRange(int min, int max) {
        max -= min;
        return max != 0 ? random.nextInt(max) + min : min;
    }

    public static boolean nextChance(float chance) {
        return random.nextFloat() < chance;
    }
}
