/*
 * Static helpers with no shared state, loosely grouped: small string and map builders, a path
 * triangle, a resource-release dispatcher, Compose intrinsic-size wrappers, FIPS checks and fixed
 * mode-number tables. The eight intrinsic-size methods share one shape. Each wraps the measurable,
 * or every measurable of a list, with two int flags, builds a LayoutInput from the density scope
 * and its layout direction, and reads one dimension of the measure result. No method here calls
 * another method of this class, so they can be called in any order.
 */
package unnamed;

import android.content.ContentProviderClient;
import android.content.res.TypedArray;
import android.drm.DrmManagerClient;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import androidx.work.impl.model.WorkTag;
import androidx.work.impl.model.WorkTagDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasurePolicy;

public abstract class CommonUtilsParts {
    /**
     * str maps to i2 and str2 to i3, both boxed to Integer; when str equals str2 the second put
     * wins, so that key ends up mapped to i3.
     */
    public static void putPair(int i2, HashMap hashMap, String str, int i3, String str2) {
        hashMap.put(str, i2);
        hashMap.put(str2, i3);
    }

    /**
     * Both lineTo calls start from the path's current point, so the triangle's first vertex is
     * wherever the contour last ended, or (0,0) if the contour has no moveTo; close adds the edge
     * back to that vertex.
     */
    public static void drawTriangle(Path path, float f3, float f10, float f11, float f12) {
        path.lineTo(f3, f10);
        path.lineTo(f11, f12);
        path.close();
    }

