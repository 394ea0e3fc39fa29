/*
 * Shows a horizontally snapping row of four icon-shape pages for a chosen theme and applies the
 * selected shape. onCreateView sizes the pages from the window and screen, fills the shape names
 * and titles, starts a background HandlerThread for preview tasks, and hands loadPreviewIcons to a
 * thread pool. That load fills infos and sourceBitmaps under a lock on infos while pages may
 * already be binding, then posts back to the UI thread. The page adapters read this state through
 * the static accessors. themeInfo must be set through setThemeInfo before the view is created for
 * samples to load, and before applyThemeShape runs.
 */
package com.calvofen.launcher.quicksetting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.launcher.AllAppsList;
import com.calvofen.launcher.LauncherAppState;
import com.calvofen.launcher.databinding.ThemeIconShape2layoutBindingImpl;
import com.calvofen.launcher.util.UIUtil;
import com.extra.iconshape.activity.IconShapeSettingActivity;
import com.midelor.AppInfo;
import com.midelor.DeviceProfileManager;
import com.midelor.IconCache;
import com.midelor.ShortcutInfo;
import com.midelor.compat.UserHandleCompat;
import com.midelor.theme.ThemeUtil;
import com.midelor.util.CollectionUtils;
import com.midelor.util.ThreadPoolUtils;

import java.util.ArrayList;

import unnamed.BitmapProcessor;
import java.util.Collections;
import unnamed.IconUtils;
import unnamed.ThemeIconShapeClickListener;
import androidx.window.layout.WindowMetricsCalculator;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.databinding.DataBindingUtil;

public class ThemeIconShape2Fragment extends Fragment {
    private final ArrayList<String> shapeTitles = new ArrayList<>();
    private final ArrayList<String> shapeList = new ArrayList<>();
    private final ArrayList<Integer> shapeIconList = new ArrayList<>();
    /**
     * Decoded sample bitmaps in the same order as infos, written on the pool thread under the lock
     * on infos.
     */
    private final ArrayList<Bitmap> sourceBitmaps = new ArrayList<>();
    /**
     * Static, so one preview is shared across instances; onDestroy resets it and pages then fall
     * back to a drawable.
     */
    public static Bitmap wallpaperPreviewBitmap;
    /**
     * Read only in onCreateView, so it must be set before the view is created; when true the
     * shape-only group is shown and the goto button is hidden.
     */
    public boolean onlyShowThemeShape = false;
    /**
     * Page size in pixels, computed in onCreateView; both stay 0 if the fragment has no context at
     * that point.
     */
    int itemWidth;
    int itemHeight;
    /**
     * Sample entries that each page copies; every access from two threads locks on this list.
     */
    final ArrayList<ShortcutInfo> infos = new ArrayList<>();
    /**
     * Created with the fragment, so its per-page adapter cache lives as long as the fragment, not
     * its view.
     */
    final ThemeIconShape2Fragment$PreviewContainerAdapter adapter = new ThemeIconShape2Fragment$PreviewContainerAdapter(this);
    private BitmapProcessor iconShapeHelper;
    /**
     * Bound to mThread's looper; each page bind posts its IconShapeTask here.
     */
    private Handler mHandler;
    private HandlerThread mThread;
    /**
     * Index into shapeList and shapeTitles, so it ranges 0 to 3; the first page starts selected.
     */
    private int selected = 0;
    private ThemeIconShape2layoutBindingImpl binding;
    private ThemeSelectFragment$ThemeInfo themeInfo;

    // Applies the theme package and the selected icon shape, then restarts the launcher
    public static void applyThemeShape(ThemeIconShape2Fragment fragment, FragmentActivity activity) {
        IconCache iconCache = LauncherAppState.getInstance(activity).getIconCache();
        // The icon cache is paused before its database is reset and the theme settings change.
        iconCache.isPaused = true;
        iconCache.resetDatabase();
        // The theme file name is cleared and the package name taken from themeInfo, which must be
        // non-null here.
        ThemeUtil.setThemeFileName(activity, "");
        ThemeUtil.setThemePackageName(activity, fragment.themeInfo.themePkg);
        ThemeUtil.setHadChangeTheme(activity, true);
        // Saves the shape string of the selected page; selected 2 saves "squircle".
        IconUtils.saveIconShape(activity, fragment.shapeList.get(fragment.selected));
        IconUtils.setIconShapeEnabled(activity, true);
        // Called last, after every setting above has been written.
        UIUtil.killSelf();
    }

