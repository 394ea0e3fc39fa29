/*
 * Runs one of eleven unrelated coroutine bodies, chosen by resumeLabel. They decode a downscaled,
 * rotated bitmap from a content Uri, swap a single stored job, list a directory, bind a lifecycle
 * observer, start activity loaders, block on a deferred task, build a sectioned list of launchable
 * apps, check a package, refresh a theme preview, save weather data, and load the widget list from
 * cache and network. Callers capture subject and argument in an instance. create copies them into
 * a fresh instance, using the coroutine scope as subject for labels 1, 3, 4, 5 and 10, and invoke
 * runs invokeSuspend on that copy. No body suspends, so each runs start to finish in one call, and
 * the label fixes the runtime types of subject, argument and result.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.UserHandle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.iconlib.edit.studio.MainActivity;
import com.welrovan.lib.theme.widget.model.WidgetListPayload;
import com.welrovan.select.activities.SelectAppsActivity;
import com.welrovan.theme.store.ThemePreviewActivity;
import com.midelor.ShortcutInfo;
import com.midelor.WordLocaleUtils;
import com.midelor.util.Utilities;
import com.weather.widget.WeatherData;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Result.Failure;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineStart;

// Holds several coroutine bodies in one class; resumeLabel selects the body that runs.
public final class SuspendTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects which body invokeSuspend, invoke and create run; create maps any value other than 0
     * to 9 to 10, so every such label reaches the default widget-list body.
     */
    public final int resumeLabel;
    /**
     * Not final because create assigns the coroutine scope to it after construction for labels 1,
     * 3, 4, 5 and 10; for the other labels it holds the captured object, such as a Context, model,
     * activity, checker or WeatherData.
     */
    public Object subject;
    /**
     * Second captured value whose type depends on the label, for example a Uri for 0, a directory
     * path for 2, an exclusion string for 6 and a package name for 7.
     */
    public final Object argument;

    /**
     * Used when both values are captured up front; the three-argument constructor further down
     * leaves subject null for create to fill with the scope.
     */
    public SuspendTask(Object subject, Object argument, Continuation continuation, int resumeLabel) {
        this.resumeLabel = resumeLabel;
        this.subject = subject;
        this.argument = argument;
        super(2, continuation);
    }

    /**
     * Each branch first rethrows a failed resume value, then does all its work synchronously and
     * returns its result; when reached through invoke the incoming value is always Unit.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.resumeLabel) {
            case 0:
                {
                    ResultKt.throwOnFailure(obj);
                    Context context = (Context) this.subject;
                    Uri uri = (Uri) this.argument;
                    Object result;
                    try {
                        // Stays 0 when the stream cannot be opened or the orientation cannot be
                        // read, which leaves the image unrotated.
                        int orientation = 0;
                        InputStream inputStream = context.getContentResolver().openInputStream(uri);
                        if (inputStream != null) {
                            try {
                                Object c;
                                try {
                                    // The read is wrapped on its own so a bad or absent
                                    // orientation becomes a Failure and is ignored instead of
                                    // aborting the whole decode.
                                    c = new ExifReader(inputStream).readOrientation(0);
                                } catch (Throwable th) {
                                    c = new Failure(th);
                                }
                                Integer num = (Integer) (c instanceof Failure ? null : c);
                                if (num != null) {
                                    orientation = num;
                                }
                            } catch (Throwable th) {
                                // closeSafely closes the stream with th attached, then the rethrow
                                // reaches the outer catch, which turns it into a null result.
                                IconUtils.closeSafely(inputStream, th);
                                throw th;
                            }
                            inputStream.close();
                        }
                        float f;
                        // Maps orientation 3, 6 and 8 to 180, 90 and 270 degrees; every other
                        // value, including 0, gives 0 and skips the rotation step.
                        if (orientation == 3) {
                            f = 180.0f;
                        } else if (orientation == 6) {
                            f = 90.0f;
                        } else if (orientation == 8) {
                            f = 270.0f;
                        } else {
                            f = 0.0f;
                        }
                        BitmapFactory.Options options2 = new BitmapFactory.Options();
                        // A bounds-only decode fills outWidth and outHeight without allocating
                        // pixels; it consumes the stream, so a new stream is opened for each pass.
                        options2.inJustDecodeBounds = true;
                        InputStream inputStream2 = context.getContentResolver().openInputStream(uri);
                        if (inputStream2 != null) {
                            try {
                                BitmapFactory.decodeStream(inputStream2, null, options2);
                            } catch (Throwable th) {
                                IconUtils.closeSafely(inputStream2, th);
                                throw th;
                            }
                            inputStream2.close();
                        }
                        // Non-positive bounds mean the data could not be read as an image, so null
                        // is returned before any full decode.
                        if (options2.outWidth <= 0 || options2.outHeight <= 0) {
                            return null;
                        }
                        // The screen width in pixels is the ceiling for the longer side of the
                        // decoded bitmap.
                        int i3 = Resources.getSystem().getDisplayMetrics().widthPixels;
                        int max = Math.max(options2.outWidth, options2.outHeight);
                        int i4 = 1;
                        // Doubles the sample size until the longer side divided by it fits the
                        // screen width; for 4000x3000 on a 1080-pixel-wide screen the quotients
                        // are 4000, 2000, 1000, so inSampleSize ends at 4.
                        while (max / i4 > i3) {
                            i4 <<= 1;
                        }
                        BitmapFactory.Options options3 = new BitmapFactory.Options();
                        options3.inSampleSize = i4;
                        InputStream inputStream5 = context.getContentResolver().openInputStream(uri);
                        // The third open can still fail if the Uri became unreadable after the
                        // bounds pass; that also yields null.
                        if (inputStream5 == null) {
                            return null;
                        }
                        Bitmap bitmap;
                        try {
                            bitmap = BitmapFactory.decodeStream(inputStream5, null, options3);
                        } catch (Throwable th) {
                            IconUtils.closeSafely(inputStream5, th);
                            throw th;
                        }
                        inputStream5.close();
                        if (bitmap == null) {
                            return null;
                        }
                        result = bitmap;
                        // Rotation builds a new bitmap from the decoded one through the matrix,
                        // which swaps width and height for 90 and 270 degrees.
                        if (f != 0.0f) {
                            Matrix matrix = new Matrix();
                            matrix.postRotate(f);
                            result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                        }
                    } catch (Throwable th3) {
                        // Any failure, including a FileNotFoundException or SecurityException from
                        // opening the Uri, ends as a Failure and therefore as a null result, not
                        // an exception.
                        result = new Failure(th3);
                    }
                    return (Bitmap) (result instanceof Failure ? null : result);
                }
            case 1:
                {
                    ResultKt.throwOnFailure(obj);
                    CoroutineScope coroutineScope = (CoroutineScope) this.subject;
                    SingleJobRunner jobRunner = (SingleJobRunner) this.argument;
                    // Takes the current job out of the slot so the new job's SuspendAction
                    // receives it; the slot stays null until this or another caller stores a job.
                    JobHandle previousJob = (JobHandle) jobRunner.jobRef.getAndSet(null);
                    AtomicReference jobRef = jobRunner.jobRef;
                    // The new job is launched before it is stored, so it starts whether or not the
                    // store below succeeds.
                    StandaloneJob job = Coroutines.launchWithDefaults(coroutineScope, null, null, new SuspendAction(previousJob, jobRunner, null, 9), 3);
                    boolean started = true;
                    // Stores the new job only if the slot is still empty; if another caller filled
                    // it first the loop stops with false. The loop only repeats when compareAndSet
                    // fails but get then reads null.
                    while (!jobRef.compareAndSet(null, job)) {
                        if (jobRef.get() != null) {
                            started = false;
                            break;
                        }
                    }
                    return Boolean.valueOf(started);
                }
            case 2:
                {
                    ResultKt.throwOnFailure(obj);
                    FileListModel fileListModel = (FileListModel) this.subject;
                    Engine engine = fileListModel.engine;
                    String str = (String) this.argument;
                    // The getClass() calls here and in later branches only act as null checks:
                    // they throw NullPointerException on null and do nothing else.
                    engine.getClass();
                    // Value posted when the path is not an existing directory or listFiles returns
                    // null, as it does on an I/O error.
                    Object files = DefaultColors.a;
                    File file = new File(str);
                    if (file.exists() && file.isDirectory()) {
                        // Only files accepted by FileFilters(2) are listed; each becomes a
                        // FileEntry of name and absolute path, in the order listFiles returns,
                        // which is not sorted.
                        File[] listFiles = file.listFiles(new FileFilters(2));
                        if (listFiles != null) {
                            ArrayList arrayList = new ArrayList(listFiles.length);
                            files = arrayList;
                            for (File file2 : listFiles) {
                                String name = file2.getName();
                                name.getClass();
                                String absolutePath = file2.getAbsolutePath();
                                absolutePath.getClass();
                                arrayList.add(new FileEntry(name, absolutePath));
                            }
                        }
                    }
                    // Either the built list or the fallback value is posted; the body itself
                    // returns Unit.
                    fileListModel.files.post(files);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    ResultKt.throwOnFailure(obj);
                    CoroutineScope coroutineScope2 = (CoroutineScope) this.subject;
                    LifecycleBinding binding = (LifecycleBinding) this.argument;
                    LifecycleBase lifecycle = binding.lifecycle;
                    // Registers the binding as its own lifecycle observer only while the state is
                    // at or past INITIALIZED in enum order; for any earlier state the scope's job
                    // is cancelled instead.
                    if (((LifecycleStateHolder) lifecycle).currentState.compareTo(LifecycleState.INITIALIZED) >= 0) {
                        lifecycle.addObserver(binding);
                    } else {
                        // The job is looked up under ContextKeys.JOB; a scope without one is left
                        // running.
                        JobHandle jobHandle = (JobHandle) coroutineScope2.getCoroutineContext().get(ContextKeys.JOB);
                        if (jobHandle != null) {
                            jobHandle.cancel(null);
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    CoroutineScope coroutineScope3 = (CoroutineScope) this.subject;
                    ResultKt.throwOnFailure(obj);
                    MainActivity mainActivity = (MainActivity) this.argument;
                    // Starts five MainActivityLoader coroutines, labels 0 to 4, as children of the
                    // scope without waiting for them; they run concurrently and this body returns
                    // Unit at once.
                    Coroutines.launchWithDefaults(coroutineScope3, null, null, new MainActivityLoader(mainActivity, null, 0), 3);
                    Coroutines.launchWithDefaults(coroutineScope3, null, null, new MainActivityLoader(mainActivity, null, 1), 3);
                    Coroutines.launchWithDefaults(coroutineScope3, null, null, new MainActivityLoader(mainActivity, null, 2), 3);
                    Coroutines.launchWithDefaults(coroutineScope3, null, null, new MainActivityLoader(mainActivity, null, 3), 3);
                    Coroutines.launchWithDefaults(coroutineScope3, null, null, new MainActivityLoader(mainActivity, null, 4), 3);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    ResultKt.throwOnFailure(obj);
                    // The context entry under ValueKind.KEY must be an ExecutionState; a missing
                    // entry throws NullPointerException at getClass and another type throws
                    // ClassCastException.
                    KeyHolder keyHolder = ((CoroutineScope) this.subject).getCoroutineContext().get(ValueKind.KEY);
                    keyHolder.getClass();
                    ExecutionState executionState = (ExecutionState) keyHolder;
                    DeferredResult deferred = new CompletableResult();
                    GlobalTaskScope globalScope = GlobalTaskScope.INSTANCE;
                    CoroutineStart coroutineStart = CoroutineStart.UNDISPATCHED;
                    Function2 block = (Function2) this.argument;
                    // Runs the block through DeferredTask in the global scope with UNDISPATCHED
                    // start, so it begins on the calling thread up to its first suspension and may
                    // already have completed the deferred when launch returns.
                    Coroutines.launch(globalScope, executionState, coroutineStart, new DeferredTask(deferred, block, null, 7));
                    Object result;
                    // While the deferred is unfinished, the thread blocks in runBlocking on the
                    // same ExecutionState until SuspendTaskContinuation yields the result, and an
                    // InterruptedException restarts the wait; once finished, getCompleted returns
                    // the value directly.
                    while (!deferred.isCompleted()) {
                        try {
                            // never runs; it only lets the InterruptedException catch below compile
                            if (false) {
                                throw (InterruptedException) null;
                            }
                            result = Coroutines.runBlocking(executionState, new SuspendTaskContinuation(deferred, null, 7));
                        } catch (InterruptedException e) {
                            continue;
                        }
                        return result;
                    }
                    result = deferred.getCompleted();
                    return result;
                }
            case 6:
                {
                    ResultKt.throwOnFailure(obj);
                    SelectAppsActivity selectAppsActivity = (SelectAppsActivity) this.subject;
                    // Reuses the activity's static list only when it holds at least as many apps
                    // as the shared cache, otherwise a copy of ShortcutInfo.allApps is used; a
                    // reused list is the same object as appList, so the filtering, flagging and
                    // sorting below change it in place.
                    ArrayList apps = SelectAppsActivity.appList;
                    if (apps == null || apps.size() < ShortcutInfo.allApps.size()) {
                        apps = ShortcutInfo.copyAllApps();
                    }
                    // Both sources were empty, so launcher activities are queried directly,
                    // through LauncherApps for the current user when supported and through
                    // PackageManager otherwise.
                    if (apps.isEmpty()) {
                        apps = new ArrayList<>();
                        if (Utilities.SUPPORTS_LAUNCHER_APPS) {
                            Object systemService = selectAppsActivity.getSystemService("launcherapps");
                            LauncherApps launcherApps;
                            if (systemService instanceof LauncherApps) {
                                launcherApps = (LauncherApps) systemService;
                            } else {
                                launcherApps = null;
                            }
                            List activityList;
                            // A missing service or a null list falls back to DefaultColors.a so
                            // the loop below still runs.
                            if (launcherApps == null || (activityList = launcherApps.getActivityList(null,
                                    android.os.Process.myUserHandle())) == null) {
                                activityList = DefaultColors.a;
                            }
                            DisplayMetrics displayMetrics = selectAppsActivity.getResources().getDisplayMetrics();
                            for (LauncherActivityInfo info : (List<LauncherActivityInfo>) activityList) {
                                Bitmap bitmap = Utilities.createIconBitmap(selectAppsActivity, info.getIcon(displayMetrics.densityDpi));
                                ComponentName componentName = info.getComponentName();
                                CharSequence label = info.getLabel();
                                String title;
                                // A null label gives an empty title so sorting and sectioning
                                // never see null.
                                if (label == null || (title = label.toString()) == null) {
                                    title = "";
                                }
                                String packageName = componentName.getPackageName();
                                UserHandle user = info.getUser();
                                Intent intent = new Intent().setComponent(componentName).setFlags(268435456);
                                apps.add(new ShortcutInfo(title, bitmap, packageName, user, intent, componentName));
                            }
                        } else {
                            PackageManager packageManager = selectAppsActivity.getPackageManager();
                            Intent launcherIntent = new Intent("android.intent.action.MAIN")
                                    .addCategory("android.intent.category.LAUNCHER");
                            List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(launcherIntent, 0);
                            resolveInfos.getClass();
                            for (ResolveInfo info : resolveInfos) {
                                ActivityInfo activityInfo = info.activityInfo;
                                // Entries without activityInfo are skipped because no component
                                // can be built for them.
                                if (activityInfo == null) {
                                    continue;
                                }
                                ComponentName componentName = new ComponentName(activityInfo.packageName, activityInfo.name);
                                Bitmap bitmap = Utilities.createIconBitmap(selectAppsActivity, info.loadIcon(packageManager));
                                CharSequence label = info.loadLabel(packageManager);
                                String title;
                                if (label == null || (title = label.toString()) == null) {
                                    title = "";
                                }
                                Intent intent = new Intent().setComponent(componentName).setFlags(268435456);
                                // This path has no user handle, so null is stored in its place.
                                apps.add(new ShortcutInfo(title, bitmap, activityInfo.packageName, null, intent, componentName));
                            }
                        }
                        ArrayList allApps = ShortcutInfo.allApps;
                        allApps.getClass();
                        // Fills the shared cache only if no other thread filled it in the
                        // meantime, so the queried apps are not added twice.
                        synchronized (allApps) {
                            if (allApps.isEmpty()) {
                                allApps.addAll(apps);
                            }
                        }
                    }
                    // An app is removed when StringSearch.contains finds its package name plus ';'
                    // in argument, so a value such as "com.a;com.b;" excludes both packages; apps
                    // without an intent or component are kept.
                    if (!TextUtils.isEmpty((String) this.argument)) {
                        ArrayList arrayList2 = new ArrayList();
                        Iterator iterator = apps.iterator();
                        while (iterator.hasNext()) {
                            ShortcutInfo shortcutInfo = (ShortcutInfo) iterator.next();
                            Intent intent = shortcutInfo.intent;
                            ComponentName componentName;
                            if (intent != null) {
                                componentName = intent.getComponent();
                            } else {
                                componentName = null;
                            }
                            if (componentName != null) {
                                String str2 = (String) this.argument;
                                str2.getClass();
                                if (StringSearch.contains(str2, componentName.getPackageName() + ";", false)) {
                                    arrayList2.add(shortcutInfo);
                                }
                            }
                        }
                        // removeAll drops every entry equal to a matched one, duplicates included.
                        apps.removeAll((Collection) CollectionUtilsKt.toSet(arrayList2));
                    }
                    Iterator it = apps.iterator();
                    while (it.hasNext()) {
                        ShortcutInfo shortcutInfo = (ShortcutInfo) it.next();
                        // The flag is recomputed on every build from selectedComponents, so apps
                        // deselected since the last build are cleared as well.
                        shortcutInfo.selected = selectAppsActivity.selectedComponents.contains(shortcutInfo.componentName);
                    }
                    Collections.sort(apps, new SortComparator(24));
                    // Section headers are collected in first-seen order, and the map records for
                    // each header the index of its first app in the sorted list.
                    ArrayList arrayList3 = new ArrayList();
                    HashMap hashMap = new HashMap();
                    int size = apps.size();
                    for (int i5 = 0; i5 < size; i5 = i5 + 1) {
                        ShortcutInfo shortcutInfo2 = (ShortcutInfo) apps.get(i5);
                        // Every selected app belongs to the '#' header, whose index is that of the
                        // first selected or non-letter app met.
                        if (shortcutInfo2.selected) {
                            if (!arrayList3.contains("#")) {
                                arrayList3.add("#");
                                hashMap.put("#", new Integer(i5));
                            }
                        } else {
                            String str3 = shortcutInfo2.title;
                            if (str3 == null) {
                                str3 = "";
                            }
                            // The section name comes from WordLocaleUtils and is upper-cased with
                            // Locale.ROOT; a null name becomes '#'.
                            String sectionName = WordLocaleUtils.getInstance().getSectionName(str3);
                            if (sectionName == null) {
                                sectionName = "#";
                            }
                            String upperCase = sectionName.toUpperCase(Locale.ROOT);
                            upperCase.getClass();
                            ArrayList cachedApps = SelectAppsActivity.appList;
                            if (!TextUtils.isEmpty(upperCase)) {
                                char first = upperCase.charAt(0);
                                // A first character outside A to Z and a to z sends the app to
                                // '#'; a section name of '9' or 'É' lands under '#', while 'Z'
                                // gets its own header.
                                if (('A' > first || first >= '[') && ('a' > first || first >= '{')) {
                                    if (!arrayList3.contains("#")) {
                                        arrayList3.add("#");
                                        hashMap.put("#", new Integer(i5));
                                    }
                                    continue;
                                }
                            }
                            if (!arrayList3.contains(upperCase)) {
                                arrayList3.add(upperCase);
                                hashMap.put(upperCase, new Integer(i5));
                            }
                        }
                    }
                    // The result carries the filtered and sorted list, the headers as an array and
                    // the header-to-index map.
                    return new AppSections(apps, (String[]) arrayList3.toArray(new String[0]), hashMap);
                }
            case 7:
                {
                    ResultKt.throwOnFailure(obj);
                    // Only existence is tested: getPackageInfo throws for an unknown package, and
                    // any exception, not just that one, gives false.
                    boolean installed = true;
                    try {
                        ((PackageChecker) this.subject).host.getHostContext().getPackageManager().getPackageInfo((String) this.argument, 0);
                    } catch (Exception e) {
                        installed = false;
                    }
                    return Boolean.valueOf(installed);
                }
            case 8:
                {
                    ResultKt.throwOnFailure(obj);
                    ThemePreviewActivity themePreviewActivity = (ThemePreviewActivity) this.subject;
                    // Replaces the preview items with the supplied list and redraws every row; the
                    // elements are copied into items, so later changes to the argument list itself
                    // do not show.
                    themePreviewActivity.items.clear();
                    themePreviewActivity.items.addAll((ArrayList) this.argument);
                    themePreviewActivity.getAdapter().notifyDataSetChanged();
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    ResultKt.throwOnFailure(obj);
                    // Serializes WeatherData with a fresh Gson and stores it under
                    // last_weather_data_2 in weather_prefs through apply, which writes to disk
                    // asynchronously and reports no error.
                    String json = new Gson().toJson((WeatherData) this.subject);
                    ((WeatherStore) this.argument).host.getHostContext().getSharedPreferences("weather_prefs", 0).edit().putString("last_weather_data_2", json).apply();
                    return Unit.INSTANCE;
                }
            default:
                {
                    CoroutineScope coroutineScope4 = (CoroutineScope) this.subject;
                    ResultKt.throwOnFailure(obj);
                    SharedLogger logger5 = LoggerHolder.LOGGER;
                    // The shared logger is tagged again before each call, so every line of this
                    // load carries the same tag.
                    logger5.tag("WidgetTab.Repo");
                    PathShapeBuilder pathShapeBuilder = (PathShapeBuilder) this.argument;
                    logger5.info("load: start url=%s", (String) pathShapeBuilder.url);
                    File externalFilesDir = ((Context) pathShapeBuilder.context).getExternalFilesDir(null);
                    // The cache file is widget_list/cool_widgets.json under the app's external
                    // files directory.
                    File file3 = new File(new File(externalFilesDir, "widget_list"), "cool_widgets.json");
                    WidgetListPayload widgetListPayload = null;
                    Object result = null;
                    // A cached payload counts only if it parses and has a non-empty version;
                    // otherwise result stays null and the cache is a miss.
                    if (file3.exists()) {
                        try {
                            // never runs; it only lets the IOException catch below compile
                            if (false) {
                                throw (IOException) null;
                            }
                            String json = FileTexts.readText(file3, DefaultCharsets.DEFAULT);
                            Gson gson = (Gson) pathShapeBuilder.gson;
                            gson.getClass();
                            WidgetListPayload widgetListPayload2 = (WidgetListPayload) gson.fromJson(json, WidgetListPayload.class);
                            if (widgetListPayload2 != null && widgetListPayload2.getVersion().length() > 0) {
                                widgetListPayload = widgetListPayload2;
                                result = widgetListPayload;
                            }
                        } catch (IOException e2) {
                            SharedLogger logger52 = LoggerHolder.LOGGER;
                            logger52.tag("WidgetTab.Repo");
                            logger52.error(e2, "loadCached IO failed");
                        } catch (JsonSyntaxException e3) {
                            SharedLogger logger53 = LoggerHolder.LOGGER;
                            logger53.tag("WidgetTab.Repo");
                            logger53.error(e3, "loadCached parse failed");
                        }
                    }
                    SharedLogger logger54 = LoggerHolder.LOGGER;
                    logger54.tag("WidgetTab.Repo");
                    // widgetListPayload is set together with result, so the HIT text can read its
                    // version and widget count.
                    logger54.info("load: cache=%s", result == null ? "MISS" : "HIT v=" + widgetListPayload.getVersion() + " count=" + widgetListPayload.getWidgets().size());
                    Object remote;
                    try {
                        // Any throwable from fetchRemote becomes a Failure so the decision below
                        // sees both outcomes as values.
                        remote = pathShapeBuilder.fetchRemote();
                    } catch (Throwable th5) {
                        remote = new Failure(th5);
                    }
                    boolean remoteFailed = remote instanceof Failure;
                    if (!remoteFailed) {
                        // remote is known not to be a Failure here, so this only passes the
                        // success value through before the cast.
                        ResultKt.throwOnFailure(remote);
                        WidgetListPayload widgetListPayload3 = (WidgetListPayload) remote;
                        SharedLogger logger56 = LoggerHolder.LOGGER;
                        logger56.tag("WidgetTab.Repo");
                        logger56.info("load: remote OK v=%s count=%d", widgetListPayload3.getVersion(), new Integer(widgetListPayload3.getWidgets().size()));
                    } else {
                        SharedLogger logger55 = LoggerHolder.LOGGER;
                        logger55.tag("WidgetTab.Repo");
                        logger55.error(KotlinResult.exceptionOrNull(remote), "load: remote FAIL");
                    }
                    // Four outcomes: no cache and remote failure give a Failure; no cache and
                    // remote success save and return the remote payload; cache and remote failure
                    // return the cache; both present keep the cache when versions match and
                    // otherwise save and return the remote payload. With local version 3 and
                    // remote 4 the cache is replaced, with 4 and 4 it is kept.
                    if (result == null && remoteFailed) {
                        Throwable error = KotlinResult.exceptionOrNull(remote);
                        // Covers exceptionOrNull returning null, so the Failure built below always
                        // carries a throwable.
                        if (error == null) {
                            error = new IllegalStateException("unknown");
                        }
                        SharedLogger logger57 = LoggerHolder.LOGGER;
                        logger57.tag("WidgetTab.Repo");
                        logger57.error(error, "load: result=FAILURE (no cache + remote failure)");
                        result = new Failure(error);
                    } else if (result == null && !remoteFailed) {
                        ResultKt.throwOnFailure(remote);
                        widgetListPayload = (WidgetListPayload) remote;
                        result = widgetListPayload;
                        // saveCache receives the remote payload before it is returned, so the next
                        // load can find it as the cached copy.
                        pathShapeBuilder.saveCache(widgetListPayload);
                        SharedLogger logger58 = LoggerHolder.LOGGER;
                        logger58.tag("WidgetTab.Repo");
                        logger58.info("load: result=SUCCESS (no-cache + persist)");
                    } else if (result != null && remoteFailed) {
                        SharedLogger logger59 = LoggerHolder.LOGGER;
                        logger59.tag("WidgetTab.Repo");
                        logger59.warn("load: result=SUCCESS (cache fallback, remote failed)");
                    } else {
                        ResultKt.throwOnFailure(remote);
                        WidgetListPayload widgetListPayload4 = (WidgetListPayload) remote;
                        String version = widgetListPayload4.getVersion();
                        result.getClass();
                        // Only the version strings are compared; a remote payload with the same
                        // version is discarded even if its widgets differ.
                        if (Assertions.areEqual(version, widgetListPayload.getVersion())) {
                            SharedLogger logger510 = LoggerHolder.LOGGER;
                            logger510.tag("WidgetTab.Repo");
                            logger510.info("load: result=SUCCESS (version=%s same, keep cache)", widgetListPayload4.getVersion());
                        } else {
                            SharedLogger logger511 = LoggerHolder.LOGGER;
                            logger511.tag("WidgetTab.Repo");
                            logger511.info("load: result=SUCCESS (version local=%s != remote=%s, REPLACE)", widgetListPayload.getVersion(), widgetListPayload4.getVersion());
                            pathShapeBuilder.saveCache(widgetListPayload4);
                            result = widgetListPayload4;
                        }
                    }
                    // The caller gets a KotlinResult that wraps either a payload or a Failure. The
                    // exception is not thrown.
                    return new KotlinResult(result);
                }
        }
    }

    /**
     * Builds a fresh instance through create with the scope and continuation and runs its body at
     * once; labels 2, 3, 4, 8 and 9 discard the body's value and return Unit, the others return
     * that value.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.resumeLabel) {
            case 0:
                return ((SuspendTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((SuspendTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                ((SuspendTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                ((SuspendTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                ((SuspendTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                return ((SuspendTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 6:
                return ((SuspendTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 7:
                return ((SuspendTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 8:
                ((SuspendTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 9:
                ((SuspendTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                return ((SuspendTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    /**
     * Leaves subject null; create uses this for bodies whose subject is the CoroutineScope and
     * assigns it right after construction.
     */
    public SuspendTask(Object argument, Continuation continuation, int resumeLabel) {
        this.resumeLabel = resumeLabel;
        this.argument = argument;
        super(2, continuation);
    }

    /**
     * Copies the captured values into a new instance bound to continuation, so each run has its
     * own state; for labels 1, 3, 4, 5 and 10 obj, the scope given to invoke, becomes subject, and
     * the other labels ignore obj.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.resumeLabel) {
            case 0:
                return new SuspendTask((Context) this.subject, (Uri) this.argument, continuation, 0);
            case 1:
                {
                    SuspendTask suspendTask = new SuspendTask((SingleJobRunner) this.argument, continuation, 1);
                    suspendTask.subject = obj;
                    return suspendTask;
                }
            case 2:
                return new SuspendTask((FileListModel) this.subject, (String) this.argument, continuation, 2);
            case 3:
                {
                    SuspendTask suspendTask2 = new SuspendTask((LifecycleBinding) this.argument, continuation, 3);
                    suspendTask2.subject = obj;
                    return suspendTask2;
                }
            case 4:
                {
                    SuspendTask suspendTask3 = new SuspendTask((MainActivity) this.argument, continuation, 4);
                    suspendTask3.subject = obj;
                    return suspendTask3;
                }
            case 5:
                {
                    SuspendTask suspendTask4 = new SuspendTask((Function2) this.argument, continuation, 5);
                    suspendTask4.subject = obj;
                    return suspendTask4;
                }
            case 6:
                return new SuspendTask((SelectAppsActivity) this.subject, (String) this.argument, continuation, 6);
            case 7:
                return new SuspendTask((PackageChecker) this.subject, (String) this.argument, continuation, 7);
            case 8:
                return new SuspendTask((ThemePreviewActivity) this.subject, (ArrayList) this.argument, continuation, 8);
            case 9:
                return new SuspendTask((WeatherData) this.subject, (WeatherStore) this.argument, continuation, 9);
            // Any label other than 0 to 9 produces label 10, which invokeSuspend handles in its
            // default branch.
            default:
                {
                    SuspendTask suspendTask5 = new SuspendTask((PathShapeBuilder) this.argument, continuation, 10);
                    suspendTask5.subject = obj;
                    return suspendTask5;
                }
        }
    }
}
