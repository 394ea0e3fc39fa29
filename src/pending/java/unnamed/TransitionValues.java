/*
 * Record of one view plus a map of captured values; equality and hashing use view identity and the
 * map, and the entries list takes no part.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class TransitionValues {
    public final View view;
    public final HashMap values = new HashMap();
    public final ArrayList entries = new ArrayList();

    public TransitionValues(View view) {
        this.view = view;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof TransitionValues) {
            TransitionValues transitionValues = (TransitionValues) obj;
            // View is compared by reference, so records for distinct but equal views are unequal.
            if (this.view == transitionValues.view && this.values.equals(transitionValues.values)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Built from the same two inputs as equals, keeping equal records' hashes equal; a null
        // view throws here.
        return this.values.hashCode() + (this.view.hashCode() * 31);
    }

    @Override
    public final String toString() {
        String concat = d.n("TransitionValues@" + Integer.toHexString(hashCode()) + ":\n", "    view = ").append(this.view).append("\n").toString().concat("    values:");
        HashMap hashMap = this.values;
        // Line order follows HashMap iteration, which is not fixed.
        for (String str : (Set<String>) hashMap.keySet()) {
            concat = concat + "    " + str + ": " + hashMap.get(str) + "\n";
        }
        return concat;
    }
}
