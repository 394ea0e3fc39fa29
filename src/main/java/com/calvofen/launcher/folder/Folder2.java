/*
 * Shows every folder in the launcher model as a swipeable page with a title tab strip, so one open
 * view can page through all folders. Each page is a four-column CellLayout whose cells follow item
 * ranks, and an add-apps button sits in the slot after the last item. animateOpen loads the folder
 * list and binds only the opened folder's page, animates from its icon, then posts
 * bindRemainingPages; onPageSelected binds any page that is still unbound. mContent, mInfo and
 * mAddButton always refer to the selected page, and most methods act on them. A drag runs
 * beginDrag, onDragStart, handleDragOver with its reorder alarm, then onDrop or onDropCompleted,
 * and onDragEnd, which reorders cells and writes the new ranks to the database.
 */
package com.calvofen.launcher.folder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.LongSparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import actions.ActionUris;

import com.calvofen.launcher.anim.AnimationLayerSet;

import com.calvofen.launcher.ActionCallback;
import com.calvofen.launcher.AnimatorFactory;
import com.calvofen.launcher.BubbleTextView;
import com.calvofen.launcher.CellLayout;
import com.calvofen.launcher.DelayedRunner;
import com.calvofen.launcher.DeviceProfile;
import com.calvofen.launcher.DragController;
import com.calvofen.launcher.DragLayer;
import com.calvofen.launcher.DragSource;
import com.calvofen.launcher.DropTarget;
import com.calvofen.launcher.ExtendedEditText;
import com.calvofen.launcher.Insettable;
import com.calvofen.launcher.FolderIcon;
import com.calvofen.launcher.FolderInfo;
import com.calvofen.launcher.LauncherAppState;
import com.calvofen.launcher.Launcher;
import com.calvofen.launcher.LauncherModel;
import com.calvofen.launcher.R;
import com.calvofen.launcher.SearchDropTargetBar;
import com.calvofen.launcher.ShortcutAndWidgetContainer;
import com.calvofen.launcher.ShortcutInfo;
import com.calvofen.launcher.ToDesktopDropTarget$ToDesktopDropListener;
import com.calvofen.launcher.UninstallDropTarget$UninstallDropListener;
import com.calvofen.launcher.Utilities;
import com.calvofen.launcher.Workspace;
import com.calvofen.launcher.Workspace$ItemOperator;
import com.calvofen.launcher.graphics.FolderBgImageView;
import com.calvofen.launcher.setting.pref.SettingsDialogActivity;
import com.calvofen.launcher.theme.ThemeColor;
import com.calvofen.launcher.widget.PendingAddItemInfo;
import com.midelor.AppInfo;
import com.midelor.ItemInfo;

import interpolators.CubicBezierInterpolator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import unnamed.IconUtils;

