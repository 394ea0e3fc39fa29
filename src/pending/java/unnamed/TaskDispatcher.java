/*
 * One class stands in for many callback interfaces at once. Each instance is built with an int
 * kind and a target object. Methods that serve several uses switch on kind and cast target to the
 * type their branch expects. Single-purpose methods ignore kind and cast target directly, so
 * calling a method whose expected type does not match the target fails with ClassCastException.
 * The InstanceCreator constructor also stores a Type, which only construct() reads. Work is done
 * on the target: saving preferences, building Gson objects, running SQLite tasks, starting
 * activities and adjusting views.
 */
package unnamed;

import com.calvofen.launcher.R;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.preference.Preference;

import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.calvofen.launcher.widget.custom.GeometryClockSettingActivity;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.search.SearchView;
import com.google.gson.InstanceCreator;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;
import com.google.gson.internal.reflect.ReflectionHelper;
import com.welrovan.theme.store.ThemePreviewActivity;
import com.midelor.notify.badge.setting.BadgeSettingActivity;
import com.midelor.photoframe.FrameRahmenWidget;
import com.midelor.photoframe.NewCropPhotoActivity;
import com.midelor.photoframe.SelectRahmenActivity;
import com.midelor.photoframe.util.PhotoWidgetFactory;
import com.midelor.photoframe.util.PhotoWidgetInfo;
import com.midelor.prefs.PrefHelper;

import java.util.Objects;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.WeakHashMap;
import kotlin.Unit;
import androidx.core.view.WindowInsetsCompat;
import kotlin.Result.Failure;

public final class TaskDispatcher implements PreferenceChangeListener, BitmapConsumer, ViewPredicate, UnaryFunction, ObjectConstructor, ScrollStateListener, ClickHandler, DatabaseTask, DataLoader, PropertyUpdater, ResourceProvider, StatusHandler {
    /**
     * Picks the branch in every method that switches on it. Each such method has its own default
     * branch, so a kind not listed there runs that method's default code.
     */
    public final int kind;
    /**
     * The receiver of each branch's work. Its runtime class must match what the called method and
     * kind expect, or the cast throws ClassCastException.
     */
    public final Object target;
    /**
     * Assigned only by the InstanceCreator constructor; it stays null for instances built with
     * (int, Object).
     */
    private Type type;

