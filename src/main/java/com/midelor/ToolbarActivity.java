/*
 * Base activity that wires a toolbar into the support action bar and spreads system bar insets
 * over views its subclasses register. In onPostCreate it finds the toolbar and its container, adds
 * the container to the top-padding list, and may colour the toolbar and pick black or white for
 * the title and icon by contrast. It then hands the decor view a ToolbarInsetsListener built from
 * a flag and this activity; applyInsets takes the same pair. Four lists (top margin, top padding,
 * bottom margin, bottom padding) decide which views take each inset, and the root view is padded
 * only on edges no list claimed.
 */
package com.midelor;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.midelor.util.MiuiUtil;
import com.midelor.util.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.WeakHashMap;

import unnamed.ThemeActivityHelper;
import unnamed.ViewCompatCache;
import androidx.core.view.WindowInsetsCompat;
import unnamed.PermissionUtils;
import unnamed.ToolbarInsetsListener;
import unnamed.ListenableList;
import unnamed.ColorMath;

import androidx.core.graphics.Insets;
import unnamed.ListenerRegistry;
import androidx.core.view.ViewCompat;

public abstract class ToolbarActivity extends AppCompatActivity {
    /**
     * Zero, used both as the empty inset and as the default toolbar colour, which is fully
     * transparent.
     */
    public static final int defaultInset = 0;
    private final ArrayList topMarginViews = new ArrayList();
    /**
     * Keeps each view's bottom margin from the moment it was added, so every inset pass adds the
     * navigation bar height to that base instead of to a margin that already holds it.
     */
    private final BottomObservableList<View> bottomMarginViews = new BottomObservableList<>();
    private final ArrayList topPaddingViews = new ArrayList();
    private final ArrayList bottomPaddingViews = new ArrayList();
    private Toolbar mToolbar;
    private View toolbarContainer;

    // Hands the system bar insets to the registered views; the root view only keeps what none of them took.
    public static void applyInsets(boolean applyNavPadding, ToolbarActivity activity, View v, WindowInsetsCompat insets) {
        // Bottom padding left for the root view once the bottom lists have had their turn.
        int bottomPadding;
        ArrayList topMarginViews = activity.topMarginViews;
        v.getClass();

        // Each getInsets result is dereferenced at once; the top inset used below is the larger of
        // the status bar and cutout tops, e.g. status 24 and cutout 32 give 32.
        Insets statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars());
        statusBarInsets.getClass();
        int paddingTop = statusBarInsets.top;
        Insets cutoutInsets = insets.getInsets(WindowInsetsCompat.Type.displayCutout());
        cutoutInsets.getClass();
        int paddingTop2 = cutoutInsets.top;
        Insets navBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
        navBarInsets.getClass();
        int paddingBottom = navBarInsets.bottom;

        // With applyNavPadding false the root gets no bottom padding even when no view takes the
        // navigation bar inset.
        int bottomPadding2 = applyNavPadding ? paddingBottom : defaultInset;

        int topPadding = paddingTop;
        if (paddingTop < paddingTop2) {
            topPadding = paddingTop2;
        }

        ArrayList topPaddingViews = activity.topPaddingViews;
        ArrayList bottomPaddingViews = activity.bottomPaddingViews;
        BottomObservableList bottomMarginViews = activity.bottomMarginViews;
        // Each top-margin view gets the larger of the inset and its current margin, so a margin
        // only grows: inset 32 with margin 8 gives 32, with margin 40 stays 40. The layout params
        // must be non-null MarginLayoutParams, or the dereference or the cast throws.
        if (!topMarginViews.isEmpty()) {
          Iterator iterator = topMarginViews.iterator();

          while (iterator.hasNext()) {
            View topMarginView = (View)iterator.next();
            ViewGroup.LayoutParams layoutParams = topMarginView.getLayoutParams();
            layoutParams.getClass();
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)layoutParams;
            int margin = paddingTop;
            if (paddingTop < paddingTop2) {
              margin = paddingTop2;
            }

            int existingMargin = marginLayoutParams.topMargin;
            if (margin < existingMargin) {
              margin = existingMargin;
            }

            marginLayoutParams.topMargin = margin;
          }

