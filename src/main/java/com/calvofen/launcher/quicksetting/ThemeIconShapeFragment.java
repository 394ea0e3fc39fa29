/*
 * Shows a theme's wallpaper with up to four sample icons and a grid of icon shapes, and re-renders
 * the samples whenever a shape is picked. setThemeInfo has to be called before the view is
 * created. onCreateView then sizes the views from the window, loads theme bitmaps into the
 * parallel lists sourceBitmaps and infos, and wires PreviewAdapter and ShapeAdapter. A shape tap
 * saves the shape and calls schedulePreviewUpdate, which redraws the entries of infos on a
 * background HandlerThread and posts AdapterRefresher to the UI thread. The goto button hands the
 * activity and resources to ThemeApplier on a thread pool.
 */
package com.calvofen.launcher.quicksetting;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.launcher.R;
import com.calvofen.launcher.Utilities;
import com.calvofen.launcher.databinding.ThemeIconShapeLayoutBindingImpl;
import com.calvofen.launcher.util.FileUtil;
import com.midelor.DeviceProfileManager;
import com.midelor.IconCache;
import com.midelor.ShortcutInfo;
import com.midelor.compat.UserHandleCompat;
import com.midelor.theme.ThemeUtil;
import com.midelor.util.CollectionUtils;
import com.midelor.util.ThreadPoolUtils;

import java.util.ArrayList;

import unnamed.AdaptiveIconShape;
import unnamed.BindingInflaterKt;
import unnamed.BitmapProcessor;
import java.util.Collections;
import unnamed.IconColorAdapter;
import unnamed.IconColorConfig;
import unnamed.MergedLevelHolder;
import unnamed.IconUtils;
import unnamed.NumberUtils;
import unnamed.ShapeFactory;
import androidx.window.layout.WindowMetricsCalculator;

public class ThemeIconShapeFragment extends Fragment {
    private ThemeIconShapeLayoutBindingImpl binding;

    /**
     * Shape names and their preview drawable ids, paired by index; ShapeAdapter reads the same
     * position from both lists.
     */
    private final ArrayList<String> shapeList = new ArrayList<>();
    private final ArrayList<Integer> shapeIconList = new ArrayList<>();

    private ThemeSelectFragment$ThemeInfo info;
    /**
     * Untouched theme bitmaps, parallel to infos: index i of each list is the same icon, so every
     * re-render starts from the original and not from an earlier shaped result.
     */
    private final ArrayList<Bitmap> sourceBitmaps = new ArrayList<>();
    final ThemeUtil themeUtil = new ThemeUtil();

    /**
     * Preview entries whose icon field is overwritten on the background thread and read by
     * PreviewAdapter on the UI thread.
     */
    final ArrayList<ShortcutInfo> infos = new ArrayList<>();

    private int selectPosition = 0;
    int itemWidth;
    int itemHeight;

    /**
     * True while the posted preview render runs; ShapeAdapter ignores taps while it is set.
     */
    private boolean change = false;
    private BitmapProcessor iconShapeHelper;
    ThemeIconShapeFragment$PreviewAdapter adapter;

    private HandlerThread mThread;
    private Handler mHandler;
    /**
     * Shared static icon cache; when it is null, the color-config and cache-based icon steps are
     * skipped.
     */
    public static IconCache iconCache;

    /**
     * Static accessors let the adapter classes in this package read and change the fragment's
     * private state.
     */
    public static ThemeIconShapeLayoutBindingImpl getBinding(ThemeIconShapeFragment fragment) {
        return fragment.binding;
    }

    public static boolean isChange(ThemeIconShapeFragment fragment) {
        return fragment.change;
    }

    public static BitmapProcessor getIconShapeHelper(ThemeIconShapeFragment fragment) {
        return fragment.iconShapeHelper;
    }

    public static ThemeSelectFragment$ThemeInfo getInfo(ThemeIconShapeFragment fragment) {
        return fragment.info;
    }

    public static int getSelectPosition(ThemeIconShapeFragment fragment) {
        return fragment.selectPosition;
    }

    public static ArrayList<Integer> getShapeIconList(ThemeIconShapeFragment fragment) {
        return fragment.shapeIconList;
    }