    /**
     * Builds kind 6, so construct() delegates to the InstanceCreator. The Type argument is passed to it.
     */
    public TaskDispatcher(InstanceCreator instanceCreator, Type type2) {
        this.kind = 6;
        this.target = instanceCreator;
        this.type = type2;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Kind 0 saves a badge color, kind 10 updates an icon stroke color, kind 15 stores a grid
        // layout string, and every other kind saves a wallpaper color. Only kind 10 returns false.
        switch (this.kind) {
            case 0:
                BadgeSettingActivity badgeSettingActivity = (BadgeSettingActivity) this.target;
                int i2 = BadgeSettingActivity.FLAG_NONE;
                // newValue must be an Integer here; any other type fails the cast before anything
                // is saved.
                badgeSettingActivity.badgeColor = ((Integer) newValue).intValue();
                badgeSettingActivity.previewIcon.setImageDrawable(new ColorCircleDrawable(badgeSettingActivity.getResources(), badgeSettingActivity.badgeColor));
                // (its updateIconColors() call is lost, as in BadgeSettingActivity, and left out)
                Context applicationContext = badgeSettingActivity.getApplicationContext();
                int i3 = badgeSettingActivity.badgeColor;
                PrefHelper prefHelperInstance = PrefHelper.getInstance(applicationContext);
                // The color is stored under pref_badge_color in the prefs file named by
                // PrefHelper.getPrefsName, after the preview drawable has already been replaced.
                prefHelperInstance.putInt(i3, PrefHelper.getPrefsName(applicationContext), "pref_badge_color");
                break;
            case 10:
                // Writes the new stroke color into the shared customization state and refreshes it
                // in memory, then returns false instead of true.
                IconCustomizationState state = ((ShapeStrokeAdapter) ((ActionClickListener2) this.target).adapter).state;
                state.stroke.strokeColor = ((Integer) newValue).intValue();
                IconCustomizationState.refresh(state);
                return false;
            // apply() writes the grid layout asynchronously, whereas the default branch uses the
            // synchronous commit().
            case 15:
                ((SharedPreferences) this.target).edit().putString("ui_desktop_grid_layout", (String) newValue).apply();
                return true;
            default:
                // Kinds other than 0, 10 and 15 land here and treat target as a
                // WallpaperPickerActivity.
                WallpaperPickerActivity wallpaperPickerActivity = (WallpaperPickerActivity) this.target;
                int i4 = WallpaperPickerActivity.DEFAULT_FLAGS;
                int color = ((Integer) newValue).intValue();
                // commit() writes synchronously, so the color is saved before the broadcast below
                // goes out.
                PreferenceManager.getDefaultSharedPreferences(wallpaperPickerActivity.getApplicationContext()).edit().putInt("pref_desktop_kk_color_wallpaper", color).commit();
                View view2 = wallpaperPickerActivity.colorPreview;
                // colorPreview may be null; storage and the broadcast still happen in that case.
                if (view2 != null) {
                    view2.setBackgroundColor(color);
                }
                Intent intent = new Intent("action_update_color_wallpaper");
                intent.putExtra("action_update_color_wallpaper_intent_key", color);
                // setPackage limits delivery of the broadcast to receivers in this app's own
                // package.
                intent.setPackage(wallpaperPickerActivity.getPackageName());
                wallpaperPickerActivity.sendBroadcast(intent);
                break;
        }
        return true;
    }

    public void onScrollStateChanged(int newState) {
        ProgressController scrollHandler = (ProgressController) this.target;
        // Scroll state 3 is ignored, as is any state once the controller is done or has no
        // callback.
        if (newState == 3 || scrollHandler.done || scrollHandler.callback == null) {
            return;
        }
        scrollHandler.update(false);
    }

    @Override
    public void handleClick(View v, int action) {
        Object result;
        ThemePreviewActivity themePreviewActivity = (ThemePreviewActivity) this.target;
        IconThemeProvider provider = ThemePreviewActivity.themeInterface;
        // Action 0 starts a theme download, action 2 applies the theme, and every other action is
        // ignored.
        if (action == 0) {
            // Any Throwable from the download path is captured as a Failure rather than
            // propagated, and it shows up only as a long toast.
            try {
                ThemeOnlineViewModel themeOnlineViewModel = themePreviewActivity.themeOnlineViewModel;
                if (themeOnlineViewModel == null) {
                    // If throwUninitialized returns normally, throw null raises a
                    // NullPointerException, so the catch below records a failure either way.
                    KotlinChecks.throwUninitialized("themeOnlineViewModel");
                    throw null;
                }
                String str = themePreviewActivity.getThemeData().mImgZipUrl;
                String str2 = themePreviewActivity.getThemeData().mImgFilePath;
                themeOnlineViewModel.downloadTheme(str, str2, themePreviewActivity.getThemeData());
                result = Unit.INSTANCE;
            } catch (Throwable th) {
                result = new Failure(th);
            }
            if (KotlinResult.exceptionOrNull(result) != null) {
                Toast.makeText(themePreviewActivity, R.string.download_theme_failed, 1).show();
                return;
            }
            return;
        }
        if (action != 2) {
            return;
        }
        themePreviewActivity.applyTheme();
    }

    @Override
    public boolean test(View view) {
        // Returns what the drag handle reports from trying to expand or collapse its sheet; the
        // View argument is not used.
        return ((BottomSheetDragHandleView) this.target).expandOrCollapseBottomSheetIfPossible();
    }

    @Override
    public void accept(Bitmap bitmap) {
        ((BitmapConsumer) this.target).accept(bitmap);
    }

