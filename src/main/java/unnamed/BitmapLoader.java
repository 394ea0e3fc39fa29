/*
 * Turns 1-based creator ids into BitmapCreator instances by reflection on PACKAGE plus the class
 * name from a CREATORS entry, passing the style number after ':' when there is one. It can cache
 * one full list of these creators. It also keeps shared maps (per-id parameters, palettes) and a
 * single Random. Most of the random helpers are aliases that lead to randomInt, chance, nextFloat,
 * nextBoolean or RandomUtils.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.example.ramdomwallpapertest.utils.BitmapCreator;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Random;
import java.util.Set;

/**
 * The wallpaper generator's creator registry (ids from 1, in CREATORS order; a creator is found by
 * its simple class name, which is why BitmapCreator keeps them) and the random helpers the
 * creators and options draw from.
 */
public final class BitmapLoader {
    private static final String TAG = "BitmapLoader";
    /**
     * Class names are appended directly to this prefix, so it has to end with the dot.
     */
    public static final String PACKAGE = "com.example.ramdomwallpapertest.bitmapCreator.";
    /**
     * The creators in id order (id 1 is the first): the class's simple name, and for the creators
     * drawn in several styles, ":" and the style type passed to their constructor.
     */
    public static final String[] CREATORS = {
            "AstralBitmapCreator", "AuraBitmapCreator", "BauhausBitmapCreator", "BlocksBitmapCreator",
            "BlocksNewBitmapCreator", "BlurBitmapCreator", "BlurStripesBitmapCreator", "BubbleBitmapCreator:0",
            "BubbleBitmapCreator:1", "BubbleFloatBitmapCreator", "ColorfulBitmapCreator", "ColorfulNewBitmapCreator",
            "ColorfulNewNewBitmapCreator", "ColorfulRectBitmapCreator", "ColorfulWallBitmapCreator:0", "ColorfulWallBitmapCreator:1",
            "ColorfulWallBitmapCreator:2", "CrystalTimeBitmapCreator", "CubeColorfulBitmapCreator", "CurvesBitmapCreator",
            "DreamAuroraBitmapCreator", "FireworksBitmapCreator", "FluidGlassBitmapCreator", "GeometricArtBitmapCreator",
            "GlassBitmapCreator", "GlassFluidBitmapCreator", "GradientCircleBitmapCreator", "GradientCircleNewBitmapCreator",
            "GradientColorfulBitmapCreator", "GradientFluidBitmapCreator", "GradientLineBitmapCreator", "GradientPathsBitmapCreator",
            "GradientRotateBitmapCreator", "GradientWavesBitmapCreator", "GroundGlassBitmapCreator", "GroundGlassCircleBitmapCreator",
            "GrowBitmapCreator", "HalfCircleBitmapCreator:0", "HalfCircleBitmapCreator:1", "HexPixelsBitmapCreator",
            "HillBitmapCreator", "HourglassBitmapCreator", "HourglassNewBitmapCreator", "LightPipingBitmapCreator",
            "LightPointBitmapCreator", "MaskBitmapCreator", "MaterialCrossStripes2BitmapCreator", "MaterialRhombusBitmapCreator",
            "MaterialStripesBitmapCreator", "MorePathsBitmapCreator:1", "MorePathsBitmapCreator:2", "MorePathsBitmapCreator:3",
            "MorePathsBitmapCreator:4", "MorePathsBitmapCreator:5", "MorePathsBitmapCreator:6", "OrganicBitmapCreator",
            "OrganicShapeBitmapCreator", "PaintDropsBitmapCreator", "PaintDropsNewBitmapCreator", "PathsBitmapCreator",
            "PathsNewBitmapCreator", "PathssAnimalNewColorBitmapCreator", "PathssNewBitmapCreator", "PathssNewColorBitmapCreator",
            "PulseBitmapCreator", "RainDropBitmapCreator", "RhombusBitmapCreator", "RingBitmapCreator",
            "RiverWaveBitmapCreator", "ShwirlBitmapCreator", "SimpleWavesBitmapCreator:0", "SimpleWavesBitmapCreator:1",
            "SimpleWavesBitmapCreator:2", "SmallTriangleBitmapCreator", "SpiralPetalBitmapCreator", "SplatterCovenantPixelsBitmapCreator",
            "StarBitmapCreator", "StripesBitmapCreator", "SunBitmapCreator", "TransparentPathsBitmapCreator",
            "TriangleNewBitmapCreator", "TriangulationBitmapCreator", "TunnelBitmapCreator", "TwoPathsBitmapCreator",
            "WallBitmapCreator", "WavesBitmapCreator", "WavesBottomBitmapCreator:0", "WavesBottomBitmapCreator:1",
            "WavesBottomBitmapCreator:2", "WavesHillsBitmapCreator", "WireBitmapCreator", "WuGuanzhongBitmapCreator"};

