/*
 * Stateless singleton whose methods each pass their arguments straight to the same-named
 * ViewStructure method, so callers reach those calls through one shared INSTANCE.
 */
package unnamed;

import android.view.ViewStructure;

public final class ViewStructureHelper {
    public static final ViewStructureHelper INSTANCE = new ViewStructureHelper();

    /**
     * Returns whatever ViewStructure.addChildCount returns, the index of the first child it added.
     */
    public final int addChildCount(ViewStructure viewStructure, int num) {
        return viewStructure.addChildCount(num);
    }

    public final void setDimens(ViewStructure viewStructure, int left, int top, int scrollX, int scrollY, int width, int height) {
        viewStructure.setDimens(left, top, scrollX, scrollY, width, height);
    }

    public final void setId(ViewStructure viewStructure, int id, String packageName, String typeName, String entryName) {
        viewStructure.setId(id, packageName, typeName, entryName);
    }

    public final ViewStructure newChild(ViewStructure viewStructure, int index) {
        return viewStructure.newChild(index);
    }
}