    /**
     * Passes input-method content to the edit text. On API 25 and later, when bit 0 of i is set,
     * permission is requested first and the method returns false if that throws. The content info
     * is then put into a copy of the caller's bundle, or into a new bundle when there is none, so
     * the caller's bundle is left unchanged.
     */
    public boolean commitContent(TypedHolder holder, int i, Bundle bundle) {
        AppCompatEditText editText = (AppCompatEditText) this.target;
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 25 && (i & 1) != 0) {
            try {
                ((ContentInfoHolder) holder.value).requestPermission();
            } catch (Exception unused) {
                return false;
            }
            Parcelable parcelable = (Parcelable) ((ContentInfoHolder) holder.value).toParcelable();
            bundle = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        ContentInfoHolder contentInfoHolder2 = (ContentInfoHolder) holder.value;
        // The content URI becomes a single-item ClipData labelled with the content's description.
        ClipData clip = new ClipData(contentInfoHolder2.getDescription(), new ClipData.Item(contentInfoHolder2.getContentUri()));
        ContentBuilder builder;
        // API 31 and later use the platform builder; older releases set the compat builder's
        // fields directly. Both get source 2.
        if (sdkInt >= 31) {
            builder = new PlatformContentBuilder(clip, 2);
        } else {
            CompatContentBuilder compatBuilder = new CompatContentBuilder();
            builder = compatBuilder;
            compatBuilder.clip = clip;
            compatBuilder.source = 2;
        }
        builder.setLinkUri(contentInfoHolder2.getLinkUri());
        builder.setExtras(bundle);
        // Returns true only when performReceiveContent returns null.
        return ViewCompatCache.performReceiveContent(editText, builder.build()) == null;
    }

    @Override
    public double applyCurve(double d2) {
        // Kind 3 converts the value through the target ColorSpace. Any other kind evaluates the
        // holder's curve and passes the result, with the holder's min and max, to
        // StyledIcon.clamp.
        switch (this.kind) {
            case 3:
                return ColorSpaces.convert((ColorSpace) this.target, d2);
            default:
                CurveHolder drawableScale = (CurveHolder) this.target;
                return StyledIcon.clamp(drawableScale.curve.evaluate(d2), drawableScale.min, drawableScale.max);
        }
    }

    // The ironSource SDK's own callback (its obfuscated c0 interface), merged here: the ad
    // stand-in does nothing (ad machinery, not rebuilt).
    public Object a(Object a0Value, Object g0Value) {
        return IronSourceHelper.sdkInternal(this.target, a0Value, g0Value);
    }

    @Override
    public Object construct() {
        // Kinds 4, 5 and 6 allocate raw, build an empty EnumSet and delegate to an
        // InstanceCreator; any other kind calls a no-args Constructor.
        switch (this.kind) {
            case 4:
                Class cls = (Class) this.target;
                try {
                    // Allocates without running any constructor, so fields hold their Java
                    // defaults (0, false, null) until set later. Any failure becomes a
                    // RuntimeException that names the class.
                    return UnsafeAllocator.INSTANCE.newInstance(cls);
                } catch (Exception e) {
                    throw new RuntimeException("Unable to create instance of " + cls + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
                }
            case 5:
                Type type2 = (Type) this.target;
                // Needs a parameterized type such as EnumSet<Color> whose first type argument is a
                // Class; EnumSet.noneOf then returns an empty set of that enum. A raw EnumSet or a
                // type-variable argument goes to ErrorHelper.fail, and null is returned only if
                // fail returns.
                if (!(type2 instanceof ParameterizedType)) {
                    ErrorHelper.fail(type2, "Invalid EnumSet type: ");
                    return null;
                }
                Type type3 = ((ParameterizedType) type2).getActualTypeArguments()[0];
                if (type3 instanceof Class) {
                    return EnumSet.noneOf((Class) type3);
                }
                ErrorHelper.fail(type2, "Invalid EnumSet type: ");
                return null;
            case 6:
                // The creator gets the Type stored by the constructor.
                return ((InstanceCreator) this.target).createInstance(this.type);
            default:
                Constructor constructor = (Constructor) this.target;
                try {
                    // Passing null to newInstance counts as an empty argument list, which matches
                    // the no-args constructor.
                    return constructor.newInstance(null);
                } catch (InstantiationException e2) {
                    // InstantiationException is wrapped as the cause itself, while the
                    // InvocationTargetException case below unwraps the exception the constructor
                    // threw.
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e2);
                } catch (InvocationTargetException e3) {
                    // The constructor itself threw: its cause is rethrown wrapped.
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e3.getCause());
                } catch (IllegalAccessException e4) {
                    // IllegalAccessException is reported through FailureReports.error, and null is
                    // returned only if that call returns.
                    FailureReports.error("Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e4);
                    return null;
                }
        }
    }