    public static ArrayList<String> getShapeList(ThemeIconShapeFragment fragment) {
        return fragment.shapeList;
    }

    public static ArrayList<Bitmap> getSourceBitmaps(ThemeIconShapeFragment fragment) {
        return fragment.sourceBitmaps;
    }

    public static void setChange(ThemeIconShapeFragment fragment, boolean change) {
        fragment.change = change;
    }

    public static void setSelectPosition(ThemeIconShapeFragment fragment, int selectPosition) {
        fragment.selectPosition = selectPosition;
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        binding = (ThemeIconShapeLayoutBindingImpl) BindingInflaterKt.inflate(inflater,
                R.layout.theme_icon_shape_layout, container, false);

        // Defaults for tall windows: the cell width is 0.6 of the shorter display side, and the
        // height is 2.05 times that width.
        float itemWidthRatio = 0.6f;
        float itemHeightRatio = 2.05f;

        if (getContext() != null) {
            final DisplayMetrics dm = getResources().getDisplayMetrics();
            Rect tmpRect = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(getActivity()).getBounds();
            // Height-to-width ratio of the current window; for example, 2400 by 1080 gives about
            // 2.22 and keeps the defaults, while 1920 by 1080 gives about 1.78 and takes the
            // smaller branch.
            float ratio = tmpRect.height() * 1.0f / tmpRect.width();
            // Shorter screens get a smaller preview and tighter margins
            if (ratio < 2.11f) {
                itemWidthRatio = 0.5f;
                itemHeightRatio = 1.77f;
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.themeSelectGoto.getLayoutParams();
                lp.bottomMargin = lp.bottomMargin / 2;
                lp = (ViewGroup.MarginLayoutParams) binding.changeIconShape.getLayoutParams();
                lp.topMargin = lp.topMargin / 2;
                binding.changeIconShape.setLayoutParams(lp);
            }
            // For a 1080-pixel short side, 0.6 gives 648 wide and 1328 tall, and 0.5 gives 540
            // wide and 955 tall after truncation.
            itemWidth = (int) (Math.min(dm.widthPixels, dm.heightPixels) * itemWidthRatio);
            itemHeight = (int) (itemWidth * itemHeightRatio);
        }

        // Turns shape rendering on, so schedulePreviewUpdate takes the shape-render path for
        // ordinary themes.
        IconUtils.setIconShapeEnabled(getActivity(), true);

        DeviceProfileManager.init(getActivity().getApplicationContext());
        // Renderer for shaped icons at the device profile's icon size.
        iconShapeHelper = new BitmapProcessor(getActivity(), DeviceProfileManager.getDeviceProfile(getActivity()).iconSize);

        // A new render thread is created on each view creation and quit in onDestroyView, so each
        // view instance gets its own thread and handler.
        mThread = new HandlerThread("iconShapePreview");
        mThread.start();
        Looper looper = mThread.getLooper();
        mHandler = new Handler(looper);

        // The lists are cleared first because onCreateView can run again on the same fragment
        // instance, which would otherwise duplicate entries.
        shapeList.clear();
        shapeIconList.clear();
        Collections.addAll(shapeList, "squircle", "round_square", "square_small_corner", "circle");
        Collections.addAll(shapeList, "shape3", "teardrop", "heart", "shape5");

        NumberUtils.addInts(R.drawable.preview_shape_squircle, shapeIconList, R.drawable.preview_shape_round_square, R.drawable.preview_shape_square_small_corner, R.drawable.preview_shape_circle);
        NumberUtils.addInts(R.drawable.preview_shape_shape3, shapeIconList, R.drawable.preview_shape_teardrap, R.drawable.preview_shape_heart, R.drawable.preview_shape_shape5);

        // Without theme info, none of the preview or shape setup runs and only the goto button is
        // wired.
        if (info != null) {
            ViewGroup.LayoutParams lp = binding.themeIv.getLayoutParams();
            if (lp != null) {
                lp.width = itemWidth;
                lp.height = itemHeight;
            }
            lp = binding.previewRv.getLayoutParams();
            if (lp != null) {
                lp.width = itemWidth;
            }

            binding.themeIv.setImageResource(info.wallpaperId);
            sourceBitmaps.clear();
            infos.clear();
            try {
                themeUtil.setThemePackage(getActivity(), info.themePkg);

                String cfg = "";
                // Only the color launcher build loads a per-theme asset config, chosen by the
                // theme's index 1 to 4; any other index leaves cfg as initialised.
                if (Utilities.IS_COLOR_LAUNCHER) {
                    switch (info.index) {
                        case 1:
                            cfg = FileUtil.readAssetFile(getContext(), "icon_cfg_adapter_1.json");
                            break;
                        case 2:
                            cfg = FileUtil.readAssetFile(getContext(), "icon_cfg_adapter_2.json");
                            break;
                        case 3:
                            cfg = FileUtil.readAssetFile(getContext(), "icon_cfg_adapter_3.json");
                            break;
                        case 4:
                            cfg = FileUtil.readAssetFile(getContext(), "icon_cfg_adapter_4.json");
                            break;
                    }
                    IconColorAdapter mc = new IconColorAdapter(getContext());
                    mc.parseConfig(cfg);
                    // The parsed config becomes the shared cache's pack config and is loaded right
                    // away, so the render in schedulePreviewUpdate sees it.
                    if (null != iconCache) {
                        iconCache.packConfig = mc;
                        iconCache.packConfig.load(iconCache.context, iconCache.previewMode);
                    }
                }
                IconColorConfig.apply(getActivity(), cfg);

                // Picks theme drawables whose names contain one of four keywords, in the theme's
                // order, and stops once four previews exist.
                if (CollectionUtils.isNotEmpty(themeUtil.drawableNames)) {
                    for (String drawableName : (Iterable<String>) themeUtil.drawableNames) {
                        if (!(drawableName.contains("phone") || drawableName.contains("sms") || drawableName.contains("gallery") || drawableName.contains("camera"))) {
                            continue;
                        }
                        int sourceId = getResources().getIdentifier(drawableName, "drawable", "com.calvofen.launcher");
                        // A name with no matching drawable adds nothing to either list, so both
                        // lists stay the same length.
                        if (sourceId > 0) {
                            Bitmap b = ((BitmapDrawable) getResources().getDrawable(sourceId)).getBitmap();
                            sourceBitmaps.add(b);
                            infos.add(new ShortcutInfo("", b, "", UserHandleCompat.myUserHandle().user, new Intent(), null));
                        }
                        // The check runs after each name, so the loop stops at exactly four; the
                        // four entries then get fixed component names, which processIcon receives
                        // later.
                        if (infos.size() >= 4) {
                            infos.get(0).componentName = new ComponentName("com.android.contacts", "com.android.contacts.TwelveKeyDialer");
                            infos.get(1).componentName = new ComponentName("com.android.mms", "com.android.mms.ui.ConversationComposer");
                            infos.get(2).componentName = new ComponentName("com.android.camera", "com.android.camera.Camera");
                            infos.get(3).componentName = new ComponentName("com.android.browser", "com.android.browser.BrowserActivity");
                            break;
                        }
                    }
                }
            } catch (Exception ignored) {
            }

            adapter = new ThemeIconShapeFragment$PreviewAdapter(this);
            binding.previewRv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            binding.previewRv.setAdapter(adapter);

            // The first shape is saved as the starting choice, matching the default selectPosition
            // of 0, before the first preview render is scheduled.
            String position = shapeList.get(0);
            IconUtils.saveIconShape(getActivity(), position);

            schedulePreviewUpdate(this);

            ThemeIconShapeFragment$ShapeAdapter adapter = new ThemeIconShapeFragment$ShapeAdapter(this);
            // Four columns, matching the quarter-width cells that ShapeAdapter binds.
            binding.iconShapeRv.setLayoutManager(new GridLayoutManager(getActivity(), 4, RecyclerView.VERTICAL, false));
            binding.iconShapeRv.setAdapter(adapter);

            lp = binding.iconShapeRv.getLayoutParams();
            if (lp != null) {
                // Integer division trims the width to a whole number of four cells; for example,
                // itemWidth 540 and padding 21 give (540 - 42) / 4 = 124, times 4 = 496.
                lp.width = (itemWidth - binding.previewRv.getPaddingLeft() * 2) / 4 * 4;
            }
        }

        binding.themeSelectGoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Fragment fragment = ThemeIconShapeFragment.this;
                final FragmentActivity activity = fragment.getActivity();
                // Guards against taps after the fragment is detached, when getActivity is null and
                // getResources would throw.
                if (activity != null && fragment.isAdded()) {
                    final Resources resources = fragment.getResources();
                    // Applying the theme runs on the thread pool, using the activity and resources
                    // captured here.
                    ThreadPoolUtils.executeTask(new ThemeApplier(ThemeIconShapeFragment.this, activity, resources));
                }
            }
        });

        return binding.getRoot();
    }

    public final void setThemeInfo(ThemeSelectFragment$ThemeInfo info) {
        this.info = info;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending renders are dropped before the thread quits, so none runs after the view is
        // gone.
        mHandler.removeCallbacksAndMessages(null);
        mThread.quit();
    }

    /**
     * Debounces preview renders: any pending render is cancelled and a new one is posted 100 ms
     * later on the background thread, so several taps in a row produce one render. The change flag
     * brackets the work, and results reach the screen through AdapterRefresher on the UI thread.
     */
    public static void schedulePreviewUpdate(final ThemeIconShapeFragment fragment) {
        fragment.mHandler.removeCallbacksAndMessages(null);
        fragment.mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fragment.change = true;
                // Cached shapes are dropped and the shape definitions reloaded, so the render uses
                // the shape just saved.
                BitmapProcessor.shapeCache.clear();
                ShapeFactory.reload(fragment.getActivity());
                if (fragment.infos.size() > 0) {
                    AdaptiveIconShape shape = IconUtils.getCurrentIconShape(fragment.getContext());
                    // Narrows the shared pack config's shape list to the current shape alone.
                    if (iconCache != null && iconCache.getPackConfig() != null) {
                        IconColorAdapter mc = iconCache.getPackConfig();
                        ArrayList<AdaptiveIconShape> shape1 = new ArrayList<>();
                        shape1.add(shape);
                        mc.shapes.clear();
                        mc.shapes.addAll(shape1);
                    }
                    for (int i = 0; i < fragment.infos.size(); i++) {
                        ShortcutInfo info1 = fragment.infos.get(i);
                        Bitmap bitmap = fragment.sourceBitmaps.get(i);
                        // For one specific theme package, the icon goes through the shared cache's
                        // processIcon; when the cache is null, that entry's icon is left as it
                        // was.
                        if (TextUtils.equals("com.welrovan.theme.wallpaper_adapter", fragment.info.themePkg)) {
                            if (null != iconCache) {
                                IconCache.CacheEntry entry = new IconCache.CacheEntry();
                                entry.title = info1.title;
                                entry.icon = bitmap;
                                iconCache.processIcon(entry, info1.componentName);

                                if (entry.icon != null) {
                                    Drawable d = new BitmapDrawable(entry.icon);
                                    info1.icon = com.midelor.Utilities.createIconBitmap(fragment.getContext(), d);
                                }
                            }
                        } else {
                            // Otherwise the original bitmap is rendered in the current shape, or
                            // copied unchanged when shaping is disabled.
                            if (IconUtils.isIconShapeEnabled(fragment.getActivity())) {
                                Bitmap icon = fragment.iconShapeHelper.render("", "", bitmap, new MergedLevelHolder(), IconUtils.getCurrentIconShape(fragment.getActivity()));
                                info1.icon = icon;
                            } else {
                                info1.icon = fragment.sourceBitmaps.get(i);
                            }
                        }
                    }

                    // getActivity can be null if the fragment detached during the delay; the icons
                    // are then updated but not redrawn.
                    Activity activity = fragment.getActivity();
                    if (activity != null)
                        activity.runOnUiThread(new AdapterRefresher(fragment));
                }
                // Cleared even when infos is empty, so shape taps are accepted again.
                fragment.change = false;
            }
        }, 100L);
    }
}
