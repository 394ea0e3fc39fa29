package com.calvofen.launcher;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import com.calvofen.launcher.gesture.FlingGesture;
import com.calvofen.launcher.gesture.RotateGestureDetector;
import com.calvofen.launcher.gesture.ShoveGestureDetector;
import com.calvofen.launcher.util.GestureActionUtil;
import com.calvofen.launcher.widget.QuickAction;
import com.calvofen.launcher.widget.custom.FreeStyleWrapView;
import com.calvofen.launcher.settings.Setting;
import com.calvofen.launcher.widget.custom.ClockFreeStyleView;
import com.calvofen.launcher.widget.custom.GeometryClockView;
import com.calvofen.launcher.widget.custom.NewComposeWidgetView;
import com.calvofen.launcher.widget.custom.OSBasicWidget;
import com.calvofen.launcher.widget.custom.RollPhotoLibWrapView;
import com.midelor.AppInfo;
import com.midelor.IconCache;
import com.midelor.ItemInfo;
import com.midelor.compat.UserHandleCompat;
import com.midelor.util.LongArrayMap;
import com.midelor.util.TimeTickUtil;
import com.weather.widget.LauncherLOWidgetHostView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The home screen pages: one CellLayout per screen id, in mScreenOrder. Items are added to their
 * screen (or the dock) by the launcher as the model binds them.
 */
