package com.lib.widgetbox.calendarwidget;

import com.calvofen.launcher.R;

import android.util.SparseIntArray;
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

/**
 * Maps this module's layout resource ids to binding classes; layouts it does not know are left to
 * the mappers returned by collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1 because SparseIntArray returns 0 for a key that is absent.
   */
  private static final int LAYOUT_NICECALENDARWIDGET1ITEM = 1;

  private static final int LAYOUT_NICECALENDARWIDGETLAYOUT1 = 2;

  private static final int LAYOUT_NICECALENDARWIDGETLAYOUT3 = 3;

  private static final int LAYOUT_NICECALENDARWIDGETLAYOUT4 = 4;

  private static final int LAYOUT_NICECALENDARWIDGETLAYOUT5 = 5;

  private static final int LAYOUT_NICECALENDARWIDGETLAYOUT6 = 6;

  /**
   * Keys are R.layout ids and values are the LAYOUT_ constants; the capacity of 6 matches the six
   * entries below.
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
  public ViewDataBinding getDataBinder(View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the layout is not one of the six here, so the method falls through to null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Binding depends on the "layout/<name>_0" root tag; a view inflated without it cannot be
      // matched, so this fails loudly.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_NICECALENDARWIDGET1ITEM: {
          // Only the _0 tag is accepted; any other tag on a known layout throws rather than
          // binding the wrong class.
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
            Object viewsWithIds = NiceCalendarWidgetLayout6BindingImpl.sViewsWithIds;
            // Collects 20 views, indices 0 to 19. Each cast below relies on its index holding
            // exactly that widget type, so any change to the layout must keep the indices aligned.
            Object[] bindings = ViewDataBinding.mapBindings(null, view, 20, null, NiceCalendarWidgetLayout6BindingImpl.sViewsWithIds);
            ShapeableImageView shapeableImage1 = (ShapeableImageView) bindings[1];
            TextView text15 = (TextView) bindings[15];
            LinearLayout linear3 = (LinearLayout) bindings[3];
            LinearLayout linear7 = (LinearLayout) bindings[7];
            LinearLayout linear11 = (LinearLayout) bindings[11];
            GridView grid17 = (GridView) bindings[17];
            ImageView image19 = (ImageView) bindings[19];
            LinearLayout linear2 = (LinearLayout) bindings[2];
            TextView text6 = (TextView) bindings[6];
            TextView text5 = (TextView) bindings[5];
            TextView text10 = (TextView) bindings[10];
            TextView text9 = (TextView) bindings[9];
            TextView text14 = (TextView) bindings[14];
            TextView text13 = (TextView) bindings[13];
            ImageView image4 = (ImageView) bindings[4];
            ImageView image8 = (ImageView) bindings[8];
            ImageView image12 = (ImageView) bindings[12];
            TextClock clock16 = (TextClock) bindings[16];
            TextView text18 = (TextView) bindings[18];
            // Only some of the collected views go to the constructor; the rest are cast but not
            // passed on.
            NiceCalendarWidgetLayout6BindingImpl binding = new NiceCalendarWidgetLayout6BindingImpl(null, view, text15,
                linear3, linear7, linear11, grid17, text6, text5, text10, text9, text14, text13, image4, image8, image12);
            binding.mDirtyFlags = -1L;
            ((RelativeLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            // The dirty flags are written under the binding's monitor before requestRebind
            // schedules the first bind.
            synchronized (binding) {
              binding.mDirtyFlags = 1L;
            }
            binding.requestRebind();
            return binding;
          }
          throw new IllegalArgumentException("The tag for nice_calendar_widget_layout_6 is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(int layoutId, View[] views) {
    // An empty array returns null without a lookup.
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
    // Both mappers are returned in order: the base adapters first, then the launcher utility
    // mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.midelor.util.DataBinderMapperImpl());
    return result;
  }
}
