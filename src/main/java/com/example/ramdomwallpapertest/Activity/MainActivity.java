/*
 * Drives the wallpaper editing screen: a background rendered by a BitmapCreator or taken from a
 * server wallpaper, stickers laid over it, and saving as parallax layers or a static system
 * wallpaper. onCreate reads the launch extras and fills the thumbnail strip and the sticker grid.
 * It then either renders through applyBitmapCreator and renderBitmaps in the pool, or reaches
 * loadServerWallpaper through a cached or downloaded folder. Canvas stickers live in parallel
 * lists kept at matching indexes, and their placement is stored per adapter index through
 * IconUtils. Saving runs saveWallpaper, saveStickers, then onLayersSaved, while recreateBackground
 * ends in setAsWallpaper.
 */
package com.example.ramdomwallpapertest.Activity;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.ramdomwallpapertest.R;
import com.lib.request.Request;
import com.lib.parallax.wallpaper.PreviewGLSurfaceView;
import com.example.ramdomwallpapertest.bean.ServerWallpaper;
import com.example.ramdomwallpapertest.bean.Sticker;
import com.example.ramdomwallpapertest.bean.StickerSource;
import com.example.ramdomwallpapertest.bean.WallpaperType;
import com.example.ramdomwallpapertest.utils.BaseActivity;
import com.example.ramdomwallpapertest.utils.BitmapCreator;
import com.midelor.util.CollectionUtils;
import com.midelor.util.ThreadPoolUtils;
import com.midelor.util.ToastUtil;
import com.midelor.util.Utilities;

