/*
 * An AndroidViewModel that owns the autotest screen state in a MutableStateFlow and exposes it
 * read-only as actions. The constructor seeds an idle state, registers itself through
 * EventListenerBinding, sets the progress text to a not-initialized message, and then loads the
 * saved custom suites from CustomSuiteStore. Each update reads the current value and retries
 * compareAndSet until no other writer has changed it in between.
 */
package com.midelor.autotest.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.midelor.autotest.AutotestRuntime;
import com.midelor.autotest.model.EventPhase;
import com.midelor.autotest.spi.AutotestEventListener;
import com.midelor.autotest.ui.model.AutotestUiState;
import com.midelor.autotest.ui.model.CustomSuite;
import com.midelor.autotest.ui.model.CustomSuiteStore;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.DefaultColors;
import unnamed.EventListenerBinding;
import androidx.lifecycle.AndroidViewModel;
import kotlin.collections.SetsKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * View model holding the autotest UI state.
 *
 */
public final class AutotestViewModel extends AndroidViewModel implements AutotestEventListener {

    public final MutableStateFlow state;
    public final StateFlow actions;

    public AutotestViewModel(@NonNull Application application) {
        super(Objects.requireNonNull(application));

        state = StateFlowKt.MutableStateFlow(new AutotestUiState(
                DefaultColors.INSTANCE,
                SetsKt.emptySet(),
                "",
                "-",
                "idle",
                EventPhase.IDLE,
                false,
                DefaultColors.INSTANCE,
                DefaultColors.INSTANCE));
        // actions is a read-only view of state, so observers see each value written to state.
        actions = FlowKt.asStateFlow(state);
        new EventListenerBinding(this);

        Application app = getApplication();
        Object runtime = AutotestRuntime.placeholder;
        MutableStateFlow flow;
        Object value;
        do {
            flow = state;
            value = flow.getValue();
        } while (!flow.compareAndSet(value, AutotestUiState.copy((AutotestUiState) value, null, null, null, "Autotest runtime not initialized (gate off?)", null, false, null, null, 1007)));

        loadSavedSuites();
    }

    /**
     * Loads persisted custom suites from {@link CustomSuiteStore} and updates state.
     */
    public final void loadSavedSuites() {
        Application app = getApplication();
        ArrayList<CustomSuite> saved = CustomSuiteStore.load(app);
        MutableStateFlow flow;
        Object value;
        do {
            flow = state;
            value = flow.getValue();
        } while (!flow.compareAndSet(value, AutotestUiState.copy((AutotestUiState) value, null, null, null, null, null, false, null, saved, 767)));
    }

    public static final class Companion {
    }
}
