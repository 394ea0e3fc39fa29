/*
 * Data binding mapper with no layouts of its own. layoutIds and the layout-tag map are empty, so
 * both getDataBinder overloads end in null and getLayoutId returns 0. Other lookups go to the
 * androidx base-adapters mapper that collectDependencies returns. The only BR entry maps id 0 to
 * "_all".
 */
package com.midelor.util;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ErrorLogger;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Empty, so get returns 0 for every layout id and the tag checks below never fire.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    public static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    public static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty view array returns null before views[0] is touched; only the first view's tag
        // is checked.
        if (views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if ((localizedLayoutId > 0) && (views[0].getTag() == null)) {
            ErrorLogger.e("view must have a tag");
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if ((localizedLayoutId > 0) && (view.getTag() == null)) {
            ErrorLogger.e("view must have a tag");
            return null;
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag, or one not in the map, maps to 0.
        Integer id = tag == null ? null : InnerLayoutIdLookup.sKeys.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Ids other than 0 have no entry and return null.
        return InnerBrLookup.sKeys.get(localId);
    }
}
