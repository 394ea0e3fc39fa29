/*
 * Resolves layout resource IDs and root-view tags to the binding classes for six calendar widget
 * layouts. A static table turns each layout resource ID into a local index from 1 to 6.
 * getDataBinder switches on that index and builds the matching binding only when the root view's
 * tag equals that layout's "layout/<name>_0" string. getLayoutId works the other way, from a tag
 * to a resource ID, through a name map. collectDependencies returns two further mappers for the
 * data binding runtime to consult alongside this one.
 */
package com.lib.widgetbox.calendarwidget;

import com.calvofen.launcher.R;

import android.util.SparseIntArray;

import androidx.databinding.DataBindingComponent;
import com.calvofen.launcher.R;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.NiceCalendarWidget1ItemBindingImpl;
import unnamed.NiceCalendarWidgetLayout1BindingImpl;
import unnamed.NiceCalendarWidgetLayout3BindingImpl;
import unnamed.NiceCalendarWidgetLayout4BindingImpl;
import unnamed.NiceCalendarWidgetLayout5BindingImpl;
import unnamed.NiceCalendarWidgetLayout6BindingImpl;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * "not one of these layouts".
   */
  private static final int LAYOUT_NICECALENDARWIDGET1ITEM = 1;

  private static final int LAYOUT_NICECALENDARWIDGETLAYOUT1 = 2;

  private static final int LAYOUT_NICECALENDARWIDGETLAYOUT3 = 3;

  private static final int LAYOUT_NICECALENDARWIDGETLAYOUT4 = 4;

  private static final int LAYOUT_NICECALENDARWIDGETLAYOUT5 = 5;

  private static final int LAYOUT_NICECALENDARWIDGETLAYOUT6 = 6;

  /**
   * Sized for the six entries put in the static block below, and read by both getDataBinder
   * overloads.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nice_calendar_widget_1_item, LAYOUT_NICECALENDARWIDGET1ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nice_calendar_widget_layout_1, LAYOUT_NICECALENDARWIDGETLAYOUT1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nice_calendar_widget_layout_3, LAYOUT_NICECALENDARWIDGETLAYOUT3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nice_calendar_widget_layout_4, LAYOUT_NICECALENDARWIDGETLAYOUT4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nice_calendar_widget_layout_5, LAYOUT_NICECALENDARWIDGETLAYOUT5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nice_calendar_widget_layout_6, LAYOUT_NICECALENDARWIDGETLAYOUT6);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout ID that is not in the table looks up as 0, skips the block and yields null rather
    // than an exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root carries no tag is treated as an error, not as a miss.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_NICECALENDARWIDGET1ITEM: {
          // The tag must match exactly. For example, a root tagged
          // "layout/nice_calendar_widget_layout_1_0" passed with the item layout's ID throws here
          // instead of returning the other binding.
          if ("layout/nice_calendar_widget_1_item_0".equals(tag)) {
            return new NiceCalendarWidget1ItemBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for nice_calendar_widget_1_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NICECALENDARWIDGETLAYOUT1: {
          if ("layout/nice_calendar_widget_layout_1_0".equals(tag)) {
            return new NiceCalendarWidgetLayout1BindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for nice_calendar_widget_layout_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_NICECALENDARWIDGETLAYOUT3: {
          if ("layout/nice_calendar_widget_layout_3_0".equals(tag)) {
            return new NiceCalendarWidgetLayout3BindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for nice_calendar_widget_layout_3 is invalid. Received: " + tag);
        }
        case  LAYOUT_NICECALENDARWIDGETLAYOUT4: {
          if ("layout/nice_calendar_widget_layout_4_0".equals(tag)) {
            return new NiceCalendarWidgetLayout4BindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for nice_calendar_widget_layout_4 is invalid. Received: " + tag);
        }
        case  LAYOUT_NICECALENDARWIDGETLAYOUT5: {
          if ("layout/nice_calendar_widget_layout_5_0".equals(tag)) {
            return new NiceCalendarWidgetLayout5BindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for nice_calendar_widget_layout_5 is invalid. Received: " + tag);
        }
        case  LAYOUT_NICECALENDARWIDGETLAYOUT6: {
          if ("layout/nice_calendar_widget_layout_6_0".equals(tag)) {
            return new NiceCalendarWidgetLayout6BindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for nice_calendar_widget_layout_6 is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns before views[0] is read.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.midelor.util.DataBinderMapperImpl());
    return result;
  }

  /**
   * Strips the 7-character "layout/" prefix and the "_0" suffix. For example,
   * "layout/nice_calendar_widget_layout_4_0" gives "nice_calendar_widget_layout_4", which maps to
   * R.layout.nice_calendar_widget_layout_4. A null tag, a tag of another form or an unknown name
   * gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Tags have the form "layout/<name>_0", as the layouts' roots carry them.
    return tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0") ? 0
        : LAYOUT_IDS_BY_NAME.getOrDefault(tag.substring(7, tag.length() - 2), 0);
  }

  /**
   * Keyed by the bare layout name that getLayoutId leaves after stripping the tag; Map.of makes it
   * unmodifiable.
   */
  private static final java.util.Map<String, Integer> LAYOUT_IDS_BY_NAME = java.util.Map.of(
      "nice_calendar_widget_1_item", R.layout.nice_calendar_widget_1_item,
      "nice_calendar_widget_layout_1", R.layout.nice_calendar_widget_layout_1,
      "nice_calendar_widget_layout_3", R.layout.nice_calendar_widget_layout_3,
      "nice_calendar_widget_layout_4", R.layout.nice_calendar_widget_layout_4,
      "nice_calendar_widget_layout_5", R.layout.nice_calendar_widget_layout_5,
      "nice_calendar_widget_layout_6", R.layout.nice_calendar_widget_layout_6);

  /**
   * Any local ID other than 0 has no name here and yields null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // These layouts declare no variables: only BR._all (0) exists.
    return localId == 0 ? "_all" : null;
  }
}
