/*
 * Sidebar item that wraps a SearchWidgetView. The constructor reads the logo and voice icon
 * resource arrays, builds a translucent SearchBarDrawable and adds the widget. applySearchBarStyle
 * then hides the widget's animated and text views, shows its search container with that drawable,
 * and sets the first logo and voice icons. The style is re-applied on every sidebar open, and a
 * wallpaper text color change recolors only the drawable.
 */
package com.calvofen.launcher.slidingmenu;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.calvofen.launcher.R;
import com.welrovan.searchstyle.SearchWidgetView;

import unnamed.SearchBarDrawable;
import unnamed.SearchStarter;

final class SearchBarContainer extends com.welrovan.sidebar.widget.BaseContainer {

    private final SearchBarDrawable mSearchDrawable;
    private final SearchWidgetView mSearchWidgetView;
    private final int[] mVoiceIds;
    private final int[] mLogoIds;
    /**
     * Starts as white, so the bar is translucent white until a wallpaper color arrives.
     */
    private int mAdaptiveColor = Color.WHITE;

	public SearchBarContainer(FragmentActivity activity) {
		super(activity);

        TypedArray ta = getResources().obtainTypedArray(R.array.search_bar_logo_res);
        int N = ta.length();
        final int[] logoIds = new int[N];
        for (int i = 0; i < N; i++) {
            // Entries that are not resources read as 0.
            logoIds[i] = ta.getResourceId(i, 0);
        }
        ta.recycle();

        ta = getResources().obtainTypedArray(R.array.voice_search_icons_res);
        N = ta.length();
        final int[] voiceIds = new int[N];
        for (int i = 0; i < N; i++) {
            voiceIds[i] = ta.getResourceId(i, 0);
        }
        ta.recycle();

        this.mLogoIds = logoIds;
        this.mVoiceIds = voiceIds;
        this.mSearchDrawable = new SearchBarDrawable(activity, 1,
                mAdaptiveColor & 0xffffff | 0x30000000, 0);
        Resources res = activity.getResources();
        int paddingStart = res.getDimensionPixelOffset(R.dimen.sidebar_searchbar_paddingStart);
        // Top and bottom padding reuse the storage item's dimensions, while start and end both use
        // the search bar start dimension.
        int paddingTop = res.getDimensionPixelOffset(R.dimen.sidebar_storagemanage_paddingTop);
        int paddingEnd = res.getDimensionPixelOffset(R.dimen.sidebar_searchbar_paddingStart);
        int paddingBottom = res.getDimensionPixelOffset(R.dimen.sidebar_storagemanage_paddingBottom);
        setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);

        final SearchWidgetView searchWidgetView = new SearchWidgetView(activity, null);
        searchWidgetView.initViews();
        // The search callback is set only when the host activity implements SearchStarter;
        // otherwise the widget gets none.
        if (activity instanceof SearchStarter) {
            searchWidgetView.setSearchCallback((SearchStarter) activity);
        }
        this.mSearchWidgetView = searchWidgetView;

        addView(searchWidgetView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        applySearchBarStyle();
	}

	//复写方法
	@Override
	public void onSlidMenuOpened() {
		applySearchBarStyle();
	}

	@Override
	public void onWallpaperTextColorChanged(int color) {
        mAdaptiveColor = color;
        // Uses the same translucent mapping as the constructor; invalidateSelf redraws the bar
        // without rebuilding it.
        mSearchDrawable.barColor = color & 0xffffff | 0x30000000;
        mSearchDrawable.invalidateSelf();
    }

    private void applySearchBarStyle() {
        View searchContainer = mSearchWidgetView.findViewById(R.id.search_container_workspace);
        // Nothing is styled when the widget layout lacks the search container, and each inner view
        // is looked up and null-checked on its own.
        if (searchContainer != null) {
            View gifImageView = mSearchWidgetView.findViewById(R.id.gif_image_search);
            if (gifImageView != null) {
                gifImageView.setVisibility(View.GONE);
            }
            View matrixTxtView = mSearchWidgetView.findViewById(R.id.matrix_text_search);
            if (matrixTxtView != null) {
                matrixTxtView.setVisibility(View.GONE);
            }
            searchContainer.setVisibility(View.VISIBLE);
            searchContainer.setBackground(mSearchDrawable);

            View imgLogoView = mSearchWidgetView.findViewById(R.id.img_logo);
            // Only index 0 of each array is used, so both arrays need at least one entry.
            if (imgLogoView instanceof ImageView) {
                ((ImageView) imgLogoView).setBackground(getContext().getDrawable(mLogoIds[0]));
            }
            View imgVoiceView = mSearchWidgetView.findViewById(R.id.img_voice);
            if (imgVoiceView instanceof ImageView) {
                ((ImageView) imgVoiceView).setImageResource(mVoiceIds[0]);
            }
        }
    }
}
