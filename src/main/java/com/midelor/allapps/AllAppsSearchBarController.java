package com.midelor.allapps;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * The search bar of the all-apps drawer: it searches the apps list and reports to its callbacks.
 * A subclass builds the view and runs the search.
 */
public abstract class AllAppsSearchBarController {
    public AlphabeticalAppsList apps;
    public Callbacks callbacks;

    public final void initialize() {
        initAlgorithm();
    }

    public View getView(ViewGroup parent) {
        return createView(parent);
    }

    public void focusSearchField() {
        requestSearchFocus();
    }

    /** Leaves the query as it is and only puts the keyboard away. */
    public void clearSearchFocus() {
        hideKeyboard();
    }

    public void onSearchFocused() {
        requestSearchFocus();
    }

    public abstract View createView(ViewGroup parent);

    public abstract void initAlgorithm();

    public abstract boolean isSearchFieldFocused();

    public abstract void requestSearchFocus();

    public abstract void reset();

    public abstract void hideKeyboard();

    public interface Callbacks {
        void onSearchResult(String query, ArrayList apps);

        void onSearchFocusChanged(boolean focus);

        void setInterceptFlag(boolean interceptFlag);
    }
}