import java.util.Objects;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import unnamed.MainActivityActionListener;
import unnamed.SettingsViewModel;
import unnamed.MainActivityClickListener;
import unnamed.SettingsViewModelFactory;
import unnamed.BitmapLoader;
import unnamed.AbstractBase;
import unnamed.ServerStickerStore;
import unnamed.ConfigurationCompat;
import unnamed.Assertions;
import unnamed.ThumbnailRequest;
import unnamed.ItemClickCallback;
import unnamed.CoroutineBuilders;
import unnamed.MobileAdsSdk;
import unnamed.LoggerHolder;
import unnamed.FolderUtil;
import unnamed.WallpaperSettingsFragment;
import unnamed.StickerAdapter;
import unnamed.ParallaxRenderer;
import unnamed.ParallaxLayer;
import unnamed.StickerSelectionListener;
import unnamed.MainActivityRunnable;
import unnamed.IconUtils;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import androidx.lifecycle.viewmodel.CreationExtras;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "MainActivity";
    /**
     * onCreate reads this hand-over slot when no creator id above zero arrives. It takes the
     * creator, sets its cacheBitmapGif flag and clears the slot to null, so one stored creator
     * serves one launch.
     */
    public static BitmapCreator pendingBitmapCreator;
    public RelativeLayout loadingLayout;
    public RelativeLayout canvasLayout;
    public LinearLayout emptyLayout;
    public RelativeLayout bottomBarLayout;
    public LinearLayout leftPanel;
    public LinearLayout rightPanel;
    public LinearLayout bottomLayout;
    public LinearLayout extraPanel;
    public RelativeLayout bottomPanel;
    public FrameLayout parallaxContainer;
    public ImageView listScrollLeft;
    public ImageView listScrollRight;
    public ImageView stickerScrollLeft;
    public ImageView stickerScrollRight;
    /**
     * Creator id from the BITMAP_CREATOR_ID extra, or -1 when the extra is absent. onCreate builds
     * a creator by id only when the value is above zero.
     */
    public int bitmapCreatorId = -1;
    /**
     * Palette passed to both createBitmapImpl calls in renderBitmaps. It starts as the
     * preview_color extra. Colours cached under options_cache_key or a colour-picker result
     * (request 1) replace it. So does Assertions.randomPalette, when the palette is still null or
     * a random creator is chosen.
     */
    public int[] colors;
    public int screenWidth;
    public int screenHeight;
    public BitmapCreator bitmapCreator;
    /**
     * Second render input next to colors. onCreate replaces it with the random_map extra, which
     * may be null. For a creator built by id without a map, or for a random creator,
     * BitmapLoader.getRandomMap supplies it.
     */
    public HashMap randomMap = new HashMap();
    /**
     * Thumbnail strip adapter. Its items are the positions 0 to 56, and selectedIndex is set to
     * the creator id minus one, so creator id 5 highlights position 4.
     */
    public ThumbnailRequest wallpaperAdapter;
    public RecyclerView wallpaperListView;
    public StickerAdapter stickerAdapter;
    public RecyclerView stickerListView;
    /**
     * Gesture state shared by onStickerTouch and onStickerScale. It holds the finger's raw screen
     * position at ACTION_DOWN and the sticker's x and y at that moment (touchMoveX/Y). It also
     * holds the finger angle minus the sticker rotation, and the last finger distance from the
     * centre. These single fields serve every sticker, so they hold one gesture's values at a
     * time.
     */
    public float touchDownX;
    public float touchDownY;
    public float touchMoveX;
    public float touchMoveY;
    public float touchAngle;
    public float touchDistance;
    /**
     * Parallel sticker state. Entry i of each list except resizeButtons belongs to the same canvas
     * sticker; resizeButtons holds two entries per sticker, scale at 2i and rotate at 2i+1.
     * addSticker appends to all of them, and the delete button removes the same index from all, so
     * a new list must follow both. The x, y and rotation lists keep the values from when the
     * sticker was added; drags and turns store theirs through IconUtils instead.
     */
    public final ArrayList stickerXs = new ArrayList();
    public final ArrayList stickerYs = new ArrayList();
    public final ArrayList stickerRotations = new ArrayList();
    public final ArrayList stickerLayouts = new ArrayList();
    public final ArrayList stickerImages = new ArrayList();
    public final ArrayList stickerFrames = new ArrayList();
    public final ArrayList backgroundImageViews = new ArrayList();
    public final ArrayList closeButtons = new ArrayList();
    public final ArrayList resizeButtons = new ArrayList();
    public final ArrayList flipButtons = new ArrayList();
    public Intent intent;
    public ImageView refreshView;
    public Button firstButton;
    public Button secondButton;
    public Button primaryButton;
    public LinearLayout parallaxLayout;
    public LinearLayout actionLayout;
    /**
     * Created on the first showParallax call and kept afterwards. While it is null,
     * dispatchTouchEvent skips the preview hand-off.
     */
    public WallpaperSettingsFragment parallaxFragment;
    public SettingsViewModel viewModel;
    public TextView titleText;
    public TextView subtitleText;
    /**
     * Stays LOCAL unless the wallpaper_type extra names a constant exactly. onCreate also compares
     * its ordinal with 1 to hide the side panels, the bottom bar and extraPanel.
     */
    public WallpaperType wallpaperType = WallpaperType.LOCAL;
    /**
     * Absolute path of the server wallpaper image. loadServerWallpaper decodes it, or looks for
     * numbered layer images in its parent folder; null or empty means there is nothing to load
     * yet.
     */
    public String serverWallpaperPath;
    /**
     * Absolute paths of the server folder's images other than the wallpaper.
     * loadServerWallpaperFolder sets it, or it is read from the server_stickers extra.
     */
    public ArrayList serverStickers;
    public ServerWallpaper serverWallpaper;
    public ServerStickerStore serverCache;
    public File serverStickerCacheDir;
    /**
     * Second render from renderBitmaps, made with stickers shown and parallax off;
     * recreateBackground passes it to setAsWallpaper. A decoded server image is stored here as
     * well.
     */
    public Bitmap previewBitmap;
    public BitmapDrawable backgroundDrawable;
    public Button sideButton;
    public View bottomPaddingView;
    public View maskView;
    /**
     * Full render from renderBitmaps, or the decoded server image. It is the canvas background and
     * the single layer saveWallpaper writes for a creator without parallax.
     * mergeServerWallpaperWithStickers checks it before running.
     */
    public Bitmap bitmap;

    /**
     * Starts this screen in server mode. The type goes in as the enum constant's name because
     * onCreate parses it with valueOf. The object goes in as a serializable extra. A failing
     * startActivity is logged and otherwise ignored.
     */
    public static void startWithServerWallpaper(Context context, ServerWallpaper serverWallpaper) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("wallpaper_type", WallpaperType.SERVER.name());
        intent.putExtra("extra_server_wallpaper_object", serverWallpaper);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "Failed to start MainActivity with server wallpaper object", e);
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        //把触摸事件的副本交给视差预览的 GLSurfaceView 线程处理
        if (this.parallaxFragment != null) {
            GLSurfaceView previewView = this.parallaxFragment.previewView;
            if (previewView != null) {
                // A copy is taken because the runnable runs later on the GL thread. By then this
                // dispatch has returned, and the framework may have reused the event passed in.
                MotionEvent copy = MotionEvent.obtain(event);
                previewView.queueEvent(() -> {
                    PreviewGLSurfaceView view = (PreviewGLSurfaceView) previewView;
                    int[] location = view.viewLocation;
                    ParallaxRenderer render = view.renderer;
                    if (render != null) {
                        // getLocationOnScreen writes into the view's own viewLocation array,
                        // refreshing it in place with the preview's current screen position.
                        view.getLocationOnScreen(location);
                        for (ParallaxLayer layer : (ArrayList<ParallaxLayer>) render.layers) {
                            layer.getClass();
                        }
                        // The copy is recycled on the GL thread after the layers have been walked,
                        // inside the renderer check.
                        copy.recycle();
                    }
                });
            }
        }
        // Normal dispatch runs whether or not a copy was queued, so the activity's own views still
        // receive every event.
        boolean result = super.dispatchTouchEvent(event);
        return result;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so that fragments still receive the results of requests they started.
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 with RESULT_OK. New colours redraw the current creator, and a missing or
        // empty result leaves things unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            int[] newColors;
            if (data != null && (newColors = data.getIntArrayExtra("selected_color")) != null) {
                this.colors = newColors;
                // Without a creator, as in server mode, the new colours are only stored for a
                // later render.
                if (this.bitmapCreator != null) {
                    applyBitmapCreator(this.bitmapCreator);
                }
            }
        }
    }

    /**
     * Arrow handlers for the two horizontal lists. The wallpaper arrows move a fixed 900 px, and
     * the sticker arrows move by the sticker list's measured width, about one page. Other ids do
     * nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.wallpaper_expand_left) {
            //往左滚
            this.wallpaperListView.smoothScrollBy(-900, 0);
        } else if (id == R.id.wallpaper_expand_right) {
            this.wallpaperListView.smoothScrollBy(900, 0);
        } else if (id == R.id.sticker_expand_left) {
            this.stickerListView.smoothScrollBy(-this.stickerListView.getMeasuredWidth(), 0);
        } else if (id == R.id.sticker_expand_right) {
            this.stickerListView.smoothScrollBy(this.stickerListView.getMeasuredWidth(), 0);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        this.intent = getIntent();
        Utilities.hideStatusBar(this.getWindow());
        Utilities.enableCutoutMode(this.getWindow());
        // A missing extra and a name that matches no WallpaperType constant both end as LOCAL.
        // valueOf is case-sensitive, so a lower-case name falls back too.
        String wallpaperTypeStr = this.intent.getStringExtra("wallpaper_type");
        if (wallpaperTypeStr != null) {
            try {
                this.wallpaperType = WallpaperType.valueOf(wallpaperTypeStr);
            } catch (IllegalArgumentException e) {
                LoggerHolder.logger.tag(TAG);
                LoggerHolder.logger.warn("Invalid wallpaper type: " + wallpaperTypeStr + ", using LOCAL as default");
                this.wallpaperType = WallpaperType.LOCAL;
            }
        } else {
            this.wallpaperType = WallpaperType.LOCAL;
        }
        // Server launch extras are the image path, the sticker path list and the serialized
        // wallpaper object. A sticker store and a server_stickers folder under the app's external
        // files directory are also set up. The mkdirs result is only logged, so a failed creation
        // does not stop startup.
        if (this.wallpaperType == WallpaperType.SERVER) {
            this.serverWallpaperPath = this.intent.getStringExtra("server_wallpaper_path");
            this.serverStickers = this.intent.getStringArrayListExtra("server_stickers");
            LoggerHolder.logger.tag(TAG);
            LoggerHolder.logger.debug("Server wallpaper mode - path: " + this.serverWallpaperPath + ", stickers: " + (this.serverStickers != null ? this.serverStickers.size() : 0));
            this.serverWallpaper = (ServerWallpaper) this.intent.getSerializableExtra("extra_server_wallpaper_object");
            this.serverCache = new ServerStickerStore(this.getApplicationContext());
            this.serverStickerCacheDir = new File(getExternalFilesDir(null), "server_stickers");
            if (!this.serverStickerCacheDir.exists()) {
                boolean created = this.serverStickerCacheDir.mkdirs();
                LoggerHolder.logger.tag(TAG);
                LoggerHolder.logger.debug("创建服务器 Sticker 缓存目录: " + this.serverStickerCacheDir.getAbsolutePath() + ", 结果: " + created);
            }
        }
        // Launch extras for a local render are the creator id, the random map and the preview
        // colours. Any of them may be absent, which leaves -1 or null for the steps below.
        this.bitmapCreatorId = this.intent.getIntExtra("BITMAP_CREATOR_ID", -1);
        this.randomMap = (HashMap) this.intent.getSerializableExtra("random_map");
        this.colors = this.intent.getIntArrayExtra("preview_color");
        String optionsCacheKey = this.intent.getStringExtra("options_cache_key");
        // Cached colours override preview_color only when the key is non-empty and loadColors
        // returns an array.
        if (!TextUtils.isEmpty(optionsCacheKey)) {
            int[] loaded = BitmapCreator.loadColors(this, optionsCacheKey);
            if (loaded != null) {
                LoggerHolder.logger.info("create cache: colors=%s", new Object[]{loaded[0]});
                this.colors = loaded;
            }
        }
        // Full display size in pixels, which addSticker uses to centre a new sticker. Rendering
        // takes its height from IconUtils.getScreenHeight instead.
        DisplayMetrics paramDisplayMetrics = this.getResources().getDisplayMetrics();
        this.screenHeight = paramDisplayMetrics.heightPixels;
        this.screenWidth = paramDisplayMetrics.widthPixels;
        // The ads SDK is not started: no ad is loaded here.
        SettingsViewModelFactory paramVMFactoryBuilderDelegate = new SettingsViewModelFactory(this.getApplicationContext());
        ViewModelStore store = this.getViewModelStore();
        CreationExtras extras = this.getDefaultViewModelCreationExtras();
        // getClass on store and extras throws NullPointerException if either is null, before the
        // provider is built.
        store.getClass();
        extras.getClass();
        ViewModelProvider vmProvider = new ViewModelProvider(store, paramVMFactoryBuilderDelegate, extras);
        KClass vmClass = Reflection.getOrCreateKotlinClass(SettingsViewModel.class);
        String vmKey = vmClass.getQualifiedName();
        // getQualifiedName is null for local and anonymous classes. In that case the whole screen
        // setup is skipped and the else branch throws through ConfigurationCompat.
        if (vmKey != null) {
            this.viewModel = (SettingsViewModel) vmProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + vmKey, SettingsViewModel.class);
            // Observed with this activity as lifecycle owner. A non-empty list is appended after
            // the stickers already in the adapter, the adapter list is replaced and refreshed, and
            // MainActivityRunnable(5) runs in the pool. A null or empty list restores the saved
            // stickers onto the canvas instead.
            this.viewModel.secondaryState.observe(this, stickers -> {
                List list = (List) stickers;
                if (list != null && !list.isEmpty()) {
                    list.size();
                    StickerAdapter stickerAdapter = this.stickerAdapter;
                    stickerAdapter.getClass();
                    // The copy is taken before adapterStickers, the same list, is cleared below;
                    // without it the addAll would find nothing to add. Nothing is deduplicated, so
                    // each emission appends its list again. The appended server stickers take
                    // adapter positions after the local ones, and these positions are the indexes
                    // addSticker and IconUtils use.
                    ArrayList merged = new ArrayList(new ArrayList(stickerAdapter.stickers));
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        Sticker sticker = (Sticker) it.next();
                        merged.add(sticker);
                        sticker.getStickerName();
                        Objects.toString(sticker.getSource());
                        sticker.getPreview();
                    }
                    ArrayList adapterStickers = stickerAdapter.stickers;
                    adapterStickers.clear();
                    adapterStickers.addAll(merged);
                    stickerAdapter.notifyDataSetChanged();
                    ThreadPoolUtils.executeTask(new MainActivityRunnable(this, 5));
                    return;
                }
                this.restoreStickers();
            });

            this.loadingLayout = (RelativeLayout) this.findViewById(R.id.loadingLayout);
            this.refreshView = (ImageView) this.findViewById(R.id.refreshView);
            this.primaryButton = (Button) this.findViewById(R.id.primary_button);
            this.canvasLayout = (RelativeLayout) this.findViewById(R.id.canvas_layout);
            this.wallpaperListView = (RecyclerView) this.findViewById(R.id.list_view);
            this.listScrollLeft = (ImageView) this.findViewById(R.id.wallpaper_expand_left);
            this.listScrollRight = (ImageView) this.findViewById(R.id.wallpaper_expand_right);
            this.leftPanel = (LinearLayout) this.findViewById(R.id.btn_menu);
            this.rightPanel = (LinearLayout) this.findViewById(R.id.btn_menu2);
            this.firstButton = (Button) this.findViewById(R.id.btn_first);
            this.secondButton = (Button) this.findViewById(R.id.btn_second);
            this.parallaxLayout = (LinearLayout) this.findViewById(R.id.fragment_container);
            this.bottomLayout = (LinearLayout) this.findViewById(R.id.btn_third);
            this.bottomPanel = (RelativeLayout) this.findViewById(R.id.bottom_bar_2);
            this.stickerListView = (RecyclerView) this.findViewById(R.id.recyclerView);
            this.stickerScrollLeft = (ImageView) this.findViewById(R.id.sticker_expand_left);
            this.stickerScrollRight = (ImageView) this.findViewById(R.id.sticker_expand_right);
            this.emptyLayout = (LinearLayout) this.findViewById(R.id.emptyLayout);
            this.emptyLayout.setVisibility(View.GONE);
            this.titleText = (TextView) this.findViewById(R.id.random_button_content);
            this.subtitleText = this.findViewById(R.id.random_button_sub);
            RelativeLayout clickView = (RelativeLayout) this.findViewById(R.id.btn_left);
            this.parallaxContainer = (FrameLayout) this.findViewById(R.id.parallax_container);
            FrameLayout cancelBtn = (FrameLayout) this.findViewById(R.id.parallax_cancle_btn);
            cancelBtn.setOnClickListener(new MainActivityActionListener(this, 6));
            View titleView = this.titleText;
            View titleParent = (View) titleView.getParent();
            // Posted to the parent so it runs after layout; before layout, getHitRect gives no
            // real size or position.
            titleParent.post(() -> {
                Rect rect = new Rect();
                // The hit rect is in the parent's coordinates. Each edge grows by 200 px; a 100 x
                // 50 view gets a 500 x 450 touch area.
                titleView.getHitRect(rect);
                rect.top -= 200;
                rect.bottom += 200;
                rect.left -= 200;
                rect.right += 200;
                // A view holds one TouchDelegate, so this replaces any other delegate set on the
                // title's parent.
                titleParent.setTouchDelegate(new TouchDelegate(rect, titleView));
            });
            this.wallpaperListView.getWidth();
            this.extraPanel = (LinearLayout) this.findViewById(R.id.parallax_6);
            this.sideButton = (Button) this.findViewById(R.id.desktop_btn);
            this.bottomBarLayout = this.findViewById(R.id.bottom_bar_1);
            this.actionLayout = this.findViewById(R.id.next_step_layout);
            this.bottomPaddingView = findViewById(R.id.bottom_margin_view);
            // Registered in BaseActivity's bottom padding list, like the top and bottom margin
            // views added at the end of onCreate.
            this.getBottomPaddingViews().add(this.bottomPaddingView);
            this.maskView = findViewById(R.id.view_transparent_mask);
            this.maskView.setOnClickListener(new MainActivityClickListener(this, 6));
            this.firstButton.setOnClickListener(new MainActivityActionListener(this, 7));
            LinearLayoutManager layout = new LinearLayoutManager(this);
            layout.setOrientation(LinearLayoutManager.HORIZONTAL);
            this.wallpaperListView.setLayoutManager(layout);
            ThumbnailRequest wallpaperAdapter = new ThumbnailRequest();
            wallpaperAdapter.items = new ArrayList();
            wallpaperAdapter.host = this;
            // 57 entries, each holding its own position, which matches the selectedIndex rule of
            // creator id minus one.
            for (int i = 0; i < 57; i++) {
                wallpaperAdapter.items.add(i);
            }
            this.wallpaperAdapter = wallpaperAdapter;
            this.wallpaperListView.setAdapter(wallpaperAdapter);
            // Two rows laid out horizontally (orientation 0 is HORIZONTAL), so the grid scrolls
            // sideways; this is why the sticker arrows scroll by its width.
            this.stickerListView.setLayoutManager(new GridLayoutManager(this, 2, 0, false));
            StickerAdapter stickerAdapter = new StickerAdapter();
            stickerAdapter.stickers = new ArrayList<>();
            stickerAdapter.selectedPositions = new ArrayList<>();
            stickerAdapter.activity = this;
            StickerAdapter.instance = stickerAdapter;
            // The first 32 ids of StickerAdapter.STICKERS become LOCAL stickers at positions 0 to
            // 31. For LOCAL stickers, addSticker parses getPreview() back into a drawable resource
            // id.
            for (int i = 0; i < 32; i++) {
                int stickerId = StickerAdapter.STICKERS[i];
                Sticker sticker = new Sticker("", String.valueOf(stickerId), StickerSource.LOCAL);
                stickerAdapter.stickers.add(sticker);
            }
            // Restores the grid selection from the saved index string, so "0/5/12" selects
            // positions 0, 5 and 12. Empty parts are skipped, and the other parts must be decimal
            // integers. A 0 can appear because the delete button writes "0/" when the last sticker
            // goes.
            String stickerIndex = IconUtils.getStickerIndex(this);
            String[] ids = stickerIndex.split("/");
            String[] arr = ids;
            int len = ids.length;
            int j = 0;
            while (j < len) {
                String indexStr = arr[j];
                if (!TextUtils.equals(indexStr, "")) {
                    int index = Integer.parseInt(indexStr);
                    stickerAdapter.selectedPositions.add(index);
                }
                ++j;
            }
            this.stickerAdapter = stickerAdapter;
            // The listener is attached only after the stickers and the selection are filled. The
            // adapter is stored in the field before this, since the view model observer reads
            // this.stickerAdapter.
            stickerAdapter.selectionListener = new StickerSelectionListener(this);
            this.stickerListView.setAdapter(stickerAdapter);
            SettingsViewModel viewModel = this.viewModel;
            viewModel.getClass();
            // Server stickers (into secondaryState) are not loaded: WallpaperApi names no endpoint to
            // fetch them from.
            // CoroutineBuilders.launch(MobileAdsSdk.scopeOf(viewModel), null, null, new WallpaperTaskContinuation(viewModel, null, 9), 3);
            int wallpaperTypeValue = this.wallpaperType.ordinal();
            View leftPanel = this.leftPanel;
            if (wallpaperTypeValue == 1) {
                leftPanel.setVisibility(View.GONE);
                this.rightPanel.setVisibility(View.GONE);
                this.bottomBarLayout.setVisibility(View.GONE);
                this.extraPanel.setVisibility(View.GONE);
            } else {
                leftPanel.setVisibility(View.VISIBLE);
                this.rightPanel.setVisibility(View.VISIBLE);
            }
            // The empty and loading layers take the clicks so nothing under them reacts.
            this.emptyLayout.setOnClickListener(v -> {
            });
            // The number given to MainActivityActionListener or MainActivityClickListener selects
            // which of its actions runs. Within this method each number appears once per class.
            this.canvasLayout.setOnClickListener(new MainActivityActionListener(this, 0));
            this.loadingLayout.setOnClickListener(v -> {
            });
            this.parallaxLayout.setOnClickListener(new MainActivityActionListener(this, 1));
            this.bottomLayout.setOnClickListener(new MainActivityClickListener(this, 0));
            this.refreshView.setOnClickListener(new MainActivityActionListener(this, 2));
            this.sideButton.setOnClickListener(new MainActivityClickListener(this, 1));
            this.wallpaperAdapter.clickListener = new ItemClickCallback(this);
            leftPanel.setOnClickListener(new MainActivityClickListener(this, 2));
            this.rightPanel.setOnClickListener(new MainActivityClickListener(this, 3));
            this.extraPanel.setOnClickListener(new MainActivityActionListener(this, 3));
            this.listScrollLeft.setOnClickListener(this);
            this.listScrollRight.setOnClickListener(this);
            this.stickerScrollLeft.setOnClickListener(this);
            this.stickerScrollRight.setOnClickListener(this);
            this.primaryButton.setOnClickListener(new MainActivityClickListener(this, 4));
            this.actionLayout.setOnClickListener(new MainActivityActionListener(this, 4));
            this.titleText.setOnClickListener(new MainActivityClickListener(this, 5));
            this.subtitleText.setOnClickListener(new MainActivityActionListener(this, 5));
            LoggerHolder.logger.tag(TAG);
            LoggerHolder.logger.info("onCreate: colors=%s", new Object[]{this.colors});
            // Neither the extra nor the cache gave colours, so a random palette is used. If a
            // random creator is picked below, it takes yet another palette.
            if (this.colors == null) {
                this.colors = Assertions.randomPalette(this).colors;
                LoggerHolder.logger.tag(TAG);
                LoggerHolder.logger.info("onCreate: random colors=%s", new Object[]{this.colors});
            }
            if (this.wallpaperType == WallpaperType.SERVER) {
                this.loadServerWallpaper();
            } else {
                // The creator is built by id. That id's own random map is used only when the
                // launch gave none.
                if (this.bitmapCreatorId > 0) {
                    this.bitmapCreator = BitmapLoader.createBitmapCreator(this.bitmapCreatorId, this);
                    if (this.randomMap == null) {
                        this.randomMap = BitmapLoader.getRandomMap(this.bitmapCreatorId);
                    }
                } else {
                    // Without an id, the static pendingBitmapCreator is taken once and cleared, so
                    // a later launch does not reuse it.
                    BitmapCreator pendingBitmapCreator = MainActivity.pendingBitmapCreator;
                    if (pendingBitmapCreator != null) {
                        this.bitmapCreator = pendingBitmapCreator;
                        this.bitmapCreator.cacheBitmapGif = true;
                        MainActivity.pendingBitmapCreator = null;
                    }
                }
                // When neither an id nor a hand-over gave a creator, a random palette and a random
                // creator id from BitmapLoader.randomInt(1, 65) are chosen. The strip is then
                // scrolled to that creator's position.
                if (this.bitmapCreator == null) {
                    this.colors = Assertions.randomPalette(this).colors;
                    int randomId = BitmapLoader.randomInt(1, 65);
                    this.bitmapCreator = BitmapLoader.createBitmapCreator(randomId, this);
                    this.randomMap = BitmapLoader.getRandomMap(randomId);
                    int corneIndex = this.bitmapCreator.getBitmapCreatorId() - 1;
                    // The map is recomputed from the id the creator itself reports, and that id
                    // minus one is the scroll target below.
                    this.randomMap = BitmapLoader.getRandomMap(this.bitmapCreator.getBitmapCreatorId());
                    // Outside the visible range the list uses smoothScrollToPosition. Inside it,
                    // the list scrolls by the child's left edge so the item lines up with the
                    // start. During onCreate nothing is laid out yet, so both visible positions
                    // are RecyclerView.NO_POSITION (-1), and index 9, for example, takes the
                    // smoothScrollToPosition branch.
                    RecyclerView.LayoutManager lm = this.wallpaperListView.getLayoutManager();
                    if (lm instanceof LinearLayoutManager) {
                        LinearLayoutManager llm = (LinearLayoutManager) lm;
                        int first = llm.findFirstVisibleItemPosition();
                        int last = llm.findLastVisibleItemPosition();
                        if (corneIndex < first || corneIndex > last) {
                            this.wallpaperListView.smoothScrollToPosition(corneIndex);
                        } else {
                            // getChildAt counts from the first visible child, so position first +
                            // 2 is child 2.
                            int childLeft = this.wallpaperListView.getChildAt(corneIndex - first).getLeft();
                            this.wallpaperListView.smoothScrollBy(childLeft, 0);
                        }
                    }
                }
                Objects.toString(this.bitmapCreator);
                // applyBitmapCreator renders in the background, while the thumbnail highlight is
                // set now, to the creator's id minus one.
                if (this.bitmapCreator != null) {
                    this.applyBitmapCreator(this.bitmapCreator);
                    ThumbnailRequest thumbnailRequest = this.wallpaperAdapter;
                    thumbnailRequest.selectedIndex = this.bitmapCreator.getBitmapCreatorId() - 1;
                    thumbnailRequest.notifyDataSetChanged();
                }
            }
            // A server object without a path reuses the folder
            // cacheDir/server_wallpapers/<wallpaper name> when it is a non-empty directory;
            // otherwise the wallpaper is downloaded there. Either way loadServerWallpaperFolder
            // runs in the pool, sets the path and the sticker list, and calls loadServerWallpaper.
            if (this.wallpaperType == WallpaperType.SERVER &&
                    (this.serverWallpaperPath == null || this.serverWallpaperPath.isEmpty()) &&
                    this.serverWallpaper != null) {
                String wallpaperName = this.serverWallpaper.getWallpaperName();
                File cacheDir = this.getCacheDir();
                File localWallpaperDir = new File(cacheDir, "server_wallpapers/" + wallpaperName);
                File validDir = null;
                if (localWallpaperDir.exists() && localWallpaperDir.isDirectory()) {
                    File[] files = localWallpaperDir.listFiles();
                    // listFiles returns null for an unreadable directory, and an empty folder
                    // counts as not cached, so both lead to a new download.
                    if (files != null && files.length > 0) {
                        validDir = localWallpaperDir;
                    }
                }
                if (validDir != null) {
                    // The cached folder is loaded (filterImageFiles/findWallpaperFile).
                    final File cachedDir = validDir;
                    ThreadPoolUtils.executeTask(() -> loadServerWallpaperFolder(cachedDir));
                } else {
                    ServerWallpaper serverWallpaper = this.serverWallpaper;
                    this.loadingLayout.setVisibility(View.VISIBLE);
                    serverWallpaper.getWallpaperName();
                    // Request.download unpacks a zip answer into a folder of the same name, from
                    // which the wallpaper file and its stickers are loaded.
                    ThreadPoolUtils.executeTask(() -> {
                        try {
                            File target = new File(getCacheDir(), "server_wallpapers/" + serverWallpaper.getWallpaperName());
                            // The server_wallpapers parent is created so the download has a folder
                            // to write into; the mkdirs result is not checked.
                            target.getParentFile().mkdirs();
                            // onSuc schedules the folder load in the pool. onError hides the
                            // loading layer and shows a toast on the main thread, and progress is
                            // ignored. The loading layer shown above stays until
                            // loadServerWallpaperFolder or an error hides it.
                            Request.download(this.serverCache.context, serverWallpaper.getDownloadUrl(), target, new Request.DownloadCallback() {
                                @Override
                                public void onProgress(long progress, long total) {
                                }

                                @Override
                                public void onSuc() {
                                    ThreadPoolUtils.executeTask(() -> loadServerWallpaperFolder(target));
                                }

                                @Override
                                public void onError() {
                                    // Nothing was downloaded.
                                    runOnUiThread(() -> {
                                        loadingLayout.setVisibility(View.GONE);
                                        ToastUtil.makeToastByText(MainActivity.this, 1, getString(R.string.server_wallpaper_failed)).show();
                                    });
                                }
                            });
                        } catch (Exception e) {
                            // Covers exceptions thrown while starting the download. Their message
                            // is formatted into a localized string for the toast.
                            Log.e(TAG, "下载异常", e);
                            runOnUiThread(() -> {
                                this.loadingLayout.setVisibility(View.GONE);
                                ToastUtil.makeToastByText(this, 1, String.format(this.getString(2131952050), e.getMessage())).show();
                            });
                        }
                    });
                }
            }
            // Buttons and bars are registered in BaseActivity's top and bottom margin lists, each
            // only if the layout has it.
            if (this.firstButton != null) {
                this.getTopMarginViews().add(this.firstButton);
            }
            if (this.secondButton != null) {
                this.getTopMarginViews().add(this.secondButton);
            }
            if (this.bottomBarLayout != null) {
                this.getBottomMarginViews().addWithBottomMargin(this.bottomBarLayout);
            }
            if (this.bottomPanel != null) {
                this.getBottomMarginViews().addWithBottomMargin(this.bottomPanel);
            }
            View backButton = this.findViewById(R.id.iv_back);
            if (backButton != null) {
                this.getTopMarginViews().add(backButton);
            }
            // Back first closes the parallax preview, then the full-screen look, then the screen.
            this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    if (parallaxContainer.getVisibility() == View.VISIBLE) {
                        parallaxContainer.setVisibility(View.GONE);
                    } else if (maskView.getVisibility() == View.VISIBLE) {
                        // performClick runs the mask's own listener, MainActivityClickListener(6),
                        // which decides how that state is left.
                        maskView.performClick();
                    } else {
                        finish();
                    }
                }
            });
        } else {
            // Reached only when the view model class has no qualified name. No view of the screen
            // is bound and no listener is set in that case.
            ConfigurationCompat.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static is cleared only while it still points at this screen's adapter, so a newer
        // MainActivity that replaced it keeps its own.
        if (StickerAdapter.instance == this.stickerAdapter) {
            StickerAdapter.instance = null;
        }
    }

    /**
     * Adds the sticker at adapter position stickerIndex to the canvas, or does nothing if a
     * sticker with that index is already there. A new sticker is a 300 px square centred on the
     * screen, with its frame visible. A restored one takes its saved position, size and rotation.
     * The result is appended to every parallel list, and its values are written back through
     * IconUtils.
     */
    public final void addSticker(int stickerIndex, boolean isRestoring) {
        ArrayList currentStickers = this.stickerLayouts;
        for (Object layout : currentStickers) {
            View v = (View) layout;
            // Tags are the boxed sticker index, so equals compares values: index 7 matches a
            // layout tagged 7.
            if (((RelativeLayout) v).getTag().equals(stickerIndex)) {
                return;
            }
        }
        StickerAdapter adapter = this.stickerAdapter;
        adapter.getClass();
        ArrayList copy = new ArrayList(adapter.stickers);
        // An index out of range, such as a saved index beyond the current adapter size, is logged
        // and not added.
        if (stickerIndex >= 0 && stickerIndex < copy.size()) {
            Sticker sticker = (Sticker) copy.get(stickerIndex);
            sticker.getStickerName();
            Objects.toString(sticker.getSource());
            sticker.getPreview();
            RelativeLayout stickerLayout = new RelativeLayout(this);
            float currentRotation = 0.0F;
            int defaultSize = 300;
            int targetX;
            int targetY;
            // Saved values are read per index, and they are written back unchanged at the end of
            // this method.
            if (isRestoring) {
                targetX = IconUtils.getStickerX(stickerIndex, this);
                targetY = IconUtils.getStickerY(stickerIndex, this);
                defaultSize = IconUtils.getStickerSize(stickerIndex, this);
                currentRotation = IconUtils.getStickerRotation(stickerIndex, this);
                stickerLayout.setRotation(currentRotation);
            } else {
                // On a 1080 x 2400 screen, for example, the 300 px square is placed at x 390, y
                // 1050.
                targetX = (this.screenWidth - defaultSize) / 2;
                targetY = (this.screenHeight - defaultSize) / 2;
            }
            stickerLayout.setX(targetX);
            stickerLayout.setY(targetY);
            stickerLayout.setTag(stickerIndex);
            // Touches on the body drag the sticker (rotate false); the rotate button passes true
            // to the same handler.
            stickerLayout.setOnTouchListener((v, event) -> onStickerTouch(stickerLayout, stickerIndex, event, false));
            ImageView stickerImage = new ImageView(this);
            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (stickerIndex >= 0 && stickerIndex < copy.size()) {
                StickerSource source = sticker.getSource();
                // LOCAL stickers draw from a resource id parsed from getPreview(). Text that is
                // not a number is logged and leaves the image empty.
                if (source == StickerSource.LOCAL) {
                    try {
                        int resId = Integer.parseInt(sticker.getPreview());
                        stickerImage.setImageResource(resId);
                    } catch (NumberFormatException e) {
                        Log.e(TAG, "解析本地 sticker resId 失败: " + sticker.getPreview(), e);
                    }
                } else if (source == StickerSource.SERVER) {
                    final String previewUrl = sticker.getPreview();
                    stickerImage.setImageResource(R.drawable.server_loading_placeholder);
                    // A placeholder shows until the pool task has fetched the server image.
                    // StickerAdapter.loadStickerBitmap reads the cache or loads the URL.
                    ThreadPoolUtils.executeTask(() -> {
                        // This runs on a pool thread. A null bitmap leaves the placeholder, and a
                        // loaded one is set on the main thread, since views change only there.
                        Bitmap stickerBitmap = StickerAdapter.loadStickerBitmap(stickerIndex, this);
                        if (stickerBitmap != null) {
                            runOnUiThread(() -> stickerImage.setImageBitmap(stickerBitmap));
                        }
                    });
                }
            }
            stickerLayout.addView(stickerImage, imageParams);
            this.stickerImages.add(stickerImage);
            RelativeLayout bgLayout = new RelativeLayout(this);
            // Restored stickers start with their frame hidden, and with it the delete, scale and
            // rotate buttons; a touch on the sticker shows the frame again.
            if (isRestoring) {
                bgLayout.setVisibility(View.GONE);
            }
            ImageView imgbg = new ImageView(this);
            RelativeLayout.LayoutParams bgImgParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imgbg.setPadding(15, 15, 15, 15);
            imgbg.setImageResource(R.drawable.activate);
            bgLayout.addView(imgbg, bgImgParams);
            this.backgroundImageViews.add(imgbg);
            ImageView deleteBtn = new ImageView(this);
            RelativeLayout.LayoutParams deleteBtnParams = new RelativeLayout.LayoutParams(60, 60);
            // Delete sits top-end, scale bottom-end, rotate bottom-start, and the hidden replace
            // button top-end.
            deleteBtnParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            deleteBtn.setImageResource(R.drawable.delete2);
            deleteBtn.setBackgroundResource(R.drawable.sticker_btn_bg);
            // Removes this sticker everywhere. Its index is the delete button's position in
            // closeButtons, which matches every parallel list, and that index is removed from
            // each, with two entries removed from resizeButtons. The saved index string is then
            // rebuilt without stickerIndex, and the grid selection is replaced with the remaining
            // indexes.
            deleteBtn.setOnClickListener(view -> {
                canvasLayout.removeView(stickerLayout);
                ArrayList closeButtons = this.closeButtons;
                int indexOf = closeButtons.indexOf(deleteBtn);
                stickerLayouts.remove(indexOf);
                stickerXs.remove(indexOf);
                stickerYs.remove(indexOf);
                stickerRotations.remove(indexOf);
                stickerImages.remove(indexOf);
                stickerFrames.remove(indexOf);
                backgroundImageViews.remove(indexOf);
                closeButtons.remove(indexOf);
                // Sticker i owns resize entries 2i and 2i+1, so deleting sticker 1 clears entries
                // 2 and 3.
                resizeButtons.subList(2 * indexOf, 2 * indexOf + 2).clear();
                flipButtons.remove(indexOf);
                ArrayList remainingIndexes = new ArrayList();
                String stickerIndexes = "";
                for (String part : IconUtils.getStickerIndex(this).split("/")) {
                    if (Integer.parseInt(part) != stickerIndex) {
                        stickerIndexes = FolderUtil.join(stickerIndexes, part, "/");
                        remainingIndexes.add(Integer.valueOf(Integer.parseInt(part)));
                    }
                }
                // When nothing remains, the string becomes "0/" with 0 as a placeholder that
                // restoreStickers skips. The creator also stops using stickers, and the
                // has-sticker flag is cleared.
                if (TextUtils.equals(stickerIndexes, "")) {
                    stickerIndexes = "0/";
                    remainingIndexes.add(0);
                    if (bitmapCreator != null) {
                        bitmapCreator.useSticker = false;
                    }
                    IconUtils.setHasSticker(this, false);
                }
                // commit writes synchronously, so the string is stored before the grid is
                // refreshed.
                getSharedPreferences("sticker", Context.MODE_PRIVATE).edit().putString("sticker_index", stickerIndexes).commit();
                ArrayList selectedPositions = stickerAdapter.selectedPositions;
                selectedPositions.clear();
                selectedPositions.addAll(remainingIndexes);
                stickerAdapter.notifyDataSetChanged();
            });
            bgLayout.addView(deleteBtn, deleteBtnParams);
            this.closeButtons.add(deleteBtn);
            ImageView scaleBtn = new ImageView(this);
            RelativeLayout.LayoutParams scaleBtnParams = new RelativeLayout.LayoutParams(60, 60);
            scaleBtnParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            scaleBtnParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            scaleBtn.setImageResource(R.drawable.ic_scale);
            scaleBtn.setBackgroundResource(R.drawable.sticker_btn_bg);
            scaleBtn.setOnTouchListener((v, event) -> onStickerScale(stickerLayout, stickerIndex, event));
            bgLayout.addView(scaleBtn, scaleBtnParams);
            this.resizeButtons.add(scaleBtn);
            ImageView rotateBtn = new ImageView(this);
            RelativeLayout.LayoutParams rotateBtnParams = new RelativeLayout.LayoutParams(60, 60);
            rotateBtnParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rotateBtn.setPadding(5, 5, 5, 5);
            rotateBtn.setImageResource(R.drawable.rotate);
            rotateBtn.setBackgroundResource(R.drawable.sticker_btn_bg);
            rotateBtn.setOnTouchListener((v, event) -> onStickerTouch(stickerLayout, stickerIndex, event, true));
            bgLayout.addView(rotateBtn, rotateBtnParams);
            this.resizeButtons.add(rotateBtn);
            ImageView replaceBtn = new ImageView(this);
            RelativeLayout.LayoutParams replaceBtnParams = new RelativeLayout.LayoutParams(60, 60);
            replaceBtnParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            replaceBtn.setImageResource(R.drawable.left_right);
            replaceBtn.setBackgroundResource(R.drawable.sticker_btn_bg);
            // The index is looked up at click time because deleting an earlier sticker shifts
            // positions in the lists. The click hides this sticker's frame.
            replaceBtn.setOnClickListener(view -> {
                int index = stickerLayouts.indexOf(stickerLayout);
                ((RelativeLayout) stickerFrames.get(index)).setVisibility(View.GONE);
            });
            replaceBtn.setVisibility(View.GONE);
            bgLayout.addView(replaceBtn, replaceBtnParams);
            this.flipButtons.add(replaceBtn);
            stickerLayout.addView(bgLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            this.stickerFrames.add(bgLayout);
            ViewGroup canvas = this.canvasLayout;
            int childCount = canvas.getChildCount();
            // Inserted at childCount - 2, so the canvas's last two children stay drawn above every
            // sticker; the canvas needs at least two children for this index to be valid. The
            // layout params make the sticker a defaultSize square.
            canvas.addView(stickerLayout, childCount - 2, new ViewGroup.LayoutParams(defaultSize, defaultSize));
            currentStickers.add(stickerLayout);
            this.stickerXs.add(targetX);
            this.stickerYs.add(targetY);
            this.stickerRotations.add(currentRotation);
            // Stored per adapter index so that restoreStickers can rebuild the sticker after the
            // screen is recreated.
            IconUtils.saveStickerX(this, stickerIndex, targetX);
            IconUtils.saveStickerY(this, stickerIndex, targetY);
            IconUtils.saveStickerSize(this, stickerIndex, defaultSize);
            IconUtils.saveStickerRotation(this, stickerIndex, currentRotation);
        } else {
            Log.e(TAG, "addSticker: invalid index " + stickerIndex + ", stickers size: " + copy.size());
        }
    }

    /**
     * The given view and flag are ignored: BaseActivity's inset handling is applied to
     * canvasLayout with the flag set to true.
     */
    @Override
    public final void setupWindowInsets(View view, boolean allowTransitionalStatusBar) {
        super.setupWindowInsets(this.canvasLayout, true);
    }

    /**
     * Shows the parallax preview from the saved layers. With a creator whose layers are saved, it
     * shows them at once. Otherwise it shows the loading layer and waits for the creator's save
     * listener, which loads the layers and posts the display to the main thread. Server mode
     * without a creator loads the layers directly, and any other case shows an error toast.
     */
    public final void intentToParallax(boolean isForcedShow) {
        if (this.bitmapCreator != null) {
            boolean isSave = this.bitmapCreator.isSaveSuc();
            if (isSave) {
                this.loadingLayout.setVisibility(View.GONE);
                ArrayList parallaxObjects = AbstractBase.loadLayers(this);
                // An empty layer list hides the loading layer but shows nothing.
                if (CollectionUtils.isNotEmpty(parallaxObjects)) {
                    this.showParallax(parallaxObjects, isForcedShow);
                }
            } else {
                this.loadingLayout.setVisibility(View.VISIBLE);
                this.bitmapCreator.setSaveSucListener(() -> {
                    ArrayList wallpaperList = AbstractBase.loadLayers(this);
                    runOnUiThread(() -> {
                        loadingLayout.setVisibility(View.GONE);
                        if (CollectionUtils.hasItems(wallpaperList)) {
                            showParallax(wallpaperList, isForcedShow);
                        }
                    });
                });
            }
        } else if (this.wallpaperType == WallpaperType.SERVER) {
            ArrayList parallaxObjects = AbstractBase.loadLayers(this);
            if (CollectionUtils.isNotEmpty(parallaxObjects)) {
                this.loadingLayout.setVisibility(View.GONE);
                this.showParallax(parallaxObjects, isForcedShow);
            } else {
                ToastUtil.makeToastByText(this, 0, this.getString(R.string.no_objects)).show();
                this.loadingLayout.setVisibility(View.GONE);
            }
        } else {
            Log.e(TAG, "intentToParallax: mBitmapCreator is null in non-server mode");
            ToastUtil.makeToastByText(this, 0, this.getString(2131953328)).show();
            this.loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The first call creates the fragment, gives it the objects and commits at once; later calls
     * toggle. An unforced call while the container is visible hides it, clears the icon tint and
     * clears the parallax flag. Any other call tints the icon, replaces pathHistory, refreshes the
     * preview and posts MainActivityRunnable(1) after 1 s.
     */
    public final void showParallax(ArrayList objects, boolean isForcedShow) {
        ImageView parallaxIcon = this.findViewById(R.id.parallax_button_launch);
        if (this.parallaxFragment == null) {
            this.parallaxFragment = new WallpaperSettingsFragment();
            Objects.toString(objects);
            LinkedList paths = this.parallaxFragment.pathHistory;
            paths.clear();
            // The whole list is added as one element, so pathHistory holds exactly one entry after
            // this.
            paths.add(objects);
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.parallax_container, this.parallaxFragment, "Parallax");
            // commitNow runs the transaction synchronously, so the fragment is attached before
            // hideHintView is called. The AllowingStateLoss variant does not throw if the activity
            // state has already been saved.
            transaction.commitNowAllowingStateLoss();
            parallaxIcon.setColorFilter(this.getResources().getColor(R.color.theme_color), PorterDuff.Mode.SRC_IN);
            this.parallaxContainer.setVisibility(View.VISIBLE);
            this.parallaxFragment.hideHintView();
            IconUtils.setParallaxEnabled(this, true);
        } else {
            int visibility = this.parallaxContainer.getVisibility();
            if (!isForcedShow && visibility == View.VISIBLE) {
                this.parallaxContainer.setVisibility(View.GONE);
                parallaxIcon.clearColorFilter();
                IconUtils.setParallaxEnabled(this, false);
            } else {
                parallaxIcon.setColorFilter(this.getResources().getColor(R.color.theme_color), PorterDuff.Mode.SRC_IN);
                LinkedList paths = this.parallaxFragment.pathHistory;
                paths.clear();
                paths.add(objects);
                Objects.toString(objects);
                this.parallaxFragment.refreshPreview();
                this.parallaxContainer.postDelayed(new MainActivityRunnable(this, 1), 1000L);
                this.parallaxFragment.hideHintView();
                IconUtils.setParallaxEnabled(this, true);
            }
        }
    }

    /**
     * Loads the image at serverWallpaperPath. A pool task first looks for numbered layer images in
     * the same folder and shows any it finds as parallax. Otherwise it decodes the single file as
     * the canvas background and also saves it as a parallax layer. Each way out of the task,
     * success or error, removes the timeout posted here.
     */
    public final void loadServerWallpaper() {
        if (this.serverWallpaperPath == null || this.serverWallpaperPath.isEmpty()) {
            this.loadingLayout.setVisibility(View.GONE);
            return;
        }
        this.loadingLayout.setVisibility(View.VISIBLE);
        Handler handler = new Handler(Looper.getMainLooper());
        // After 10 s without a result the loading layer goes and a failure toast shows; the loads
        // remove this callback when they finish.
        Runnable runnable = () -> {
            this.loadingLayout.setVisibility(View.GONE);
            ToastUtil.makeToastByText(this, 1, this.getString(R.string.server_wallpaper_failed)).show();
        };
        handler.postDelayed(runnable, 10000L);
        ThreadPoolUtils.executeTask(() -> {
            MainActivity mainActivity = this;
            try {
                // 检查是否有下载的壁纸
                File wallpaperFile = new File(mainActivity.serverWallpaperPath);

                // A missing file ends the load through onServerWallpaperError, which also cancels
                // the timeout.
                if (!wallpaperFile.exists()) {
                    Log.e("MainActivity", "Server wallpaper file not found: " + mainActivity.serverWallpaperPath);
                    mainActivity.runOnUiThread(() -> onServerWallpaperError(handler, runnable));
                    return;
                }

                // Extract folder path
                File wallpaperDirectory = wallpaperFile.getParentFile();

                // Returns a list of layer image files
                ArrayList layerFiles = MainActivity.listLayerImages(mainActivity, wallpaperDirectory);

                // No numbered layers, or no parent folder as with a bare file name, falls back to
                // decoding the file as one image.
                if (layerFiles == null || layerFiles.isEmpty()) {
                    Bitmap wallpaperBitmap = BitmapFactory.decodeFile(mainActivity.serverWallpaperPath);
                    if (wallpaperBitmap == null) {
                        Log.e("MainActivity", "Failed to decode wallpaper bitmap from: " + mainActivity.serverWallpaperPath);
                        // As in the not-found case above.
                        mainActivity.runOnUiThread(() -> onServerWallpaperError(handler, runnable));
                        return;
                    }

                    // View changes and the bitmap fields are set on the main thread, and the PNG
                    // copy for parallax is written back in the pool.
                    mainActivity.runOnUiThread(() -> {
                        handler.removeCallbacks(runnable);
                        mainActivity.loadingLayout.setVisibility(View.GONE);
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(mainActivity.getResources(), wallpaperBitmap);
                        mainActivity.canvasLayout.setBackground(bitmapDrawable);
                        mainActivity.bitmap = wallpaperBitmap;
                        mainActivity.previewBitmap = wallpaperBitmap;
                        ThreadPoolUtils.executeTask(() -> saveServerWallpaperLayer(wallpaperBitmap));
                    });

                    return;
                }

                layerFiles.size();
                mainActivity.runOnUiThread(() -> {
                    handler.removeCallbacks(runnable);
                    mainActivity.loadingLayout.setVisibility(View.GONE);
                    // Forced, so an already visible parallax container is refreshed rather than
                    // hidden.
                    mainActivity.showParallax(layerFiles, true);
                    // This runs 1500 ms later on the main thread.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        // Hides the loading view only when it is currently visible.
                        if (mainActivity.loadingLayout.getVisibility() == View.VISIBLE) {
                            mainActivity.loadingLayout.setVisibility(View.GONE);
                        }
                    }, 1500L);
                });

            } catch (Exception e) {
                Log.e("MainActivity", "Error loading server wallpaper", e);
                mainActivity.runOnUiThread(() -> onServerWallpaperError(handler, runnable));
            }
        });
    }

    /**
     * Main-thread error exit of loadServerWallpaper. The timeout is removed first, so its own
     * failure toast cannot appear as well.
     */
    public final void onServerWallpaperError(Handler handler, Runnable timeout) {
        handler.removeCallbacks(timeout);
        this.loadingLayout.setVisibility(View.GONE);
        ToastUtil.makeToastByText(this, 0, this.getString(R.string.unknown_error)).show();
    }

    /** Keeps the server wallpaper as the one parallax layer. */
    public final void saveServerWallpaperLayer(Bitmap wallpaperBitmap) {
        try {
            // Folder names carry the time to the second plus _wallpaper. A second save within the
            // same second gets the same name, which is why an existing folder is deleted first.
            String folderName = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss", Locale.getDefault()).format(new Date(System.currentTimeMillis())) + "_wallpaper";
            String folderPath = this.getApplicationContext().getExternalFilesDir(null) + "/geometry_cache/" + folderName;
            File cacheDir = new File(folderPath);
            if (cacheDir.exists()) {
                MainActivity.deleteRecursively(cacheDir);
            }
            // mkdirs returns false if the folder cannot be created; then no layer is written and
            // fileDate keeps pointing at the previous layers.
            if (!cacheDir.mkdirs()) {
                Log.e("MainActivity", "Failed to create parallax cache directory: ".concat(folderPath));
                return;
            }
            File layerFile = new File(cacheDir, "layer_0.png");
            FileOutputStream fileOutputStream = new FileOutputStream(layerFile);
            // finally closes the stream even when compress or flush throws. That exception then
            // reaches the outer catch, so fileDate is not changed.
            try {
                wallpaperBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
            } finally {
                fileOutputStream.close();
            }
            layerFile.getAbsolutePath();
            // The name is published only after the file has been fully written and closed.
            // (AbstractBase's cacheFolder is its fileDate, the latest layers' folder.)
            AbstractBase.fileDate = folderName;
        } catch (Exception e) {
            Log.e("MainActivity", "保存服务器壁纸为视差层失败", e);
        }
    }

    /**
     * A downloaded or cached server wallpaper: a folder's wallpaper image (or the downloaded file
     * itself) becomes the server path, the folder's other images the stickers, then it is loaded.
     */
    public final void loadServerWallpaperFolder(File target) {
        File wallpaperFile = target;
        ArrayList stickers = new ArrayList();
        // A plain file, such as a download that was not unpacked, is used as the wallpaper
        // directly with no stickers.
        if (target.isDirectory()) {
            ArrayList images = filterImageFiles(this, Arrays.asList(target.listFiles()), null);
            // A file named wallpaper or background (png or jpg) is preferred. Otherwise the first
            // image in listing order is used, and listFiles gives no fixed order.
            wallpaperFile = findWallpaperFile(this, images);
            if (wallpaperFile == null && !images.isEmpty()) {
                wallpaperFile = (File) images.get(0);
            }
            // Every other image becomes a sticker path. With no images at all, found stays null
            // and the failure toast shows.
            for (Object image : filterImageFiles(this, images, wallpaperFile)) {
                stickers.add(((File) image).getAbsolutePath());
            }
        }
        final File found = wallpaperFile;
        // Back on the main thread, because the fields feed loadServerWallpaper, which changes
        // views and posts its timeout to the main looper.
        runOnUiThread(() -> {
            this.loadingLayout.setVisibility(View.GONE);
            if (found == null) {
                ToastUtil.makeToastByText(this, 1, this.getString(R.string.server_wallpaper_failed)).show();
                return;
            }
            this.serverWallpaperPath = found.getAbsolutePath();
            this.serverStickers = stickers;
            this.loadServerWallpaper();
        });
    }

    /**
     * Renders the full bitmap, then the preview with stickers shown and parallax off, using the
     * same screen rect. The creator's flags are put back afterwards, parallax only if it was on.
     * The lock keeps another render from seeing the flags while they are switched.
     */
    private void renderBitmaps(BitmapCreator creator, int screenWidth, int screenHeight) {
        synchronized (creator) {
            // Both renders read the activity's colors and randomMap fields as they are at this
            // moment.
            this.bitmap = creator.createBitmapImpl(new Rect(0, 0, screenWidth, screenHeight), colors, randomMap, this);
            creator.showSticker = true;
            boolean hasParallex = creator.hasParallax;
            if (hasParallex) {
                creator.hasParallax = false;
            }
            this.previewBitmap = creator.createBitmapImpl(new Rect(0, 0, screenWidth, screenHeight), colors, randomMap, this);
            // showSticker ends false whatever it was before the call, while hasParallax is set
            // back only if this call cleared it.
            creator.showSticker = false;
            if (hasParallex) {
                creator.hasParallax = true;
            }
        }
    }

    /**
     * Shows the loading layer, and the parallax button only for a creator with parallax. In the
     * pool it stores the creator's toString under Current_Bitmapcreator/bitmap_creator. It then
     * renders at the display width and at the height from IconUtils.getScreenHeight.
     */
    public final void applyBitmapCreator(BitmapCreator creator) {
        this.emptyLayout.setVisibility(View.GONE);
        this.parallaxLayout.setVisibility(creator.hasParallax ? View.VISIBLE : View.GONE);
        this.loadingLayout.setVisibility(View.VISIBLE);
        ThreadPoolUtils.executeTask(() -> {
            SharedPreferences prefs = getSharedPreferences("Current_Bitmapcreator", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("bitmap_creator", creator.toString());
            // commit blocks until the value is written; here it runs on a pool thread, not the
            // main thread.
            editor.commit();
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int screenWidth = displayMetrics.widthPixels;
            int screenHeight = IconUtils.getScreenHeight(this);
            renderBitmaps(creator, screenWidth, screenHeight);
            this.backgroundDrawable = new BitmapDrawable(this.bitmap);
            // The UI update is posted only after both bitmaps exist.
            // The rendered bitmap becomes the canvas background and the loading layer goes.
            runOnUiThread(() -> {
                this.canvasLayout.setBackground(this.backgroundDrawable);
                this.loadingLayout.setVisibility(View.GONE);
            });
        });
    }

    /**
     * Re-adds saved stickers from the index string: "0/4/9/" calls addSticker(4, true) and
     * addSticker(9, true). Empty parts are skipped, 0 is skipped as the delete button's
     * placeholder, and non-numeric parts are logged. addSticker itself ignores indexes already on
     * the canvas or outside the adapter.
     */
    public final void restoreStickers() {
        String stickerIndex = IconUtils.getStickerIndex(this);
        if (stickerIndex != null && !stickerIndex.isEmpty()) {
            String[] ids = stickerIndex.split("/");
            List idList = Arrays.asList(ids);
            Iterator iter = idList.iterator();
            while (iter.hasNext()) {
                String idStr = (String) iter.next();
                if (!idStr.isEmpty()) {
                    try {
                        int id = Integer.parseInt(idStr);
                        if (id != 0) {
                            addSticker(id, true);
                        }
                    } catch (NumberFormatException e) {
                        Log.e(TAG, "Invalid sticker index: " + idStr, e);
                    }
                }
            }
        }
    }

    /**
     * Starts saving the wallpaper as parallax layers. Without a creator it uses the existing
     * layers, and if there are none it runs MainActivityRunnable(4) on the main thread. With a
     * creator it takes the saved layers now, or once the save listener fires. Either way saving
     * continues in saveStickers.
     */
    public final void saveWallpaper() {
        if (this.bitmapCreator == null) {
            final ArrayList bitmaps = AbstractBase.loadLayers(this);
            if (CollectionUtils.isNotEmpty(bitmaps)) {
                this.saveStickers(bitmaps);
            } else {
                runOnUiThread(new MainActivityRunnable(this, 4));
            }
        } else {
            boolean isSave = this.bitmapCreator.isSaveSuc();
            // Only a creator's parallax render saves layers (saveBitmapToGif) and reports it: a
            // creator without parallax keeps its render as the one layer, as a server wallpaper
            // does, and is saved without sticker layers, which it never writes.
            if (!isSave && !this.bitmapCreator.hasParallax) {
                this.saveServerWallpaperLayer(this.bitmap);
                // This runs after the synchronous layer write above, on the calling thread, so the
                // loaded layers include the one just written.
                this.onLayersSaved(AbstractBase.loadLayers(this), false);
                return;
            }
            if (isSave) {
                ArrayList bitmaps = AbstractBase.loadLayers(this);
                if (CollectionUtils.isNotEmpty(bitmaps)) {
                    this.saveStickers(bitmaps);
                }
            } else {
                this.loadingLayout.getVisibility();
                this.loadingLayout.setVisibility(View.VISIBLE);
                // Once the creator's layers are saved, saving goes on as above.
                this.bitmapCreator.setSaveSucListener(() -> runOnUiThread(() -> {
                    ArrayList bitmaps = AbstractBase.loadLayers(this);
                    if (CollectionUtils.isNotEmpty(bitmaps)) {
                        this.saveStickers(bitmaps);
                    } else {
                        this.loadingLayout.setVisibility(View.GONE);
                    }
                }));
            }
        }
    }

    /**
     * Appends the saved sticker images after the layers, in place in the caller's list, only when
     * IconUtils reports stickers. Without stickers the layers go straight to onLayersSaved. With a
     * creator, the sticker images are appended at once if its sticker save has finished, or else
     * when its listener fires. Without a creator they are read in the pool.
     */
    public final void saveStickers(ArrayList bitmaps) {
        if (IconUtils.hasSticker(this)) {
            if (this.bitmapCreator == null) {
                this.loadingLayout.setVisibility(View.VISIBLE);
                // The saved stickers are added in the pool, then the result is reported.
                ThreadPoolUtils.executeTask(() -> {
                    bitmaps.addAll(AbstractBase.loadStickers(this));
                    runOnUiThread(() -> onLayersSaved(bitmaps, true));
                });
            } else if (this.bitmapCreator.isSaveStickerSuc()) {
                bitmaps.addAll(AbstractBase.loadStickers(this));
                this.runOnUiThread(() -> onLayersSaved(bitmaps, true));
            } else {
                this.loadingLayout.setVisibility(View.VISIBLE);
                // Once the stickers are saved, they are added as in the branch above.
                this.bitmapCreator.setSaveStickerSucListener(() -> {
                    bitmaps.addAll(AbstractBase.loadStickers(this));
                    runOnUiThread(() -> onLayersSaved(bitmaps, true));
                });
            }
        } else {
            this.runOnUiThread(() -> onLayersSaved(bitmaps, false));
        }
    }

    /**
     * With or without stickers (from saveStickers; WallpaperSettingsFragment.applyWallpaper takes
     * the layer files): the saved layers, then the stickers (AbstractBase gives their paths),
     * become the parallax live wallpaper.
     */
    public final void onLayersSaved(ArrayList bitmaps, boolean withStickers) {
        this.loadingLayout.setVisibility(View.GONE);
        WallpaperSettingsFragment.applyWallpaper(this, bitmaps);
    }

    /**
     * A sticker's touches (set in addSticker): drag the sticker, or turn it by its rotate button,
     * with the touch fields above. A touch shows the sticker's frame; the result is stored in the
     * IconUtils sticker store when the finger lifts.
     */
    public final boolean onStickerTouch(RelativeLayout stickerLayout, int stickerIndex, MotionEvent event, boolean rotate) {
        // Centre in canvasLayout coordinates. getX includes the position set by earlier drags, and
        // rotation turns about this centre because the pivot is left at its default.
        float centerX = stickerLayout.getX() + stickerLayout.getWidth() / 2.0f;
        float centerY = stickerLayout.getY() + stickerLayout.getHeight() / 2.0f;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.touchDownX = event.getRawX();
                this.touchDownY = event.getRawY();
                this.touchMoveX = stickerLayout.getX();
                this.touchMoveY = stickerLayout.getY();
                // Angle offset, so the sticker does not jump. A finger at 0° on a sticker at 30°
                // gives -30; moving the finger to 90° then sets rotation 90 - (-30) = 120, turning
                // the sticker by the same 90°. Screen y grows downwards, so both the angles and
                // setRotation run clockwise.
                this.touchAngle = (float) Math.toDegrees(Math.atan2(event.getRawY() - centerY, event.getRawX() - centerX)) - stickerLayout.getRotation();
                int index = this.stickerLayouts.indexOf(stickerLayout);
                // The frame is shown on touch, and this handler never hides it again.
                if (index >= 0) {
                    ((View) this.stickerFrames.get(index)).setVisibility(View.VISIBLE);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (rotate) {
                    stickerLayout.setRotation((float) Math.toDegrees(Math.atan2(event.getRawY() - centerY, event.getRawX() - centerX)) - this.touchAngle);
                } else {
                    // The drag uses raw deltas, so it works whatever the parent's offset. A
                    // sticker starting at x 390, with the finger moved from 500 to 620, ends at x
                    // 510.
                    stickerLayout.setX(this.touchMoveX + event.getRawX() - this.touchDownX);
                    stickerLayout.setY(this.touchMoveY + event.getRawY() - this.touchDownY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Only ACTION_UP stores the result; cancel and other actions fall to default and
                // are just consumed. Returning true on ACTION_DOWN makes the later move and up
                // events arrive.
                IconUtils.saveStickerX(this, stickerIndex, (int) stickerLayout.getX());
                IconUtils.saveStickerY(this, stickerIndex, (int) stickerLayout.getY());
                IconUtils.saveStickerRotation(this, stickerIndex, stickerLayout.getRotation());
                return true;
            default:
                return true;
        }
    }

    /**
     * The scale button of a sticker (set in addSticker)
     * grows or shrinks the square sticker with the finger's distance from its centre.
     */
    public final boolean onStickerScale(RelativeLayout stickerLayout, int stickerIndex, MotionEvent event) {
        float centerX = stickerLayout.getX() + stickerLayout.getWidth() / 2.0f;
        float centerY = stickerLayout.getY() + stickerLayout.getHeight() / 2.0f;
        float distance = (float) Math.hypot(event.getRawX() - centerX, event.getRawY() - centerY);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The first distance is the baseline for the next move.
                this.touchDistance = distance;
                return true;
            case MotionEvent.ACTION_MOVE: {
                ViewGroup.LayoutParams params = stickerLayout.getLayoutParams();
                // Each move scales by the ratio to the previous distance, and that distance
                // becomes the new baseline, so the steps multiply. A width of 300 with a previous
                // distance of 150 and a new one of 200 gives 400. The side never goes below 100
                // px.
                int size = Math.max(100, (int) (params.width * distance / this.touchDistance));
                this.touchDistance = distance;
                // The square keeps its centre while it changes size.
                stickerLayout.setX(centerX - size / 2.0f);
                stickerLayout.setY(centerY - size / 2.0f);
                params.width = size;
                params.height = size;
                stickerLayout.setLayoutParams(params);
                return true;
            }
            case MotionEvent.ACTION_UP:
                IconUtils.saveStickerX(this, stickerIndex, (int) stickerLayout.getX());
                IconUtils.saveStickerY(this, stickerIndex, (int) stickerLayout.getY());
                // The width is read from the layout params, which hold the new size at once, while
                // getWidth changes only after the next layout.
                IconUtils.saveStickerSize(this, stickerIndex, stickerLayout.getLayoutParams().width);
                return true;
            default:
                return true;
        }
    }

    /**
     * Returns the layer image paths of a folder, or null when the folder is missing or holds none.
     * It tries 0.png to 9.png, using .jpg when the .png is absent, and stops at the first index
     * with neither. Thus 0.png, 1.jpg and 3.png give two paths, since 2 is missing. Only if that
     * finds nothing are the FolderUtil.buildName layer names tried the same way, for at most ten
     * paths.
     */
    public static ArrayList listLayerImages(MainActivity context, File folder) {
        if (folder != null && folder.exists() && folder.isDirectory()) {
            ArrayList paths = new ArrayList();
            for (int i = 0; i < 10; i++) {
                File layerFile = new File(folder, i + ".png");
                if (!layerFile.exists()) {
                    layerFile = new File(folder, i + ".jpg");
                }
                if (!layerFile.exists()) {
                    break;
                }
                paths.add(layerFile.getAbsolutePath());
            }
            if (!paths.isEmpty()) {
                paths.size();
                return paths;
            } else {
                for (int i = 0; i < 10; i++) {
                    File layerFile = new File(folder, FolderUtil.buildName(i, "layer", ".png"));
                    if (!layerFile.exists()) {
                        layerFile = new File(folder, FolderUtil.buildName(i, "layer", ".jpg"));
                    }
                    if (!layerFile.exists()) {
                        break;
                    }
                    paths.add(layerFile.getAbsolutePath());
                }
                if (!paths.isEmpty()) {
                    paths.size();
                    return paths;
                } else {
                    return null;
                }
            }
        } else {
            return null;
        }
    }

    /**
     * Keeps regular files other than excludeFile whose extension is png, jpg or jpeg, taken after
     * the last dot and ignoring case, in input order. A.PNG is kept and a name without a dot is
     * not. A null excludeFile excludes nothing, since equals(null) is false.
     */
    public static ArrayList filterImageFiles(MainActivity context, List files, File excludeFile) {
        ArrayList filtered = new ArrayList();
        final Iterator iter = files.iterator();
        while (iter.hasNext()) {
            final File file = (File) iter.next();
            if (file.isFile() && !file.equals(excludeFile)) {
                String fileName = file.getName();
                int lastDotIndex = fileName.lastIndexOf(".");
                String extension;
                if (lastDotIndex == -1) {
                    extension = "";
                } else {
                    extension = fileName.substring(lastDotIndex + 1);
                }
                String lowerExt = extension.toLowerCase();
                if (lowerExt.equals("png") || lowerExt.equals("jpg") || lowerExt.equals("jpeg")) {
                    filtered.add(file);
                }
            }
        }
        return filtered;
    }

    /**
     * Returns the first regular file named wallpaper.png, wallpaper.jpg, background.png or
     * background.jpg in any case, or null. With several matches the list order decides, and .jpeg
     * names never match.
     */
    public static File findWallpaperFile(MainActivity context, List imageFiles) {
        final Iterator iter = imageFiles.iterator();
        while (iter.hasNext()) {
            final File file = (File) iter.next();
            String fileName = file.getName().toLowerCase();
            if (fileName.equals("wallpaper.png") || fileName.equals("wallpaper.jpg")
                    || fileName.equals("background.png") || fileName.equals("background.jpg")) {
                if (file.isFile()) {
                    file.getName();
                    return file;
                }
            }
        }
        imageFiles.size();
        return null;
    }

    /**
     * Needs the rendered or decoded bitmap. Without it, the save-failed toast shows and the
     * loading layer is hidden. With it, the loading layer shows and MainActivityRunnable(2) runs
     * in the pool.
     */
    public static void mergeServerWallpaperWithStickers(MainActivity context) {
        if (context.bitmap == null) {
            Log.e(TAG, "mergeServerWallpaperWithStickers: bitmapImpl is null");
            ToastUtil.makeToastByText(context, 0, context.getString(R.string.save_failed)).show();
            context.loadingLayout.setVisibility(View.GONE);
        } else {
            context.loadingLayout.setVisibility(View.VISIBLE);
            ThreadPoolUtils.executeTask(new MainActivityRunnable(context, 2));
        }
    }

    /**
     * Renders the creator again as applyBitmapCreator does, storing its toString first. With
     * previewOnly the new full bitmap goes onto the canvas. Otherwise previewBitmap is set as the
     * system wallpaper and emptyLayout is toggled. A null creator runs MainActivityRunnable(6) on
     * the main thread instead.
     */
    public static void recreateBackground(MainActivity context, BitmapCreator creator, boolean previewOnly) {
        if (creator == null) {
            Log.e(TAG, "recreateBackground: bitmapCreator is null, cannot recreate background");
            context.runOnUiThread(new MainActivityRunnable(context, 6));
        } else {
            context.loadingLayout.setVisibility(View.VISIBLE);
            ThreadPoolUtils.executeTask(() -> {
                SharedPreferences.Editor edit = context.getSharedPreferences("Current_Bitmapcreator", Context.MODE_PRIVATE).edit();
                edit.putString("bitmap_creator", creator.toString());
                edit.commit();

                int screenWidth = context.getResources().getDisplayMetrics().widthPixels; //获取屏幕参数:图片的宽度
                int screenHeight = IconUtils.getScreenHeight(context);

                context.renderBitmaps(creator, screenWidth, screenHeight);

                // Update the preview
                if (previewOnly) {
                    // The new render shows on the canvas and the loading layer goes.
                    context.runOnUiThread(() -> {
                        // The canvas gets the full bitmap, not previewBitmap.
                        context.canvasLayout.setBackground(new BitmapDrawable(context.getResources(), context.bitmap));
                        context.loadingLayout.setVisibility(View.GONE);
                    });
                } else {
                    context.runOnUiThread(() -> {
                        // setAsWallpaper scales, compresses and sets the wallpaper here, on the
                        // main thread.
                        MainActivity.setAsWallpaper(context, context.previewBitmap);
                        context.loadingLayout.setVisibility(View.GONE);
                        MainActivity.toggleVisibility(context, context.emptyLayout);
                    });
                }
            });
        }
    }

    /**
     * GONE becomes VISIBLE, and VISIBLE and INVISIBLE both become GONE.
     */
    public static void toggleVisibility(MainActivity context, View view) {
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Deletes depth first, removing contents before their folder. Delete results are not checked,
     * so a folder that still holds a file stays in place; when listFiles gives null, it goes
     * straight to deleting the folder itself.
     */
    public static void deleteRecursively(File folder) {
        if (!folder.exists()) {
            return;
        }
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteRecursively(file);
                } else {
                    file.delete();
                }
            }
        }
        folder.delete();
    }

    /**
     * Sets bitmap as the system wallpaper, scaled to a target derived from the real display size.
     * The final size is then stored in shared preferences and broadcast within this app. A null
     * bitmap does nothing. A failure while setting is logged and ends the method before the stored
     * size, the broadcast and the toast.
     */
    public static void setAsWallpaper(Context context, Bitmap bitmap) {
        if (bitmap != null) {
            context.getResources();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Point realSize = new Point();
            wm.getDefaultDisplay().getRealSize(realSize);
            // The target area is sized from the real display. Its long side is the height, and its
            // width is twice the short side, or the long side if that is more. On a 1080x2400
            // panel that gives 2400 wide and 2400 tall.
            int screenWidth = Math.max(realSize.x, realSize.y);
            int screenHeight = (int) Math.max(Math.min(realSize.x, realSize.y) * 2.0f, screenWidth);
            PointF scaleFactor = new PointF(screenHeight, screenWidth);
            float scale;
            // Scale a wide-enough bitmap to the full target width. A bitmap that is at most half
            // that wide, or more than 1.4 times taller than wide, is scaled to half the target
            // width instead. For example, 3000x2000 becomes 0.8, giving 2400x1600, while 1080x1920
            // becomes 1.11.
            if (!(bitmap.getWidth() <= scaleFactor.x / 2.0F) && !((double) bitmap.getWidth() * 1.4D < (double) bitmap.getHeight())) {
                scale = scaleFactor.x / bitmap.getWidth();
                float scaleY = scaleFactor.y / bitmap.getHeight();
            } else {
                scale = scaleFactor.x / 2.0F / bitmap.getWidth();
                float scaleY = scaleFactor.y / bitmap.getHeight();
                Math.max(scale, scaleY);
            }
            // One scale for both axes keeps the aspect ratio, and in both branches it depends on
            // the width alone.
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            int scaledWidth = (int) (bitmap.getWidth() * scale);
            int scaledHeight = (int) (bitmap.getHeight() * scale);
            // Centre horizontally only when the scaled image is wider than the target. The
            // vertical offset is always centred and goes negative when the image is shorter. For
            // example, 1600 tall against 2400 gives -400.
            int offsetX = (float) scaledWidth <= scaleFactor.x ? 0 : (int) (((float) scaledWidth - scaleFactor.x) / 2.0F);
            int offsetY = (int) (((float) scaledHeight - scaleFactor.y) / 2.0F);
            matrix.postTranslate(offsetX, offsetY);
            Bitmap im = null;
            if (bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                im = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            // The suggested and stored size is the scaled bitmap's real size, not the target: 3000
            // x 2000 at 0.8 is suggested as 2400 x 1600.
            scaleFactor.x = im.getWidth();
            scaleFactor.y = im.getHeight();
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(context.getApplicationContext());
            wallpaperManager.suggestDesiredDimensions((int) scaleFactor.x, (int) scaleFactor.y);
            ByteArrayOutputStream baos = null;
            ByteArrayInputStream ins = null;
            try {
                baos = new ByteArrayOutputStream();
                // JPEG keeps no alpha channel, so transparent parts are flattened in the
                // wallpaper.
                im.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] bitmapBytes = baos.toByteArray();
                ins = new ByteArrayInputStream(bitmapBytes);
                // setStream replaces the system wallpaper and needs the SET_WALLPAPER permission;
                // the dimensions are suggested again afterwards.
                wallpaperManager.setStream(ins);
                wallpaperManager.suggestDesiredDimensions((int) scaleFactor.x, (int) scaleFactor.y);
            } catch (IOException e) {
                Log.e(TAG, "setAsWallpaper: setting the wallpaper failed", e);
                return;
            } catch (Exception ex) {
                Log.e(TAG, "setAsWallpaper: setting the wallpaper failed", ex);
                return;
            } finally {
                if (ins != null) {
                    try {
                        ins.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
                if (baos != null) {
                    try {
                        baos.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            final String fileName_wallpaper = "";
            // commit writes synchronously, so the stored size is in place before the broadcast
            // goes out.
            context.getSharedPreferences("SUGGESTWALLPAPERDIMENSION", Context.MODE_MULTI_PROCESS)
                    .edit()
                    .putString("SUGGESTWALLPAPERDIMENSION_WALLPAPER_NAME", fileName_wallpaper)
                    .putInt("SUGGESTWALLPAPERDIMENSION_WALLPAPER_WIDTH_KEY", (int) scaleFactor.x)
                    .putInt("SUGGESTWALLPAPERDIMENSION_WALLPAPER_HEIGHT_KEY", (int) scaleFactor.y)
                    .commit();
            // The broadcast is limited to this app's own receivers, so other apps do not get the
            // size notice.
            context.sendBroadcast(new Intent(context.getPackageName() + ".wallpaper_save_w_h_ACTION").setPackage(context.getPackageName()));
            // The toast is reached only after setStream has succeeded.
            Toast.makeText(context, R.string.set_suc, Toast.LENGTH_SHORT).show();
        }
    }
}
