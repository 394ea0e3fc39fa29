/*
 * Connects this module to data binding without bindings of its own: both getDataBinder overloads
 * return null in every case, and collectDependencies hands the base adapters mapper and two other
 * modules' mappers to the framework. The tag and BR lookups start almost empty.
 */
package com.midelor.photoframe;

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
     * Created empty, so get returns 0 for every layout and the tag checks below are skipped unless
     * entries are added.
     */
    public static final SparseIntArray layoutIdMap = new SparseIntArray(0);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty view array returns null before views[0] is read.
        if (views.length == 0) {
            return null;
        }
        if (layoutIdMap.get(layoutId) > 0) {
            if (views[0].getTag() == null) {
                ErrorLogger.logError("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutIdMap.get(layoutId) > 0) {
            if (view.getTag() == null) {
                ErrorLogger.logError("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.welrovan.select.DataBinderMapperImpl());
        result.add(new com.midelor.util.DataBinderMapperImpl());
        return result;
    }

    public static class InnerBrLookup {
        /**
         * Holds only id 0 mapped to "_all"; any other id converts to null.
         */
        static final SparseArray<String> sKeys = new SparseArray<>(1);
        static {
            sKeys.put(0, "_all");
        }
    }

    public static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(0);
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag, or one missing from the map, gives 0.
        Integer id = tag == null ? null : InnerLayoutIdLookup.sKeys.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }
}
