/*
 * Builds the colour choices a theme picker offers and stores each finished list in colorOptions,
 * replacing the previous list. Three sources feed it. Wallpaper seed colours go through
 * addWallpaperSchemeOptions, which calls addSchemeOptions to make one SchemeColorOption per preset
 * style. Fixed palettes are picked by host package name in loadPresetOptions and
 * loadDefaultOptions. A wallpaper's primary, secondary and tertiary colours become contrast-tuned
 * sets in loadWallpaperAdaptiveColors. loadOptionsResult merges new wallpaper schemes into
 * whatever list is already stored, so its result depends on which loader ran before it. Both combo
 * builders use collectCombinations and fold every generated option but the first into that first
 * option's child list.
 */
package com.android.customization.model.color;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;

import com.android.wallpaper.util.WallpaperColorWrap;
import com.midelor.prefs.PrefHelper;

import java.util.Collections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import unnamed.CoreSpec;
import unnamed.ColorFormat;
import unnamed.ColorHct;
import unnamed.ColorLoaderBase;
import unnamed.SchemePreview;
import unnamed.ColorScheme;
import unnamed.ColorSchemeType;
import unnamed.CustomColorPrefs;
import unnamed.IconPackUtils;
import unnamed.SharedLogger;
import unnamed.LoggerHolder;
import unnamed.SchemeColorOption;
import unnamed.WallpaperColorSeeds;
import androidx.lifecycle.LifecycleOwner;
import kotlinx.coroutines.CoroutineScope;
import androidx.core.util.Pair;
import androidx.core.graphics.ColorUtils;
import androidx.core.math.MathUtils;
import androidx.core.os.BuildCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

public final class ColorOptionLoader extends ColorLoaderBase {
    /**
     * The list the picker reads. Each load method builds a new ArrayList and assigns it here as
     * its last step; none edits the old list in place. loadOptionsResult is the only method that
     * reads the previous value. It tolerates null only on the path that filters out scheme
     * options; the other paths hand this list straight to addAll.
     */
    public ArrayList colorOptions;
    public final CoroutineScope coroutineScope;
    /**
     * Order matters here. addSchemeOptions emits one option per entry, in this order, for every
     * seed, so each seed's options fill four consecutive slots. loadOptionsResult divides the
     * running option count by this array's length to recover how many seeds the first wallpaper
     * source used.
     */
    public final ColorSchemeType[] presetStyles;
    public WallpaperColorWrap wallpaperColors;
    public WallpaperColorWrap secondWallpaperColors;
    /**
     * Computed once, at class load, from the enum's length.
     */
    public static final int schemeCount = ColorSchemeType.values().length;

