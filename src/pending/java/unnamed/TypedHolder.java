/*
 * One class implements many callback interfaces. Each instance stores a single target object and a
 * kind code. Each method casts target to the type it expects, so calling a method on an instance
 * whose target has another type fails with ClassCastException. The int constructor allocates a
 * default target per kind. The other constructors wrap a stream, a gesture detector, content info
 * or a provider client, or accept any object. Only onParamChange and toString branch on kind;
 * every other method relies on the caller having built the matching variant.
 */
package unnamed;

import android.content.ClipDescription;
import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.RemoteException;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.midelor.themestore.core.model.IconMaskOption;
import com.example.ramdomwallpapertest.Activity.PreviewActivity;
import com.extra.iconshape.activity.IconShapeSettingActivity;
import com.google.android.material.navigationrail.NavigationRailView;
import com.iconlib.edit.studio.bean.Blur;
import com.welrovan.select.activities.SelectAppsActivity;
import com.midelor.ShortcutInfo;
import com.midelor.util.ScreenUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

public final class TypedHolder implements ValueKind2, StreamRewinder, ResultCallback, PreferenceChangeListener, SliderListener, ContentQuery, InsetsListener, ValueProvider, LoadCallback, PaddingInsetsListener, ParamChangeListener, ProgressListener, SessionHandle {

    /**
     * The single payload, whose runtime type depends on the constructor and kind. Methods cast it
     * without checking its type.
     */
    public final Object target;
    public final int kind;

    public TypedHolder(int kind) {
        this.kind = kind;

        // Kind 18 chooses by API level, with 28 and above getting Api28Helper. Kind 20 gets an
        // empty LongMap, kind 14 gets a LinkedHashMap, and every other kind gets an AtomicBoolean
        // initialized to false.
        switch (kind) {
            default:
                this.target = new AtomicBoolean(false);
                break;
            case 18:
                this.target = Build.VERSION.SDK_INT >= 28 ? new Api28Helper() : new ListUtil(14);
                break;
            case 20:
                this.target = new LongMap(null);
                break;
            case 14:
                // The third argument, true, makes iteration follow access order instead of
                // insertion order, so recently read entries move to the end.
                target = new LinkedHashMap<>(0, 0.75f, true);
                break;
        }

    }

    @Override
    public Object rewind() {
        // Resets the stream to the mark set in the stream constructor and returns the same stream
        // object, so reading restarts from the marked position.
        RewindableStream stream = (RewindableStream) this.target;
        stream.reset();
        return stream;
    }

    @Override
    public void cleanup() {
        ((RewindableStream) this.target).release();
    }

    @Override
    public void onStartTracking(float sliderPosition) {
    }

    @Override
    public void close() {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.target;
        // The target is null when acquiring the provider client found no provider for the URI, and
        // release is skipped in that case.
        if (contentProviderClient != null) {
            contentProviderClient.release();
        }
    }

    @Override
    public void onStopTracking(float endPosition) {
    }

