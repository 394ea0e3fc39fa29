/*
 * Builds one instance of each base creator by reflection on the first init and keeps, for each
 * instance, its position in BASE_CREATORS. Later calls pick one of them at random, optionally
 * limited to given positions. Every other static entry point leads to init, and every other
 * picking method leads to pickCreator. The BaseCreatorHolder methods and pickCreator need
 * instance, which only init sets.
 */
package unnamed;

import android.content.Context;

import com.example.ramdomwallpapertest.utils.BitmapCreator;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * The background ("base") creators that background-based options draw under their own layer:
 * one instance of each, made once by init, picked at random.
 */
public final class BaseCreatorFactory {
    /**
     * Positions in this array are what pickCreator's allowed list refers to, e.g. 0 is
     * PaintDropsBitmapCreator and 13 is TriangleNewBitmapCreator.
     */
    public static final String[] BASE_CREATORS = {
            "PaintDropsBitmapCreator", "TunnelBitmapCreator", "StripesBitmapCreator", "HillBitmapCreator",
            "WavesHillsBitmapCreator", "GradientFluidBitmapCreator", "MaterialStripesBitmapCreator", "PathsBitmapCreator",
            "SunBitmapCreator", "GrowBitmapCreator", "CurvesBitmapCreator", "WireBitmapCreator",
            "ShwirlBitmapCreator", "TriangleNewBitmapCreator"};

    /**
     * Both fields are set to the same factory, together, by init.
     */
    public static BaseCreatorFactory instance;
    public static BaseCreatorFactory sInstance;

    /**
     * Holds only the creators whose class loaded and constructed. A failure is logged and skipped,
     * so an index here can differ from the BASE_CREATORS position, which is why positions is kept
     * alongside.
     */
    public final ArrayList<BitmapCreator> creators = new ArrayList<>();
    /** Position in BASE_CREATORS of each entry of creators. */
    private final ArrayList<Integer> positions = new ArrayList<>();

    /**
     * The null check runs inside the synchronized method, so only the first call builds the
     * creators; later calls return at once, whatever context they pass.
     */
    public static synchronized void init(Context context) {
        if (instance != null) {
            return;
        }
        BaseCreatorFactory factory = new BaseCreatorFactory();
        instance = factory;
        sInstance = factory;
        for (int i = 0; i < BASE_CREATORS.length; i++) {
            String name = BASE_CREATORS[i];
            try {
                Class<?> c = Class.forName(BitmapLoader.PACKAGE + name);
                // The class needs a (Context, String) constructor, which is given a null String as
                // BitmapLoader does; otherwise the exception is caught below and the entry
                // skipped.
                BitmapCreator creator = (BitmapCreator) c.getConstructor(Context.class, String.class).newInstance(context, null);
                creator.cacheBitmapGif = false;
                factory.creators.add(creator);
                factory.positions.add(i);
            } catch (ClassNotFoundException | NoSuchMethodException | InstantiationException
                     | IllegalAccessException | InvocationTargetException e) {
                LoggerHolder.logger.logError(e, "BaseCreatorFactory: " + name, new Object[0]);
            }
        }
    }

    public static void initialize(Context context) {
        init(context);
    }

    public static void prepare(Context context) {
        init(context);
    }

    public static void setContext(Context context) {
        init(context);
    }

    /** A random base creator, from the given positions of BASE_CREATORS when they are given. */
    public BitmapCreator pickCreator(List<Integer> allowed) {
        ArrayList<BitmapCreator> candidates = new ArrayList<>();
        for (int i = 0; i < creators.size(); i++) {
            // A null or empty allowed list admits every loaded creator. For example, allowed [1,
            // 13] with all classes loaded leaves TunnelBitmapCreator and TriangleNewBitmapCreator
            // as candidates.
            if (allowed == null || allowed.isEmpty() || allowed.contains(positions.get(i))) {
                candidates.add(creators.get(i));
            }
        }
        // randomInt's upper bound is exclusive, so the index runs 0 to size - 1. The result is
        // null when no loaded creator matches, e.g. when the allowed positions all failed to load
        // or lie outside the array.
        return candidates.isEmpty() ? null : candidates.get(BitmapLoader.randomInt(0, candidates.size()));
    }

    public BitmapCreator getName(List<Integer> positions) {
        return pickCreator(positions);
    }

    public BitmapCreator create(List<Integer> positions) {
        return pickCreator(positions);
    }

    public BitmapCreator createBaseCreator(List<Integer> positions) {
        return pickCreator(positions);
    }

    public BitmapCreator createCreator(List<Integer> positions) {
        return pickCreator(positions);
    }

    public BitmapCreator getBaseCreator(List<Integer> positions) {
        return pickCreator(positions);
    }

    public BitmapCreator getBitmapCreator(List<Integer> positions) {
        return pickCreator(positions);
    }

    public BitmapCreator getCreator(List<Integer> positions) {
        return pickCreator(positions);
    }

    public BitmapCreator getOneOf(List<Integer> positions) {
        return pickCreator(positions);
    }

    public BitmapCreator getRandomCreator(List<Integer> positions) {
        return pickCreator(positions);
    }

    public BitmapCreator newBitmapCreator(List<Integer> positions) {
        return pickCreator(positions);
    }

    /** Static access to the instance made by init. */
    public static final class BaseCreatorHolder {
        public static BitmapCreator create(List<Integer> positions) {
            // instance is still null until init has run, so calling these first throws
            // NullPointerException.
            return instance.pickCreator(positions);
        }

        public static BitmapCreator createBaseCreator(List<Integer> positions) {
            return instance.pickCreator(positions);
        }

        public static BitmapCreator createDefault(List<Integer> positions) {
            return instance.pickCreator(positions);
        }

        public static BitmapCreator getCreatorName(List<Integer> positions) {
            return instance.getName(positions);
        }
    }
}
