/*
 * Data-binding mapper for a module that maps no layouts of its own. It names two other mappers as
 * dependencies, so bindings are looked up there, and both getDataBinder variants return null in
 * every case.
 */
package com.welrovan.select;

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
     * Empty, so each get() returns the default 0 and no layout counts as mapped here.
     */
    public static final SparseIntArray keyMap;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray(0);
        keyMap = sparseIntArray;
    }

    @Override
    public final List collectDependencies() {
        // The data-binding framework consults these mappers for layouts that this mapper does not
        // know.
        ArrayList dependencies = new ArrayList(2);
        dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        dependencies.add(new com.midelor.util.DataBinderMapperImpl());
        return dependencies;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Logs only when a mapped layout's root view has no tag. The result is null either way.
        if (keyMap.get(layoutId) > 0 && view.getTag() == null) {
            ErrorLogger.e("view must have a tag");
            return null;
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The length is checked before views[0] is read, so an empty array just returns null.
        if (views.length != 0 && keyMap.get(layoutId) > 0) {
            if (views[0].getTag() == null) {
                ErrorLogger.e("view must have a tag");
                return null;
            }
        }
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
