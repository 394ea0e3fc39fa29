/*
 * Looks up and holds the views of a search screen from one root view, so callers can reach them
 * without repeated lookups. All fields are final and set once in the constructor. An id missing
 * from the layout leaves its field null, because findViewById returns null for unknown ids.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.search.view.ObservableNestedScrollView;

public final class SearchViewHolder {
    /**
     * The root the lookups start from, kept so callers can attach or measure the whole screen.
     */
    public final View rootView;
    public final ObservableNestedScrollView scrollView;
    public final LinearLayout contentLayout;
    public final View headerView;
    public final View footerView;
    public final EditText searchInput;
    public final ImageView clearIcon;
    public final ImageView voiceIcon;
    public final ImageView backIcon;
    public final View emptyView;
    public final View resultsView;

    public SearchViewHolder(View view) {
        rootView = view;
        RelativeLayout toolbar = view.findViewById(R.id.search_toolbar);
        scrollView = view.findViewById(R.id.search_scrollView);
        contentLayout = view.findViewById(R.id.search_layout);
        LinearLayout searchLayout = view.findViewById(R.id.searchLayout);
        ImageView extraIcon = view.findViewById(R.id.mIvOption);
        headerView = view.findViewById(R.id.header_view);
        footerView = view.findViewById(R.id.footer_view);
        // The text field where the query is typed; the clear, voice and back icons below sit next
        // to it.
        searchInput = view.findViewById(R.id.search_edit_text);
        clearIcon = view.findViewById(R.id.clear_img);
        voiceIcon = view.findViewById(R.id.mic_img);
        backIcon = view.findViewById(R.id.back_img);
        // The empty view and the results container are separate views, so callers can choose which
        // one to show.
        emptyView = view.findViewById(R.id.empty_view);
        resultsView = view.findViewById(R.id.search_layout_content);
    }
}