    /**
     * Shared by every helper below; it is not given a fixed seed, so values differ from run to
     * run.
     */
    public static final Random random = new Random();
    /** Palettes by key (Paleta). */
    public static final HashMap cache = new HashMap();
    /** Per-creator parameter maps by creator id. */
    public static final HashMap cacheMap = new HashMap();
    public static final HashMap bitmapCache = new HashMap();
    /** "<class name>_<index>" of every registered creator (WallpaperThumbnailAdapter's badge). */
    public static final Set<String> creatorKeys = new HashSet<>();
    /**
     * Null until the first getCreators call, which fills it.
     */
    private static ArrayList<BitmapCreator> creators;

    static {
        for (int i = 0; i < CREATORS.length; i++) {
            // The key uses the 0-based array index, not the id. "BubbleBitmapCreator:0" at index 7
            // gives "BubbleBitmapCreator_7", and its ":1" twin gives "BubbleBitmapCreator_8", so
            // styles of one class stay distinct.
            creatorKeys.add(CREATORS[i].split(":")[0] + "_" + i);
        }
    }

    /**
     * Where the thumbnails of creator id are cached (WallpaperThumbnailAdapter adds "_" and the
     * position before the extension).
     */
    public static String getWallpaperPath(int id, Context context) {
        // Only builds the path string; the directory is not created here.
        return new File(context.getCacheDir(), "wallpaper_thumbnails/" + id + ".png").getPath();
    }