public class Workspace extends PagedView implements DragSource, DropTarget, DragController.DragListener,
        UninstallDropTarget$UninstallDropListener {

    private static final int FADE_EMPTY_SCREEN_DURATION = 150;
    private static final int SNAP_OFF_EMPTY_SCREEN_DURATION = 400;

    /* Home gestures turned on in the gesture settings. */
    public static boolean mSwipeGestureOn = true;
    public static boolean mPinchGestureOn = true;
    public static boolean mDoubleTapGestureOn = true;
    public static boolean sTwoFingersRotateOn = true;
    public static boolean sTwoFingersUpDownOn = true;

    public Launcher mLauncher;
    public IconCache mIconCache;
    public WallpaperManager mWallpaperManager;
    public boolean mWallpaperIsLiveWallpaper;
    public final LongArrayMap<CellLayout> mWorkspaceScreens = new LongArrayMap<>();
    public final ArrayList<Long> mScreenOrder = new ArrayList<>();
    public final int[] mTargetCell = new int[2];
    public Runnable mRemoveEmptyScreenRunnable;
    public Runnable mDeferredAction;
    public Runnable mDelayedResizeRunnable;
    public boolean mAnimatingViewIntoPlace;
    public boolean mDeferRemoveExtraEmptyScreen;
    /* An item dropped on the uninstall target: its drop finishes when the uninstall screen returns. */
    private boolean mDeferDropAfterUninstall;
    private boolean mUninstallSuccessful;
    private boolean mIsSwitchingState;
    private boolean mStripScreensOnPageStopMoving;
    private boolean mPostedDeferredBinds;
    private int mDefaultPage;
    /* Double taps on the pages run the chosen gesture action (Workspace$DoubleTapListener). */
    private final GestureDetector mGestureDetector = new GestureDetector(getContext(), new Workspace$DoubleTapListener(this));
    /* Vertical flings run the swipe gesture actions; FlingGesture's direction is the gesture number. */
    private final FlingGesture mFlingGesture = new FlingGesture();
    /*
     * Two-finger gestures run their action when they end: pinch in/out (gestures 0/1), two fingers
     * up/down (2/5), rotate clockwise/counter-clockwise (6/8). One action per touch, and no swipe.
     */
    private boolean mTwoFingerGestureRan;
    private float mPinchScale;
    private final ScaleGestureDetector mScaleDetector = new ScaleGestureDetector(getContext(),
            new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScaleBegin(ScaleGestureDetector detector) {
                    mPinchScale = 1f;
                    return true;
                }

                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    mPinchScale *= detector.getScaleFactor();
                    return true;
                }

                @Override
                public void onScaleEnd(ScaleGestureDetector detector) {
                    // A turn or a push of two fingers drifts their span a little; a pinch changes it.
                    if (mPinchGestureOn && Math.abs(1f - mPinchScale) > 0.2f) {
                        runTwoFingerGesture(mPinchScale < 1f ? 0 : 1);
                    }
                }
            });
    private final ShoveGestureDetector mShoveDetector = new ShoveGestureDetector(getContext(),
            new ShoveGestureDetector.OnShoveGestureListener() {
                @Override
                public void onShoveBegin(ShoveGestureDetector detector) {
                }

                @Override
                public void onShoveEnd(ShoveGestureDetector detector) {
                    if (sTwoFingersUpDownOn) {
                        runTwoFingerGesture(detector.getDeltaY() < 0 ? 2 : 5);
                    }
                }
            });
    private final RotateGestureDetector mRotateDetector = new RotateGestureDetector(
            new RotateGestureDetector.OnRotateGestureListener() {
                @Override
                public void onRotateBegin(RotateGestureDetector detector) {
                }

                @Override
                public void onRotateEnd(RotateGestureDetector detector) {
                    if (sTwoFingersRotateOn) {
                        runTwoFingerGesture(detector.getRotation() > 0 ? 6 : 8);
                    }
                }
            });
    private boolean mInScrollArea;

    public Workspace(Context context) {
        this(context, null);
    }

    public Workspace(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Workspace(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHapticFeedbackEnabled(false);
        setMotionEventSplittingEnabled(true);
        mScaleDetector.setQuickScaleEnabled(false);
        mFlingGesture.setListener(direction -> {
            if (direction != 0 && mSwipeGestureOn && !mTwoFingerTouch && canHandleDoubleTap(this)) {
                GestureActionUtil.startGestureAction(direction, mLauncher);
            }
        });
    }

    public void setup(Launcher launcher) {
        mLauncher = launcher;
        mIconCache = LauncherAppState.getInstance(launcher).getIconCache();
        mWallpaperManager = WallpaperManager.getInstance(launcher);
        mDefaultPage = PreferenceManager.getDefaultSharedPreferences(getContext())
                .getInt("pref_default_screen", getResources().getInteger(R.integer.workspace_default_page));
        // The suggested wallpaper size is worked out off the main thread.
        new Thread(new Workspace$DeferredBindOrWallpaperSizeTask(this, 1)).start();
    }

    @Override
    public void syncPages() {
    }

    @Override
    public void syncPageItems(int page) {
    }

    @Override
    public void getEdgeVerticalPostion(int[] pos) {
        pos[0] = getPaddingTop();
        pos[1] = getViewportHeight() - getPaddingBottom();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Binds held back until the first layout are posted once.
        if (!mPostedDeferredBinds && mLauncher != null) {
            mPostedDeferredBinds = true;
            post(new Workspace$DeferredBindOrWallpaperSizeTask(this, 0));
        }
    }

    // ---------------------------------------------------------------- screens

    public CellLayout insertNewWorkspaceScreen(long screenId) {
        return insertNewWorkspaceScreen(screenId, getChildCount());
    }

    public CellLayout insertNewWorkspaceScreen(long screenId, int insertIndex) {
        if (mWorkspaceScreens.get(screenId) != null) {
            return mWorkspaceScreens.get(screenId);
        }
        CellLayout newScreen = new CellLayout(mLauncher, null);
        newScreen.setOnLongClickListener(mLauncher);
        newScreen.setSoundEffectsEnabled(false);
        mWorkspaceScreens.put(screenId, newScreen);
        mScreenOrder.add(insertIndex, screenId);
        addView(newScreen, insertIndex, new PagedView.LayoutParams());
        return newScreen;
    }

    public void removeAllWorkspaceScreens() {
        removeAllViews();
        mScreenOrder.clear();
        mWorkspaceScreens.clear();
    }

    public boolean addExtraEmptyScreen() {
        if (mWorkspaceScreens.get(LauncherModel.EXTRA_EMPTY_SCREEN_ID) == null) {
            insertNewWorkspaceScreen(LauncherModel.EXTRA_EMPTY_SCREEN_ID);
            return true;
        }
        return false;
    }

    public boolean hasExtraEmptyScreen() {
        return mWorkspaceScreens.get(LauncherModel.EXTRA_EMPTY_SCREEN_ID) != null && getChildCount() > 1;
    }

    public void removeExtraEmptyScreen(boolean animate, boolean stripEmptyScreens) {
        removeExtraEmptyScreenDelayed(animate, null, 0, stripEmptyScreens);
    }

    /**
     * Removes the extra empty page after delay ms, fading it out and moving off it first when it
     * is showing; onComplete runs once it is gone.
     */
    public void removeExtraEmptyScreenDelayed(boolean animate, Runnable onComplete, int delay,
                                              boolean stripEmptyScreens) {
        if (delay > 0) {
            postDelayed(new Workspace$DelayedEmptyScreenRemoval(this, animate, onComplete, stripEmptyScreens), delay);
            return;
        }
        if (hasExtraEmptyScreen()) {
            int emptyIndex = mScreenOrder.indexOf(LauncherModel.EXTRA_EMPTY_SCREEN_ID);
            if (getNextPage() == emptyIndex) {
                snapToPage(getNextPage() - 1, SNAP_OFF_EMPTY_SCREEN_DURATION);
                fadeAndRemoveEmptyScreen(animate ? SNAP_OFF_EMPTY_SCREEN_DURATION : 0,
                        animate ? FADE_EMPTY_SCREEN_DURATION : 0, onComplete, stripEmptyScreens);
            } else {
                fadeAndRemoveEmptyScreen(0, animate ? FADE_EMPTY_SCREEN_DURATION : 0, onComplete, stripEmptyScreens);
            }
            return;
        } else if (stripEmptyScreens) {
            stripEmptyScreens();
        }
        if (onComplete != null) {
            onComplete.run();
        }
    }

    private void fadeAndRemoveEmptyScreen(int delay, int duration, Runnable onComplete, boolean stripEmptyScreens) {
        CellLayout cl = mWorkspaceScreens.get(LauncherModel.EXTRA_EMPTY_SCREEN_ID);
        mRemoveEmptyScreenRunnable = new Workspace$EmptyScreenRemover(this, cl, stripEmptyScreens);
        ObjectAnimator oa = ObjectAnimator.ofPropertyValuesHolder(cl,
                PropertyValuesHolder.ofFloat("alpha", 0f),
                PropertyValuesHolder.ofFloat("backgroundAlpha", 0f));
        oa.setDuration(duration);
        oa.setStartDelay(delay);
        oa.addListener(new Workspace$EmptyScreenFadeListener(this, onComplete));
        oa.start();
    }

    /**
     * Removes the pages that hold nothing, keeping at least one, and stores the new order.
     */
    public void stripEmptyScreens() {
        if (mIsPageMoving) {
            mStripScreensOnPageStopMoving = true;
            return;
        }
        int currentPage = getNextPage();
        ArrayList<Long> removeScreens = new ArrayList<>();
        for (int i = 0; i < mWorkspaceScreens.size(); i++) {
            long id = mWorkspaceScreens.keyAt(i);
            CellLayout cl = mWorkspaceScreens.valueAt(i);
            if (id >= 0 && cl.getShortcutsAndWidgets().getChildCount() == 0) {
                removeScreens.add(id);
            }
        }
        int pageShift = 0;
        for (Long id : removeScreens) {
            if (getChildCount() <= 1) {
                break;
            }
            CellLayout cl = mWorkspaceScreens.get(id);
            mWorkspaceScreens.remove(id);
            mScreenOrder.remove(id);
            if (indexOfChild(cl) < currentPage) {
                pageShift++;
            }
            removeView(cl);
        }
        if (!removeScreens.isEmpty()) {
            LauncherModel.updateWorkspaceScreenOrder(mLauncher, mScreenOrder);
        }
        setCurrentPage(currentPage - pageShift);
    }

    @Override
    protected void onPageEndMoving() {
        super.onPageEndMoving();
        if (mDelayedResizeRunnable != null) {
            mDelayedResizeRunnable.run();
            mDelayedResizeRunnable = null;
        }
        if (mStripScreensOnPageStopMoving) {
            mStripScreensOnPageStopMoving = false;
            stripEmptyScreens();
        }
    }

    public CellLayout getScreenWithId(long screenId) {
        return mWorkspaceScreens.get(screenId);
    }

    public long getIdForScreen(CellLayout layout) {
        int index = mWorkspaceScreens.indexOfValue(layout);
        return index >= 0 ? mWorkspaceScreens.keyAt(index) : -1;
    }

    public int getPageIndexForScreenId(long screenId) {
        return indexOfChild(mWorkspaceScreens.get(screenId));
    }

    public long getScreenIdForPageIndex(int index) {
        return index >= 0 && index < mScreenOrder.size() ? mScreenOrder.get(index) : -1;
    }

    public ArrayList<Long> getScreenOrder() {
        return mScreenOrder;
    }

    public int getRestorePage() {
        return getNextPage();
    }

    public boolean isSwitchingState() {
        return mIsSwitchingState;
    }

    /** Kept as pref_default_screen (Launcher.onClickDefaultScreenButton). */
    public void setDefaultPage(int page) {
        mDefaultPage = page;
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putInt("pref_default_screen", page).apply();
    }

    public void moveToDefaultScreen(boolean animate) {
        int page = Math.min(mDefaultPage, Math.max(0, getChildCount() - 1));
        if (animate) {
            snapToPage(page);
        } else {
            setCurrentPage(page);
        }
    }

    // ---------------------------------------------------------------- items

    /**
     * Adds the item view to its page (container -100) or the dock (-101) at the cell. Dock
     * positions come from the rank held in screenId.
     */
    public void addInScreen(View child, long container, long screenId, int x, int y, int spanX, int spanY) {
        CellLayout layout;
        if (container == ItemInfo.CONTAINER_HOTSEAT) {
            Hotseat hotseat = mLauncher.getHotseat();
            layout = hotseat.getLayout();
            x = hotseat.getCellXFromOrder((int) screenId);
            y = hotseat.getCellYFromOrder((int) screenId);
        } else {
            layout = getScreenWithId(screenId);
        }
        if (layout == null) {
            return;
        }
        ViewGroup.LayoutParams genericLp = child.getLayoutParams();
        CellLayout.LayoutParams lp;
        if (genericLp instanceof CellLayout.LayoutParams) {
            lp = (CellLayout.LayoutParams) genericLp;
            lp.cellX = x;
            lp.cellY = y;
            lp.cellHSpan = spanX;
            lp.cellVSpan = spanY;
        } else {
            lp = new CellLayout.LayoutParams(x, y, spanX, spanY);
        }
        ItemInfo info = (ItemInfo) child.getTag();
        int childId = mLauncher.getViewIdForItem(info);
        layout.addViewToCellLayout(child, -1, childId, lp, true);
        child.setHapticFeedbackEnabled(false);
        child.setOnLongClickListener(mLauncher);
        // Keys move the focus over the icons, and delete keys remove them.
        child.setAccessibilityDelegate(mLauncher.getAccessibilityDelegate());
        child.setOnKeyListener(container == ItemInfo.CONTAINER_HOTSEAT ? new HotseatIconKeyEventListener()
                : new IconKeyEventListener());
    }

    public CellLayout getParentCellLayoutForView(View v) {
        for (CellLayout layout : getWorkspaceAndHotseatCellLayouts()) {
            if (layout.getShortcutsAndWidgets().indexOfChild(v) > -1) {
                return layout;
            }
        }
        return null;
    }

    public ArrayList<CellLayout> getWorkspaceAndHotseatCellLayouts() {
        ArrayList<CellLayout> layouts = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            layouts.add((CellLayout) getChildAt(i));
        }
        if (mLauncher != null && mLauncher.getHotseat() != null) {
            layouts.add(mLauncher.getHotseat().getLayout());
        }
        return layouts;
    }

    /**
     * Visits every item view on the pages and in the dock, and with recurse the shortcuts inside
     * folders (with no view of their own); stops at the first item op accepts.
     */
    public void mapOverItems(boolean recurse, Workspace$ItemOperator op) {
        getFirstMatch(recurse, op);
    }

    private View getFirstMatch(boolean recurse, Workspace$ItemOperator op) {
        for (CellLayout layout : getWorkspaceAndHotseatCellLayouts()) {
            ShortcutAndWidgetContainer container = layout.getShortcutsAndWidgets();
            for (int i = 0; i < container.getChildCount(); i++) {
                View item = container.getChildAt(i);
                ItemInfo info = (ItemInfo) item.getTag();
                if (op.evaluate(info, item, container)) {
                    return item;
                }
                if (recurse && info instanceof FolderInfo) {
                    for (ShortcutInfo inFolder : new ArrayList<>(((FolderInfo) info).contents)) {
                        if (op.evaluate(inFolder, null, item)) {
                            return item;
                        }
                    }
                }
            }
        }
        return null;
    }

    public View getViewForTag(Object tag) {
        return getFirstMatch(false, new Workspace$InfoOrOpenFolderMatcher(1, tag));
    }

    /** Redraws every folder icon, after a folder opened or closed over them. */
    public void refreshFolderState() {
        mapOverItems(false, new Workspace$ItemOperator() {
            @Override
            public boolean evaluate(ItemInfo info, View view, View parent) {
                if (view instanceof FolderIcon) {
                    view.invalidate();
                }
                return false;
            }
        });
    }

    public View getPageIndicator() {
        return mLauncher.findViewById(R.id.page_indicator);
    }

    public FolderIcon getFolderIconForId(long id) {
        View view = getFirstMatch(false, new Workspace$ItemIdMatcher(id));
        return view instanceof FolderIcon ? (FolderIcon) view : null;
    }

    /**
     * Removes the item view and its row.
     */
    public void removeWorkspaceItem(View v) {
        CellLayout parent = getParentCellLayoutForView(v);
        if (parent != null) {
            parent.removeView(v);
        }
        if (v.getTag() instanceof ItemInfo) {
            LauncherModel.deleteItemFromDatabase(mLauncher, (ItemInfo) v.getTag());
        }
    }

    /**
     * Removes every item of the packages for the user, from the pages, the dock and folders.
     */
    public void removeItemsByPackageName(ArrayList<String> packages, UserHandleCompat user) {
        HashSet<String> packageNames = new HashSet<>(packages);
        HashSet<ItemInfo> infos = new HashSet<>();
        HashSet<ComponentName> cns = new HashSet<>();
        for (CellLayout layoutParent : getWorkspaceAndHotseatCellLayouts()) {
            ViewGroup layout = layoutParent.getShortcutsAndWidgets();
            for (int i = 0; i < layout.getChildCount(); i++) {
                infos.add((ItemInfo) layout.getChildAt(i).getTag());
            }
        }
        LauncherModel.filterItemInfos(infos, new Workspace$PackageComponentFilter(packageNames, user, cns));
        removeItemsByComponentName(cns, user);
    }

    public void removeItemsByComponentName(HashSet<ComponentName> componentNames, UserHandleCompat user) {
        for (CellLayout layoutParent : getWorkspaceAndHotseatCellLayouts()) {
            ViewGroup layout = layoutParent.getShortcutsAndWidgets();
            HashMap<ItemInfo, View> children = new HashMap<>();
            for (int i = 0; i < layout.getChildCount(); i++) {
                View view = layout.getChildAt(i);
                children.put((ItemInfo) view.getTag(), view);
            }
            ArrayList<View> childrenToRemove = new ArrayList<>();
            HashMap<FolderInfo, ArrayList<ShortcutInfo>> folderAppsToRemove = new HashMap<>();
            LauncherModel.filterItemInfos(children.keySet(),
                    new Workspace$RemovedComponentFilter(componentNames, user, folderAppsToRemove, childrenToRemove, children));
            for (FolderInfo folder : folderAppsToRemove.keySet()) {
                for (ShortcutInfo info : folderAppsToRemove.get(folder)) {
                    folder.remove(info);
                }
            }
            for (View child : childrenToRemove) {
                // Through the CellLayout, so the cells are marked free again.
                layoutParent.removeView(child);
            }
            if (!childrenToRemove.isEmpty()) {
                layout.requestLayout();
                layout.invalidate();
            }
        }
        stripEmptyScreens();
    }

    /**
     * Marks the packages' shortcuts disabled for the reason and redraws them.
     */
    public void disableShortcutsByPackageName(ArrayList<String> packages, UserHandleCompat user, int reason) {
        mapOverItems(true, new Workspace$ShortcutDisabler(this, user, new HashSet<>(packages), reason));
    }

    public void updateShortcuts(ArrayList<ShortcutInfo> shortcuts) {
        mapOverItems(true, new Workspace$ShortcutIconUpdater(this, new HashSet<>(shortcuts)));
    }

    /**
     * The icon drawn above the label.
     */
    public static Drawable getTextViewIcon(BubbleTextView tv) {
        Drawable[] drawables = tv.getCompoundDrawables();
        for (Drawable drawable : drawables) {
            if (drawable != null) {
                return drawable;
            }
        }
        return null;
    }

    /**
     * Refreshes the item views that show the time.
     */
    public void updateTimeTickView() {
        for (CellLayout layout : getWorkspaceAndHotseatCellLayouts()) {
            ShortcutAndWidgetContainer container = layout.getShortcutsAndWidgets();
            for (int i = 0; i < container.getChildCount(); i++) {
                View child = container.getChildAt(i);
                if (child instanceof TimeTickUtil.TimeChangeListener) {
                    ((TimeTickUtil.TimeChangeListener) child).onTimeTick();
                }
            }
        }
    }

    public void updateChildrenLayersEnabled(boolean force) {
        boolean enableLayers = force || mIsPageMoving || mAnimatingViewIntoPlace;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setLayerType(enableLayers ? LAYER_TYPE_HARDWARE : LAYER_TYPE_NONE, null);
        }
    }

    public ValueAnimator createAlphaAnimator(float finalAlpha) {
        return ObjectAnimator.ofFloat(this, "alpha", finalAlpha);
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mTwoFingerGestureRan = false;
        }
        mGestureDetector.onTouchEvent(ev);
        mFlingGesture.ForwardTouchEvent(ev);
        mScaleDetector.onTouchEvent(ev);
        mShoveDetector.onTouchEvent(ev);
        mRotateDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    private void runTwoFingerGesture(int gesture) {
        if (!mTwoFingerGestureRan && canHandleDoubleTap(this)) {
            mTwoFingerGestureRan = true;
            GestureActionUtil.startGestureAction(gesture, mLauncher);
        }
    }

    /**
     * Double taps run only on a resting workspace, not while pages move or the state changes.
     */
    public static boolean canHandleDoubleTap(Workspace workspace) {
        return !workspace.mIsPageMoving && !workspace.mIsSwitchingState && workspace.mLauncher != null
                && !workspace.mLauncher.isFinishing();
    }

    /**
     * Starts dragging an item view (of a page, the dock or an open folder): it hides while its
     * picture is dragged; the source hears how the drag ended.
     */
    public void beginDragShared(View child, DragSource source) {
        child.clearFocus();
        child.setPressed(false);
        child.setVisibility(INVISIBLE);
        mLauncher.mDragController.startDrag(child, source, child.getTag());
    }

    // ---------------------------------------------------------------- drag source

    @Override
    public boolean supportsFlingToDelete() {
        return true;
    }

    @Override
    public boolean supportsAppInfoDropTarget() {
        return true;
    }

    @Override
    public boolean supportsDeleteDropTarget() {
        return true;
    }

    @Override
    public float getIntrinsicIconScaleFactor() {
        return 1f;
    }

    @Override
    public void onFlingToDeleteCompleted() {
    }

    /**
     * A dragged item that landed elsewhere leaves its old cell; otherwise it shows again where
     * it was.
     */
    @Override
    public void onDropCompleted(View target, DropTarget.DragObject d, boolean isFlingToDelete, boolean success) {
        if (mDeferDropAfterUninstall) {
            mDeferredAction = new Workspace$DeferredDropCompletion(this, target, d, isFlingToDelete, success);
            return;
        }
        // Replayed by Workspace$DeferredDropCompletion (mDeferredAction still set): the item goes only if the app went.
        success = success && (mDeferredAction == null || mUninstallSuccessful);
        if (d == null || !(d.dragInfo instanceof ItemInfo)) {
            return;
        }
        View cell = getViewForTag(d.dragInfo);
        if (cell == null) {
            return;
        }
        if (success && target != this) {
            CellLayout parent = getParentCellLayoutForView(cell);
            if (parent != null) {
                parent.removeView(cell);
            }
        } else {
            cell.setVisibility(VISIBLE);
        }
    }
    @Override
    public void deferCompleteDropAfterUninstallActivity() {
        mDeferDropAfterUninstall = true;
    }

    @Override
    public void onUninstallActivityReturned(boolean success) {
        mDeferDropAfterUninstall = false;
        mUninstallSuccessful = success;
        if (mDeferredAction != null) {
            mDeferredAction.run();
        }
    }

    // ---------------------------------------------------------------- drop target
    // Used by Launcher's long press, DragController, Workspace$DelayedEmptyScreenRemoval, $EmptyScreenRemover,
    // $EmptyScreenFadeListener, $EditModeOrTimeTickRunnable and $DeferredDropCompletion.

    /** A long press on an item of a page or the dock starts dragging it. */
    public void startDrag(View child) {
        if (child.getParent() instanceof ShortcutAndWidgetContainer) {
            beginDragShared(child, this);
            showQuickAction(child);
        }
    }

    /** The long-pressed item's quick-action menu while it shows, and the item's place in the window. */
    QuickAction mQuickAction;
    final Rect mQuickActionAnchor = new Rect();

    /**
     * A long press also shows the item's quick-action menu: a folder's styles (expand 2x2, a row,
     * its own cell, or back to small) and its background/shape picker (Workspace$FolderActionListener), a free-style
     * widget's edit item (Workspace$FreeStyleWidgetActionListener). The item ids are the ones those handlers expect.
     */
    void showQuickAction(View child) {
        int[] loc = new int[2];
        child.getLocationInWindow(loc);
        mQuickActionAnchor.set(loc[0], loc[1], loc[0] + child.getWidth(), loc[1] + child.getHeight());
        QuickAction qa;
        if (child instanceof FolderIcon) {
            FolderIcon folderIcon = (FolderIcon) child;
            qa = new QuickAction(mLauncher, null, mQuickActionAnchor, this, new Workspace$FolderActionListener(this, folderIcon));
            if (folderIcon.getFolderInfo().expandStyle < 0) {
                qa.addItem(121, 0, R.string.folder_expand_big);
                qa.addItem(122, 0, R.string.folder_expand_row);
                qa.addItem(127, 0, R.string.folder_expand_cell);
            } else {
                qa.addItem(123, 0, R.string.folder_collapse);
            }
            qa.addItem(125, 0, R.string.folder_bg_shape);
        } else if (child instanceof ViewGroup && ((ViewGroup) child).getChildAt(0) instanceof FreeStyleWrapView) {
            qa = new QuickAction(mLauncher, null, mQuickActionAnchor, this, new Workspace$FreeStyleWidgetActionListener(this, child));
            qa.addItem(105, 0, R.string.widget_edit);
        } else if (child instanceof ViewGroup && ((ViewGroup) child).getChildAt(0) instanceof OSBasicWidget) {
            // A built-in widget: its colors and types (Workspace$BasicWidgetActionListener), an edit item for the
            // widgets whose 105 opens an editor there, and the free-style clock's app chooser (126).
            OSBasicWidget widget = (OSBasicWidget) ((ViewGroup) child).getChildAt(0);
            qa = new QuickAction(mLauncher, null, mQuickActionAnchor, this, new Workspace$BasicWidgetActionListener(this, widget,
                    (ItemInfo) child.getTag(), Setting.getWidgetColor(widget.widgetId, mLauncher)));
            qa.addColorSelect(widget);
            if (widget instanceof RollPhotoLibWrapView || widget instanceof NewComposeWidgetView
                    || widget instanceof ClockFreeStyleView || widget instanceof GeometryClockView) {
                qa.addItem(105, 0, R.string.widget_edit);
            }
            if (widget instanceof ClockFreeStyleView) {
                qa.addItem(126, 0, R.string.widget_choose_apps);
            }
        } else {
            return;
        }
        qa.show();
        mQuickAction = qa;
    }

    /** While an item is dragged an empty page waits after the last one. */
    @Override
    public void onDragStart(DragSource source, Object info, int dragAction) {
        addExtraEmptyScreen();
    }

    /** The empty page goes again, and so do pages the drag left empty, unless an add flow holds it. */
    @Override
    public void onDragEnd() {
        if (!mDeferRemoveExtraEmptyScreen) {
            removeExtraEmptyScreen(true, true);
        }
        mDeferRemoveExtraEmptyScreen = false;
        mInScrollArea = false;
    }

    @Override
    public boolean isDropEnabled() {
        return true;
    }

    /** The pages and the dock take drops: the whole drag layer. */
    @Override
    public void getHitRectRelativeToDragLayer(Rect outRect) {
        outRect.set(0, 0, mLauncher.getDragLayer().getWidth(), mLauncher.getDragLayer().getHeight());
    }

    /** The page or dock under the drag point; mTargetCell gets the cell there nearest the point. */
    private CellLayout findDropLayout(DragObject d) {
        Rect r = new Rect();
        ItemInfo info = (ItemInfo) d.dragInfo;
        for (CellLayout layout : getWorkspaceAndHotseatCellLayouts()) {
            mLauncher.getDragLayer().getDescendantRectRelativeToSelf(layout, r);
            if (r.contains(d.x, d.y)) {
                layout.findNearestArea(d.x - r.left, d.y - r.top, Math.max(1, info.spanX), Math.max(1, info.spanY), mTargetCell);
                return layout;
            }
        }
        return null;
    }

    /** Takes an item onto a free cell, its own cell, a folder, or another shortcut (a new folder). */
    @Override
    public boolean acceptDrop(DragObject d) {
        if (!(d.dragInfo instanceof ItemInfo)) {
            return false;
        }
        CellLayout layout = findDropLayout(d);
        if (layout == null) {
            return false;
        }
        View target = layout.getChildAt(mTargetCell[0], mTargetCell[1]);
        if (target == null || target.getTag() == d.dragInfo) {
            return true;
        }
        return (d.dragInfo instanceof ShortcutInfo || d.dragInfo instanceof AppInfo) && (target instanceof FolderIcon || target.getTag() instanceof ShortcutInfo);
    }

    @Override
    public void onDrop(DragObject d) {
        CellLayout layout = findDropLayout(d);
        // The picture goes with the drop, unless a widget's move below animates it into place.
        d.deferDragViewCleanupPostAnimation = false;
        if (d.dragInfo instanceof AppInfo) {
            // An app from the drawer lands as a new shortcut of it.
            d.dragInfo = new ShortcutInfo((AppInfo) d.dragInfo);
        }
        ItemInfo info = (ItemInfo) d.dragInfo;
        View cell = getViewForTag(info);
        View target = layout.getChildAt(mTargetCell[0], mTargetCell[1]);
        boolean hotseat = layout.isHotseat();
        long container = hotseat ? ItemInfo.CONTAINER_HOTSEAT : ItemInfo.CONTAINER_DESKTOP;
        long screenId = hotseat ? mLauncher.getHotseat().getOrderInHotseat(mTargetCell[0], mTargetCell[1])
                : getIdForScreen(layout);
        if (screenId == LauncherModel.EXTRA_EMPTY_SCREEN_ID) {
            screenId = commitExtraEmptyScreen();
        }
        CellLayout parent = cell == null ? null : getParentCellLayoutForView(cell);
        if (target != null && target != cell) {
            FolderIcon folderIcon = target instanceof FolderIcon ? (FolderIcon) target
                    : createUserFolder(layout, target, container, screenId);
            if (parent != null) {
                parent.removeView(cell);
            }
            info.rank = folderIcon.mInfo.contents.size();
            LauncherModel.addOrMoveItemInDatabase(mLauncher, info, folderIcon.mInfo.id, 0, info.rank % 4, info.rank / 4);
            folderIcon.onDrop(d);
            return;
        }
        LauncherModel.addOrMoveItemInDatabase(mLauncher, info, container, screenId, mTargetCell[0], mTargetCell[1]);
        if (parent != null || info instanceof ShortcutInfo) {
            if (parent != null) {
                parent.removeView(cell);
            } else {
                // Out of an open folder or the drawer: the item gets a view of its own.
                cell = mLauncher.createShortcut((ShortcutInfo) info);
            }
            addInScreen(cell, container, screenId, mTargetCell[0], mTargetCell[1], Math.max(1, info.spanX), Math.max(1, info.spanY));
            if ((cell instanceof LauncherLOWidgetHostView || cell instanceof android.appwidget.AppWidgetHostView) && !hotseat) {
                // A moved widget gets its resize frame once it is in place (Workspace$IntoPlaceDoneRunnable, $ResizeFrameWhenSettled, $AddResizeFrameRunnable).
                mAnimatingViewIntoPlace = true;
                d.deferDragViewCleanupPostAnimation = true;
                mLauncher.getDragLayer().animateViewIntoPosition(d.dragView, cell,
                        new Workspace$IntoPlaceDoneRunnable(this, new Workspace$ResizeFrameWhenSettled(this, new Workspace$AddResizeFrameRunnable(this, info, cell, layout))), this);
            }
        }
    }

    /** The shortcut's cell becomes a new folder holding it. */
    private FolderIcon createUserFolder(CellLayout layout, View target, long container, long screenId) {
        ShortcutInfo targetInfo = (ShortcutInfo) target.getTag();
        int x = targetInfo.cellX;
        int y = targetInfo.cellY;
        layout.removeView(target);
        FolderInfo folder = new FolderInfo();
        folder.title = "";
        LauncherModel.addItemToDatabase(mLauncher, folder, container, screenId, x, y);
        FolderIcon icon = FolderIcon.fromInfo(mLauncher, layout, folder, mIconCache);
        addInScreen(icon, container, screenId, x, y, 1, 1);
        targetInfo.rank = 0;
        LauncherModel.moveItemInDatabase(mLauncher, targetInfo, folder.id, 0, 0, 0);
        folder.add(targetInfo, false);
        return icon;
    }

    /** The empty page took a drop: it becomes a real page with a new id, stored in the page order. */
    public long commitExtraEmptyScreen() {
        CellLayout cl = mWorkspaceScreens.get(LauncherModel.EXTRA_EMPTY_SCREEN_ID);
        long newId = 0;
        for (long id : mScreenOrder) {
            newId = Math.max(newId, id + 1);
        }
        mWorkspaceScreens.remove(LauncherModel.EXTRA_EMPTY_SCREEN_ID);
        mScreenOrder.remove(LauncherModel.EXTRA_EMPTY_SCREEN_ID);
        mWorkspaceScreens.put(newId, cl);
        mScreenOrder.add(newId);
        LauncherModel.updateWorkspaceScreenOrder(mLauncher, mScreenOrder);
        return newId;
    }

    @Override
    public void onDragEnter(DragObject d) {
    }

    /** Holding the drag at the left or right edge turns to the page there. */
    @Override
    public void onDragOver(DragObject d) {
        if (mQuickAction != null && !mQuickActionAnchor.contains(d.x, d.y)) {
            // the drag left the item: the quick-action menu goes
            mQuickAction.dismiss$1();
            mQuickAction = null;
        }
        int[] origin = {0, 0};
        mLauncher.getDragLayer().getDescendantCoordRelativeToSelf(this, origin);
        int x = d.x - origin[0];
        int edge = getWidth() / 10;
        int page = getNextPage();
        if (x < edge && page > 0) {
            if (!mInScrollArea) {
                snapToPage(page - 1);
            }
            mInScrollArea = true;
        } else if (x > getWidth() - edge && page < getChildCount() - 1) {
            if (!mInScrollArea) {
                snapToPage(page + 1);
            }
            mInScrollArea = true;
        } else {
            mInScrollArea = false;
        }
    }

    @Override
    public void onDragExit(DragObject d) {
    }

    @Override
    public void onFlingToDelete(DragObject d, PointF vec) {
    }

    @Override
    public void prepareAccessibilityDrop() {
    }
}
