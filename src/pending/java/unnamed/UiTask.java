/*
 * Runs one of many unrelated UI jobs, chosen by kind, against a target whose type must match that
 * kind. A target of the wrong type makes run throw ClassCastException at its cast. Kinds 0 and 8
 * repeat themselves: each run advances their entries and posts the cycler's tick again on the host
 * view, until the cycler's running flag is false. Kind 6 saves a scaled preview bitmap to shared
 * storage and hands the outcome to a CallbackNotifier through runOnUiThread. Most other kinds
 * forward to one call on the target, and any kind above 28 or below 0 takes the default branch.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.appcompat.widget.Toolbar;

import com.airbnb.lottie.LottieAnimationView;
import com.calvofen.launcher.WidgetApplier;
import com.calvofen.launcher.quicksetting.ThemeIconShape2Fragment;
import com.example.ramdomwallpapertest.Activity.MainActivity;
import com.google.android.material.search.SearchView;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;
import com.welrovan.lib.theme.WallpaperLocalView;
import com.welrovan.theme.store.ThemePreviewActivity;
import com.midelor.util.TimeTickUtil;
import com.midelor.util.ToastUtil;
import com.unity3d.ironsourceads.InitListener;
import com.unity3d.ironsourceads.rewarded.RewardedAdLoader;
import com.weather.widget.LiuDigtalClock;
import com.weather.widget.WidgetWeatherActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Date;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class UiTask implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * Always builds a kind 4 task for the animation view; the int argument is neither stored nor
     * read.
     */
    public UiTask(LottieAnimationView view, int ignored) {
        this.kind = 4;
        this.target = view;
    }

    /**
     * The target is stored as given and cast only when run executes, so its type must suit the
     * kind.
     */
    public UiTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                CarouselState cycler = (CarouselState) this.target;
                // A stopped carousel returns here without posting again, which is how the
                // repeating ticks end.
                if (!cycler.running) {
                    break;
                }
                ArrayList sets = cycler.items;

                for (Iterator iter = sets.iterator(); iter.hasNext(); ) {
                    CarouselItem entry1 = (CarouselItem) iter.next();
                    List words = entry1.words;
                    // Entries with zero or one word are skipped, since there is no other word to
                    // switch to, and they keep their current rendering.
                    if (words.size() > 1) {
                        int idx;
                        if (words.size() >= 3) {
                            // Draw again until the word differs from the current one.
                            do {
                                Object rangeCompanion = IntRange.Companion;
                                // The range is inclusive at both ends, so for 4 words any index
                                // from 0 to 3 can be drawn.
                                IntRange range = new IntRange(0, words.size() - 1, 1);
                                ResultAccessor random = ResultCollectionHolder.DEFAULT;

                                // A failed draw is reported and ends the whole run. The return
                                // skips the postDelayed below, so this carousel stops repeating
                                // and later entries are not updated on this tick.
                                try {
                                    idx = BooleanUtils.random(range);
                                } catch (IllegalArgumentException e) {
                                    LogUtil.report(e.getMessage());
                                    return;
                                }
                            } while (idx == entry1.index);
                        } else {
                            // With exactly two words a single draw is taken, so the same index can
                            // come back, e.g. 1 drawn again while showing 1, and that tick shows
                            // no change.
                            Object rangeCompanion = IntRange.Companion;
                            IntRange intRange = new IntRange(0, words.size() - 1, 1);
                            ResultAccessor random = ResultCollectionHolder.DEFAULT;

                            try {
                                idx = BooleanUtils.random(intRange);
                            } catch (IllegalArgumentException e) {
                                LogUtil.report(e.getMessage());
                                return;
                            }
                        }
                        // The chosen index is stored on the entry, so the next tick's comparison
                        // and the log and render below all use it.
                        entry1.index = idx;

                        SharedLogger logger = LoggerHolder.logger;
                        logger.tag("ComposeWidgetView");
                        int index = entry1.index;
                        logger.log("tickLetterCircleCarousel: idx=" + index + " word='" + words.get(index) + "' (of " + words + ")");
                        // Renders the chosen word with the entry's own color, size and style.
                        entry1.renderer.render((String) words.get(entry1.index), entry1.color, entry1.size, entry1.style);
                    }
                }

                // Reposts the cycler's tick after intervalMs on the host view; this repeats the
                // carousel once per interval while running stays true.
                cycler.host.getHostView().postDelayed(cycler.tick, cycler.intervalMs);
                break;
            }
            case 1: {
                // ironSource SDK internal (ad machinery, not rebuilt)
                IronSourceHelper.sdkInternal((LevelPlayNativeAd) this.target);
                break;
            }
            // Sets the shared flag; other threads reading the AtomicBoolean see true once this
            // task has run.
            case 2: {
                ((AtomicBoolean) this.target).set(true);
                break;
            }
            case 3: {
                // Hands the clock to its static update method.
                LiuDigtalClock.update((LiuDigtalClock) this.target);
                break;
            }
            case 4: {
                LottieAnimationView livPlaySolve = (LottieAnimationView) this.target;
                // The call runs only while the view is attached, so a task that fires after the
                // view has left the window does nothing.
                if (livPlaySolve.isAttachedToWindow()) {
                    livPlaySolve.g();
                }
                break;
            }
            case 5: {
                MainActivity mainActivity = (MainActivity) this.target;
                // 8 is View.GONE, so the loading layout is hidden and takes no space before the
                // toast appears.
                mainActivity.loadingLayout.setVisibility(8);
                ToastUtil.makeToastByText(mainActivity, 0, mainActivity.getString(2131953327)).show();
                break;
            }
            case 6: {
                MainActivityActionListener saveWallpaperListener = (MainActivityActionListener) this.target;
                MainActivity mainActivity = saveWallpaperListener.activity;
                // When no bitmap creator is set, nothing is saved and no CallbackNotifier is
                // posted.
                if (mainActivity.bitmapCreator != null) {
                    boolean saveSuccess = false;
                    // The name base is the creator id and the creator's simple class name joined
                    // by an underscore, e.g. id 3 and class Foo give 3_Foo; saveOptions below uses
                    // the same name.
                    String savePathName = mainActivity.bitmapCreatorId + "_" + mainActivity.bitmapCreator.getClass().getSimpleName();
                    Bitmap previewBitmap = mainActivity.previewBitmap;

                    // Only API level 29 exactly goes through MediaStore; every other level, older
                    // or newer, takes the direct-file branch below.
                    if (Build.VERSION.SDK_INT == 29) {
                        String environmentType = Environment.DIRECTORY_PICTURES;
                        ContentValues imageContentValues = new ContentValues();
                        // The display name has no extension: the mime type marks the image as PNG,
                        // and relative_path puts it under the Pictures directory.
                        imageContentValues.put("_display_name", savePathName);
                        imageContentValues.put("mime_type", "image/png");
                        imageContentValues.put("relative_path", environmentType);
                        Uri uri = mainActivity.getContentResolver()
                                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageContentValues);
                        OutputStream outputStream = null;

                        try {
                            // Both branches save the preview at one third of its width and height
                            // with filtering, e.g. 1080x1920 becomes 360x640 and, by integer
                            // division, 1000 wide becomes 333.
                            Bitmap scaledBitMap = Bitmap.createScaledBitmap(
                                    previewBitmap,
                                    previewBitmap.getWidth() / 3,
                                    previewBitmap.getHeight() / 3,
                                    true
                            );

                            // If insert returned no Uri, nothing is written and saveSuccess stays
                            // false.
                            if (uri != null) {
                                outputStream = mainActivity
                                        .getContentResolver()
                                        .openOutputStream(uri);

                                scaledBitMap.compress(
                                        Bitmap.CompressFormat.PNG,
                                        100,
                                        outputStream
                                );

                                outputStream.flush();
                                // Success is recorded only after compress and flush returned
                                // without an IOException.
                                saveSuccess = true;
                            }
                        } catch (IOException e) {
                            StringWriter sw = new StringWriter();
                            e.printStackTrace(new PrintWriter(sw));
                        } finally {
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (IOException e) {
                                    StringWriter sw = new StringWriter();
                                    e.printStackTrace(new PrintWriter(sw));
                                }
                            }
                        }
                    } else {
                        File environmentDirectory = Environment.getExternalStorageDirectory();
                        String savePathStart = File.separator;
                        StringBuilder pathBuilder = new StringBuilder()
                                .append(environmentDirectory)
                                .append(savePathStart);
                        String path = CommonUtils.appendTwo(
                                Environment.DIRECTORY_PICTURES,
                                savePathStart,
                                pathBuilder
                        );

                        File saveDir = new File(path);
                        // mkdir creates only the last path segment, so the parent directories must
                        // already exist for the file to be created.
                        if (!saveDir.exists()) {
                            saveDir.mkdir();
                        }

                        String fileName = savePathName.concat(".jpg");
                        File saveFile = new File(saveDir, fileName);
                        // An older file with the same name is deleted first, so each save replaces
                        // the previous image for this creator id and class.
                        if (saveFile.exists()) {
                            saveFile.delete();
                        }

                        try {
                            // A failed createNewFile is ignored; the FileOutputStream below opens
                            // the file by path either way.
                            saveFile.createNewFile();
                        } catch (IOException ignored) {
                        }

                        try {
                            Bitmap createdBitmap = Bitmap.createScaledBitmap(
                                    previewBitmap,
                                    previewBitmap.getWidth() / 3,
                                    previewBitmap.getHeight() / 3,
                                    true
                            );

                            FileOutputStream fileOutputStream = new FileOutputStream(saveFile);
                            try {
                                createdBitmap.compress(
                                        Bitmap.CompressFormat.JPEG,
                                        100,
                                        fileOutputStream
                                );

                                fileOutputStream.flush();
                            } finally {
                                // Closing in finally releases the file even if compress or flush
                                // throws; that exception then reaches the outer catch and
                                // saveSuccess stays false.
                                fileOutputStream.close();
                            }
                            Uri uri = Uri.fromFile(saveFile);
                            // The media scanner broadcast asks the system to index the new file,
                            // and it is sent only after the write completed.
                            mainActivity.sendBroadcast(
                                    new Intent(
                                            "android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                                            uri
                                    )
                            );
                            saveSuccess = true;
                        } catch (Exception e) {
                            StringWriter sw = new StringWriter();
                            e.printStackTrace(new PrintWriter(sw));
                        }
                    }

                    DateFormat dateFormat = DateFormat.getDateInstance();
                    long now = System.currentTimeMillis();
                    dateFormat.format(new Date(now));
                    // Creator options are saved under the same name as the image whether or not
                    // the image save succeeded.
                    mainActivity.bitmapCreator.saveOptions(
                            mainActivity,
                            mainActivity.bitmapCreatorId
                                    + "_"
                                    + mainActivity.bitmapCreator.getClass().getSimpleName(),
                            mainActivity.colors
                    );

                    // The outcome goes to a kind 5 CallbackNotifier run on the UI thread, after
                    // both the image and the options save were attempted.
                    mainActivity.runOnUiThread(
                            new CallbackNotifier(
                                    5,
                                    saveWallpaperListener,
                                    saveSuccess
                            )
                    );
                }
                break;
            }
            case 7: {
                ((ToggleTarget) this.target).setActive(true);
                break;
            }

            case 8: {
                BackgroundCycler cycler = (BackgroundCycler) this.target;
                if (!cycler.running) {
                    break;
                }

                ArrayList entries = cycler.entries;
                Iterator iterator = entries.iterator();

                while (iterator.hasNext()) {
                    CycleEntry entry = (CycleEntry) iterator.next();
                    List drawables = entry.drawables;
                    // Entries with fewer than two drawables keep their background.
                    if (drawables.size() > 1) {
                        // Advances round robin: with 3 drawables, index 2 becomes (2 + 1) % 3 = 0,
                        // back to the first.
                        int idx = (entry.index + 1) % entry.drawables.size();
                        entry.index = idx;
                        Drawable d = (Drawable) entry.drawables.get(entry.index);
                        entry.view.setBackground(d);
                    }
                }

                // Reposts the tick every 3000 ms while running is true; unlike kind 0, the
                // interval is fixed.
                cycler.host.getHostView().postDelayed(cycler.tick, 3000L);
                break;
            }
            case 9: {
                // ironSource SDK internal (ad machinery, not rebuilt)
                IronSourceHelper.sdkInternal(this.target);
                break;
            }
            case 10: {
                PendingAction.execute((PendingAction) this.target);
                break;
            }
            case 11: {
                SearchView circleRevealAnim = (SearchView) this.target;
                circleRevealAnim.i();
                break;
            }
            case 12: {
                FabAnimationHelper animationHelper = (FabAnimationHelper) this.target;
                SideSheetBehavior behavior = (SideSheetBehavior) animationHelper.behaviorHolder;
                // posted is cleared first so scheduleAnimation can post this task again.
                animationHelper.posted = false;
                DataSource2 dragHelper = behavior.i;
                // While the drag helper is still settling, the same duration is scheduled again
                // instead of acting now. Otherwise behavior.x runs with that duration only when
                // behavior.h is 2.
                if (dragHelper != null && dragHelper.isSettling()) {
                    animationHelper.scheduleAnimation(animationHelper.duration);
                } else if (behavior.h == 2) {
                    behavior.x(animationHelper.duration);
                }
                break;
            }
            case 13: {
                TestSuiteActivity.c((TestSuiteActivity) this.target);
                break;
            }
            case 14: {
                TextInputLayout layout = (TextInputLayout) this.target;
                layout.d.requestLayout();
                break;
            }
            case 15: {
                ThemeIconShape2Fragment.loadPreviewIcons((ThemeIconShape2Fragment) this.target);
                break;
            }
            case 16: {
                ThemePreviewActivity previewActivity = (ThemePreviewActivity) this.target;
                // Triggers the action button's click handling as a tap would, through
                // performClick.
                previewActivity.getBinding().actionButton.performClick();
                break;
            }
            case 17: {
                TimeTickUtil.TimeChangeListener listener = (TimeTickUtil.TimeChangeListener) this.target;
                int state = TimeTickUtil.TimeChangeReceiver.initialState;
                listener.onTimeChange();
                break;
            }
            case 18: {
                Toolbar toolbar = (Toolbar) this.target;
                // When there is no presenter or no expanded item, the toolbar is left unchanged
                // (Toolbar.collapseActionView; its expanded-menu presenter is not public).
                toolbar.collapseActionView();
                break;
            }
            // Turns the holder off by calling setEnabled(false).
            case 19: {
                ((ToggleHolder) this.target).setEnabled(false);
                break;
            }
            case 20: {
                WallpaperLocalView localView = (WallpaperLocalView) ((ObjectHolder) this.target).value;
                // Reloads the local wallpapers into the view and refreshes the whole adapter,
                // since any item may have changed.
                localView.wallpapers = WallpaperStore.loadLocal();
                localView.adapter.notifyDataSetChanged();
                break;
            }
            case 21: {
                ListAdapterHolder holder = (ListAdapterHolder) this.target;
                androidx.recyclerview.widget.RecyclerView.Adapter adapter = holder.adapter;
                // Only the first item is rebound; a holder with no adapter yet is skipped.
                if (adapter != null) {
                    adapter.notifyItemChanged(0);
                }
                break;
            }
            case 22: {
                WidgetApplier.showToast((WidgetApplier) this.target);
                break;
            }
            case 23: {
                WidgetWeatherActivity weatherActivity = (WidgetWeatherActivity) this.target;
                // 4 is View.INVISIBLE, so the progress view is hidden but keeps its layout space
                // while the views refresh.
                weatherActivity.progressView.setVisibility(4);
                weatherActivity.updateViews();
                break;
            }

            case 24: {
                // The response is not handled here; it is wrapped in a kind 26 TaskDispatcher and
                // queued on the response's own queue.
                PendingResponse response = (PendingResponse) this.target;

                ((TaskQueue) response.queue).enqueue(new TaskDispatcher(26, response));
                break;
            }

            case 25: {
                // ironSource SDK internals, cases 25 to the default (ad machinery, not rebuilt)
                IronSourceHelper.sdkInternal(this.target);
                break;
            }
            case 26: {
                IronSourceHelper.sdkInternal(this.target);
                break;
            }
            case 27: {
                IronSourceHelper.sdkInternal((InitListener) this.target);
                break;
            }
            case 28: {
                IronSourceHelper.sdkInternal((IronSourceError) this.target);
                break;
            }
            default: {
                IronSourceHelper.sdkInternal(this.target);
                break;
            }
        }
    }
}