    /**
     * Dispatch is by runtime type in the order written, and only the first matching branch runs; a
     * null argument fails every instanceof test and reaches IllegalStateHelper.fail.
     */
    public static void closeQuietly(AutoCloseable autoCloseable) throws Exception {
        if (autoCloseable instanceof AutoCloseable) {
            autoCloseable.close();
        } else if (autoCloseable instanceof ExecutorService) {
            ExecutorUtils.closeExecutor((ExecutorService) autoCloseable);
        } else if (autoCloseable instanceof TypedArray) {
            ((TypedArray) autoCloseable).recycle();
        } else if (autoCloseable instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) autoCloseable).release();
        } else if (autoCloseable instanceof MediaDrm) {
            ((MediaDrm) autoCloseable).release();
        } else if (autoCloseable instanceof DrmManagerClient) {
            ((DrmManagerClient) autoCloseable).release();
        } else if (autoCloseable instanceof ContentProviderClient) {
            ((ContentProviderClient) autoCloseable).release();
        } else {
            IllegalStateHelper.fail();
        }
    }


    /**
     * Maps 1, 2 and 3 to colour names; every other index, including 0 and negatives, yields the
     * four-letter string "null", not a null reference.
     */
    public static String colorName(int idx) {
        switch (idx) {
            case 1:
                return "RED";
            case 2:
                return "GREEN";
            case 3:
                return "BLUE";
            default:
                return "null";
        }
    }

    /**
     * The two getClass calls throw NullPointerException when adContext or jsonValueReader is null,
     * before the factory is reached; the factory receives what AndroidCompatHelper.unwrapClass
     * returns for adContext, not adContext itself.
     */
    public static Adapter3 createAdapter(AdapterFactory factory, AdContext adContext, JsonValueReader jsonValueReader) {
        adContext.getClass();
        jsonValueReader.getClass();
        return factory.create(AndroidCompatHelper.unwrapClass(adContext), jsonValueReader);
    }

    /**
     * Inserts one WorkTag per element of set, each pairing that element, cast to String, with
     * workSpecId; an empty set inserts nothing, and a null workSpecId or set throws
     * NullPointerException before any insert.
     */
    public static final void insertTags(WorkTagDao workTagDao, String workSpecId, Set set) {
        workSpecId.getClass();
        set.getClass();
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            workTagDao.insert(new WorkTag((String) iterator.next(), workSpecId));
        }
    }

    /**
     * Height variants pass the width as the first argument of Assertions.constraints with 13 and
     * read getHeight; width variants pass the height as the second argument with 7 and read
     * getWidth. Min and max variants differ only in the first of the two flags given with each
     * measurable, 2 for min and 1 for max, while the second flag is 2 for height and 1 for width.
     */
    public static int minIntrinsicHeight(IntrinsicMeasurer measurePolicy, DensityScope densityScope, Measurable measurable, int width) {
        return measurePolicy.measure(new LayoutInput(densityScope, densityScope.getLayoutDirection()), new Constraints(measurable, 2, 2), Assertions.constraints(width, 0, 13)).getHeight();
    }

    public static int minIntrinsicHeightOfList(MeasurePolicy measurePolicy, DensityScope densityScope, List list, int width) {
        // The wrapper list is presized to the input size and keeps input order; each element is
        // cast to Measurable, so any other element type throws ClassCastException. An empty list
        // still reaches measurePolicy.d, with an empty wrapper list.
        ArrayList arrayList = new ArrayList(list.size());
        int size = list.size();
        for (int index = 0; index < size; index++) {
            arrayList.add(new ZoomRangeWrapper((Measurable) list.get(index), 2, 2, 0));
        }
        return measurePolicy.d(new LayoutInput(densityScope, densityScope.getLayoutDirection()), arrayList, Assertions.constraints(width, 0, 13)).getHeight();
    }

    public static int minIntrinsicWidth(IntrinsicMeasurer measurePolicy, DensityScope densityScope, Measurable measurable, int height) {
        return measurePolicy.measure(new LayoutInput(densityScope, densityScope.getLayoutDirection()), new Constraints(measurable, 2, 1), Assertions.constraints(0, height, 7)).getWidth();
    }

    public static int minIntrinsicWidthOfList(MeasurePolicy measurePolicy, DensityScope densityScope, List list, int height) {
        ArrayList arrayList = new ArrayList(list.size());
        int size = list.size();
        for (int index = 0; index < size; index++) {
            arrayList.add(new ZoomRangeWrapper((Measurable) list.get(index), 2, 1, 0));
        }
        return measurePolicy.d(new LayoutInput(densityScope, densityScope.getLayoutDirection()), arrayList, Assertions.constraints(0, height, 7)).getWidth();
    }

    public static int maxIntrinsicHeight(IntrinsicMeasurer measurePolicy, DensityScope densityScope, Measurable measurable, int width) {
        return measurePolicy.measure(new LayoutInput(densityScope, densityScope.getLayoutDirection()), new Constraints(measurable, 1, 2), Assertions.constraints(width, 0, 13)).getHeight();
    }

    public static int maxIntrinsicHeightOfList(MeasurePolicy measurePolicy, DensityScope densityScope, List list, int width) {
        ArrayList arrayList = new ArrayList(list.size());
        int size = list.size();
        for (int index = 0; index < size; index++) {
            arrayList.add(new ZoomRangeWrapper((Measurable) list.get(index), 1, 2, 0));
        }
        return measurePolicy.d(new LayoutInput(densityScope, densityScope.getLayoutDirection()), arrayList, Assertions.constraints(width, 0, 13)).getHeight();
    }

    public static int maxIntrinsicWidth(IntrinsicMeasurer measurePolicy, DensityScope densityScope, Measurable measurable, int height) {
        return measurePolicy.measure(new LayoutInput(densityScope, densityScope.getLayoutDirection()), new Constraints(measurable, 1, 1), Assertions.constraints(0, height, 7)).getWidth();
    }

    public static int maxIntrinsicWidthOfList(MeasurePolicy measurePolicy, DensityScope densityScope, List list, int height) {
        ArrayList arrayList = new ArrayList(list.size());
        int size = list.size();
        for (int index = 0; index < size; index++) {
            arrayList.add(new ZoomRangeWrapper((Measurable) list.get(index), 1, 1, 0));
        }
        return measurePolicy.d(new LayoutInput(densityScope, densityScope.getLayoutDirection()), arrayList, Assertions.constraints(0, height, 7)).getWidth();
    }

    /**
     * Null gives 1, TRUE gives 2 and FALSE gives 3, so three states fit in one int and 0 never
     * appears.
     */
    public static int toTriState(Boolean bool) {
        if (bool == null) {
            return 1;
        }
        return bool ? 2 : 3;
    }

    public static final boolean isNonFipsMode(int i) {
        return !FipsStatus.useOnlyFips();
    }

    /**
     * Outside FIPS-only mode this answers true without touching Conscrypt. Inside it, the static
     * Conscrypt.isBoringSslFIPSBuild is looked up and invoked by reflection, so the class need not
     * be present at compile time; any exception there, such as a missing class or method, is
     * logged and counted as false.
     */
    public static final boolean isFipsBoringSsl(int i) {
        if (!FipsStatus.useOnlyFips()) {
            return true;
        }
        Boolean res;

        try {
            res = (Boolean) Class.forName("org.conscrypt.Conscrypt").getMethod("isBoringSslFIPSBuild", new Class[0]).invoke((Object)null, new Object[0]);
        } catch (Exception e) {
            FipsStatus.logger.info("Conscrypt is not available or does not support checking for FIPS build.");
            res = Boolean.FALSE;
        }

        return !(Boolean)res ? false : true;
    }

    /**
     * Values 1 to 6 each select one fixed resource id; any other value runs throw null, which
     * raises NullPointerException.
     */
    public static int getLabelResId(int modeId) {
        switch (modeId) {
            case 1: return 2131951838;
            case 2: return 2131951835;

            case 3: return 2131951833;

            case 4: return 2131951836;

            case 5: return 2131951837;

            case 6: return 2131951834;
            default: throw null;
        }
    }

    /**
     * Maps mode 1 to -1 and modes 2 to 6 to the rising values 5, 10, 50, 80 and 100, so mode 4
     * gives 50. Any other mode raises NullPointerException through throw null.
     */
    public static int getThresholdFor(int mode) {
        switch (mode) {
            case 1: return -1;
            case 2: return 5;
            case 3: return 10;
            case 4: return 50;
            case 5: return 80;
            case 6: return 100;
            default: throw null;
        }
    }


    /**
     * Integer arithmetic: x*y wraps on overflow, the division truncates toward zero, and offset 0
     * throws ArithmeticException. Example: x=3, y=4, scale=2, offset=5 gives (12+2)/5 = 2.
     */
    public static int scaleAndOffset(int x, int y, int scale, int offset) {
        return (x * y + scale) / offset;
    }


    /**
     * The char goes last, after both strings: joinWithChar('-', "a", "b") returns "ab-".
     */
    public static String joinWithChar(char c, String p1, String p2) {
        return new StringBuilder(p1).append(p2).append(c).toString();
    }

    public static String concat(String type, String name) {
        return new StringBuilder(type).append(name).toString();
    }


    /**
     * Appends to the caller's builder, so sb keeps the added text afterwards, and returns the
     * builder's whole contents, not just str.
     */
    public static String appendInterned(String str, StringBuilder sb) {
        sb.append(str.intern());
        return sb.toString();
    }

    public static String appendCharTo(StringBuilder sb, String str3, char separator) {
        sb.append(str3);
        sb.append(separator);
        return sb.toString();
    }

    /**
     * A boolean appends as its word: with sb holding "x=", keepDialog true and str3 ";", the
     * result is "x=true;".
     */
    public static String appendBoolean(StringBuilder viableProxies, boolean keepDialog, String str3) {
        viableProxies.append(keepDialog);
        viableProxies.append(str3);
        return viableProxies.toString();
    }

    public static StringBuilder logAndBuild(Exception e, String initial) {
        // The exception is passed on before the builder is created from initial.
        // to ironSource's internal exception log (ad machinery, not rebuilt)
        IronSourceHelper.sdkInternal(e);
        return new StringBuilder(initial);
    }

    /**
     * Each of the five values goes through PreconditionUtils.checkValue separately, in parameter
     * order.
     */
    public static void requireValid(int mask, int flag, int level, int maxLevel, int options) {
        PreconditionUtils.checkValue(mask);
        PreconditionUtils.checkValue(flag);
        PreconditionUtils.checkValue(level);
        PreconditionUtils.checkValue(maxLevel);
        PreconditionUtils.checkValue(options);
    }
}
