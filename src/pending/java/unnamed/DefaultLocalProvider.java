/*
 * Packs thirty zero-argument default factories into one Kotlin Function0 type. The constants
 * differ only in index, and invoke switches on it. Some return fixed values: null, TRUE, FALSE, a
 * new LinkedHashMap or a shared singleton. Others build a value on demand: a random id, a
 * Choreographer-based context, or reflective access to InputMethodManager fields. The rest report
 * a composition local that was not provided and never return normally.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;
import android.view.inputmethod.InputMethodManager;


import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class DefaultLocalProvider extends Lambda implements Function0 {
    public static final DefaultLocalProvider idProvider = new DefaultLocalProvider(0, 0);
    public static final DefaultLocalProvider mainExecutorProvider = new DefaultLocalProvider(0, 1);
    public static final DefaultLocalProvider contextProvider = new DefaultLocalProvider(0, 2);
    public static final DefaultLocalProvider resourceIdCacheProvider = new DefaultLocalProvider(0, 3);
    public static final DefaultLocalProvider viewProvider = new DefaultLocalProvider(0, 4);
    public static final DefaultLocalProvider choreographerProvider = new DefaultLocalProvider(0, 5);
    public static final DefaultLocalProvider nullProvider = new DefaultLocalProvider(0, 6);
    public static final DefaultLocalProvider trueProvider = new DefaultLocalProvider(0, 7);
    public static final DefaultLocalProvider emptyProvider = new DefaultLocalProvider(0, 8);
    public static final DefaultLocalProvider clipboardManagerProvider = new DefaultLocalProvider(0, 9);
    public static final DefaultLocalProvider focusManagerProvider = new DefaultLocalProvider(0, 10);
    public static final DefaultLocalProvider fontLoaderProvider = new DefaultLocalProvider(0, 11);
    public static final DefaultLocalProvider hapticFeedbackProvider = new DefaultLocalProvider(0, 12);
    public static final DefaultLocalProvider layoutDirectionProvider = new DefaultLocalProvider(0, 13);
    public static final DefaultLocalProvider falseProvider = new DefaultLocalProvider(0, 14);
    public static final DefaultLocalProvider unsetProvider = new DefaultLocalProvider(0, 15);
    public static final DefaultLocalProvider uriHandlerProvider = new DefaultLocalProvider(0, 16);
    public static final DefaultLocalProvider windowInfoProvider = new DefaultLocalProvider(0, 17);
    public static final DefaultLocalProvider unexpectedCallProvider = new DefaultLocalProvider(0, 18);
    public static final DefaultLocalProvider linkedHashMapProvider = new DefaultLocalProvider(0, 19);
    public static final DefaultLocalProvider alwaysTrueProvider = new DefaultLocalProvider(0, 20);
    public static final DefaultLocalProvider alwaysFalseProvider = new DefaultLocalProvider(0, 21);
    public static final DefaultLocalProvider inputMethodProvider = new DefaultLocalProvider(0, 22);
    public static final DefaultLocalProvider objectProvider = new DefaultLocalProvider(0, 23);
    public static final DefaultLocalProvider falseProvider2 = new DefaultLocalProvider(0, 24);
    public static final DefaultLocalProvider trueProvider2 = new DefaultLocalProvider(0, 25);
    public static final DefaultLocalProvider primaryDefaultsProvider = new DefaultLocalProvider(0, 26);
    public static final DefaultLocalProvider secondaryDefaultsProvider = new DefaultLocalProvider(0, 27);
    public static final DefaultLocalProvider serializerProvider = new DefaultLocalProvider(0, 28);
    public static final DefaultLocalProvider defaultFalseProvider = new DefaultLocalProvider(0, 29);
    /**
     * Selects the branch taken in invoke. Values 0 to 28 have their own case; anything else
     * returns FALSE.
     */
    public final int index;

    /**
     * arity goes to Lambda. Every constant here passes 0, which matches the no-argument invoke.
     */
    public DefaultLocalProvider(int arity, int index) {
        super(arity);
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                // nextInt(2147418112) yields 0 to 2147418111, so adding 65536 gives ids from 65536
                // up to Integer.MAX_VALUE, never lower.
                return RandomHolder.random.nextInt(2147418112) + 65536;
            case 1:
                // The main-thread variant is returned only when a main Looper exists; otherwise
                // the no-looper variant is returned.
                return Looper.getMainLooper() != null ? MainLooperSupport.instance : NoLooperSupport.instance;
            case 2:
                // These cases report a missing composition local (ui's private noLocalProvidedFor) and
                // never yield a value. If the
                // call returns, throw null raises a NullPointerException.
                CompositionLocalErrors.noLocalProvided("LocalContext");
                throw null;
            case 3:
                CompositionLocalErrors.noLocalProvided("LocalResourceIdCache");
                throw null;
            case 4:
                CompositionLocalErrors.noLocalProvided("LocalView");
                throw null;
            case 5:
                Object companion = ChoreographerContext.Companion;
                Choreographer choreographer;
                // Choreographer.getInstance returns the calling thread's choreographer. Off the
                // main thread, the main one is fetched by runBlocking on the main dispatcher,
                // which blocks the caller until the main thread has run the fetch.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    choreographer = Choreographer.getInstance();
                } else {
                    ThreadPoolDispatcher defaultDispatcher = DefaultDispatchers.defaultValue;
                    choreographer = (Choreographer) CoroutineBuilders.runBlocking(MainDispatcherLoader.MainDispatcher, new ChoreographerFetchTask(2, null, 0));
                }
                // The result pairs that Choreographer with a Handler on the main looper and adds
                // the frame clock to the returned context.
                Looper mainLooper = Looper.getMainLooper();
                Handler handler = ArrayUtilsKt.createHandler(mainLooper);
                ChoreographerContext choreographerContext = new ChoreographerContext(choreographer, handler);
                return choreographerContext.plus(choreographerContext.frameClock);
            case 6:
                // Indices 6, 8 and 15 all return null, whatever their constant names suggest.
                return null;
            case 7:
                return Boolean.TRUE;
            case 8:
                return null;
            case 9:
                CompositionLocalErrors.noLocalProvided("LocalClipboardManager");
                throw null;
            case 10:
                CompositionLocalErrors.noLocalProvided("LocalFocusManager");
                throw null;
            case 11:
                CompositionLocalErrors.noLocalProvided("LocalFontLoader");
                throw null;
            case 12:
                CompositionLocalErrors.noLocalProvided("LocalHapticFeedback");
                throw null;
            case 13:
                CompositionLocalErrors.noLocalProvided("LocalLayoutDirection");
                throw null;
            case 14:
                return Boolean.FALSE;
            case 15:
                return null;
            case 16:
                CompositionLocalErrors.noLocalProvided("LocalUriHandler");
                throw null;
            case 17:
                CompositionLocalErrors.noLocalProvided("LocalWindowInfo");
                throw null;
            case 18:
                // Index 18 only fails when invoked; throw null follows in case fail returns.
                RenderUtils.fail("Unexpected call to default provider");
                throw null;
            case 19:
                // Each call builds a new map, so no two callers share one.
                return new LinkedHashMap();
            case 20:
                return Boolean.TRUE;
            case 21:
                return Boolean.FALSE;
            case 22:
                try {
                    // 反射 InputMethodManager 内部字段
                    Field mServedViewField = InputMethodManager.class.getDeclaredField("mServedView");
                    mServedViewField.setAccessible(true);
                    Field mNextServedViewField = InputMethodManager.class.getDeclaredField("mNextServedView");
                    mNextServedViewField.setAccessible(true);
                    Field mHField = InputMethodManager.class.getDeclaredField("mH");
                    mHField.setAccessible(true);
                    return new ServedViewFieldAccess(mHField, mServedViewField, mNextServedViewField);
                } catch (NoSuchFieldException e) {
                    // 字段不存在时的降级方案
                    return NoServedViewFieldAccess.instance;
                }
            case 23:
                return EmptyValue.instance;
            case 24:
                return Boolean.FALSE;
            case 25:
                return Boolean.TRUE;
            case 26:
                // Indices 23 and 26 to 28 return shared singleton instances rather than new
                // objects.
                return PrimaryDefaults.instance;
            case 27:
                return SecondaryDefaults.instance;
            case 28:
                return ThemeDataBeansSerializer.instance;
            default:
                // Index 29, and any index not listed above, ends up here.
                return Boolean.FALSE;
        }
    }
}
