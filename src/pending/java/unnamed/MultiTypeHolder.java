/*
 * Serves many unrelated callback roles from one class: the type code and the constructor used
 * decide what the two untyped holders contain, and each method casts them to what it needs. A
 * method whose casts don't fit the stored objects fails with ClassCastException, so an instance
 * works only through the methods that match its setup. Some methods share state: the four
 * word-boundary methods read the same text and WordBoundary, getOrCreateList and findSubscribers
 * share the list and map that type 6 creates, and findFocusableChild and isViewInBounds share a
 * BoundCallback and one reusable BoundFlags.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.WindowInsetsAnimation;

import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzp;
import com.google.gson.Gson;
import com.midelor.manager.WidgetApplyInfo;

import java.io.File;
import java.io.IOException;
import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

public final class MultiTypeHolder implements ListReadyCallback, ObjectFunction, ReducerFunction, DataCallback, ImageLoadListener, WidgetApplyCallback, SegmentFinder, ValueProvider, BillingStateListener {
    public final int type;
    public Object firstHolder;
    public Object secondHolder;

    /**
     * Fills the holders by type: 4 leaves both null, 6 gives an ordered event list plus a
     * per-event map, 7 two insertion-ordered maps, 12 a list plus one animator listener, and any
     * other type two hash maps.
     */
    public MultiTypeHolder(int type) {
        this.type = type;
        switch (type) {
            case 4:
                firstHolder = null;
                secondHolder = null;
                break;
            case 6:
                firstHolder = new ArrayList();
                secondHolder = new HashMap();
                break;
            case 7:
                firstHolder = new LinkedHashMap();
                secondHolder = new LinkedHashMap();
                break;
            case 12:
                firstHolder = new ArrayList();
                secondHolder = new EmptyAnimatorListener();
                break;
            default:
                firstHolder = new HashMap();
                secondHolder = new HashMap();
                break;
        }
    }

    @Override
    public Object apply(Object input) {
        // secondHolder must be a Kotlin Function1; its result is returned unchanged.
        return ((Function1) secondHolder).invoke(input);
    }

    /**
     * Steps forward through break positions and skips any break that lands on whitespace, so the
     * result is the start of the next word. With a word iterator on "ab  cd" from 0: the break at
     * 2 is a space and is skipped, and the break at 4 on 'c' is returned.
     */
    @Override
    public int nextWordStart(int position) {
        CharSequence text = (CharSequence) firstHolder;
        do {
            ((WordBoundary) secondHolder).checkOffset(position);
            position = ((BreakIterator) ((WordBoundary) secondHolder).iterator).following(position);
            // Reaching text.length() counts as no next start, because no character there can begin
            // a word.
            if (position == -1 || position == text.length()) return -1;
        } while (Character.isWhitespace(text.charAt(position)));
        return position;
    }

    @Override
    public void onListReady(ArrayList images) {
        ((WallpaperSettingsFragment) secondHolder).previewView.post(new DispatchRunnable8(19, this, images, false));
    }

    @Override
    public void onLoadFailed(Exception e) {
        SourceGenerator wrapper = (SourceGenerator) secondHolder;
        LoadData placeholder = (LoadData) firstHolder;
        // Failures are reported only while the generator still holds this same LoadData; if
        // loadData has been changed or cleared since, the call is dropped.
        if (wrapper.loadData != null && wrapper.loadData == placeholder) {
            FetcherReadyCallback listener = wrapper.callback;
            DataCacheKey key = wrapper.originalKey;
            DataFetcher spec = placeholder.fetcher;
            listener.onDataFetcherFailed(key, e, spec, spec.getDataSource());
        }
    }

    /**
     * Walks backward until the character just before a break is not whitespace, which marks a
     * word's end; reaching 0 or finding no break gives -1. On "ab  cd" from 6: break 4 follows a
     * space, so the walk goes on; break 2 follows 'b' and is returned.
     */
    @Override
    public int previousWordEnd(int position) {
        do {
            ((WordBoundary) secondHolder).checkOffset(position);
            position = ((BreakIterator) ((WordBoundary) secondHolder).iterator).preceding(position);
            if (position == -1 || position == 0) return -1;
        } while (Character.isWhitespace(((CharSequence) firstHolder).charAt(position - 1)));
        return position;
    }

    @Override
    public void onFinished() {
        BufferCursor loader = (BufferCursor) firstHolder;
        // Sets position to data.length under the cursor's own lock, so other code that
        // synchronizes on the same object sees the finished position.
        synchronized (loader) {
            loader.position = loader.data.length;
        }
    }

    @Override
    public Object evaluate(ReducerScope item, Object arg) {
        return ((Function2) firstHolder).invoke(item, arg);
    }

    @Override
    public Object get() {
        // Builds a new RuntimeComponent on each call: the EventStore comes fresh from the first
        // provider's get, while the second provider itself is passed on without being resolved.
        IndexedFactory produceFn = new IndexedFactory(28);
        IndexedFactory consumeFn = new IndexedFactory(25);
        Object fetcher = firstHolder;
        EventStore executor = (EventStore) ((InstanceProvider) fetcher).get();
        InstanceProvider scopeManager = (InstanceProvider) secondHolder;
        return new RuntimeComponent(produceFn, consumeFn, RuntimeDefaults.config, executor, scopeManager);
    }

    @Override
    public void onSuccess(WidgetApplyInfo info) {
        SharedLogger log = LoggerHolder.logger;
        log.tag("ThemeWidgetSync");
        // firstHolder is the label logged with the result, and secondHolder is the extraction
        // directory that is checked for layer_cfg.json.
        log.info("downloadAndNotify: onSuccess %s", (String) firstHolder);
        File extractDir = (File) secondHolder;
        File layerCfg = extractDir != null ? new File(extractDir, "layer_cfg.json") : null;
        log.tag("ThemeWidgetSync");
        // With no directory, exists stays null, so the log line prints null rather than false.
        Boolean exists = layerCfg != null ? layerCfg.isFile() : null;
        log.info("onSuccess: layerCfg 存在 " + layerCfg + " " + exists);
        // The widget apply is forwarded only when the directory contains a regular file named
        // layer_cfg.json.
        if (extractDir != null && layerCfg != null && layerCfg.isFile()) {
            Gson gson = GsonHolder.gson;
            BooleanHolder widget = ThemeBeanUtils.state;
            log.info("notifyWidgetApply: type=%s name=%s", info.widgetType, info.widgetName);
            ThemeBeanUtils.widgetApplyHandler.notifyWidgetApply(info);
        }
    }

    /**
     * Like previousWordEnd, but tests the character at the break itself, so it stops on a word
     * start, and 0 is a valid result. On "ab  cd" from 4: break 2 is a space, so the walk goes on;
     * break 0 is 'a' and is returned.
     */
    @Override
    public int previousWordStart(int position) {
        do {
            ((WordBoundary) secondHolder).checkOffset(position);
            position = ((BreakIterator) ((WordBoundary) secondHolder).iterator).preceding(position);
            if (position == -1) return -1;
        } while (Character.isWhitespace(((CharSequence) firstHolder).charAt(position)));
        return position;
    }

    /**
     * Moves forward until the character before a break is not whitespace, giving the end of the
     * next word; text.length() is a valid result here. On "ab  cd" from 2: break 4 follows a
     * space, so the walk goes on; break 6 follows 'd' and is returned.
     */
    @Override
    public int nextWordEnd(int position) {
        do {
            ((WordBoundary) secondHolder).checkOffset(position);
            position = ((BreakIterator) ((WordBoundary) secondHolder).iterator).following(position);
            if (position == -1) return -1;
        } while (Character.isWhitespace(((CharSequence) firstHolder).charAt(position - 1)));
        return position;
    }

    @Override
    public void onImageLoaded(BitmapPool pool, Bitmap bitmap) {
        try {
            LoadResult matrixResult = (LoadResult) secondHolder;
            IOException error = matrixResult.error;
            // When the earlier load stored an IOException, the decoded bitmap goes back to the
            // pool before the error is thrown; with no error the call does nothing.
            if (error != null) {
                if (bitmap != null) pool.put(bitmap);
                throw error;
            }
        } catch (Throwable t) {
            // sneakyThrow lets the checked IOException leave a method that declares no exceptions.
            throw sneakyThrow(t);
        }
    }

    @Override
    public void onDataReady(Object result) {
        SourceGenerator wrapper = (SourceGenerator) secondHolder;
        LoadData target = (LoadData) firstHolder;
        // Uses the same stale-load check as onLoadFailed.
        if (wrapper.loadData == null || wrapper.loadData != target) return;

        DiskCacheStrategy policy = wrapper.helper.diskCacheStrategy;
        // Non-null data whose source the disk cache strategy accepts is parked in dataToCache and
        // the work is rescheduled; null data, or data the strategy refuses, goes straight to the
        // callback along with the original key.
        if (result != null && policy.isDataCacheable(target.fetcher.getDataSource())) {
            wrapper.dataToCache = result;
            wrapper.callback.reschedule();
        } else {
            FetcherReadyCallback listener = wrapper.callback;
            CacheKey memKey = target.sourceKey;
            DataFetcher spec = target.fetcher;
            listener.onDataFetcherReady(memKey, result, spec, spec.getDataSource(), wrapper.originalKey);
        }
    }

    @Override
    public void onError(WidgetApplyInfo info, Exception e) {
        SharedLogger log = LoggerHolder.logger;
        log.tag("ThemeWidgetSync");
        // Only logs the failure; no widget notification follows, unlike onSuccess.
        log.error(e, "downloadAndNotify: onError %s", (String) firstHolder);
    }

    public void registerAnimatorListener(ValueAnimator animator) {
        ThreadPool sync = new ThreadPool(2);
        // Attaches the single listener stored for type 12, then records a new ThreadPool(2) in the
        // list.
        animator.addListener((EmptyAnimatorListener) secondHolder);
        ((ArrayList) firstHolder).add(sync);
    }

    /**
     * Scans children from start toward end, with end excluded, in either direction: from 5 to 0 it
     * visits 5 down to 1. A child matching preferredFlags is returned at once; otherwise the last
     * child matching acceptableFlags is returned, or null if none matches. A flag set of 0 is
     * never tested.
     */
    public View findFocusableChild(int start, int end, int preferredFlags, int acceptableFlags) {
        BoundFlags helper = (BoundFlags) secondHolder;
        BoundCallback layout = (BoundCallback) firstHolder;
        int parentStart = layout.getParentStart();
        int parentEnd = layout.getParentEnd();
        int step = end > start ? 1 : -1;
        View acceptable = null;
        for (; start != end; start += step) {
            View child = layout.getChildAt(start);
            int childStart = layout.getChildStart(child);
            int childEnd = layout.getChildEnd(child);
            // The one BoundFlags is reused, so all four bounds are rewritten for each child before
            // any flags are checked.
            helper.rvStart = parentStart;
            helper.rvEnd = parentEnd;
            helper.childStart = childStart;
            helper.childEnd = childEnd;
            if (preferredFlags != 0) {
                helper.flags = preferredFlags;
                if (helper.boundsMatch()) {
                    return child;
                }
            }
            if (acceptableFlags != 0) {
                helper.flags = acceptableFlags;
                if (helper.boundsMatch()) {
                    acceptable = child;
                }
            }
        }
        return acceptable;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        InsetsListener listener = (InsetsListener) firstHolder;
        PaddingState initial = (PaddingState) secondHolder;
        // Gives the listener a fresh copy of the initial padding on each pass, so changes it makes
        // never alter the stored values used for later passes.
        PaddingState padding = new PaddingState();
        padding.start = initial.start;
        padding.top = initial.top;
        padding.end = initial.end;
        padding.bottom = initial.bottom;
        return listener.onApplyWindowInsets2(view, insets, padding);
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Completes the pending future with the disconnected code and logs any failure instead of
        // throwing it. Then, if a listener is waiting, it runs DispatchRunnable kind 26 directly
        // on the main thread, or posts it to uiHandler from any other thread.
        zzc.zzm("BillingClient", "Reconnection attempt failed.");
        try {
            ((zzp) firstHolder).zzb(BillingCodes.serviceDisconnected);
        } catch (Throwable t) {
            zzc.zzo("BillingClient", "Exception setting completer.", t);
        }

        BillingClientImpl client = (BillingClientImpl) secondHolder;
        if (client.pendingListener != null) {
            DispatchRunnable runnable = new DispatchRunnable(26, this);
            if (Looper.myLooper() == Looper.getMainLooper()) {
                runnable.run();
            } else {
                client.uiHandler.post(runnable);
            }
        }
    }

    @Override
    public void onBillingSetupFinished(ResponseCode code) {
        // Follows the same steps as the disconnect path, but completes with the actual setup code
        // and dispatches kind 27 carrying that code.
        zzc.zzm("BillingClient", "Reconnection finished with result: " + code.responseCode);
        try {
            ((zzp) firstHolder).zzb(code);
        } catch (Throwable t) {
            zzc.zzo("BillingClient", "Exception setting completer.", t);
        }

        BillingClientImpl client = (BillingClientImpl) secondHolder;
        if (client.pendingListener != null) {
            DispatchRunnable8 runnable = new DispatchRunnable8(27, this, code);
            if (Looper.myLooper() == Looper.getMainLooper()) {
                runnable.run();
            } else {
                client.uiHandler.post(runnable);
            }
        }
    }

    /**
     * Records eventId once in the ordered list and returns its subscriber list, creating an empty
     * one on first use. The stored list itself is returned, so callers add to it directly; this
     * method and findSubscribers both lock this object.
     */
    public synchronized List getOrCreateList(String eventId) {
        if (!((ArrayList) firstHolder).contains(eventId)) {
            ((ArrayList) firstHolder).add(eventId);
        }
        List subscribers = (List) ((HashMap) secondHolder).get(eventId);
        if (subscribers == null) {
            subscribers = new ArrayList();
            ((HashMap) secondHolder).put(eventId, subscribers);
        }
        return subscribers;
    }

    /**
     * Walks events in registration order and adds each entry's target class when the entry's
     * source accepts publisherClass and subscriberClass accepts the target, with no duplicates. An
     * entry mapping Object to String matches publisher Integer and subscriber CharSequence, and
     * adds String once.
     */
    public synchronized ArrayList findSubscribers(Class publisherClass, Class subscriberClass) {
        ArrayList result = new ArrayList();
        for (String eventId : (ArrayList<String>) firstHolder) {
            List subscribers = (List) ((HashMap) secondHolder).get(eventId);
            if (subscribers == null) continue;

            for (ClassMapping entry : (List<ClassMapping>) subscribers) {
                boolean publisherMatch = entry.fromClass.isAssignableFrom(publisherClass);
                boolean subscriberMatch = subscriberClass.isAssignableFrom(entry.toClass);

                if (publisherMatch && subscriberMatch && !result.contains(entry.toClass)) {
                    result.add(entry.toClass);
                }
            }
        }
        return result;
    }

    public boolean isViewInBounds(View view) {
        BoundFlags helper = (BoundFlags) secondHolder;
        BoundCallback layout = (BoundCallback) firstHolder;
        int displayStart = layout.getParentStart();
        int displayEnd = layout.getParentEnd();
        int viewStart = layout.getChildStart(view);
        int viewEnd = layout.getChildEnd(view);
        helper.rvStart = displayStart;
        helper.rvEnd = displayEnd;
        helper.childStart = viewStart;
        helper.childEnd = viewEnd;
        // Sets up the same bounds as findFocusableChild for one view, then tests them against the
        // fixed flag set 24579.
        helper.flags = 24579;
        return helper.boundsMatch();
    }

    public void registerPrimitiveConstructor(PrimitiveConstructor constructor) {
        HashMap<PrimitiveConstructorIndex, PrimitiveConstructor> map = (HashMap<PrimitiveConstructorIndex, PrimitiveConstructor>) firstHolder;
        // Null is rejected through Checks.fail. For a key already present, anything but the very
        // same instance is reported as a conflict, and the map is left unchanged.
        if (constructor != null) {
            PrimitiveConstructorIndex key = new PrimitiveConstructorIndex(constructor.keyClass, constructor.primitiveClass);
            if (map.containsKey(key)) {
                PrimitiveConstructor existing = map.get(key);
                if (!existing.equals(constructor) || constructor != existing) {
                    ErrorReporter.reportConflict(key, "Attempt to register non-equal PrimitiveConstructor object for already existing object of type: ");
                }
            } else {
                map.put(key, constructor);
            }
            return;
        }
        Checks.fail("primitive constructor must be non-null");
    }

    public ArrayList generateTonalPalette(ColorHct source) {
        double sourceHue = ((DoubleMeasurer) firstHolder).measureDouble(source);
        double sourceChroma = ((ChromaMeasurer) secondHolder).measure(source);
        int scaleLength = 12;
        int[] outputColors = new int[scaleLength];

        // Produces 12 colors from the measured hue and chroma: tones 99 and 95 with chroma capped
        // at 40, then full chroma with tones falling by ten from 90 at index 2 to 0 at index 11,
        // except index 6, which uses 49.6 instead of 50.
        outputColors[0] = HctColors.toArgb((float) sourceHue, (float) Math.min(40.0f, sourceChroma), 99.0f);
        outputColors[1] = HctColors.toArgb((float) sourceHue, (float) Math.min(40.0f, sourceChroma), 95.0f);

        for (int i = 2; i < scaleLength; ++i) {
            float tone = (i == 6) ? 49.6f : 100 - (i - 1) * 10;
            outputColors[i] = HctColors.toArgb((float) sourceHue, (float) sourceChroma, tone);
        }
        return ArrayShifter.toList(outputColors);
    }

    @Override
    public String toString() {
        // Type 3 prints the nine matrix values in brackets, followed by the holder itself; type 19
        // prints the lower and upper insets; every other type uses Object.toString. With the
        // ValueBuilder constructor, firstHolder is null, giving "[ ] null".
        if (type == 3) {
            String result = "[ ";
            if (firstHolder != null) {
                for (int i = 0; i < 9; ++i) {
                    result += ((Matrix3x3) firstHolder).values[i] + " ";
                }
            }
            result += "] ";
            result += firstHolder;
            return result;
        }

        if (type == 19) {
            return "Bounds{lower=" + ((Insets) firstHolder) + " upper=" + ((Insets) secondHolder) + "}";
        }

        return super.toString();
    }

    /**
     * Takes both holders ready-made from the caller, in first-then-second order.
     */
    public MultiTypeHolder(int type, Object first, Object second, boolean useFirst) {
        this.type = type;
        this.firstHolder = first;
        this.secondHolder = second;
    }

    public MultiTypeHolder(boolean selectFirst) {
        this.type = 4;
    }

    public MultiTypeHolder(ValueBuilder builder) {
        this.type = 3;
        this.secondHolder = builder;
    }

    /**
     * Note the argument order: the second holder comes before the first.
     */
    public MultiTypeHolder(int type, Object second, Object first) {
        this.type = type;
        this.secondHolder = second;
        this.firstHolder = first;
    }

    public MultiTypeHolder(PrimitiveRegistry registry) {
        this.type = 2;
        // Copies both registry maps, so registrations here leave the registry's own maps
        // unchanged.
        this.firstHolder = new HashMap(registry.primitiveConstructors);
        this.secondHolder = new HashMap(registry.keyManagers);
    }

    public MultiTypeHolder(BoundCallback orientation) {
        this.type = 17;
        this.firstHolder = orientation;

        BoundFlags filter = new BoundFlags();
        // Flags start at 0; each check method sets its own flags before testing.
        filter.flags = 0;
        this.secondHolder = filter;
    }

    public MultiTypeHolder(AnchorPosition location, AnchorOrigin origin) {
        this.type = 10;
        HorizontalAlignment horizontal = HorizontalAlignment.defaultValue;
        VerticalAlignment vertical = VerticalAlignment.defaultValue;
        this.firstHolder = location;
        this.secondHolder = origin;
    }

    /**
     * Takes the lower and upper insets once from the platform bounds, for use by toString.
     */
    public MultiTypeHolder(WindowInsetsAnimation.Bounds bounds) {
        this.type = 19;
        this.firstHolder = BoundsUtils.getLowerBound(bounds);
        this.secondHolder = BoundsUtils.getUpperBound(bounds);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable is thrown as is; the return type
        // only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
