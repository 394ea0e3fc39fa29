package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.ArrayList;
import java.util.Random;

/** The wallpaper creators' random and interpolation helpers (min plus a random part of range). */
public final class ActivityContextProvider {
    public static float randomFloat(Random random, float range, float min) {
        return NumberUtils.randomFloat(random, range, min);
    }

    public static float randomRange(Random random, float range, float min) {
        return NumberUtils.randomFloat(random, range, min);
    }

    public static float randomAround(Random random, float range, float min) {
        return NumberUtils.randomFloat(random, range, min);
    }

    public static float randomFloatAround(Random random, float range, float min) {
        return NumberUtils.randomFloat(random, range, min);
    }

    /** mean plus a normally distributed deviation of the given spread. */
    public static float nextGaussianFloat(Random random, float mean, float spread) {
        return (float) (random.nextGaussian() * spread + mean);
    }

    /** (a - b) * t + base: a control point pulled from base along b to a. */
    public static float blendTowards(float a, float b, float t, float base) {
        return (a - b) * t + base;
    }

    /** The activity context a view lives in: unwraps context wrappers down to the launcher activity. */
    public static Context fromContext(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper
                && ((ContextWrapper) context).getBaseContext() != null) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    /**
     * One layer for FlowerClockView's hands: adds the drawable to the layer list and returns the
     * matching colour roles.
     */
    public static ArrayList<String> addLayer(int resId, String colorRole, ArrayList<Integer> layerResIds) {
        layerResIds.add(resId);
        ArrayList<String> colorRoles = new ArrayList<>();
        colorRoles.add(colorRole);
        return colorRoles;
    }
}
