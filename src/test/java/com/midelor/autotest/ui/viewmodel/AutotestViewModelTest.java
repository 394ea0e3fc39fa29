/*
 * Saves one custom suite through CustomSuiteStore into the launcher_autotest_custom_suites
 * preferences, then builds an AutotestViewModel and reads its state from actions. The suites are
 * compared as whole lists, so CustomSuite's equals decides the match.
 */
package com.midelor.autotest.ui.viewmodel;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.midelor.autotest.ui.model.AutotestUiState;
import com.midelor.autotest.ui.model.CustomSuite;
import com.midelor.autotest.ui.model.CustomSuiteStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AutotestViewModelTest {

    @Test
    public void aSavedSuiteComesBackInTheModelsState() {
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<CustomSuite> suites = new ArrayList<>();
        suites.add(new CustomSuite("smoke", Arrays.asList("open_drawer", "open_folder")));
        CustomSuiteStore.save(app.getSharedPreferences("launcher_autotest_custom_suites", 0), suites);
        // Idling lets any write the store posted be applied before the model reads the
        // preferences.
        ShadowLooper.idleMainLooper();

        // The state is read at once, with no idle after construction, so the suites must already
        // be in the model's first value.
        AutotestUiState state = (AutotestUiState) new AutotestViewModel(app).actions.getValue();
        // No runtime is wired in this build, so the model says so instead of showing progress.
        assertEquals("Autotest runtime not initialized (gate off?)", state.progressMessage);
        assertEquals(suites, state.savedSuites);
    }
}