    @Override
    public Object runDatabaseTask() {
        int deleted;
        int i3 = this.kind;
        Object obj = this.target;
        switch (i3) {
            // Deletes events older than the retention window in one transaction. Before deleting,
            // it counts them per transport_name and records each count as dropped with
            // MESSAGE_TOO_OLD, so the drop records and the deletion commit or roll back together.
            // Example: a clock at 1,000,000 ms with 600,000 ms retention gives a cutoff of
            // 400,000, and rows stamped below that are counted and then deleted. The number of
            // deleted rows is returned boxed.
            case 22:
                EventStore eventStore = (EventStore) obj;
                long cutoff = eventStore.clock.now() - eventStore.config.retentionMs;
                SQLiteDatabase database = eventStore.openDatabase();
                database.beginTransaction();
                try {
                    // The same argument array serves the count query and the delete, so both use
                    // the identical cutoff.
                    String[] strArr = {String.valueOf(cutoff)};
                    Cursor rawQuery = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", strArr);
                    try {
                        Cursor cursor = rawQuery;
                        while (cursor.moveToNext()) {
                            int i4 = cursor.getInt(0);
                            String string = cursor.getString(1);
                            eventStore.recordDropped(i4, EventDropReason.MESSAGE_TOO_OLD, string);
                        }
                    } finally {
                        // The cursor is closed before the delete runs, even if recordDropped
                        // throws.
                        rawQuery.close();
                    }
                    deleted = database.delete("events", "timestamp_ms < ?", strArr);
                    // Without this call endTransaction rolls back, so an exception anywhere
                    // earlier discards both the drop records and the delete.
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return deleted;
            case 23:
                // Clears every dropped-event record and stamps last_metrics_upload_ms with the
                // current clock time in a single transaction, then returns null.
                EventStore eventStore2 = (EventStore) ((StoreHolder) obj).store;
                SQLiteDatabase database2 = eventStore2.openDatabase();
                database2.beginTransaction();
                try {
                    database2.compileStatement("DELETE FROM log_event_dropped").execute();
                    database2.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore2.clock.now()).execute();
                    database2.setTransactionSuccessful();
                } finally {
                    database2.endTransaction();
                }
                return null;
            default:
                // Asks the store for pending events with QueryLimit(10) and schedules an upload
                // for each returned event with arguments 1 and false.
                UploadTask uploadTask = (UploadTask) obj;
                for (PendingEvent event : (Iterable<PendingEvent>) ((EventStore) uploadTask.store).loadPending(new QueryLimit(10))) {
                    ((DecorationHelper) uploadTask.uploader).scheduleUpload(event, 1, false);
                }
                return null;
        }
    }

    @Override
    public void applyProperty(String propertyName, float value) {
        ShapeStyleController shapeStyleController = (ShapeStyleController) this.target;
        // Matches on the string hash first and then confirms with equals, since different strings
        // can share a hash. Names other than opacity, angle and scale are ignored.
        int hashCode = propertyName.hashCode();
        if (hashCode == -1267206133) {
            if (propertyName.equals("opacity")) {
                shapeStyleController.detailHolder().getFill().setOpacity(value);
            }
        } else if (hashCode == 92960979) {
            if (propertyName.equals("angle")) {
                // The angle is stored offset by 180: 180 gives rotation 0 and 0 gives -180.
                shapeStyleController.detailHolder().setRotation(value - 180.0f);
            }
        } else if (hashCode == 109250890 && propertyName.equals("scale")) {
            // Maps 50 to scale 0, with every 100 units adding 1.0: 150 gives 1.0 and 0 gives -0.5.
            shapeStyleController.detailHolder().setScale((value - 50.0f) / 100.0f);
        }
    }

