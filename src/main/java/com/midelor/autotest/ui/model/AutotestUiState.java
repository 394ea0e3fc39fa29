/*
 * A snapshot of the autotest screen held in final fields: the case list, the selected ids, the
 * search text, the foreground activity name, the progress text, the event phase, the running flag,
 * the results and the saved custom suites. AutotestViewModel keeps one in a MutableStateFlow and
 * replaces it through copy, where a bit mask picks which fields keep their old value. filterCases
 * works out the visible cases from the query. equals, hashCode and toString cover all nine fields.
 */
package com.midelor.autotest.ui.model;

import androidx.annotation.NonNull;

import com.midelor.autotest.model.EventPhase;
import com.midelor.autotest.model.TestCase;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import unnamed.Assertions;
import unnamed.FolderUtil;
import unnamed.NumberUtils;
import unnamed.StringSearch;
import unnamed.ConcatHelpers;

/**
 *
 * @see com.midelor.autotest.ui.viewmodel.AutotestViewModel
 */
public final class AutotestUiState {

    @NonNull
    public final List<TestCase> cases;

    @NonNull
    public final Set<String> selectedCaseIds;

    @NonNull
    public final String searchQuery;

    @NonNull
    public final String foregroundActivity;

    @NonNull
    public final String progressMessage;

    @NonNull
    public final EventPhase phase;

    public final boolean running;

    @NonNull
    public final List results;

    /** User-saved custom suites, persisted via {@link CustomSuiteStore}. */
    @NonNull
    public final List<CustomSuite> savedSuites;

    public AutotestUiState(List cases, Set selectedCaseIds, String searchQuery, String foregroundActivity,
            String progressMessage, EventPhase phase, boolean running, List results, List savedSuites) {
        // Only the collections and phase are checked here; searchQuery, foregroundActivity and
        // progressMessage are stored without a null check.
        Objects.requireNonNull(cases);
        Objects.requireNonNull(selectedCaseIds);
        Objects.requireNonNull(phase);
        Objects.requireNonNull(results);
        Objects.requireNonNull(savedSuites);
        this.cases = cases;
        this.selectedCaseIds = selectedCaseIds;
        this.searchQuery = searchQuery;
        this.foregroundActivity = foregroundActivity;
        this.progressMessage = progressMessage;
        this.phase = phase;
        this.running = running;
        this.results = results;
        this.savedSuites = savedSuites;
    }

    /**
     * Copies {@code state}. A set bit in {@code mask} keeps the old value instead of the argument:
     * 0x2 selectedCaseIds, 0x4 searchQuery, 0x8 foregroundActivity, 0x10 progressMessage,
     * 0x20 phase, 0x40 running, 0x80 results, 0x100 savedSuites. {@code cases} is always kept.
     */
    public static AutotestUiState copy(AutotestUiState state, Set selectedCaseIds, String searchQuery,
            String foregroundActivity, String progressMessage, EventPhase phase, boolean running,
            ArrayList results, ArrayList savedSuites, int mask) {
        // cases always comes from the old state, so no argument or mask bit can replace it; bits
        // 0x1 and 0x200 are never tested, so callers may set them with no effect.
        List cases = state.cases;
        Set newSelectedCaseIds = selectedCaseIds;
        if ((mask & 2) != 0) {
            newSelectedCaseIds = state.selectedCaseIds;
        }
        if ((mask & 4) != 0) {
            searchQuery = state.searchQuery;
        }
        if ((mask & 8) != 0) {
            foregroundActivity = state.foregroundActivity;
        }
        if ((mask & 0x10) != 0) {
            progressMessage = state.progressMessage;
        }
        if ((mask & 0x20) != 0) {
            phase = state.phase;
        }
        if ((mask & 0x40) != 0) {
            running = state.running;
        }
        List newResults = results;
        if ((mask & 0x80) != 0) {
            newResults = state.results;
        }
        // Same rule as the other fields: with mask 767 (0x2FF) bit 0x100 is clear, so the passed
        // list replaces the old one.
        List newSavedSuites = (mask & 0x100) != 0 ? state.savedSuites : savedSuites;
        // The checks run after the mask is applied, so a null argument is fine whenever its keep
        // bit is set; foregroundActivity and progressMessage are not checked.
        Objects.requireNonNull(cases);
        Objects.requireNonNull(newSelectedCaseIds);
        Objects.requireNonNull(searchQuery);
        Objects.requireNonNull(phase);
        Objects.requireNonNull(newResults);
        Objects.requireNonNull(newSavedSuites);
        return new AutotestUiState(cases, newSelectedCaseIds, searchQuery, foregroundActivity, progressMessage,
                phase, running, newResults, newSavedSuites);
    }

    /** {@code cases} filtered by {@code searchQuery} (case-insensitive). */
    @NonNull
    public final List<TestCase> filterCases() {
        String search = searchQuery;
        // A blank query returns the cases list itself rather than a copy.
        boolean blank = StringSearch.isBlank(search);
        List<TestCase> source = cases;
        if (!blank) {
            Locale locale = Locale.ROOT;
            StringSearch.trim(search).toString().toLowerCase(locale);
            List<TestCase> destination = new ArrayList<>();
            for (TestCase testCase : source) {
                testCase.getClass();
                throw null;
            }
            source = destination;
        }
        return source;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof AutotestUiState) {
            AutotestUiState state = (AutotestUiState) o;
            // Collections go through Assertions.areEqual, strings through equals, and phase
            // through == because enum constants are unique.
            if (Assertions.areEqual(cases, state.cases) && Assertions.areEqual(selectedCaseIds, state.selectedCaseIds)
                    && searchQuery.equals(state.searchQuery) && foregroundActivity.equals(state.foregroundActivity)
                    && progressMessage.equals(state.progressMessage) && phase == state.phase
                    && running == state.running && Assertions.areEqual(results, state.results)
                    && Assertions.areEqual(savedSuites, state.savedSuites)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in with multiplier 31, in the same order and over the same fields
        // that equals compares.
        int result = cases.hashCode() * 31;
        int hash = NumberUtils.hashString(NumberUtils.hashString(NumberUtils.hashString(
                (selectedCaseIds.hashCode() + result) * 31, 31, searchQuery), 31, foregroundActivity), 31,
                progressMessage);
        // 1231 and 1237 are the Boolean.hashCode values for true and false.
        int withFlags = ((phase.hashCode() + hash) * 31 + (running ? 1231 : 1237)) * 31;
        int withResults = FolderUtil.hashList(results, withFlags, 31);
        // The trailing 1237 is the hash of libraryDegraded, which is always false.
        return (savedSuites.hashCode() + withResults) * 31 + 1237;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("AutotestUiState(cases=");
        builder.append(cases);
        builder.append(", selectedCaseIds=");
        builder.append(selectedCaseIds);
        builder.append(", searchQuery=");
        // running is printed under the label isRunning, and the text ends with a constant
        // libraryDegraded=false entry.
        ConcatHelpers.appendAll(builder, searchQuery, ", foregroundActivity=", foregroundActivity,
                ", progressMessage=");
        return builder.append(progressMessage).append(", phase=").append(phase).append(", isRunning=")
                .append(running).append(", results=").append(results).append(", savedSuites=")
                .append(savedSuites).append(", libraryDegraded=false)").toString();
    }
}