          // A view took the top inset, so the root must not add it again.
          topPadding = defaultInset;
        }

        // Top padding is replaced by the inset, not added to it, so repeated passes give the same
        // result.
        if (!topPaddingViews.isEmpty()) {
            for (Object paddingView : topPaddingViews) {
                View view = (View) paddingView;
                view.setPadding(view.getPaddingLeft(),
                        paddingTop < paddingTop2 ? paddingTop2 : paddingTop,
                        view.getPaddingRight(),
                        view.getPaddingBottom());
            }
            topPadding = defaultInset;
        }

        // Bottom margin is the stored base plus the full navigation bar height, whatever
        // applyNavPadding says: base 16 and bar 48 give 64. A view with no stored base counts from
        // 0.
        if (!bottomMarginViews.isEmpty()) {
            for (Object marginView : bottomMarginViews) {
                View view = (View) marginView;
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.getClass();
                ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) layoutParams;
                Integer integer = (Integer) bottomMarginViews.originalBottomMargins.get(view);
                layoutParams2.bottomMargin =
                        (integer != null ? integer : defaultInset) + paddingBottom;
            }
            bottomPadding = defaultInset;
        } else {
            bottomPadding = bottomPadding2;
        }

        // Bottom padding is set to the navigation bar height, replacing what the view had, and it
        // too ignores applyNavPadding.
        if (!bottomPaddingViews.isEmpty()) {
            for (Object paddingView : bottomPaddingViews) {
                View view = (View) paddingView;
                view.setPadding(view.getPaddingLeft(),
                        view.getPaddingTop(),
                        view.getPaddingRight(),
                        paddingBottom);
            }
            bottomPadding = defaultInset;
        }

        // Left and right always come from the navigation bar; top and bottom are zero when a
        // registered view took them.
        v.setPadding(navBarInsets.left,
                topPadding,
                navBarInsets.right,
                bottomPadding);
    }

    /**
     * The getters return the live lists, so callers register views by adding to them directly.
     */
    public final BottomObservableList<View> getBottomMarginViews() {
        return this.bottomMarginViews;
    }

    public final ArrayList getBottomPaddingViews() {
        return this.bottomPaddingViews;
    }

    /**
     * Subclasses override this; the default 0 has alpha 0, so the contrast check falls back to the
     * theme background.
     */
    public int getToolbarBackgroundColor() {
        return defaultInset;
    }

    public final ArrayList getTopMarginViews() {
        return this.topMarginViews;
    }

    public final ArrayList getTopPaddingViews() {
        return this.topPaddingViews;
    }

    /**
     * Toolbar navigation clicks land here; the default runs the back dispatcher.
     */
    public void navigationOnClick() {
        this.getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // The theme is applied after super.onCreate, before any subclass sets its content.
        ThemeActivityHelper.applyTheme(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android Q on, the system stops adding a contrast scrim behind the navigation
            // bar.
            this.getWindow().setNavigationBarContrastEnforced(false);
        }

        // Only when the MIUI version code is positive and the flag is set.
        if (MiuiUtil.getMiuiVersionCode() > 0 && Utilities.featureFlagM) {
            // The window draws the system bar backgrounds itself.
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferences.getClass();
        SharedPreferences.Editor editor = preferences.edit();
        editor.getClass();
        editor.apply();
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        this.mToolbar = (Toolbar) this.findViewById(R.id.toolbar);
        this.setToolbarContainer(this.findViewById(R.id.toolbar_container));
        View toolbarContainer = this.toolbarContainer;
        if (toolbarContainer != null) {
            // The container takes the status bar inset as its padding, which in turn clears the
            // root's top padding.
            topPaddingViews.add(toolbarContainer);
        }

        Toolbar toolbar = this.mToolbar;
        if (toolbar != null) {
            this.setSupportActionBar(toolbar);
            androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }

            // Routed through an overridable method so subclasses can change what the navigation
            // button does.
            toolbar.setNavigationOnClickListener(v -> navigationOnClick());
            if (Utilities.featureFlagM) {
                View toolbar2 = this.mToolbar;
                if (toolbar2 != null) {
                    int defaultColor;
                    int toolbarBackgroundColor;
                    this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    Resources resources = this.getResources();
                    Resources.Theme theme = this.getTheme();
                    // From Android M on the colour is read through the theme; before that only by
                    // resource.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        defaultColor = PermissionUtils.getColor(resources, R.color.md_theme_light_background, theme);
                    } else {
                        defaultColor = resources.getColor(R.color.md_theme_light_background);
                    }

                    toolbarBackgroundColor = this.getToolbarBackgroundColor();
                    // A (nearly) transparent toolbar shows the theme colour behind it, so contrast is judged against that.
                    int contrastBase = toolbarBackgroundColor;
                    if (Color.alpha(toolbarBackgroundColor) <= 250) {
                        contrastBase = defaultColor;
                    }

                    // Contrast is measured on the opaque colour. Black is chosen only when it beats
                    // white strictly; a tie gives white.
                    int opaqueColor = ColorMath.withAlpha(contrastBase, 255);
                    setTitleIconColor(!(ColorMath.contrastRatio(Color.BLACK, opaqueColor) > ColorMath.contrastRatio(Color.WHITE, opaqueColor)) ? Color.WHITE : Color.BLACK);
                    // The unmodified colour, alpha included, is used for the background; only the
                    // contrast test used the opaque copy.
                    toolbar2.setBackgroundColor(toolbarBackgroundColor);
                    View toolbarContainer2 = this.toolbarContainer;
                    if (toolbarContainer2 != null) {
                        toolbarContainer2.setBackgroundColor(toolbarBackgroundColor);
                    }
                }
            }
        }

        View view = this.getWindow().getDecorView();
        // The decor view is given applyNavPadding true, so with no bottom views it keeps the
        // navigation bar height as padding.
        setupWindowInsets(view, true);
    }

    /**
     * Paints the title and the navigation icon in one colour and sets the status bar mode to
     * match.
     */
    public void setTitleIconColor(int color) {
        Toolbar toolbar = this.mToolbar;
        if (toolbar != null) {
            toolbar.setTitleTextColor(color);
        }

        if (toolbar != null) {
            Drawable navigationIcon = toolbar.getNavigationIcon();
            if (navigationIcon != null) {
                // SRC_IN keeps the icon's shape and alpha but replaces its colours with the given
                // one.
                navigationIcon.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            }

        }

        // Only exact white passes true; every other colour passes false.
        if (color == Color.WHITE) {
            Utilities.setStatusBarLightMode(this, true);
        } else  {
            Utilities.setStatusBarLightMode(this, false);
        }
    }

    public void setToolbarContainer(View view) {
        this.toolbarContainer = view;
    }

    /**
     * A null view gets no listener and no insets are handled for it.
     */
    public void setupWindowInsets(View view, boolean applyNavPadding) {
        if (view != null) {
            ToolbarInsetsListener listener = new ToolbarInsetsListener(applyNavPadding, this);
            ViewCompat.setOnApplyWindowInsetsListener(view, listener);
        }
    }

    /**
     * Bottom-margin list that records each view's margin when it is added and forgets it when the
     * view is removed.
     */
    public static final class BottomObservableList<T extends View> extends ListenableList {
        public final HashMap originalBottomMargins;

        public BottomObservableList() {
            // The registry field comes from ListenableList and is filled here before any add.
            this.registry = new ListenerRegistry();
            this.originalBottomMargins = new HashMap();
        }

        @Override
        public final boolean add(Object element) {
            // Every add records a base margin and always reports success, as a list add does.
            this.addWithBottomMargin((View)element);
            return true;
        }

        public final void addWithBottomMargin(View v) {
            v.getClass();
            super.add(v);
            // Views whose params carry no margins get base 0, although applyInsets later casts
            // their params to MarginLayoutParams.
            int bottomMargin = 0;
            if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.getClass();
                bottomMargin = ((ViewGroup.MarginLayoutParams)layoutParams).bottomMargin;
            }

            // Adding the same view again stores its current margin as the new base, and the map
            // keeps one entry per view while the list may hold two.
            this.originalBottomMargins.put(v, bottomMargin);
        }

        @Override
        public final boolean contains(Object  element) {
            // Null is passed on to the parent list; any other non-View cannot be in the list, so
            // the answer is false at once.
            if (element == null ? false : !(element instanceof View)) {
                return false;
            }

            return super.contains((View)element);
        }

        @Override
        public final int indexOf(Object  element) {
            // Same rule as contains: a non-View gives -1 without a search.
            if (element == null ? false : !(element instanceof View)) {
                return -1;
            }

            return super.indexOf((View)element);
        }

        @Override
        public final int lastIndexOf(Object  element) {
            // Same rule again for the last match.
            if (element == null ? false : !(element instanceof View)) {
                return -1;
            }

            return super.lastIndexOf((View)element);
        }

        @Override
        public final boolean remove(Object  element) {
            // Null and non-Views give false; the stored base is dropped only when the parent
            // removal succeeded.
            if (!(element instanceof View)) {
                return false;
            } else {
                View view = (View)element;
                boolean removed = super.remove(view);
                if (removed) {
                    originalBottomMargins.remove(view);
                }

                return removed;
            }
        }
    }
}
