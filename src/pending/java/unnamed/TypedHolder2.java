/*
 * Wraps one object in value and reads it according to type, which is fixed at construction, so one
 * class serves as adapter, menu, ad-layout, wallpaper, content-provider, parcel and network-cache
 * callback. Most methods cast value to the single class they need and forward to it, so a method
 * that does not match how a holder was built throws ClassCastException. getInstance keeps one
 * process-wide wallpaper holder, created under lock on the first call.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import com.facebook.ads.internal.api.AdComponentFrameLayout;
import com.facebook.ads.internal.api.AdComponentViewParentApi;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.iconlib.edit.studio.bean.Background;
import com.midelor.imageselect.ActivityImagePickObserver;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.zip.ZipInputStream;

// Multi-purpose holder; the meaning of "value" depends on "type".
public class TypedHolder2 implements ItemSelectionListener, AdComponentViewParentApi, CollapsedSize, ListChangeCallback, InsetsListener, ContentQueryClient, TypefaceCallback, AnimationUpdateCallback, SliderValueListener, PayloadHolder, ResultCallback, EngineProvider, AdLoadCallback, ActivityImagePickObserver, DoubleMeasurer {
    public static TypedHolder2 instance;
    /**
     * Second factory in the composite built by the single-int constructor when the reflective
     * lookup fails; all such holders share it.
     */
    public static final DefaultMessageFactory fallbackLock = new DefaultMessageFactory(1);
    public static final Object lock = new Object();
    public final int type;
    /**
     * Payload whose class depends on the constructor used; it is public and may be null, as after
     * the (int, boolean) constructor.
     */
    public Object value;

    /**
     * Builds value from the type alone: 18 gives an empty ConcurrentHashMap, 28 gives a list of
     * pairs, and any other type gives a composite message factory.
     */
    public TypedHolder2(int i) {
        this.type = i;
        switch (i) {
            case 18:
                this.value = new ConcurrentHashMap(16);
                return;
            case 28:
                // Nine pairs built into a list; convert reads value as a List and hands it to
                // NumberUtils.interpolate.
                this.value = ArrayUtilsKt.ofPairs(new FocusSortItem[]{new FocusSortItem(0, 120), new FocusSortItem(21, 120), new FocusSortItem(51, 20), new FocusSortItem(121, 45), new FocusSortItem(151, 20), new FocusSortItem(191, 15), new FocusSortItem(271, 20), new FocusSortItem(321, 120), new FocusSortItem(360, 120)});
                return;
            default:
                ProtoRuntime protoRuntime = ProtoRuntime.INSTANCE;
                MessageFactory messageFactory;
                try {
                    // Looks up a static no-argument getInstance by reflection; any failure falls
                    // back to fallbackLock, so construction does not fail here.
                    messageFactory = (MessageFactory) Class.forName("com.google.crypto.tink.shaded.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance", null).invoke(null, null);
                } catch (Exception e) {
                    messageFactory = fallbackLock;
                }
                CompositeMessageFactory compositeMessageFactory = new CompositeMessageFactory();
                // The array holds DefaultMessageFactory.INSTANCE first and the looked-up or
                // fallback factory second.
                compositeMessageFactory.factories = new MessageFactory[]{DefaultMessageFactory.INSTANCE, messageFactory};
                Charset charset = ProtoCharsets.DEFAULT_CHARSET;
                this.value = compositeMessageFactory;
                return;
        }
    }

    /**
     * Sets only type; value stays null until assigned through the public field, so methods that
     * call a method on value throw NullPointerException until then.
     */
    public TypedHolder2(int i, boolean z) {
        this.type = i;
    }

    public TypedHolder2(LottieNetworkCache networkCache, FetchConfig fetchConfig) {
        this.type = 0;
        this.value = networkCache;
    }

    /**
     * Type 2 around the system WallpaperManager, which both setWallpaper methods write to.
     */
    public TypedHolder2(Context context) {
        this.type = 2;
        this.value = (WallpaperManager) context.getSystemService("wallpaper");
    }

    public TypedHolder2(int i, long l) {
        this.type = 15;
        this.value = new ConnectionPoolImpl(TaskQueueRunner.INSTANCE, i, l);
    }

    public TypedHolder2(int i, Object obj) {
        this.type = i;
        this.value = obj;
    }

    /**
     * Type 25 with an unstable client for the URI's provider; Android returns null when no
     * provider matches, which query and close both tolerate, and close releases it.
     */
    public TypedHolder2(Context context, Uri uri) {
        this.type = 25;
        this.value = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    private final void swallowCancellation(Throwable th) {
    }

    private final void swallowError(Throwable th) {
    }

    private final void swallowFailure(Throwable th) {
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        // The cast to T is erased at run time, so the throwable leaves unchanged without a throws
        // clause, and the return type lets callers write throw rethrowUnchecked(th).
        throw (T) th;
    }

    /**
     * Returns for an empty list and throws the exception from Exceptions.unexpectedElement once an
     * element is present; a null list throws NullPointerException.
     */
    public static void requireEmpty(List list) {
        Iterator iterator = list.iterator();
        if (iterator.hasNext()) {
            throw Exceptions.unexpectedElement(iterator);
        }
    }

    /**
     * Creates the holder once, from the application context so no activity is retained; later
     * calls return it and ignore their context argument.
     */
    public static TypedHolder2 getInstance(Context context) {
        TypedHolder2 result;
        synchronized (lock) {
            if (instance == null) {
                // API level 24 and higher get a WallpaperHolderN whose context field is set to the
                // application context; older levels get a plain type 2 holder.
                if (Build.VERSION.SDK_INT >= 24) {
                    Context applicationContext = context.getApplicationContext();
                    WallpaperHolderN holder = new WallpaperHolderN(applicationContext);
                    holder.context = applicationContext;
                    instance = holder;
                } else {
                    instance = new TypedHolder2(context.getApplicationContext());
                }
            }
            result = instance;
        }
        return result;
    }

    public int getDefaultIndex(int i) {
        return -1;
    }

    /**
     * Returns 1 once WallpaperManager.setBitmap succeeds; the int and boolean arguments are
     * unused, and an IOException from the manager propagates.
     */
    public int setWallpaperBitmap(Bitmap bitmap, int i, boolean z) throws IOException {
        ((WallpaperManager) this.value).setBitmap(bitmap);
        return 1;
    }

    public int setWallpaperStream(InputStream stream, boolean z, int i) throws IOException {
        ((WallpaperManager) this.value).setStream(stream);
        return 1;
    }

    /**
     * onMoved, onInserted, onRemoved and onChanged forward list changes one-to-one to the matching
     * ItemAdapter notify call.
     */
    @Override
    public void onMoved(int i, int i2) {
        ((ItemAdapter) this.value).notifyItemMoved(i, i2);
    }

    /**
     * The AdComponentFrameLayout overrides pass value as the first argument to a static accessor
     * on that class, with the remaining arguments unchanged.
     */
    @Override
    public void addView(View view) {
        AdComponentFrameLayout.access$901((AdComponentFrameLayout) this.value, view);
    }

    @Override
    public void addView(View view, int i) {
        AdComponentFrameLayout.access$1001((AdComponentFrameLayout) this.value, view, i);
    }

    @Override
    public void addView(View view, int i, int i2) {
        AdComponentFrameLayout.access$1201((AdComponentFrameLayout) this.value, view, i, i2);
    }

    @Override
    public void addView(View view, int i, ViewGroup.LayoutParams layoutParams) {
        AdComponentFrameLayout.access$801((AdComponentFrameLayout) this.value, view, i, layoutParams);
    }

    @Override
    public void addView(View view, ViewGroup.LayoutParams layoutParams) {
        AdComponentFrameLayout.access$1101((AdComponentFrameLayout) this.value, view, layoutParams);
    }

    /**
     * The argument's value is unwrapped to a SelectorState, then to a ValueAnimator, whose
     * animated value must be a Float or the cast throws.
     */
    @Override
    public void onAnimationUpdate(SelectorState selectorState) {
        ((AnimatedValueConsumer) this.value).accept((Float) ((ValueAnimator) ((SelectorState) selectorState.value).value).getAnimatedValue());
    }

    @Override
    public void bringChildToFront(View view) {
        AdComponentFrameLayout.access$501((AdComponentFrameLayout) this.value, view);
    }

    /**
     * Type 3 treats value as an ActionMenuPresenter; every other type treats it as a
     * CompatDelegate and asks it to close the action menu.
     */
    @Override
    public void onCloseMenu(AppMenu menu, boolean allMenusAreClosing) {
        switch (this.type) {
            case 3: {
                // A closed submenu first closes the root of its menu tree with false; the
                // presenter's callback, if set, then receives the original menu.
                if (menu instanceof AppSubMenu) {
                    ((AppSubMenu) menu).parentMenu.getRootMenu().close(false);
                }
                ItemSelectionListener callback = ((androidx.appcompat.widget.ActionMenuPresenter) this.value).getCallback();
                if (callback != null) {
                    callback.onCloseMenu(menu, allMenusAreClosing);
                }
                return;
            }
            default:
                ((CompatDelegate) this.value).closeActionMenu(menu);
                return;
        }
    }

    @Override
    public void onInserted(int i, int i2) {
        ((ItemAdapter) this.value).notifyItemRangeInserted(i, i2);
    }

    /**
     * A null client means acquisition found no provider, so nothing is released.
     */
    @Override
    public void close() {
        try {
            ContentProviderClient contentProviderClient = (ContentProviderClient) this.value;
            if (contentProviderClient != null) {
                // On platforms where ContentProviderClient implements AutoCloseable its close is
                // used; otherwise release is called.
                if (contentProviderClient instanceof AutoCloseable) {
                    ((AutoCloseable) contentProviderClient).close();
                    return;
                }
                if (contentProviderClient instanceof ExecutorService) {
                    ExecutorUtils.shutdownAndWait((ExecutorService) contentProviderClient);
                    return;
                }
                contentProviderClient.release();
            }
        } catch (Throwable th) {
            // AutoCloseable.close declares Exception; rethrowing unchecked keeps this method free
            // of a throws clause while the original exception still reaches the caller.
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Passes the source color and the list held in value to NumberUtils.interpolate, so value must
     * be a List, as built for type 28.
     */
    @Override
    public double convert(ColorHct colorHct) {
        return NumberUtils.interpolate(colorHct.sourceColor, (List) this.value);
    }

    /**
     * Start and end padding both report the collapsed padding, and width, height and
     * getLayoutParams all use the collapsed size, so the collapsed button is square.
     */
    @Override
    public int getPaddingStart() {
        return ((ExtendedFloatingActionButton) this.value).getCollapsedPadding();
    }

    @Override
    public boolean onOpenSubMenu(AppMenu menu) {
        switch (this.type) {
            case 3: {
                androidx.appcompat.widget.ActionMenuPresenter presenter = (androidx.appcompat.widget.ActionMenuPresenter) this.value;
                // Opening the presenter's own menu returns false without notifying. Any other
                // menu must be an AppSubMenu, or the cast throws.
                if (menu != presenter.mMenu) {
                    // The submenu's item id is recorded even when no callback is set, in which
                    // case false is returned.
                    presenter.mOpenSubMenuId = ((AppSubMenu) menu).item.id;
                    ItemSelectionListener callback = presenter.getCallback();
                    if (callback != null) {
                        return callback.onOpenSubMenu(menu);
                    }
                }
                return false;
            }
            default: {
                Window.Callback callback = ((CompatDelegate) this.value).window.getCallback();
                if (callback != null) {
                    // 108 is the support action bar window feature id
                    callback.onMenuOpened(108, menu);
                }
                return true;
            }
        }
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton) this.value;
        return new ViewGroup.LayoutParams(extendedFloatingActionButton.getCollapsedSize(), extendedFloatingActionButton.getCollapsedSize());
    }

    @Override
    public int getHeight() {
        return ((ExtendedFloatingActionButton) this.value).getCollapsedSize();
    }

    @Override
    public int getWidth() {
        return ((ExtendedFloatingActionButton) this.value).getCollapsedSize();
    }

    @Override
    public void onFontLoaded(Typeface typeface) {
        CollapsingTitleHelper helper = (CollapsingTitleHelper) this.value;
        if (helper.applyTypeface(typeface)) {
            helper.recalculate(false);
        }
    }

    /**
     * Uses the fixed selection "query = ?" with the second array as its arguments and no sort
     * order; a missing client or a RemoteException yields null instead of an exception.
     */
    @Override
    public Cursor query(Uri uri, String[] strArr, String[] strArr2) {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.value;
        if (contentProviderClient == null) {
            return null;
        }
        try {
            return contentProviderClient.query(uri, strArr, "query = ?", strArr2, null, null);
        } catch (RemoteException unused) {
            return null;
        }
    }

    /**
     * Builds a new ComponentImpl on every call from the factory's seven fields; nothing is cached.
     */
    @Override
    public Object get() {
        ComponentFactory factory = (ComponentFactory) this.value;
        return new ComponentImpl((Dependency) factory.first, (Dependency) factory.second, (Dependency) factory.third, (Dependency) factory.fourth, (LazyDependency) factory.fifth, (LazyDependency) factory.sixth, (AppConfig) factory.seventh);
    }

    /**
     * Failures and loads are both wrapped in a runnable tagged 3 that keeps this holder and the
     * result, then handed to InterstitialAd2.dispatch.
     */
    @Override
    public void onFailure(Object obj) {
        ads_mobile_sdk.cf1 error = (ads_mobile_sdk.cf1) obj;
        InterstitialAd2.dispatch((InterstitialAd2) this.value, new SwitchRunnable(3, this, error));
    }

    @Override
    public void onLoaded(LoadedAd loadedAd) {
        InterstitialAd2.dispatch((InterstitialAd2) this.value, new LoadedRunnable(3, this, loadedAd));
    }

    @Override
    public void onRemoved(int i, int i2) {
        ((ItemAdapter) this.value).notifyItemRangeRemoved(i, i2);
    }

    @Override
    public int getPaddingEnd() {
        return ((ExtendedFloatingActionButton) this.value).getCollapsedPadding();
    }

    /**
     * Both distances are centred at 50 and divided by 100, so 75 becomes 0.25 and 25 becomes
     * -0.25; angle subtracts 180, so 90 becomes -90.
     */
    @Override
    public void onValueChanged(String key, float f) {
        BackgroundEditor editor = (BackgroundEditor) this.value;
        switch (key) {
            case "vertical_dist":
                editor.getBackground().getOffset().setDy((f - 50.0F) / 100.0F);
                break;
            case "angle":
                editor.getBackground().setRotation(f - 180.0F);
                break;
            case "scale": {
                Background background = editor.getBackground();
                float size = f / 100.0F;
                // Scale is divided by 100 with a floor of 0.1: 150 gives 1.5, while 5 gives 0.05
                // and is raised to 0.1. Unknown keys change nothing, and a null key throws at the
                // switch.
                background.setSize(size < 0.1F ? 0.1F : size);
                break;
            }
            case "horizon_dist":
                editor.getBackground().getOffset().setDx((f - 50.0F) / 100.0F);
                break;
            default:
                break;
        }
        editor.getBackground().toString();
    }

    /**
     * Keeps the insets only when the bar fits system windows and stores null otherwise; the
     * incoming insets are returned unchanged on every path.
     */
    @Override
    public InsetsCompat onApplyWindowInsets(View view, InsetsCompat insets) {
        AppBarLayout appBarLayout = (AppBarLayout) this.value;
        WeakHashMap viewMap = ViewCompatHelper.viewMap;
        InsetsCompat newInsets;
        if (appBarLayout.getFitsSystemWindows()) {
            newInsets = insets;
        } else {
            newInsets = null;
        }
        // Only a change in the stored value does work: g takes the new value, drawing stays off
        // unless v is set and the top inset is positive, and layout is requested.
        if (!Objects.equals(appBarLayout.g, newInsets)) {
            appBarLayout.g = newInsets;
            appBarLayout.setWillNotDraw(!(appBarLayout.v != null && appBarLayout.getTopInset() > 0));
            appBarLayout.requestLayout();
        }
        return insets;
    }

    @Override
    public void onAttachedToWindow() {
        AdComponentFrameLayout.access$201((AdComponentFrameLayout) this.value);
    }

    @Override
    public void onDetachedFromWindow() {
        AdComponentFrameLayout.access$301((AdComponentFrameLayout) this.value);
    }

    /**
     * A null URI is ignored; any other goes to the helper's callback.
     */
    @Override
    public void onImagePicked(Uri uri) {
        if (uri != null) {
            ImageSelectorHelper imageSelectorHelper = (ImageSelectorHelper) this.value;
            imageSelectorHelper.callback.onImageSelectorResultCompat(uri);
        }
    }

    @Override
    public void onImagesPicked(List list) {
    }

    @Override
    public void onError(Throwable th) {
        int currentType = this.type;
    }

    /**
     * Measure specs, like window focus, visibility, attach and detach events, go straight to the
     * matching AdComponentFrameLayout accessor.
     */
    @Override
    public void onMeasure(int i, int i2) {
        AdComponentFrameLayout.access$101((AdComponentFrameLayout) this.value, i, i2);
    }

    @Override
    public void onSuccess() {
        switch (this.type) {
            case 13:
                // Type 13 reads the enabled preference now and posts it with runnable code 0, only
                // when field C is non-null; otherwise nothing happens.
                com.android.customization.model.color.d dVar = (com.android.customization.model.color.d) ((ControllerHolder) this.value).controller;
                if (dVar.C != null) {
                    boolean w = CustomizationInjector.getInstance().getPreferences(dVar.x.getContext()).isEnabled();
                    dVar.m.post(new SectionRunnable(0, this, w));
                    return;
                }
                return;
            case 16:
                try {
                    Activity activity = ((HostFragment) this.value).getActivity();
                    if (activity != null) {
                        activity.finish();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
            default:
                // Like type 13, but posts on the section view with runnable code 3, and only when
                // a listener is set.
                SectionController sectionController = (SectionController) this.value;
                if (sectionController.listener != null) {
                    boolean w2 = CustomizationInjector.getInstance().getPreferences(sectionController.view.getContext()).isEnabled();
                    sectionController.view.post(new SectionRunnable(3, this, w2));
                    return;
                }
                return;
        }
    }

    @Override
    public void onVisibilityChanged(View view, int i) {
        AdComponentFrameLayout.access$701((AdComponentFrameLayout) this.value, view, i);
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        AdComponentFrameLayout.access$601((AdComponentFrameLayout) this.value, z);
    }

    /**
     * Tries GmsCore_OpenSSL, AndroidOpenSSL and Conscrypt in that order, skipping any not
     * installed; if only the last two exist and AndroidOpenSSL throws, Conscrypt's engine is
     * returned.
     */
    @Override
    public Object createEngine(String str) throws GeneralSecurityException {
        String[] strArr = {"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"};
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < 3; i++) {
            Provider provider = Security.getProvider(strArr[i]);
            if (provider != null) {
                arrayList.add(provider);
            }
        }
        // Only the first failure is kept as the cause; if no listed provider is installed the loop
        // never runs and the cause is null.
        Exception firstError = null;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            try {
                return ((CipherEngine) this.value).getInstance(str, (Provider) it.next());
            } catch (Exception e) {
                if (firstError == null) {
                    firstError = e;
                }
            }
        }
        throw new GeneralSecurityException("No good Provider found.", firstError);
    }

    @Override
    public void onChanged(int i, int i2, Object payload) {
        ((ItemAdapter) this.value).notifyItemRangeChanged(i, i2, payload);
    }

    public void writeByte(byte b) {
        ((Parcel) this.value).writeByte(b);
    }

    public void writeFloat(float f) {
        ((Parcel) this.value).writeFloat(f);
    }

    // Writes the unit type as a byte (0, 1 or 2), followed by the value when the type is set.
    public void encodeTextUnit(long l) {
        // Byte 1 is written for the first non-zero constant and 2 for the second; the float
        // follows whenever the unit type is not the zero constant.
        long unitType = TextUnitHelper.getType(l);
        boolean unspecified = TextUnitTypeHelper.isEqual(unitType, 0L);
        int i = 0;
        if (!unspecified) {
            if (TextUnitTypeHelper.isEqual(unitType, 4294967296L)) {
                i = 1;
            } else if (TextUnitTypeHelper.isEqual(unitType, 8589934592L)) {
                i = 2;
            }
        }
        writeByte((byte) i);
        if (!TextUnitTypeHelper.isEqual(TextUnitHelper.getType(l), 0L)) {
            writeFloat(TextUnitHelper.getValue(l));
        }
    }

    /**
     * Picks ZIP when the content type contains application/zip or the URL, cut at its first '?',
     * ends in .lottie, so anim.lottie?v=2 is read as ZIP; a null content type counts as
     * application/json.
     */
    public LottieResult fromInputStream(String url, InputStream stream, String contentType, String cacheKey) throws IOException {
        LottieNetworkCache networkCache = (LottieNetworkCache) this.value;
        CacheFileType fileType;
        LottieResult result;
        if (!(contentType == null ? "application/json" : contentType).contains("application/zip")
                && !url.split("\\?")[0].endsWith(".lottie")) {
            LottieLog.debug();
            fileType = CacheFileType.JSON;
            // Without a cache key the stream is parsed directly under a null key; with one it is
            // first written to a temporary cache file, which is then parsed under the URL.
            if (cacheKey == null) {
                result = LottieCompositions.fromJsonStream(stream, null);
            } else {
                File file = networkCache.writeTempCacheFile(url, stream, fileType);
                result = LottieCompositions.fromJsonStream(new FileInputStream(new File(file.getAbsolutePath())), url);
            }
        } else {
            LottieLog.debug();
            fileType = CacheFileType.ZIP;
            if (cacheKey == null) {
                result = LottieCompositions.fromZipStream(new ZipInputStream(stream), null);
            } else {
                File file = networkCache.writeTempCacheFile(url, stream, fileType);
                result = LottieCompositions.fromZipStream(new ZipInputStream(new FileInputStream(file)), url);
            }
        }
        // Only a successful parse with a cache key promotes the file by removing .temp from its
        // path; a failed rename is logged, and the result is still returned.
        if (cacheKey != null && result.value != null) {
            String fileName = LottieNetworkCache.filenameForUrl(url, fileType, true);
            File tempFile = new File(networkCache.parentDir(), fileName);
            String finalPath = tempFile.getAbsolutePath().replace(".temp", "");
            File finalFile = new File(finalPath);
            boolean renamed = tempFile.renameTo(finalFile);
            finalFile.toString();
            LottieLog.debug();
            if (!renamed) {
                LottieLog.warning("Unable to rename cache file " + tempFile.getAbsolutePath() + " to " + finalFile.getAbsolutePath() + ".");
            }
        }
        return result;
    }

    /**
     * Load state 1 returns a fixed true state at once; otherwise a false mutable state is returned
     * and handed, with this holder, to a callback registered on the loader.
     */
    public ValueState getFontLoadedState() {
        EmojiLoader emojiLoader = EmojiLoader.get();
        if (emojiLoader.getLoadState() == 1) {
            return new ImmutableBoolState(true);
        }
        ParcelableSnapshotMutableState state = SnapshotStateHelper.mutableStateOf(Boolean.FALSE, StatePolicies.POLICY);
        emojiLoader.registerInitCallback(new EmojiInitCallback(state, this));
        return state;
    }

    public ParcelFileDescriptor openDescriptor(int i) {
        return null;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        AdComponentFrameLayout.access$001((AdComponentFrameLayout) this.value, layoutParams);
    }

    @Override
    public void setMeasuredDimension(int i, int i2) {
        AdComponentFrameLayout.access$401((AdComponentFrameLayout) this.value, i, i2);
    }
}