    // Decodes the sample icons shown in every shape preview
    public static void loadPreviewIcons(ThemeIconShape2Fragment fragment) {
        // Runs on a pool thread. Without themeInfo nothing is decoded, infos stays empty and the
        // grids show no icons, but the UI-thread callback below still runs.
        if (fragment.themeInfo != null) {
            int[] iconIds = {2131234026, 2131234027, 2131234028, 2131234029, 2131234030, 2131234031, 2131234032, 2131234033};
            // Eight samples fill the four-column grids as two rows.
            for (int i = 0; i < 8; i++) {
                Bitmap bitmap = BitmapFactory.decodeResource(fragment.getResources(), iconIds[i]);
                // Pages bound on the UI thread copy infos under the same lock, so they never see
                // a half-added entry.
                synchronized (fragment.infos) {
                    fragment.sourceBitmaps.add(bitmap);
                    fragment.infos.add(new ShortcutInfo("", bitmap, "", UserHandleCompat.myUserHandle().userHandle, new Intent(), null));
                }
            }
            // Stores the first shape, "top_shapes", as the current icon shape once the samples are
            // in place.
            String firstShape = fragment.shapeList.get(0);
            IconUtils.saveIconShape(fragment.getActivity(), firstShape);
        }
        // The fragment may be detached by the time decoding ends; getActivity is then null and the
        // callback is skipped.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new TaskRunnable(1, fragment));
        }
    }

    /**
     * These static accessors let the page adapters and their tasks read this fragment's private
     * state.
     */
    public static BitmapProcessor getIconShapeHelper(ThemeIconShape2Fragment fragment) {
        return fragment.iconShapeHelper;
    }

    public static Handler getHandler(ThemeIconShape2Fragment fragment) {
        return fragment.mHandler;
    }

    public static int getSelected(ThemeIconShape2Fragment fragment) {
        return fragment.selected;
    }

    public static ArrayList getShapeList(ThemeIconShape2Fragment fragment) {
        return fragment.shapeList;
    }

    public static ArrayList getShapeTitles(ThemeIconShape2Fragment fragment) {
        return fragment.shapeTitles;
    }

    public static ArrayList getSourceBitmaps(ThemeIconShape2Fragment fragment) {
        return fragment.sourceBitmaps;
    }

    public static void setSelected(ThemeIconShape2Fragment fragment, int selected) {
        fragment.selected = selected;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (ThemeIconShape2layoutBindingImpl) DataBindingUtil.inflate(inflater, 2131559080, container, false);
        Context context = getContext();
        if (context != null) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // The height-to-width ratio comes from the current window bounds, while the page width
            // comes from the shorter side of the display metrics.
            Rect dimen = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(getActivity()).getBounds();
            float ratioHeight = 1.0F * dimen.height() / dimen.width();
            float ratioWidth = 0.67f;
            float ratioHWHolder = 2.05f;
            // Windows below 2.11:1 get narrower, squatter pages and halved margins; a 1080 by 1920
            // window has ratio 1.78, giving itemWidth 1080 * 0.5 = 540 and itemHeight (int)(540 *
            // 1.77) = 955.
            if (ratioHeight < 2.11f) {
                ratioWidth = 0.5f;
                ratioHWHolder = 1.77f;
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) binding.themeShapeGoto.getLayoutParams();
                mlp.bottomMargin /= 2;
                ViewGroup.MarginLayoutParams mlpChange = (ViewGroup.MarginLayoutParams) binding.changeIconShape.getLayoutParams();
                mlpChange.topMargin /= 2;
                binding.changeIconShape.setLayoutParams(mlpChange);
            }
            // Taller windows keep 0.67 and 2.05; for 1080 by 2400, itemWidth is (int)(1080 * 0.67)
            // = 723 and itemHeight is (int)(723 * 2.05) = 1482.
            itemWidth = (int) ((float) Math.min(metrics.widthPixels, metrics.heightPixels) * ratioWidth);
            itemHeight = (int) (itemWidth * ratioHWHolder);
        }
        IconUtils.setIconShapeEnabled(getActivity(), true);
        iconShapeHelper = new BitmapProcessor(getActivity(), DeviceProfileManager.getInstance(requireContext()).deviceProfile);

        // A new thread is started on every view creation and quit in onDestroyView, so mHandler
        // only delivers while the view exists.
        mThread = new HandlerThread("iconShapePreview");
        mThread.start();
        mHandler = new Handler(mThread.getLooper());
        // These lists are fields of the fragment, so without clearing a second onCreateView on the
        // same instance would double every entry.
        shapeList.clear();
        shapeTitles.clear();
        shapeIconList.clear();
        infos.clear();
        sourceBitmaps.clear();
        // This order is the page order: position 0 is top_shapes, and the titles below must follow
        // the same order.
        Collections.addAll(shapeList, "top_shapes", "circle", "squircle", "random");

        String shapeNoneString = getResources().getString(2131953218);

        shapeTitles.add(shapeNoneString);
        shapeTitles.add(getResources().getString(2131953216));
        shapeTitles.add(getResources().getString(2131953220));
        shapeTitles.add(getResources().getString(2131953219));

        ArrayList<Integer> shapeIconList = this.shapeIconList;
        shapeIconList.add(2131231817);
        shapeIconList.add(2131231817);
        shapeIconList.add(2131231884);
        shapeIconList.add(2131231857);

        binding.previewContainer.setAdapter(adapter);
        getActivity();
        binding.previewContainer.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        binding.previewContainer.addItemDecoration(new ThemeIconShape2Fragment$PageSpacingDecoration(this, 0));
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        // PagerSnapHelper makes each fling settle on one whole page.
        snapHelper.attachToRecyclerView(binding.previewContainer);
        if (onlyShowThemeShape) {
            binding.shapeOnlyGroup.setVisibility(View.VISIBLE);
            binding.themeShapeGoto.setVisibility(View.GONE);

            binding.themeShapeApply.setOnClickListener(new ThemeIconShapeClickListener(this, 0));

            binding.themeShapeMore.setOnClickListener(view -> {
                ThemeIconShape2Fragment themeIconShape2Fragment = this;
                ArrayList previewShortcuts = new ArrayList();
                ArrayList cachedShortcuts = ShortcutInfo.shortcuts;
                if (CollectionUtils.isNotEmpty(cachedShortcuts)) {
                    // Takes at most the first eight cached shortcuts; three cached give three
                    // previews.
                    previewShortcuts.addAll(cachedShortcuts.subList(0, Math.min(8, cachedShortcuts.size())));
                } else {
                    // Without cached shortcuts, builds up to eight previews from the first apps in
                    // the launcher model's all-apps list.
                    AllAppsList allAppsList = LauncherAppState.getInstance(themeIconShape2Fragment.getActivity()).getModel().mBgAllAppsList;
                    int index = 0;
                    while (previewShortcuts.size() < 8 && index < allAppsList.data.size()) {
                        AppInfo appInfo = allAppsList.data.get(index);
                        previewShortcuts.add(new ShortcutInfo((String) appInfo.title, appInfo.iconBitmap, appInfo.componentName.getPackageName(), appInfo.user.handle, appInfo.intent, appInfo.componentName));
                        index++;
                    }
                }
                FragmentActivity shapeActivity = themeIconShape2Fragment.getActivity();
                int defaultIconWidth = com.midelor.Utilities.defaultIconWidth;
                IconShapeSettingActivity.startShapeSettings(shapeActivity, defaultIconWidth, previewShortcuts);
            });
        }

        binding.themeShapeGoto.setOnClickListener(new ThemeIconShapeClickListener(this, 1));
        // Sample decoding runs off the UI thread; pages bound before it ends copy whatever infos
        // holds at that moment.
        ThreadPoolUtils.executeTask(() -> ThemeIconShape2Fragment.loadPreviewIcons(this));
        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // quitSafely delivers messages already due and drops those still delayed, so tasks posted
        // within the last 100 ms do not run.
        mThread.quitSafely();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the shared preview so a later instance does not show this one's wallpaper.
        wallpaperPreviewBitmap = null;
    }

    public final void setThemeInfo(ThemeSelectFragment$ThemeInfo themeInfo) {
        // Must be called before onCreateView, since the load started there checks themeInfo on the
        // pool thread.
        this.themeInfo = themeInfo;
    }
}
