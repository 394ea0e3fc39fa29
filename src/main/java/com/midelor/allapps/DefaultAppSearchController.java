/*
 * Drives the all-apps drawer's search header: createView inflates the bar, wires its buttons and
 * query field, and tints everything for a light or dark drawer background read from preferences,
 * while applyColors and applyTheme redo that tinting later. Each text change goes through
 * afterTextChanged to the DefaultAppSearchAlgorithm built by initAlgorithm, which is handed the
 * container along with the query. showSearchBar, hideSearch and setSearchVisible swap the title
 * and sort button with the clear or back button by short slide-and-fade animations, and share the
 * searchActive flag that decides whether tapping the header focuses the field. A dropdown spinner
 * built by setupSortMenu sends chosen item ids to onItemSelected, which calls into the container.
 * createView must run before the other methods, and initAlgorithm before any text change or
 * hideSearch, since they dereference the views and the algorithm those create.
 */
package com.midelor.allapps;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.midelor.AppsCustomizePagedView;
import com.calvofen.launcher.BubbleTextView;
import com.calvofen.launcher.CellLayout;
import com.midelor.ExtendedEditText;
import com.midelor.R;
import com.midelor.SimpleDropDownAdapter;
import com.midelor.SimpleSpinner;
import com.midelor.Utilities;
import com.midelor.prefs.PrefHelper;
import com.midelor.settings.SettingsProvider;

import java.util.ArrayList;
import java.util.List;

import androidx.core.view.WindowInsetsCompat;
import unnamed.ViewCompatCache;

