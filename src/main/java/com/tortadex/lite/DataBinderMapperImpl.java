/*
 * Data binding mapper for this module; it maps no layouts of its own and lists the base adapters
 * and util modules' mappers as dependencies.
 */
package com.tortadex.lite;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.ErrorLogger;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps layout ids to bindings and is created empty; a missing key reads as 0.
     */
    public static final SparseIntArray layoutIdMap = new SparseIntArray(0);

    @Override
    public final List collectDependencies() {
        ArrayList arrayList = new ArrayList(2);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.midelor.util.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int i) {
        // Every path returns null. The error is logged only for an id mapped to a positive value
        // whose view has no tag.
        if (layoutIdMap.get(i) <= 0 || view.getTag() != null) {
            return null;
        }
        ErrorLogger.e("view must have a tag");
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] viewArr, int i) {
        // An empty array returns null before the first view is read.
        if (viewArr.length == 0) {
            return null;
        }
        if (layoutIdMap.get(i) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        ErrorLogger.e("view must have a tag");
        return null;
    }

    // getLayoutId and convertBrIdToString: this module maps no
    // layout, and its only BR id is 0, "_all".
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return localId == 0 ? "_all" : null;
    }
}