    @Override
    public void onResultReceived(int resultCode, Object params) {
        String message;
        // Maps each known result code to its label. Any code not listed, such as 9, 0 or anything
        // above 11, gets an empty string.
        switch (resultCode) {
            case 1:
                message = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                message = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                message = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                message = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                message = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                message = "RESULT_PARSE_EXCEPTION";
                break;
            case 11:
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            case 10:
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            default:
                message = "";
                break;
        }
        // Only codes 6, 7 and 8 are logged as errors, with params cast to Throwable for the stack
        // trace. Every code, logged or not, is then passed to the receiver.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", message, (Throwable) params);
        }
        ((ProfileInstallReceiver) this.target).setResultCode(resultCode);
    }

    @Override
    public void onValueChange(float intensityRatio) {
        IconMaskPanel panel = (IconMaskPanel) this.target;
        ArrayList arrayList = panel.options;
        // Only the first mask option receives the new scale before the panel is refreshed. With no
        // options, nothing changes and no refresh happens.
        if (arrayList.size() > 0) {
            ((IconMaskOption) arrayList.get(0)).scale = intensityRatio;
            IconMaskPanel.refresh(panel);
        }
    }

    /**
     * Counts the selected shortcuts in the static app list and reports whether the count reaches
     * the activity's maxSelection. For example, 3 selected with maxSelection 3 returns true. A
     * null list returns false, and a null element makes getClass throw NullPointerException.
     */
    public boolean hasEnoughSelected() {
        int count = 0;
        ArrayList<Object> selectedApps = SelectAppsActivity.appItems;
        if (selectedApps != null) {
            Iterator<Object> iterator = selectedApps.iterator();
            iterator.getClass();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                Object next = iterator.next();
                next.getClass();
                if (((ShortcutInfo) next).selected) {
                    count++;
                }
            }
            if (count >= ((SelectAppsActivity) this.target).maxSelection) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Object get() {
        // Builds a new EventStoreHelper on every call, using the context from the target provider,
        // a fixed name string and the helper's schema version.
        return new EventStoreHelper((Context) ((ContextProvider) this.target).get(), "com.google.android.datatransport.events", Integer.valueOf(EventStoreHelper.SCHEMA_VERSION));
    }

    /**
     * Pairs each pointer in the batch with the snapshot the target map kept from the previous
     * batch. A pointer with no snapshot, such as a new press with id 5, uses its own uptime and
     * position as the previous values and is treated as previously up. Pressed pointers are saved
     * for the next batch and released ones are removed, so the map holds only pointers that are
     * down.
     */
    public ActionDispatcher buildEvents(MultiTypeHolder eventInfo, PositionMapper eventFactory) {
        LongMap firstHolderInfo = (LongMap) this.target;
        List<PointerEventData> events = (List) eventInfo.firstHolder;
        LongMap changes = new LongMap(events.size());
        int size = events.size();
        for (int index = 0; index < size; index++) {
            PointerEventData data = (PointerEventData) events.get(index);
            long id = data.id;
            PointerSnapshot previous = (PointerSnapshot) firstHolderInfo.get(id);
            long previousUptime = previous == null ? data.uptime : previous.uptime;
            boolean previousDown = previous == null ? false : previous.down;
            // Snapshots keep screen positions, which are converted back to local coordinates
            // through the mapper before being used as the previous position.
            long previousPosition = previous == null ? data.position : eventFactory.screenToLocal(previous.screenPosition);
            long changeId = data.id;
            PointerChange change = new PointerChange(changeId, data.uptime, data.position, data.down, data.pressure, previousUptime, previousPosition, previousDown, data.type, data.historical, data.scrollDelta, data.originalPosition);
            changes.put(change, changeId);
            if (data.down) {
                firstHolderInfo.put(new PointerSnapshot(data.uptime, data.screenPosition, data.down), id);
            } else {
                firstHolderInfo.remove(id);
            }
        }
        return new ActionDispatcher(15, changes, eventInfo);
    }

    @Override
    public Cursor query(Uri uri, String[] strArr, String[] strArr2) {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.target;
        if (contentProviderClient == null) {
            return null;
        }
        try {
            return contentProviderClient.query(uri, strArr, "query = ?", strArr2, (String) null, (CancellationSignal) null);
        } catch (RemoteException e) {
            return null;
        }
    }

    /**
     * Marks the token finished and clears ownership only if that token is the current holder. It
     * then wakes every thread waiting on this instance's monitor.
     */
    public synchronized void release(AccessToken what) {
        what.finished = true;
        AccessToken who = (AccessToken) this.target;
        if (who.current == what) {
            who.current = null;
        }
        notifyAll();
    }

    /**
     * Succeeds when no token holds the target or the caller already holds it, so repeated calls by
     * the holder succeed. Otherwise it returns false at once without waiting.
     */
    public synchronized boolean tryAcquire(AccessToken what) {
        AccessToken owner = (AccessToken) this.target;
        if (owner.current != what && owner.current != null) {
            return false;
        }
        owner.current = what;
        notifyAll();
        return true;
    }

    @Override
    public void onError(Throwable throwable) {
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        ActionClickListener listener = (ActionClickListener) this.target;
        IconShapeSettingActivity activity = (IconShapeSettingActivity) listener.host;
        // The new value must be an Integer, or the cast throws. The method always accepts the
        // change by returning true after reapplying the shape.
        activity.shapeValue = (Integer) newValue;
        activity.applyShape();
        return true;
    }

    @Override
    public void onSuccess() {
        PreviewBinder binder = (PreviewBinder) this.target;
        // Runs only when a callback is set. It reads the enabled flag for the view's context and
        // posts a notifier carrying that flag through the view's message queue.
        if (binder.callback != null) {
            boolean enabled = MobileAdsSdk.getInstance().forContext(binder.view.getContext()).isEnabled();
            binder.view.post(new CallbackNotifier(4, this, enabled));
        }
    }

    @Override
    public void onParamChange(String key, float value) {
        // Kind 12 treats target as a blur editor, and every other kind treats it as a shadow
        // editor. Keys not listed for the chosen editor are ignored.
        switch (this.kind) {
            case 12:
                BlurEditor blurEditor = (BlurEditor) this.target;
                switch (key) {
                    case "angle":
                        // Angles are shifted by 180, so an input of 0 becomes -180 and 180 becomes
                        // 0.
                        blurEditor.getBlur().setAngle(value - 180.0F);
                        return;
                    case "scale":
                        Blur blur = blurEditor.getBlur();
                        // Scale arrives as a percentage: 50 becomes 0.5, and anything under 10 is
                        // clamped to 0.1.
                        value = value / 100.0F;
                        if (value < 0.1F) {
                            value = 0.1F;
                        }

                        blur.setSize(value);
                        return;
                    case "vertical_dist":
                        // Distances are centered on 50: an input of 50 gives offset 0 and 80 gives
                        // 30.
                        blurEditor.getBlur().setOffsetY(value - 50.0F);
                        return;
                    case "horizon_dist":
                        blurEditor.getBlur().setOffsetX(value - 50.0F);
                        return;
                    default:
                        return;
                }
            default:
                ShadowEditor shadowEditor = (ShadowEditor) this.target;
                switch (key) {
                    case "opacity":
                        shadowEditor.getStyle().setOpacity(value);
                        return;
                    case "radius":
                        shadowEditor.getStyle().setRadius(value);
                        return;
                    case "angle":
                        shadowEditor.getStyle().setAngle(value - 180.0F);
                        return;
                    default:
                        return;
                }
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        WindowInsetsCompat impl = insets;
        Insets statusBars = impl.getInsets(1);
        Insets cutout = impl.getInsets(128);
        Insets navigationBars = impl.getInsets(2);
        int bottomInset = navigationBars.bottom;
        PreviewActivity activity = (PreviewActivity) this.target;
        // The back button's top margin clears the taller of the status bar and the cutout. For
        // example, 24 px and 80 px give 80. Each button is skipped when null.
        if (activity.backButton != null) {
            ((ViewGroup.MarginLayoutParams) activity.backButton.getLayoutParams()).topMargin = Math.max(statusBars.top, cutout.top);
        }

        // The right and left buttons sit above the navigation bar with extra gaps of 11 dp and 22
        // dp, converted to pixels.
        if (activity.rightButton != null) {
            ((ViewGroup.MarginLayoutParams) activity.rightButton.getLayoutParams()).bottomMargin = bottomInset + ScreenUtils.dipToPixels(11);
        }

        if (activity.leftButton != null) {
            ((ViewGroup.MarginLayoutParams) activity.leftButton.getLayoutParams()).bottomMargin = bottomInset + ScreenUtils.dipToPixels(22);
        }

        // The insets are returned unchanged, so they continue on to child views.
        return insets;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets2(View view, WindowInsetsCompat insets, PaddingState padding) {
        Insets systemBars = insets.getInsets(7);
        NavigationRailView railView = (NavigationRailView) this.target;
        // For each edge, an explicit flag wins, and a null flag falls back to fitsSystemWindows.
        // Top and bottom add the system-bar inset to the padding.
        Boolean paddingFlag = railView.paddingTopSystemWindowInsets;
        boolean applyPadding;
        if (paddingFlag != null) {
            applyPadding = paddingFlag;
        } else {
            applyPadding = railView.getFitsSystemWindows();
        }

        if (applyPadding) {
            padding.top += systemBars.top;
        }

        paddingFlag = railView.paddingBottomSystemWindowInsets;
        if (paddingFlag != null) {
            applyPadding = paddingFlag;
        } else {
            applyPadding = railView.getFitsSystemWindows();
        }

        if (applyPadding) {
            padding.bottom += systemBars.bottom;
        }

        paddingFlag = railView.paddingStartSystemWindowInsets;
        if (paddingFlag != null) {
            applyPadding = paddingFlag;
        } else {
            applyPadding = railView.getFitsSystemWindows();
        }

        if (applyPadding) {
            // The start edge takes the right inset in right-to-left layouts and the left inset
            // otherwise.
            padding.start += LayoutDirections.isRtl(view) ? systemBars.right : systemBars.left;
        }

        // End padding is not adjusted in this method, only passed through with the other three
        // values.
        int start = padding.start;
        int top = padding.top;
        int end = padding.end;
        int bottom = padding.bottom;
        view.setPaddingRelative(start, top, end, bottom);
        return insets;
    }

    @Override
    public String toString() {
        // Only kind 25 appends the target to the default string form.
        switch (kind) {
            case 25:
                return super.toString() + "{fragment=" + this.target + "}";
            default:
                return super.toString();

        }

    }

    public TypedHolder(InputStream stream, LoadStatus status) {
        this.kind = 9;
        // The stream is marked immediately with a 5242880-byte limit, which rewind depends on when
        // it resets.
        this.target = new RewindableStream(stream, status);
        ((RewindableStream) this.target).mark(5242880);
    }

    /**
     * Accepts any target. The caller must pick a kind and a target type that match the methods it
     * will later call.
     */
    public TypedHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public TypedHolder(Context context, GestureDetector.OnGestureListener listener) {
        this.kind = 3;
        // Kind 3 wraps a gesture detector built with no explicit handler.
        this.target = new GestureDetector(context, listener, null);
    }

    public TypedHolder(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.kind = 8;
        // API 25 and above gets the API-specific content wrapper. Older versions get a fallback
        // built with the extra code 15.
        if (Build.VERSION.SDK_INT >= 25) {
            this.target = new ContentInfoApi25(contentUri, description, linkUri);
        } else {
            this.target = new FallbackContentInfo(contentUri, description, linkUri, 15);
        }

    }

    public TypedHolder(Context context, Uri uri) {
        this.kind = 1;
        // The acquired client may be null when no provider matches the URI, and both close and
        // query handle that case.
        this.target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

}