public class Folder2 extends LinearLayout implements DragSource, View.OnClickListener, View.OnLongClickListener, DropTarget,
        FolderInfo.FolderListener, TextView.OnEditorActionListener, View.OnFocusChangeListener, DragController.DragListener,
        UninstallDropTarget$UninstallDropListener, ExtendedEditText.EditBackKeyListener, Insettable, ViewPager.OnPageChangeListener,
        PagerSlidingTabStrip.TabTitleClickListener, ToDesktopDropTarget$ToDesktopDropListener {

    public static boolean sEnabled = true;
    /**
     * Shared scratch cell filled by findNearestRank; its contents are only meaningful straight
     * after that call.
     */
    private static final int[] sTempCell = new int[2];
    /**
     * Shared scratch rectangle that computeAnimationParams fills with the icon bounds and then
     * trims in place.
     */
    private static final Rect sTempRect = new Rect();

    /** Orders items by screen, then rank, then row, then column. */
    public static final Comparator<ItemInfo> ITEM_POS_COMPARATOR = new Comparator<ItemInfo>() {
        @Override
        public int compare(ItemInfo lhs, ItemInfo rhs) {
            long lhsScreen = lhs.screenId;
            long rhsScreen = rhs.screenId;
            int lhsValue;
            int rhsValue;
            // Different screens decide the order by themselves, after each screen id is cast to
            // int; for example screens 3 and 5 give -2, so screen 3 sorts first.
            if (lhsScreen != rhsScreen) {
                lhsValue = (int) lhsScreen;
                rhsValue = (int) rhsScreen;
            } else {
                int lhsRank = lhs.rank;
                int rhsRank = rhs.rank;
                // Rank outranks the stored cell, so two items with ranks 2 and 4 sort by rank even
                // if their cellY values say otherwise.
                if (lhsRank != rhsRank) {
                    return lhsRank - rhsRank;
                }
                int lhsCellY = lhs.cellY;
                int rhsCellY = rhs.cellY;
                if (lhsCellY != rhsCellY) {
                    return lhsCellY - rhsCellY;
                }
                lhsValue = lhs.cellX;
                rhsValue = rhs.cellX;
            }
            // The sign of the difference is the order; for example cellX 1 against cellX 3 returns
            // -2, putting the left item first.
            return lhsValue - rhsValue;
        }
    };

    /**
     * Created in onFinishInflate; posted when the open animation ends and removed again on close,
     * so pages other than the first are bound only after the folder is fully open.
     */
    private Runnable mBindRemainingPagesRunnable;
    protected DragController mDragController;
    /**
     * Every FolderInfo from the model, sorted by ITEM_POS_COMPARATOR; a folder's index is its page
     * index in the pager, in mCellLayouts, in mPageBound and as a key in mAddButtons.
     */
    private ArrayList<FolderInfo> mFolderInfos;
    private View mHeaderView;
    /**
     * Measured header height, added to the preview's vertical translation so the icon preview
     * lines up below the header.
     */
    private int mHeaderHeight;
    private FolderViewPager mViewPager;
    private PagerSlidingTabStrip mTabStrip;
    private FrameLayout mTitleEditContainer;
    private ExtendedEditText mTitleEditText;
    private ImageView mTitleConfirmButton;
    private ImageView mSettingsButton;
    private FolderBgImageView mFolderBg;
    private int mIconCenterX;
    private int mIconCenterY;
    /**
     * When true, onDrop builds a new view and database row for the dropped item instead of reusing
     * the dragged view.
     */
    private boolean mIsExternalDrag;
    /**
     * Rank under the drag's visual center, recomputed on every drag-over event.
     */
    int mTargetRank;
    /**
     * Last target rank that scheduled a reorder; onDragEnter resets it to -1 so the first
     * drag-over always schedules one.
     */
    int mPrevTargetRank;
    /**
     * Rank whose cell is kept empty for the dragged item: it starts at the dragged item's own rank
     * and follows mTargetRank after each reorder.
     */
    int mEmptyCellRank;
    /**
     * Distance from the pager's top or bottom edge within which a drag scrolls the page; set to
     * half a cell height in onDragStart.
     */
    private float mScrollAreaOffset;
    /**
     * The view being dragged out of this folder; onDrop puts it back into the grid when the drop
     * lands here.
     */
    private View mCurrentDragView;
    /**
     * Inflated page views kept across opens for reuse; getPageView grows the list on demand.
     */
    private ArrayList<View> mPageViews;
    private ArrayList<CellLayout> mCellLayouts;
    /**
     * Page index to that page's add button, filled by bindPage.
     */
    private HashMap<Integer, View> mAddButtons;
    /**
     * Add button of the selected page; it is removed while a drag runs and added back after the
     * last item when the drag ends.
     */
    private View mAddButton;
    /**
     * Start transform of the folder for the open animation and end transform for the close
     * animation, set by computeAnimationParams.
     */
    private float mFolderTranslationX;
    private float mFolderTranslationY;
    private Interpolator mOpenInterpolator;
    private Interpolator mCloseInterpolator;
    /**
     * Preview view of the icon being animated; it is scaled up toward the folder while opening and
     * back down while closing.
     */
    private PreviewImageView mPreviewImage;
    private FolderIcon mFolderIcon;
    /**
     * Preview transform at the fully open end of the animation; the preview moves between identity
     * and these values.
     */
    private float mPreviewTranslationX;
    private FolderIcon mCloseTargetIcon;
    private float mPreviewTranslationY;
    /**
     * Set when onDropCompleted has to wait for an uninstall or to-desktop result; the matching
     * return callback runs it, and while it is set a call to onDropCompleted is the deferred one.
     */
    Runnable mDeferredAction;
    private float mPreviewScaleX;
    private boolean mDeferDropAfterUninstall;
    private float mPreviewScaleY;
    private boolean mUninstallSuccessful;
    /**
     * Whether bindPage has run for each page index; getFolderInfos reallocates it with every entry
     * false.
     */
    private boolean[] mPageBound;
    private Drawable mDragBackground;
    /**
     * Set running by startAnimation or playAnimation; both cancel it before starting a new set.
     */
    private AnimatorSet mCurrentAnimator;
    /**
     * Handler on the looper of the thread that inflated the view, used to post bindRemainingPages.
     */
    private Handler mHandler;
    // -1: none, 0: closed, 1: animating, 2: open
    int mState = -1;
    /**
     * Pager bounds captured once in beginDrag, used by handleDragOver to find the scroll zones.
     */
    private Rect mPagerHitRect = new Rect();
    /**
     * On-screen bounds of the grid captured in beginDrag; a drag center outside them closes the
     * folder.
     */
    private Rect mContentVisibleRect = new Rect();
    /**
     * True once a drag has left the folder; onDropCompleted then removes an item whose removal was
     * deferred.
     */
    private boolean mDragLeftFolder = false;
    private float mFolderScaleX = 1.0F;
    private float mFolderScaleY = 1.0F;
    /**
     * Fires animateItemShift once a drag has stayed on the same target rank for 250 ms.
     */
    private final DelayedRunner mReorderAlarm = new DelayedRunner();
    /**
     * Fires completeDragExit 400 ms after a drag leaves, unless onDragEnter cancels it first.
     */
    private final DelayedRunner mOnExitAlarm = new DelayedRunner();
    /**
     * Cache filled by getItemsInReadingOrder and rebuilt only while mItemsInvalidated is true.
     */
    final ArrayList<View> mItemsInReadingOrder = new ArrayList<>();
    /**
     * Set in beginDrag and cleared by onDragStart when this folder is the drag source, so
     * onDragEnd re-packs the grid only if that start never arrived.
     */
    private boolean mRelayoutOnDragEnd = true;
    private boolean mIsEditingName = false;
    private boolean mDragInProgress = false;
    boolean mItemsInvalidated = false;
    private boolean mRearrangeOnClose = false;
    private boolean mDeleteFolderOnDropCompleted = false;
    private boolean mItemAddedBackToSelfViaIcon = false;
    private boolean mSuppressFolderDeletion = false;
    private boolean mDeferDropAfterToDesktop = false;
    private boolean mToDesktopSuccessful = false;
    private boolean mIsOpen = false;
    /**
     * Folder id to its workspace icon; only non-null icons are stored, and initViews clears it.
     */
    private HashMap<Long, FolderIcon> mFolderIconCache = new HashMap<>();
    /**
     * Index of the selected page, -1 until initViews selects one; findNearestRank reads it.
     */
    private int mCurrentPage = -1;
    /**
     * Folder of the selected page; bindRemainingPages swaps it temporarily while binding other
     * pages.
     */
    FolderInfo mInfo = null;
    /**
     * Grid of the selected page, the one all rank and reorder code works on; bindRemainingPages
     * swaps it temporarily.
     */
    private CellLayout mContent = null;
    /**
     * Icon of the selected page's folder; closeFolder takes it as the icon to shrink into.
     */
    private FolderIcon mCurrentPageIcon = null;
    /**
     * Set to 4 in the constructor, matching the four columns used by all the rank arithmetic here.
     */
    private final int mCountX;
    /**
     * True when the dragged item was the last one on its page and was left in mInfo; onDrop then
     * does not add it again, and onDropCompleted removes it only if the drag left the folder.
     */
    private boolean mRemoveDeferred;
    ActionCallback mOnExitAlarmListener;
    ActionCallback mReorderAlarmListener;
    private final int mExpandDuration;
    public final int mMaterialExpandDuration;
    private final int mMaterialExpandStagger;
    private InputMethodManager mInputMethodManager;
    protected final Launcher mLauncher;
    /**
     * Display size at construction, replaced by the measured size in onMeasure;
     * computeAnimationParams divides by these to get the folder's start scale.
     */
    private float mFolderWidth;
    private float mFolderHeight;

    /**
     * The view may sit on any page, so it is removed from every page's grid.
     */
    private void removeViewFromPages(View view) {
        for (int i = 0; i < mCellLayouts.size(); i++) {
            mCellLayouts.get(i).removeView(view);
        }
    }

    /**
     * Direction 0 scrolls the grid's grandparent by -10 px on both axes, 1 by +10 px, and any
     * other value does nothing; the scroll happens once per drag-over event, so its speed follows
     * the event rate.
     */
    private void scrollContent(int direction, DropTarget.DragObject d) {
        View scrollParent = (View) mContent.getParent().getParent();
        int delta;
        if (direction != 0) {
            if (direction != 1) {
                return;
            }
            delta = 10;
        } else {
            delta = -10;
        }
        scrollParent.scrollBy(delta, delta);
    }

    /**
     * Cancelling the old set first runs its end listener, which clears mCurrentAnimator before the
     * new set records itself on start; only sets started here move mState to 1.
     */
    private void startAnimation(final AnimatorSet animatorSet) {
        cancelCurrentAnimation();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                mCurrentAnimator = null;
            }

            @Override
            public void onAnimationStart(Animator animator) {
                mState = 1;
                mCurrentAnimator = animatorSet;
            }
        });
        animatorSet.start();
    }

    /**
     * Shares mCurrentAnimator with startAnimation, so starting a background fade cancels any open
     * or close set still running, without touching mState.
     */
    private void playAnimation(final AnimatorSet animatorSet) {
        AnimatorSet current = mCurrentAnimator;
        if (current != null && current.isRunning()) {
            mCurrentAnimator.cancel();
        }
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                mCurrentAnimator = null;
            }

            @Override
            public void onAnimationStart(Animator animator) {
                mCurrentAnimator = animatorSet;
            }
        });
        animatorSet.start();
    }

    private void applyBackgroundColor() {
        setBackgroundColor(ThemeColor.getIntCustomDefault(getContext(), 0, "ui_desktop_folder_bg_color"));
    }

    /**
     * Renumbers every view's tag 0, 1, 2 and so on in reading order and hands the whole list to
     * the model under mInfo.id with screen 0; each tag must be an ItemInfo.
     */
    private void updateItemLocationsInDatabase() {
        ArrayList<View> itemsInReadingOrder = getItemsInReadingOrder();
        ArrayList<ItemInfo> items = new ArrayList<>();
        for (int i = 0; i < itemsInReadingOrder.size(); i++) {
            ItemInfo info = (ItemInfo) itemsInReadingOrder.get(i).getTag();
            info.rank = i;
            items.add(info);
        }
        LauncherModel.moveItemsInDatabase(mLauncher, items, mInfo.id, 0);
    }

    /**
     * Rank maps row by row onto four columns, e.g. rank 6 goes to cellX 2, cellY 1.
     */
    private void addViewAtRank(CellLayout layout, View view, int rank) {
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) view.getLayoutParams();
        lp.cellX = rank % 4;
        lp.cellY = rank / 4;
        layout.addViewToCellLayout(view, -1, 0, lp, true);
    }

    /**
     * Clears the grid and places list entries at positions 0 to itemCount-1; a null entry still
     * uses up a position, which is how insertEmptySlot leaves a hole. For example [A, null, B]
     * with count 3 puts A at (0,0) and B at (2,0) with rank 2. Positions past the end of the list
     * add nothing. Tags whose cell or rank changed are updated, and saved only when saveChanges is
     * set and the view is not the add button.
     */
    private void arrangeChildren(ArrayList<View> list, int itemCount, boolean saveChanges) {
        CellLayout content = mContent;
        if (content == null) {
            return;
        }
        content.removeAllViews();
        // One row more than full rows, e.g. 8 views give 3 rows, leaving room for the add button
        // after a full row.
        int rows = list.size() / 4 + 1;
        mContent.setGridSize(4, rows);
        int position = 0;
        int rank = 0;
        for (int i = 0; i < itemCount; i++) {
            View view;
            if (list.size() > i) {
                view = list.get(i);
            } else {
                view = null;
            }
            if (view != null) {
                CellLayout.LayoutParams lp = (CellLayout.LayoutParams) view.getLayoutParams();
                int cellX = position % 4;
                int cellY = position / 4;
                ItemInfo info = (ItemInfo) view.getTag();
                if (info.cellX != cellX || info.cellY != cellY || info.rank != rank) {
                    info.cellX = cellX;
                    info.cellY = cellY;
                    info.rank = rank;
                    if (saveChanges && view != mAddButton) {
                        LauncherModel.addOrMoveItemInDatabase(getContext(), info, mInfo.id, 0L, info.cellX, info.cellY);
                    }
                }
                lp.cellX = info.cellX;
                lp.cellY = info.cellY;
                mContent.addViewToCellLayout(view, -1, mLauncher.getViewIdForItem(info), lp, true);
                if (view instanceof BubbleTextView) {
                    ((BubbleTextView) view).updateIconState();
                }
            }
            rank++;
            position++;
        }
    }

    /** Computes the folder and preview transforms used to animate between the icon and the open folder. */
    private void computeAnimationParams(FolderIcon icon) {
        DeviceProfile profile = mLauncher.getDeviceProfile();
        int iconSize = profile.iconSizePx;
        // Height of the icon's drawn content: the icon square plus the padding and the label text
        // size.
        int contentHeight = profile.iconDrawablePaddingPx + iconSize + profile.iconTextSizePx;
        if (icon != null) {
            DragLayer dragLayer = mLauncher.getDragLayer();
            Rect rect = sTempRect;
            dragLayer.getDescendantRectRelativeToSelf(icon, rect);
            // Trims the icon's bounds to the icon square. Example: a 200 by 260 rect with iconSize
            // 120 and contentHeight 170 gives topOffset 45 and bottomOffset 95, so the height
            // becomes 120; sideOffset (200-120)/2 = 40 makes the width 120.
            int topOffset = (rect.height() - contentHeight) / 2;
            int bottomOffset = rect.height() - topOffset - iconSize;
            rect.top += topOffset;
            rect.bottom -= bottomOffset;
            int sideOffset = (rect.width() - iconSize) / 2;
            rect.left += sideOffset;
            rect.right -= sideOffset;
            // A quarter of the icon width, e.g. 30 for 120 px, used for both axes so the shrunken
            // folder lands inside the icon square; with a 1080 px wide folder the start scale is
            // 60/1080, about 0.056.
            float halfScaledWidth = rect.width() * 0.5F / 2.0F;
            mFolderScaleX = rect.width() * 0.5F / mFolderWidth;
            mFolderScaleY = rect.height() * 0.5F / mFolderHeight;
            mFolderTranslationX = rect.left + halfScaledWidth;
            mFolderTranslationY = rect.top + halfScaledWidth;
            mIconCenterX = rect.centerX();
            mIconCenterY = rect.centerY();
            // Pivots at the top-left corner let the translation place that corner exactly while
            // the scale shrinks toward it.
            setPivotX(0.0F);
            setPivotY(0.0F);
            mPreviewImage = icon.getPreviewImage();
            bringToFront();
            mPreviewImage.setPivotX(0.0F);
            mPreviewImage.setPivotY(0.0F);
            DragLayer.LayoutParams lp = (DragLayer.LayoutParams) mPreviewImage.getLayoutParams();
            // Scale that makes the icon's square as wide as the folder, e.g. 1080/120 = 9; both
            // axes use it so the preview stays square.
            float previewScale = mFolderWidth * 1.0F / rect.width();
            mPreviewScaleX = previewScale;
            mPreviewScaleY = previewScale;
            // Cancels the preview's own layout position and the scaled trim offsets, and moves it
            // down by the header height so it ends over the grid.
            mPreviewTranslationX = -lp.x - sideOffset * previewScale;
            mPreviewTranslationY = -lp.y - topOffset * previewScale + mHeaderHeight;
        } else {
            mFolderTranslationX = 0.0F;
            mFolderTranslationY = 0.0F;
            mFolderScaleX = 1.0F;
            mFolderScaleY = 1.0F;
            mPreviewTranslationX = 0.0F;
            mPreviewTranslationY = 0.0F;
            mPreviewScaleX = 1.0F;
            mPreviewScaleY = 1.0F;
        }
    }

    /**
     * Cancelling runs the set's end listener, which sets mCurrentAnimator to null.
     */
    private void cancelCurrentAnimation() {
        AnimatorSet current = mCurrentAnimator;
        if (current != null && current.isRunning()) {
            mCurrentAnimator.cancel();
        }
    }

    private void clearDragInfo() {
        mCurrentDragView = null;
        mIsExternalDrag = false;
    }

    /**
     * Puts the opened and close-target icons back to visible, drops the drop-target registration
     * made in animateOpen and hides the folder with its background; a later open fades both in
     * again from alpha 0.
     */
    private void onCloseComplete(boolean animated) {
        FolderIcon openedIcon = mFolderIcon;
        if (openedIcon != null) {
            openedIcon.resetState();
            mFolderIcon.setVisibility(View.VISIBLE);
        }
        mFolderIcon = null;
        FolderIcon closeTargetIcon = mCloseTargetIcon;
        if (closeTargetIcon != null) {
            closeTargetIcon.resetState();
            mCloseTargetIcon.setVisibility(View.VISIBLE);
        }
        mCloseTargetIcon = null;
        mDragController.removeDropTarget(this);
        clearFocus();
        // getItemCount counts every child of the current grid, the add button included when it is
        // attached.
        if (getItemCount() <= 2) {
            boolean dragInProgress = mDragInProgress;
            if ((dragInProgress || mItemAddedBackToSelfViaIcon) && dragInProgress) {
                mDeleteFolderOnDropCompleted = true;
            }
        }
        mItemAddedBackToSelfViaIcon = false;
        clearDragInfo();
        mState = 0;
        setAlpha(0.0F);
        mFolderBg.setAlpha(0.0F);
        setVisibility(View.GONE);
        mFolderBg.setVisibility(View.GONE);
        mLauncher.getWorkspace().refreshFolderState();
    }

    /**
     * Builds the add-apps cell from a synthetic ShortcutInfo; onClick sends it to openAddApps when
     * its intent data has the package name as scheme and add_apps as host. It gets no long-click
     * listener, so it cannot start a drag. addViewAtRank overwrites the placeholder cell in its
     * layout params.
     */
    private View createAddButton() {
        BubbleTextView view = (BubbleTextView) LayoutInflater.from(getContext()).inflate(R.layout.folder_item, null, false);
        ShortcutInfo addItem = new ShortcutInfo();
        addItem.title = getResources().getString(R.string.folder_add_apps);
        addItem.setIcon(Utilities.createIconBitmap(mLauncher, getResources().getDrawable(R.drawable.ic_folder_add)));
        addItem.intent = ActionUris.createIntent(getContext().getPackageName(), "add_apps");
        view.applyFromShortcutInfo(addItem, LauncherAppState.getInstance(getContext()).getIconCache(), false, 2L);
        view.setHapticFeedbackEnabled(false);
        view.setOnClickListener(this);
        view.setTextColor(Color.WHITE);
        view.setLayoutParams(new CellLayout.LayoutParams(1, 1, 1, 1));
        return view;
    }

    /**
     * Fades the current grid's background over 150 ms, captured when the animator is built, so a
     * later change of mContent does not redirect it. The start alpha is set at once so the first
     * frame does not show the old alpha, and a fade-out swaps in a transparent background when it
     * ends.
     */
    private AnimatorSet createBackgroundFadeAnimator(boolean fadeIn) {
        AnimatorSet set = AnimatorFactory.createAnimatorSet();
        final Drawable background = mContent.getBackground();
        if (background != null) {
            background.setAlpha(fadeIn ? 0 : 255);
        }
        ValueAnimator animator = ValueAnimator.ofFloat(fadeIn ? 0.0F : 1.0F, !fadeIn ? 0.0F : 1.0F);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (background != null) {
                    float floatValue = (Float) animation.getAnimatedValue();
                    background.setAlpha((int) (floatValue * 255.0F));
                }
            }
        });
        set.play(animator);
        set.setDuration(150L);
        if (!fadeIn) {
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    mContent.setBackground(new ColorDrawable(Color.TRANSPARENT));
                }
            });
        }
        return set;
    }

    /**
     * Inflates pages up to the index, e.g. with 2 cached and index 4 it inflates 3 more. A cached
     * page is detached from its old parent first, since an Android view can have only one parent
     * and the adapter adds it again.
     */
    private View getPageView(int index) {
        int size = mPageViews.size();
        if (index >= size) {
            for (; size <= index; size++) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.folder_page, null, false);
                mPageViews.add(view);
            }
            return mPageViews.get(index);
        }
        View view = mPageViews.get(index);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    /**
     * Converts the drag center into grid coordinates by adding the scroll container's scroll minus
     * its translation, then subtracts one cell height. Example: center y 500, scrollY 200,
     * translation 0 and cell height 150 give 550. The recycle array is changed in place.
     */
    private int getTargetRank(DropTarget.DragObject d, float[] recycle) {
        float[] center = d.getVisualCenter(recycle);
        View scrollParent = (View) mContent.getParent().getParent();
        int scrollOffset = scrollParent.getScrollY() - (int) scrollParent.getTranslationY();
        float y = center[1] += (float) scrollOffset;
        return findNearestRank((int) center[0], (int) y - mContent.getCellHeight());
    }

    /**
     * Matches by reference on the current page only, returning null when the item has no view
     * there.
     */
    private View getViewForInfo(final ShortcutInfo item) {
        return mapOverItems(new Workspace$ItemOperator() {
            @Override
            public boolean evaluate(ItemInfo info, View view, View parent) {
                return info == item;
            }
        });
    }

    private void bindRemainingPages() {
        // A page's rearrange works on mContent and mInfo: each page is bound as the current one.
        CellLayout content = mContent;
        FolderInfo info = mInfo;
        // Pages already bound, including the one bound by initViews, are skipped.
        for (int i = 0; i < mCellLayouts.size(); i++) {
            if (!mPageBound[i]) {
                mContent = mCellLayouts.get(i);
                mInfo = mFolderInfos.get(i);
                bindPage(mContent, mInfo, i);
                mPageBound[i] = true;
            }
        }
        // Restores the selected page so mContent and mInfo point at the page on screen again.
        mContent = content;
        mInfo = info;
    }

    /**
     * Precondition: mContent must already be this layout, because any re-pack goes through
     * rearrangeChildren, which works on mContent. Sorting reorders the model's contents list in
     * place. Each item is placed from its rank, e.g. rank 5 at (1,1).
     */
    private void bindPage(CellLayout layout, FolderInfo info, int page) {
        layout.removeAllViews();
        ArrayList<ShortcutInfo> contents = info.contents;
        Collections.sort(contents, ITEM_POS_COMPARATOR);
        ArrayList<View> views = new ArrayList<>();
        Set<Integer> ranks = new HashSet<>();
        boolean hasDuplicateRank = false;
        int maxRank = 0;
        for (int i = 0; i < contents.size(); i++) {
            ShortcutInfo item = contents.get(i);
            View view = createItemView(item);
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) view.getLayoutParams();
            int rank = item.rank;
            int cellX = item.cellX = rank % 4;
            int cellY = item.cellY = rank / 4;
            lp.cellX = cellX;
            lp.cellY = cellY;
            layout.addViewToCellLayout(view, -1, (int) item.id, lp, true);
            views.add(view);
            if (ranks.contains(rank)) {
                hasDuplicateRank = true;
            } else {
                maxRank = Math.max(rank, maxRank);
                ranks.add(rank);
            }
        }
        // Stored ranks collide or leave gaps: reassign them in order
        if (hasDuplicateRank || maxRank >= views.size()) {
            rearrangeChildren(views, Math.max(0, views.size()));
        }
        View addButton = createAddButton();
        // The add button takes the slot after the last item, e.g. rank 3, cell (3,0), for three
        // items.
        addViewAtRank(layout, addButton, contents.size());
        mAddButtons.put(page, addButton);
    }

    /**
     * Precondition: getFolderInfos has just run, since mPageBound is indexed by page and was sized
     * there. Page views are reused, and each page's grid is sized from the device profile, but
     * only the page for info is bound now. A folder missing from the list falls back to page 0,
     * and an empty list leaves mContent and the pager untouched.
     */
    private void initViews(FolderInfo info) {
        FolderPageAdapter adapter = new FolderPageAdapter();
        DeviceProfile profile = mLauncher.getDeviceProfile();
        mCellLayouts.clear();
        mAddButtons.clear();
        mFolderIconCache.clear();
        int currentIndex = mFolderInfos.indexOf(info);
        if (currentIndex < 0) {
            currentIndex = 0;
        }
        new StringBuilder().append("initViews: currentIndex = ").append(currentIndex);
        ArrayList titles = new ArrayList<>();
        for (int i = 0; i < mFolderInfos.size(); i++) {
            View page = getPageView(i);
            page.findViewById(R.id.folder_close).setOnClickListener(this);
            CellLayout layout = (CellLayout) page.findViewById(R.id.folder_content);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layout.getLayoutParams();
            int startSpace = lp.leftMargin + layout.getPaddingLeft();
            int endSpace = lp.rightMargin + layout.getPaddingRight();
            int paddingTop = layout.getPaddingTop();
            int paddingBottom = layout.getPaddingBottom();
            // Example: availableWidthPx 1080 with 48 px of margin and padding on each side gives a
            // cell width of (1080-48-48)/4 = 246.
            int cellWidth = (profile.availableWidthPx - startSpace - endSpace) / 4;
            int cellHeight = (int) (profile.cellHeightPx * 1.2F);
            layout.setCellDimensions(cellWidth, cellHeight);
            layout.getShortcutsAndWidgets().setMotionEventSplittingEnabled(false);
            layout.setInvertIfRtl(true);
            ArrayList<ShortcutInfo> contents = mFolderInfos.get(i).contents;
            Collections.sort(contents, ITEM_POS_COMPARATOR);
            // For example 7 items give 2 rows and a fixed height of 2 cells plus vertical padding.
            int rows = contents.size() / 4 + 1;
            layout.setGridSize(4, rows);
            layout.setFixedSize(cellWidth * 4 + layout.getPaddingLeft() + layout.getPaddingRight(),
                    rows * cellHeight + paddingTop + paddingBottom);
            if (currentIndex == i) {
                mContent = layout;
                mInfo = mFolderInfos.get(i);
                bindPage(layout, mFolderInfos.get(i), i);
                mPageBound[i] = true;
            }
            mCellLayouts.add(layout);
            adapter.addPage(page, mFolderInfos.get(i).title);
            titles.add(mFolderInfos.get(i).title);
        }
        if (mFolderInfos.size() > 0) {
            mViewPager.setAdapter(adapter);
            mTabStrip.setViewPager(mViewPager, titles);
            mCurrentPage = currentIndex;
            mContent = mCellLayouts.get(currentIndex);
            mAddButton = mAddButtons.get(currentIndex);
            mInfo = mFolderInfos.get(currentIndex);
            // Jumps to the page without a smooth scroll, so the pager opens on the tapped folder.
            mViewPager.setCurrentItem(currentIndex, false);
        }
        mItemsInvalidated = true;
    }

    /**
     * Walks from the empty slot toward the target and moves each item one step back into the slot
     * in front of it, so the hole ends at the target. Example: from 2 to 5 moves (3,0) to (2,0),
     * (0,1) to (3,0) and (1,1) to (0,1), lowering each rank by 1. Each move takes 230 ms; delays
     * start at 0 and grow by 30, then 27 and so on, 0.9 times the previous step, but only after a
     * move that was accepted.
     */
    public void animateItemShift(int from, int to) {
        if (to == from) {
            return;
        }
        int step;
        if (to > from) {
            step = 1;
        } else {
            step = -1;
        }
        if ((to - from) * step <= 0) {
            return;
        }
        CellLayout content = mContent;
        int delay = 0;
        float delayAmount = 30.0F;
        int next;
        for (; from != to; from = next) {
            next = from + step;
            View view = content.getChildAt(next % 4, next / 4);
            if (view != null) {
                ((ItemInfo) view.getTag()).rank -= step;
            }
            if (content.animateChildToPosition(view, from % 4, from / 4, 230, delay, true, true)) {
                delay = (int) (delay + delayAmount);
                delayAmount *= 0.9F;
            }
        }
    }

    /**
     * A count of -1 means the number of views decides how far the re-pack runs.
     */
    public void relayoutAll() {
        relayoutWithCount(-1);
    }

    /**
     * Drags from outside both the workspace and any folder leave spring-loaded mode 300 ms after
     * the drop animation. Pending items go to the launcher at the empty rank; other items are
     * placed at mEmptyCellRank, either as a new view with a new database row or by reusing the
     * dragged view. The grid is then re-packed, and the item is added back to mInfo unless its
     * removal was deferred, which would otherwise list it twice.
     */
    @Override
    public void onDrop(DropTarget.DragObject d) {
        Runnable cleanUpRunnable = d.dragSource != mLauncher.getWorkspace() && !(d.dragSource instanceof Folder2) ? new Runnable() {
            @Override
            public void run() {
                mLauncher.exitSpringLoadedDragModeDelayed(true, 300, null);
            }
        } : null;
        Object dragInfo = d.dragInfo;
        PendingAddItemInfo pendingInfo;
        if (dragInfo instanceof PendingAddItemInfo) {
            pendingInfo = (PendingAddItemInfo) dragInfo;
        } else {
            pendingInfo = null;
        }
        if (pendingInfo != null) {
            long container = pendingInfo.container = mInfo.id;
            pendingInfo.rank = mEmptyCellRank;
            mLauncher.addPendingItem(pendingInfo, container, pendingInfo.screenId, null, pendingInfo.spanX, pendingInfo.spanY);
            d.deferDragViewCleanupPostAnimation = false;
            mRearrangeOnClose = true;
        } else {
            ShortcutInfo item;
            if (dragInfo instanceof AppInfo) {
                // An app from outside a folder becomes a new ShortcutInfo; anything else here must
                // already be a ShortcutInfo.
                item = new ShortcutInfo((AppInfo) dragInfo);
            } else {
                item = (ShortcutInfo) dragInfo;
            }
            View view;
            if (mIsExternalDrag) {
                view = createAndAddViewForRank(item, mEmptyCellRank);
                LauncherModel.addOrMoveItemInDatabase(mLauncher, item, mInfo.id, 0L, item.cellX, item.cellY);
                if (d.dragSource != this) {
                    updateItemLocationsInDatabase();
                }
                mIsExternalDrag = false;
            } else {
                view = mCurrentDragView;
                if (view != null) {
                    addViewForRank(view, item, mEmptyCellRank);
                }
            }
            if (d.dragView.hasDrawn()) {
                // The folder's scale is reset to 1 while the drag layer computes the target
                // position, so the drop animates to the unscaled cell, and it is restored
                // afterwards.
                float scaleX = getScaleX();
                float scaleY = getScaleY();
                setScaleX(1.0F);
                setScaleY(1.0F);
                if (view != null) {
                    mLauncher.getDragLayer().animateViewIntoPosition(d.dragView, view, cleanUpRunnable, null);
                }
                setScaleX(scaleX);
                setScaleY(scaleY);
            } else {
                // With no drawn drag view there is nothing to animate, so the placed view is shown
                // at once.
                d.deferDragViewCleanupPostAnimation = false;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
            mItemsInvalidated = true;
            relayoutAll();
            try {
                if (IconUtils.DEBUG_SCOPE_ENABLED) {
                    new DebugScope();
                }
                if (!mRemoveDeferred) {
                    mInfo.add(item, false);
                }
            } catch (Exception e) {}
        }
        mDragInProgress = false;
    }

    /**
     * A count above the number of views only adds empty positions at the end; a smaller count,
     * including -1, is raised to the number of views.
     */
    public void relayoutWithCount(int count) {
        ArrayList<View> itemsInReadingOrder = getItemsInReadingOrder();
        rearrangeChildren(itemsInReadingOrder, Math.max(count, itemsInReadingOrder.size()));
        mItemsInvalidated = true;
    }

    /**
     * Only views tagged with a ShortcutInfo start a drag, but true is returned in every case so
     * the long click is consumed. The empty slot starts at the item's own rank, and the pager and
     * grid bounds are captured once for the whole drag. The drag background starts transparent and
     * fades in.
     */
    public boolean beginDrag(View view) {
        Object tag = view.getTag();
        if (tag instanceof ShortcutInfo) {
            mEmptyCellRank = ((ShortcutInfo) tag).rank;
            mCurrentDragView = view;
            mRelayoutOnDragEnd = true;
            mViewPager.getHitRect(mPagerHitRect);
            (mDragBackground = getResources().getDrawable(R.drawable.folder_drag_bg)).setAlpha(0);
            mContent.setBackground(mDragBackground);
            playAnimation(createBackgroundFadeAnimator(true));
            mContent.getGlobalVisibleRect(mContentVisibleRect);
            mDragLeftFolder = false;
            mDragController.addDragListener(this);
            mLauncher.getWorkspace().beginDragShared(view, this);
        }
        return true;
    }

    /**
     * A brief exit followed by onDragEnter within 400 ms cancels the exit alarm; any pending
     * reorder is dropped so no shift lands after the drag has left.
     */
    @Override
    public void onDragExit(DropTarget.DragObject d) {
        if (!d.dragComplete) {
            mOnExitAlarm.setListener(mOnExitAlarmListener);
            mOnExitAlarm.schedule(400L);
        }
        mReorderAlarm.cancel();
    }

    /**
     * The drag info must be an ItemInfo, otherwise the cast throws.
     */
    @Override
    public boolean acceptDrop(DropTarget.DragObject d) {
        int itemType = ((ItemInfo) d.dragInfo).itemType;
        return itemType == 0 || itemType == 1;
    }

    /**
     * Undoes what onDragStart changed: tabs come back and the settings button fades in over 175
     * ms. The add button is taken out before the re-pack so it is not packed among the items, then
     * placed after the last one, e.g. 5 children give rank 5, cell (1,1).
     */
    @Override
    public void onDragEnd() {
        mTabStrip.setTabsEnabled(true);
        mSettingsButton.animate().alpha(1.0F).setDuration(175L).setInterpolator(PagerSlidingTabStrip.FADE_INTERPOLATOR).start();
        if (mIsExternalDrag && mDragInProgress) {
            completeDragExit();
        }
        mContent.removeView(mAddButton);
        if (mRelayoutOnDragEnd) {
            ArrayList<View> allItemView = getAllItemView();
            rearrangeChildren(allItemView, Math.max(0, allItemView.size()));
        }
        addViewAtRank(mContent, mAddButton, getItemCount());
        playAnimation(createBackgroundFadeAnimator(false));
        mDragInProgress = false;
        mDragController.removeDragListener(this);
    }

    /**
     * Moves nothing aside: the caller must have freed the slot for this rank, through
     * insertEmptySlot or a reorder.
     */
    public void addViewForRank(View view, ShortcutInfo item, int rank) {
        item.rank = rank;
        item.cellX = rank % 4;
        item.cellY = rank / 4;
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) view.getLayoutParams();
        lp.cellX = item.cellX;
        lp.cellY = item.cellY;
        mContent.addViewToCellLayout(view, -1, mLauncher.getViewIdForItem(item), lp, true);
    }

    /**
     * Copies the cached reading order so inserting the null does not change the cache, then
     * re-packs without saving. Example: [A, B, C] with rank 1 puts B and C at (2,0) and (3,0),
     * leaving slot 1 free. The rank must be between 0 and the item count, or List.add throws.
     */
    public void insertEmptySlot(int rank) {
        ArrayList<View> views = new ArrayList<>(getItemsInReadingOrder());
        views.add(rank, null);
        arrangeChildren(views, views.size(), false);
    }

    /**
     * Without a close target the icon of the current folder is used; onCloseComplete runs when the
     * set ends and the closed announcement is sent as it starts.
     */
    public void animateClosed() {
        cancelCurrentAnimation();
        if (mCloseTargetIcon == null) {
            mCloseTargetIcon = getFolderIcon(mInfo.id);
        }
        computeAnimationParams(mCloseTargetIcon);
        AnimatorSet closingAnimator = getClosingAnimator();
        closingAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                onCloseComplete(true);
            }

            @Override
            public void onAnimationStart(Animator animator) {
                View view = Folder2.this;
                IconUtils.sendCustomAccessibilityEvent(view, AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED,
                        view.getContext().getString(R.string.folder_closed));
            }
        });
        startAnimation(closingAnimator);
    }

    /**
     * Registers as a drop target, takes the folder's icon as both the opened and the current-page
     * icon and dims the workspace to 0.01 before animating out of that icon. Pages are loaded and
     * the opened page bound after the set has started. A cancel jumps to the fully open look, and
     * a normal end marks the folder open and posts the binding of the other pages. A drag already
     * running gets a forced move so the new drop target is picked up.
     */
    public void animateOpen(FolderInfo info) {
        cancelCurrentAnimation();
        mIsOpen = true;
        mDragController.addDropTarget(this);
        this.mInfo = info;
        mFolderIcon = mCurrentPageIcon = getFolderIcon(info.id);
        if (mFolderBg == null) {
            mFolderBg = (FolderBgImageView) mLauncher.findViewById(R.id.folder_bg);
        }
        bringToFront();
        mFolderBg.setAlpha(0.0F);
        mFolderBg.setVisibility(View.VISIBLE);
        mLauncher.getSearchBar().bringToFront();
        setWorkspaceAlpha(0.01F);
        View dragLayer = mLauncher.getDragLayer();
        mDeleteFolderOnDropCompleted = false;
        computeAnimationParams(mFolderIcon);
        AnimatorSet openingAnimator = getOpeningAnimator();
        final Runnable onCompleteRunnable = new Runnable() {
            @Override
            public void run() {}
        };
        openingAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animator) {
                setAlpha(1.0F);
                setScaleX(1.0F);
                setScaleY(1.0F);
                mFolderBg.setAlpha(1.0F);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                mState = 2;
                onCompleteRunnable.run();
                // Removing first keeps a single binding runnable in the queue.
                mHandler.removeCallbacks(mBindRemainingPagesRunnable);
                mHandler.post(mBindRemainingPagesRunnable);
            }

            @Override
            public void onAnimationStart(Animator animator) {
                if (mFolderIcon != null) {
                    mFolderIcon.setVisibility(View.INVISIBLE);
                }
                Folder2 folder = Folder2.this;
                IconUtils.sendCustomAccessibilityEvent(folder, AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED,
                        folder.getAccessibilityDescription());
            }
        });
        startAnimation(openingAnimator);
        long startTime = System.currentTimeMillis();
        getFolderInfos();
        initViews(info);
        long endTime = System.currentTimeMillis();
        new StringBuilder().append("folder initView useTime = ").append(endTime - startTime)
                .append("mms");
        if (mDragController.isDragging()) {
            mDragController.forceTouchMove();
        }
        sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        dragLayer.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
        mLauncher.getWorkspace().refreshFolderState();
    }

    /**
     * Same arrangement as arrangeChildren, with every changed rank written to the database.
     */
    public void rearrangeChildren(ArrayList<View> list, int itemCount) {
        arrangeChildren(list, itemCount, true);
    }

    @Override
    public void onDragOver(DropTarget.DragObject d) {
        handleDragOver(d, 250);
    }

    /**
     * Acts only when this folder is the drag source. The add button and the dragged view leave the
     * pages, so the other items can move into the empty slot; the scroll zone becomes half a cell,
     * e.g. 75 px for 150 px cells.
     */
    @Override
    public void onDragStart(DragSource source, Object info, int dragAction) {
        if (source != this) {
            return;
        }
        mRelayoutOnDragEnd = false;
        mRemoveDeferred = false;
        mScrollAreaOffset = mContent.getCellHeight() * 0.5F;
        mTabStrip.setTabsEnabled(false);
        mSettingsButton.animate().alpha(0.0F).setDuration(175L).setInterpolator(PagerSlidingTabStrip.FADE_INTERPOLATOR).start();
        mContent.removeView(mAddButton);
        removeViewFromPages(mCurrentDragView);
        if (info instanceof ShortcutInfo) {
            mItemsInvalidated = true;
            try {
                if (IconUtils.DEBUG_SCOPE_ENABLED) {
                    new DebugScope();
                }
                // The last item stays in the folder until the drop completes
                if (mInfo.contents.size() > 1) {
                    mInfo.remove((ShortcutInfo) info);
                } else {
                    mRemoveDeferred = true;
                }
            } catch (Exception e) {}
        }
        mDragInProgress = true;
        mSuppressFolderDeletion = false;
    }

    /**
     * Leaves rename mode and hides the keyboard; it returns true even when no rename was running,
     * so the back key is always consumed here.
     */
    @Override
    public boolean onBackKey() {
        if (mIsEditingName) {
            mIsEditingName = false;
            mTitleEditContainer.setVisibility(View.GONE);
            mTabStrip.setVisibility(View.VISIBLE);
            mSettingsButton.setVisibility(View.VISIBLE);
            mViewPager.setCanDrag(true);
            mTitleEditText.clearFocus();
            mInputMethodManager.hideSoftInputFromWindow(mTitleEditText.getWindowToken(), 0);
        }
        return true;
    }

    /**
     * Makes the next onDropCompleted store a deferred action instead of finishing.
     */
    @Override
    public void deferCompleteDropAfterUninstallActivity() {
        mDeferDropAfterUninstall = true;
    }

    @Override
    public void onFlingToDeleteCompleted() {}

    @Override
    public void onTitleChanged(CharSequence title) {}

    /**
     * While a rename is open, this first call only ends the rename; a second call is needed to
     * close.
     */
    public void close(boolean animate) {
        if (mIsEditingName) {
            mTitleEditText.dispatchBackKey();
            return;
        }
        closeFolder(animate);
    }

    @Override
    public void onItemsChanged(boolean animate) {}

    @Override
    public void deferCompleteDropAfterToDesktop() {
        mDeferDropAfterToDesktop = true;
    }

    /**
     * While open or animating only a flag is set; otherwise the grid is re-packed at once and the
     * drag state cleared.
     */
    public void completeDragExit() {
        if (mIsOpen || mState == 1) {
            mRearrangeOnClose = true;
        } else {
            relayoutAll();
            clearDragInfo();
        }
    }

    /**
     * The new view is placed at the rank with later items shifted and saved to the database; the
     * reading order with the view at that rank is then re-packed and saved.
     */
    @Override
    public void onAdd(ShortcutInfo item, int rank) {
        View view = createAndAddViewForRank(item, rank);
        LauncherModel.addOrMoveItemInDatabase(mLauncher, item, mInfo.id, 0L, item.cellX, item.cellY);
        ArrayList<View> views = new ArrayList<>(getItemsInReadingOrder());
        views.add(rank, view);
        rearrangeChildren(views, views.size());
        mItemsInvalidated = true;
    }

    /**
     * Only acts while the folder is open; marking the drag as having left lets onDropCompleted
     * remove an item whose removal was deferred.
     */
    public void closeOnDragOutside() {
        if (mIsOpen) {
            mRearrangeOnClose = true;
            mDragLeftFolder = true;
            close(true);
            mLauncher.exitSpringLoadedDragMode();
        }
    }

    /**
     * Clears the uninstall result so only this outcome counts, then runs the deferred action,
     * which calls onDropCompleted again now that the defer flag is off.
     */
    @Override
    public void onToDesktopReturned(boolean success) {
        mDeferDropAfterToDesktop = false;
        this.mToDesktopSuccessful = success;
        mUninstallSuccessful = false;
        Runnable deferredAction = this.mDeferredAction;
        if (deferredAction != null) {
            deferredAction.run();
        }
    }

    /**
     * The view is removed from every page; while animating the re-pack waits, and the folder
     * closes when the current page holds nothing but the add button.
     */
    @Override
    public void onRemove(ShortcutInfo item) {
        mItemsInvalidated = true;
        removeViewFromPages(getViewForInfo(item));
        if (mState == 1) {
            mRearrangeOnClose = true;
        } else {
            relayoutAll();
        }
        if (getPreviewItemsInReadingOrder().size() < 1 && mIsOpen) {
            close(true);
        }
    }

    /**
     * The slot is freed before the view is placed, so items at and after the rank move one cell
     * later.
     */
    public View createAndAddViewForRank(ShortcutInfo item, int rank) {
        View view = createItemView(item);
        insertEmptySlot(rank);
        addViewForRank(view, item, rank);
        return view;
    }

    /**
     * Mirror of onToDesktopReturned: the uninstall result counts and the to-desktop result is
     * cleared.
     */
    @Override
    public void onUninstallActivityReturned(boolean success) {
        mDeferDropAfterUninstall = false;
        mUninstallSuccessful = success;
        mToDesktopSuccessful = false;
        Runnable deferredAction = this.mDeferredAction;
        if (deferredAction != null) {
            deferredAction.run();
        }
    }

    /**
     * Unlike the add button this view takes long clicks, so it can be dragged; its layout params
     * start from the item's stored cell and span.
     */
    public View createItemView(ShortcutInfo item) {
        BubbleTextView view = (BubbleTextView) LayoutInflater.from(getContext()).inflate(R.layout.folder_item, null, false);
        view.applyFromShortcutInfo(item, LauncherAppState.getInstance(getContext()).getIconCache(), false, item.container);
        view.setHapticFeedbackEnabled(false);
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        view.setTextColor(Color.WHITE);
        view.setLayoutParams(new CellLayout.LayoutParams(item.cellX, item.cellY, item.spanX, item.spanY));
        return view;
    }

    /**
     * Swaps the tab strip for the title editor and stops pager swipes so the page cannot change
     * while editing. The confirm listener is replaced on each title click so it refers to the
     * tapped position. An empty title shows "Unnamed folder" on the tab, while the typed text is
     * stored on mInfo, the selected page's folder, and saved to the database.
     */
    @Override
    public void onTitleClick(final int position) {
        mIsEditingName = true;
        mTabStrip.setVisibility(View.GONE);
        mSettingsButton.setVisibility(View.GONE);
        mTitleEditContainer.setVisibility(View.VISIBLE);
        mViewPager.setCanDrag(false);
        ItemInfo info = mFolderInfos.get(position);
        mTitleEditText.setText(info.title);
        mTitleEditText.requestFocus();
        mTitleEditText.showKeyboard();
        mTitleConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String title = mTitleEditText.getText().toString();
                if (!title.equals("")) {
                    mTabStrip.setTabTitle(title, position);
                } else {
                    mTabStrip.setTabTitle("Unnamed folder", position);
                }
                // Ends rename mode through onBackKey before the title is stored.
                mTitleEditText.dispatchBackKey();
                mInfo.setTitle(title);
                LauncherModel.updateItemInDatabase(mLauncher, mInfo);
            }
        });
    }

    /**
     * Uses the selected page's grid; in right-to-left layout the column is mirrored, e.g. column 0
     * of 4 becomes 3. The rank is row times columns plus column, e.g. (2,1) gives 6.
     */
    public int findNearestRank(int x, int y) {
        CellLayout layout = mCellLayouts.get(mCurrentPage);
        int[] cell = sTempCell;
        layout.findNearestArea(x, y, 1, 1, cell);
        if (isRtl()) {
            cell[0] = layout.getCountX() - cell[0] - 1;
        }
        return cell[1] * layout.getCountX() + cell[0];
    }

    @Override
    public void getHitRectRelativeToDragLayer(Rect outRect) {
        mViewPager.getHitRect(outRect);
    }

    @Override
    public boolean isDropEnabled() {
        return mState != 1;
    }

    /**
     * Only found icons are cached, so a miss is looked up in the workspace again next time; null
     * means the workspace has no icon for that id.
     */
    public FolderIcon getFolderIcon(long id) {
        if (mFolderIconCache.containsKey(id) && mFolderIconCache.get(id) != null) {
            return mFolderIconCache.get(id);
        }
        FolderIcon icon = mLauncher.getWorkspace().getFolderIconForId(id);
        if (icon != null) {
            mFolderIconCache.put(id, icon);
        }
        return icon;
    }

    @Override
    public boolean supportsFlingToDelete() {
        return false;
    }

    /**
     * Runs a pending reorder at once, so an accessibility drop lands in the slot the shift would
     * have opened.
     */
    @Override
    public void prepareAccessibilityDrop() {
        if (mReorderAlarm.isPending()) {
            mReorderAlarm.cancel();
            mReorderAlarmListener.onAction(mReorderAlarm);
        }
    }

    /**
     * Resetting the previous rank makes the first drag-over schedule a reorder even on the same
     * rank as before.
     */
    @Override
    public void onDragEnter(DropTarget.DragObject d) {
        mPrevTargetRank = -1;
        mOnExitAlarm.cancel();
    }

    @Override
    public boolean supportsAppInfoDropTarget() {
        return true;
    }

    /**
     * The icon of the current page becomes the close target. If it differs from the opened icon,
     * the opened icon is shown again and the target hidden so only the preview is seen shrinking
     * into it. Pending page binding is dropped and the workspace fades back to full alpha. The
     * parent must be a DragLayer, or the cast at the end throws.
     */
    protected void closeFolder(boolean animate) {
        mIsOpen = false;
        this.mCloseTargetIcon = mCurrentPageIcon;
        mHandler.removeCallbacks(mBindRemainingPagesRunnable);
        FolderIcon openedIcon = this.mFolderIcon;
        if (openedIcon != null) {
            openedIcon.resetState();
            FolderIcon closeTargetIcon = this.mCloseTargetIcon;
            View openedIconView = this.mFolderIcon;
            if (closeTargetIcon != openedIconView) {
                openedIconView.setVisibility(View.VISIBLE);
            }
            View closeTargetView = this.mCloseTargetIcon;
            if (closeTargetView != null) {
                closeTargetView.setVisibility(View.INVISIBLE);
            }
        }
        setWorkspaceAlpha(1.0F);
        if (animate) {
            animateClosed();
        } else {
            onCloseComplete(false);
        }
        ((DragLayer) getParent()).sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
    }

    @Override
    public void onFlingToDelete(DropTarget.DragObject d, PointF vec) {}

    @Override
    public boolean supportsToDesktopDropTarget() {
        return false;
    }

    /**
     * The drop counts as successful when success is true and either this is the first call or the
     * uninstall or to-desktop flow reported success; a cancelled uninstall therefore counts as
     * failed. On failure the item gets a new view at its stored rank and the folder icon receives
     * the drop. In both cases the drag state is reset and the ranks of the current page are saved.
     */
    @Override
    public void onDropCompleted(final View target, final DropTarget.DragObject d, final boolean isFlingToDelete,
            final boolean success) {
        if (!mDeferDropAfterUninstall && !mDeferDropAfterToDesktop) {
            boolean beingCalledAfterDeferred = mDeferredAction != null;
            boolean successfulDrop;
            // Example: success is true, a deferred action exists and the uninstall returned false,
            // so successfulDrop is false and the item is restored.
            if (success && (!beingCalledAfterDeferred || mUninstallSuccessful || mToDesktopSuccessful)) {
                successfulDrop = true;
            } else {
                successfulDrop = false;
            }
            if (successfulDrop) {
                if (mRemoveDeferred && mDragLeftFolder) {
                    mInfo.remove((ShortcutInfo) d.dragInfo, true);
                }
                relayoutAll();
            } else {
                mContent.removeView(mAddButton);
                ShortcutInfo item = (ShortcutInfo) d.dragInfo;
                View view = createItemView(item);
                ArrayList<View> itemsInReadingOrder = getItemsInReadingOrder();
                itemsInReadingOrder.add(item.rank, view);
                rearrangeChildren(itemsInReadingOrder, itemsInReadingOrder.size());
                mItemsInvalidated = true;
                try {
                    if (IconUtils.DEBUG_SCOPE_ENABLED) {
                        new DebugScope();
                    }
                    FolderIcon icon = getFolderIcon(mInfo.id);
                    if (icon != null) {
                        icon.onDrop(d);
                    }
                } catch (Exception e) {}
            }
            // A drop that landed elsewhere while the exit alarm waited finishes the exit now
            // instead of after the delay.
            if (target != this && mOnExitAlarm.isPending()) {
                mOnExitAlarm.cancel();
                if (!successfulDrop) {
                    mItemAddedBackToSelfViaIcon = true;
                }
                completeDragExit();
            }
            mDeleteFolderOnDropCompleted = false;
            mDragInProgress = false;
            mSuppressFolderDeletion = false;
            mCurrentDragView = null;
            updateItemLocationsInDatabase();
            if (!successfulDrop) {
                // After a failed drop the add button goes back after the last item.
                addViewAtRank(mContent, mAddButton, getItemCount());
            }
            // A fling to delete leaves spring-loaded mode on its own path, so the delayed exit is
            // skipped.
            if (!isFlingToDelete) {
                mLauncher.exitSpringLoadedDragModeDelayed(successfulDrop, 300, null);
            }
            return;
        }
        // Finish the drop once the uninstall or to-desktop flow returns
        mDeferredAction = new Runnable() {
            @Override
            public void run() {
                // By now the return callback has cleared the defer flag, so this call takes the
                // first branch, with mDeferredAction still set to mark it as the deferred call.
                onDropCompleted(target, d, isFlingToDelete, success);
                mDeferredAction = null;
            }
        };
    }

    /**
     * Reloads the folder list and rebinds at the same page index if it is still valid; the index
     * then selects whichever folder now sorts to that position.
     */
    public void rebindFolders() {
        getFolderInfos();
        int currentPage = this.mCurrentPage;
        if (currentPage >= 0 && currentPage < mFolderInfos.size()) {
            initViews(mFolderInfos.get(this.mCurrentPage));
        }
    }

    @Override
    public boolean supportsDeleteDropTarget() {
        return true;
    }

    public boolean isRtl() {
        return IconUtils.RTL_SUPPORTED && getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Scans the current grid row by row, columns left to right, and returns the first view the
     * operator accepts, or null; this scan defines reading order.
     */
    public View mapOverItems(Workspace$ItemOperator op) {
        CellLayout content = this.mContent;
        for (int row = 0; row < content.getCountY(); row++) {
            for (int col = 0; col < content.getCountX(); col++) {
                View view = content.getChildAt(col, row);
                if (view != null && op.evaluate((ItemInfo) view.getTag(), view, content)) {
                    return view;
                }
            }
        }
        return null;
    }

    /**
     * The drag center is tested against the pager's edge zones. Example: pager top 300, bottom
     * 1800 and offset 75 scroll up at y 340 and down at y 1750. A new target rank restarts the 250
     * ms reorder alarm, so items shift only after the drag rests on one rank. A center outside the
     * grid bounds closes the folder.
     */
    void handleDragOver(DropTarget.DragObject d, int reorderDelay) {
        float[] center = new float[2];
        d.getVisualCenter(center);
        float y = center[1];
        Rect hitRect = mPagerHitRect;
        float distanceFromTop = y - hitRect.top;
        float scrollAreaOffset = mScrollAreaOffset;
        boolean nearTop = distanceFromTop < scrollAreaOffset;
        boolean nearBottom = hitRect.bottom - y < scrollAreaOffset;
        if (nearTop) {
            scrollContent(0, d);
        } else if (nearBottom) {
            scrollContent(1, d);
        }
        if ((mTargetRank = getTargetRank(d, new float[2])) != mPrevTargetRank) {
            mReorderAlarm.cancel();
            mReorderAlarm.setListener(mReorderAlarmListener);
            mReorderAlarm.schedule(250L);
            mPrevTargetRank = mTargetRank;
        }
        if (!mContentVisibleRect.contains((int) center[0], (int) center[1])) {
            closeOnDragOutside();
        }
    }

    /**
     * Hooks up the two alarm listeners: the exit alarm finishes a drag exit, and the reorder alarm
     * moves the empty slot to the target rank and records it there. Layout params are replaced
     * with match-parent DragLayer params with customPosition set, and the folder size starts at
     * the display size until the first measure.
     */
    public Folder2(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCountX = 4;
        mRemoveDeferred = false;
        mOnExitAlarmListener = new ActionCallback() {
            @Override
            public void onAction(DelayedRunner alarm) {
                completeDragExit();
            }
        };
        mReorderAlarmListener = new ActionCallback() {
            @Override
            public void onAction(DelayedRunner alarm) {
                animateItemShift(mEmptyCellRank, mTargetRank);
                mEmptyCellRank = mTargetRank;
            }
        };
        Resources resources = getResources();
        mExpandDuration = resources.getInteger(R.integer.config_folderExpandDuration);
        mMaterialExpandDuration = resources.getInteger(R.integer.config_materialFolderExpandDuration);
        mMaterialExpandStagger = resources.getInteger(R.integer.config_materialFolderExpandStagger);
        mInputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        mLauncher = Launcher.getLauncher(context);
        setFocusableInTouchMode(true);
        DragLayer.LayoutParams currentParams = (DragLayer.LayoutParams) getLayoutParams();
        DragLayer.LayoutParams params = new DragLayer.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.customPosition = true;
        setLayoutParams(params);
        mFolderWidth = resources.getDisplayMetrics().widthPixels;
        mFolderHeight = resources.getDisplayMetrics().heightPixels;
    }

    /**
     * Runs from 1 down to 0 over 300 ms, so the folder and its background fade with the raw value
     * while the interpolated fraction i blends scale and position. Folder scale is
     * mFolderScaleX*(1-i)+i, e.g. i 0.5 with 0.06 gives 0.53. The preview scale is
     * mPreviewScaleX*i+(1-i), e.g. 9 gives 5. The preview stays hidden while the value is at least
     * 0.5 and then fades in, since its alpha is 1 minus min(2*value, 1).
     */
    private AnimatorSet getClosingAnimator() {
        AnimatorSet set = AnimatorFactory.createAnimatorSet();
        if (mCloseInterpolator == null) {
            mCloseInterpolator = new CubicBezierInterpolator(new PointF(0.0F, 0.0F), new PointF(0.78F, 0.12F));
        }
        ValueAnimator animator = ValueAnimator.ofFloat(1.0F, 0.0F);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float floatValue = (Float) animation.getAnimatedValue();
                float min = Math.min(2.0F * floatValue, 1.0F);
                float interpolation = mCloseInterpolator.getInterpolation(floatValue);
                float inverse = 1.0F - interpolation;
                float scaleX = mFolderScaleX * inverse + interpolation;
                float scaleY = mFolderScaleY * inverse + interpolation;
                float translationX = mFolderTranslationX * inverse;
                float translationY = mFolderTranslationY * inverse;
                setScaleX(scaleX);
                setScaleY(scaleY);
                setTranslationX(translationX);
                setTranslationY(translationY);
                setAlpha(floatValue);
                mFolderBg.setAlpha(floatValue);
                float previewScaleX = mPreviewScaleX * interpolation + inverse;
                float previewScaleY = mPreviewScaleY * interpolation + inverse;
                float previewTranslationX = mPreviewTranslationX * interpolation + inverse;
                float previewTranslationY = inverse + interpolation * mPreviewTranslationY;
                float previewAlpha = 1.0F - min;
                if (mPreviewImage != null) {
                    mPreviewImage.setScaleX(previewScaleX);
                    mPreviewImage.setScaleY(previewScaleY);
                    mPreviewImage.setTranslationX(previewTranslationX);
                    mPreviewImage.setTranslationY(previewTranslationY);
                    mPreviewImage.setAlpha(previewAlpha);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // The close-target icon is shown again and the preview reset once the shrink ends.
                super.onAnimationEnd(animator);
                if (mCloseTargetIcon != null) {
                    mCloseTargetIcon.setVisibility(View.VISIBLE);
                }
                if (mPreviewImage != null) {
                    mPreviewImage.reset();
                }
            }

            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
            }
        });
        set.play(animator);
        set.setDuration(300L);
        AnimationLayerSet layerSet = new AnimationLayerSet();
        layerSet.addView(this);
        layerSet.addView(mFolderBg);
        // The layer set is added to the animator set's listeners, covering the folder and its
        // background.
        set.addListener(layerSet);
        return set;
    }

    /**
     * Snapshots the model's folders and sorts them by screen, rank and cell, so page order follows
     * where the folders sit; every page is marked unbound.
     */
    private void getFolderInfos() {
        LongSparseArray folders = LauncherModel.sBgData.folders;
        mFolderInfos.clear();
        for (int i = 0; i < folders.size(); i++) {
            FolderInfo info = (FolderInfo) folders.valueAt(i);
            mFolderInfos.add(info);
        }
        Collections.sort(mFolderInfos, ITEM_POS_COMPARATOR);
        mPageBound = new boolean[mFolderInfos.size()];
    }

    /**
     * Resets the state to 0 and makes the folder visible at alpha 0 before building a 0 to 1 set
     * of 300 ms. It uses the same scale and position blends as closing, but the preview fades out
     * quickly: alpha 1 - min(5i, 1) is 0.5 at i 0.1 and 0 from i 0.2 on.
     */
    private AnimatorSet getOpeningAnimator() {
        mState = 0;
        setAlpha(0.0F);
        setVisibility(View.VISIBLE);
        AnimatorSet set = AnimatorFactory.createAnimatorSet();
        if (mOpenInterpolator == null) {
            mOpenInterpolator = new CubicBezierInterpolator(new PointF(0.15F, 0.97F), new PointF(0.52F, 0.97F));
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float floatValue = (Float) animation.getAnimatedValue();
                float interpolation = mOpenInterpolator.getInterpolation(floatValue);
                float inverse = 1.0F - interpolation;
                float scaleX = mFolderScaleX * inverse + interpolation;
                float scaleY = mFolderScaleY * inverse + interpolation;
                float translationX = mFolderTranslationX * inverse;
                float translationY = mFolderTranslationY * inverse;
                setScaleX(scaleX);
                setScaleY(scaleY);
                setTranslationX(translationX);
                setTranslationY(translationY);
                setAlpha(floatValue);
                mFolderBg.setAlpha(floatValue);
                float previewScaleX = mPreviewScaleX * interpolation + inverse;
                float previewScaleY = mPreviewScaleY * interpolation + inverse;
                float previewTranslationX = mPreviewTranslationX * interpolation + inverse;
                float previewTranslationY = inverse + mPreviewTranslationY * interpolation;
                if (mPreviewImage != null) {
                    mPreviewImage.setScaleX(previewScaleX);
                    mPreviewImage.setScaleY(previewScaleY);
                    mPreviewImage.setTranslationX(previewTranslationX);
                    mPreviewImage.setTranslationY(previewTranslationY);
                    float previewAlpha = 1.0F - Math.min(interpolation * 5.0F, 1.0F);
                    mPreviewImage.setAlpha(previewAlpha);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
            }

            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
            }
        });
        set.play(animator);
        set.setDuration(300L);
        AnimationLayerSet layerSet = new AnimationLayerSet();
        layerSet.addView(this);
        layerSet.addView(mFolderBg);
        return set;
    }

    /**
     * Returns true without adding anything; open and close are announced on their own through
     * sendCustomAccessibilityEvent.
     */
    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return true;
    }

    /**
     * The folder-opened string is formatted with 4 for both of its arguments.
     */
    public String getAccessibilityDescription() {
        Context context = getContext();
        int resId = R.string.folder_opened;
        Integer size = 4;
        return context.getString(resId, size, size);
    }

    /**
     * Children in the order they were added to the grid, not in cell order; the add button is
     * included when attached.
     */
    public ArrayList<View> getAllItemView() {
        ArrayList<View> list = new ArrayList<>();
        ViewGroup shortcutsAndWidgets = mContent.getShortcutsAndWidgets();
        for (int i = 0; i < shortcutsAndWidgets.getChildCount(); i++) {
            list.add(shortcutsAndWidgets.getChildAt(i));
        }
        return list;
    }

    public FolderInfo getInfo() {
        return mInfo;
    }

    public boolean getFolderIsOpen() {
        return mIsOpen;
    }

    @Override
    public float getIntrinsicIconScaleFactor() {
        return 1.0F;
    }

    /**
     * Counts every child of the current grid, the add button included when attached; 0 before any
     * page is bound.
     */
    public int getItemCount() {
        CellLayout content = this.mContent;
        if (content == null) {
            return 0;
        }
        return content.getShortcutsAndWidgets().getChildCount();
    }

    /**
     * Returns the shared cache itself, so a caller that changes the list changes the cache;
     * insertEmptySlot, onAdd and getPreviewItemsInReadingOrder copy it first.
     */
    public ArrayList<View> getItemsInReadingOrder() {
        if (mItemsInvalidated) {
            mItemsInReadingOrder.clear();
            mapOverItems(new Workspace$ItemOperator() {
                @Override
                public boolean evaluate(ItemInfo info, View view, View parent) {
                    mItemsInReadingOrder.add(view);
                    return false;
                }
            });
            mItemsInvalidated = false;
        }
        return mItemsInReadingOrder;
    }

    /** The item views the folder icon's preview draws: the reading order without the add button. */
    public ArrayList<View> getPreviewItemsInReadingOrder() {
        ArrayList<View> items = new ArrayList<>(getItemsInReadingOrder());
        // Does nothing when the add button is not in the list.
        items.remove(mAddButton);
        return items;
    }

    /**
     * Turns the last child index into a cell, assuming children fill cells in order: 6 children
     * with 4 columns give index 5, cell (1,1); with no columns the child index is used directly.
     */
    public View getLastItem() {
        CellLayout content = this.mContent;
        if (content == null) {
            return null;
        }
        ShortcutAndWidgetContainer shortcutsAndWidgets = content.getShortcutsAndWidgets();
        int lastIndex = shortcutsAndWidgets.getChildCount() - 1;
        int countX = this.mContent.getCountX();
        if (countX > 0) {
            return shortcutsAndWidgets.getChildAt(lastIndex % countX, lastIndex / countX);
        }
        return shortcutsAndWidgets.getChildAt(lastIndex);
    }

    /**
     * A rename in progress takes any click to end the rename. Settings and close work even while
     * closed, while item clicks work only when the folder is open. The add button opens the
     * add-apps screen for the current folder, and other items go to the launcher's click handling.
     */
    @Override
    public void onClick(View view) {
        if (mIsEditingName) {
            mTitleEditText.dispatchBackKey();
            return;
        }
        if (view.getId() == R.id.folder_settings) {
            SettingsDialogActivity.show(mLauncher);
            return;
        }
        if (view.getId() == R.id.folder_close) {
            close(true);
            return;
        }
        if (!mIsOpen) {
            return;
        }
        Object tag = view.getTag();
        if (tag != null && tag instanceof ShortcutInfo) {
            Uri data = ((ShortcutInfo) tag).intent.getData();
            if (data != null && TextUtils.equals(getContext().getPackageName(), data.getScheme())
                    && !TextUtils.isEmpty(data.getHost())) {
                String host = data.getHost();
                if (host.equals("add_apps")) {
                    mLauncher.openAddApps(mInfo);
                    return;
                }
            }
            mLauncher.onClick(view);
        }
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        return false;
    }

    /**
     * The header is measured with unspecified specs so its height is known before layout, for use
     * by computeAnimationParams. The handler and page lists are created here, so anything that
     * opens or binds the folder needs inflation to be finished first.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        (mHeaderView = findViewById(R.id.folder_header)).measure(0, 0);
        mHeaderHeight = mHeaderView.getMeasuredHeight();
        mViewPager = (FolderViewPager) findViewById(R.id.folder_pager);
        mTabStrip = (PagerSlidingTabStrip) findViewById(R.id.folder_tabs);
        mTitleEditContainer = (FrameLayout) findViewById(R.id.folder_name_container);
        mTitleEditText = (ExtendedEditText) findViewById(R.id.folder_name_edit);
        mTitleConfirmButton = (ImageView) findViewById(R.id.folder_name_confirm);
        mSettingsButton = (ImageView) findViewById(R.id.folder_settings);
        applyBackgroundColor();
        mViewPager.addOnPageChangeListener(this);
        mTabStrip.setOnTitleTextClickListener(this);
        mTitleEditText.setOnBackKeyListener(this);
        mSettingsButton.setOnClickListener(this);
        mHandler = new Handler(Looper.myLooper());
        mBindRemainingPagesRunnable = new Runnable() {
            @Override
            public void run() {
                bindRemainingPages();
            }
        };
        mPageViews = new ArrayList<>();
        mCellLayouts = new ArrayList<>();
        mAddButtons = new HashMap<>();
        mFolderInfos = new ArrayList<>();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {}

    /**
     * The long click is consumed in every case, even when dragging is off or a rename is ended.
     */
    @Override
    public boolean onLongClick(View view) {
        if (mIsEditingName) {
            mTitleEditText.dispatchBackKey();
            return true;
        }
        if (!mLauncher.isDraggingEnabled()) {
            return true;
        }
        return beginDrag(view);
    }

    /**
     * Only a positive size replaces the stored one, so the animation math never divides by zero
     * from an early measure.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        if (measuredWidth > 0 && measuredHeight > 0) {
            mFolderWidth = measuredWidth;
            mFolderHeight = measuredHeight;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    /**
     * Makes the selected page current: grid, folder, icon and add button all switch, the page is
     * bound on first visit, and the cache is invalidated because the grid changed.
     */
    @Override
    public void onPageSelected(int position) {
        this.mCurrentPage = position;
        mContent = mCellLayouts.get(position);
        mCurrentPageIcon = getFolderIcon((this.mInfo = mFolderInfos.get(position)).id);
        if (!mPageBound[position]) {
            bindPage(mContent, this.mInfo, position);
            mPageBound[position] = true;
        }
        mAddButton = mAddButtons.get(position);
        ItemInfo info = this.mInfo;
        // Folders on the desktop bring their workspace page into view
        if (info.container == -100L) {
            long screenId = info.screenId;
            int pageIndex = mLauncher.getWorkspace().getScreenOrder().indexOf(screenId);
            mLauncher.getWorkspace().setCurrentPage(pageIndex);
        }
        mItemsInvalidated = true;
    }

    public void setDragController(DragController dragController) {
        mDragController = dragController;
    }

    @Override
    public void setInsets(Rect insets) {}

    /**
     * Fades each workspace page's items to the alpha over 100 ms, skipping pages already there,
     * and animates the workspace's own alpha. Each child of the workspace must be a CellLayout. If
     * homescreen search is enabled the search bar shows only for alpha exactly 1.0, so opening
     * with 0.01 hides it and closing with 1.0 brings it back.
     */
    public void setWorkspaceAlpha(float alpha) {
        Workspace workspace = mLauncher.getWorkspace();
        workspace.invalidate();
        AnimatorSet set = AnimatorFactory.createAnimatorSet();
        for (int i = 0; i < workspace.getChildCount(); i++) {
            CellLayout child = (CellLayout) workspace.getChildAt(i);
            if (child.getShortcutsAndWidgets().getAlpha() != alpha) {
                Animator animator = ObjectAnimator.ofFloat(child.getShortcutsAndWidgets(), View.ALPHA,
                        new float[]{alpha});
                animator.setDuration(100L);
                set.play(animator);
            }
        }
        if (ThemeColor.getBoolean(mLauncher, R.bool.default_homescreen_search, "ui_homescreen_search")) {
            SearchDropTargetBar bar = mLauncher.getSearchBar();
            if (bar != null) {
                bar.animateToState(alpha == 1.0F ? SearchDropTargetBar.State.SEARCH_BAR : SearchDropTargetBar.State.INVISIBLE, 175);
            }
        }
        ValueAnimator animator = workspace.createAlphaAnimator(alpha);
        animator.setDuration(100L);
        set.play(animator);
        set.start();
    }

    /**
     * The hotseat becomes INVISIBLE rather than GONE, so it keeps its space in the layout while
     * the workspace and page indicator are removed from it.
     */
    public void setWorkspaceVisible(boolean visible) {
        View workspace = mLauncher.getWorkspace();
        View hotseat = mLauncher.getHotseat();
        View pageIndicator = mLauncher.getWorkspace().getPageIndicator();
        if (visible) {
            hotseat.setVisibility(View.VISIBLE);
            workspace.setVisibility(View.VISIBLE);
            pageIndicator.setVisibility(View.VISIBLE);
        } else {
            workspace.setVisibility(View.GONE);
            pageIndicator.setVisibility(View.GONE);
            hotseat.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Empty AutoCloseable: both its constructor and close do nothing.
     */
    private class DebugScope implements AutoCloseable {
        DebugScope() {}

        @Override
        public void close() {}
    }
}