    @Override
    public void onActivityResult(Object value) {
        SelectRahmenActivity selectRahmenActivity = (SelectRahmenActivity) this.target;
        Uri uri = (Uri) value;
        int i2 = SelectRahmenActivity.DEFAULT_SELECTION;
        // A null Uri leaves the activity untouched.
        if (uri == null) {
            return;
        }
        ArrayList arrayList = new ArrayList();
        // The single Uri is wrapped in an ArrayList because the is_select_images_uri extra carries
        // a list.
        arrayList.add(uri);
        Intent intent = new Intent(selectRahmenActivity, (Class<?>) NewCropPhotoActivity.class);
        int i3 = FrameRahmenWidget.defaultValue;
        intent.putExtra("widget_id", selectRahmenActivity.widgetId);
        intent.putExtra("is_select_images_uri", arrayList);
        PhotoWidgetInfo info = new PhotoWidgetFactory(selectRahmenActivity).create(selectRahmenActivity.widgetId);
        Objects.toString(info);
        // If no widget info exists for widgetId, the activity finishes instead of opening the crop
        // screen.
        if (info == null) {
            selectRahmenActivity.finish();
            return;
        }
        selectRahmenActivity.startActivityForResult(intent, 24906);
    }

    @Override
    public void run() {
        // Kind 12 closes a resource holder and kind 13 finishes a request holder; any other kind
        // treats target as a RequestTask.
        switch (this.kind) {
            case 12:
                ((ResourceHolder) this.target).close();
                break;
            case 13:
                RequestHolder.finish((RequestHolder) this.target);
                return;
            default:
                RequestTask requestTask = (RequestTask) this.target;
                RequestHolder requestHolder = requestTask.holder;
                // Only a caller whose compareAndSet moves the state from 1 to 4 proceeds, so
                // onResponseStarted fires at most once, and a request in any other state is left
                // alone.
                if (!requestHolder.state.compareAndSet(1, 4)) {
                    return;
                }
                requestTask.listener.onResponseStarted(requestHolder, requestHolder.callback);
                return;
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Both branches return the incoming insets unchanged, so nothing is consumed here.
        switch (this.kind) {
            case 9:
                GeometryClockSettingActivity.applyPreviewInsets((GeometryClockSettingActivity) this.target, view, windowInsetsCompat);
                break;
            default:
                // SearchView's status bar spacer insets listener
                ((SearchView) this.target).lambda$setUpStatusBarSpacerInsetListener$5(view, windowInsetsCompat);
                break;
        }
        return windowInsetsCompat;
    }

    @Override
    public void onTouchExplorationStateChanged(boolean touchExplorationStateEnabled) {
        ExposedDropdownMenuHelper exposedDropdownMenuHelper = (ExposedDropdownMenuHelper) this.target;
        TextView textView = exposedDropdownMenuHelper.autoCompleteTextView;
        // Acts only when the text view exists and its input type is 0. The end icon then gets
        // IMPORTANT_FOR_ACCESSIBILITY_NO (2) while touch exploration is on, and YES (1) otherwise.
        if (textView != null) {
            if (textView.getInputType() != 0) {
                return;
            }
            View anchor = exposedDropdownMenuHelper.endIconView;
            int mode = touchExplorationStateEnabled ? 2 : 1;
            anchor.setImportantForAccessibility(mode);
        }
    }

    /**
     * Leaves type null; with kind 6, construct() would then pass null to createInstance.
     */
    public TaskDispatcher(int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
    }
}
