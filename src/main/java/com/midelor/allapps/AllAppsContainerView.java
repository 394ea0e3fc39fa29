/*
 * Hosts the app drawer in two forms and shows one of them according to the static horizontalDrawer
 * flag, which several methods re-read from the ui_drawer_style setting. The vertical form is
 * appsContainer with recyclerView, fed by AlphabeticalAppsList through AllAppsGridAdapter. The
 * horizontal form is customizeLayout with pagedView. initContent and initPagedView each build
 * their half once behind null checks, and the getters call them lazily. App lists arrive through
 * setApps, updateApps and removeApps; favourite ordering comes from DrawerSortByFavoriteManager
 * callbacks that post their work to the view's message queue; search results come back through the
 * search bar controller callbacks. Most preference changes end in refreshLayout, which reapplies
 * background, colours, grid settings, drawer style and apps in that order.
 */
package com.midelor.allapps;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.net.Uri;
import android.preference.Preference;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.TextKeyListener;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.extra.preferencelib.preferences.SummaryListMDPreference;
import com.midelor.AppInfo;
import com.midelor.AppsCustomizeLayout;
import com.midelor.AppsCustomizePagedView;
import com.calvofen.launcher.AutoExpandTextView;
import com.midelor.BaseContainerView;
import com.midelor.BaseRecyclerView;
import com.calvofen.launcher.BaseRecyclerViewFastScrollBar;
import com.midelor.BaseRecyclerViewScrubber;
import com.calvofen.launcher.BubbleTextView;
import com.calvofen.launcher.Launcher;
import com.midelor.DeviceProfile;
import com.midelor.DeviceProfileManager;
import com.midelor.FloatingSpinner;
import com.midelor.ItemInfo;
import com.midelor.LauncherCallbacks;
import com.midelor.LauncherTransitionable;
import com.calvofen.launcher.ShortcutAndWidgetContainer;
import com.midelor.SimpleDropDownAdapter;
import com.midelor.SimpleSpinner;
import com.midelor.Utilities;
import com.midelor.WordLocaleUtils;
import com.midelor.ad.SuggestAppInfo;
import com.midelor.blur.util.BlurWallpaperProvider;
import com.midelor.compat.UserHandleCompat;
import com.midelor.prefs.PrefHelper;
import com.midelor.settings.SettingsProvider;
import com.midelor.sort.DrawerSortByFavoriteManager;
import com.midelor.ui.LoadingProgressBar;
import com.midelor.ui.RevealBackgroundView;
import com.midelor.ui.RulerView;
import com.midelor.compat.ComponentKey;
import com.midelor.util.WallpaperUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.material.widget.FloatingActionMenu;

import androidx.core.graphics.ColorUtils;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import unnamed.AndroidCompat;
import unnamed.ErrorLogger;
import unnamed.RotatingIconDrawable;
import unnamed.StyleApplier;

