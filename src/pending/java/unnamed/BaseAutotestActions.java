/*
 * Acts as a small command object for an autotest screen. The int given at construction picks which
 * branch invoke runs each time it is called. Every branch works on the same activity: it rewrites
 * the view model's UI state, starts the selected cases or closes the screen, and each branch
 * returns Unit.
 */
package unnamed;

import com.midelor.autotest.model.TestCase;
import com.midelor.autotest.ui.BaseAutotestActivity;
import com.midelor.autotest.ui.model.AutotestUiState;

import java.util.ArrayList;
import kotlin.Unit;

public final class BaseAutotestActions implements Producer {
    /**
     * Set once at construction, so an instance always takes the same branch of invoke. Only 0 and
     * 1 have their own branches.
     */
    public final int kind;
    public final BaseAutotestActivity activity;

    public BaseAutotestActions(BaseAutotestActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Kind 0 updates the UI state, kind 1 runs the selected cases, and any other kind finishes the
     * activity.
     */
    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit done = Unit.INSTANCE;
        BaseAutotestActivity activity = this.activity;
        switch (kind) {
            case 0: {
                int stability = BaseAutotestActivity.stability;
                StateHolder uiState = activity.getViewModel().uiState;
                Object current;
                AutotestUiState state;
                ArrayList updated;
                // Compare-and-set loop. If another writer changed the state in between, the loop
                // rereads and rebuilds, so no update is lost.
                do {
                    // The snapshot read here is the expected value passed to compareAndSet, so a
                    // copy built from a stale snapshot is rejected and rebuilt.
                    current = uiState.getValue();
                    state = (AutotestUiState) current;
                    Iterable cases = (Iterable) state.cases;
                    ArrayList selected = new ArrayList<>();
                    for (TestCase testCase : (Iterable<TestCase>) cases) {
                        // Throws NullPointerException on a null case, which leaves the loop before
                        // this pass writes any state.
                        testCase.getClass();
                    }
                    updated = new ArrayList<>(CollectionUtils.sizeOrDefault(selected, 10));
                    for (TestCase testCase : (ArrayList<TestCase>) selected) {
                        testCase.getClass();
                        updated.add(null);
                    }
                } while (!uiState.compareAndSet(current,
                        AutotestUiState.copy(state, ListUtils.toList(updated), null, null, null, null, false, null, null, 1021)));
                return done;
            }
            case 1: {
                int stability = BaseAutotestActivity.stability;
                activity.runSelectedCases();
                return done;
            }
            default: {
                int stability = BaseAutotestActivity.stability;
                // Any kind other than 0 or 1, negative values included, lands here.
                activity.finish();
                return done;
            }
        }
    }
}
