/*
 * Searches a view subtree depth first for a view that is both recorded in viewMap and carries a
 * non-empty list under a fixed tag key. Children are tried last to first before the view itself. A
 * match triggers ViewListeners.dispatch, and that view is returned.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class ViewTagFinder {
    public WeakReference viewRef;
    public SparseArray tagArray;
    public WeakHashMap viewMap;
    public static final ArrayList pendingViews;

    static {
        ArrayList arrayList = new ArrayList();
        pendingViews = arrayList;
    }

    public ViewTagFinder(){
        super();
    }

    public final View findTaggedView(View view){
        WeakHashMap weakHashMap = this.viewMap;
        // A null map, or a view absent from it, ends the search of that branch, so only views
        // whose ancestors are all mapped are examined.
        if(weakHashMap == null || !weakHashMap.containsKey(view))
            return null;
        if(view instanceof ViewGroup){
            ViewGroup vgView = (ViewGroup) view;

            for(int index = vgView.getChildCount() - 1; index >= 0; index--){
                View itemViewOfChild = vgView.getChildAt(index);
                View result = this.findTaggedView(itemViewOfChild);
                if(result != null){
                    return result;
                }
            }
        }
        ArrayList listValue = (ArrayList) view.getTag(2131363806);
        if(listValue != null){
            int index = listValue.size() - 1;
            // only the most recently added tag entry is dispatched
            if(index >= 0){
                ViewListeners.dispatch();
                return view;
            }
        }
        return null;
    }
}