    /** A new creator for id (1-based), or null when no creator has that id. */
    public static BitmapCreator createBitmapCreator(int id, Context context) {
        // Id 0, negative ids and ids past the array's end have no entry.
        if (id < 1 || id > CREATORS.length) {
            Log.w(TAG, "createBitmapCreator: no creator with id " + id);
            return null;
        }
        // For example, id 9 reads "BubbleBitmapCreator:1", splits to [BubbleBitmapCreator, 1] and
        // uses the three-argument constructor with style 1. Id 1 has no ':' and uses the
        // two-argument constructor.
        String[] entry = CREATORS[id - 1].split(":");
        // No options cache name: each creator starts from fresh random options.
        String name = null;
        try {
            Class<?> c = Class.forName(PACKAGE + entry[0]);
            BitmapCreator creator = entry.length == 1
                    ? (BitmapCreator) c.getConstructor(Context.class, String.class).newInstance(context, name)
                    : (BitmapCreator) c.getConstructor(Context.class, String.class, int.class)
                    .newInstance(context, name, Integer.parseInt(entry[1]));
            // Set after construction; loadPreviews later turns this id back into an array index.
            creator.setBitmapCreatorId(id);
            return creator;
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "createBitmapCreator: " + CREATORS[id - 1], e);
            return null;
        }
    }

    public static BitmapCreator getBitmapCreator(int id, Context context) {
        return createBitmapCreator(id, context);
    }

    /** One creator per id, in id order; made once. */
    public static ArrayList<BitmapCreator> getCreators(Context context, boolean reload) {
        // reload true rebuilds and replaces the cached list. Ids whose creator fails are left out,
        // so a list position need not equal id - 1.
        if (creators == null || reload) {
            ArrayList<BitmapCreator> list = new ArrayList<>();
            for (int id = 1; id <= CREATORS.length; id++) {
                BitmapCreator creator = createBitmapCreator(id, context);
                if (creator != null) {
                    list.add(creator);
                }
            }
            creators = list;
        }
        return creators;
    }

    public static ArrayList<BitmapCreator> loadAll(Context context, boolean reload) {
        return getCreators(context, reload);
    }

    /** The registered creators' names ("<class name>_<index>"). */
    public static Set<String> loadPreviews(Context context, boolean reload) {
        // The linked set keeps the creators' id order.
        Set<String> names = new LinkedHashSet<>();
        for (BitmapCreator creator : getCreators(context, reload)) {
            // The id minus 1 is the CREATORS index, matching the form of creatorKeys. An id that
            // failed to load is missing here even though it is still in creatorKeys.
            names.add(creator.getId() + "_" + (creator.getBitmapCreatorId() - 1));
        }
        return names;
    }

    /** The parameter map kept for a creator id, made on first use. */
    public static HashMap getRandomMap(int id) {
        // Ids are autoboxed Integer keys. The same map object is returned each time, so changes a
        // caller makes persist for later calls with that id.
        HashMap map = (HashMap) cacheMap.get(id);
        if (map == null) {
            map = new HashMap();
            cacheMap.put(id, map);
        }
        return map;
    }

    public static HashMap<String, Integer> getOptions(int id) {
        return getRandomMap(id);
    }

    public static HashMap getCreatorParams(int id) {
        return getRandomMap(id);
    }

    public static HashMap load(int id) {
        return getRandomMap(id);
    }

    /**
     * The lower bound (inclusive) to the upper (exclusive). The callers pass the bounds in either
     * order (GradientPathsBitmapCreator: startY1 - 400, startY1 - 800).
     */
    public static int randomInt(int min, int max) {
        // Ordering the bounds lets callers pass them reversed: randomInt(600, 200) draws from 200
        // up to 599.
        return RandomUtils.nextIntInRange(Math.min(min, max), Math.max(min, max));
    }

    public static int randomInRange(int min, int max) {
        return randomInt(min, max);
    }

    public static int randomIntBetween(int min, int max) {
        return randomInt(min, max);
    }

    public static int randomRange(int min, int max) {
        return randomInt(min, max);
    }

    public static int randomBetween(int min, int max) {
        return randomInt(min, max);
    }

    public static int randomOffset(int min, int max) {
        return randomInt(min, max);
    }

    public static int randomIntInRange(int min, int max) {
        return randomInt(min, max);
    }

    public static int randomIntOffset(int min, int max) {
        return randomInt(min, max);
    }

    public static int randomIndex(int min, int max) {
        return randomInt(min, max);
    }

    public static int randomSignedInt(int min, int max) {
        return randomInt(min, max);
    }

    /** The bounds in either order. */
    public static int randomIntReversed(int a, int b) {
        // Identical to randomInt, which already orders its bounds.
        return randomInt(Math.min(a, b), Math.max(a, b));
    }

    public static float randomFloat() {
        return random.nextFloat();
    }

    /** min (inclusive) to max (exclusive). */
    public static float randomFloat(float min, float max) {
        // For example, min 2 and max 5 with nextFloat 0.5 give 3.5. With reversed bounds the value
        // still lies between them, and min stays the inclusive end.
        return min + random.nextFloat() * (max - min);
    }

    public static boolean randomBoolean(float chance) {
        return chance(chance);
    }

    public static float randomFraction() {
        return random.nextFloat();
    }

    public static float nextRandom() {
        return random.nextFloat();
    }

    public static boolean chance(float chance) {
        // nextFloat lies in [0, 1), so chance 0 never passes, chance 1 always passes, and 0.25
        // passes on about a quarter of calls.
        return random.nextFloat() < chance;
    }

    public static boolean randomChance(float chance) {
        return chance(chance);
    }

    public static boolean randomBool(float chance) {
        return chance(chance);
    }

    public static boolean hasChance(float chance) {
        return chance(chance);
    }

    public static boolean randomBoolean() {
        return random.nextBoolean();
    }

    public static boolean coinFlip() {
        return random.nextBoolean();
    }

    /** 1 or -1. */
    public static int randomSign() {
        return random.nextBoolean() ? 1 : -1;
    }

    /** 0 to count - 1 in random order. */
    public static int[] randomIndices(int count) {
        return RandomUtils.shuffledIndices(count);
    }

    /**
     * Same shuffle as randomIndices and createRange; RandomUtils does the work for all three.
     */
    public static int[] createIndexArray(int count) {
        return RandomUtils.shuffledIndices(count);
    }

    /** 0 to count - 1 in random order. */
    public static int[] createRange(int count) {
        return RandomUtils.shuffledIndices(count);
    }
}
