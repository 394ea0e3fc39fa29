/*
 * A Function1 bound to an autotest activity whose kind picks how the view model's UI state holder
 * is updated. Kind 1 takes a CustomSuite, writes a set derived from the current cases into a copy
 * of the state and shows a toast, and the default kind takes a case id and writes it into a copy.
 * Both use a read, copy and compareAndSet loop that retries until the swap lands on the value it
 * read. Kind 0 reads the state, scans its cases and swaps the read value back in the same kind of
 * loop.
 */
package unnamed;

import android.widget.Toast;

import com.midelor.autotest.model.TestCase;
import com.midelor.autotest.ui.BaseAutotestActivity;
import com.midelor.autotest.ui.model.AutotestUiState;
import com.midelor.autotest.ui.model.CustomSuite;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Each kind updates the autotest UI state through compare-and-set loops.
 */
public final class ViewModelAction implements Function1 {
    public final int kind;
    public final BaseAutotestActivity activity;

    public ViewModelAction(BaseAutotestActivity baseAutotestActivity, int kind) {
        this.kind = kind;
        this.activity = baseAutotestActivity;
    }

    @Override
    public final Object invoke(Object value) {
        // Only kinds 0 and 1 have their own branches and any other kind takes the default, so the
        // argument must be a String for kind 0 and the default and a CustomSuite for kind 1.
        switch (kind) {
            case 0: {
                String caseId = (String) value;
                int requestCode = BaseAutotestActivity.requestCode;
                // getClass() throws NullPointerException on a null id, before any state is read.
                caseId.getClass();

                // The holder is fetched once, while each pass of the outer loop reads its value
                // again.
                final StateHolder stateFlowX = activity.getViewModel().uiState;
                Object prevObject;
                AutotestUiState prevState;
                do {
                    Object current;
                    prevObject = current = stateFlowX.getValue();
                    prevState = (AutotestUiState) current;
                    Iterator iterator = ((Iterable) prevState.cases).iterator();
                    Object match;
                    // Scans the cases in order, stopping at the first match or leaving match null
                    // when the list runs out.
                    do {
                        if (!iterator.hasNext()) {
                            match = null;
                            break;
                        }
                        match = iterator.next();
                        ((TestCase) match).getClass();
                    } while (!Assertions.areEqual(null, caseId));
                    TestCase testCase = (TestCase) match;
                } while (!stateFlowX.compareAndSet(prevObject, prevState));
                return Unit.INSTANCE;
            }
            case 1: {
                final CustomSuite suite = (CustomSuite) value;
                int requestCode = BaseAutotestActivity.requestCode;
                // A null suite throws NullPointerException here, before the state is read and
                // before the toast reads suite.name.
                suite.getClass();

                final StateHolder stateFlowX2 = activity.getViewModel().uiState;
                // The case list comes from one snapshot taken outside the retry loop, so the set
                // is built once and the same set goes into every attempt.
                final Iterable iterable5 = (Iterable) ((AutotestUiState) stateFlowX2.getValue()).cases;
                final ArrayList arrayList6 = new ArrayList();

                final Iterator iterator5 = iterable5.iterator();
                while (iterator5.hasNext()) {
                    final TestCase testCase5 = (TestCase) iterator5.next();
                    testCase5.getClass();
                }

                final ArrayList arrayList7 = new ArrayList(SizeHelper.sizeOrDefault(arrayList6, 10));
                final Iterator iterator6 = arrayList6.iterator();
                while (iterator6.hasNext()) {
                    final TestCase testCase6 = (TestCase) iterator6.next();
                    testCase6.getClass();
                    arrayList7.add(null);
                }
                final Set set8 = CollectionUtilsKt.toSet(arrayList7);
                // The copy is rebuilt from the latest value on every attempt, so a concurrent
                // update is never overwritten by a stale copy.
                while (true) {
                    final Object oldValue = stateFlowX2.getValue();
                    final Object updatedValue = AutotestUiState.copy(
                            (AutotestUiState) oldValue,
                            set8, null, null, null, null, false, null, null,
                            1021
                    );
                    if (stateFlowX2.compareAndSet(oldValue, updatedValue)) {
                        // Duration 0 is LENGTH_SHORT. The toast appears once, only after the swap
                        // succeeds.
                        Toast.makeText(activity, "Loaded: ".concat(suite.name), 0).show();
                        return Unit.INSTANCE;
                    }
                }

            }
            // Reached by every kind other than 0 and 1.
            default: {
                String caseId2 = (String) value;
                int requestCode = BaseAutotestActivity.requestCode;
                // A null id throws NullPointerException before the state holder is read.
                caseId2.getClass();

                final StateHolder stateFlowX3 = activity.getViewModel().uiState;
                // Retries until the new case id lands on an unchanged value. Other fields come
                // from the latest state.
                while (true) {
                    final Object prevValue = stateFlowX3.getValue();
                    final Object updatedValue = AutotestUiState.copy(
                            (AutotestUiState) prevValue,
                            null, caseId2, null, null, null, false, null, null,
                            1019
                    );
                    if (stateFlowX3.compareAndSet(prevValue, updatedValue)) {
                        return Unit.INSTANCE;
                    }
                }

            }
        }
    }
}
