/*
 * Bundles many unrelated callbacks into one class: each constructor sets a kind code and fills two
 * untyped slots, primary and secondary, which later methods cast to the types they expect. The
 * billing-log methods wrap a payload with the settings in primary and pass it to the EffectHolder
 * in secondary. sendWithFlags and updateAndSend also replace primary with updated settings, so
 * later sends carry the change. Seek bar setup feeds two theme drawables through the recursive
 * wrapDrawable. The remaining helpers keep paired maps, node sets or lists in the two slots. A
 * method used on an instance from a non-matching constructor fails with a cast or null error.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Point;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsSeekBar;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.battery.battery.BatteryActivity;
import com.example.search.SearchActivity;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzka;
import com.google.android.gms.internal.play_billing.zzjj;
import com.google.android.gms.internal.play_billing.zzjl;
import com.google.android.gms.internal.play_billing.zzjp;
import com.google.android.gms.internal.play_billing.zzjq;
import com.google.android.gms.internal.play_billing.zzju;
import com.google.android.gms.internal.play_billing.zzjz;
import com.google.android.gms.internal.play_billing.zzkd;
import com.google.android.gms.internal.play_billing.zzke;
import com.google.android.gms.internal.play_billing.zzkg;
import com.google.android.gms.internal.play_billing.zzko;
import com.google.android.gms.internal.play_billing.zzkt;
import com.google.android.gms.internal.play_billing.zzku;
import com.google.android.gms.internal.play_billing.zzkw;
import com.google.android.gms.internal.play_billing.zzld;
import com.google.android.gms.internal.play_billing.zzlg;
import com.midelor.util.ObserverCallBack;
import com.midelor.util.Utilities;
import com.weather.widget.LiuDigtalClock;

import java.util.Collections;
import java.util.Objects;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

public class ActionDispatcher implements CompletionCallback, EpochDayFilter, ErrorCallback, BitmapCallback, com.midelor.util.ObserverCallBack, PreferenceClickHandler, ApplyCallback {
    /**
     * The order matters: setupSeekBarDrawables reads index 0 as the indeterminate drawable and
     * index 1 as the progress drawable.
     */
    public static final int[] progressAttrs = {android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable};
    // Chooses which behaviour the shared callbacks run.
    public final int kind;
    /**
     * What this holds depends on the constructor used; every method casts it without checking, so
     * the constructor and the methods called on the instance must agree.
     */
    public Object primary;
    /**
     * Paired with primary. The billing methods need an EffectHolder here, and the node-set methods
     * need a DelegatingHolder.
     */
    public Object secondary;

    /**
     * The flag is not stored, and both slots stay null until a caller assigns them.
     */
    public ActionDispatcher(int type, boolean flag) {
        this.kind = type;
    }

    public ActionDispatcher(int type, Object a, Object b) {
        this.kind = type;
        this.primary = a;
        this.secondary = b;
    }

    /**
     * secondary holds a lazily built value that getInputMethodManager unwraps, so the lookup runs
     * on first use and not at construction.
     */
    public ActionDispatcher(View view) {
        super();
        this.kind = 0;
        this.primary = view;
        this.secondary = Lazies.create(LazyMode.NONE, new ExpandableDivider(13, this));
    }

    /**
     * Builds the transport for the billing logger. Any failure is caught and recorded on the
     * holder, so construction itself does not throw. primary keeps the settings that the send
     * methods attach to every message.
     */
    public ActionDispatcher(Context context, zzkg a) {
        super();
        this.kind = 27;
        EffectHolder holder = new EffectHolder();
        try {
            TransportRegistry.initialize(context);
            DecorationHelper factory = TransportRegistry.getInstance().newFactory(BackendDestinations.DEFAULT_DESTINATION);
            Encoding id = new Encoding("proto");
            ThreadPool fieldDecorator = new ThreadPool(23);
            // The factory's payload is treated as the set of supported encodings. If it lacks the
            // "proto" encoding, the exception thrown here is caught below and the holder is marked
            // failed.
            if(!((Set)factory.payload).contains(id)) {
                throw new IllegalArgumentException(
                        String.format("%s is not supported byt this factory. Supported encodings are: %s.", id, factory.payload));
            } else {
                holder.transport = new DecorationHelper(((TransportInfo)factory.extra), id, fieldDecorator, (TransportRegistry)factory.holder);
            }
        } catch(Throwable unused) {
            // Catching Throwable also covers failures inside TransportRegistry.initialize and
            // newFactory, and in those cases holder.transport is never set.
            holder.failed = true;
        }

        this.secondary = holder;
        this.primary = a;
    }

    /**
     * Stores the rule's by-month-day values as an int array, which accepts later searches against
     * the actual length of each month.
     */
    public ActionDispatcher(RecurrenceRuleParser parser, TimeZoneInfo timeZoneInfo) {
        super();
        this.kind = 5;
        this.secondary = timeZoneInfo;
        this.primary = IntArrays.toIntArray(parser.get(RulePart.BYMONTHDAY));
    }

    /**
     * primary is an empty ActivityHolder that setPair fills. The color filter stays in secondary
     * and is the value setPair returns.
     */
    public ActionDispatcher(PorterDuffColorFilter ac) {
        super();
        this.kind = 18;
        this.primary = new ActivityHolder(19, false);
        this.secondary = ac;
    }

    /**
     * Copies the two lists into parallel arrays: colors into int[] in primary and positions into
     * float[] in secondary. positions needs at least as many entries as colors, or get throws
     * IndexOutOfBoundsException, and a null element throws on unboxing.
     */
    public ActionDispatcher(ArrayList colors, ArrayList positions) {
        super();
        this.kind = 14;
        int count = colors.size();
        this.primary = new int[count];
        this.secondary = new float[count];
        int i;
        for(i = 0; i < count; ++i) {
            ((int[])this.primary)[i] = ((int)(((Integer)colors.get(i))));
            ((float[])this.secondary)[i] = ((float)(((Float)positions.get(i))));
        }
    }

    /**
     * Two-color case, with stops at 0 and 1. The three-color constructor below adds a midpoint
     * stop at 0.5.
     */
    public ActionDispatcher(int color1, int color2) {
        super();
        this.kind = 14;
        this.primary = new int[]{color1, color2};
        this.secondary = new float[]{0f, 1f};
    }

    public ActionDispatcher(int color1, int color2, int color3) {
        super();
        this.kind = 14;
        this.primary = new int[]{color1, color2, color3};
        this.secondary = new float[]{0f, 0.5f, 1f};
    }

    /**
     * The argument order is second, then first, which is the reverse of the three-argument
     * constructor.
     */
    public ActionDispatcher(int type, Object second, Object first, boolean flag) {
        super();
        this.kind = type;
        this.secondary = second;
        this.primary = first;
    }

    public ActionDispatcher(AbsSeekBar seekBar) {
        super();
        this.kind = 1;
        this.primary = seekBar;
    }

    /**
     * Kind 13 gets two empty lists, and kind 26 gets a 16-slot reference array with its queue.
     * Every other code gets two DelegatingHolders, which is the shape that contains2, isNotEmpty
     * and discard expect.
     */
    public ActionDispatcher(int kindIndex) {
        super();
        this.kind = kindIndex;
        switch(kindIndex) {
            case 13: {
                this.primary = new ArrayList();
                this.secondary = new ArrayList();
                break;
            }
            case 26: {
                this.primary = new ReferenceArray(new Reference[16]);
                this.secondary = new ReferenceQueue();
                break;
            }
            default: {
                this.primary = new DelegatingHolder(16);
                this.secondary = new DelegatingHolder(16);
                break;
            }
        }
    }

    /**
     * Kind 23 opens the saved-wallpaper database in the activity's database folder at version 1
     * and keeps the activity in secondary.
     */
    public ActionDispatcher(WallpaperPickerActivity wallpaperPickerActivity) {
        super();
        this.kind = 23;
        int version = SavedImagesDatabase.schemaVersion;
        // An older copy of the database may still sit in the cache folder.
        File cacheFile = new File(wallpaperPickerActivity.getCacheDir(), "saved_wallpaper_images.db");
        File databaseFile = wallpaperPickerActivity.getDatabasePath("saved_wallpaper_images.db");
        // The cached file is moved first so that the database opened below finds the moved data.
        // The boolean result of renameTo is not checked.
        if(cacheFile.exists()) {
            cacheFile.renameTo(databaseFile);
        }

        this.primary = new SavedImagesDatabase(((Context)wallpaperPickerActivity), wallpaperPickerActivity.getDatabasePath("saved_wallpaper_images.db").getPath(), null, 1);
        this.secondary = wallpaperPickerActivity;
    }

    /**
     * Writes the pair in both directions, so secondary answers value-to-key lookups. If one value
     * is added under two keys, the reverse map keeps only the last key. Only the constructors that
     * take arbitrary objects can supply the HashMaps this cast requires.
     */
    public void addBidirectional(Enum nn, Object object) {
        ((HashMap)this.primary).put(nn, object);
        ((HashMap)this.secondary).put(object, nn);
    }

    @Override
    public void back(String str) {

        // Kind 16 forwards the first colors entry to the clock view's thread. Every other kind
        // handles a hot-word result for the search screen.
        switch(this.kind) {
            case 16: {
                WallpaperColorsInfo colorsInfo = ((WallpaperColorsInfo[])this.primary)[0];
                ((LiuDigtalClock)((this.secondary))).post(new DispatchTask(5, this, colorsInfo));
                return;
            }
            default: {
                String qtime = null;
                SearchActivity search = (SearchActivity)this.secondary;
                // Only a non-empty result stamps the time and saves HotWord.txt. The UI runnable
                // below is posted either way, so the screen is updated even when nothing was
                // saved.
                if(!TextUtils.isEmpty(((CharSequence)str))) {
                    qtime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
                    // commit writes synchronously, so the timestamp is stored before the text file
                    // is written.
                    PreferenceManager.getDefaultSharedPreferences(search).edit().putString("hotwords_time", qtime).commit();
                    FileUtils2.saveText(((Context)this.primary), str, "HotWord.txt");
                }

                search.runOnUiThread(new DispatchRunnable(12, this));
            }
        }

    }

    @Override
    public void onBitmapDecoded(Bitmap bitmap) {
        // secondary is the pending decode request, and primary is the target size passed to the
        // scaling task.
        DecodeRequest request = (DecodeRequest)this.secondary;
        BitmapCallback prVar = (BitmapCallback)request.callback;
        if(bitmap != null && !bitmap.isRecycled()) {
            Executor executor = UriImageAsset.executor;
            Rect cropRect = (Rect)request.cropRect;
            boolean allowScaling = request.allowScaling;
            Point size = (Point)this.primary;
            // Scaling runs on the asset executor, not on the thread that delivered the bitmap, and
            // the ScaleTask receives the request's callback to report its result.
            executor.execute(new ScaleTask(this, cropRect, allowScaling, size, bitmap, prVar));
            return;
        }
        Log.e("ContentUriAsset",
                "There was an error decoding the asset's full bitmap with content URI: " + ((UriImageAsset)request.asset).uri);
        // A null or recycled bitmap ends the request: the error is logged and the callback
        // receives null.
        BitmapResults.post(prVar, null);
    }

    /**
     * With add true, only primary's set is consulted. Otherwise a node found in either set counts.
     * Example: a node only in secondary gives false with add true and true with add false.
     */
    public boolean contains2(ComposeRoot root, boolean add) {
        boolean contains = true;
        boolean contains1 = ((NodeSet)((DelegatingHolder)this.primary).nodes).contains(root);
        if(add) {
            return contains1;
        }
        if(!contains1) {
            contains = ((NodeSet)((DelegatingHolder)this.secondary).nodes).contains(root);
        }
        return contains;
    }

    @Override
    public boolean accepts(long epochDay) {
        // The month length is computed for the month containing the given day, so a negative
        // stored value can be matched from the month's end.
        int ldom = ((TimeZoneInfo)this.secondary).lastDayOfMonth(AdHelpers.year(epochDay), AdHelpers.month(epochDay));
        int day = AdHelpers.dayOfMonth(epochDay);
        int[] linear = ((int[])this.primary);
        // A non-negative search result counts as a hit. A hit returns day > ldom, and no hit
        // returns true. Example: with ldom 30 and day 30, day - 1 - ldom is -1, so a stored -1
        // matches the last day and the result is false.
        return IntArrays.binarySearch(day, linear) >= 0 || IntArrays.binarySearch(day - 1 - ldom, linear) >= 0 ? day > ldom : true;
    }

    public InputMethodManager getInputMethodManager() {
        // The first call builds the value through the lazy holder set up in the View constructor,
        // and later calls reuse it.
        return (InputMethodManager)((LazyValue)this.secondary).getValue();
    }

    /**
     * Scans the entries in order and stops at the first whose id matches. When nothing matches,
     * the result is false rather than an error.
     */
    public boolean isActiveFor(long epochDay) {
        Object buttonEntry1 = null;
        List buttonEntry = (List)((MultiTypeHolder)this.secondary).entries;
        int sizeValue = buttonEntry.size();
        int index = 0;
        while(true) {
            if(index >= sizeValue) {
                break;
            }
            Object buttonEntry2 = buttonEntry.get(index);
            if(EntryId.isSame(((ButtonEntry)buttonEntry2).id, epochDay)) {
                buttonEntry1 = buttonEntry2;
                break;
            }

            ++index;
        }
        return ((ButtonEntry)buttonEntry1) != null ? ((ButtonEntry)buttonEntry1).active : false;

    }

    /**
     * Checks secondary before primary and returns true as soon as either set has a node. XOR with
     * true is plain negation of isEmpty.
     */
    public boolean isNotEmpty() {
        NodeSet nodes = (NodeSet)((DelegatingHolder)this.secondary).nodes;
        if(!nodes.isEmpty()) {
            return true;
        }

        nodes = (NodeSet)((DelegatingHolder)this.primary).nodes;
        return nodes.isEmpty() ^ true;
    }

    @Override
    public void onComplete() {
        // Kinds 6 and 12 react to taps on battery list rows by position. The default kind shows an
        // error report.
        switch(this.kind) {
            case 6: {
                int position = ((BatteryToolsHolder)((this.primary))).getPosition();
                BatteryToolsFragment bungBa1 = ((BatteryToolsAdapter)this.secondary).fragment;

                if(bungBa1 != null) {
                    // Position 0 opens storage settings, 1 opens the power usage screen, and 2
                    // swaps in the mode list. Any other position does nothing.
                    if(position == 0) {
                        Intent intent = new Intent("android.settings.INTERNAL_STORAGE_SETTINGS");
                        Utilities.startActivitySafely(bungBa1.getActivity(), intent);
                    }

                    else if(position == 1) {
                        try {
                            // The vendor power manager component is used only when both brand and
                            // model match exactly. Any exception is printed and not rethrown.
                            if((TextUtils.equals("HONOR", Build.BRAND)) && (TextUtils.equals("BLN-AL10", Build.MODEL))) {
                                ComponentName mComponentName = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.power.ui.HwPowerManagerActivity");
                                ComponentLauncher.launch(bungBa1.activity, mComponentName);
                            } else {
                                Intent mIntent = new Intent("android.intent.action.POWER_USAGE_SUMMARY");
                                mIntent.setFlags(268435456);
                                // Request code 2 routes the result back to this fragment's
                                // onActivityResult.
                                bungBa1.startActivityForResult(mIntent, 2);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    else if(position == 2) {
                        // The mode list replaces the content container and is added to the back
                        // stack. commitAllowingStateLoss lets the commit proceed after state has
                        // been saved.
                        bungBa1.activity.getSupportFragmentManager().beginTransaction()
                                .replace(2131362591, new ModeListFragment(), "card_content").addToBackStack((String)null)
                                .commitAllowingStateLoss();
                        // The current title is pushed before it is overwritten, so the stack keeps
                        // the title shown before the mode list.
                        BatteryActivity.titleStack.push(BatteryActivity.currentTitle);
                        BatteryActivity.currentTitle = bungBa1.activity.getString(2131952568);
                        if(bungBa1.batteryActivity != null) {
                            bungBa1.batteryActivity.setTitleText(bungBa1.activity.getString(2131952568));
                        }
                    }
                }

                return;
            }

            case 12: {
                int position = ((BatteryItemHolder)((this.primary))).getPosition();
                BatteryInfoFragment baXF = ((BatteryAdapter)this.secondary).fragment;

                // Here position 1 opens the mode list and position 0 opens power usage, the
                // reverse of kind 6. Unlike kind 6, the fragment is used without a null check.
                if(position == 1){
                    baXF.activity.getSupportFragmentManager().beginTransaction()
                            .replace(2131362591, new ModeListFragment()).addToBackStack((String)null)
                            .commitAllowingStateLoss();
                    BatteryActivity.titleStack.push(BatteryActivity.currentTitle);
                    BatteryActivity.currentTitle = baXF.activity.getString(2131952568);
                    if(baXF.batteryActivity != null) {
                        baXF.batteryActivity.setTitleText(baXF.activity.getString(2131952568));
                    }

                } else {
                    if(position == 0) {
                        try {
                            if((TextUtils.equals("HONOR", Build.BRAND)) && (TextUtils.equals("BLN-AL10", Build.MODEL))) {
                                ComponentName mComponentName = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.power.ui.HwPowerManagerActivity");
                                ComponentLauncher.launch(baXF.activity, mComponentName);
                            } else {
                                Intent mIntent = new Intent("android.intent.action.POWER_USAGE_SUMMARY");
                                mIntent.setFlags(268435456);
                                Utilities.startActivitySafely(baXF.activity, mIntent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                return;
            }

            default: {
                ReportInfo reportInfo = (ReportInfo)this.primary;
                int errorCode = reportInfo.code;

                ModeListFragment mode = ((ModeListCallback)this.secondary).fragment;
                // While the fragment is still initializing, one -1004 report is swallowed and
                // clears the flag. A later -1004 then shows the dialog like any other code.
                if(mode.isInitialized && errorCode == -1004) {
                    mode.isInitialized = false;
                }
                else {
                    if(!PermissionUtils.isActivityInvalid(mode.getActivity())) {
                        // One dialog instance is shared through a static field, and the report
                        // goes into static fields before show. If the dialog is already added,
                        // only those fields change and it is not shown a second time.
                        ErrorDialogFragment dialog = ErrorDialogFragment.instance;
                        if(dialog == null) {
                            ErrorDialogFragment.instance = (dialog = new ErrorDialogFragment());
                        }

                        String errorMsg = reportInfo.message;
                        ReportDetail errorDetail = reportInfo.detail;
                        ErrorDialogFragment.message = errorMsg;
                        ErrorDialogFragment.detail = errorDetail;
                        ErrorDialogFragment.code = errorCode;
                        if(!dialog.isAdded()) {
                            dialog.setTargetFragment(mode, errorCode);
                            dialog.show(mode.getFragmentManager(), "");
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        Objects.toString(throwable);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        ((PreferenceGroup)this.primary).setInitialExpandedChildrenCount(0x7FFFFFFF);
        Handler handler = ((Ticker)(this.secondary)).handler;
        DispatchRunnable runnable = ((Ticker)(this.secondary)).expandRunnable;
        handler.removeCallbacks(runnable);
        handler.post(runnable);
        return true;
    }

    @Override
    public void onSuccess() {
        // Nothing happens without an apply state. Otherwise the pending flag is cleared first, and
        // an IllegalArgumentException from applying the color is ignored.
        com.android.customization.model.color.ColorOptionsPanel d = (com.android.customization.model.color.ColorOptionsPanel)this.secondary;
        ColorApplyState delegate = d.applyState;
        if(delegate != null) {
            delegate.getPending().setValue(false);
            try {
                ((ScrollRecyclerOwner)(this.primary)).apply(d.selectedColor);
            }
            catch(IllegalArgumentException unused_ex) {
            }
        }
    }

    /**
     * Overwrites both fields of the shared holder on each call and returns the color filter, not
     * the holder.
     */
    public Object setPair(Object a, Object object) {
        ((ActivityHolder)this.primary).first = a;
        ((ActivityHolder)this.primary).second = object;
        Object obj = (PorterDuffColorFilter)this.secondary;
        return obj;
    }

    /**
     * Pairs the event with the current settings in primary. Any failure, including a failed
     * transport, is logged instead of thrown.
     */
    public void sendEvent(zzlg event) {
        try {
            EffectHolder holder = (EffectHolder) this.secondary;
            zzku wrapper = zzkw.zza();
            wrapper.zzp((zzkg) this.primary);
            wrapper.zzq(event);
            zzkw message = (zzkw)wrapper.zzi();
            holder.send(message);
        }
        catch(Throwable ignored) {
            zzc.zzo("BillingLogger", "Unable to log.", ignored);
        }
    }

    /**
     * Uses the settings it is given rather than primary, which lets callers pass a copy stamped
     * with a timestamp. A null message is dropped without logging.
     */
    public void sendMessage(zzjl message, zzkg settings) {
        if(message == null) {
            return;
        }

        try {
            zzku wrapper = zzkw.zza();
            wrapper.zzp(settings);
            wrapper.zza(message);
            zzkw built = (zzkw)wrapper.zzi();
            ((EffectHolder)this.secondary).send(built);
        }
        catch(Throwable ignored) {
            zzc.zzo("BillingLogger", "Unable to log.", ignored);
        }
    }

    public void sendPayload(zzjp payload, zzkg settings) {
        if(payload == null) {
            return;
        }

        try {
            zzku wrapper = zzkw.zza();
            wrapper.zzp(settings);
            wrapper.zzb(payload);
            ((EffectHolder)this.secondary).send((zzkw)wrapper.zzi());
        }
        catch(Throwable ignored) {
            zzc.zzo("BillingLogger", "Unable to log.", ignored);
        }
    }

    /**
     * The record carries a fixed source tag, type 2 and the given status, wrapped with the current
     * settings.
     */
    public void sendStatus(zzld status) {
        try {
            zzku wrapper = zzkw.zza();
            wrapper.zzp((zzkg)this.primary);
            zzka builder = zzkd.zza();
            // the source tag is a constant of the billing logger
            builder.zzc("ProxyBillingBroadcastReceiver");
            builder.zze(2);
            builder.zzd(status);
            wrapper.zze((zzkd)builder.zzi());
            zzkw message = (zzkw)wrapper.zzi();
            EffectHolder effectHolder = (EffectHolder)this.secondary;
            effectHolder.send(message);
        }
        catch(Throwable ignored) {
            zzc.zzo("BillingLogger", "Unable to log.", ignored);
        }

    }

    /**
     * Runs in two phases: building the record with type 4 and an optional result, then attaching
     * settings and sending. A failure in the first phase returns before anything is sent.
     */
    public void sendUpdate(ResponseCode responseCode, long l) {
        zzka builder;
        zzku wrapper;
        try {
            builder = zzkd.zza();
            builder.zze(4);
            zzjz action = zzjz.zze; // IN_APP_BILLING_RESULT_UPDATE_ACTION
            builder.zza(action);
            if(responseCode != null) {
                zzjq result = zzju.zza();
                result.zzp(responseCode.code);
                String str = responseCode.message;
                result.zzb(str);
                builder.zzb(result);
            }
            wrapper = zzkw.zza();
        }
        catch(Throwable ignored) {
            zzc.zzo("BillingLogger", "Unable to log.", ignored);
            return;
        }

        zzkg settings = (zzkg)this.primary;
        try {
            // A value of 0 means no timestamp: the stored settings go out as is. Otherwise only a
            // local copy gets the value, and primary is unchanged.
            if(l != 0L) {
                zzke settingsBuilder = (zzke)settings.zzq();
                settingsBuilder.zze(l);
                settings = (zzkg)settingsBuilder.zzi();
            }
            wrapper.zzp(settings);
            wrapper.zze((zzkd)builder.zzi());
            zzkw message = (zzkw)wrapper.zzi();
            ((EffectHolder)this.secondary).send(message);
            return;
        }
        catch(Throwable ignored) {
            zzc.zzo("BillingLogger", "Unable to log.", ignored);
        }
    }

    /**
     * Rebuilds the message with flag z set in its nested part, then delegates to sendMessage. An
     * optional timestamp is applied to a copy of the settings.
     */
    public void sendWithFlag(zzjl message, long l, boolean z) {
        zzjl built;

        try {
            zzjj builder = (zzjj)message.zzq();
            zzko flags = (zzko)message.zze().zzq();
            flags.zza(z);
            builder.zzd(flags);
            built = (zzjl)builder.zzi();
        }
        catch(Throwable ignored) {
            zzc.zzo("BillingLogger", "Unable to log.", ignored);
            return;
        }

        zzkg settings = (zzkg)this.primary;
        try {
            if(l != 0L) {
                zzke settingsBuilder = (zzke)settings.zzq();
                settingsBuilder.zze(l);
                settings = (zzkg)settingsBuilder.zzi();
            }

            this.sendMessage(built, settings);
            return;
        }
        catch(Throwable ignored) {
            zzc.zzo("BillingLogger", "Unable to log.", ignored);
        }
    }

    /**
     * Unlike sendWithFlag, this stores the kind into primary before sending, so every later
     * message from this instance carries that kind.
     */
    public void sendWithFlags(zzjl message, int kind, long l, boolean z) {
        zzjl built;
        try {
            zzke settingsBuilder = (zzke)((zzkg)this.primary).zzq();
            settingsBuilder.zzc(kind);
            // primary is replaced before the message copy is built. If building the message then
            // fails, the new kind stays stored even though nothing is sent.
            this.primary = ((zzkg)settingsBuilder.zzi());
            zzjj builder = (zzjj)message.zzq();
            zzko flags = (zzko)message.zze().zzq();
            flags.zza(z);
            builder.zzd(flags);
            built = (zzjl)builder.zzi();
        }
        catch(Throwable ignored) {
            zzc.zzo("BillingLogger", "Unable to log.", ignored);
            return;
        }

        zzkg settings = (zzkg)this.primary;
        try {
            if(l != 0L) {
                zzke timedBuilder = (zzke)settings.zzq();
                timedBuilder.zze(l);
                settings = (zzkg)timedBuilder.zzi();
            }

            this.sendMessage(built, settings);
            return;

        }
        catch(Throwable ignored) {
            zzc.zzo("BillingLogger", "Unable to log.", ignored);
        }
    }

    /**
     * Reads both theme drawables in one styled-attributes lookup and releases it with recycle once
     * both have been applied.
     */
    public void setupSeekBarDrawables(AttributeSet attrs, int defStyle) {
        AbsSeekBar seekBar = (AbsSeekBar)((this.primary));
        Frame a = Frame.obtain(seekBar.getContext(), attrs, progressAttrs, defStyle);

        Drawable drawable = a.getDrawable(0);
        if(drawable != null) {
            // An animated indeterminate drawable is rebuilt frame by frame, because each frame has
            // to pass through wrapDrawable as a background.
            if((drawable instanceof AnimationDrawable)) {
                AnimationDrawable animation = (AnimationDrawable)drawable;
                int frameCount = animation.getNumberOfFrames();
                AnimationDrawable frames = new AnimationDrawable();
                frames.setOneShot(animation.isOneShot());
                int i = 0;
                while(i < frameCount) {
                    Drawable frame = this.wrapDrawable(animation.getFrame(i), true);
                    // 10000 is the top of the drawable level range, so a ClipDrawable frame is
                    // shown uncut.
                    frame.setLevel(10000);
                    frames.addFrame(frame, animation.getDuration(i));
                    ++i;
                }

                frames.setLevel(10000);
                drawable = frames;
            }

            seekBar.setIndeterminateDrawable(drawable);
        }

        Drawable progress = a.getDrawable(1);
        if(progress != null) {
            // The progress drawable is wrapped as non-background, so only its background layers
            // become clipped.
            seekBar.setProgressDrawable(this.wrapDrawable(progress, false));
        }

        a.recycle();
    }

    /**
     * Stores the kind into primary permanently, like sendWithFlags, but sends the message
     * unchanged. The timestamp is applied to a local copy only.
     */
    public void updateAndSend(zzjl message, int kind, long timestamp) {
        try {
            zzke builder = (zzke) ((zzkg) this.primary).zzq();
            builder.zzc(kind);
            zzkg settings = (zzkg) builder.zzi();
            this.primary = settings;
            if (timestamp != 0L) {
                zzke timedBuilder = (zzke) settings.zzq();
                timedBuilder.zze(timestamp);
                settings = (zzkg) timedBuilder.zzi();
            }

            this.sendMessage(message, settings);
        } catch (Throwable ignored) {
            zzc.zzo("BillingLogger", "Unable to log.", ignored);
        }
    }

    /**
     * Recurses through wrappers and layers, replacing each bitmap with a rounded, bitmap-shaded
     * shape. Background bitmaps are also placed in a horizontal clip. Drawables of any other type
     * come back unchanged.
     */
    public Drawable wrapDrawable(Drawable drawable, boolean isBackground) {
        Bitmap bitmap;
        int index = 0;

        if(!(drawable instanceof WrappedDrawable)) {
            if((drawable instanceof LayerDrawable)) {
                LayerDrawable layers = (LayerDrawable) drawable;
                int layerCount = layers.getNumberOfLayers();
                Drawable[] wrappedLayers = new Drawable[layerCount];

                for(int i = 0; i < layerCount; ++i) {
                    int layerId = layers.getId(i);
                    // Layers whose id equals either of the two compared ids are treated as
                    // backgrounds, so only those layers get clipped.
                    wrappedLayers[i] = this.wrapDrawable(layers.getDrawable(i), (layerId == 0x102000D) || (layerId == 0x102000F));
                }

                LayerDrawable result = new LayerDrawable(wrappedLayers);
                // The ids are copied onto the new LayerDrawable so that id-based layer lookups
                // keep working, and on API 23 and later the layer layout params are copied too.
                while(index < layerCount) {
                    result.setId(index, layers.getId(index));
                    if(Build.VERSION.SDK_INT >= 23) {
                        LayerCompat.copyLayerParams(layers, result, index);
                    }
                    ++index;
                }
                return result;
            } else if((drawable instanceof BitmapDrawable)) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                bitmap = bitmapDrawable.getBitmap();
                // secondary keeps only the first bitmap seen and is not replaced on later calls.
                if(this.secondary == null) {
                    this.secondary = bitmap;
                }
                // Eight radii give an x and a y value for each of the four corners, all 5.
                float[] radii = new float[]{5.0F, 5.0F, 5.0F, 5.0F, 5.0F, 5.0F, 5.0F, 5.0F};
                ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(radii, null, null));
                Shader.TileMode repeat = Shader.TileMode.REPEAT;
                Shader.TileMode clamp = Shader.TileMode.CLAMP;
                // The shader repeats horizontally and clamps vertically. The original paint's
                // color filter carries over so that any tint is kept.
                BitmapShader shader = new BitmapShader(bitmap, repeat, clamp);
                shapeDrawable.getPaint().setShader(shader);
                shapeDrawable.getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());
                // A background is wrapped in a ClipDrawable so that its level decides how much is
                // drawn.
                return isBackground ? new ClipDrawable(shapeDrawable, 3, 1) : (Drawable) shapeDrawable;
            }
        } else {
            WrappedDrawable wrapper = (WrappedDrawable) drawable;
            Drawable inner = wrapper.wrapped;
            if(inner != null) {
                // The wrapper object stays the same and only its inner drawable is replaced, so
                // callers holding the wrapper see the change.
                wrapper.setWrapped(this.wrapDrawable(inner, isBackground));
            }
        }

        return drawable;
    }

    /**
     * The label replaces secondary only when both the info and its label are non-null. Otherwise
     * the earlier value of secondary remains.
     */
    public void bindSource(DataSource source) {
        this.primary = source;
        if(source.getInfo() != null) {
            String label = source.getInfo().label;
            if(label != null) {
                this.secondary = label;
            }
        }
    }

    public BezierCurve toImmutable() {
        // unmodifiableMap returns read-only views over the same maps, so pairs added later through
        // addBidirectional also appear in the returned curve.
        return new BezierCurve(Collections.unmodifiableMap(((HashMap)this.primary)), Collections.unmodifiableMap(((HashMap)this.secondary)));
    }

    /**
     * Sends with whatever settings primary currently holds, including any kind stored by the
     * earlier flag methods.
     */
    public void dispatch(zzjl message) {
        try {
            zzkg settings = (zzkg)this.primary;
            this.sendMessage(message, settings);
        }
        catch(Throwable unused_ex) {

            zzc.zzo("BillingLogger", "Unable to log.", unused_ex);
        }

    }

    public void discard(ComposeRoot composeNode, boolean value) {
        Object second = this.secondary;
        Object first = this.primary;
        // true adds the node to both sets. false adds it only to secondary, and only when primary
        // does not already contain it.
        if(value) {
            ((DelegatingHolder)first).addNode(composeNode);
            ((DelegatingHolder)second).addNode(composeNode);
        }
        else {
            if(!((NodeSet)((DelegatingHolder)first).nodes).contains(composeNode)) {
                ((DelegatingHolder)second).addNode(composeNode);
            }
        }
    }
}