// search function
final class DefaultAppSearchController extends AllAppsSearchBarController implements TextWatcher,
        TextView.OnEditorActionListener, OnClickListener,
        SimpleSpinner.OnDropDownListener {

    /**
     * Application context used for resources, preferences and the package-name check in
     * getHintText.
     */
    private final Context context;
    /**
     * Fetched once in the constructor; used to show the keyboard at the end of showSearchBar and
     * to hide it in hideSearch, onEditorAction and hideKeyboard.
     */
    private final InputMethodManager inputMethodManager;
    /**
     * Inflated header root; taps on it reach onClick, which focuses the field unless searchActive
     * is set. This and the other view fields stay null until createView runs.
     */
    private View rootView;
    private View scrimView;
    private View searchBar;
    /**
     * Query field; createView installs the text, focus, editor-action and back-key listeners that
     * drive the whole search flow.
     */
    ExtendedEditText searchEditText;
    private final AllAppsContainerView appsContainer;
    private final AllAppsRecyclerView appsRecyclerView;
    private View backButton;
    private ImageView clearButton;
    private View sortSpinner;
    /**
     * Hidden by showSearchBar and by the 1002 menu action, restored by hideSearch and
     * setSearchVisible; its icon is chosen by updateSortMode.
     */
    ImageView sortButton;
    private ImageView voiceButton;
    /**
     * Faded out when search or edit mode starts and faded back in when either ends.
     */
    View titleContainer;
    private TextView titleText;
    private View dividerView;
    
    /**
     * Last drawer darkness computed by applyTheme; false until applyTheme runs, and read by the
     * sort button click, the hint rebuilt in hideSearch and the voice, title and divider tints.
     */
    private boolean darkTheme = false;

    public DefaultAppSearchController(Context context, AllAppsContainerView appsContainer, AllAppsRecyclerView appsRecyclerView) {
        this.context = context;
        inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        this.appsContainer = appsContainer;
        this.appsRecyclerView = appsRecyclerView;
    }

    @Override
    public View createView(ViewGroup container) {
        // INITIALIZE THE DRAWER ROOT VIEW
        rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.all_apps_search_bar_galaxys, container, false);
        // Registering this as the root's click listener lets onClick focus the field when the
        // header is tapped.
        rootView.setOnClickListener(this);
        scrimView = rootView.findViewById(R.id.scrim);
        
        SettingsProvider.getBoolean(context, "ui_drawer_dark", true);
        final int drawerBackground = context.getResources().getColor(R.color.ui_drawer_background_galaxy);
        // A stored background colour overrides the resource default; applyColors and applyTheme
        // repeat the same darkness test, so all three decide alike.
        final int drawerBackgroundValue = SettingsProvider.getTrebuchetPrefs(context).
                getInt("ui_drawer_background", drawerBackground);
        // Only a mostly opaque, very light background counts as a light drawer.
        boolean darkDrawer = !(Color.alpha(drawerBackgroundValue) > 200 && (drawerBackgroundValue&0xFFFFFF) > 0xDDDDDD);
        
        backButton = rootView.findViewById(R.id.search_button_back);
        backButton.setOnClickListener(this);

        voiceButton = (ImageView)rootView.findViewById(R.id.voice_button);
        if (voiceButton != null) {
            voiceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AllAppsContainerView allApps = appsContainer;
                    if (allApps != null) {
                        try {
                            // Any exception from starting voice input is caught and dropped, so it
                            // never leaves the click handler.
                            allApps.launcherCallbacks.startVoice();
                        } catch (Exception e) {
                        }
                    }
                }
            });
        }

    	dividerView = rootView.findViewById(R.id.divider);
    	titleContainer = rootView.findViewById(R.id.search_title_container);
    	titleText = (TextView)rootView.findViewById(R.id.search_title_name);
        
        // The clear button and input field are looked up inside the search container rather than
        // the whole root.
        searchBar = rootView.findViewById(R.id.search_container);
        clearButton = (ImageView)searchBar.findViewById(R.id.search_button_clear);
        clearButton.setOnClickListener(this);
        // Assigned before getHintText is called below, because getHintText only sets hint colours
        // when searchEditText is non-null.
        searchEditText = (ExtendedEditText)searchBar.findViewById(R.id.search_box_input);
        
        SpannableString searchIconictSpan = getHintText(darkDrawer);
        searchEditText.setHint(searchIconictSpan);
        
        Drawable searchIcon = null;
        if (darkDrawer)
        	searchIcon = context.getResources().getDrawable(R.drawable.ic_allapps_search_galaxy);
        else
        	searchIcon = context.getResources().getDrawable(R.drawable.ic_allapps_search_light_galaxy);
        
        searchEditText.addTextChangedListener(this);
        // Gaining focus by any route, a tap or requestFocus, opens the search bar and clears the
        // hint; losing focus does nothing here.
        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    searchEditText.setHint("");
                    showSearchBar();
                }
            }
        });
        searchEditText.setOnEditorActionListener(this);
        searchEditText.setOnBackKeyListener(new ExtendedEditText.OnBackKeyListener() {
            @Override
            public boolean onBackKey() {
                // Trimming makes a query of only spaces count as empty.
                String query = Utilities.trimWhitespace(
                    searchEditText.getEditableText().toString());
                // While a non-empty query still shows results, false leaves the back key
                // unconsumed; otherwise the search closes with animation and focus moves to the
                // list.
                if (!query.isEmpty() && !apps.showsNoResults()) return false;
      
                // An empty query or a search without results closes the search.
                hideSearch(requestFocusRunnable, true);
                return true;
            }
        });
        
        
        sortSpinner = rootView.findViewById(R.id.spinner);
        int sortMode = SettingsProvider.getDrawerSortMode(context);
        
        sortButton = (ImageView) rootView.findViewById(R.id.button_sort);
        sortButton.setVisibility(View.VISIBLE);
        sortSpinner.setVisibility(View.VISIBLE);
        
        // Sets the icon for the stored sort mode before any click.
        updateSortMode(sortMode, darkDrawer);
        sortButton.setOnClickListener(new OnClickListener() {
        	public void onClick(View v) {
        		int sortMode = SettingsProvider.getDrawerSortMode(context);
        		// Flips between mode 3 and mode 0: any stored mode other than 3 becomes 3, and 3
        		// becomes 0, so from mode 1 one click gives 3 and the next gives 0.
        		sortMode = sortMode != 3 ? 3 : 0;
        		PrefHelper.getInstance(context).putInt(sortMode, "trebuchet_preferences", 
        				"ui_drawer_sort_mode");
                // Tints with darkTheme, the value last set by applyTheme, not the darkDrawer
                // computed in createView.
                updateSortMode(sortMode, darkTheme);
            }
        });
        // The spinner view is used as an ImageView here, while setupSortMenu casts the same view
        // to SimpleSpinner.
        final ImageView spinner = (ImageView) sortSpinner;
        Drawable drawable = getSortDrawable(darkDrawer);
        spinner.setImageDrawable(drawable);
        setupSortMenu();
        
        // The view alpha of 0.7 combines with the colour's own alpha set just below.
        scrimView.setAlpha(0.7f);
        if(darkDrawer) {
            scrimView.setBackgroundColor(0x4CFFFFFF);
        }
        else {
            // ANDing keeps the font colour's RGB and caps its alpha byte at 0x4C; a font colour of
            // 0xFF000000 gives a scrim of 0x4C000000.
            scrimView.setBackgroundColor(0x4CFFFFFF & BubbleTextView.FontColor);
        }
        return rootView;
    }

    /** Applies the drawer background's light or dark colours to the bar again, as createView does. */
    public void applyColors() {
        // Recomputes darkness itself instead of reading darkTheme, and leaves darkTheme unchanged.
        final int drawerBackgroundValue = SettingsProvider.getTrebuchetPrefs(context).getInt("ui_drawer_background",
                context.getResources().getColor(R.color.ui_drawer_background_galaxy));
        boolean darkDrawer = !(Color.alpha(drawerBackgroundValue) > 200 && (drawerBackgroundValue&0xFFFFFF) > 0xDDDDDD);
        searchEditText.setHint(getHintText(darkDrawer));
        updateSortMode(SettingsProvider.getDrawerSortMode(context), darkDrawer);
        ((ImageView) sortSpinner).setImageDrawable(getSortDrawable(darkDrawer));
        scrimView.setBackgroundColor(darkDrawer ? 0x4CFFFFFF : 0x4CFFFFFF & BubbleTextView.FontColor);
    }

    public void updateSortMode(int sortMode, boolean darkDrawer) {
    	// Mode 3 always gets its own icon with no filter, whatever the background; every other
    	// mode gets the grid icon, tinted with the font colour only on light drawers.
    	if (sortMode == 3) {
	        sortButton.clearColorFilter();
	        sortButton.setImageResource(R.drawable.ic_sort_order_il_galaxy);
    	} else {
    		if (darkDrawer)
    			sortButton.clearColorFilter();
    		else
        		sortButton.setColorFilter(BubbleTextView.FontColor, PorterDuff.Mode.SRC_IN);
    		sortButton.setImageResource(R.drawable.ic_sort_order_grid_l_galaxy);
    		
    	}
    }
	
	/**
	 * Returns a drawable freshly fetched from resources; only the light variant gets a SRC_IN
	 * font-colour filter, which keeps its shape and replaces its colour.
	 */
	public Drawable getSortDrawable(boolean darkDrawer) {
		if (darkDrawer) {
        	return context.getResources().getDrawable(R.drawable.trebuchet_drawer_tabs_dsrt_alpha_galaxy);
    	} else {
        	Drawable drawable = context.getResources().getDrawable(R.drawable.trebuchet_drawer_tabs_dsrt_alpha_light_galaxy);
            drawable.setColorFilter(BubbleTextView.FontColor, PorterDuff.Mode.SRC_IN);
        	return drawable;
        }
	}
    
    // constant
    private static final int SEARCH_HINT_ICON_INDEX = 0;
    
    public SpannableString getHintText(boolean darkDrawer) {
    	// For one specific package name the hint is empty and no icon or hint colours are applied.
    	if ("com.galaxysn.launcher".equals(context.getPackageName()))
        	return new SpannableString("");
    	
        context.getResources();
        // The two leading spaces give the icon span a character to cover at index 0 and leave a
        // space before the word.
        String hint = "  " + context.getResources().getString(R.string.search);
        SpannableString searchIconictSpan = new SpannableString(hint);

        // ColorStateList uses the first row whose states all match: an enabled field gets the
        // visible colour unless pressed or focused, when the hint is transparent; a disabled one
        // is transparent when focused or in a focused window and visible otherwise, through the
        // empty last row.
        int[][] statesList = new int[][] {
            {android.R.attr.state_pressed, android.R.attr.state_enabled},

            {android.R.attr.state_enabled, android.R.attr.state_focused},

            {android.R.attr.state_enabled},

            {android.R.attr.state_focused},

            {android.R.attr.state_window_focused},

            new int[0]
        };
        if (searchEditText != null)
            if (darkDrawer) {
                // Rows line up with statesList; the third and sixth entries are opaque white, the
                // rest fully transparent.
                int[] colorlist = new int[] {
                        0x00000000,
                        0x00000000,
                        0xFFFFFFFF,
                        0x00000000,
                        0x00000000,
                        0xFFFFFFFF
                };
                ColorStateList color = new ColorStateList(statesList, colorlist);
                searchEditText.setHintTextColor(color);
            } else {
                // Same layout as the dark list, with the launcher font colour in place of white.
                int[] colorlist = new int[] {
                        0x00000000,
                        0x00000000,
                        BubbleTextView.FontColor,
                        0x00000000,
                        0x00000000,
                        BubbleTextView.FontColor
                };
                ColorStateList color = new ColorStateList(statesList, colorlist);
                searchEditText.setHintTextColor(color);
            }

        // With dynamic icons on, the same drawable serves both themes; otherwise a light drawer
        // gets the themed search drawable.
        if (Utilities.enableDynamicIcons) {
            TintedDrawableSpan tintedDrawableSpan = new TintedDrawableSpan(context, R.drawable.search_galaxy);
            // The span covers only the first character, replacing one leading space with the icon;
            // inclusive ends extend it to text inserted at either edge.
            searchIconictSpan.setSpan(tintedDrawableSpan, SEARCH_HINT_ICON_INDEX, SEARCH_HINT_ICON_INDEX + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            TintedDrawableSpan tintedDrawableSpan = new TintedDrawableSpan(context, 
              (darkDrawer ? R.drawable.search_galaxy : R.drawable.search_theme_galaxy));
            searchIconictSpan.setSpan(tintedDrawableSpan, SEARCH_HINT_ICON_INDEX, SEARCH_HINT_ICON_INDEX + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        
        return searchIconictSpan;
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String query = s.toString();
        // An empty query, including the one written by hideSearch's setText, clears the
        // container's content and result and cancels with true; a non-empty one prepares the
        // container, cancels with false and searches for the whole text.
        if (query.isEmpty()) {
            appsContainer.clearSearchContent();
            searchAlgorithm.cancel(true);
            appsContainer.clearSearchResult();
        } else {
            appsContainer.initSearch();
            searchAlgorithm.cancel(false);
            searchAlgorithm.doSearch(query, appsContainer);
        }
    }

    /**
     * Created by initAlgorithm; null until then, while afterTextChanged and hideSearch dereference
     * it.
     */
    DefaultAppSearchAlgorithm searchAlgorithm;
    
    @Override
    public void initAlgorithm() {
        // Built over the inherited apps list, so apps must already be set.
        searchAlgorithm = new DefaultAppSearchAlgorithm(apps.allApps);
    }

    @Override
    public boolean isSearchFieldFocused() {
        return searchEditText.isFocused();
    }

    @Override
    public void requestSearchFocus() {
        searchEditText.requestFocus();
        // Calls showSearchBar directly too, since the focus listener only fires when the field did
        // not already have focus.
        showSearchBar();
    }

    /**
     * Set only by the 1002 menu action and cleared by hideSearch and setSearchVisible; while true,
     * taps on the root no longer focus the field.
     */
    private boolean searchActive = false;

    // Fades out the title and sort button and animates in the search bar.
    public void showSearchBar() {
        // The same 18 dp slide distance is used by hideSearch, setSearchVisible and the 1002 menu
        // action.
        int offset = Utilities.dpToPx(18, context.getResources().getDisplayMetrics());
        searchBar.setVisibility(View.VISIBLE);
        // The clear button starts transparent and one offset to the right, then slides into place
        // over 175 ms.
        clearButton.setAlpha(0f);
        clearButton.setTranslationX(offset);
        clearButton.setVisibility(View.VISIBLE);
        clearButton.animate().alpha(1f).translationX(0).setDuration(175L).withLayer()
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // Focus and the keyboard are requested only after the clear button has
                        // finished appearing.
                        searchEditText.requestFocus();
                        inputMethodManager.showSoftInput(searchEditText,
                                InputMethodManager.SHOW_IMPLICIT);
                    }
                });

        // Title and sort button fade and slide left over 100 ms, finishing first; hideSearch and
        // setSearchVisible bring them back from this shifted position.
        titleContainer.animate().alpha(0f).translationX(-offset).setDuration(100L).withLayer();
        
        sortButton.animate().alpha(0f).translationX(-offset).setDuration(100L).withEndAction(
                new Runnable() {
                    @Override
                    public void run() {
                        // GONE frees its space; ShowSearchViewsRunnable or the immediate path of
                        // hideSearch makes it visible again.
                        sortButton.setVisibility(View.GONE);
                    }
                }).withLayer();
        
        // With dynamic icons on the hint is kept here, though the focus listener clears it
        // whenever focus is newly gained.
        if (!Utilities.enableDynamicIcons)
           searchEditText.setHint("");
    }

    public void applyTheme() {
        final int drawerBackground = context.getResources().getColor(R.color.ui_drawer_background_galaxy);
        final int drawerBackgroundValue = SettingsProvider.getTrebuchetPrefs(context).
                getInt("ui_drawer_background", drawerBackground);
        
        // Light only when alpha exceeds 200 and the packed RGB exceeds 0xDDDDDD: 0xFFFFFFFF is
        // light, 0xFF202020 dark, 0x80FFFFFF dark since its alpha is 128; because RGB is compared
        // as one number, red dominates, so 0xFFEE0000 also counts as light.
        boolean darkDrawer = !(Color.alpha(drawerBackgroundValue) > 200 && (drawerBackgroundValue&0xFFFFFF) > 0xDDDDDD);
        // Stored so calls that take no darkness argument tint the same way as this pass.
        darkTheme = darkDrawer;
          
        Drawable searchDrawable;
        if (darkDrawer) {
            searchDrawable = context.getResources().getDrawable(R.drawable.ic_allapps_search_galaxy);
        } else {
            searchDrawable = context.getResources().getDrawable(R.drawable.ic_allapps_search_light_galaxy);
        }
        
        getSortDrawable(darkDrawer);
        
        if (searchEditText != null) {
	        if (darkDrawer) {
	        	searchEditText.setTextColor(Color.WHITE);
	        } else {
	        	int color = context.getResources().getColor(R.color.dark_text_color);
	        	searchEditText.setTextColor(color);
	        }
        }
        
        // When the no-card preference is on, the search drawable becomes a transparent
        // ColorDrawable bounded by the original's padding.
        if (SettingsProvider.getBooleanPrefOrResource(context, 
                2131034150, 
                "ui_drawer_no_card")) {
            Rect rect = new Rect();
            searchDrawable.getPadding(rect);
            searchDrawable = new ColorDrawable(0x00000000);
            searchDrawable.setBounds(rect);
        }
        int cardAlpha = SettingsProvider.getTrebuchetPrefs(context).getInt(
                "ui_drawer_card_transparency", 255);
        // The card transparency preference defaults to 255, fully opaque.
        searchDrawable.setAlpha(cardAlpha);
        
        // Rebuilds the dropdown items and listeners each time the theme is applied.
        setupSortMenu();
        sortSpinner.setVisibility(View.VISIBLE);
        sortButton.setVisibility(View.VISIBLE);
        
        // Unlike getSortDrawable, both variants get a SRC_IN filter here, white on dark drawers.
        if (darkDrawer) {
            ((ImageView)sortSpinner).setImageDrawable(context.getResources().
                     getDrawable(R.drawable.trebuchet_drawer_tabs_dsrt_alpha_galaxy));
            ((ImageView)sortSpinner).setColorFilter(context.getResources().
                     getColor(android.R.color.white), PorterDuff.Mode.SRC_IN);
        } else {
            ((ImageView)sortSpinner).setImageDrawable(context.getResources().
                     getDrawable(R.drawable.trebuchet_drawer_tabs_dsrt_alpha_light_galaxy));
            ((ImageView)sortSpinner).setColorFilter(BubbleTextView.FontColor, 
                     PorterDuff.Mode.SRC_IN);
        }
        
        int sortMode = SettingsProvider.getDrawerSortMode(context);
        updateSortMode(sortMode, darkDrawer);

        
        // The close icon and its tint follow the same dark or light choice.
        if (clearButton != null) {
        	if (darkDrawer) {
            	clearButton.setImageDrawable(context.getResources().getDrawable(R.drawable.search_close_galaxy));
            	clearButton.setColorFilter(context.getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_IN);
        	} else {
        		clearButton.setImageDrawable(context.getResources().getDrawable(R.drawable.search_close_light_galaxy));
	            clearButton.setColorFilter(BubbleTextView.FontColor, PorterDuff.Mode.SRC_IN);
        	}
        }

        if(darkDrawer) {
            scrimView.setBackgroundColor(0x4CFFFFFF);
        }
        else {
            scrimView.setBackgroundColor(0x4CFFFFFF & BubbleTextView.FontColor);
        }
        
        // Rebuilding the hint re-applies its colour list and icon for the new darkness.
        SpannableString searchIconictSpan = getHintText(darkDrawer);
        searchEditText.setHint(searchIconictSpan);
        
        if (voiceButton != null) {
        	// darkTheme was just set to darkDrawer, so these checks give the same result as the
        	// ones above.
        	if (darkTheme) {
                voiceButton.setColorFilter(context.getResources().
                        getColor(android.R.color.white), PorterDuff.Mode.SRC_IN);
            } else {
                voiceButton.setColorFilter(BubbleTextView.FontColor, PorterDuff.Mode.SRC_IN);
            }
        }
        
        if (titleText != null) {
        	if (darkTheme) {
                titleText.setTextColor(Color.WHITE);
            } else {
                titleText.setTextColor(BubbleTextView.FontColor);
            }
        }
        
        if (dividerView != null) {
        	if (darkTheme) {
        		dividerView.setBackgroundColor(Color.WHITE);
            } else {
            	dividerView.setBackgroundColor(BubbleTextView.FontColor);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == rootView) {
            // When the user taps on the rootView,bring up the keyboard.
            if (!searchActive && searchEditText != null) {
                // Only focuses; the focus listener then opens the search bar.
                searchEditText.requestFocus();
            }
        } else if (v == clearButton) {
            // Closes the search with animation and then moves focus to the apps list.
            hideSearch(requestFocusRunnable, true);
        } else if (v == backButton) {
            // Leaves the edit mode started by the 1002 menu action.
            setSearchVisible(true);
        }
    }

    /**
     * Passed as the post-animation step so focus leaves the field for the list once the search has
     * closed.
     */
    private final Runnable requestFocusRunnable = new Runnable() {
        @Override
        public void run() {
            appsRecyclerView.requestFocus();
        }
    };

    public void hideSearch(Runnable postAnimationRunnable, boolean animated) {
        searchAlgorithm.cancel(true);
        // Captured before animating so the text is cleared only when there was some, skipping
        // setText on an already empty field.
        boolean hasText = searchEditText.getText().toString().length() > 0;
        int offset = Utilities.dpToPx(18, context.getResources().getDisplayMetrics());

        if (animated) {
            // The clear button fades over 175 ms; the start action makes title and sort button
            // visible so their fade-in below is seen, and the end action hides the button, clears
            // text and results, then runs the caller's step.
            clearButton.animate().alpha(0f).translationX(0).setDuration(175L).withLayer()
                    .withStartAction(new ShowSearchViewsRunnable())
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            clearButton.setVisibility(View.GONE);
                            if (hasText) {
                                searchEditText.setText("");
                            }
                            appsContainer.clearSearchResult();
                            if (postAnimationRunnable != null) {
                                postAnimationRunnable.run();
                            }
                        }
                    });

            // Title and sort button restart one offset to the left and slide back to rest over 100
            // ms.
            titleContainer.setTranslationX(-offset);
            titleContainer.animate().alpha(1f).translationX(0).setDuration(100L).withLayer();
            sortButton.setTranslationX(-offset);
            sortButton.animate().alpha(1f).translationX(0).setDuration(100L).withLayer();
        } else {
            // Without animation every step happens at once, and the caller's step runs before this
            // method returns.
            clearButton.setVisibility(View.GONE);
            if (hasText) {
                searchEditText.setText("");
            }
            appsContainer.clearSearchResult();

            titleContainer.setAlpha(1f);
            titleContainer.setTranslationX(0);
            titleContainer.setVisibility(View.VISIBLE);
            sortButton.setVisibility(View.VISIBLE);
            sortButton.setAlpha(1f);
            sortButton.setTranslationX(0);
            if (postAnimationRunnable != null) {
                postAnimationRunnable.run();
            }
        }

        // Runs at once in both paths, before any animation has ended.
        searchActive = false;
        IBinder appsBinder = appsContainer.getWindowToken();
        inputMethodManager.hideSoftInputFromWindow(appsBinder, 0);
        if (!Utilities.enableDynamicIcons)
            searchEditText.setHint(getHintText(darkTheme));
        if (searchEditText != null) {
            // The hint uses darkTheme, the value from the last applyTheme.
            searchEditText.setHint(getHintText(darkTheme));
        }
    }

    public void setupSortMenu() {
        final Context c = context;
        final Resources r = c.getResources();
        final SimpleSpinner spinner = (SimpleSpinner) sortSpinner;
        // Any open floating or bottom menu of the container is closed before the popup toggles, so
        // neither stays open over it.
        spinner.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AllAppsContainerView appsCustomizeTabHost = appsContainer;

                if (appsCustomizeTabHost.floatingMenu != null
                        && appsCustomizeTabHost.floatingMenu.opened) {
                    appsCustomizeTabHost.floatingMenu.close();
                }
                if (appsCustomizeTabHost.bottomMenu != null
                        && appsCustomizeTabHost.bottomMenu.opened) {
                    appsCustomizeTabHost.bottomMenu.close();
                }

                spinner.togglePopup(v);
            }
        });

        // Each id is dispatched by onItemSelected to a container action.
        ArrayList<SimpleDropDownAdapter.DropDownItem> items = new ArrayList<>();
        items.add(new SimpleDropDownAdapter.DropDownItem(1001,
                R.drawable.ic_hide_il_galaxy, r.getString(R.string.menu_hideapps)));
        items.add(new SimpleDropDownAdapter.DropDownItem(1004,
                R.drawable.ic_style_il_galaxy, r.getString(R.string.menu_style)));
        items.add(new SimpleDropDownAdapter.DropDownItem(1005,
                R.drawable.ic_bgcolor_il_galaxy, r.getString(R.string.menu_background_color)));
        items.add(new SimpleDropDownAdapter.DropDownItem(1003,
                R.drawable.ic_setting_il_galaxy, r.getString(R.string.menu_settings)));
        // A new adapter replaces any earlier one each time this runs.
        SimpleDropDownAdapter adapter = new SimpleDropDownAdapter(c, items);
        ((SimpleSpinner) sortSpinner).setSpinnerAdapter(adapter);
        ((SimpleSpinner) sortSpinner).setOnDropDownListener(this);
    }

    @Override
    public void onItemSelected(SimpleDropDownAdapter.DropDownItem item) {
        final int menuId = item.id;
        AllAppsContainerView appsCustomizeTabHost = appsContainer;

        // Ids without a case are ignored.
        switch (menuId) {
            case 1001:
                appsCustomizeTabHost.launcherCallbacks.hideApps();
                break;
            case 1002: {
                // Show the back button in place of the title and shrink the pages.
                int offset = Utilities.dpToPx(18, context.getResources().getDisplayMetrics());
                titleContainer.animate().alpha(0f).translationX(-offset).setDuration(100L).withLayer();
                sortButton.animate().alpha(0f).translationX(-offset).setDuration(100L).withLayer();
                backButton.setVisibility(View.VISIBLE);
                backButton.setAlpha(0f);
                backButton.setTranslationX(offset);
                backButton.animate().alpha(1f).translationX(0).setDuration(175L).withLayer();
                // Each page child is cast to CellLayout, given a full background alpha and scaled
                // to 90% over 200 ms.
                ViewGroup pages = appsCustomizeTabHost.pagedView;
                if (pages != null) {
                    int childCount = pages.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        CellLayout page = (CellLayout) pages.getChildAt(i);
                        page.setBackgroundAlpha(1f);
                        page.animate().scaleX(0.9f).scaleY(0.9f).setDuration(200L).withLayer().start();
                    }
                }
                // Stops root taps from focusing the search field while edit mode lasts.
                searchActive = true;
                AppsCustomizePagedView pagedView = appsCustomizeTabHost.pagedView;
                if (pagedView != null) {
                    pagedView.toggleEditMode();
                }
                break;
            }
            case 1003:
                appsCustomizeTabHost.launcherCallbacks.openSetting();
                break;
            case 1004:
                appsCustomizeTabHost.showDrawerStylePicker();
                break;
            case 1005:
                appsCustomizeTabHost.showBackgroundColorPicker();
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other editor actions, or a search with more than one adapter app, return false and leave
        // the action unhandled here.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (this.apps.adapterApps.size() > 1) {
                return false;
            }
            ArrayList<AlphabeticalAppsList.AdapterItem> apps = this.apps.adapterItems;
            // Otherwise the first adapter item of view type 1 whose recycler child at the same
            // index exists is clicked and the keyboard hidden.
            for (int i = 0; i < apps.size(); i++) {
                if (apps.get(i).viewType == 1) {
                    View child = appsRecyclerView.getChildAt(i);
                    if (child != null) {
                        child.performClick();
                        IBinder appsBinder = appsContainer.getWindowToken();
                        inputMethodManager.hideSoftInputFromWindow(appsBinder, 0);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Hides the back button and brings back the title and sort button.
     */
    public void setSearchVisible(boolean visible) {
        AllAppsContainerView appsContainerView = appsContainer;
        int offset = Utilities.dpToPx(18, context.getResources().getDisplayMetrics());
        
        // The flag only picks animated or immediate; both paths hide the back button and restore
        // title and sort button.
        if (visible) {
            // Hide the back button and show the title text and sort button.
            backButton.animate().alpha(0f).translationX(0).setDuration(175L).withLayer()
                    .withEndAction(new Runnable() {
                @Override
                public void run() {
                    // The search result is cleared only after the back button has faded.
                    backButton.setVisibility(View.INVISIBLE);
                    appsContainer.clearSearchResult();
                }
            });
            // Starts one offset to the left, as in hideSearch.
            titleContainer.setTranslationX(-offset);
            titleContainer.animate().alpha(1f).translationX(0).setDuration(100L).withLayer();
            sortButton.setTranslationX(-offset);
            sortButton.animate().alpha(1f).translationX(0).setDuration(100L).withLayer();

            AppsCustomizePagedView pagedView = appsContainerView.pagedView;
            if (pagedView != null) {
                pagedView.exitEditMode(true);
            }

        } else {
            // Immediately hide the back button and show the title and sort button.
            backButton.setVisibility(View.INVISIBLE);
            titleContainer.setAlpha(1f);
            titleContainer.setTranslationX(0);
            sortButton.setAlpha(1f);
            sortButton.setTranslationX(0);
            
            AppsCustomizePagedView pagedView = appsContainerView.pagedView;
            if (pagedView != null) {
                pagedView.exitEditMode(false);
            }
        }

        searchActive = false;
        AppsCustomizePagedView pagedView = appsContainerView.pagedView;
        if (pagedView != null) {
            // If edit mode is still on after exitEditMode, one more toggle is made.
            if (pagedView.editMode) {
                pagedView.toggleEditMode();
            }
        }
    }

    /**
     * Makes the title and sort button visible again before they fade in.
     */
    private class ShowSearchViewsRunnable implements Runnable {
        @Override
        public void run() {
            titleContainer.setVisibility(View.VISIBLE);
            sortButton.setVisibility(View.VISIBLE);
        }
    };
    
    @Override
    public void reset() {
        // Immediate variants leave no animation running after reset, and hideSearch gets no
        // follow-up step.
        hideSearch(null, false);
        setSearchVisible(false);
    }

	@Override
	public void hideKeyboard() {
		// The manager is set in the constructor; when it is null nothing happens.
		if (this.inputMethodManager != null) {
            final Boolean imeVisible;
            final WindowInsetsCompat insets =
                    ViewCompatCache.getRootInsets(searchEditText);
            if (insets != null) {
                imeVisible = insets.isVisible(8);
            } else {
                // Without insets, assume the keyboard is showing.
                imeVisible = true;
            }
            // Hiding is requested only when insets report the keyboard visible, or when insets are
            // unavailable.
            if (imeVisible) {
                this.inputMethodManager.hideSoftInputFromWindow(
                        searchEditText.getWindowToken(), 0);
            }
        }
	}
}
