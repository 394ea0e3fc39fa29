/*
 * Supplies the data binding framework with a mapper that returns eight other modules' mappers as
 * dependencies and answers binding lookups by layout id. Both getDataBinder overloads log an error
 * and return null when a layout that requires a tag is given an untagged view; every other path
 * also returns null.
 */
package com.midelor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ErrorLogger;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keyed by layout id. SparseIntArray.get yields 0 for a missing key, so a layout's tag is
   * checked only after it has been given a positive value here.
   */
  public static final SparseIntArray viewTagRequired = new SparseIntArray(0);

  @Override
  public final List collectDependencies() {
    // The capacity of 8 matches the eight mappers added below, and callers get them in the order
    // they are added.
    ArrayList result = new ArrayList(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.android.wallpaper.DataBinderMapperImpl());
    result.add(new com.da.config.DataBinderMapperImpl());
    result.add(new com.extra.iconshape.DataBinderMapperImpl());
    result.add(new com.iconlib.edit.studio.DataBinderMapperImpl());
    result.add(new com.welrovan.cmnwidgetsdk.DataBinderMapperImpl());
    result.add(new com.welrovan.lib.theme.DataBinderMapperImpl());
    result.add(new com.midelor.util.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(View view, int layoutId) {
    if(viewTagRequired.get(layoutId) > 0) {
      if(view.getTag() == null) {
        ErrorLogger.e("view must have a tag");
        return null;
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(int layoutId, View[] views) {
    // An empty array has no first view to inspect, so this returns before views[0] is read.
    if (views.length == 0) {
      return null;
    }
    if(viewTagRequired.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        ErrorLogger.e("view must have a tag");
        return null;
      }
    }
    return null;
  }

  public static class InnerBrLookup {
    static {
     SparseArray sKeys = new SparseArray(1);
     sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    static {
     HashMap sKeys = new HashMap(0);
    }
  }
}
