/*
 * Static helpers used across the app: API-level branches for system services, colors, color state
 * lists, broadcast receivers and permission checks; bit-level float tests and long packing;
 * Compose animation spec and image helpers; a path-data parser that turns command strings into
 * PathNode arrays and an android Path; byte and hex utilities; and catalogs of decoration configs.
 * The catalogs live in static list fields that are filled on first request and then reused, and
 * findDecoration joins them into one list searched by name. Color state lists share a cache held
 * in ThreadLocalHolder under its lock. Subclasses supply the abstract item and name handlers.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.SpringSpec;
import androidx.compose.animation.core.TweenSpec;
import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.node.LayoutModifierNode;
import androidx.compose.ui.node.LayoutModifierNodeKt;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ColorStateListInflaterCompat;
import com.google.common.util.concurrent.ListenableFuture;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class AndroidCompat {

    public static ExecutorService executorService;
    public static StateTriple state;
    /**
     * Holds the joined catalog built by findDecoration; once set it is never rebuilt, so later
     * changes to the extra lists are not seen.
     */
    public static ArrayList allDecorations;
    public static ArrayList primaryExtras;
    public static ArrayList secondaryExtras;
    public static ArrayList tertiaryExtras;
    /**
     * Both catalog fields start null and are filled on the first call to their getter, which then
     * keeps returning the same list object.
     */
    public static ArrayList flowerDecorations;
    public static ArrayList leafDecorations;
    public static boolean enabled = false;
    public static final Object LOCK = new Object();
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();
    public static final StateTriple EMPTY_STATE = new StateTriple(null, null, null);
    public static final Object SECOND_LOCK = new Object();
    public static final IntKey KEY_SIX = new IntKey(6);
    public static final IntCode CODE_THIRTEEN = new IntCode(13);
    public static final IntKey KEY_NINETEEN = new IntKey(19);

    public AndroidCompat() {
        super();
    }

    public abstract int countItems(CountdownState items);

    public abstract void handleName(String symbol);

    public abstract void processItems(CountdownState group, Set items);

    /**
     * Default accepts every element; subclasses can narrow it by overriding.
     */
    public boolean accepts(TextContentElement textContentElement) {
        return true;
    }

    /**
     * From API 23 the lookup goes straight to PermissionUtils; older devices map the class to a
     * service name through ContextCompat and return null when no name is known.
     */
    public static Object getSystemServiceCompat(Context context, Class serviceClass) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return PermissionUtils.getSystemService(context, serviceClass);
        }

        String name;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            name = PermissionUtils.getSystemServiceName(context, serviceClass);
        } else {
            name = ContextCompat.getSystemServiceName(context, serviceClass);
        }
        if (name != null) {
            return context.getSystemService(name);
        } else {
            return null;
        }
    }

    /**
     * Before API 23 the color is read through Resources.getColor without a theme, so
     * theme-dependent colors resolve as the resources define them.
     */
    public static int getColorCompat(int color, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return PermissionUtils.getColor(color, context);
        } else {
            return context.getResources().getColor(color);
        }
    }

    /**
     * Only asks Compose to remeasure the given layout node; nothing is stopped or released.
     */
    public static final void cancel(LayoutModifierNode node) {
        LayoutModifierNodeKt.invalidateMeasurement(node);
    }

    /**
     * A float is NaN when its 8 exponent bits are all ones and its 23 mantissa bits are not all
     * zero; infinity has a zero mantissa and returns false, e.g. bits 0x7FC00000 give exponent
     * 0xFF and mantissa 0x400000, so true.
     */
    public static final boolean isFloatNaN(float f) {
        int bits = Float.floatToRawIntBits(f);
        int exponent = (bits >> 23) & 0xFF;
        int mantissa = bits & 0x7FFFFF;
        if (exponent == 0xFF && mantissa != 0) {
            return true;
        }
        return false;
    }

    /**
     * Clearing the sign bit and comparing with 0x7FF0000000000000 (the bits of positive infinity)
     * finds NaN: any larger value has all exponent bits set and a nonzero mantissa, equal means
     * infinity, smaller means a finite number.
     */
    public static final boolean isDoubleNaN(double d) {
        double _d = d;
        if (((Double.doubleToRawLongBits(_d) & Long.MAX_VALUE) > 0x7FF0000000000000L ? 1 : ((Double.doubleToRawLongBits(_d) & Long.MAX_VALUE) == 0x7FF0000000000000L ? 0 : -1)) > 0) {
            return true;
        }
        return false;
    }

    /**
     * Reads the raw resource line by line and appends '\n' after each line, so Windows line ends
     * become '\n' and the result always ends with a newline unless the resource is empty; bytes
     * are decoded with the platform default charset.
     */
    public static String readRawResource(int id, Context resources) {
        StringBuilder string = new StringBuilder();
        try (InputStream inputStream = resources.getResources().openRawResource(id);
             InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
             BufferedReader bufferedReader = new BufferedReader(inputStreamReader)) {
            String line = bufferedReader.readLine();
            while (line != null) {
                string.append(line);
                string.append('\n');
                line = bufferedReader.readLine();
            }
        } catch (IOException e) {
            // A missing or unreadable resource is reported with its id and the method then returns
            // null instead of a partial text.
            FailureReports.fail(MessageFormatter.append(id, "Could not open resource: "), e);
            return null;
        } catch (Resources.NotFoundException e2) {
            FailureReports.fail(MessageFormatter.append(id, "Resource not found: "), e2);
            return null;
        }
        return String.valueOf(string);
    }

    /**
     * All battery values share one private preferences file, so the key names below must not
     * collide with each other.
     */
    public static SharedPreferences getBatteryPrefs(Context context) {
        return context.getSharedPreferences("battery_pref", Context.MODE_PRIVATE);
    }

    public static int getBatteryInt(Context context, String key) {
        // Absent keys read as 0, so callers cannot tell a stored 0 from no value.
        return getBatteryPrefs(context).getInt(key, 0);
    }

    public static long getBatteryLifetime(Context context, long defaultValue) {
        return getBatteryPrefs(context).getLong("battery_lifetime", defaultValue);
    }

    public static void putBatteryInt(Context context, int value, String key) {
        // commit() writes synchronously on the calling thread; its success result is ignored.
        AndroidCompat.getBatteryPrefs(context).edit().putInt(key, value).commit();
    }

    /**
     * Looks up a cache keyed by resources and theme, then by resource id; on a miss it inflates
     * the XML with the theme and caches that, and falls back to the framework lookup when
     * inflation is skipped or fails.
     */
    public static ColorStateList getColorStateListCompat(int colorStateList, Context context) {
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        CacheKey bkey = new CacheKey(resources, theme);
        ColorStateList csl = null;
        ColorStateList cached = null;
        // The shared cache is read under ThreadLocalHolder.LOCK; an entry whose configuration or
        // theme hash no longer matches is dropped so it is rebuilt below.
        synchronized (ThreadLocalHolder.LOCK) {
            SparseArray arr = (SparseArray) ThreadLocalHolder.cache.get(bkey);
            if (arr != null && arr.size() > 0) {
                CacheEntry value = (CacheEntry) arr.get(colorStateList);
                if (value != null) {
                    // the cached entry is only valid for the same configuration and theme
                    if (value.configuration.equals(resources.getConfiguration())
                            && (theme == null && value.themeHash == 0 || theme != null && value.themeHash == theme.hashCode())) {
                        cached = value.value;
                    } else {
                        arr.remove(colorStateList);
                    }
                }
            }
        }
        if (cached != null) {
            return cached;
        }
        // Each thread keeps one TypedValue and reuses it, avoiding a new allocation on every
        // lookup without sharing it between threads.
        ThreadLocal tv = ThreadLocalHolder.sThreadLocal;
        TypedValue typedValue = (TypedValue) tv.get();
        if (typedValue == null) {
            typedValue = new TypedValue();
            tv.set(typedValue);
        }
        // The true flag resolves references, so an id that aliases a color yields the final value
        // type checked next.
        resources.getValue(colorStateList, typedValue, true);
        int type = typedValue.type;
        // plain color values are not inflated from XML
        if (type < 28 || type > 31) {
            XmlResourceParser xml = resources.getXml(colorStateList);
            // Any parse error is swallowed and leaves csl null, which sends control to the
            // framework fallback.
            try {
                csl = ColorStateListInflaterCompat.createFromXml(resources, xml, theme);
            } catch (Exception e) {
            }
        }
        // Only lists inflated here are cached; plain colors and framework results are looked up
        // again on each call.
        if (csl != null) {
            ThreadLocalHolder.put(bkey, colorStateList, csl, theme);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            csl = PermissionUtils.getColorStateList(resources, colorStateList, theme);
        } else {
            csl = resources.getColorStateList(colorStateList);
        }
        return csl;
    }

    /**
     * Null maps to the shared EMPTY instance, so callers can compare against OptionalValue.EMPTY.
     */
    public static OptionalValue wrapValue(Object nullable) {
        if (nullable == null) {
            return OptionalValue.EMPTY;
        } else {
            return new OptionalValue(nullable);
        }
    }

    /**
     * Precondition: the future must already be done, so get() returns without blocking; interrupts
     * are caught and the call retried until it returns or throws ExecutionException.
     */
    public static Object getUninterruptibly(Future future) throws ExecutionException {
        if (future.isDone()) {
            boolean interrupted = false;
            try {
                while (true) {
                    try {
                        return future.get();
                    } catch (InterruptedException e) {
                        interrupted = true;
                    }
                }
            } finally {
                // The interrupt swallowed in the loop is put back on the thread so callers still
                // see it.
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        } else {
            // A pending future is an error here rather than a reason to wait.
            Errors.illegalState(AccessibilityHelper.format("Future was expected to be done: %s", future));
            return null;
        }
    }

    /**
     * Two node arrays are compatible only when both are non-null, equally long and each pair has
     * the same command type and parameter count; parameter values are not compared, e.g. M0,0 and
     * M5,5 match.
     */
    public static boolean haveSameCommands(PathNode[] from, PathNode[] to) {
        if (from != null && to != null) {
            if (from.length != to.length) {
                return false;
            }

            int i = 0;
            int length = from.length;
            while (i < length) {
                PathNode fc = from[i];
                PathNode tc = to[i];
                if (fc.type != tc.type || fc.params.length != tc.params.length) {
                    return false;
                }
                i++;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Fills a 4x4 perspective matrix in the column-major layout used by OpenGL, with every unset
     * cell zeroed so a reused array holds no stale values.
     */
    public static void setPerspective(float[] m, float aspect) {
        // 45 degree vertical field of view
        float focal = (float) (1.0 / Math.tan(0.39269909262657166));
        // 0.3927 radians is half of 45 degrees, so focal is 1/tan(22.5°) ≈ 2.414; with aspect 2,
        // m[0] ≈ 1.207 and m[5] ≈ 2.414.
        m[0] = focal / aspect;
        m[1] = 0.0F;
        m[2] = 0.0F;
        m[3] = 0.0F;
        m[4] = 0.0F;
        m[5] = focal;
        m[6] = 0.0F;
        m[7] = 0.0F;
        m[8] = 0.0F;
        m[9] = 0.0F;
        m[10] = -1.006689F;
        // The -1 in the fourth column of the third row copies -z into w, which produces the
        // perspective divide.
        m[11] = -1.0F;
        m[12] = 0.0F;
        m[13] = 0.0F;
        m[14] = -2.006689F;
        m[15] = 0.0F;
    }

    /**
     * Validates that the flags name exactly one export mode, then registers through the newest API
     * the device supports; the sticky intent returned by registration is passed back.
     */
    public static Intent registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter,
            String permission, int flags) {
        // Exactly one of RECEIVER_EXPORTED and RECEIVER_NOT_EXPORTED must be set.
        int exported = flags & Context.RECEIVER_EXPORTED;
        if (exported == 0 && (flags & Context.RECEIVER_NOT_EXPORTED) == 0) {
            Checks.illegalArgument("One of either RECEIVER_EXPORTED or RECEIVER_NOT_EXPORTED is required");
            return null;
        }
        if (exported != 0 && (flags & Context.RECEIVER_NOT_EXPORTED) != 0) {
            Checks.illegalArgument("Cannot specify both RECEIVER_EXPORTED and RECEIVER_NOT_EXPORTED");
            return null;
        }
        // API 33 and 26 go through ReceiverApi helpers; older devices have no export flag, so the
        // code emulates it below.
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 33) {
            return ReceiverApi.registerApi33(context, receiver, filter, permission, flags);
        }
        if (sdk >= 26) {
            return ReceiverApi.registerApi26(context, receiver, filter, permission, flags);
        }
        // not exported receivers are protected by the app's own dynamic permission
        if ((flags & 4) != 0 && permission == null) {
            // 4 is the value of Context.RECEIVER_NOT_EXPORTED; on these devices a null permission
            // is replaced by the package's dynamic permission, or by null when that is not
            // granted.
            return context.registerReceiver(receiver, filter, dynamicReceiverPermission(context), null);
        }
        return context.registerReceiver(receiver, filter, permission, null);
    }

    /**
     * Rounds both halves and packs x into the high 32 bits and y into the low 32 bits; e.g. x 1.6
     * and y -2.4 give 2 and -2, packed as 0x00000002FFFFFFFE, with the mask keeping -2 from
     * overwriting the high word.
     */
    public static final long roundToIntPair(long packed) {
        int round = Math.round(PackedOffset.xOf(packed));
        return Math.round(PackedOffset.yOf(packed)) & 0xffffffffL | (long) round << 32;
    }

    /**
     * Damping ratio is always 1; bit 2 of defaults picks stiffness 1500 instead of 400, and bit 4
     * drops the threshold to null.
     */
    public static SpringSpec createSpring(int defaults, Object threshold) {
        float stiffness = (defaults & 2) != 0 ? 1500.0F : 400.0F;
        Object visibilityThreshold = (defaults & 4) != 0 ? null : threshold;
        return new SpringSpec(1.0F, stiffness, visibilityThreshold);
    }

    /**
     * The task runs on the given executor; any exception from the callable is reported later
     * through the returned task's get() as an ExecutionException.
     */
    public static FutureTask runAsync(Executor executor, Callable callable) {
        FutureTask task = new FutureTask(callable);
        executor.execute(task);
        return task;
    }

    /**
     * Returns a bitmap of the drawable's intrinsic size: a BitmapDrawable's own bitmap when sizes
     * already match, a scaled copy when not, and for other drawables a fresh ARGB_8888 bitmap
     * drawn into.
     */
    public static Bitmap toBitmap(Drawable drawable) {
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                if (intrinsicWidth == bitmapDrawable.getBitmap().getWidth()
                        && intrinsicHeight == bitmapDrawable.getBitmap().getHeight()) {
                    // The returned bitmap is the drawable's own object, so a caller that changes
                    // it changes the drawable.
                    return bitmapDrawable.getBitmap();
                }
                return Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), intrinsicWidth, intrinsicHeight, true);
            }
            Checks.illegalArgument("bitmap is null");
            return null;
        }
        Rect bounds = drawable.getBounds();
        int left = bounds.left;
        int top = bounds.top;
        int right = bounds.right;
        int bottom = bounds.bottom;
        // Drawing needs bounds equal to the bitmap, so the old bounds are saved first and put back
        // afterwards, leaving the drawable as the caller had it.
        Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        drawable.draw(new Canvas(bitmap));
        drawable.setBounds(left, top, right, bottom);
        return bitmap;
    }

    /**
     * Masks off the alpha byte and prints six uppercase hex digits, e.g. 0xFF00FF80 becomes
     * "00FF80".
     */
    public static final String formatHexColor(int color) {
        return String.format("%06X", Arrays.copyOf(new Object[]{Integer.valueOf(color & 0xffffff)}, 1));
    }

    /**
     * Bit 2 of defaults sets the delay to 0 instead of 74 ms, and bit 4 replaces the given easing
     * with FastOutSlowInEasing.
     */
    public static TweenSpec createTween(int duration, int defaults, androidx.compose.animation.core.Easing fi) {
        int delay = (defaults & 2) != 0 ? 0 : 74;
        androidx.compose.animation.core.Easing easing = (defaults & 4) != 0 ? EasingKt.getFastOutSlowInEasing() : fi;
        return new TweenSpec(duration, delay, easing);
    }

    /**
     * Writes a value meant to lie in [0, 1] and returns 1 when it is usable, 0 when not; e.g.
     * 1.0000005 stores 1.0 and returns 1, while -0.01 stores NaN and returns 0. A NaN input fails
     * both comparisons, stays NaN and returns 0.
     */
    public static final int storeClamped(float value, float[] out, int index) {
        // values just outside [0, 1] are snapped to the bound, others become NaN
        if (value < 0.0F) {
            if (value >= -8.34465e-07F) {
                value = 0.0F;
            } else {
                value = Float.NaN;
            }
        } else if (value > 1.0F) {
            if (value <= 1.0000008F) {
                value = 1.0F;
            } else {
                value = Float.NaN;
            }
        }
        out[index] = value;
        return !Float.isNaN(value) ? 1 : 0;
    }

    /** Compose's Image() of a painter (no content description, alpha 1, no colour filter). */
    public static final void image(Painter painter, Modifier modifier, Alignment alignment,
            ContentScale contentScale, Composer composer, int changed) {
        ImageKt.Image(painter, null, modifier, alignment, contentScale, 1.0F, null, composer, changed, 0);
    }

    /**
     * Puts high in the upper 32 bits and low in the lower 32; masking low stops a negative value
     * from sign-extending over high, e.g. (1, -1) gives 0x00000001FFFFFFFF.
     */
    public static final long packInts(int high, int low) {
        return low & 0xffffffffL | (long) high << 32;
    }

    /**
     * Valid indexes run from 0 to size - 1; an empty list rejects every index.
     */
    public static final void checkIndex(int index, List list) {
        int size = list.size();
        if (index >= 0 && index < size) {
            return;
        }
        Errors.indexOutOfBounds("Index ", index, " is out of bounds. The list has ", size, " elements.");
    }

    /**
     * Requires 0 <= fromIndex <= toIndex <= size, checked in that order of reporting: reversed
     * indexes first, then a negative start, then an end past the size; e.g. (3, 2) on any list
     * reports the order error.
     */
    public static final void checkRange(List list, int fromIndex, int toIndex) {
        int size = list.size();
        if (fromIndex <= toIndex) {
            if (fromIndex >= 0) {
                if (toIndex <= size) {
                    return;
                }
                BoundsErrors.tooLarge(toIndex, size, ") is more than than the list size (", "toIndex (");
                return;
            }
            FailureReports.failRange(MessageFormatter.surround(fromIndex, "fromIndex (", ") is less than 0."));
            return;
        }
        OrderErrors.reversed("Indices are out of order. fromIndex (", fromIndex, ") is greater than toIndex (", toIndex, ").");
    }

    /**
     * Returns 0 (granted) or -1 (denied), or the platform check result for other permissions;
     * below API 33 the notification permission is not runtime-granted, so whether notifications
     * are enabled stands in for it.
     */
    public static int checkPermissionCompat(Context context, String permission) {
        int granted = 0;
        if (permission != null) {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk < 33 && TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
                NotificationManagerCompat helper = NotificationManagerCompat.from(context);
                boolean notificationsEnabled;
                if (sdk >= 24) {
                    notificationsEnabled = helper.areNotificationsEnabled();
                } else {
                    // Below API 24 there is no public query, so checkOpNoThrow and
                    // OP_POST_NOTIFICATION are reached by reflection on AppOpsManager with the
                    // app's uid and package name.
                    AppOpsManager appOps = (AppOpsManager) context.getSystemService("appops");
                    ApplicationInfo applicationInfo = context.getApplicationInfo();
                    String packageName = context.getApplicationContext().getPackageName();
                    int uid = applicationInfo.uid;
                    try {
                        Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
                        Class[] parameterTypes = new Class[3];
                        parameterTypes[1] = parameterTypes[0] = int.class;
                        parameterTypes[2] = String.class;
                        Method checkOp = appOpsClass.getMethod("checkOpNoThrow", parameterTypes);
                        Integer op = (Integer) appOpsClass.getDeclaredField("OP_POST_NOTIFICATION").get(Integer.class);
                        // A mode of 0 is AppOpsManager.MODE_ALLOWED; any other mode counts as
                        // disabled.
                        notificationsEnabled = ((Integer) checkOp.invoke(appOps, op, Integer.valueOf(uid), packageName))
                                .intValue() == 0;
                    } catch (ClassNotFoundException | NoSuchMethodException | NoSuchFieldException
                            | InvocationTargetException | IllegalAccessException | RuntimeException e) {
                        // If the reflective lookup or call fails, notifications are treated as
                        // enabled and the permission as granted.
                        notificationsEnabled = true;
                    }
                }
                return !notificationsEnabled ? -1 : granted;
            }
            return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
        }
        // A null permission is rejected; the 0 below is only reached if the failure helper
        // returns.
        ExceptionThrower.fail("permission must be non-null");
        return 0;
    }

    /**
     * Sizes the result first and then copies each array in argument order; no arrays gives an
     * empty result.
     */
    public static byte[] concat(byte[]... arrays) {
        int total = 0;
        for (byte[] array : arrays) {
            // Comparing against MAX_VALUE - length tests for overflow without performing the
            // overflowing addition, e.g. total 2^31-10 plus length 20 is caught before it wraps
            // negative.
            if (total > Integer.MAX_VALUE - array.length) {
                FailureReports.failLimit("exceeded size limit");
                return null;
            }
            total += array.length;
        }
        byte[] result = new byte[total];
        int offset = 0;
        for (byte[] array : arrays) {
            System.arraycopy(array, 0, result, offset, array.length);
            offset += array.length;
        }
        return result;
    }

    /**
     * Behaves like Arrays.copyOf: the copy has exactly count elements, truncating the source or
     * padding with zeros, and a negative count is rejected.
     */
    public static float[] copyFloats(int count, float[] source) {
        if (count >= 0) {
            int length = source.length;
            if (length < 0) {
                throw new ArrayIndexOutOfBoundsException();
            }
            int copyLength = Math.min(count, length);
            float[] copy = new float[count];
            System.arraycopy(source, 0, copy, 0, copyLength);
            return copy;
        }
        IllegalStateHelper.fail();
        return null;
    }

    /**
     * Splits path data at command letters and parses the numbers after each letter, producing one
     * PathNode per command; e.g. "M0 0L10-5z" yields M[0,0], L[10,-5] and z[]. An empty string
     * gives an empty array, and a bad number reports the segment and returns null.
     */
    public static PathNode[] parsePathData(String pathData) {
        ArrayList nodeList = new ArrayList<>();
        int end = 1;
        int start = 0;
        for (; end < pathData.length(); end++) {
            // advance to the next command letter, skipping exponent markers
            for (; end < pathData.length(); end++) {
                char c = pathData.charAt(end);
                // (c-90)*(c-65) <= 0 holds only for 'A'..'Z' and the second product only for
                // 'a'..'z', so this stops at any letter except the exponent marks e and E.
                if (((c - 90) * (c - 65) <= 0 || (c - 122) * (c - 97) <= 0) && c != 'e' && c != 'E') {
                    break;
                }
            }
            // Trimming removes spaces around the command, so whitespace-only stretches are
            // skipped.
            String segment = pathData.substring(start, end).trim();
            if (!segment.isEmpty()) {
                float[] values;
                if (segment.charAt(0) != 'z' && segment.charAt(0) != 'Z') {
                    try {
                        // A segment cannot hold more numbers than characters, so its length bounds
                        // count; copyFloats trims the array afterwards.
                        float[] results = new float[segment.length()];
                        int length = segment.length();
                        int startPosition = 1;
                        int count = 0;
                        // Scans one number at a time from just after the command letter; a space
                        // or comma ends a number and is consumed.
                        while (startPosition < length) {
                            int position = startPosition;
                            boolean previousWasExponent = false;
                            boolean seenDot = false;
                            boolean endFound = false;
                            boolean nextStartsHere = false;
                            for (; position < segment.length(); position++) {
                                char c = segment.charAt(position);
                                if (c != ' ') {
                                    if (c != 'E' && c != 'e') {
                                        switch (c) {
                                            case ',':
                                                previousWasExponent = false;
                                                endFound = true;
                                                break;
                                            case '-':
                                                // A minus starts a new number unless it is the first
                                                // character of the token or follows an exponent, so
                                                // "10-5" splits into 10 and -5 while "1e-3" stays
                                                // whole.
                                                if (position != startPosition && !previousWasExponent) {
                                                    previousWasExponent = false;
                                                    endFound = true;
                                                    nextStartsHere = true;
                                                    break;
                                                }
                                                previousWasExponent = false;
                                                break;
                                            case '.':
                                                // A second dot in one number starts the next number
                                                // at that dot, e.g. "1.5.5" reads as 1.5 and .5.
                                                if (!seenDot) {
                                                    previousWasExponent = false;
                                                    seenDot = true;
                                                    break;
                                                }
                                                previousWasExponent = false;
                                                endFound = true;
                                                nextStartsHere = true;
                                                break;
                                            default:
                                                previousWasExponent = false;
                                                break;
                                        }
                                    } else {
                                        // Marks the exponent so a following minus is kept inside
                                        // the number.
                                        previousWasExponent = true;
                                    }
                                } else {
                                    previousWasExponent = false;
                                    endFound = true;
                                }
                                if (endFound) {
                                    break;
                                }
                            }
                            // Consecutive separators give an empty token, which is skipped rather
                            // than parsed.
                            if (startPosition < position) {
                                results[count] = Float.parseFloat(segment.substring(startPosition, position));
                                count++;
                            }
                            if (nextStartsHere) {
                                // When a minus or dot ended the number, that character begins the
                                // next one and is not skipped.
                                startPosition = position;
                            } else {
                                startPosition = position + 1;
                            }
                        }
                        values = copyFloats(count, results);
                    } catch (NumberFormatException e) {
                        FailureReports.fail(ConcatHelpers.join("error in parsing \"", segment, "\""), e);
                        return null;
                    }
                } else {
                    // Close commands take no numbers, so any text after z or Z is not read.
                    values = new float[0];
                }
                nodeList.add(new PathNode(segment.charAt(0), values));
            }
            start = end;
        }
        // The loop exits without emitting a final segment of just one letter, so a trailing bare
        // command such as the z in "M0 0z" is added here.
        if (end - start == 1 && start < pathData.length()) {
            nodeList.add(new PathNode(pathData.charAt(start), new float[0]));
        }
        return (PathNode[]) nodeList.toArray(new PathNode[0]);
    }

    /**
     * Parses the string and replays the nodes into a new Path; a runtime error during replay is
     * reported with the path text and gives null.
     */
    public static Path toPath(String pathData) {
        Path path = new Path();
        PathNode[] nodes = parsePathData(pathData);

        try {
            PathNode.nodesToPath(nodes, path);
            return path;
        } catch (RuntimeException e) {
            FailureReports.fail("Error in parsing ".concat(pathData), e);
            return null;
        }
    }

    /**
     * Each pair of characters becomes one byte, high digit first, in either letter case; e.g.
     * "0aFF" gives {10, -1}. Odd length or any non-hex character is rejected.
     */
    public static byte[] hexToBytes(String hex) {
        if (hex.length() % 2 == 0) {
            int size = hex.length() / 2;
            byte[] bytes = new byte[size];
            for (int i = 0; i < size; i++) {
                int index = i * 2;
                int high = Character.digit(hex.charAt(index), 16);
                int low = Character.digit(hex.charAt(index + 1), 16);
                if (high == -1 || low == -1) {
                    Checks.illegalArgument("input is not hexadecimal");
                    return null;
                }
                // high * 16 + low ranges over 0..255, and the byte cast wraps values above 127 to
                // negatives.
                bytes[i] = (byte) (high * 16 + low);
            }
            return bytes;
        }
        Checks.illegalArgument("Expected a string of even length");
        return null;
    }

    /**
     * Builds a new array whose elements come from PathNode's copy constructor, so the caller gets
     * fresh node objects instead of the shared ones.
     */
    public static PathNode[] copyPathData(PathNode[] source) {
        PathNode[] copy = new PathNode[source.length];

        for (int i = 0; i < source.length; ++i) {
            copy[i] = new PathNode(source[i]);
        }

        return copy;
    }

    /**
     * Builds the package-specific permission name and returns it only when the app holds it;
     * otherwise it logs what to add to the manifest and returns null.
     */
    public static String dynamicReceiverPermission(Context context) {
        String permission = context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
        String result;
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            result = permission;
        } else {
            result = null;
            ErrorLogger.log(ConcatHelpers.join("Permission ", permission, " is required by your application to receive broadcasts, please add it to your manifest"));
        }

        return result;
    }

    /**
     * Builds the flower catalog once and caches it in flowerDecorations; every entry has a
     * distinct name, which findDecoration relies on because some resource ids repeat.
     */
    public static ArrayList getFlowerDecorations() {
        ArrayList cached = AndroidCompat.flowerDecorations;
        if (cached != null) {
            return cached;
        }
        ArrayList list = new ArrayList<>();
        // The field is set before the entries are added, so the cache check above sees this same
        // list from then on.
        AndroidCompat.flowerDecorations = list;
        // The first entry is an EffectConfig named "none"; the others are SceneConfig, made either
        // with a trailing number or with two int arrays.
        list.add(new EffectConfig(2131232081, 2131952413, "none"));
        int[] frames = {2131233217, 2131233218, 2131233219, 2131233220, 2131233221, 2131233222};
        list.add(new SceneConfig(2131232093, 2131952414, frames, "peach_blossom1", 10));
        int[] frames1 = {2131233213, 2131233214, 2131233215, 2131233216};
        list.add(new SceneConfig(2131232094, 2131952415, frames1, "peach_blossom2", 6));
        int[] frames2 = {2131233225, 2131233226, 2131233227, 2131233228, 2131233229};
        list.add(new SceneConfig(2131232122, 2131952417, frames2, "rose2", 10));
        int[] frames3 = {2131233207, 2131233208, 2131233209, 2131233210, 2131233211, 2131233212};
        list.add(new SceneConfig(2131232049, 2131952412, frames3, "lotus_lamp", 11));
        int[] frames4 = {2131233164, 2131233165, 2131233166};
        list.add(new SceneConfig(2131231978, 2131952416, frames4, "rose", 10));
        int[] frames5 = {2131233169, 2131233170};
        list.add(new SceneConfig(2131231979, 2131952394, frames5, "flower1", 20));
        int[] frames6 = {2131233171, 2131233172, 2131233173};
        list.add(new SceneConfig(2131231980, 2131952395, frames6, "flower2", 20));
        int[] frames7 = {2131233237, 2131233236};
        int[] first7 = {4, 1, 4};
        int[] second7 = {0, 1, 1};
        // In every entry built with two arrays, both arrays have the same length, and each value
        // of the second array stays below the length of the frame array given with it.
        list.add(new SceneConfig(2131231981, 2131952396, frames7, "flower3", first7, second7));
        int[] frames8 = {2131233174, 2131233175, 2131233176};
        int[] first8 = {0, 1, 0, 0, 0, 1, 1};
        list.add(new SceneConfig(2131231982, 2131952397, frames8, "flower4", first8, new int[]{0, 1, 2, 2, 2, 2, 2}));
        int[] frames9 = {2131233182, 2131233183, 2131233184, 2131233185, 2131233186};
        list.add(new SceneConfig(2131231984, 2131952399, frames9, "flower6", 15));
        int[] frames10 = {2131233177, 2131233178, 2131233179, 2131233180, 2131233181};
        list.add(new SceneConfig(2131231983, 2131952398, frames10, "flower5", 15));
        int[] frames11 = {2131233187, 2131233188, 2131233189};
        int[] first11 = {1, 0, 1, 1, 1, 0, 0};
        list.add(new SceneConfig(2131231985, 2131952400, frames11, "flower7", first11, new int[]{0, 1, 2, 2, 2, 2, 2}));
        int[] frames12 = {2131233230, 2131233231, 2131233232, 2131233233, 2131233234, 2131233235};
        int[] first12 = {0, 0, 1, 1, 1, 1, 1, 1};
        list.add(new SceneConfig(2131231986, 2131952401, frames12, "flower8", first12, new int[]{1, 1, 0, 1, 2, 3, 4, 5}));
        int[] frames13 = {2131233190, 2131233191, 2131233192, 2131233193};
        int[] first13 = {1, 0, 0, 0, 0, 1, 1};
        list.add(new SceneConfig(2131231987, 2131952402, frames13, "flower9", first13, new int[]{0, 1, 2, 2, 3, 3, 3}));
        int[] frames14 = {2131233214, 2131233215, 2131233216, 2131233210, 2131233211, 2131233212};
        // This entry reuses the first id of "flower5" and frame ids from "peach_blossom2" and
        // "lotus_lamp", so it is told apart only by its name.
        list.add(new SceneConfig(2131231983, 2131952418, frames14, "sakura_shape", 100));
        return list;
    }

    /**
     * On first call joins the primary, secondary and tertiary extras (creating empty lists when
     * unset), then the flower and leaf catalogs, in that order; the extras must be filled before
     * this first call because the joined list is never rebuilt.
     */
    public static EffectConfig findDecoration(String key) {
        ArrayList all = AndroidCompat.allDecorations;
        if (all == null) {
            ArrayList list = AndroidCompat.allDecorations = new ArrayList<>();
            ArrayList primary = AndroidCompat.primaryExtras;
            if (primary == null) {
                primary = new ArrayList<>();
                AndroidCompat.primaryExtras = primary;
            }
            list.addAll(primary);
            ArrayList combined = AndroidCompat.allDecorations;
            ArrayList secondary = AndroidCompat.secondaryExtras;
            if (secondary == null) {
                secondary = new ArrayList<>();
                AndroidCompat.secondaryExtras = secondary;
            }
            combined.addAll(secondary);
            ArrayList combined2 = AndroidCompat.allDecorations;
            ArrayList tertiary = AndroidCompat.tertiaryExtras;
            if (tertiary == null) {
                tertiary = new ArrayList<>();
                AndroidCompat.tertiaryExtras = tertiary;
            }
            combined2.addAll(tertiary);
            AndroidCompat.allDecorations.addAll(getFlowerDecorations());
            AndroidCompat.allDecorations.addAll(getLeafDecorations());
            all = AndroidCompat.allDecorations;
        }
        // Names are compared with TextUtils.equals, so the first entry whose name equals the key
        // wins; with empty extras an unknown key returns the "none" entry, and the flower catalog
        // ensures the list is never empty.
        for (EffectConfig decoration : (ArrayList<EffectConfig>) all) {
            if (TextUtils.equals(decoration.name, key)) {
                return decoration;
            }
        }
        // unknown keys fall back to the first entry
        return (EffectConfig) all.get(0);
    }

    /**
     * Builds the leaf catalog once and caches it in leafDecorations, in the same two SceneConfig
     * forms as the flower catalog.
     */
    public static ArrayList getLeafDecorations() {
        ArrayList cached = AndroidCompat.leafDecorations;
        if (cached != null) {
            return cached;
        }
        ArrayList list = new ArrayList<>();
        AndroidCompat.leafDecorations = list;
        int[] frames = {2131233168};
        // "dandelion2" and "leaves1" share the same first id and a frame id, so they differ only
        // in name and the remaining values.
        list.add(new SceneConfig(2131232036, 2131952393, frames, "dandelion2", 2));
        int[] frames1 = {2131233223, 2131233224};
        int[] first1 = {1, 1, 1};
        int[] second1 = {1, 1, 0};
        list.add(new SceneConfig(2131232035, 2131952403, frames1, "leaves0", first1, second1));
        int[] frames2 = {2131233167, 2131233168};
        int[] first2 = {4, 1};
        int[] second2 = {1, 0};
        list.add(new SceneConfig(2131232036, 2131952404, frames2, "leaves1", first2, second2));
        int[] frames3 = {2131233194, 2131233195, 2131233196};
        list.add(new SceneConfig(2131232037, 2131952405, frames3, "leaves2", 10));
        int[] frames4 = {2131233197, 2131233198, 2131233199};
        list.add(new SceneConfig(2131232038, 2131952406, frames4, "leaves3", 10));
        int[] frames5 = {2131233200, 2131233201};
        int[] second5 = {0, 1, 0, 1};
        int[] first5 = {1, 1, 0, 0};
        list.add(new SceneConfig(2131232039, 2131952407, frames5, "leaves4", first5, second5));
        int[] frames6 = {2131233202};
        list.add(new SceneConfig(2131232040, 2131952408, frames6, "leaves5", 1));
        int[] frames7 = {2131233239, 2131233240, 2131233241, 2131233242, 2131233243};
        int[] first7 = {1, 1, 0, 0, 0, 1, 0, 0, 0, 1};
        list.add(new SceneConfig(2131232042, 2131952409, frames7, "leaves7", first7, new int[]{1, 3, 2, 1, 4, 2, 0, 1, 1, 0}));
        return list;
    }
}