    /**
     * Fixes the four preset styles and chooses a coroutine scope. The context goes straight to the
     * base class; the methods below read the context field from there.
     */
    public ColorOptionLoader(Context context, String packageName) {
        super(context, packageName);
        // Only these four styles ever reach ColorScheme in addSchemeOptions, so any other constant
        // of the enum produces no scheme options.
        ColorSchemeType[] colorSchemeTypeArr = new ColorSchemeType[4];
        colorSchemeTypeArr[0] = ColorSchemeType.TONAL_SPOT;
        colorSchemeTypeArr[1] = ColorSchemeType.SPRITZ;
        colorSchemeTypeArr[2] = ColorSchemeType.VIBRANT;
        colorSchemeTypeArr[3] = ColorSchemeType.EXPRESSIVE;
        this.presetStyles = colorSchemeTypeArr;
        // A LifecycleOwner context gets the scope tied to its lifecycle. Any other context gets a
        // fresh scope built from Dispatchers.Default plus a new job, which no lifecycle ends.
        this.coroutineScope = context instanceof LifecycleOwner ? LifecycleOwnerKt.getLifecycleScope((LifecycleOwner) context) : CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault().plus(JobKt.Job(null)));
    }

    /**
     * Picks the two colours shown for a scheme by the style's ordinal, not its name. Ordinal 1
     * returns the scheme's base colour twice. Ordinal 5 returns the caller's color followed by
     * accent1 entry 2. Every other ordinal returns accent1 entry 2 twice. Reordering the enum's
     * constants therefore changes which branch a style takes. Every branch except ordinal 1 needs
     * accent1 to have at least three entries.
     */
    public static final int[] resolveSchemeColors(ColorOptionLoader loader, ColorScheme scheme, int color) {
        ColorSchemeType style = scheme.style;
        ArrayList accent1 = scheme.accent1;
        int ordinal = style.ordinal();
        if (ordinal != 1) {
            if (ordinal != 5) {
                return new int[]{((Number) accent1.get(2)).intValue(), ((Number) accent1.get(2)).intValue()};
            }
            // Ordinal 5 is the only case that passes the caller's colour through: with color C and
            // accent1 entry 2 equal to X, the result is {C, X}.
            return new int[]{color, ((Number) accent1.get(2)).intValue()};
        }
        return new int[]{scheme.getBaseColor(), scheme.getBaseColor()};
    }

    /**
     * Rebuilds colorOptions so that wallpaper-derived scheme options sit alongside the list
     * already stored. Each seed adds four options, one per preset style. With home colours only,
     * up to four seeds are used. With both home and lock colours, the source whose wallpaper has
     * the larger id gets up to two seeds, and the other source gets what remains of four. A
     * boolean resource then picks one of two merges: keep the stored list and splice in a few
     * scheme-based options, or put every new scheme option first and keep only the stored
     * non-scheme entries.
     */
    public static final void loadOptionsResult(ColorOptionLoader loader, WallpaperColorWrap homeColors, WallpaperColorWrap lockColors) {
        Context context = loader.context;
        // One host package never receives wallpaper schemes. With no home colours there is no seed
        // source at all. In both cases colorOptions is left exactly as it was.
        if (context.getPackageName().equals("com.welrovan.os14.launcher") || homeColors == null) {
            return;
        }
        ArrayList arrayList = new ArrayList();
        int count;
        // Seed budget for the first source: four when it is the only source, two when a lock
        // source will share the total of four.
        if (lockColors == null) {
            count = 4;
        } else {
            count = 2;
        }
        if (lockColors != null) {
            // In WallpaperManager, flag 1 is the system (home) wallpaper and flag 2 the lock
            // wallpaper. The source whose wallpaper id is larger is processed first and gets the
            // two-seed budget. A tie puts home first.
            WallpaperManager holder = WallpaperManager.getInstance(context);
            boolean lockFirst = holder.getWallpaperId(2) > holder.getWallpaperId(1);
            // Only this first call can mark its leading seed as default, and only when the
            // resource flag is clear. The second source always passes false. So at most one seed,
            // meaning four options, comes out flagged default.
            loader.addWallpaperSchemeOptions(lockFirst ? lockColors : homeColors, count, lockFirst ? "lock_wallpaper" : "home_wallpaper",
                    !context.getResources().getBoolean(2131034139), arrayList);
            // The second source's seed budget is 4 - arrayList.size() / presetStyles.length, using
            // integer division. Each seed adds one option per preset style, so the quotient is
            // the number of seeds the first source used.
            loader.addWallpaperSchemeOptions(lockFirst ? homeColors : lockColors, 4 - arrayList.size() / loader.presetStyles.length, lockFirst ? "home_wallpaper" : "lock_wallpaper", false,
                    arrayList);
        } else {
            // Home colours alone get up to four seeds. The first seed is flagged default unless
            // the resource flag is set.
            loader.addWallpaperSchemeOptions(homeColors, count, "home_wallpaper", !context.getResources().getBoolean(2131034139), arrayList);
        }
        // With the resource flag set, the stored list is kept and only some scheme-derived entries
        // are added. colorOptions must already hold a list here, because it is passed directly to
        // addAll.
        if (context.getResources().getBoolean(2131034139)) {
            ArrayList arrayList4 = new ArrayList();
            // For one host package, at most the first six scheme options are turned into simple
            // custom options and inserted at index 1 of the stored list. The stored list therefore
            // needs at least one entry; otherwise addAll(1, …) throws IndexOutOfBoundsException.
            if (context.getPackageName().equals("com.newdroid.launcher")) {
                ArrayList arrayList5 = new ArrayList();
                int size = arrayList.size();
                // Caps the count at six. With two seeds there are eight scheme options, so the
                // first six are converted: all four styles of seed one, then the first two styles
                // of seed two.
                if (6 <= size) {
                    size = 6;
                }
                for (int index = 0; index < size; index++) {
                    ColorOption colorOption = (ColorOption) arrayList.get(index);
                    ArrayList arrayList7 = new ArrayList();
                    ArrayList arrayList8 = new ArrayList();
                    // The swatch is light-scheme accent1 entry 6. The background is whichever of
                    // opaque white (-1) or opaque black (-16777216) contrasts more with the
                    // swatch; the comparison is strict, so a tie picks black.
                    int color = ((Number) colorOption.mLightColorScheme.accent1.get(6)).intValue();
                    // The long literals are 0xFFFFFFFF and 0xFF000000. The (int) cast below keeps
                    // the low 32 bits, giving -1 and -16777216, the same two values passed to
                    // calculateContrast just before.
                    long background = ColorUtils.calculateContrast(color, -1) > ColorUtils.calculateContrast(color, -16777216) ? 4294967295L : 4278190080L;
                    // The same swatch is added twice, so every generated option has two identical
                    // primary swatches and one background swatch, all named Sunshine.
                    arrayList7.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{color}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
                    arrayList7.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{color}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
                    arrayList8.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{(int) background}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
                    arrayList5.add(new ColorCustomOption(arrayList7, arrayList8, "Sunshine", null, null, 24, null));
                }
                // Resulting order: the first stored option, then the converted swatch options,
                // then the rest of the stored list. The SchemeColorOptions themselves are not kept
                // on this path; only the options built from them are.
                arrayList4.addAll(loader.colorOptions);
                arrayList4.addAll(1, arrayList5);
            } else {
                // Other packages keep the stored list unchanged and append only the first scheme
                // option, which is the first seed's TONAL_SPOT option. The min(1, size) bound
                // keeps subList inside the list.
                arrayList4.addAll(loader.colorOptions);
                int size = arrayList.size();
                arrayList4.addAll((Collection) arrayList.subList(0, 1 > size ? size : 1));
            }
            // A new list object is assigned, and the previously stored list is not modified, so
            // anyone still holding the old reference keeps seeing the old contents.
            loader.colorOptions = arrayList4;
            return;
        }
        // With the resource flag clear, previously stored SchemeColorOptions are dropped, so
        // repeated calls do not pile up stale wallpaper schemes. Every other stored option is
        // appended after the new scheme options in its original relative order. A null stored list
        // contributes nothing.
        Iterable options = loader.colorOptions;
        Collection collection;
        if (options != null) {
            ArrayList arrayList3 = new ArrayList();
            collection = arrayList3;
            for (Object obj : options) {
                if (!(((ColorOption) obj) instanceof SchemeColorOption)) {
                    arrayList3.add(obj);
                }
            }
        } else {
            collection = Collections.emptyList();
        }
        arrayList.addAll(collection);
        loader.colorOptions = arrayList;
    }

    /**
     * Returns color unchanged when it already reaches minContrast against background. Otherwise it
     * keeps color's HCT hue and chroma and walks the tone in steps of 4 away from the background's
     * brightness. The walk starts from tone 50, not from color's own tone. It returns the first
     * candidate that passes, or the last candidate after 35 rebuilds even if that one is still
     * below the target.
     */
    public static int adjustContrast(int color, float minContrast, int background) {
        double luminance = ColorUtils.calculateLuminance(background);
        ColorHct hct = ColorHct.fromInt(color);
        float hue = hct.hue;
        float chroma = hct.chroma;
        // step the tone away from the background's brightness until the contrast is reached
        float step = luminance > 0.5 ? -4.0f : 4.0f;
        // The first candidate already has tone 46 or 54, because the step is applied before the
        // colour is rebuilt. Going down, the tone reaches 2 after 12 steps and is clamped to 0
        // from the 13th step on, so the remaining tries rebuild the same colour. Going up, it
        // sticks at 100 the same way.
        float tone = 50.0f;
        int attempt = 0;
        // Contrast is checked before each rebuild. The original colour is checked once, then up to
        // 35 rebuilt colours are made, and the 35th is returned without being checked.
        for (; attempt < 35 && !(ColorUtils.calculateContrast(color, background) >= minContrast); color = ColorUtils.M3HCTToColor(hue, chroma, tone), attempt++) {
            tone = MathUtils.clamp(tone + step, 0.0f, 100.0f);
        }
        return color;
    }

    /**
     * Builds one custom option with a single solid background and three foreground swatches. The
     * swatches come from the first three colours after a small reordering, each pushed to a
     * contrast target by adjustContrast. Against the background the targets are 4.2, 3.5 and 3.0.
     * Then the second swatch is tuned to 2.0 against the first, and the third to 2.2 against the
     * second. colors needs at least three entries, and entries past index 2 are never read. The
     * option has an empty name and the WallpaperAdaptive tag.
     */
    public static ColorCustomOption buildAdaptiveOption(int background, int[] colors) {
        SharedLogger logger = LoggerHolder.LOGGER;
        logger.tag("ColorProvider");
        // The hex strings feed only the debug log. %08x prints all eight hex digits including
        // alpha, so -1 logs as #ffffffff.
        String backgroundHex = String.format("#%08x", Arrays.copyOf(new Object[]{Integer.valueOf(background)}, 1));
        ArrayList colorHexes = new ArrayList(colors.length);
        int length = colors.length;
        for (int index = 0; index < length; index++) {
            colorHexes.add(String.format("#%08x", Arrays.copyOf(new Object[]{Integer.valueOf(colors[index])}, 1)));
        }
        logger.debug("buildAdaptiveOption: start bg=" + backgroundHex + "fgColors= " + colorHexes);
        ArrayList backgrounds = CollectionsKt.arrayListOf(new ColorCustomOption.ColorCustomInfo[]{new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{background}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null)});
        // Works on a copy so the swaps below never change the caller's array.
        int[] ordered = Arrays.copyOf(colors, colors.length);
        // move plain white or near-black colors out of the leading slots
        int second = ordered[1];
        // The two special values are -1 and -15658732. If slot 1 already holds one of them,
        // nothing moves. Otherwise a special value in slot 0 swaps with slot 1. If slot 0 is
        // ordinary and slot 2 is special, slots 2 and 1 swap. Trace: {a, b, -15658732} becomes {a,
        // -15658732, b}, and {-1, b, c} becomes {b, -1, c}.
        if (second != -1 && second != -15658732) {
            int first = ordered[0];
            if (first != -1 && first != -15658732) {
                int third = ordered[2];
                if (third == -1 || third == -15658732) {
                    ordered[2] = second;
                    ordered[1] = third;
                }
            } else {
                ordered[0] = second;
                ordered[1] = first;
            }
        }
        SharedLogger logger1 = LoggerHolder.LOGGER;
        logger1.tag("ColorProvider");
        ArrayList orderedHexes = new ArrayList(ordered.length);
        int length1 = ordered.length;
        for (int index = 0; index < length1; index++) {
            orderedHexes.add(String.format("#%08x", Arrays.copyOf(new Object[]{Integer.valueOf(ordered[index])}, 1)));
        }
        logger1.debug("buildAdaptiveOption: reordered fgColors= " + orderedHexes);
        // Each of the three colours is first tuned against the background alone. The first gets
        // the strictest target because it also serves as the reference when the second colour is
        // re-tuned.
        int foreground1 = adjustContrast(ordered[0], 4.2f, background);
        SharedLogger logger2 = LoggerHolder.LOGGER;
        logger2.tag("ColorProvider");
        logger2.debug("buildAdaptiveOption: adjustContrast fg1=".concat(String.format("#%08x", Arrays.copyOf(new Object[]{Integer.valueOf(foreground1)}, 1))));
        int foreground2 = adjustContrast(ordered[1], 3.5f, background);
        logger2.tag("ColorProvider");
        logger2.debug("buildAdaptiveOption: adjustContrast fg2=".concat(String.format("#%08x", Arrays.copyOf(new Object[]{Integer.valueOf(foreground2)}, 1))));
        int foreground3 = adjustContrast(ordered[2], 3.0f, background);
        logger2.tag("ColorProvider");
        logger2.debug("buildAdaptiveOption: adjustContrast fg3=".concat(String.format("#%08x", Arrays.copyOf(new Object[]{Integer.valueOf(foreground3)}, 1))));
        // Second stage: the second colour is re-tuned against the first so the two swatches stay
        // apart (ratio 2.0). The exception is when it equals -1 exactly; then it keeps only its
        // background tuning. This step can lower the second colour's contrast with the background
        // again, since adjustContrast compares against only the reference it is given.
        if (foreground2 != -1) {
            foreground2 = adjustContrast(foreground2, 2.0f, foreground1);
        }
        logger2.tag("ColorProvider");
        logger2.debug("buildAdaptiveOption: adjustContrast fg2=".concat(String.format("#%08x", Arrays.copyOf(new Object[]{Integer.valueOf(foreground2)}, 1))));
        // The third colour is always re-tuned against the final second colour, not the background,
        // so its earlier 3.0 background target is not checked again.
        int adjustedForeground3 = adjustContrast(foreground3, 2.2f, foreground2);
        logger2.tag("ColorProvider");
        logger2.debug("buildAdaptiveOption: adjustContrast fg3=".concat(String.format("#%08x", Arrays.copyOf(new Object[]{Integer.valueOf(adjustedForeground3)}, 1))));
        // Primaries hold the tuned first, second and third colours in that order, all as solid
        // color_normal swatches. The background list was built at the top, before any tuning.
        ArrayList primaries = CollectionsKt.arrayListOf(new ColorCustomOption.ColorCustomInfo[]{new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{foreground1}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null), new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{foreground2}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null), new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{adjustedForeground3}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null)});
        ColorCustomOption colorCustomOption = new ColorCustomOption(primaries, backgrounds, "", null, null, 24, null);
        colorCustomOption.setTag("WallpaperAdaptive");
        return colorCustomOption;
    }

    /**
     * Same option shape as buildAdaptiveOption but with no reordering and no contrast tuning.
     * Every colour becomes one primary swatch, in the given order. It is named Preset and tagged
     * WallpaperAdaptive like the adaptive options, so both kinds can sit in one list. An empty
     * colors array gives an option with no primaries.
     */
    public static ColorCustomOption buildPresetOption(int background, int[] colors) {
        ArrayList primaries = new ArrayList();
        for (int color : colors) {
            primaries.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{color}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
        }
        ArrayList backgrounds = CollectionsKt.arrayListOf(new ColorCustomOption.ColorCustomInfo[]{new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{background}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null)});
        ColorCustomOption colorCustomOption = new ColorCustomOption(primaries, backgrounds, "Preset", null, null, 24, null);
        colorCustomOption.setTag("WallpaperAdaptive");
        return colorCustomOption;
    }

    /**
     * For each background, turns every combination of three to maxSize colours into one option
     * whose primaries are the combination followed by opaque black (-16777216). It returns the
     * first option, with all the others as its children. Example: one background, six colours and
     * maxSize 4 give C(6,3) + C(6,4) = 20 + 15 = 35 options, so the parent carries 34 children.
     * backgrounds must be non-empty, colors must have at least three entries and maxSize must be
     * at least 3; otherwise there is no option and options.get(0) throws.
     */
    public static ColorCustomOption buildComboOption(ArrayList backgrounds, ArrayList colors, int maxSize) {
        backgrounds.toString();
        ArrayList groups = new ArrayList(CollectionsKt.collectionSizeOrDefault(backgrounds, 10));
        for (Number number : (ArrayList<Number>) backgrounds) {
            int background = number.intValue();
            // A fresh copy for each background, so collectCombinations never works on a list
            // shared between backgrounds.
            ArrayList pool = new ArrayList(colors);
            ArrayList combinations = new ArrayList();
            // minSize 3. Combinations come out with each one before its extensions: pool [a,b,c,d]
            // with maxSize 4 yields [a,b,c], [a,b,c,d], [a,b,d], [a,c,d], [b,c,d].
            collectCombinations(3, maxSize, combinations, pool, 0, new ArrayList());
            for (List combination : (ArrayList<List>) combinations) {
                // Appends to the new list that collectCombinations created, so each combination
                // grows by one entry and every combination now has at least four.
                combination.add(Integer.valueOf(-16777216));
                Integer.toHexString(background);
                Iterable iterable = (Iterable) combination;
                ArrayList hexes = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (Number number1 : (Iterable<Number>) iterable) {
                    hexes.add(Integer.toHexString(number1.intValue()));
                }
                hexes.toString();
            }
            // The pair keeps each background with its own combination list, so the option loop
            // below attaches the right background to each combination.
            groups.add(new Pair(Integer.valueOf(background), combinations));
        }
        new ArrayList();
        new ArrayList();
        ArrayList options = new ArrayList();
        for (Pair pair : (ArrayList<Pair>) groups) {
            for (List combination : (Iterable<List>) pair.second) {
                // Always true here because black was appended. The same test in
                // buildContrastComboOption is what discards short combinations.
                if (combination.size() >= 3) {
                    ArrayList primaries = new ArrayList();
                    ArrayList backgroundInfos = new ArrayList();
                    backgroundInfos.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{((Number) pair.first).intValue()}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
                    for (Number number : (List<Number>) combination) {
                        int color = number.intValue();
                        primaries.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{color}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
                    }
                    // Every option here is named Sunshine, so names do not tell combinations
                    // apart. Order does: first by background, then by combination order.
                    options.add(new ColorCustomOption(primaries, backgroundInfos, "Sunshine", null, null, 24, null));
                }
            }
        }
        // The first option becomes the parent, and every later option is appended to its child
        // list in order. The parent is not in its own child list unless it is the only option.
        List<ColorOption> colorOptionsChilds = ((ColorCustomOption) options.get(0)).getColorOptionsChilds();
        List rest = options.subList(1, options.size());
        colorOptionsChilds.addAll((Collection) rest);
        // With a single option the child list would stay empty, so the parent is added as its own
        // only child. Callers that walk the children then always find at least one entry.
        if (((ColorCustomOption) options.get(0)).getColorOptionsChilds().isEmpty()) {
            List firstChilds = ((ColorCustomOption) options.get(0)).getColorOptionsChilds();
            Object first = options.get(0);
            firstChilds.add(first);
        }
        Object first = options.get(0);
        return (ColorCustomOption) first;
    }

    /**
     * Like buildComboOption, but the colour pool depends on the background and only combinations
     * of exactly three colours become options. With keepFirst false, the pool is every colour
     * whose contrast with the background is above 1.2. With keepFirst true, colors[0] is pinned in
     * front: the pool drops colors[0] and the first entry equal to the background, pairs are drawn
     * from the rest, and each pair plus the pinned colour makes a triple. At least one background
     * must yield a triple, or options.get(0) throws.
     */
    public static ColorCustomOption buildContrastComboOption(ArrayList backgrounds, ArrayList colors, boolean keepFirst) {
        backgrounds.toString();
        ArrayList groups = new ArrayList(CollectionsKt.collectionSizeOrDefault(backgrounds, 10));
        for (Number number : (ArrayList<Number>) backgrounds) {
            int background = number.intValue();
            ArrayList pool = new ArrayList(colors);
            if (keepFirst) {
                // pool.get(0) returns an Object, so remove(Object) runs and deletes the first
                // equal entry, which is index 0. The background is removed the same way, and
                // nothing happens if it is absent. Example: colours {-1, -18131, -12428033,
                // -171979} with background -18131 leave {-12428033, -171979}, giving the one
                // triple {-1, -12428033, -171979}.
                pool.remove(pool.get(0));
                pool.remove(Integer.valueOf(background));
            } else {
                ArrayList contrasting = new ArrayList();
                for (Object obj : colors) {
                    // Filtered colours keep their input order, and duplicates survive, so a colour
                    // listed twice can appear twice in one triple.
                    if (ColorUtils.calculateContrast(((Number) obj).intValue(), background) > 1.2) {
                        contrasting.add(obj);
                    }
                }
                pool = new ArrayList(contrasting);
            }
            // keepFirst caps combinations at two so that adding the pinned colour gives three.
            // Single picks become pairs and are dropped below, just as combinations of size 1 and
            // 2 are dropped when keepFirst is false.
            int maxSize = keepFirst ? 2 : 3;
            ArrayList combinations = new ArrayList();
            collectCombinations(1, maxSize, combinations, pool, 0, new ArrayList());
            if (keepFirst) {
                for (List combination : (ArrayList<List>) combinations) {
                    Object firstColor = colors.get(0);
                    // Inserted at index 0 so the pinned colour is always the first primary swatch
                    // of every option from this call.
                    combination.add(0, firstColor);
                }
            }
            for (List combination : (ArrayList<List>) combinations) {
                Integer.toHexString(background);
                Iterable iterable = (Iterable) combination;
                ArrayList hexes = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (Number number1 : (Iterable<Number>) iterable) {
                    hexes.add(Integer.toHexString(number1.intValue()));
                }
                hexes.toString();
            }
            groups.add(new Pair(Integer.valueOf(background), combinations));
        }
        new ArrayList();
        new ArrayList();
        ArrayList options = new ArrayList();
        for (Pair pair : (ArrayList<Pair>) groups) {
            for (List combination : (Iterable<List>) pair.second) {
                // Keeps only triples. A background whose pool has fewer than three entries, or
                // fewer than two with keepFirst, contributes no option at all. Every option is
                // still named Sunshine, and the same background list rules apply as in
                // buildComboOption.
                if (combination.size() >= 3) {
                    ArrayList primaries = new ArrayList();
                    ArrayList backgroundInfos = new ArrayList();
                    backgroundInfos.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{((Number) pair.first).intValue()}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
                    for (Number number : (List<Number>) combination) {
                        int color = number.intValue();
                        primaries.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{color}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
                    }
                    options.add(new ColorCustomOption(primaries, backgroundInfos, "Sunshine", null, null, 24, null));
                }
            }
        }
        // Same parent-and-children folding as buildComboOption: the first option is returned, the
        // others become its children in order, and a lone option becomes its own child.
        List<ColorOption> colorOptionsChilds = ((ColorCustomOption) options.get(0)).getColorOptionsChilds();
        List rest = options.subList(1, options.size());
        colorOptionsChilds.addAll((Collection) rest);
        if (((ColorCustomOption) options.get(0)).getColorOptionsChilds().isEmpty()) {
            List firstChilds = ((ColorCustomOption) options.get(0)).getColorOptionsChilds();
            Object first = options.get(0);
            firstChilds.add(first);
        }
        Object first = options.get(0);
        return (ColorCustomOption) first;
    }

    /**
     * Appends one SchemeColorOption per preset style for a single seed, so each call adds four
     * entries in presetStyles order. Each option carries light and dark ColorSchemes, a
     * four-colour preview and an overlay map with system_palette and accent_color keys. For a
     * default option both map values are empty strings; otherwise both hold the seed in
     * ColorFormat hex. The option's index is index + 1.
     */
    public final void addSchemeOptions(int seedColor, int index, boolean isDefault, String source, ArrayList arrayList) {
        for (ColorSchemeType colorSchemeType : this.presetStyles) {
            ColorSchemeType spritz = ColorSchemeType.SPRITZ;
            HashMap hashMap = new HashMap();
            // Both light and dark schemes come from the same seed and style and are stored on the
            // option, so either mode is available from it.
            ColorScheme lightScheme = new ColorScheme(seedColor, false, colorSchemeType);
            ColorScheme darkScheme = new ColorScheme(seedColor, true, colorSchemeType);
            boolean atLeastS = BuildCompat.isAtLeastS();
            ArrayList lightAccent2 = lightScheme.accent2;
            int accentColor;
            // On Android S and later, withLStar sets the lightness of accent2 entry 6 to 85.
            // Earlier releases go through adjustTone, which rebuilds the colour at HCT tone 85.
            // Either way the third preview swatch is that accent colour at lightness 85.
            if (atLeastS) {
                ColorStateList withLStar = ColorStateList.valueOf(((Number) lightAccent2.get(6)).intValue()).withLStar(85.0f);
                accentColor = toColor(withLStar);
            } else {
                ColorStateList valueOf = ColorStateList.valueOf(((Number) lightAccent2.get(6)).intValue());
                accentColor = toColor(adjustTone(valueOf));
            }
            // Preview slots hold accent1 entry 5 twice, then the lightness-85 accent2 colour, then
            // accent1 entry 6. setAlphaComponent makes the accent1 swatches fully opaque (alpha
            // 255); the accent2 swatch keeps whatever alpha it came with.
            int[] previewColors = new int[4];
            ArrayList lightAccent1 = lightScheme.accent1;
            previewColors[0] = ColorUtils.setAlphaComponent(((Number) lightAccent1.get(5)).intValue(), 255);
            previewColors[1] = ColorUtils.setAlphaComponent(((Number) lightAccent1.get(5)).intValue(), 255);
            previewColors[2] = accentColor;
            previewColors[3] = ColorUtils.setAlphaComponent(((Number) lightAccent1.get(6)).intValue(), 255);
            boolean atLeastSDark = BuildCompat.isAtLeastS();
            ArrayList darkAccent2 = darkScheme.accent2;
            if (atLeastSDark) {
                ColorStateList withLStar = ColorStateList.valueOf(((Number) darkAccent2.get(6)).intValue()).withLStar(85.0f);
                toColor(withLStar);
            } else {
                ColorStateList valueOf = ColorStateList.valueOf(((Number) darkAccent2.get(6)).intValue());
                toColor(adjustTone(valueOf));
            }
            ArrayList darkAccent1 = darkScheme.accent1;
            ColorUtils.setAlphaComponent(((Number) darkAccent1.get(2)).intValue(), 255);
            ColorUtils.setAlphaComponent(((Number) darkAccent1.get(2)).intValue(), 255);
            ColorUtils.setAlphaComponent(((Number) darkAccent1.get(6)).intValue(), 255);
            String accent = "";
            // Default options carry empty strings under both keys; non-default options carry the
            // same hex of the seed under both.
            hashMap.put("android.theme.customization.system_palette", isDefault ? "" : ColorFormat.toHexString(seedColor));
            if (!isDefault) {
                accent = ColorFormat.toHexString(seedColor);
            }
            hashMap.put("android.theme.customization.accent_color", accent);
            // SchemePreview is constructed with 2 and then given the four preview colours.
            SchemePreview colorPalette = new SchemePreview(2);
            colorPalette.colors = previewColors;
            // index + 1 makes the seed position one-based. addWallpaperSchemeOptions passes 0 for
            // the first seed, so its four options carry 1, the next seed's four carry 2, and so
            // on.
            ColorOption schemeColorOption = new SchemeColorOption(hashMap, isDefault, source, colorSchemeType, index + 1, colorPalette);
            schemeColorOption.mLightColorScheme = lightScheme;
            schemeColorOption.mDarkColorScheme = darkScheme;
            arrayList.add(schemeColorOption);
        }
    }

    /**
     * Extracts seed colours from a wallpaper and feeds up to count of them, in extraction order,
     * to addSchemeOptions, adding four options per seed. Only the first seed can be flagged
     * default; later seeds always pass false. Example: five seeds with count 2 use seeds 0 and 1
     * and add eight options. The seed list must not be empty, because Kotlin's first throws
     * NoSuchElementException on an empty list.
     */
    public final void addWallpaperSchemeOptions(WallpaperColorWrap wallpaperColorWrap, int count, String source, boolean isDefault, ArrayList arrayList) {
        if (BuildCompat.isAtLeastS()) {
            Collections.unmodifiableMap(wallpaperColorWrap.allColors).isEmpty();
        }
        List seeds = WallpaperColorSeeds.extractSeeds(wallpaperColorWrap);
        // The first seed is added unconditionally, even when count is 0 or 1, so every call adds
        // at least four options.
        addSchemeOptions(((Number) CollectionsKt.first(seeds)).intValue(), 0, isDefault, source, arrayList);
        // drop(1) skips the seed just used and take(count - 1) caps the rest; with count 1,
        // take(0) yields nothing. loadOptionsResult never passes less than 2 here.
        Iterator iterator = ((Iterable) CollectionsKt.take((Iterable) CollectionsKt.drop((Iterable) seeds, 1), count - 1)).iterator();
        int index = 0;
        while (iterator.hasNext()) {
            // Incremented before use, so the second seed gets index 1 and its options carry 2.
            index++;
            addSchemeOptions(((Number) iterator.next()).intValue(), index, false, source, arrayList);
        }
    }

    /**
     * Replaces colorOptions with a fixed preset list chosen by host package name. Four package
     * names each get their own list, and any other package gets the last list. Every entry is a
     * ColorCustomOption with primary swatches and one background entry. Solid entries use
     * color_normal, and two-stop entries use line_gradient with stops at 0 and 1. color_source,
     * color_custom and color_random swatches carry -1 as their colour. No wallpaper or preference
     * data is read, so the result depends only on the package and resources.
     */
    public final void loadPresetOptions() {
        ArrayList arrayList = new ArrayList();
        Context context = this.context;
        // First package: a leading color_source entry, then a white and a black variant for each
        // of four colour triples, then fixed gradient and solid sets. Names repeat here (ColorSet1
        // to ColorSet6 and ColorSet16 each occur twice), so position, not name, identifies an
        // entry.
        if (Intrinsics.areEqual(context.getPackageName(), "com.super13.launcher")) {
            ArrayList arrayList2 = new ArrayList();
            ArrayList arrayList3 = new ArrayList();
            // The leading entry is two identical color_source swatches over a single solid
            // background, named Sunshine.
            arrayList2.add(new ColorCustomOption.ColorCustomInfo("color_source", new int[]{-1}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList2.add(new ColorCustomOption.ColorCustomInfo("color_source", new int[]{-1}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList3.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16777216}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList2, arrayList3, "Sunshine", null, null, 24, null));
            Integer firstColor = -18131;
            Integer secondColor = -12428033;
            Integer thirdColor = -237516;
            Integer[] integers = new Integer[3];
            int index = 0;
            integers[0] = firstColor;
            integers[1] = secondColor;
            integers[2] = thirdColor;
            // Each of the four triples uses three of the same four colours in a different order;
            // the first reuses the three boxed values above. Each triple yields a WhiteBg and a
            // BlackBg option, numbered from 1.
            List colorSets = CollectionsKt.listOf(new List[]{CollectionsKt.listOf(integers), CollectionsKt.listOf(new Integer[]{-12428033, -18131, -16728999}),
                    CollectionsKt.listOf(new Integer[]{-237516, -16728999, -18131}),
                    CollectionsKt.listOf(new Integer[]{-16728999, -237516, -12428033})});
            int color = context.getResources().getColor(2131099747);
            ColorSchemeType colorSchemeType = ColorSchemeType.TONAL_SPOT;
            CoreSpec adBean = colorSchemeType.spec;
            new ArrayList();
            new ArrayList();
            ColorHct hct = ColorHct.fromInt(color);
            ColorHct seedHct = ColorHct.fromInt(color == 0 || colorSchemeType != ColorSchemeType.CONTENT && hct.chroma < 5.0f ? -14979341 : color);
            adBean.accent1.shades(seedHct);
            adBean.accent2.shades(seedHct);
            adBean.accent3.shades(seedHct);
            adBean.neutral1.shades(seedHct);
            adBean.neutral2.shades(seedHct);
            // setNumber is index + 1, so the first triple's options are ColorSet1_WhiteBg and
            // ColorSet1_BlackBg. The negative-index check trips only if the counter wraps past
            // Integer.MAX_VALUE.
            for (Object obj : colorSets) {
                int setNumber = index + 1;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                List colorSet = (List) obj;
                ArrayList arrayList4 = new ArrayList();
                Iterable iterable = (Iterable) colorSet;
                Iterator iterator = iterable.iterator();
                // White variant: each colour of the triple becomes a solid swatch, in triple
                // order, over a single -1 background.
                while (iterator.hasNext()) {
                    int[] colors = {((Number) iterator.next()).intValue()};
                    arrayList4.add(new ColorCustomOption.ColorCustomInfo("color_normal", colors, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
                }
                ArrayList arrayList5 = new ArrayList();
                arrayList5.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
                String whiteName = "ColorSet" + setNumber + "_WhiteBg";
                arrayList.add(new ColorCustomOption(arrayList4, arrayList5, whiteName, null, null, 24, null));
                ArrayList arrayList6 = new ArrayList();
                // Black variant: each colour becomes a two-stop gradient running from the colour
                // itself to accent1 entry 2 of a TONAL_SPOT palette seeded from it.
                for (Number number : (Iterable<Number>) iterable) {
                    int setColor = number.intValue();
                    ColorSchemeType colorSchemeType2 = ColorSchemeType.TONAL_SPOT;
                    CoreSpec adBean2 = colorSchemeType2.spec;
                    new ArrayList();
                    new ArrayList();
                    ColorHct setHct = ColorHct.fromInt(setColor);
                    // colorSchemeType2 is always TONAL_SPOT, a different constant from CONTENT, so
                    // this reduces to one rule. If the colour is 0 or its HCT chroma is below 5,
                    // the fixed seed -14979341 is used; otherwise the colour itself is the seed.
                    // Low-chroma colours therefore take their gradient end from the fixed seed's
                    // palette.
                    int seed = setColor == 0 || colorSchemeType2 != ColorSchemeType.CONTENT && setHct.chroma < 5.0f ? -14979341 : setColor;
                    int[] gradient = new int[2];
                    gradient[0] = setColor;
                    ColorHct setSeedHct = ColorHct.fromInt(seed);
                    ArrayList shades = adBean2.accent1.shades(setSeedHct);
                    adBean2.accent2.shades(setSeedHct);
                    adBean2.accent3.shades(setSeedHct);
                    adBean2.neutral1.shades(setSeedHct);
                    adBean2.neutral2.shades(setSeedHct);
                    // The gradient end is entry 2 of the accent1 shades of the chosen seed, forced
                    // to alpha 255; the start is the raw set colour.
                    gradient[1] = ColorUtils.setAlphaComponent(((Number) shades.get(2)).intValue(), 255);
                    arrayList6.add(new ColorCustomOption.ColorCustomInfo("line_gradient", gradient, null, null, new float[]{0.0f, 1.0f}, 0, 0.0f, 0.0f, 0.0f, null, 1004, null));
                }
                ArrayList arrayList7 = new ArrayList();
                // Every BlackBg variant shares this same two-stop background gradient, and its
                // name keeps the same set number as its WhiteBg twin.
                arrayList7.add(new ColorCustomOption.ColorCustomInfo("line_gradient", new int[]{-15527149, -16777216}, null, null, new float[]{0.0f, 1.0f}, 0, 0.0f, 0.0f, 0.0f, null, 1004, null));
                String blackName = "ColorSet" + setNumber + "_BlackBg";
                arrayList.add(new ColorCustomOption(arrayList6, arrayList7, blackName, null, null, 24, null));
                index = setNumber;
            }
            // From here on the sets are fixed. The next six each have two gradient swatches plus
            // one solid swatch over a single solid background; the first three backgrounds are
            // -16777216 and the next three are -1.
            ArrayList arrayList8 = new ArrayList();
            ArrayList arrayList9 = new ArrayList();
            arrayList8.add(new ColorCustomOption.ColorCustomInfo("line_gradient", new int[]{-4338945, -13443448}, null, null, new float[]{0.0f, 1.0f}, 0, 0.0f, 0.0f, 0.0f, null, 1004, null));
            arrayList8.add(new ColorCustomOption.ColorCustomInfo("line_gradient", new int[]{-8902385, -33495}, null, null, new float[]{0.0f, 1.0f}, 0, 0.0f, 0.0f, 0.0f, null, 1004, null));
            arrayList8.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-55623}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList9.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16777216}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList8, arrayList9, "ColorSet1", null, null, 24, null));
            ArrayList arrayList10 = new ArrayList();
            ArrayList arrayList11 = new ArrayList();
            arrayList10.add(new ColorCustomOption.ColorCustomInfo("line_gradient", new int[]{-14299439, -461900}, null, null, new float[]{0.0f, 1.0f}, 0, 0.0f, 0.0f, 0.0f, null, 1004, null));
            arrayList10.add(new ColorCustomOption.ColorCustomInfo("line_gradient", new int[]{-11138131, -4909154}, null, null, new float[]{0.0f, 1.0f}, 0, 0.0f, 0.0f, 0.0f, null, 1004, null));
            arrayList10.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-65515}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList11.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16777216}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList10, arrayList11, "ColorSet2", null, null, 24, null));
            ArrayList arrayList12 = new ArrayList();
            ArrayList arrayList13 = new ArrayList();
            arrayList12.add(new ColorCustomOption.ColorCustomInfo("line_gradient", new int[]{-1874924, -278696}, null, null, new float[]{0.0f, 1.0f}, 0, 0.0f, 0.0f, 0.0f, null, 1004, null));
            arrayList12.add(new ColorCustomOption.ColorCustomInfo("line_gradient", new int[]{-10619393, -16742165}, null, null, new float[]{0.0f, 1.0f}, 0, 0.0f, 0.0f, 0.0f, null, 1004, null));
            arrayList12.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-3408055}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList13.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16777216}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList12, arrayList13, "ColorSet3", null, null, 24, null));
            ArrayList arrayList14 = new ArrayList();
            ArrayList arrayList15 = new ArrayList();
            arrayList14.add(new ColorCustomOption.ColorCustomInfo("line_gradient", new int[]{-8959690, -3630204}, null, null, new float[]{0.0f, 1.0f}, 0, 0.0f, 0.0f, 0.0f, null, 1004, null));
            arrayList14.add(new ColorCustomOption.ColorCustomInfo("line_gradient", new int[]{-4857094, -15752271}, null, null, new float[]{0.0f, 1.0f}, 0, 0.0f, 0.0f, 0.0f, null, 1004, null));
            arrayList14.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-27709}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList15.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList14, arrayList15, "ColorSet4", null, null, 24, null));
            ArrayList arrayList16 = new ArrayList();
            ArrayList arrayList17 = new ArrayList();
            arrayList16.add(new ColorCustomOption.ColorCustomInfo("line_gradient", new int[]{-13090735, -12417808}, null, null, new float[]{0.0f, 1.0f}, 0, 0.0f, 0.0f, 0.0f, null, 1004, null));
            arrayList16.add(new ColorCustomOption.ColorCustomInfo("line_gradient", new int[]{-485858, -442044}, null, null, new float[]{0.0f, 1.0f}, 0, 0.0f, 0.0f, 0.0f, null, 1004, null));
            arrayList16.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-407729}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList17.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList16, arrayList17, "ColorSet5", null, null, 24, null));
            ArrayList arrayList18 = new ArrayList();
            ArrayList arrayList19 = new ArrayList();
            arrayList18.add(new ColorCustomOption.ColorCustomInfo("line_gradient", new int[]{-16633785, -14573892}, null, null, new float[]{0.0f, 1.0f}, 0, 0.0f, 0.0f, 0.0f, null, 1004, null));
            arrayList18.add(new ColorCustomOption.ColorCustomInfo("line_gradient", new int[]{-39208, -6598508}, null, null, new float[]{0.0f, 1.0f}, 0, 0.0f, 0.0f, 0.0f, null, 1004, null));
            arrayList18.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16455838}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList19.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList18, arrayList19, "ColorSet6", null, null, 24, null));
            ArrayList arrayList20 = new ArrayList();
            ArrayList arrayList21 = new ArrayList();
            arrayList20.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-13330213}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList20.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-2411452}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList20.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-2372812}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList21.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            // The solid sets restart numbering at ColorSet1. These first sixteen solid sets each
            // carry three swatches over a -1 or -16777216 background.
            arrayList.add(new ColorCustomOption(arrayList20, arrayList21, "ColorSet1", null, null, 24, null));
            ArrayList arrayList22 = new ArrayList();
            ArrayList arrayList23 = new ArrayList();
            arrayList22.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-13330213}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList22.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-2411368}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList22.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-6759628}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList23.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList22, arrayList23, "ColorSet2", null, null, 24, null));
            ArrayList arrayList24 = new ArrayList();
            ArrayList arrayList25 = new ArrayList();
            arrayList24.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-4975419}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList24.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-3820524}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList24.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-15415884}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList25.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList24, arrayList25, "ColorSet3", null, null, 24, null));
            ArrayList arrayList26 = new ArrayList();
            ArrayList arrayList27 = new ArrayList();
            arrayList26.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1946805}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList26.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-11804009}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList26.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-11823390}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList27.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList26, arrayList27, "ColorSet4", null, null, 24, null));
            ArrayList arrayList28 = new ArrayList();
            ArrayList arrayList29 = new ArrayList();
            arrayList28.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16322822}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList28.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-391442}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList28.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1115642}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList29.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16777216}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList28, arrayList29, "ColorSet5", null, null, 24, null));
            ArrayList arrayList30 = new ArrayList();
            ArrayList arrayList31 = new ArrayList();
            arrayList30.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-9854740}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList30.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1280919}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList30.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1971095}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList31.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16777216}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList30, arrayList31, "ColorSet6", null, null, 24, null));
            ArrayList arrayList32 = new ArrayList();
            ArrayList arrayList33 = new ArrayList();
            arrayList32.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-9854740}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList32.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1283680}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList32.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-6230935}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList33.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16777216}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList32, arrayList33, "ColorSet7", null, null, 24, null));
            ArrayList arrayList34 = new ArrayList();
            ArrayList arrayList35 = new ArrayList();
            arrayList34.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1637128}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList34.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-465148}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList34.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16451353}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList35.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16777216}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList34, arrayList35, "ColorSet8", null, null, 24, null));
            ArrayList arrayList36 = new ArrayList();
            ArrayList arrayList37 = new ArrayList();
            arrayList36.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-266638}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList36.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-9241618}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList36.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1150213}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList37.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16777216}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList36, arrayList37, "ColorSet9", null, null, 24, null));
            ArrayList arrayList38 = new ArrayList();
            ArrayList arrayList39 = new ArrayList();
            arrayList38.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1790639}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList38.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-11415068}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList38.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-10268188}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList39.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList38, arrayList39, "ColorSet10", null, null, 24, null));
            ArrayList arrayList40 = new ArrayList();
            ArrayList arrayList41 = new ArrayList();
            arrayList40.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16124797}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList40.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-8189452}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList40.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-752887}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList41.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16777216}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList40, arrayList41, "ColorSet11", null, null, 24, null));
            ArrayList arrayList42 = new ArrayList();
            ArrayList arrayList43 = new ArrayList();
            arrayList42.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16664467}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList42.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-9633352}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList42.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-4690687}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList43.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList42, arrayList43, "ColorSet12", null, null, 24, null));
            ArrayList arrayList44 = new ArrayList();
            ArrayList arrayList45 = new ArrayList();
            arrayList44.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-9597196}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList44.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-749715}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList44.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-2952083}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList45.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16777216}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList44, arrayList45, "ColorSet13", null, null, 24, null));
            ArrayList arrayList46 = new ArrayList();
            ArrayList arrayList47 = new ArrayList();
            arrayList46.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-5539562}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList46.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-15291527}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList46.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-8841557}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList47.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList46, arrayList47, "ColorSet14", null, null, 24, null));
            ArrayList arrayList48 = new ArrayList();
            ArrayList arrayList49 = new ArrayList();
            arrayList48.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-5767927}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList48.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16144387}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList48.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-194137}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList49.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16777216}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList48, arrayList49, "ColorSet15", null, null, 24, null));
            ArrayList arrayList50 = new ArrayList();
            ArrayList arrayList51 = new ArrayList();
            arrayList50.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-3361457}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList50.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-11557684}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList50.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-9023540}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList51.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList50, arrayList51, "ColorSet16", null, null, 24, null));
            ArrayList arrayList52 = new ArrayList();
            ArrayList arrayList53 = new ArrayList();
            // From this entry on each set has two swatches. This one reuses the name ColorSet16
            // from the entry just before it.
            arrayList52.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16750964}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList52.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-9321233}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList53.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList52, arrayList53, "ColorSet16", null, null, 24, null));
            ArrayList arrayList54 = new ArrayList();
            ArrayList arrayList55 = new ArrayList();
            arrayList54.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-4055805}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList54.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-18553}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList55.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList54, arrayList55, "ColorSet17", null, null, 24, null));
            ArrayList arrayList56 = new ArrayList();
            ArrayList arrayList57 = new ArrayList();
            arrayList56.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-14627121}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList56.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1241872}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList57.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16777216}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList56, arrayList57, "ColorSet18", null, null, 24, null));
            ArrayList arrayList58 = new ArrayList();
            ArrayList arrayList59 = new ArrayList();
            arrayList58.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{268394801}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList58.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16664484}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList59.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16777216}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList58, arrayList59, "ColorSet19", null, null, 24, null));
            ArrayList arrayList60 = new ArrayList();
            ArrayList arrayList61 = new ArrayList();
            arrayList60.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-2889986}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList60.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-14326805}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            // From ColorSet20 on, the background is a solid colour other than -1 or -16777216.
            arrayList61.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-14800581}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList60, arrayList61, "ColorSet20", null, null, 24, null));
            ArrayList arrayList62 = new ArrayList();
            ArrayList arrayList63 = new ArrayList();
            arrayList62.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-10123164}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList62.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-133379}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList63.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-2236963}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList62, arrayList63, "ColorSet21", null, null, 24, null));
            ArrayList arrayList64 = new ArrayList();
            ArrayList arrayList65 = new ArrayList();
            arrayList64.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-3689831}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList64.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-12045049}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList65.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-659481}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList64, arrayList65, "ColorSet22", null, null, 24, null));
            ArrayList arrayList66 = new ArrayList();
            ArrayList arrayList67 = new ArrayList();
            arrayList66.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-537911}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList66.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-10724260}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList67.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-13}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            // The last entry of this branch. Together with the loop above, these fixed sets form
            // the whole list assigned at the end of the method.
            arrayList.add(new ColorCustomOption(arrayList66, arrayList67, "ColorSet23", null, null, 24, null));
        } else if (context.getPackageName().equals("com.newdroid.launcher")) {
            ArrayList arrayList67 = new ArrayList();
            ArrayList arrayList68 = new ArrayList();
            arrayList67.add(new ColorCustomOption.ColorCustomInfo("color_source", new int[]{-1}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList67.add(new ColorCustomOption.ColorCustomInfo("color_source", new int[]{-1}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList68.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16777216}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList67, arrayList68, "Sunshine", null, null, 24, null));
            ArrayList arrayList69 = new ArrayList();
            ArrayList arrayList70 = new ArrayList();
            // Gradient entries have one line_gradient primary and one line_gradient background,
            // each with stops at 0 and 1. Harvest and CitrusZest share the same primary gradient.
            arrayList69.add(new ColorCustomOption.ColorCustomInfo("line_gradient", new int[]{-6620336, -10424321}, null, null, new float[]{0.0f, 1.0f}, 0, 0.0f, 0.0f, 0.0f, null, 1004, null));
            arrayList70.add(new ColorCustomOption.ColorCustomInfo("line_gradient", new int[]{-8676871, -3647755}, null, null, new float[]{0.0f, 1.0f}, 0, 0.0f, 0.0f, 0.0f, null, 1004, null));
            arrayList.add(new ColorCustomOption(arrayList69, arrayList70, "Harvest", null, null, 24, null));
            ArrayList arrayList71 = new ArrayList();
            ArrayList arrayList72 = new ArrayList();
            arrayList71.add(new ColorCustomOption.ColorCustomInfo("line_gradient", new int[]{-11469843, -10322954}, null, null, new float[]{0.0f, 1.0f}, 0, 0.0f, 0.0f, 0.0f, null, 1004, null));
            arrayList72.add(new ColorCustomOption.ColorCustomInfo("line_gradient", new int[]{-18062, -47289}, null, null, new float[]{0.0f, 1.0f}, 0, 0.0f, 0.0f, 0.0f, null, 1004, null));
            arrayList.add(new ColorCustomOption(arrayList71, arrayList72, "Sunset", null, null, 24, null));
            ArrayList arrayList73 = new ArrayList();
            ArrayList arrayList74 = new ArrayList();
            arrayList73.add(new ColorCustomOption.ColorCustomInfo("line_gradient", new int[]{-24839, -3124997}, null, null, new float[]{0.0f, 1.0f}, 0, 0.0f, 0.0f, 0.0f, null, 1004, null));
            arrayList74.add(new ColorCustomOption.ColorCustomInfo("line_gradient", new int[]{-658090, -6686682}, null, null, new float[]{0.0f, 1.0f}, 0, 0.0f, 0.0f, 0.0f, null, 1004, null));
            arrayList.add(new ColorCustomOption(arrayList73, arrayList74, "LimePop", null, null, 24, null));
            ArrayList arrayList75 = new ArrayList();
            ArrayList arrayList76 = new ArrayList();
            arrayList75.add(new ColorCustomOption.ColorCustomInfo("line_gradient", new int[]{-10070039, -16713729}, null, null, new float[]{0.0f, 1.0f}, 0, 0.0f, 0.0f, 0.0f, null, 1004, null));
            arrayList76.add(new ColorCustomOption.ColorCustomInfo("line_gradient", new int[]{-16463361, -549633}, null, null, new float[]{0.0f, 1.0f}, 0, 0.0f, 0.0f, 0.0f, null, 1004, null));
            arrayList.add(new ColorCustomOption(arrayList75, arrayList76, "AquaDream", null, null, 24, null));
            ArrayList arrayList77 = new ArrayList();
            ArrayList arrayList78 = new ArrayList();
            arrayList77.add(new ColorCustomOption.ColorCustomInfo("line_gradient", new int[]{-4589176, -6304}, null, null, new float[]{0.0f, 1.0f}, 0, 0.0f, 0.0f, 0.0f, null, 1004, null));
            arrayList78.add(new ColorCustomOption.ColorCustomInfo("line_gradient", new int[]{-2587654, -387922}, null, null, new float[]{0.0f, 1.0f}, 0, 0.0f, 0.0f, 0.0f, null, 1004, null));
            arrayList.add(new ColorCustomOption(arrayList77, arrayList78, "BerryBlush", null, null, 24, null));
            ArrayList arrayList79 = new ArrayList();
            ArrayList arrayList80 = new ArrayList();
            arrayList79.add(new ColorCustomOption.ColorCustomInfo("line_gradient", new int[]{-6620336, -10424321}, null, null, new float[]{0.0f, 1.0f}, 0, 0.0f, 0.0f, 0.0f, null, 1004, null));
            arrayList80.add(new ColorCustomOption.ColorCustomInfo("line_gradient", new int[]{-37520, -131807}, null, null, new float[]{0.0f, 1.0f}, 0, 0.0f, 0.0f, 0.0f, null, 1004, null));
            arrayList.add(new ColorCustomOption(arrayList79, arrayList80, "CitrusZest", null, null, 24, null));
            ArrayList arrayList81 = new ArrayList();
            ArrayList arrayList82 = new ArrayList();
            // These solid entries repeat one colour as both swatches over a -1 background. The
            // name Harvest is reused from the gradient entries.
            arrayList81.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1558215}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList81.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1558215}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList82.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList81, arrayList82, "Harvest", null, null, 24, null));
            ArrayList arrayList83 = new ArrayList();
            ArrayList arrayList84 = new ArrayList();
            arrayList83.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-950217}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList83.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-950217}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList84.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList83, arrayList84, "Verdant", null, null, 24, null));
            ArrayList arrayList85 = new ArrayList();
            ArrayList arrayList86 = new ArrayList();
            arrayList85.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-404167}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList85.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-404167}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList86.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList85, arrayList86, "Desert", null, null, 24, null));
            ArrayList arrayList87 = new ArrayList();
            ArrayList arrayList88 = new ArrayList();
            arrayList87.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-8995524}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList87.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-8995524}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList88.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList87, arrayList88, "Lavender", null, null, 24, null));
            ArrayList arrayList89 = new ArrayList();
            ArrayList arrayList90 = new ArrayList();
            arrayList89.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-15998247}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList89.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-15998247}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList90.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList89, arrayList90, "Turquoise", null, null, 24, null));
            ArrayList arrayList91 = new ArrayList();
            ArrayList arrayList92 = new ArrayList();
            arrayList91.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-14715140}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList91.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-14715140}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList92.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList91, arrayList92, "Incandescence", null, null, 24, null));
            ArrayList arrayList93 = new ArrayList();
            ArrayList arrayList94 = new ArrayList();
            arrayList93.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-7066388}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList93.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-7066388}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList94.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList93, arrayList94, "Mystic", null, null, 24, null));
            ArrayList arrayList95 = new ArrayList();
            ArrayList arrayList96 = new ArrayList();
            arrayList95.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16777216}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList95.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16777216}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList96.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList95, arrayList96, "Spark", null, null, 24, null));
            ArrayList arrayList97 = new ArrayList();
            ArrayList arrayList98 = new ArrayList();
            // From here on the two swatches differ and the background is a third solid colour. The
            // final two entries are both named Dusk.
            arrayList97.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-421887}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList97.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-14473942}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList98.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-7368817}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList97, arrayList98, "Flare", null, null, 24, null));
            ArrayList arrayList99 = new ArrayList();
            ArrayList arrayList100 = new ArrayList();
            arrayList99.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16499126}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList99.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-170496}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList100.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-198930}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList99, arrayList100, "Tranquility", null, null, 24, null));
            ArrayList arrayList101 = new ArrayList();
            ArrayList arrayList102 = new ArrayList();
            arrayList101.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-76698}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList101.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-15921}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList102.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-199951}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList101, arrayList102, "Vitality", null, null, 24, null));
            ArrayList arrayList103 = new ArrayList();
            ArrayList arrayList104 = new ArrayList();
            arrayList103.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList103.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16777216}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList104.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-8355712}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList103, arrayList104, "Ocean", null, null, 24, null));
            ArrayList arrayList105 = new ArrayList();
            ArrayList arrayList106 = new ArrayList();
            arrayList105.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-9756674}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList105.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-6018}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList106.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-8990210}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList105, arrayList106, "Dusk", null, null, 24, null));
            ArrayList arrayList107 = new ArrayList();
            ArrayList arrayList108 = new ArrayList();
            arrayList107.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-14977195}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList107.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-15529}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList108.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-8251}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList107, arrayList108, "Dusk", null, null, 24, null));
        } else if (context.getPackageName().equals("com.welrovan.os14.launcher")) {
            ArrayList arrayList109 = new ArrayList();
            ArrayList arrayList110 = new ArrayList();
            arrayList109.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-2950406}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList109.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-117648}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList110.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-14211289}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList109, arrayList110, "", null, null, 24, null));
            ArrayList arrayList111 = new ArrayList();
            ArrayList arrayList112 = new ArrayList();
            // Custom pairs a color_custom swatch with a -1 solid swatch over a two-stop background
            // gradient; the next branch repeats the same entry.
            arrayList111.add(new ColorCustomOption.ColorCustomInfo("color_custom", new int[]{-1}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList111.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList112.add(new ColorCustomOption.ColorCustomInfo("line_gradient", new int[]{-13553359, -15395563}, null, null, new float[]{0.0f, 1.0f}, 0, 0.0f, 0.0f, 0.0f, null, 1004, null));
            arrayList.add(new ColorCustomOption(arrayList111, arrayList112, "Custom", null, null, 24, null));
            ArrayList arrayList113 = new ArrayList();
            ArrayList arrayList114 = new ArrayList();
            arrayList113.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-876611}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList113.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-11913148}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList114.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-14211289}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList113, arrayList114, "", null, null, 24, null));
            ArrayList arrayList115 = new ArrayList();
            ArrayList arrayList116 = new ArrayList();
            // Random and Native each have a single swatch, unlike the two-swatch entries around
            // them.
            arrayList115.add(new ColorCustomOption.ColorCustomInfo("color_random", new int[]{-1}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList116.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-14211289}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList115, arrayList116, "Random", null, null, 24, null));
            ArrayList arrayList117 = new ArrayList();
            ArrayList arrayList118 = new ArrayList();
            arrayList117.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList117.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-13347395}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList118.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-14211289}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList117, arrayList118, "", null, null, 24, null));
            ArrayList arrayList119 = new ArrayList();
            ArrayList arrayList120 = new ArrayList();
            arrayList119.add(new ColorCustomOption.ColorCustomInfo("color_source", new int[]{-1}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList120.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-14211289}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList119, arrayList120, "Native", null, null, 24, null));
            ArrayList arrayList121 = new ArrayList();
            ArrayList arrayList122 = new ArrayList();
            arrayList121.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1390980}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList121.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList122.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16697786}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            // The remaining entries of this branch are unnamed pairs of solid swatches over one
            // solid background.
            arrayList.add(new ColorCustomOption(arrayList121, arrayList122, "", null, null, 24, null));
            ArrayList arrayList123 = new ArrayList();
            ArrayList arrayList124 = new ArrayList();
            arrayList123.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-238500}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList123.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-3801088}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList124.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16777216}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList123, arrayList124, "", null, null, 24, null));
            ArrayList arrayList125 = new ArrayList();
            ArrayList arrayList126 = new ArrayList();
            arrayList125.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-15400980}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList125.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-15895689}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList126.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-14606047}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList125, arrayList126, "", null, null, 24, null));
            ArrayList arrayList127 = new ArrayList();
            ArrayList arrayList128 = new ArrayList();
            arrayList127.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-39487}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList127.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-3538593}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList128.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16777216}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList127, arrayList128, "", null, null, 24, null));
            ArrayList arrayList129 = new ArrayList();
            ArrayList arrayList130 = new ArrayList();
            arrayList129.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1291696}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList129.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-14182456}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList130.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-12763845}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList129, arrayList130, "", null, null, 24, null));
            ArrayList arrayList131 = new ArrayList();
            ArrayList arrayList132 = new ArrayList();
            arrayList131.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-7772418}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList131.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-14155552}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList132.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16777216}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList131, arrayList132, "", null, null, 24, null));
            ArrayList arrayList133 = new ArrayList();
            ArrayList arrayList134 = new ArrayList();
            arrayList133.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-10495234}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList133.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16605228}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList134.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16777216}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList133, arrayList134, "", null, null, 24, null));
            ArrayList arrayList135 = new ArrayList();
            ArrayList arrayList136 = new ArrayList();
            arrayList135.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList135.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-12405805}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList136.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-14934753}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList135, arrayList136, "", null, null, 24, null));
            ArrayList arrayList137 = new ArrayList();
            ArrayList arrayList138 = new ArrayList();
            arrayList137.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-10354782}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList137.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16597177}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList138.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16777216}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList137, arrayList138, "", null, null, 24, null));
            ArrayList arrayList139 = new ArrayList();
            ArrayList arrayList140 = new ArrayList();
            arrayList139.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-141213}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList139.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-5144064}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList140.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16777216}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList139, arrayList140, "", null, null, 24, null));
            ArrayList arrayList141 = new ArrayList();
            ArrayList arrayList142 = new ArrayList();
            arrayList141.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-4063816}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList141.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-12496574}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList142.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-14539995}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList141, arrayList142, "", null, null, 24, null));
            ArrayList arrayList143 = new ArrayList();
            ArrayList arrayList144 = new ArrayList();
            arrayList143.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-83605}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList143.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-11058122}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList144.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-15461097}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList143, arrayList144, "", null, null, 24, null));
        } else if (context.getPackageName().equals("com.welrovan.os.launcher")) {
            ArrayList arrayList145 = new ArrayList();
            ArrayList arrayList146 = new ArrayList();
            arrayList145.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16228693}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList145.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-5059104}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList146.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16119286}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList145, arrayList146, "", null, null, 24, null));
            ArrayList arrayList147 = new ArrayList();
            ArrayList arrayList148 = new ArrayList();
            arrayList147.add(new ColorCustomOption.ColorCustomInfo("color_custom", new int[]{-1}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList147.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList148.add(new ColorCustomOption.ColorCustomInfo("line_gradient", new int[]{-13553359, -15395563}, null, null, new float[]{0.0f, 1.0f}, 0, 0.0f, 0.0f, 0.0f, null, 1004, null));
            arrayList.add(new ColorCustomOption(arrayList147, arrayList148, "Custom", null, null, 24, null));
            ArrayList arrayList149 = new ArrayList();
            ArrayList arrayList150 = new ArrayList();
            arrayList149.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-10155744}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList149.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-125618}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList150.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16119286}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList149, arrayList150, "", null, null, 24, null));
            ArrayList arrayList151 = new ArrayList();
            ArrayList arrayList152 = new ArrayList();
            arrayList151.add(new ColorCustomOption.ColorCustomInfo("color_random", new int[]{-1}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList152.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-14211289}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList151, arrayList152, "Random", null, null, 24, null));
            ArrayList arrayList153 = new ArrayList();
            ArrayList arrayList154 = new ArrayList();
            arrayList153.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-7485521}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList153.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-15061208}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList154.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16119286}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList153, arrayList154, "", null, null, 24, null));
            ArrayList arrayList155 = new ArrayList();
            ArrayList arrayList156 = new ArrayList();
            arrayList155.add(new ColorCustomOption.ColorCustomInfo("color_source", new int[]{-1}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList156.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-14211289}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            // Native here is a single color_source swatch over the same solid background used by
            // Random.
            arrayList.add(new ColorCustomOption(arrayList155, arrayList156, "Native", null, null, 24, null));
            ArrayList arrayList157 = new ArrayList();
            ArrayList arrayList158 = new ArrayList();
            arrayList157.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16513621}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList157.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-7826435}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList158.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16515446}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList157, arrayList158, "", null, null, 24, null));
            ArrayList arrayList159 = new ArrayList();
            ArrayList arrayList160 = new ArrayList();
            arrayList159.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-489982}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList159.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-341097}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList160.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16119286}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList159, arrayList160, "", null, null, 24, null));
            ArrayList arrayList161 = new ArrayList();
            ArrayList arrayList162 = new ArrayList();
            arrayList161.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16750686}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList161.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16737050}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList162.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-394246}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList161, arrayList162, "", null, null, 24, null));
            ArrayList arrayList163 = new ArrayList();
            ArrayList arrayList164 = new ArrayList();
            arrayList163.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-3419471}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList163.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-7752111}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList164.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16119286}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList163, arrayList164, "", null, null, 24, null));
            ArrayList arrayList165 = new ArrayList();
            ArrayList arrayList166 = new ArrayList();
            arrayList165.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1813682}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList165.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-267776}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList166.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-8207772}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList165, arrayList166, "", null, null, 24, null));
            ArrayList arrayList167 = new ArrayList();
            ArrayList arrayList168 = new ArrayList();
            arrayList167.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-39854}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList167.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList168.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16692907}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList167, arrayList168, "", null, null, 24, null));
            ArrayList arrayList169 = new ArrayList();
            ArrayList arrayList170 = new ArrayList();
            arrayList169.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1390980}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList169.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList170.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16697786}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList169, arrayList170, "", null, null, 24, null));
            ArrayList arrayList171 = new ArrayList();
            ArrayList arrayList172 = new ArrayList();
            arrayList171.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-749873}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList171.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-13290031}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList172.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-15735108}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList171, arrayList172, "", null, null, 24, null));
            ArrayList arrayList173 = new ArrayList();
            ArrayList arrayList174 = new ArrayList();
            arrayList173.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-21813}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList173.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-11147621}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList174.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-7183913}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList173, arrayList174, "", null, null, 24, null));
            ArrayList arrayList175 = new ArrayList();
            ArrayList arrayList176 = new ArrayList();
            arrayList175.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1565132}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList175.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-231907}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList176.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16769284}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList175, arrayList176, "", null, null, 24, null));
            ArrayList arrayList177 = new ArrayList();
            ArrayList arrayList178 = new ArrayList();
            arrayList177.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-2267853}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList177.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-3497882}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList178.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-989226}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList177, arrayList178, "", null, null, 24, null));
            ArrayList arrayList179 = new ArrayList();
            ArrayList arrayList180 = new ArrayList();
            arrayList179.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-3459501}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList179.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-793645}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList180.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-6895419}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList179, arrayList180, "", null, null, 24, null));
            ArrayList arrayList181 = new ArrayList();
            ArrayList arrayList182 = new ArrayList();
            arrayList181.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1756088}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList181.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-13946272}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList182.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-725791}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList181, arrayList182, "", null, null, 24, null));
            ArrayList arrayList183 = new ArrayList();
            ArrayList arrayList184 = new ArrayList();
            arrayList183.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-13652387}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList183.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList184.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1197868}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList183, arrayList184, "", null, null, 24, null));
            ArrayList arrayList185 = new ArrayList();
            ArrayList arrayList186 = new ArrayList();
            arrayList185.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-5936141}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList185.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1329462}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList186.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-632934}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList185, arrayList186, "", null, null, 24, null));
            ArrayList arrayList187 = new ArrayList();
            ArrayList arrayList188 = new ArrayList();
            arrayList187.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-479268}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList187.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-4608772}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList188.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-9186109}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList187, arrayList188, "", null, null, 24, null));
            ArrayList arrayList189 = new ArrayList();
            ArrayList arrayList190 = new ArrayList();
            arrayList189.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-2244683}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList189.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-3971238}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList190.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-11835557}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList189, arrayList190, "", null, null, 24, null));
            ArrayList arrayList191 = new ArrayList();
            ArrayList arrayList192 = new ArrayList();
            arrayList191.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-10812}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList191.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1724749}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList192.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-6457971}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList191, arrayList192, "", null, null, 24, null));
            ArrayList arrayList193 = new ArrayList();
            ArrayList arrayList194 = new ArrayList();
            arrayList193.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-214905}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList193.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-15568256}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList194.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-7781591}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList193, arrayList194, "", null, null, 24, null));
            ArrayList arrayList195 = new ArrayList();
            ArrayList arrayList196 = new ArrayList();
            arrayList195.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-14967630}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList195.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-15836810}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList196.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-5714204}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList195, arrayList196, "", null, null, 24, null));
        } else {
            ArrayList arrayList197 = new ArrayList();
            ArrayList arrayList198 = new ArrayList();
            arrayList197.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16228693}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList197.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-5059104}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList198.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16119286}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList197, arrayList198, "Sunshine", null, null, 24, null));
            ArrayList arrayList199 = new ArrayList();
            ArrayList arrayList200 = new ArrayList();
            arrayList199.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-489982}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList199.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-341097}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList200.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16119286}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList199, arrayList200, "Harvest", null, null, 24, null));
            ArrayList arrayList201 = new ArrayList();
            ArrayList arrayList202 = new ArrayList();
            arrayList201.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-10155744}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList201.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-125618}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList202.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16119286}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList201, arrayList202, "Verdant", null, null, 24, null));
            ArrayList arrayList203 = new ArrayList();
            ArrayList arrayList204 = new ArrayList();
            arrayList203.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16750686}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList203.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16737050}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList204.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-394246}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList203, arrayList204, "Desert", null, null, 24, null));
            ArrayList arrayList205 = new ArrayList();
            ArrayList arrayList206 = new ArrayList();
            arrayList205.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-7485521}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList205.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-15061208}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList206.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16119286}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList205, arrayList206, "Lavender", null, null, 24, null));
            ArrayList arrayList207 = new ArrayList();
            ArrayList arrayList208 = new ArrayList();
            arrayList207.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-3419471}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList207.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-7752111}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList208.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16119286}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList207, arrayList208, "Turquoise", null, null, 24, null));
            ArrayList arrayList209 = new ArrayList();
            ArrayList arrayList210 = new ArrayList();
            arrayList209.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16513621}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList209.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-7826435}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList210.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16515446}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList209, arrayList210, "Incandescence", null, null, 24, null));
            ArrayList arrayList211 = new ArrayList();
            ArrayList arrayList212 = new ArrayList();
            arrayList211.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1813682}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList211.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-267776}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList212.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-8207772}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList211, arrayList212, "Mystic", null, null, 24, null));
            ArrayList arrayList213 = new ArrayList();
            ArrayList arrayList214 = new ArrayList();
            arrayList213.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-39854}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList213.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList214.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16692907}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList213, arrayList214, "Spark", null, null, 24, null));
            ArrayList arrayList215 = new ArrayList();
            ArrayList arrayList216 = new ArrayList();
            arrayList215.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1390980}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList215.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList216.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16697786}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList215, arrayList216, "Flare", null, null, 24, null));
            ArrayList arrayList217 = new ArrayList();
            ArrayList arrayList218 = new ArrayList();
            arrayList217.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-749873}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList217.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-13290031}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList218.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-15735108}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList217, arrayList218, "Tranquility", null, null, 24, null));
            ArrayList arrayList219 = new ArrayList();
            ArrayList arrayList220 = new ArrayList();
            arrayList219.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-21813}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList219.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-11147621}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList220.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-7183913}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList219, arrayList220, "Vitality", null, null, 24, null));
            ArrayList arrayList221 = new ArrayList();
            ArrayList arrayList222 = new ArrayList();
            arrayList221.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1565132}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList221.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-231907}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList222.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-16769284}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList221, arrayList222, "Ocean", null, null, 24, null));
            ArrayList arrayList223 = new ArrayList();
            ArrayList arrayList224 = new ArrayList();
            arrayList223.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-2267853}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList223.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-3497882}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList224.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-989226}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            // Dusk first appears here and again in the next entry with different colours.
            arrayList.add(new ColorCustomOption(arrayList223, arrayList224, "Dusk", null, null, 24, null));
            ArrayList arrayList225 = new ArrayList();
            ArrayList arrayList226 = new ArrayList();
            arrayList225.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-3459501}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList225.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-793645}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList226.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-6895419}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList225, arrayList226, "Dusk", null, null, 24, null));
            ArrayList arrayList227 = new ArrayList();
            ArrayList arrayList228 = new ArrayList();
            arrayList227.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1756088}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList227.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-13946272}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList228.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-725791}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList227, arrayList228, "Sunshine", null, null, 24, null));
            ArrayList arrayList229 = new ArrayList();
            ArrayList arrayList230 = new ArrayList();
            arrayList229.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-13652387}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList229.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList230.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1197868}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList229, arrayList230, "Harvest", null, null, 24, null));
            ArrayList arrayList231 = new ArrayList();
            ArrayList arrayList232 = new ArrayList();
            arrayList231.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-5936141}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList231.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1329462}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList232.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-632934}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList231, arrayList232, "Verdant", null, null, 24, null));
            ArrayList arrayList233 = new ArrayList();
            ArrayList arrayList234 = new ArrayList();
            arrayList233.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-479268}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList233.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-4608772}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList234.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-9186109}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList233, arrayList234, "Desert", null, null, 24, null));
            ArrayList arrayList235 = new ArrayList();
            ArrayList arrayList236 = new ArrayList();
            arrayList235.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-2244683}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList235.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-3971238}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList236.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-11835557}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList235, arrayList236, "Lavender", null, null, 24, null));
            ArrayList arrayList237 = new ArrayList();
            ArrayList arrayList238 = new ArrayList();
            arrayList237.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-10812}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList237.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1724749}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList238.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-6457971}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            // This and the next two entries are all named Lavender, each with its own colours.
            arrayList.add(new ColorCustomOption(arrayList237, arrayList238, "Lavender", null, null, 24, null));
            ArrayList arrayList239 = new ArrayList();
            ArrayList arrayList240 = new ArrayList();
            arrayList239.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-214905}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList239.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-15568256}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList240.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-7781591}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList239, arrayList240, "Lavender", null, null, 24, null));
            ArrayList arrayList241 = new ArrayList();
            ArrayList arrayList242 = new ArrayList();
            arrayList241.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-14967630}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList241.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-15836810}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList242.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-5714204}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null));
            arrayList.add(new ColorCustomOption(arrayList241, arrayList242, "Lavender", null, null, 24, null));
        }
        // Assigned once at the end, whichever branch ran, replacing any earlier list.
        this.colorOptions = arrayList;
    }

    /**
     * Replaces colorOptions with thirteen options from the two combo builders. Each is a parent
     * whose children are the other generated combinations. Options one to eight carry tag Color1,
     * nine carries Color2, ten to twelve Color3 and thirteen Color4. Options three to eight also
     * get an icon pack name, copied onto every child. When icon packs are not supported and a pack
     * is found, that pack's name overwrites the icon pack name on every parent and child.
     */
    public final void loadDefaultOptions() {
        ArrayList arrayList = new ArrayList();
        // Without keepFirst, each background gets every triple of colours that contrast above 1.2
        // with it. -1 is the first background, so its first qualifying triple, if any, becomes the
        // parent.
        ColorCustomOption option1 = buildContrastComboOption(CollectionsKt.arrayListOf(new Integer[]{-1, -16494764, -7478035, -10452348, -14928840, -6247730}),
                CollectionsKt.arrayListOf(new Integer[]{-10111035, -7478035, -13286062, -6247730, -6753542, -6378546, -1938023}), false);
        option1.setTag("Color1");
        arrayList.add(option1);
        ColorCustomOption option2 = buildContrastComboOption(CollectionsKt.arrayListOf(new Integer[]{-329228, -14454021, -14876569}),
                CollectionsKt.arrayListOf(new Integer[]{-14454021, -828330, -137371, -14876569, -26162, -343651}), false);
        option2.setTag("Color1");
        arrayList.add(option2);
        // buildComboOption appends black as a fourth or fifth swatch. Six colours with maxSize 4
        // give 35 options: the parent plus 34 children.
        ColorCustomOption option3 = buildComboOption(CollectionsKt.arrayListOf(new Integer[]{16777215}),
                CollectionsKt.arrayListOf(new Integer[]{-5840748, -104596, -7755276, -1067142, -26162, -343651}), 4);
        option3.setTag("Color1");
        option3.setIconpack_name("interval_icon_pack_1");
        // The parent is not in its own child list here, so the name must be set on both the parent
        // and each child for every option to carry it.
        Iterator it = option3.getColorOptionsChilds().iterator();
        while (it.hasNext()) {
            ((ColorCustomOption) ((ColorOption) it.next())).setIconpack_name("interval_icon_pack_1");
        }
        arrayList.add(option3);
        ColorCustomOption option4 = buildContrastComboOption(CollectionsKt.arrayListOf(new Integer[]{-1, -1530234, -2694183}),
                CollectionsKt.arrayListOf(new Integer[]{-3735294, -11750247, -13683118, -2694183, -13617325, -1530234}), false);
        option4.setTag("Color1");
        option4.setIconpack_name("interval_icon_pack_2");
        Iterator it2 = option4.getColorOptionsChilds().iterator();
        while (it2.hasNext()) {
            ((ColorCustomOption) ((ColorOption) it2.next())).setIconpack_name("interval_icon_pack_2");
        }
        arrayList.add(option4);
        ColorCustomOption option5 = buildContrastComboOption(CollectionsKt.arrayListOf(new Integer[]{-1, -1530234, -2694183}),
                CollectionsKt.arrayListOf(new Integer[]{-9528175, -6127979, -2052192, -535177, -2838388, -8745819}), false);
        option5.setTag("Color1");
        option5.setIconpack_name("interval_icon_pack_3");
        Iterator it3 = option5.getColorOptionsChilds().iterator();
        while (it3.hasNext()) {
            ((ColorCustomOption) ((ColorOption) it3.next())).setIconpack_name("interval_icon_pack_3");
        }
        arrayList.add(option5);
        // The same six colours as option four, but through buildComboOption. maxSize 3 gives only
        // triples, each with black appended: C(6,3) = 20 options.
        ColorCustomOption option6 = buildComboOption(CollectionsKt.arrayListOf(new Integer[]{16777215}),
                CollectionsKt.arrayListOf(new Integer[]{-3735294, -11750247, -13683118, -2694183, -13617325, -1530234}), 3);
        option6.setTag("Color1");
        option6.setIconpack_name("interval_icon_pack_4");
        Iterator it4 = option6.getColorOptionsChilds().iterator();
        while (it4.hasNext()) {
            ((ColorCustomOption) ((ColorOption) it4.next())).setIconpack_name("interval_icon_pack_4");
        }
        arrayList.add(option6);
        // One dark background with seven colours; only triples that contrast above 1.2 with it
        // become options.
        ColorCustomOption option7 = buildContrastComboOption(CollectionsKt.arrayListOf(new Integer[]{-14737633}),
                CollectionsKt.arrayListOf(new Integer[]{-542465, -73052, -264890, -16004601, -39299, -8716311, -8061316}), false);
        option7.setTag("Color1");
        option7.setIconpack_name("interval_icon_pack_5");
        Iterator it5 = option7.getColorOptionsChilds().iterator();
        while (it5.hasNext()) {
            ColorCustomOption colorCustomOption = (ColorCustomOption) ((ColorOption) it5.next());
            colorCustomOption.setIconpack_name("interval_icon_pack_5");
            // Each child's first background gets a two-colour array with stops at 0 and 1,
            // replacing the single colour set by the builder. The parent is not among its children
            // unless it is the only option, so the parent keeps the single -14737633 background.
            colorCustomOption.getBackgroundColors().get(0).setColors(new int[]{-14737633, -12763843});
            colorCustomOption.getBackgroundColors().get(0).setPositions(new float[]{0.0f, 1.0f});
        }
        arrayList.add(option7);
        // Nine colours with maxSize 4 give C(9,3) + C(9,4) = 84 + 126 = 210 options: one parent
        // and 209 children.
        ColorCustomOption option8 = buildComboOption(CollectionsKt.arrayListOf(new Integer[]{16777215}),
                CollectionsKt.arrayListOf(new Integer[]{-1960940, -12338940, -15612001, -14457109, -9301040, -18131, -12428033, -715350, -171979}), 4);
        option8.setTag("Color1");
        option8.setIconpack_name("interval_icon_pack_6");
        Iterator it6 = option8.getColorOptionsChilds().iterator();
        while (it6.hasNext()) {
            ((ColorCustomOption) ((ColorOption) it6.next())).setIconpack_name("interval_icon_pack_6");
        }
        arrayList.add(option8);
        // Same inputs as option four, but tagged Color2 and without an icon pack name unless the
        // override below runs.
        ColorCustomOption option9 = buildContrastComboOption(CollectionsKt.arrayListOf(new Integer[]{-1, -1530234, -2694183}),
                CollectionsKt.arrayListOf(new Integer[]{-3735294, -11750247, -13683118, -2694183, -13617325, -1530234}), false);
        option9.setTag("Color2");
        arrayList.add(option9);
        // keepFirst: -18131 is pinned, and the other two colours form the only pair. Each of the
        // three backgrounds yields the same triple {-18131, -12428033, -171979}, giving three
        // options: a parent with two children.
        ColorCustomOption option10 = buildContrastComboOption(CollectionsKt.arrayListOf(new Integer[]{-3628, -2695938, -205870}),
                CollectionsKt.arrayListOf(new Integer[]{-18131, -12428033, -171979}), true);
        option10.setTag("Color3");
        arrayList.add(option10);
        // -1 is pinned, and each background is one of the remaining colours. Removing the
        // background leaves a pair, so background -18131 gives {-1, -12428033, -171979}, and
        // likewise for the other two backgrounds.
        ArrayList colors1 = CollectionsKt.arrayListOf(new Integer[]{-1, -18131, -12428033, -171979});
        ColorCustomOption option11 = buildContrastComboOption(CollectionsKt.arrayListOf(new Integer[]{-18131, -12428033, -171979}), colors1, true);
        option11.setTag("Color3");
        arrayList.add(option11);
        // Same idea with nine backgrounds. Each removes itself from the nine non-pinned colours,
        // leaving eight and C(8,2) = 28 triples per background, 252 options in all.
        ArrayList colors2 = CollectionsKt.arrayListOf(new Integer[]{-1, -1960940, -12338940, -15612001, -14457109, -9301040, -18131, -12428033, -715350, -171979});
        ColorCustomOption option12 = buildContrastComboOption(CollectionsKt.arrayListOf(new Integer[]{-1960940, -12338940, -15612001, -14457109, -9301040, -18131,
                -12428033, -715350, -171979}), colors2, true);
        option12.setTag("Color3");
        arrayList.add(option12);
        // The colour list contains -8300 twice. The pool keeps both copies, so a triple can hold
        // that colour twice.
        ColorCustomOption option13 = buildContrastComboOption(CollectionsKt.arrayListOf(new Integer[]{-1, -15131136}),
                CollectionsKt.arrayListOf(new Integer[]{-1125120, -8300, -3692716, -8300, -2680287}), false);
        option13.setTag("Color4");
        arrayList.add(option13);
        Context context = this.context;
        // When icon packs are not supported, the first pack name IconPackUtils finds replaces
        // every name assigned above, on parents and children alike. When no pack is found, the
        // earlier names stay.
        if (!IconPackUtils.isSupported(context)) {
            String packName = IconPackUtils.firstPackName(IconPackUtils.findPacks(context));
            if (packName != null) {
                Iterator it7 = arrayList.iterator();
                while (it7.hasNext()) {
                    ColorCustomOption colorCustomOption2 = (ColorCustomOption) ((ColorOption) it7.next());
                    colorCustomOption2.setIconpack_name(packName);
                    Iterator it8 = colorCustomOption2.getColorOptionsChilds().iterator();
                    while (it8.hasNext()) {
                        ((ColorCustomOption) ((ColorOption) it8.next())).setIconpack_name(packName);
                    }
                }
            }
        }
        this.colorOptions = arrayList;
    }

    /**
     * Replaces colorOptions with options derived from a wallpaper's primary, secondary and
     * tertiary colours. buildAdaptiveOption makes the contrast-tuned sets; without icon pack
     * support, ten fixed buildPresetOption sets follow the first four adaptive ones. Missing
     * colours fall back in a chain: primary to a fixed colour, secondary to the primary's
     * complementary hue, tertiary to the secondary. Every option gets the same icon pack name, and
     * a resource flag adds a Custom option at index 1.
     */
    public final void loadWallpaperAdaptiveColors(WallpaperColorWrap wallpaperColorWrap) {
        Context context = this.context;
        boolean supported = IconPackUtils.isSupported(context);
        // Icon pack name resolution: the default is interval_icon_pack_1. With support, a
        // non-empty preference wins. Without support, the first pack found wins, then a non-empty
        // preference.
        String iconPackName = "interval_icon_pack_1";
        String string;
        if (supported) {
            string = PrefHelper.getInstance(context).getString("icon_pack_prefs", "icon_pack_name", "");
            if (string.length() != 0) {
                iconPackName = string;
            }
        } else {
            String packName = IconPackUtils.firstPackName(IconPackUtils.findPacks(context));
            if (packName != null) {
                iconPackName = packName;
            } else {
                string = PrefHelper.getInstance(context).getString("icon_pack_prefs", "icon_pack_name", "");
                if (string.length() != 0) {
                    iconPackName = string;
                }
            }
        }
        int primary;
        // Each colour read checks for a null wrapper on its own, so a null wrapper sends all three
        // colours to their fallbacks.
        if (wallpaperColorWrap != null) {
            primary = wallpaperColorWrap.getPrimaryColor();
        } else {
            primary = 0;
        }
        // A 0 from the wallpaper counts as missing, the same as a null wrapper, so the fixed
        // fallback is used. A wallpaper colour whose ARGB value is exactly 0 is therefore never
        // kept.
        if (primary == 0) {
            primary = -13408298;
        }
        int secondary;
        if (wallpaperColorWrap != null) {
            secondary = wallpaperColorWrap.getSecondaryColor();
        } else {
            secondary = 0;
        }
        // The fallback secondary keeps the primary's HSV saturation and value but rotates the hue
        // by 180 degrees: hue 200 becomes 20, and hue 90 becomes 270.
        if (secondary == 0) {
            float[] fArr = new float[3];
            Color.colorToHSV(primary, fArr);
            fArr[0] = (fArr[0] + 180.0f) % 360.0f;
            secondary = Color.HSVToColor(fArr);
        }
        int tertiary;
        if (wallpaperColorWrap != null) {
            tertiary = wallpaperColorWrap.getTertiaryColor();
        } else {
            tertiary = 0;
        }
        // Without a tertiary colour the secondary is reused, so sets built from {primary,
        // secondary, tertiary} show the secondary twice before tuning.
        if (tertiary == 0) {
            tertiary = secondary;
        }
        // Four variants share the primary's HCT hue and chroma, at tones 85, 15, 88 and 16.
        // light85 and dark15 serve as swatches, while light88 and dark16 serve as backgrounds.
        ColorHct hct = ColorHct.fromInt(primary);
        float hue = hct.hue;
        float chroma = hct.chroma;
        int light85 = ColorUtils.M3HCTToColor(hue, chroma, 85.0f);
        int dark15 = ColorUtils.M3HCTToColor(hue, chroma, 15.0f);
        int light88 = ColorUtils.M3HCTToColor(hue, chroma, 88.0f);
        int dark16 = ColorUtils.M3HCTToColor(hue, chroma, 16.0f);
        float[] fArr2 = {0.0f, 0.0f, 0.0f};
        ColorUtils.RGBToHSL(Color.red(primary), Color.green(primary), Color.blue(primary), fArr2);
        // The second shift adds 135 to the hue that was already shifted by 45, so shifted180 ends
        // up 180 degrees from the primary's HSL hue. Example: hue 300 becomes 345, then (345 +
        // 135) % 360 = 120.
        fArr2[0] = (fArr2[0] + 45.0f) % 360.0f;
        int shifted45 = ColorUtils.HSLToColor(fArr2);
        fArr2[0] = (fArr2[0] + 135.0f) % 360.0f;
        int shifted180 = ColorUtils.HSLToColor(fArr2);
        ArrayList arrayList = new ArrayList();
        // Both branches start with the same four adaptive options. With support, ten more adaptive
        // options follow as light- and dark-background pairs of swatch sets; without support, ten
        // fixed presets follow. Either way the list holds fourteen entries before the optional
        // Custom one.
        if (supported) {
            // This set lists four colours, but buildAdaptiveOption reads only the first three, so
            // primary in the last slot does not appear. -15658732 is already in slot 1, so no
            // reordering happens.
            arrayList.add(buildAdaptiveOption(-460292, new int[]{dark15, -15658732, light85, primary}));
            arrayList.add(buildAdaptiveOption(-15658732, new int[]{light85, -1, dark15}));
            arrayList.add(buildAdaptiveOption(-460292, new int[]{primary, secondary, tertiary}));
            arrayList.add(buildAdaptiveOption(dark16, new int[]{primary, secondary, tertiary}));
            arrayList.add(buildAdaptiveOption(-460292, new int[]{tertiary, secondary, primary}));
            arrayList.add(buildAdaptiveOption(dark16, new int[]{tertiary, secondary, primary}));
            arrayList.add(buildAdaptiveOption(light88, new int[]{primary, -15658732, light85}));
            arrayList.add(buildAdaptiveOption(dark16, new int[]{light85, -1, dark15}));
            arrayList.add(buildAdaptiveOption(-460292, new int[]{primary, -15658732, secondary, tertiary}));
            arrayList.add(buildAdaptiveOption(-15658732, new int[]{primary, -460292, secondary, tertiary}));
            arrayList.add(buildAdaptiveOption(light88, new int[]{secondary, tertiary, -15658732}));
            arrayList.add(buildAdaptiveOption(dark16, new int[]{secondary, tertiary, -1}));
            // The last pair uses primary and its two HSL-shifted variants, on a light background
            // and on dark16.
            arrayList.add(buildAdaptiveOption(-460292, new int[]{primary, shifted180, shifted45}));
            arrayList.add(buildAdaptiveOption(dark16, new int[]{primary, shifted180, shifted45}));
        } else {
            arrayList.add(buildAdaptiveOption(-460292, new int[]{dark15, -15658732, light85, primary}));
            arrayList.add(buildAdaptiveOption(-15658732, new int[]{light85, -1, dark15}));
            arrayList.add(buildAdaptiveOption(-460292, new int[]{primary, secondary, tertiary}));
            arrayList.add(buildAdaptiveOption(dark16, new int[]{primary, secondary, tertiary}));
            // Fixed presets go through buildPresetOption, so these colours are shown exactly as
            // listed, with no contrast tuning against the background.
            arrayList.add(buildPresetOption(-16777216, new int[]{-10699009, -43160, -4521}));
            arrayList.add(buildPresetOption(-1, new int[]{-14372356, -206044, -9493252}));
            arrayList.add(buildPresetOption(-1, new int[]{-16725078, -1060495, -6327820}));
            arrayList.add(buildPresetOption(-1, new int[]{-93452, -8002512, -12877826}));
            arrayList.add(buildPresetOption(-10538, new int[]{-2160382, -812133, -338679}));
            arrayList.add(buildPresetOption(-4065797, new int[]{-16606722, -16772609, -229850}));
            arrayList.add(buildPresetOption(-3623, new int[]{-4063232, -2964737, -11413912}));
            arrayList.add(buildPresetOption(-1, new int[]{-12274289, -480277, -4893116}));
            arrayList.add(buildPresetOption(-1, new int[]{-11385419, -1516721, -1937553}));
            arrayList.add(buildPresetOption(-1, new int[]{-11385419, -1533617, -9444730}));
        }
        // With this resource flag set, four colours are read from preferences under
        // CustomColorPrefs.KEYS[0] to KEYS[3]. An empty or missing value falls back to light85,
        // -1, dark15 and -15658732 respectively. Color.parseColor throws IllegalArgumentException
        // on text it cannot parse, so one bad stored value fails the whole load.
        if (context.getResources().getBoolean(2131034115)) {
            int[] defaults = {light85, -1, dark15, -15658732};
            int[] custom = new int[4];
            for (int index = 0; index < 4; index++) {
                String value = PrefHelper.getInstance(context).getString("custom_color_group_prefs", CustomColorPrefs.KEYS[index], "");
                custom[index] = value != null && value.length() != 0 ? Color.parseColor(value) : defaults[index];
            }
            // Slots 0 to 2 become the three swatches, and only the first is typed color_custom;
            // slot 3 becomes the background.
            int customColor = custom[0];
            int secondColor = custom[1];
            int thirdColor = custom[2];
            int backgroundColor = custom[3];
            ArrayList primaries = CollectionsKt.arrayListOf(new ColorCustomOption.ColorCustomInfo[]{new ColorCustomOption.ColorCustomInfo("color_custom", new int[]{customColor}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null),
                    new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{secondColor}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null),
                    new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{thirdColor}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null)});
            ArrayList backgrounds = CollectionsKt.arrayListOf(new ColorCustomOption.ColorCustomInfo[]{new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{backgroundColor}, null, null, null, 0, 0.0f, 0.0f, 0.0f, null, 1020, null)});
            ColorCustomOption colorCustomOption = new ColorCustomOption(primaries, backgrounds, "Custom", null, null, 24, null);
            colorCustomOption.setTag("WallpaperAdaptive");
            // Inserted at index 1, after the first adaptive option, shifting the rest by one, so
            // the list then holds fifteen entries.
            arrayList.add(1, colorCustomOption);
        }
        // Every option in the final list, the Custom one included, gets the resolved icon pack
        // name. No children were added to these options, so only the top level needs setting.
        for (ColorOption colorOption : (ArrayList<ColorOption>) arrayList) {
            ((ColorCustomOption) colorOption).setIconpack_name(iconPackName);
        }
        this.colorOptions = arrayList;
        SharedLogger logger = LoggerHolder.LOGGER;
        logger.tag("ColorProvider");
        logger.debug("loadWallpaperAdaptiveColors: ok size=" + arrayList.size());
    }

    /**
     * Only the default colour is returned; any state-specific colours in the list are ignored.
     */
    public static int toColor(ColorStateList colorStateList) {
        return colorStateList.getDefaultColor();
    }

    /** Before API 31 (no withLStar): the same colour at tone (L*) 85. */
    public static ColorStateList adjustTone(ColorStateList colorStateList) {
        // Hue and chroma come from the default colour and only the tone changes. addSchemeOptions
        // passes the result straight to toColor, so only that single colour matters.
        float[] hct = new float[3];
        ColorUtils.colorToM3HCT(colorStateList.getDefaultColor(), hct);
        return ColorStateList.valueOf(ColorUtils.M3HCTToColor(hct[0], hct[1], 85.0f));
    }

    /**
     * Adds to out every combination of pool entries from index start on, in pool order, that
     * extends current to between minSize and maxSize entries.
     */
    public static void collectCombinations(int minSize, int maxSize, List out, List pool, int start, ArrayList current) {
        // Stores a copy because current keeps changing as the recursion adds and removes entries;
        // storing current itself would leave every stored entry pointing at one list that ends up
        // empty.
        if (current.size() >= minSize) {
            out.add(new ArrayList(current));
        }
        // Stops extending once maxSize is reached. If minSize is above maxSize, nothing is ever
        // stored.
        if (current.size() == maxSize) {
            return;
        }
        // Only indices after the last chosen one are tried, so each set comes out once and in pool
        // order. A colour listed twice in the pool counts as two separate entries.
        for (int i = start; i < pool.size(); i++) {
            current.add(pool.get(i));
            collectCombinations(minSize, maxSize, out, pool, i + 1, current);
            // Backtracks by removing the entry just added, so the next i starts from the same
            // prefix.
            current.remove(current.size() - 1);
        }
    }
}