public class AllAppsContainerView extends BaseContainerView implements LauncherTransitionable,
        View.OnTouchListener, View.OnLongClickListener, View.OnClickListener,
        FloatingSpinner.OnDropDownListener, AllAppsSearchBarController.Callbacks,
        SharedPreferences.OnSharedPreferenceChangeListener,
        SimpleSpinner.OnDropDownListener, RulerView.OnRulerChangeListener,
        DrawerSortByFavoriteManager.DrawerSortListener {
    /**
     * Static, so every instance shares it. Each place that refreshes it sets it true only when
     * ui_drawer_style equals "horizontal", with "vertical_compact" as the default.
     */
    public static boolean horizontalDrawer;
    /**
     * Index of the checked colour radio button, from 0 to 7 in the order default, red, orange,
     * green, blue, purple, grey, white. The ruler is shown only when this is 0 or the sort mode is
     * 0.
     */
    public static int colorIndex;
    /**
     * Static. setSelectMode turns it on and setDismissingSelectMode turns it off. While it is on,
     * clicks toggle selection instead of opening apps, and long clicks are not forwarded to the
     * launcher.
     */
    public static boolean selectMode;
    public AllAppsRecyclerView recyclerView;
    public AllAppsSearchBarController searchBarController;
    public AppsCustomizeLayout customizeLayout;
    public AppsCustomizePagedView pagedView;
    public View.OnFocusChangeListener focusChangeListener;
    public FloatingActionMenu bottomMenu;
    public FloatingActionMenu floatingMenu;
    public LinearLayout pageIndicatorBar;
    public TextView pageIndicatorText;
    /**
     * Created in initBottomMenu. updateDrawerStyle registers it again as a fast-scroll listener
     * when the bottom menu is put back into the list container.
     */
    public FloatingMenuController menuController;
    public FrameLayout bottomMenuContainer;
    public FrameLayout customizeMenuContainer;
    public View bottomMenuButtons;
    public View customizeMenuButtons;
    public ViewGroup searchBarContainer;
    public View searchBarView;
    public AllAppsHeaderContainer headerContainer;
    public int cellWidth;
    public int columnCount;
    /**
     * Copied from the device profile's workspacePadding in onMeasure; a change in that value
     * forces the grid to be rebuilt.
     */
    public int numPredictedAppsPerRow;
    public LoadingProgressBar loadingProgressBar;
    /**
     * Becomes true at the end of the first setApps. onAttachedToWindow adds the loading indicator
     * only while it is still false.
     */
    public boolean appsLoaded;
    public RadioButton guideRadioFirst;
    public RadioButton guideRadioSecond;
    public RadioButton guideRadioThird;
    public Button guideConfirmButton;
    public SimpleSpinner sectionSpinner;
    public ViewGroup topMenuContainer;
    public RulerView rulerView;
    public FloatingSpinner floatingSpinner;
    public LinearLayout sectionLayout;
    /**
     * setInterceptFlag arms this, and any search focus change disarms it. onInterceptTouchEvent
     * takes every touch only while both this and interceptFlag are true.
     */
    public boolean interceptEnabled;
    public boolean interceptFlag;
    /**
     * Section the ruler last scrolled to, so a layout pass is requested only when the section
     * actually changes.
     */
    public String lastSection;
    public FloatingActionButton floatingButton;
    public View contentRoot;
    public ViewGroup appsContainer;
    public View revealView;
    public boolean animateDrawer = false;
    /**
     * Collects characters typed while the search field is unfocused. dispatchKeyEvent fills it and
     * clearSearchResult empties it.
     */
    public SpannableStringBuilder searchText = null;
    /**
     * 1 for the compact style and 2 for the sectioned style. updateGridSettings sets it; onMeasure
     * and applyInsets read it.
     */
    public int sectionStrategy = 2;
    /**
     * (-1, -1) means no press outside the list is pending. handleTouch sets it on such a press and
     * resets it on up or cancel.
     */
    public final Point downPoint = new Point(-1, -1);
    public final Point touchPoint = new Point();
    /**
     * refreshLayout sets this so the next onMeasure rebuilds the grid even when the column counts
     * are unchanged; onMeasure clears it after that pass.
     */
    public boolean needsRelayout = false;
    public float downX = 0.0F;
    public float downY = 0.0F;
    public Drawable defaultIcon = getResources().getDrawable(2131231496);
    public boolean customLauncher = false;
    public final int[] tempLocation;
    /**
     * Blurred wallpaper, loaded by applyInsets and reused afterwards. While it is null, a slice of
     * the plain wallpaper is drawn instead.
     */
    public Bitmap blurBitmap;
    /**
     * Scratch rectangle that applyInsets fills from the search bar and top menu backgrounds.
     */
    public final Rect backgroundPadding;
    /**
     * Drawer style saved when colour sort mode (sort mode 3) is entered, and restored when that
     * mode is left.
     */
    public String previousStyle;
    public boolean folderMode;
    /**
     * Set when a grid-size preference is applied. refreshLayout then marks the paged view's data
     * as not ready and clears the flag.
     */
    public boolean gridSizeChanged;
    /**
     * Views currently selected in select mode. onClick keeps this list in step with
     * appsList.pendingApps.
     */
    public final ArrayList<View> selectedViews;
    public final Context context;
    public LauncherCallbacks launcherCallbacks;
    /**
     * Shared with the grid adapter and the search controller. The layout manager and item
     * decoration below are taken from the adapter that wraps this list.
     */
    public final AlphabeticalAppsList appsList;
    public final AllAppsGridAdapter gridAdapter;
    public final AllAppsGridAdapter.AppsGridLayoutManager layoutManager;
    public final AllAppsGridAdapter.GridItemDecoration itemDecoration;
    /**
     * Top padding of the list, and also the base of its bottom padding in applyInsets.
     */
    public final int contentPaddingTop;

    /**
     * Only this constructor does the setup work; the two-argument constructor delegates here with
     * style 0.
     */
    public AllAppsContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tempLocation = new int[2];
        blurBitmap = null;
        backgroundPadding = new Rect();
        previousStyle = "";
        folderMode = false;
        gridSizeChanged = false;
        selectedViews = new ArrayList<>();
        Resources r = context.getResources();
        this.context = context;

        if (context instanceof LauncherCallbacks) {
            launcherCallbacks = (LauncherCallbacks) context;
        }

        appsList = new AlphabeticalAppsList(context);
        // The list has to exist before the adapter, which receives it. The list is then pointed
        // back at the adapter so that its rebuilds reach the adapter.
        gridAdapter = new AllAppsGridAdapter(context, appsList, this, this, this);
        appsList.adapter = gridAdapter;
        layoutManager = gridAdapter.layoutManager;
        itemDecoration = gridAdapter.itemDecoration;
        contentPaddingTop = r.getDimensionPixelSize(2131165333);

        searchText = new SpannableStringBuilder();
        // Puts the caret at 0, so TextKeyListener in dispatchKeyEvent inserts typed characters
        // into an empty buffer.
        Selection.setSelection(searchText, 0);
        // Registered here, and again in onAttachedToWindow if it is missing. onDetachedFromWindow
        // removes it, so a view that is attached again resumes receiving callbacks.
        DrawerSortByFavoriteManager.getInstance(context).listeners.add(this);
        // Counts the manager loaded before this view listened show too.
        onFavoritesLoaded();
        onFavoritesChanged();
    }

    public AllAppsContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Shows the container for the current style, hides the other, and moves floatingSpinner,
     * bottomMenuContainer and customizeMenuContainer between parents. The menu init methods run
     * here only while the view is attached to a window.
     */
    public final void updateDrawerStyle() {
        horizontalDrawer = TextUtils.equals("horizontal",
                SettingsProvider.getString(getContext(), "ui_drawer_style", "vertical_compact"));

        final Drawable closeButton = context.getDrawable(2131231499);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;

        // The spinner replaces the menu only when customLauncher is set and the floating menu
        // style is "lists". The ui_floating_menu setting then decides whether the spinner is
        // visible or invisible.
        final String floatingListStyle = SettingsProvider.getTrebuchetPrefs(context).getString("ui_floating_menu_style", "lists");
        boolean isViewVisible = SettingsProvider.getTrebuchetPrefs(context).getBoolean("ui_floating_menu", true);
        if (!horizontalDrawer) {
            initContent(null);
            if (isAttachedToWindow()) {
                initBottomMenu();
            }

            if (appsContainer != null) {
                appsContainer.setVisibility(VISIBLE);
            }

            if (customizeLayout != null) {
                customizeLayout.setVisibility(GONE);
            }

            if (customLauncher && floatingListStyle.equals("lists") && floatingSpinner != null && appsContainer != null) {
                // A view can have only one parent, and ViewGroup.addView throws
                // IllegalStateException if the child still has one, so the spinner is detached
                // from its old parent first.
                ViewParent oldSpinnerParent = floatingSpinner.getParent();
                if (oldSpinnerParent != null)
                    ((ViewGroup) oldSpinnerParent).removeView(floatingSpinner);

                StyleApplier.apply(floatingSpinner, 2132017502);
                floatingSpinner.setBackgroundTintList(ColorStateList.valueOf(AndroidCompat.getColorCompat(2131099855, context)));
                RotatingIconDrawable icon = new RotatingIconDrawable(floatingSpinner.getDrawable(), context.getDrawable(2131231503));
                icon.rotation = 90.0F;
                floatingSpinner.setImageDrawable(icon);
                if (recyclerView != null) {
                    recyclerView.addFastScrollBarStateListener(floatingSpinner);
                }
                // Together with the BOTTOM|RIGHT gravity set above, this pins the spinner 40
                // pixels from the bottom-right corner of the list container.
                params.bottomMargin = 40;
                params.rightMargin = 40;
                appsContainer.addView(floatingSpinner, params);

                // Once the spinner is in place, the bottom menu container is taken out, so the two
                // never show together.
                if (this.bottomMenuContainer != null) {
                    appsContainer.removeView(bottomMenuContainer);
                }
                if (isViewVisible)
                    floatingSpinner.setVisibility(VISIBLE);
                else
                    floatingSpinner.setVisibility(INVISIBLE);
            } else if (floatingSpinner != null && appsContainer != null) {
                // Otherwise the spinner leaves and the bottom menu is put back. It is detached
                // from any current parent first, for the same single-parent rule.
                appsContainer.removeView(floatingSpinner);
                if (bottomMenuContainer != null) {
                    ViewGroup parent = (ViewGroup) bottomMenuContainer.getParent();
                    if (parent != null) parent.removeView(bottomMenuContainer);
                    appsContainer.addView(bottomMenuContainer);
                }

                // Hooks the menu controller back onto the fast-scroll bar after the menu returns.
                if (recyclerView != null && menuController != null)
                    recyclerView.addFastScrollBarStateListener(menuController);
            }
        } else {
            initPagedView();
            if (isAttachedToWindow()) {
                initFloatingMenu();
            }

            if (appsContainer != null) {
                appsContainer.setVisibility(GONE);
            }

            if (customizeLayout != null) {
                customizeLayout.setVisibility(VISIBLE);
            }

            // In the horizontal drawer, the top menu is hidden except under the package name that
            // sets customLauncher in onFinishInflate.
            if (!"com.example.launcher".equals(context.getPackageName())) {
                if (topMenuContainer != null)
                    topMenuContainer.setVisibility(GONE);
            }
            if (customLauncher && floatingListStyle.equals("lists") && floatingSpinner != null && customizeLayout != null) {
                ViewParent oldSpinnerParent = floatingSpinner.getParent();

                if (oldSpinnerParent != null)
                    ((ViewGroup) oldSpinnerParent).removeView(floatingSpinner);

                if (!"com.example.launcher".equals(context.getPackageName())) {
                    defaultIcon = context.getDrawable(2131231496);
                    StyleApplier.apply(floatingSpinner, 2132017550);
                    params.bottomMargin = 0;
                    params.rightMargin = 15;
                } else {
                    defaultIcon = context.getDrawable(2131231496);
                    StyleApplier.apply(floatingSpinner, 2132017550);
                    params.bottomMargin = 0;
                    params.rightMargin = 15;
                }

                // Flat spinner in the paged layout, using defaultIcon wrapped in a rotating
                // drawable turned 90 degrees.
                floatingSpinner.setElevation(0f);
                RotatingIconDrawable icon = new RotatingIconDrawable(defaultIcon, null);
                icon.rotation = 90.0F;
                floatingSpinner.setImageDrawable(icon);
                customizeLayout.addView(floatingSpinner, params);
                if (customizeMenuContainer != null) {
                    customizeLayout.removeView(customizeMenuContainer);
                }
            } else if (floatingSpinner != null && customizeLayout != null) {
                // Mirrors the vertical fallback: the spinner leaves and the menu container is
                // re-added. The floating button size, icon and close drawable are restyled only
                // under the customLauncher package.
                customizeLayout.removeView(floatingSpinner);

                if (customizeMenuContainer != null) {
                    ViewGroup parent = (ViewGroup) customizeMenuContainer.getParent();
                    if (parent != null) parent.removeView(customizeMenuContainer);
                    if ("com.example.launcher".equals(context.getPackageName())) {
                        if (floatingButton != null) {
                            floatingButton.setMaxImageSize((int) getResources().getDimension(2131166054));
                            floatingButton.setCustomSize(2 * (int) getResources().getDimension(2131166053));
                            floatingButton.setImageDrawable(new RotatingIconDrawable(defaultIcon, null));
                        }
                        if (floatingMenu != null) {
                            floatingMenu.setCloseDrawable(closeButton);
                        }
                    }
                    customizeLayout.addView(customizeMenuContainer);
                }
            }
        }
        // Runs for both styles, after the containers have been swapped.
        updateBackgroundAndPaddings(true);
    }

    /**
     * Reads the style setting itself instead of the static flag. In the vertical style the bottom
     * menu becomes visible only when the menu setting is on.
     */
    public final void updateFloatingMenuVisibility() {
        boolean horizontal = TextUtils.equals("horizontal",
                SettingsProvider.getString(getContext(), "ui_drawer_style", "vertical_compact"));
        // When the menu setting is on, the bottom menu is hidden in the horizontal drawer and shown
        // again in the vertical one; when it is off, the menu is always hidden.
        if (SettingsProvider.getBooleanPrefOrResource(getContext(), 2131034162, "ui_floating_menu")) {
            if (horizontal) {
                bottomMenu.setVisibility(INVISIBLE);
            } else if (bottomMenu != null) {
                bottomMenu.setVisibility(VISIBLE);
            }
            return;
        }
        bottomMenu.setVisibility(INVISIBLE);
    }

    /**
     * Pushes the drawer colours into the adapter's label and divider paints, the search bar, the
     * ruler and the fast-scroll bar. It runs from initContent, from refreshLayout and for the
     * ui_drawer_background_color preference.
     */
    public final void updateColors() {
        Context adapterContext = gridAdapter.context;
        gridAdapter.textColor = SettingsProvider.getInt(adapterContext, gridAdapter.defaultTextColor, "ui_drawer_text_color_dark");
        // darkText is true when the stored background colour needs adjusting. In that case
        // subtitle and divider share one colour resource; otherwise they use two different
        // resources.
        boolean darkText = Utilities.needsColorAdjust(SettingsProvider.getInt(adapterContext,
                adapterContext.getResources().getColor(2131099840), "ui_drawer_background"));
        int mAllAppsSubtitleText = darkText ? 2131099841 : 2131099683;
        int mAllAppsSectionDivider = darkText ? 2131099841 : 2131099842;

        Paint labelPaint = gridAdapter.labelPaint;
        if (Utilities.ATLEAST_MARSHMALLOW) {
            labelPaint.setColor(adapterContext.getResources().getColor(mAllAppsSubtitleText));
        } else {
            labelPaint.setColor(adapterContext.getResources().getColor(mAllAppsSubtitleText));
        }
        Paint dividerPaint = gridAdapter.dividerPaint;
        if (Utilities.ATLEAST_MARSHMALLOW) {
            dividerPaint.setColor(adapterContext.getResources().getColor(mAllAppsSectionDivider));
        } else {
            dividerPaint.setColor(adapterContext.getResources().getColor(mAllAppsSectionDivider));
        }
        FrameLayout layout = (FrameLayout) findViewById(2131363453);

        // The search bar and the ruler take the drawer colours from BubbleTextView's statics.
        BubbleTextView.refreshTextColors((Activity) getContext());
        if (searchBarController != null) {
            ((DefaultAppSearchController) searchBarController).applyColors();
        }

        // The ruler draws its letters with this paint, so it is invalidated to repaint in the
        // stored text colour.
        if (rulerView != null) {
            rulerView.paint.setColor(SettingsProvider.getInt(rulerView.getContext(),
                    rulerView.getContext().getResources().getColor(2131100649), "ui_drawer_text_color_dark"));
            rulerView.invalidate();
        }

        // The fast-scroll bar exists only if the list created one, so both references are checked
        // before its colours are refreshed.
        if (recyclerView != null) {
            BaseRecyclerViewFastScrollBar scrollbar = recyclerView.mScrollbar;
            if (scrollbar != null) {
                scrollbar.refreshColors();
            }
        }
    }

    /**
     * Does nothing unless the scrubber is both enabled and visible. getRecyclerView may build the
     * vertical content first, so the scrubber is rebound to the current list before it refreshes.
     */
    public final void updateScrubber() {
        if (scrubberEnabled && scrubberVisible) {
            BaseRecyclerViewScrubber scrubber = this.scrubber;
            if (scrubber != null) {
                scrubber.setRecycler(getRecyclerView());
                this.scrubber.refresh();
            }
        }
    }

    /**
     * A controller is created only the first time the bar is enabled. Disabling just hides the
     * container and keeps the controller, so enabling again reuses the same one.
     */
    public final void setSearchBarEnabled(boolean enabled) {
        if (searchBarController == null && enabled) {
            setSearchBarController(new DefaultAppSearchController(getContext(), this, recyclerView));
        }

        setSearchBarContainerViewVisibility(enabled ? VISIBLE : GONE);
        setHasSearchBar(enabled);

        // The cast expects a DefaultAppSearchController, which is the type this method creates.
        if (enabled) {
            ((DefaultAppSearchController) searchBarController).applyColors();
        }
    }

    /**
     * The compact preference selects strategy 1 with one cell-width dimension, and the sectioned
     * style selects strategy 2 with the other. The adapter gets the same dimension as its item
     * padding, so the list and adapter agree.
     */
    public final void updateGridSettings() {
        // Update the section type that we will show
        Context ctx = getContext();
        Resources r = ctx.getResources();
        boolean isCompact = SettingsProvider.getBooleanPrefOrResource(ctx, 2131034145, "ui_drawer_style_compact");
        sectionStrategy = isCompact ? 1 : 2;
        cellWidth = isCompact ? r.getDimensionPixelSize(2131165324) :
                r.getDimensionPixelSize(2131165325);

        int strategy = sectionStrategy;
        Resources adapterResources = gridAdapter.context.getResources();
        gridAdapter.viewMode = strategy;
        gridAdapter.itemPadding = strategy == 1 ? adapterResources.getDimensionPixelSize(2131165324)
                : adapterResources.getDimensionPixelSize(2131165325);
        // The list may not exist yet before initContent; onMeasure reads sectionStrategy again
        // later either way.
        if (recyclerView != null) {
            recyclerView.setSectionStrategy(sectionStrategy);
        }
    }

    /**
     * Any ruler selection first drops search focus, whether it starts or ends ruler mode.
     */
    @Override
    public final void onRuleSelected(String sectionName) {
        if (searchBarController != null) {
            searchBarController.clearSearchFocus();
        }
        // An empty name or "cancel_ruler" ends ruler mode on the list. The ruler itself turns
        // transparent 200 ms later, not at once.
        if (TextUtils.isEmpty(sectionName) || TextUtils.equals(sectionName, "cancel_ruler")) {
            recyclerView.setRulerActive(false);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (rulerView != null) {
                        rulerView.setAlpha(0f);
                    }
                }
            }, 200L);
        } else {
            if (rulerView != null) {
                // A ruler made transparent by an earlier cancel becomes opaque again as soon as a
                // letter is chosen.
                if (rulerView.getAlpha() == 0f) {
                    rulerView.setAlpha(1f);
                }

                int[] rulerOrigin = rulerView.getPosition();
                rulerOrigin[0] = getMeasuredWidth() - rulerOrigin[0];
            }
            // Only the vertical list scrolls to the section; in the horizontal drawer, choosing a
            // letter only shows the ruler.
            if (!horizontalDrawer) {
                recyclerView.setRulerActive(true);
                recyclerView.scrollToSection(sectionName);

                // Dragging over the ruler calls this repeatedly. A layout pass is requested only
                // when the section changes, for example from "B" to "C", and not again while the
                // finger stays on "C".
                if (!TextUtils.equals(lastSection, sectionName)) {
                    recyclerView.requestLayout();
                    lastSection = sectionName;
                }
            }
        }
    }

    /**
     * Ids come from the drop-down lists built in onFinishInflate and initContent: 1001 hides apps,
     * 1003 opens settings, 1004 shows the style picker and 1005 the background picker. Any other
     * id is ignored.
     */
    @Override
    public final void onItemSelected(SimpleDropDownAdapter.DropDownItem item) {
        switch (item.id) {
            case 1001:
                launcherCallbacks.hideApps();
                break;
            case 1003:
                launcherCallbacks.openSetting();
                break;
            case 1004:
                showDrawerStylePicker();
                break;
            case 1005:
                showBackgroundColorPicker();
                break;
            default:
                break;
        }
    }

    /**
     * On gaining focus, the controller is told and the fast-scroll bar stops showing. In the
     * horizontal drawer the page indicator comes back, its text only in sort mode 0, and the
     * scrubber is hidden.
     */
    @Override
    public final void onSearchFocusChanged(boolean focus) {
        if (focus) {
            if (hasSearchBar) {
                searchBarController.onSearchFocused();
            }
            if (recyclerView != null && recyclerView.mUseScrollbar) {
                recyclerView.mScrollbar.showing = false;
            }

            if (horizontalDrawer) {
                pageIndicatorBar.setVisibility(View.VISIBLE);
                if (SettingsProvider.getDrawerSortMode(context) == 0)
                    pageIndicatorText.setVisibility(View.VISIBLE);
                if (scrubberContainer != null)
                    scrubberContainer.setVisibility(View.INVISIBLE);
            }
        } else {
            // On losing focus, only the horizontal drawer changes: the indicator shows again, and
            // the scrubber is hidden only if it was visible.
            if (horizontalDrawer) {
                if (pageIndicatorBar != null) {
                    pageIndicatorBar.setVisibility(View.VISIBLE);
                    if (pageIndicatorText != null && SettingsProvider.getDrawerSortMode(context) == 0)
                        pageIndicatorText.setVisibility(View.VISIBLE);
                    if (scrubberContainer != null && scrubberContainer.getVisibility() == View.VISIBLE)
                        scrubberContainer.setVisibility(View.INVISIBLE);
                }
            }
        }
        // Every focus change disarms interception, so the following touches go back through
        // handleTouch.
        interceptEnabled = false;
    }

    /**
     * Arms interception. The flag then decides whether onInterceptTouchEvent takes all touches
     * until the next search focus change.
     */
    @Override
    public final void setInterceptFlag(boolean interceptFlag) {
        interceptEnabled = true;
        this.interceptFlag = interceptFlag;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Type-to-search: while the search field is unfocused, a key-down with a printable,
        // non-space character goes through TextKeyListener into searchText. If that leaves text,
        // for example pressing "m" gives "m", the field takes focus. Spaces and keys that produce
        // no character are skipped.
        if (searchBarController != null &&
                !searchBarController.isSearchFieldFocused() &&
                event.getAction() == KeyEvent.ACTION_DOWN) {
            int uniChar = event.getUnicodeChar();
            if (uniChar > 0 && !Character.isWhitespace(uniChar) &&
                    !Character.isSpaceChar(uniChar)) {
                boolean handled = TextKeyListener.getInstance().onKeyDown(this, searchText, event.getKeyCode(),
                        event);
                if (handled && searchText.length() > 0) {
                    searchBarController.focusSearchField();
                }
            }
        }

        // The event still goes to the normal dispatch in every case, including after a character
        // has been captured.
        return super.dispatchKeyEvent(event);
    }

    /**
     * Same ids and actions as onItemSelected, for the floating spinner's drop-down.
     */
    @Override
    public final void onFloatingItemSelected(SimpleDropDownAdapter.DropDownItem item) {
        switch (item.id) {
            case 1001:
                launcherCallbacks.hideApps();
                break;
            case 1003:
                launcherCallbacks.openSetting();
                break;
            case 1004:
                showDrawerStylePicker();
                break;
            case 1005:
                showBackgroundColorPicker();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onSearchResult(String query, ArrayList apps) {
        // Compares references, so the list is rebuilt only when a different result list arrives,
        // not when the same list is delivered again.
        if (appsList.searchResults != apps) {
            appsList.searchResults = apps;
            appsList.updateAdapterItems();
        }
        updateBackgroundAndPaddings(true);

        if (recyclerView != null) {
            recyclerView.onSearchResultsChanged();
        }

        // Update the search market item
        gridAdapter.headerText = String.format(gridAdapter.context.getResources().getString(
                2131951719), query);
        if (gridAdapter.marketAvailable) {
            Uri marketSearchUri = Uri.parse("market://search")
                    .buildUpon()
                    .appendQueryParameter("q", query)
                    .build();
            Intent marketSearchIntent = new Intent(Intent.ACTION_VIEW);
            marketSearchIntent.setData(marketSearchUri);
            gridAdapter.clickIntent = marketSearchIntent;
        }
    }

    /**
     * Each favourite becomes a key with the current user's handle, so favourites match only that
     * user's apps.
     */
    @Override
    public final void onFavoritesLoaded() {
        List<DrawerSortByFavoriteManager.SortFavorite> favorites =
                DrawerSortByFavoriteManager.getInstance(context).getSortedFavorites(-1);
        ArrayList<ComponentKey> deliveryList = new ArrayList<>();
        for (DrawerSortByFavoriteManager.SortFavorite favorite : favorites) {
            deliveryList.add(new ComponentKey(favorite.componentName, UserHandleCompat.myUserHandle()));
        }
        deliveryList.size();
        // Delivery is posted, so it runs on a later message-loop pass rather than inside this
        // callback.
        // items are the suggested keys the list reads.
        post(() -> {
            ArrayList items = appsList.suggestedKeys;
            // Clearing and refilling keeps the same list instance.
            items.clear();
            items.addAll(deliveryList);
        });
    }

    public List<AppInfo> getApps() {
        return appsList.allApps;
    }

    /**
     * Builds the paged half on first use, whatever the drawer style.
     */
    public AppsCustomizeLayout getAppsCustomizeLayout() {
        if (customizeLayout == null) {
            initPagedView();
        }
        return customizeLayout;
    }

    public AppsCustomizePagedView getAppsCustomizePagedView() {
        if (pagedView == null) {
            initPagedView();
        }
        return pagedView;
    }

    /**
     * Returns null to every caller; getContentView returns the real container.
     */
    public View getContent() {
        return null;
    }

    /**
     * Builds the half for the current style if needed and returns its root: the paged layout when
     * horizontal, the list container otherwise.
     */
    public View getContentView() {
        if (horizontalDrawer) {
            initPagedView();
            return customizeLayout;
        }
        initContent(null);
        return appsContainer;
    }

    public View getHeaderView() {
        return headerContainer;
    }

    public int getNumPredictedAppsPerRow() {
        return numPredictedAppsPerRow;
    }

    @Override
    public AppsCustomizePagedView getPagedView() {
        // Unlike getAppsCustomizePagedView, this builds the paged half only in the horizontal
        // style, so in the vertical style it can return null.
        if (horizontalDrawer && pagedView == null) {
            initPagedView();
        }

        return pagedView;
    }

    public List<AppInfo> getPredictedApps() {
        return (appsList != null ? appsList.extraApps : null);
    }

    @Override
    public BaseRecyclerView getRecyclerView() {
        // Builds the vertical half only in the vertical style; in the horizontal style it returns
        // whatever already exists, possibly null.
        if (!horizontalDrawer && recyclerView == null) {
            initContent(null);
        }

        return recyclerView;
    }

    public View getRevealView() {
        // The reveal view lies outside this container, so it is looked up from the root view and
        // kept once found.
        if (revealView == null) {
            revealView = getRootView().findViewById(2131361926);
        }
        return revealView;
    }

    public View getSearchBarView() {
        return searchBarView;
    }

    public int getSectionStrategy() {
        return sectionStrategy;
    }

    public View getTopMenuView() {
        return topMenuContainer;
    }

    @Override
    public final void onFavoritesChanged() {
        DrawerSortByFavoriteManager mgr = DrawerSortByFavoriteManager.getInstance(context);
        // Works on a copy, so removing entries below does not change the manager's list.
        ArrayList<DrawerSortByFavoriteManager.SortFavorite> list =
                new ArrayList<DrawerSortByFavoriteManager.SortFavorite>(mgr.favorites);
        HashSet<ComponentName> dedup = new HashSet<>();
        // Keep only the first entry of each component that is in state 1
        for (int i = list.size() - 1; i >= 0; i--) {
            DrawerSortByFavoriteManager.SortFavorite item = list.get(i);
            if (item != null && item.installed != 1L) {
                ComponentName componentName = item.componentName;
                if (dedup.contains(componentName)) {
                    list.remove(i);
                } else {
                    dedup.add(componentName);
                }
            } else {
                list.remove(i);
            }
        }
        // Orders by ascending count, and by descending lastAccess for equal counts. For example,
        // counts 2 and 5 put the 2 first, and two entries with count 3 and lastAccess 100 and 200
        // put the 200 first. A null would sort before a non-null entry.
        Collections.sort(list, (leftFav, rightFav) -> {
            int result = -1;
            if (leftFav == null && rightFav == null) {
                result = 0;
            } else if (leftFav != null) {
                if (rightFav == null) {
                    result = 1;
                } else {
                    int leftCount = leftFav.count;
                    int rightCount = rightFav.count;
                    if (leftCount == rightCount) {
                        result = Long.compare(rightFav.lastAccess, leftFav.lastAccess);
                    } else {
                        result = leftCount - rightCount;
                    }
                }
            }
            return result;
        });
        ArrayList<ComponentKey> deliveryList = new ArrayList<>();
        for (DrawerSortByFavoriteManager.SortFavorite favorite : list) {
            deliveryList.add(new ComponentKey(favorite.componentName, UserHandleCompat.myUserHandle()));
        }
        deliveryList.size();
        // Delivery is posted, so it runs on a later message-loop pass rather than inside this
        // callback.
        // The pinned order goes to pinnedKeys, from which updateAdapterItems rebuilds pinnedApps.
        post(() -> {
            AlphabeticalAppsList alphabeticalAppsList = appsList;
            ArrayList pinnedKeys = alphabeticalAppsList.pinnedKeys;
            pinnedKeys.clear();
            pinnedKeys.addAll(deliveryList);
            alphabeticalAppsList.updateAdapterItems();
            // Only the horizontal drawer's new and recent pages are refreshed, and not while
            // folderMode is set.
            if (AllAppsContainerView.horizontalDrawer && !folderMode) {
                updateNewAndRecentApps();
            }
        });
    }

    /**
     * Rebuilds the drawer background, the reveal view fill, the list and scrubber paddings, the
     * header colours and the list's bottom margin from the settings and the given insets.
     */
    @Override
    public final void applyInsets(Rect insets) {
        boolean rtl = Utilities.isRtlLayout(getResources());
        horizontalDrawer = TextUtils.equals("horizontal",
                SettingsProvider.getString(getContext(), "ui_drawer_style", "vertical_compact"));
        final String defaultDrawerOverview =
                getContext().getResources().getString(2131952872);
        String drawerOverview = getContext().getSharedPreferences(
                "trebuchet_preferences", Context.MODE_PRIVATE)
                .getString("ui_drawer_animate", defaultDrawerOverview);
        // The default for ui_drawer_animate is the same string resource it is compared with, so an
        // unset preference gives animateDrawer false; any other stored value turns it on.
        boolean isAnimateNone = TextUtils.equals(drawerOverview,
                getResources().getString(2131952872));

        if (isAnimateNone) {
            animateDrawer = false;
        } else {
            animateDrawer = true;
        }

        int color = SettingsProvider.getInt(getContext(),
                getResources().getColor(2131099840), "ui_drawer_background");

        ColorDrawable background = new ColorDrawable(color);
        ColorDrawable transparent = new ColorDrawable(0);
        int defaultTransparency = context.getResources().getInteger(2131427471);
        // This alpha value is applied to the card drawable and, scaled down, to the reveal view's
        // fill below.
        int cardTransparency = context.getSharedPreferences(
                "trebuchet_preferences", Context.MODE_PRIVATE)
                .getInt("ui_drawer_card_transparency", defaultTransparency);

        InsetDrawable insetDrawable;
        // Vertical: a transparent inset drawable with half the left inset on the left and at the
        // bottom, and half the right inset on the right. For example, left 40 and right 20 give
        // insets 20, 0, 10, 20.
        if (!horizontalDrawer) {
            int inset = insets.left / 2;
            insetDrawable = new InsetDrawable(transparent, inset, 0, insets.right / 2, inset);
            insetDrawable.setAlpha(cardTransparency);
        } else {
            SettingsProvider.getBooleanPrefOrResource(getContext(), 2131034164, "ui_scroller");
            // Horizontal: the bottom inset is a fixed dimension instead. The animated and
            // non-animated branches build the same drawable.
            int scrollPosition = (int) getResources().getDimension(2131165428);

            if (animateDrawer) {
                insetDrawable = new InsetDrawable(transparent, insets.left / 2, 0, insets.right / 2,
                        scrollPosition);
            } else {
                insetDrawable = new InsetDrawable(transparent, insets.left / 2, 0, insets.right / 2,
                        scrollPosition);
            }
            // A new drawable from the shared constant state, with the card alpha, goes to the
            // paged view's children; the original still becomes the list container's background
            // below.
            Drawable scroll = insetDrawable.getConstantState().newDrawable();
            scroll.setAlpha(cardTransparency);
            if (pagedView != null) {
                pagedView.setChildrenBackground(scroll);
            }
        }

        Rect bgPadding = new Rect();
        // For an inset drawable around a colour drawable, this padding equals the insets chosen
        // above. It becomes the background padding of both the list and the adapter.
        insetDrawable.getPadding(bgPadding);

        if (appsContainer != null) {
            appsContainer.setBackground(insetDrawable);
        }

        if (revealView == null) {
            revealView = getRootView().findViewById(2131361926);
        }
        if (revealView != null) {
            Drawable paint;
            // 0x01000000 selects the blurred wallpaper as drawer background
            if (color == 16777216) {
                // If the blurred wallpaper cannot be loaded, a bitmap slice of the wallpaper for
                // the current workspace page and page count is drawn instead.
                if (blurBitmap == null) {
                    blurBitmap = BlurWallpaperProvider.loadBlurredWallpaper(context);
                }
                if (blurBitmap == null) {
                    paint = new BitmapDrawable(WallpaperUtils.getWallpaperSlice(context,
                            launcherCallbacks.getWorkspaceCurrent(),
                            launcherCallbacks.getWorkspaceCount()));
                } else {
                    paint = new BitmapDrawable(blurBitmap);
                }
            } else {
                paint = background;
            }
            // With animation on, the reveal view draws only the background and its fill is fully
            // transparent. Without it, the fill takes the stored ui_drawer_background colour at 30
            // percent of the card alpha, for example 200 gives 60.
            if (animateDrawer) {
                ((RevealBackgroundView) revealView).setBackgroundDrawable(paint);
                ((RevealBackgroundView) revealView).setFillPaintColor(0);
                ((RevealBackgroundView) revealView).setFillPaintAlpha(0);
            } else {
                // The alpha goes on the colour drawable, which is what is drawn unless the blur
                // branch chose a bitmap.
                background.setAlpha(cardTransparency);
                ((RevealBackgroundView) revealView).setBackgroundDrawable(paint);
                int defaultRevealDrawBackgroundColor = context.getResources().getInteger(2131100644);
                int revealDrawBackgroundColor = context.getSharedPreferences("trebuchet_preferences", Context.MODE_PRIVATE)
                        .getInt("ui_drawer_background", defaultRevealDrawBackgroundColor);
                ((RevealBackgroundView) revealView).setFillPaintColor(revealDrawBackgroundColor);
                ((RevealBackgroundView) revealView).setFillPaintAlpha((int) (cardTransparency * 0.3f));
            }
        }

        if (recyclerView != null) {
            recyclerView.updateBackgroundPadding(bgPadding);
        }

        gridAdapter.padding.set(bgPadding);

        if (appsContainer != null) {
            appsContainer.setPadding(0, 0, 0, 0);
        }

        // Right padding is the larger of cellWidth and the scrollbar width. Bottom padding adds
        // scrubberHeight while the scrubber shows, for example 48 plus 16 gives 64.
        int right = Math.max(cellWidth, recyclerView != null ? recyclerView.getMaxScrollbarWidth() : 0);
        boolean showFastScroll = scrubberEnabled && scrubberVisible;
        int bottomPadding = showFastScroll ? scrubberHeight + contentPaddingTop : contentPaddingTop;
        // In right-to-left layouts the scrollbar width becomes the left padding, and the computed
        // right value stays on the right.
        if (rtl) {
            if (recyclerView != null) {
                recyclerView.setPadding(recyclerView.getMaxScrollbarWidth(), contentPaddingTop, right, bottomPadding);
            }

            if (showFastScroll && scrubberContainer != null) {
                scrubberContainer.setPadding(insets.left / 2, 0, insets.left / 2, 0);
            }
        } else {
            DeviceProfile grid = DeviceProfileManager.getProfile(context);
            int left = grid.minCellWidth;
            if (recyclerView != null) {
                // The sectioned style pads both sides by minCellHeight. The compact style pads
                // half of minCellWidth, widened to the full width on the right when the ruler
                // shows; for example, 80 gives 40 on the left and 80 on the right.
                if (sectionStrategy == 2) {
                    recyclerView.setPadding(grid.minCellHeight, contentPaddingTop, grid.minCellHeight, bottomPadding);
                } else {
                    boolean supportFastScroll = SettingsProvider.getBooleanPrefOrResource(context, 2131034164, "ui_scroller")
                            && (colorIndex == 0 || SettingsProvider.getDrawerSortMode(context) == 0);
                    recyclerView.setPadding(left / 2, contentPaddingTop, supportFastScroll ? left : left / 2, bottomPadding);
                }
                // When the list cannot scroll further up it is sent to its top position, except
                // under the customLauncher package.
                if (!recyclerView.canScrollVertically(-1)
                        && !"com.example.launcher".equals(context.getPackageName())) {
                    recyclerView.scrollToTop();
                }
            }

            if (showFastScroll && scrubberContainer != null) {
                scrubberContainer.setPadding(insets.left / 2, 0, insets.left / 2, 0);
            }
        }

        // Background paddings of the search bar and top menu are read into backgroundPadding, and
        // the search bar container's bottom margin is set to 0.
        if (searchBarView != null) {
            if (searchBarView.getBackground() != null) {
                searchBarView.getBackground().getPadding(backgroundPadding);
            }
            ((LinearLayout.LayoutParams) searchBarContainer.getLayoutParams()).bottomMargin = 0;
            searchBarContainer.requestLayout();
        }

        if (topMenuContainer != null) {
            if (topMenuContainer.getBackground() != null) {
                topMenuContainer.getBackground().getPadding(backgroundPadding);
            }

            topMenuContainer.requestLayout();
        }

        // When the background needs no colour adjustment, the header uses the stored
        // ui_drawer_text_color_dark value and one background resource. Otherwise it uses
        // ui_drawer_text_color_light and the other. Each value falls back to its own colour
        // resource.
        if (!Utilities.needsColorAdjust(background.getColor())) {
            int titleColor = SettingsProvider.getInt(getContext(),
                    getContext().getResources().getColor(2131100648), "ui_drawer_text_color_dark");
            headerContainer.subtitleView.setTextColor(titleColor);
            headerContainer.titleView.setTextColor(titleColor);
            headerContainer.setBackgroundResource(2131230870);
        } else {
            int titleColor = SettingsProvider.getInt(getContext(),
                    getContext().getResources().getColor(2131100647), "ui_drawer_text_color_light");
            headerContainer.subtitleView.setTextColor(titleColor);
            headerContainer.titleView.setTextColor(titleColor);
            headerContainer.setBackgroundResource(2131230871);
        }

        int sortMode = SettingsProvider.getDrawerSortMode(context);
        // Sort mode 3 shows the colour bar and lifts the list by 50 dp plus the bottom inset, for
        // example 100 pixels more at density 2. Every other mode uses the bottom inset alone.
        if (3 == sortMode) {
            sectionLayout.setVisibility(View.VISIBLE);
            ((ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams()).bottomMargin =
                    Utilities.dpToPx(50.0F, getResources().getDisplayMetrics()) + this.contentInsets.bottom;
            return;
        }
        sectionLayout.setVisibility(View.GONE);
        ((ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams()).bottomMargin = this.contentInsets.bottom;
    }

    /**
     * pinnedApps go to the paged view as newly installed and extraApps as recently used; nothing
     * happens before the paged view exists.
     */
    public final void updateNewAndRecentApps() {
        if (pagedView != null) {
            pagedView.setNewInstalled(appsList.pinnedApps);
        }

        if (pagedView != null) {
            pagedView.setRecentUsed(appsList.extraApps);
        }
    }

    /**
     * Closes search through the controller. In the horizontal drawer it also swaps the list, which
     * search may have shown, back for the pages.
     */
    public final void resetDrawerState() {
        if (searchBarController != null) {
            ((DefaultAppSearchController) searchBarController).hideSearch(null, false);
        }
        if (horizontalDrawer) {
            if (appsContainer != null) {
                appsContainer.setVisibility(View.GONE);
            }
            if (customizeLayout != null) {
                customizeLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Undoes setSelectMode: clears the selection in views, selectedViews and pendingApps, hides
     * the header and shows the search bar again.
     */
    public final void setDismissingSelectMode() {
        if (!selectMode) {
            return;
        }
        for (View view : selectedViews) {
            view.setSelected(false);
        }
        selectedViews.clear();
        selectMode = false;
        headerContainer.setVisibility(View.GONE);
        searchBarContainer.setVisibility(View.VISIBLE);
        appsList.pendingApps.clear();
        // The vertical list rebinds every item so its selected state redraws. The horizontal
        // drawer walks each page's children and deselects every BubbleTextView directly.
        if (!horizontalDrawer) {
            gridAdapter.notifyDataSetChanged();
            return;
        }
        Iterator iterator = pagedView.pageLayouts.iterator();
        while (iterator.hasNext()) {
            ViewGroup viewGroup = (ShortcutAndWidgetContainer) iterator.next();
            for (int h = 0; h < viewGroup.getChildCount(); h++) {
                View view = viewGroup.getChildAt(h);
                if (view instanceof BubbleTextView) {
                    view.setSelected(false);
                }
            }
        }
    }

    /** A search shows its results in the list, in the horizontal drawer too. */
    public final void initSearch() {
        // Nothing changes unless both containers have already been found.
        if (horizontalDrawer && appsContainer != null && customizeLayout != null) {
            appsContainer.setVisibility(View.VISIBLE);
            customizeLayout.setVisibility(View.GONE);
        }
    }

    /** With the query emptied, the horizontal drawer shows its pages again. */
    public final void clearSearchContent() {
        if (horizontalDrawer && appsContainer != null && customizeLayout != null) {
            appsContainer.setVisibility(View.GONE);
            customizeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Results are dropped and the list rebuilt only if some were set. searchText is then emptied
     * with its spans, and the caret goes back to 0 for the next captured key.
     */
    public final void clearSearchResult() {
        if (appsList.searchResults != null) {
            appsList.searchResults = null;
            appsList.updateAdapterItems();
        }
        if (recyclerView != null) {
            recyclerView.onSearchResultsChanged();
        }
        searchText.clear();
        searchText.clearSpans();
        Selection.setSelection(searchText, 0);
        updateScrubber();
    }

    /**
     * The preference listener registered here is removed in onDetachedFromWindow, so settings
     * changes reach this view only while it is attached.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        context.getSharedPreferences("trebuchet_preferences", Context.MODE_PRIVATE)
                .registerOnSharedPreferenceChangeListener(this);
        // The loading indicator is added only if there is none, no apps have been delivered yet,
        // and the content root was found. setApps takes it down again.
        if (loadingProgressBar == null && !appsLoaded && contentRoot != null) {
            loadingProgressBar = new LoadingProgressBar(context, null);
            ((ViewGroup) contentRoot).addView(loadingProgressBar);
            loadingProgressBar.addDots();
        }
        // The contains check prevents a second registration while the constructor's registration
        // is still in place.
        if (!DrawerSortByFavoriteManager.getInstance(context).listeners.contains(this)) {
            DrawerSortByFavoriteManager.getInstance(context).listeners.add(this);
        }
        updateFloatingMenuVisibility();
    }

    @Override
    public final void onClick(View v) {
        // Tapping the page indicator text starts page selection: the scrubber shows, and the
        // indicator, its text and the floating controls are hidden.
        if (v.getId() == 2131362918) {
            if (scrubberContainer != null) {
                scrubberContainer.setVisibility(View.VISIBLE);
            }
            pageIndicatorBar.setVisibility(View.INVISIBLE);
            pageIndicatorText.setVisibility(View.INVISIBLE);
            if (floatingMenu != null) {
                floatingMenu.setVisibility(View.INVISIBLE);
            }
            if (floatingSpinner != null) {
                floatingSpinner.setVisibility(View.INVISIBLE);
            }
            pagedView.startPageSelect();
            return;
        }
        // In select mode only AppInfo tags that are not suggestions toggle. Selecting adds the
        // view and the app, the app only once; deselecting removes both.
        if (selectMode) {
            Object taggedInfo = v.getTag();
            if (taggedInfo instanceof AppInfo && !(taggedInfo instanceof SuggestAppInfo)) {
                v.setSelected(!v.isSelected());
                if (!v.isSelected()) {
                    selectedViews.remove(v);
                    appsList.pendingApps.remove((AppInfo) taggedInfo);
                    return;
                }
                selectedViews.add(v);
                AppInfo app = (AppInfo) taggedInfo;
                if (!appsList.pendingApps.contains(app))
                    appsList.pendingApps.add(app);
            }
        } else {
            Object taggedInfo = v.getTag();
            // Outside select mode, a suggestion of item type 108 opens its extraData as a URL and
            // any exception is ignored. Other suggestion types do nothing, and all other views go
            // to the launcher callbacks.
            if (taggedInfo instanceof SuggestAppInfo) {
                SuggestAppInfo app = (SuggestAppInfo) taggedInfo;
                try {
                    if (app.itemType == 108) {
                        Utilities.openUrl(context, app.extraData);
                    }
                } catch (Exception e) {
                }
            } else {
                if (launcherCallbacks != null) {
                    launcherCallbacks.onClickCallback(v);
                }
            }
        }
    }

    /**
     * Undoes the preference and favourites registrations made on attach.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        context.getSharedPreferences("trebuchet_preferences", Context.MODE_PRIVATE)
                .unregisterOnSharedPreferenceChangeListener(this);
        DrawerSortByFavoriteManager.getInstance(context).listeners.remove(this);
    }

    /**
     * The order matters here. The focus listener exists before initContent so it can be set on the
     * containers, both halves are built whatever the style, and customLauncher is decided before
     * updateDrawerStyle, which reads it.
     */
    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        boolean rtl = Utilities.isRtlLayout(getResources());
        gridAdapter.rtl = rtl;
        contentRoot = findViewById(2131362289);
        horizontalDrawer = TextUtils.equals("horizontal",
                SettingsProvider.getString(context, "ui_drawer_style", "vertical_compact"));
        // An empty listener, set on the search bar container and on the list container.
        focusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        };

        searchBarContainer = (ViewGroup) findViewById(2131363464);
        if (searchBarContainer != null) {
            searchBarContainer.setOnFocusChangeListener(focusChangeListener);
        }

        revealView = getRootView().findViewById(2131361926);
        headerContainer = (AllAppsHeaderContainer) findViewById(2131361925);
        initContent(focusChangeListener);
        initPagedView();

        if (getContext().getPackageName().equals("com.example.launcher")) {
            customLauncher = true;
        }

        if (customLauncher) {
            Resources r2 = context.getResources();
            // Under customLauncher, a floating spinner is inflated with entries 1001, 1003, 1004
            // and 1005, with this view as its drop-down listener. updateDrawerStyle then places it
            // in the active container.
            FloatingSpinner spinner = (FloatingSpinner) LayoutInflater.from(context).inflate(2131558656, null)
                    .findViewById(2131362470);
            ArrayList<SimpleDropDownAdapter.DropDownItem> dropDleList = new ArrayList<SimpleDropDownAdapter.DropDownItem>();
            dropDleList.add(new SimpleDropDownAdapter.DropDownItem(1001, r2.getString(2131951767)));
            dropDleList.add(new SimpleDropDownAdapter.DropDownItem(1003, r2.getString(2131952062)));
            dropDleList.add(new SimpleDropDownAdapter.DropDownItem(1004, r2.getString(2131952076)));
            dropDleList.add(new SimpleDropDownAdapter.DropDownItem(1005, r2.getString(2131951735)));
            SimpleDropDownAdapter simpleDropDownAdapter = new SimpleDropDownAdapter(context, dropDleList);
            spinner.setFloatSpinnerAdapter(simpleDropDownAdapter);
            spinner.setOnDropDownListener(this);
            setmFloatingButtonSpinner(spinner);
        }
        updateDrawerStyle();
        updateFloatingMenuVisibility();
        // Search bar shown or hidden according to ui_drawer_search, with a boolean resource as the
        // default.
        setSearchBarEnabled(SettingsProvider.getBooleanPrefOrResource(context, 2131034153, "ui_drawer_search"));

        if (headerContainer != null && headerContainer.secondarySection != null) {
            // In select mode, the secondary header action adds pendingApps to the workspace as one
            // folder in header mode 1, when there are no callbacks or the paid check passes.
            // Otherwise it calls startPrimeActivity.
            headerContainer.secondarySection.setOnClickListener(v -> {
                LauncherCallbacks callbacks = launcherCallbacks;
                if (AllAppsContainerView.selectMode) {
                    if (callbacks == null || callbacks.isInstallPaidApk()) {
                        int mode = headerContainer.mode;
                        // In mode 1 the selected apps are added to the workspace as a folder.
                        if (mode != 0 && mode == 1) {
                            callbacks.multiAddFolderToWorkspace(new ArrayList<ItemInfo>(appsList.pendingApps));
                        }
                    } else {
                        callbacks.startPrimeActivity();
                    }
                }
            });
        }
        if (headerContainer != null && headerContainer.primarySection != null) {
            headerContainer.primarySection.setOnClickListener(v -> {
                // Adds the selected apps to the workspace only in select mode with header mode 1.
                if (AllAppsContainerView.selectMode && headerContainer.mode != 0 && headerContainer.mode == 1) {
                    launcherCallbacks.multiAddItemToWorkspace(new ArrayList<ItemInfo>(appsList.pendingApps));
                }
            });
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // With interception armed and flagged, every touch is taken. Otherwise handleTouch claims
        // only a press outside the list, and the rest of that gesture then comes to onTouchEvent.
        if (interceptEnabled && interceptFlag) {
            return true;
        } else {
            return handleTouch(ev);
        }
    }

    @Override
    public final boolean onLongClick(View v) {
        // Long clicks are ignored in select mode and forwarded otherwise. Both paths return false,
        // so this method never marks the event consumed.
        if (selectMode) {
            return false;
        }
        launcherCallbacks.onLongClickCallback(v);
        return false;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // fixedBounds, when not empty, replaces the measured width.
        int width = (fixedBounds.isEmpty())
                ? MeasureSpec.getSize(widthMeasureSpec) : fixedBounds.width();

        DeviceProfile grid = DeviceProfileManager.getProfile(getContext());

        if (!horizontalDrawer) {
            Resources r = getResources();
            int type = sectionStrategy;
            int sidePadding = type == 1 ? r.getDimensionPixelSize(2131165324) : r.getDimensionPixelSize(2131165325);
            int cellGap = type == 1 ? r.getDimensionPixelSize(2131165331) : r.getDimensionPixelSize(2131165332);
            // How many icons fit: width minus side padding, divided by icon size plus gap. For
            // example (1080 - 32) / (144 + 24) = 6 with integer division. A width of 0 or less
            // uses the profile's availableWidth. workspacePadding becomes the larger of this count
            // and the profile's column count.
            int numRows = ((width <= 0 ? grid.availableWidth : width) - sidePadding) /
                    (grid.iconSize + cellGap);
            int workspacePadding = Math.max(grid.invariantProfile.numColumns, numRows);

            grid.numRows = numRows;
            grid.workspacePadding = workspacePadding;
        }

        // Calculate the number of columns available for displaying icons on this device
        boolean isLand = grid.isLandscape;
        String gridSettingsSpName = isLand
                ? "ui_drawer_landscape_grid_columns"
                : "ui_drawer_portrait_grid_columns";
        // The stored drawer column count, default 5 in landscape and 4 in portrait, replaces the
        // grid.numRows value set above.
        int numColumns = SettingsProvider.getInt(context, isLand ? 5 : 4, gridSettingsSpName);
        grid.numRows = numColumns;

        // Rebuilds only when the columns, the predicted count per row or needsRelayout changed, so
        // ordinary measure passes skip this work.
        if (columnCount != numColumns || numPredictedAppsPerRow != grid.workspacePadding || needsRelayout) {
            columnCount = numColumns;
            numPredictedAppsPerRow = grid.workspacePadding;

            AlphabeticalAppsList.MergeAlgorithm mergeAlgorithm;
            // Section merging is used only on phones once cellWidth is non-zero: a section ending
            // in a last row less than half full, within its first 3 rows, takes in the next section
            // once. Everything else uses the full merge algorithm.
            if (cellWidth != 0 && grid.isPhone) {
                SimpleSectionMergeAlgorithm sectionMergeAlgorithm = new SimpleSectionMergeAlgorithm();
                mergeAlgorithm = sectionMergeAlgorithm;
                // Half the columns, rounded up: 4 columns give 2 and 5 give 3.
                sectionMergeAlgorithm.minAppsPerRow = (int) Math.ceil(numColumns / 2.0F);
                sectionMergeAlgorithm.maxRowIndex = 3;
                sectionMergeAlgorithm.maxMergeCount = 2;
                sectionMergeAlgorithm.encoder = Charset.forName("US-ASCII").newEncoder();
            } else {
                mergeAlgorithm = new FullMergeAlgorithm();
            }

            AllAppsRecyclerView appsRecycler = recyclerView;
            appsRecycler.numAppsPerRow = 4;
            RecyclerView.RecycledViewPool pool = appsRecycler.getRecycledViewPool();
            // Integer division of availableHeight by iconSize, for example 1920 / 144 = 13, used
            // as the number of rows on screen.
            int rps = (int) Math.ceil(grid.availableHeight / grid.iconSize);
            pool.setMaxRecycledViews(3, 1);
            pool.setMaxRecycledViews(4, 1);
            // Pool limits per view type: type 1 keeps numAppsPerRow times that row count, for
            // example 4 × 13 = 52; types 2 and 8 keep one row's worth; type 0 keeps one per row;
            // types 3, 4, 6 and 7 keep 1 each.
            pool.setMaxRecycledViews(1, appsRecycler.numAppsPerRow * rps);
            pool.setMaxRecycledViews(2, appsRecycler.numAppsPerRow);
            pool.setMaxRecycledViews(8, appsRecycler.numAppsPerRow);
            pool.setMaxRecycledViews(0, rps);
            pool.setMaxRecycledViews(6, 1);
            pool.setMaxRecycledViews(7, 1);

            int columns = columnCount;
            Context adapterContext = gridAdapter.context;
            gridAdapter.columnCount = columns;
            gridAdapter.layoutManager.setSpanCount(columns);
            try {
                DeviceProfile adapterProfile = DeviceProfileManager.getProfile(adapterContext);
                int padding = (int) adapterContext.getResources().getDimension(2131165338);
                int count = adapterProfile.isLargeScreen ? 6 : 5;
                // Item height is the available height minus a dimension, split into 6 on large
                // screens and 5 otherwise; for example (1920 - 120) / 5 = 360. If an exception is
                // thrown, the previous height stays.
                gridAdapter.fixedItemHeight = (adapterProfile.availableHeight - padding) / count;
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Column count and merge algorithm are set before updateAdapterItems, which rebuilds
            // the items with them.
            appsList.columnCount = columnCount;
            appsList.mergeAlgorithm = mergeAlgorithm;
            appsList.updateAdapterItems();
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cleared after the pass, so each refreshLayout forces one rebuild.
        if (needsRelayout) {
            needsRelayout = false;
        }
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Null keys are ignored. Cases that break end in refreshLayout at the bottom; cases that
        // return, and any unlisted key, skip it.
        if (key == null) {
            return;
        }
        switch (key) {
            case "ui_drawer_recent":
                // Only switches suggestions in the list; no relayout follows.
                appsList.suggestionsEnabled = sharedPreferences.getBoolean(key, true);
                return;

            // These appearance keys need nothing beyond the shared refreshLayout at the end.
            case "ui_drawer_landscape_grid_columns":
            case "ui_drawer_text_color_dark":
            case "ui_drawer_text_two_lines":
            case "ui_drawer_show_icon_labels":
            case "ui_drawer_portrait_grid_rows":
            case "ui_drawer_text_size":
            case "ui_drawer_icon_scale":
            case "ui_drawer_text_shadow":
            case "ui_floating_menu_style":
            case "ui_drawer_portrait_grid_columns":
            case "ui_drawer_landscape_grid_rows":
            case "ui_drawer_text_color_light":
                break;

            case "ui_drawer_search":
                setSearchBarEnabled(sharedPreferences.getBoolean(key, true));
                break;

            case "ui_drawer_background": {
                // Picks a default text colour from whether the background needs adjusting, stores
                // it as ui_drawer_text_color_dark, and applies it to the page indicator text, to
                // BubbleTextView's shared colours and to the page indicator view.
                int backgroundColor = SettingsProvider.getInt(getContext(), getResources().getColor(2131099840), "ui_drawer_background");
                if (Utilities.needsColorAdjust(backgroundColor)) {
                    int colorIntValue = getContext().getResources().getColor(2131100647);
                    SettingsProvider.setInt(getContext(), colorIntValue, "ui_drawer_text_color_dark");
                    if (pageIndicatorText != null) {
                        pageIndicatorText.setTextColor(colorIntValue);
                    }
                } else {
                    int colorIntValue = getContext().getResources().getColor(2131100648);
                    SettingsProvider.setInt(getContext(), colorIntValue, "ui_drawer_text_color_dark");
                    if (pageIndicatorText != null) {
                        pageIndicatorText.setTextColor(colorIntValue);
                    }
                }
                BubbleTextView.refreshTextColors((Activity) context);
                AutoExpandTextView pageIndicator = (AutoExpandTextView) findViewById(2131363452);
                if (pageIndicator != null) {
                    pageIndicator.setTextColor(SettingsProvider.getInt(pageIndicator.getContext(),
                            pageIndicator.getContext().getResources().getColor(2131100648), "ui_drawer_text_color_dark"));
                }
                break;
            }

            case "ui_drawer_landscape_grid": {
                // The first character is read as rows and the last as columns; for example, a
                // value starting with 3 and ending with 6 gives 3 rows and 6 columns. Only rows 3
                // to 4 and columns 5 to 6 are applied. A non-digit at either end makes
                // Integer.parseInt throw NumberFormatException.
                String landspacegrid = sharedPreferences.getString(key, "");
                if (!TextUtils.isEmpty(landspacegrid)) {
                    int row = Integer.parseInt(landspacegrid.substring(0, 1));
                    int col = Integer.parseInt(landspacegrid.substring(landspacegrid.length() - 1));
                    if ((3 <= row && row <= 4) && 5 <= col && col <= 6) {
                        gridSizeChanged = true;
                        SettingsProvider.setInt(context, row, "ui_drawer_landscape_grid_rows");
                        SettingsProvider.setInt(context, col, "ui_drawer_landscape_grid_columns");
                        // refreshLayout runs here and the case returns, so it runs once, and only
                        // when the values were accepted.
                        refreshLayout();
                    }
                }
                return;
            }

            case "ui_drawer_background_color":
                // Only colours change, so updateColors runs instead of a full refresh.
                updateColors();
                return;

            case "ui_drawer_sort_mode": {
                int sortMode = SettingsProvider.getDrawerSortMode(context);
                Rect insets = this.contentInsets;
                // Entering colour sort mode saves the style and the scroller state as 1 or 0,
                // turns the scroller off, moves vertical_sections to vertical_compact, and lifts
                // the list above the 50 dp colour bar.
                if (3 == sortMode) {
                    previousStyle = SettingsProvider.getString(getContext(), "ui_drawer_style", "vertical_compact");
                    int isScrubber = SettingsProvider.getBooleanPrefOrResource(context, 2131034164, "ui_scroller") ? 1 : 0;
                    PrefHelper.getInstance(context).putInt(isScrubber, "trebuchet_preferences", "ui_scroller_before_color");
                    if (sectionLayout != null) {
                        sectionLayout.setVisibility(View.VISIBLE);
                    }
                    SettingsProvider.setBoolean(context, "ui_scroller", false);
                    if (TextUtils.equals(previousStyle, "vertical_sections")) {
                        SettingsProvider.setDrawerStyle(getContext(), "vertical_compact");
                    }
                    if (pagedView != null) {
                        pagedView.setSortMode(AppsCustomizePagedView.SortMode.Color);
                    }
                    if (recyclerView != null) {
                        ((ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams()).bottomMargin =
                                Utilities.dpToPx(50.0F, getResources().getDisplayMetrics()) + insets.bottom;
                    }
                } else {
                    // Leaving restores the saved style, if any, and the saved scroller state.
                    // Writing -1 afterwards marks it restored, so the default -1 means there is
                    // nothing to restore.
                    if (!TextUtils.isEmpty(previousStyle))
                        SettingsProvider.setDrawerStyle(getContext(), previousStyle);

                    int scrubberColor = SettingsProvider.getInt(context, -1, "ui_scroller_before_color");
                    if (scrubberColor >= 0) {
                        SettingsProvider.setBoolean(context, "ui_scroller", scrubberColor == 1);
                        PrefHelper.getInstance(context).putInt(-1, "trebuchet_preferences", "ui_scroller_before_color");
                    }

                    if (sectionLayout != null) {
                        sectionLayout.setVisibility(View.GONE);
                    }

                    if (pagedView != null) {
                        // sortModeOf turns the stored mode number into the paged view's sort
                        // order.
                        pagedView.setSortMode(AppsCustomizePagedView.sortModeOf(sortMode));
                    }

                    if (recyclerView != null) {
                        ((ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams()).bottomMargin = insets.bottom;
                    }
                }
                break;
            }

            case "pref_drawer_enable_infinite_scrolling":
                if (pagedView != null) {
                    pagedView.setDesktopLooper(sharedPreferences.getBoolean(key, true));
                }
                break;

            case "ui_scroller":
                // Writes the new value back through SettingsProvider, then falls through to
                // refreshLayout.
                if (sharedPreferences.getBoolean(key, true)) {
                    SettingsProvider.setBoolean(context, "ui_scroller", true);
                } else {
                    SettingsProvider.setBoolean(context, "ui_scroller", false);
                }
                break;

            case "ui_drawer_portrait_grid": {
                String grid = sharedPreferences.getString(key, "");
                if (TextUtils.isEmpty(grid)) return;
                // Same parsing as the landscape grid; accepts rows 4 to 6 and columns 4 to 5.
                int row = Integer.parseInt(grid.substring(0, 1));
                int col = Integer.parseInt(grid.substring(grid.length() - 1));
                if ((4 <= row && row <= 6) && 4 <= col && col <= 5) {
                    gridSizeChanged = true;
                    SettingsProvider.setInt(context, row, "ui_drawer_portrait_grid_rows");
                    SettingsProvider.setInt(context, col, "ui_drawer_portrait_grid_columns");
                    refreshLayout();
                }
                return;
            }

            case "ui_drawer_style": {
                // Both vertical styles turn off the horizontal scroll direction and the horizontal
                // scrubber, and set compact to true or false. Horizontal turns both on and leaves
                // compact unchanged. Any other value changes nothing before the refresh.
                String newStyle = sharedPreferences.getString(key, "");
                if (TextUtils.equals("vertical_compact", newStyle)) {
                    SettingsProvider.setBoolean(context, "ui_drawer_style_compact", true);
                    SettingsProvider.setBoolean(context, "ui_drawer_scroll_direction", false);
                    SettingsProvider.setBoolean(context, "ui_horizontal_scrubber", false);
                } else if (TextUtils.equals("vertical_sections", newStyle)) {
                    SettingsProvider.setBoolean(context, "ui_drawer_style_compact", false);
                    SettingsProvider.setBoolean(context, "ui_drawer_scroll_direction", false);
                    SettingsProvider.setBoolean(context, "ui_horizontal_scrubber", false);
                } else if (TextUtils.equals("horizontal", newStyle)) {
                    SettingsProvider.setBoolean(context, "ui_drawer_scroll_direction", true);
                    SettingsProvider.setBoolean(context, "ui_horizontal_scrubber", true);
                }
                break;
            }

            case "ui_floating_menu":
                SettingsProvider.setBoolean(context, "ui_floating_menu", sharedPreferences.getBoolean(key, true));
                break;

            // Keys not listed return without refreshing.
            default:
                return;
        }
        refreshLayout();
    }

    @Override
    public final boolean onTouch(View v, MotionEvent ev) {
        // Records the latest down or move position in touchPoint and returns false, so the touched
        // view still handles the event.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                final int x = (int) ev.getX();
                final int y = (int) ev.getY();
                touchPoint.set(x, y);
                break;
        }

        return false;
    }

    /**
     * Both branches hand the event to handleTouch.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        if (interceptEnabled && interceptFlag) {
            return handleTouch(ev);
        } else {
            return handleTouch(ev);
        }
    }

    public final void initPagedView() {
        // The body runs only until customizeLayout is found; if the layout is missing, the next
        // call tries again.
        if (customizeLayout == null) {
            customizeLayout = (AppsCustomizeLayout) findViewById(2131361996);
            if (customizeLayout != null) {
                pagedView = (AppsCustomizePagedView) findViewById(2131361997);
                if (pagedView != null) {
                    pagedView.setContainerView(this);
                    pagedView.setDesktopLooper(SettingsProvider.getBooleanPrefOrResource(getContext(),
                            2131034149, "pref_drawer_enable_infinite_scrolling"));
                    int sort = SettingsProvider.getDrawerSortMode(getContext());
                    // Sort mode 1 maps to launch count, 2 to install time, 3 to colour, and any
                    // other value to title.
                    pagedView.setSortMode(sort != 1
                            ? sort != 2
                            ? sort != 3 ? AppsCustomizePagedView.SortMode.Title : AppsCustomizePagedView.SortMode.Color
                            : AppsCustomizePagedView.SortMode.InstallTime
                            : AppsCustomizePagedView.SortMode.LaunchCount);
                }
                if (customizeLayout != null) {
                    initFloatingMenu();
                }
                // The list's bottom menu is also built here if the vertical container already
                // exists.
                if (appsContainer != null) {
                    initBottomMenu();
                }
                pageIndicatorBar = (LinearLayout) customizeLayout.findViewById(2131362072);
                pageIndicatorText = (TextView) findViewById(2131362918);
                if (pageIndicatorText != null) {
                    int bgColor = SettingsProvider.getInt(getContext(), getResources().getColor(2131099840), "ui_drawer_background");
                    // Translucent backgrounds are judged as drawn over white
                    boolean darkText = Utilities.needsColorAdjust(
                            Color.alpha(bgColor) != 255 ? ColorUtils.compositeColors(bgColor, -1) : bgColor);
                    // The same text colour is given to the loading indicator, if present, and to
                    // the page indicator, which also gets this view as its click listener.
                    int textColor = darkText ? getContext().getResources().getColor(2131100647)
                            : getContext().getResources().getColor(2131100648);
                    if (loadingProgressBar != null)
                        loadingProgressBar.setLoadingTextViewColor(textColor);
                    pageIndicatorText.setTextColor(textColor);
                    pageIndicatorText.setOnClickListener(this);
                }

                refreshBackground();

                // Apps delivered before the paged view existed are copied into it and its pages
                // are rebuilt here.
                if (pagedView != null && appsList != null) {
                    ArrayList<AppInfo> apps = appsList.allApps;
                    if (apps != null && !apps.isEmpty()) {
                        updateNewAndRecentApps();
                        pagedView.dataReady = false;
                        pagedView.apps = new ArrayList<>(apps);
                        pagedView.syncPages();
                    }
                }
            }
        }
    }

    public final void initContent(View.OnFocusChangeListener focusListener) {
        if (appsContainer == null) {
            appsContainer = (ViewGroup) findViewById(2131361924);
            if (appsContainer != null) {
                // The listener passed in takes priority over the focusChangeListener field; with
                // neither, no focus listener is set.
                if (focusListener != null) {
                    appsContainer.setOnFocusChangeListener(focusListener);
                } else if (focusChangeListener != null) {
                    appsContainer.setOnFocusChangeListener(focusChangeListener);
                }
                topMenuContainer = (ViewGroup) findViewById(2131363941);
                if (topMenuContainer != null) {
                    // The top menu's spinner layout is inflated into the container, and
                    // sectionSpinner is taken from it.
                    View view = LayoutInflater.from(getContext()).inflate(2131558489, topMenuContainer, false);
                    topMenuContainer.addView(view);
                    sectionSpinner = (SimpleSpinner) view.findViewById(2131363940);
                }
                sectionLayout = (LinearLayout) findViewById(2131362266);
                rulerView = (RulerView) findViewById(2131362003);
                if (rulerView != null) {
                    rulerView.setOnRulerChangeListener(this);
                    // The ruler shows only when the scroller setting is on and either colorIndex
                    // is 0 or the sort mode is 0.
                    boolean isShow = SettingsProvider.getBooleanPrefOrResource(context, 2131034164, "ui_scroller")
                            && (colorIndex == 0 || SettingsProvider.getDrawerSortMode(context) == 0);
                    rulerView.setVisibility(isShow ? View.VISIBLE : View.GONE);
                }

                if (sectionLayout != null) {
                    // The colour bar shows only in sort mode 3.
                    boolean isViewScrubber = SettingsProvider.getDrawerSortMode(context) == 3;
                    sectionLayout.setVisibility(isViewScrubber ? View.VISIBLE : View.GONE);
                }

                recyclerView = (AllAppsRecyclerView) findViewById(2131362001);
                if (recyclerView != null) {
                    if (rulerView != null) {
                        recyclerView.setRulerView(rulerView);
                    }

                    // Starting to drag the list clears search focus, except in select mode.
                    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView rv, int newState) {
                            if (newState == RecyclerView.SCROLL_STATE_DRAGGING && !selectMode && searchBarController != null) {
                                searchBarController.clearSearchFocus();
                            }
                        }
                    });

                    // The list is wired to the shared apps list, layout manager and adapter.
                    // setHasFixedSize tells RecyclerView that adapter changes do not change the
                    // list's own size.
                    recyclerView.setApps(appsList);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(gridAdapter);
                    recyclerView.setHasFixedSize(true);

                    if (itemDecoration != null) {
                        recyclerView.addItemDecoration(itemDecoration);
                    }
                }

                if (customizeLayout != null) {
                    initFloatingMenu();
                }

                if (appsContainer != null) {
                    initBottomMenu();
                }

                if (sectionSpinner != null) {
                    sectionSpinner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    ArrayList<SimpleDropDownAdapter.DropDownItem> dropDownList = new ArrayList<SimpleDropDownAdapter.DropDownItem>();
                    dropDownList.add(new SimpleDropDownAdapter.DropDownItem(1001, getContext().getResources().getString(2131951767)));
                    dropDownList.add(new SimpleDropDownAdapter.DropDownItem(1003, getContext().getResources().getString(2131951769)));
                    dropDownList.add(new SimpleDropDownAdapter.DropDownItem(1004, getContext().getResources().getString(2131952076)));
                    dropDownList.add(new SimpleDropDownAdapter.DropDownItem(1005, getContext().getResources().getString(2131951735)));
                    sectionSpinner.setSpinnerAdapter(new SimpleDropDownAdapter(getContext(), dropDownList));
                    sectionSpinner.setOnDropDownListener(this);
                }

                // The stored colour choice is reset to 0 every time the content is built;
                // colorIndex itself is left unchanged.
                PrefHelper.getInstance(getContext()).putInt(0, PrefHelper.getPrefsName(getContext()), "color_guide_bar_chosen");

                RadioGroup radioGroup = (RadioGroup) findViewById(2131362265);
                if (radioGroup != null) {
                    final RadioButton btnDefault = (RadioButton) radioGroup.findViewById(2131362230);
                    final RadioButton btnRed = (RadioButton) radioGroup.findViewById(2131362258);
                    final RadioButton btnOrange = (RadioButton) radioGroup.findViewById(2131362272);
                    final RadioButton btnGreen = (RadioButton) radioGroup.findViewById(2131362237);
                    final RadioButton btnBlue = (RadioButton) radioGroup.findViewById(2131362233);
                    final RadioButton btnPurple = (RadioButton) radioGroup.findViewById(2131362257);
                    final RadioButton btnGrey = (RadioButton) radioGroup.findViewById(2131362232);
                    final RadioButton btnWhite = (RadioButton) radioGroup.findViewById(2131362271);
                    // Button tints are applied only when dynamic icons are enabled.
                    if (Utilities.enableDynamicIcons) {
                        btnRed.setButtonTintList(ColorStateList.valueOf(Color.RED));
                        btnOrange.setButtonTintList(ColorStateList.valueOf(Color.YELLOW));
                        btnGreen.setButtonTintList(ColorStateList.valueOf(Color.GREEN));
                        btnBlue.setButtonTintList(ColorStateList.valueOf(Color.BLUE));
                        btnPurple.setButtonTintList(ColorStateList.valueOf(-8388480));
                        btnGrey.setButtonTintList(ColorStateList.valueOf(-6447715));
                        btnWhite.setButtonTintList(ColorStateList.valueOf(Color.WHITE));
                    }
                    // Checks the button at colorIndex; a value outside 0 to 7 leaves every button
                    // unchecked.
                    switch (colorIndex) {
                        case 0:
                            btnDefault.setChecked(true);
                            break;
                        case 1:
                            btnRed.setChecked(true);
                            break;
                        case 2:
                            btnOrange.setChecked(true);
                            break;
                        case 3:
                            btnGreen.setChecked(true);
                            break;
                        case 4:
                            btnBlue.setChecked(true);
                            break;
                        case 5:
                            btnPurple.setChecked(true);
                            break;
                        case 6:
                            btnGrey.setChecked(true);
                            break;
                        case 7:
                            btnWhite.setChecked(true);
                            break;
                        default:
                            break;
                    }
                    radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            // The array order defines the index. For example, checking the green
                            // button gives 3, which becomes colorIndex and the list's filterMode,
                            // is saved, and triggers refreshLayout.
                            RadioButton[] buttons = {btnDefault, btnRed, btnOrange, btnGreen,
                                    btnBlue, btnPurple, btnGrey, btnWhite};
                            for (int index = 0; index < buttons.length; index++) {
                                if (buttons[index].getId() == checkedId) {
                                    colorIndex = index;
                                    // The list's colour filter (AlphabeticalAppsList reads filterMode).
                                    appsList.filterMode = index;
                                    PrefHelper.getInstance(getContext()).putInt(colorIndex,
                                            PrefHelper.getPrefsName(getContext()), "color_guide_bar_chosen");
                                    refreshLayout();
                                    break;
                                }
                            }
                        }
                    });
                    ((ViewGroup.MarginLayoutParams) sectionLayout.getLayoutParams()).setMargins(0, 0, 0, this.contentInsets.bottom);
                    // The colour bar gets the bottom inset as its margin and, as elsewhere, is
                    // visible only in sort mode 3.
                    int sortMode = SettingsProvider.getDrawerSortMode(getContext());
                    if (sortMode == 3) {
                        sectionLayout.setVisibility(View.VISIBLE);
                    } else {
                        sectionLayout.setVisibility(View.GONE);
                    }
                }
                // Grid settings and colours are applied once the views exist.
                updateGridSettings();
                updateColors();
            }
        }
    }

    /**
     * Intercepts touches beside the app list; a tap there returns to the workspace.
     */
    public final boolean handleTouch(MotionEvent event) {
        final DeviceProfile grid = DeviceProfileManager.getProfile(getContext());
        final int xPos = (int) event.getX();
        final int yPos = (int) event.getY();

        switch (event.getAction()) {
            // On a down, the position is kept for the guide check on up.
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();

                if (!fixedBounds.isEmpty()) {
                    Rect appsViewRect = new Rect(fixedBounds);
                    // The allowed band is fixedBounds widened by half an icon on each side; for
                    // example, left 100, right 980 and icon 144 give 28 to 1052. A press outside
                    // the band is recorded and claimed. Without fixedBounds, the view's padded
                    // edges are used.
                    appsViewRect.inset(-grid.iconSize / 2, 0);

                    if (event.getX() < appsViewRect.left || event.getX() > appsViewRect.right) {
                        downPoint.set(xPos, yPos);
                        return true;
                    }
                } else if (event.getX() < getPaddingLeft() ||
                        event.getX() > getWidth() - getPaddingRight()) {
                    downPoint.set(xPos, yPos);
                    return true;
                }
                return false;

            case MotionEvent.ACTION_UP:
                boolean horizontal = TextUtils.equals("horizontal",
                        SettingsProvider.getString(getContext(), "ui_drawer_style", "vertical_compact"));
                boolean isShowOverlay = SettingsProvider.getBoolean(context, "ui_drawer_show_guide", true);

                // Only in the vertical drawer and while ui_drawer_show_guide is true: an up less
                // than 50 pixels vertically and more than 10 pixels horizontally from the down
                // shows the guide. The setting is cleared first, so the guide appears once.
                if (!horizontal && isShowOverlay) {
                    float xUpPos = event.getX();
                    // Show the one-time guide after a horizontal swipe
                    if (Math.abs(event.getY() - downY) < 50 && Math.abs(xUpPos - downX) > 10) {
                        SettingsProvider.setBoolean(context, "ui_drawer_show_guide", false);
                        // The dialog fills the window at 90 percent opacity and can be closed by
                        // touching outside, by back, or by the confirm button.
                        final Dialog dialog = new Dialog(context, 2132018558);

                        View view = View.inflate(context, 2131558710, null);
                        guideRadioFirst = (RadioButton) view.findViewById(2131364044);
                        guideRadioSecond = (RadioButton) view.findViewById(2131364053);
                        guideRadioThird = (RadioButton) view.findViewById(2131362673);
                        guideConfirmButton = (Button) view.findViewById(2131362095);

                        // The three guide radio buttons share one listener that keeps at most one
                        // of them checked.
                        MyonCheckChangeListener listener = new MyonCheckChangeListener();
                        guideRadioFirst.setOnCheckedChangeListener(listener);
                        guideRadioSecond.setOnCheckedChangeListener(listener);
                        guideRadioThird.setOnCheckedChangeListener(listener);
                        dialog.setContentView(view);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.setCancelable(true);
                        Window window = dialog.getWindow();
                        View decorView = window.getDecorView();
                        decorView.setPadding(0, 0, 0, 0);
                        WindowManager.LayoutParams attributes = window.getAttributes();
                        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
                        attributes.alpha = 0.9f;

                        window.setAttributes(attributes);
                        dialog.show();
                        guideConfirmButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                }

                // A pending outside press that ends within the touch slop of where it started
                // counts as a tap and returns to the workspace.
                if (downPoint.x > -1) {
                    final ViewConfiguration configuration = ViewConfiguration.get(getContext());
                    boolean inClick = (float) Math.hypot(event.getX() - downPoint.x,
                            event.getY() - downPoint.y) < configuration.getScaledTouchSlop();

                    if (inClick) {
                        launcherCallbacks.showWorkspace(true);
                        return true;
                    }
                }
                // Reset so the next gesture starts with no pending press.
                downPoint.set(-1, -1);
                return false;

            case MotionEvent.ACTION_CANCEL:
                downPoint.set(-1, -1);
                return false;

            default:
                return false;
        }
    }

    public final void initFloatingMenu() {
        // Builds the paged drawer's menu once. The first call inflates the ViewStub, which then
        // leaves the hierarchy, so later lookups find the inflated container by its own id.
        if (customizeLayout != null && floatingMenu == null) {
            ViewStub stub = (ViewStub) customizeLayout.findViewById(2131361999);
            if (stub != null) {
                customizeMenuContainer = (FrameLayout) stub.inflate();
            } else {
                customizeMenuContainer = (FrameLayout) customizeLayout.findViewById(2131361998);
            }

            if (customizeMenuContainer != null) {
                floatingMenu = (FloatingActionMenu) customizeMenuContainer.findViewById(2131362514);
                customizeMenuButtons = customizeMenuContainer.findViewById(2131362423);

                if (floatingMenu != null) {
                    floatingMenu.setButtonContainer(customizeMenuButtons);
                    FloatingActionMenu menu = floatingMenu;
                    // One controller handles the four sort buttons and the main button.
                    FloatingMenuController controller = new FloatingMenuController(menu, this);

                    FloatingActionButton mAppsDrawerAlphabeticalBtn = (FloatingActionButton) menu.findViewById(2131362653);
                    FloatingActionButton mAppsDrawerLauncherCountBtn = (FloatingActionButton) menu.findViewById(2131363580);
                    FloatingActionButton mAppsDrawerRecentlyBtn = (FloatingActionButton) menu.findViewById(2131362475);
                    FloatingActionButton mAppsDrawerColorBtn = (FloatingActionButton) menu.findViewById(2131362473);

                    mAppsDrawerAlphabeticalBtn.setOnClickListener(controller);
                    mAppsDrawerLauncherCountBtn.setOnClickListener(controller);
                    mAppsDrawerRecentlyBtn.setOnClickListener(controller);
                    mAppsDrawerColorBtn.setOnClickListener(controller);
                    menu.findViewById(2131362512).setOnClickListener(controller);

                    floatingMenu.setVisibility(View.VISIBLE);
                }
                // floatingButton is looked up whenever the container exists, even if no menu was
                // found in it.
                floatingButton = (FloatingActionButton) customizeMenuContainer.findViewById(2131362512);
            }
        }
    }

    public void setApps(List<AppInfo> apps) {
        // The recent-apps setting is read here only on the first load, also when the apps arrive
        // before the view is attached and the loading indicator was never added.
        if (loadingProgressBar != null || !appsLoaded) {
            appsList.suggestionsEnabled = SettingsProvider.getBoolean(getContext(), "ui_drawer_recent", true);
        }

        // Emptied before the new list is applied.
        appsList.appsByKey.clear();
        // The apps the user hid (pref_hide_apps) stay out of the drawer; the pickers' list below
        // keeps them, so they can be unhidden.
        ArrayList<AppInfo> shownApps = new ArrayList<>(apps);
        Launcher.hideAndPfolderAppIfNeeds(context, shownApps);
        appsList.setApps(shownApps);
        // The shared list of launchable apps that the app picker, the icon shape preview and the
        // free-style widget read, made from the drawer's apps as TopLevelActionListener makes its
        // samples.
        synchronized (com.midelor.ShortcutInfo.shortcuts) {
            // Cleared and refilled while holding the list's own lock, so readers that take the
            // same lock never see it half built. It is filled from every app passed in, not only
            // the shown ones.
            com.midelor.ShortcutInfo.shortcuts.clear();
            for (AppInfo app : apps) {
                com.midelor.ShortcutInfo.shortcuts.add(new com.midelor.ShortcutInfo(String.valueOf(app.title), app.iconBitmap,
                        app.componentName.getPackageName(), app.user.userHandle, app.intent, app.componentName));
            }
        }

        if (pagedView != null) {
            updateNewAndRecentApps();
            pagedView.dataReady = false;
            boolean horizontal = horizontalDrawer;
            // The paged view always gets the filtered list but rebuilds its pages only in the
            // horizontal drawer.
            pagedView.apps = shownApps;
            if (horizontal) {
                pagedView.syncPages();
            }
        }

        updateScrubber();

        if (recyclerView != null && rulerView != null) {
            // The ruler letters are the section names joined in order; for example, "A", "B" and
            // "C" give "ABC".
            String[] sections = recyclerView.getSectionNames();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < sections.length; i++) {
                sb.append(sections[i]);
            }
            rulerView.setRuleLetters(sb.toString());
        }
        updateFloatingMenuVisibility();

        // Stops the indicator's animation, removes it and drops the reference. appsLoaded then
        // stops onAttachedToWindow from adding it again.
        if (loadingProgressBar != null) {
            AnimatorSet animatorSet = loadingProgressBar.animatorSet;
            if (animatorSet != null) {
                animatorSet.cancel();
                loadingProgressBar.animator = null;
                loadingProgressBar.animatorSet = null;
            }

            if (loadingProgressBar.getParent() != null) {
                ((ViewGroup) contentRoot).removeView(loadingProgressBar);
            }
            loadingProgressBar = null;
        }
        appsLoaded = true;
    }

    public void setCustomPredictedAppsEnabled(boolean enable) {
        appsList.suggestionsEnabled = enable;
    }

    /**
     * Stores the colour under the key that showBackgroundColorPicker reads back and maps to its
     * entries.
     */
    public void setDrawBackgroundColor(int color) {
        SettingsProvider.setInt(context, color, "ui_drawer_background_color");
    }

    public void setDrawScrollerColor(int color) {
        SettingsProvider.setInt(context, color, "ui_drawer_scroller_background_color");
    }

    /**
     * Read by onFavoritesChanged, which skips the new and recent refresh while this is set.
     */
    public void setFolder(boolean folderMode) {
        this.folderMode = folderMode;
    }

    public void setRevealDrawableColor(int color) {
    }

    /**
     * Also refreshes the style flag and recomputes background and paddings for the new visibility.
     */
    public void setSearchBarContainerViewVisibility(int visibility) {
        searchBarContainer.setVisibility(visibility);
        horizontalDrawer = TextUtils.equals("horizontal",
                SettingsProvider.getString(getContext(), "ui_drawer_style", "vertical_compact"));
        updateBackgroundAndPaddings(false);
    }

    public void setSearchBarController(AllAppsSearchBarController searchController) {
        // A null controller removes the search view. A second non-null controller is rejected with
        // a logged error, so the first one stays.
        if (searchController == null) {
            searchBarController = null;
            if (searchBarView != null && searchBarContainer != null) {
                searchBarContainer.removeView(searchBarView);
            }
            return;
        }
        if (searchBarController == null) {
            // The apps list and callbacks are set before initialize runs.
            searchBarController = searchController;
            searchController.apps = appsList;
            searchController.callbacks = this;
            searchController.initialize();
            horizontalDrawer = TextUtils.equals("horizontal",
                    PrefHelper.getInstance(getContext()).getString("trebuchet_preferences", "ui_drawer_style", "vertical_compact"));
            View searchView = searchController.getView(searchBarContainer);
            searchBarContainer.addView(searchView);
            searchBarContainer.setVisibility(View.VISIBLE);
            searchBarView = searchView;
            setHasSearchBar(true);
            // With a search bar in place, the paged drawer's menu container is hidden.
            if (customizeMenuContainer != null)
                customizeMenuContainer.setVisibility(GONE);

            updateBackgroundAndPaddings(false);
            return;
        }
        ErrorLogger.e("Expected search bar controller to only be set once");
    }

    public void setSelectMode(int sourceID) {
        // Ignored when already in select mode. sourceID becomes the header mode, which the header
        // actions set in onFinishInflate compare with 1.
        if (selectMode) {
            return;
        }
        selectMode = true;
        headerContainer.setMode(sourceID);
        headerContainer.setVisibility(VISIBLE);
        searchBarContainer.setVisibility(GONE);
    }

    public void setShowRecent(boolean showRecent) {
        // Ignored while the loading indicator is still present; setApps reads the setting itself
        // on the first load.
        if (appsList != null && loadingProgressBar == null) {
            appsList.suggestionsEnabled = showRecent;
        }
    }

    public void setmFloatingButtonSpinner(FloatingSpinner mFloatingButtonSpinner) {
        this.floatingSpinner = mFloatingButtonSpinner;
    }

    public final void initBottomMenu() {
        // Builds the list's bottom menu once, with the same ViewStub handling as initFloatingMenu.
        // The controller is made only if the list exists; it then listens to scrolling and the
        // fast-scroll bar and is kept as menuController.
        if (appsContainer != null && bottomMenu == null) {
            ViewStub stub = (ViewStub) appsContainer.findViewById(2131362005);
            if (stub != null) {
                bottomMenuContainer = (FrameLayout) stub.inflate();
            } else {
                bottomMenuContainer = (FrameLayout) appsContainer.findViewById(2131362004);
            }

            if (bottomMenuContainer != null) {
                bottomMenu = (FloatingActionMenu) bottomMenuContainer.findViewById(2131362514);
                bottomMenuButtons = bottomMenuContainer.findViewById(2131362423);

                if (bottomMenu != null) {
                    bottomMenu.setButtonContainer(bottomMenuButtons);
                    bottomMenu.setVisibility(VISIBLE);

                    if (recyclerView != null) {
                        FloatingActionMenu menu = bottomMenu;
                        FloatingMenuController controller = new FloatingMenuController(menu, this);
                        controller.fab = (FloatingActionButton) menu.findViewById(2131362512);
                        controller.fab.setOnClickListener(controller);
                        FloatingActionButton mAppsDrawerAlphabeticalBtn =
                                (FloatingActionButton) menu.findViewById(2131362653);
                        FloatingActionButton mAppsDrawerLauncherCountBtn =
                                (FloatingActionButton) menu.findViewById(2131363580);
                        FloatingActionButton mAppsDrawerRecentlyBtn =
                                (FloatingActionButton) menu.findViewById(2131362475);
                        FloatingActionButton mAppsDrawerColorBtn =
                                (FloatingActionButton) menu.findViewById(2131362473);
                        mAppsDrawerAlphabeticalBtn.setOnClickListener(controller);
                        mAppsDrawerLauncherCountBtn.setOnClickListener(controller);
                        mAppsDrawerRecentlyBtn.setOnClickListener(controller);
                        mAppsDrawerColorBtn.setOnClickListener(controller);

                        recyclerView.addOnScrollListener(controller);
                        menuController = controller;
                        recyclerView.addFastScrollBarStateListener(controller);
                    }
                }
            }
        }
    }

    public final boolean isSearchEmpty() {
        // True when there is no controller. Otherwise it needs the query, with whitespace trimmed,
        // to be empty and the list to hold no search results.
        if (searchBarController == null) {
            return true;
        }
        DefaultAppSearchController controller = (DefaultAppSearchController) searchBarController;
        return Utilities.trimWhitespace(controller.searchEditText.getEditableText().toString()).isEmpty()
                && !controller.apps.hasSearchResults();
    }

    /**
     * Rebuilds the drawer after a settings change in a fixed order: background, colours, grid,
     * style, apps, then a layout request. needsRelayout makes the next onMeasure rebuild the grid.
     */
    public final void refreshLayout() {
        // Re-init various aspects of the view when the config changes
        needsRelayout = true;
        ArrayList<AppInfo> apps = appsList.allApps;
        refreshBackground();
        updateColors();
        updateGridSettings();
        updateDrawerStyle();
        updateApps(apps, true);
        requestLayout();
        updateFloatingMenuVisibility();
        StringBuffer sb = new StringBuffer();
        if (recyclerView != null) {
            String[] sections = recyclerView.getSectionNames();
            for (int i = 0; i < sections.length; i++) {
                sb.append(sections[i]);
            }
        }
        // In the vertical drawer the ruler and the colour bar follow the same rules as
        // initContent, and the list is lifted by 50 dp when the bar shows.
        if (!horizontalDrawer) {
            boolean isScrubber = SettingsProvider.getBooleanPrefOrResource(context, 2131034164, "ui_scroller")
                    && (colorIndex == 0 || SettingsProvider.getDrawerSortMode(context) == 0);
            rulerView.setVisibility(isScrubber ? View.VISIBLE : View.GONE);

            boolean isViewScrubber = SettingsProvider.getDrawerSortMode(context) == 3;
            sectionLayout.setVisibility(isViewScrubber ? View.VISIBLE : View.GONE);
            ((ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams()).bottomMargin = this.contentInsets.bottom
                    + (isViewScrubber ? Utilities.dpToPx(50.0F, getResources().getDisplayMetrics()) : 0);
        }
        // Ruler letters are replaced only when no colour filter is active.
        if (colorIndex == 0 && rulerView != null)
            rulerView.setRuleLetters(sb.toString());

        if (recyclerView != null && rulerView != null) {
            // Uses the titles of the first and last visible children, reduced to first letters by
            // WordLocaleUtils.
            View itemView = recyclerView.getChildAt(0);
            String startStr = itemView instanceof BubbleTextView ? (String) ((ItemInfo) itemView.getTag()).title : "";
            itemView = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
            String endString = itemView instanceof BubbleTextView ? (String) ((ItemInfo) itemView.getTag()).title : "";

            startStr = WordLocaleUtils.getInstance().getFirstLetter(startStr);
            endString = WordLocaleUtils.getInstance().getFirstLetter(endString);

            // An empty start, or a start not before the end, becomes "a". For example, "Maps"
            // first and "Camera" last give M and C; M is not before C, so the range is "a" to C.
            if (TextUtils.isEmpty(startStr) ||
                    (!TextUtils.isEmpty(endString)
                            && startStr.charAt(0) >= endString.charAt(0))) {
                startStr = "a";
            }

            rulerView.setAlpha(1f);
            rulerView.highlightRange(startStr, endString);
        }

        if (pagedView != null) {
            // After a grid-size change the paged view's data is marked stale once, and then every
            // page is resynced.
            if (gridSizeChanged) {
                pagedView.dataReady = false;
                gridSizeChanged = false;
            }

            for (int i = 0; i < pagedView.getChildCount(); i++) {
                pagedView.syncPageItems(i, true);
            }
        }
    }

    /**
     * Apps are removed by component and user, and the list is rebuilt. The paged view drops them
     * too but resyncs its pages only in the horizontal drawer.
     */
    public final void removeApps(ArrayList<AppInfo> removeInfos) {
        for (AppInfo info : removeInfos) {
            appsList.appsByKey.remove(new ComponentKey(info.componentName, info.user));
        }
        appsList.updateApps();
        updateNewAndRecentApps();

        if (pagedView != null) {
            boolean horizontal = horizontalDrawer;
            pagedView.removeApps(removeInfos);
            if (horizontal) {
                pagedView.syncPages();
            }
        }

        updateScrubber();
    }

    public final void showBackgroundColorPicker() {
        SummaryListMDPreference mBackgroundColorPreference = new SummaryListMDPreference(context, null);

        mBackgroundColorPreference.setKey("pref_drawer_bg_color_style");
        mBackgroundColorPreference.entryValues =
                mBackgroundColorPreference.getContext().getResources().getTextArray(2130903052);
        mBackgroundColorPreference.entries =
                mBackgroundColorPreference.getContext().getResources().getTextArray(2130903053);
        final int currentBackgroundColor = SettingsProvider.getInt(context, 0, "ui_drawer_background_color");
        // Maps the stored colour to an entry: -1 is Light, 1073741824 Dark, 0 Transparent,
        // 16777216 Blur wallpaper, anything else Custom. An unset value reads as 0, so it shows as
        // Transparent.
        if (currentBackgroundColor == -1) {
            mBackgroundColorPreference.setValue("Light");
        } else if (currentBackgroundColor == 1073741824) {
            mBackgroundColorPreference.setValue("Dark");
        } else if (currentBackgroundColor == 0) {
            mBackgroundColorPreference.setValue("Transparent");
        } else if (currentBackgroundColor == 16777216) {
            mBackgroundColorPreference.setValue("Blur wallpaper");
        } else {
            mBackgroundColorPreference.setValue("Custom");
        }

        mBackgroundColorPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {
                // Each known choice stores a fixed background value and a matching text colour,
                // then refreshes. Returning false keeps the preference from storing its own value.
                // Custom or any unknown entry changes nothing.
                String newValue = (String) o;
                int textColorRes;
                if (TextUtils.equals(newValue, "Light")) {
                    setDrawBackgroundColor(-1);
                    textColorRes = 2131100648;
                } else if (TextUtils.equals(newValue, "Dark")) {
                    setDrawBackgroundColor(1073741824);
                    textColorRes = 2131100647;
                } else if (TextUtils.equals(newValue, "Transparent")) {
                    setDrawBackgroundColor(0);
                    textColorRes = 2131100648;
                } else if (TextUtils.equals(newValue, "Blur wallpaper")) {
                    setDrawBackgroundColor(16777216);
                    textColorRes = 2131100647;
                } else {
                    return false;
                }
                int colorValue = getResources().getColor(textColorRes);
                SettingsProvider.setInt(context, colorValue, "ui_drawer_text_color_dark");
                if (pageIndicatorText != null)
                    pageIndicatorText.setTextColor(colorValue);
                refreshLayout();
                return false;
            }
        });

        mBackgroundColorPreference.dialogTitle = getResources().getString(2131951735);
        // The dialog is marked as needing the paid version when the launcher reports it is not
        // installed.
        mBackgroundColorPreference.requirePaid = !launcherCallbacks.isInstallPaidApk();
        mBackgroundColorPreference.showDialog(null);
    }

    public final void showDrawerStylePicker() {
        SummaryListMDPreference mStylePreference = new SummaryListMDPreference(context, null);
        mStylePreference.setValue(SettingsProvider.getString(context, "ui_drawer_style", "vertical_compact"));
        mStylePreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {
                String newStyle = (String) o;
                // A non-empty choice is stored through setDrawerStyle; returning false keeps the
                // preference from storing the value itself.
                if (!TextUtils.isEmpty(newStyle)) {
                    SettingsProvider.setDrawerStyle(getContext(), newStyle);
                }
                return false;
            }
        });

        mStylePreference.setKey("ui_drawer_style");
        mStylePreference.entryValues = getResources().getStringArray(2130903083);
        mStylePreference.entries =
                mStylePreference.getContext().getResources().getTextArray(2130903085);
        mStylePreference.dialogTitle = getResources().getString(2131952076);
        mStylePreference.requirePaid = !launcherCallbacks.isInstallPaidApk();
        mStylePreference.showDialog(null);
    }

    public final void updateApps(ArrayList<AppInfo> apps, boolean forcePagedViewPopulation) {
        appsList.setApps(apps);
        updateNewAndRecentApps();

        // The paged view is repopulated when forced or in the horizontal drawer. It removes the
        // same apps first, then the caller's list is sorted in place with the view's comparator
        // and appended.
        if (forcePagedViewPopulation || horizontalDrawer) {
            if (pagedView != null) {
                pagedView.removeApps(apps);
                Collections.sort(apps, AppsCustomizePagedView.getComparator(pagedView.sortMode, pagedView.getContext()));

                pagedView.apps.addAll(apps);
                pagedView.onTimeUpdate();
                pagedView.refreshPages();
            }
        }

        updateScrubber();
    }

    /**
     * Keeps the guide's three radio buttons mutually exclusive: checking one unchecks the other
     * two.
     */
    public class MyonCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int id = buttonView.getId();
            // Uncheck events are ignored, so the setChecked(false) calls below re-enter this
            // method and return at once.
            if (isChecked) {
                if (id == 2131364044) {
                    guideRadioSecond.setChecked(false);
                    guideRadioThird.setChecked(false);
                    return;
                }
                if (id == 2131364053) {
                    guideRadioFirst.setChecked(false);
                    guideRadioThird.setChecked(false);
                    return;
                }
                if (id == 2131362673) {
                    guideRadioFirst.setChecked(false);
                    guideRadioSecond.setChecked(false);
                }
            }
        }
    }
}
