/*
 * Turns an inflated view of one of thirteen clock and calendar widget layouts into its binding
 * object, keyed by the layout's resource id. The static table maps each resource id to a small
 * internal id, and getDataBinder(View, int) switches on that id, checks that the view's tag names
 * the same layout, and for most layouts gathers the child views in one mapBindings pass before
 * handing them to that layout's binding constructor. Most cases mark the new binding fully dirty
 * and store it on the view under a fixed tag key, so its first rebind fills every view. Unknown
 * layouts give null, and a missing or mismatched tag is reported and also gives null.
 */
package com.lib.widgetbox.clockcalenderwidget;

import com.calvofen.launcher.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AnalogClock;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.imageview.ShapeableImageView;
import com.weather.widget.CustomInspectLiuDigitalClock;

import java.util.ArrayList;
import java.util.List;

import unnamed.CalendarWidgetLayout10Binding;
import unnamed.CalendarWidgetLayout1Binding;
import unnamed.CalendarWidgetLayout2Binding;
import unnamed.CalendarWidgetLayout3Binding;
import unnamed.CalendarWidgetLayout4Binding;
import unnamed.CalendarWidgetLayout5Binding;
import unnamed.CalendarWidgetLayout6Binding;
import unnamed.CalendarWidgetLayout7Binding;
import unnamed.CalendarWidgetLayout8Binding;
import unnamed.CalendarWidgetLayout9Binding;
import unnamed.ClockCalenderThemeLayoutBinding;
import unnamed.ClockCalenderWidgetItemLayoutBinding;
import unnamed.ErrorHandler;
import unnamed.ErrorLogger;
import unnamed.LibClockWidgetLayoutBinding;
import unnamed.StringHelper;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;

/**
 * Serves as this module's mapper from layout ids to bindings; layouts it does not list are left to
 * the mappers returned by collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper{
  /**
   * Internal ids run from 1 to 13 in the alphabetical order of the layout names, so layout_10
   * sorts before layout_2 and gets 2 while layout_2 gets 3. Zero is never used: SparseIntArray.get
   * returns 0 for an absent key, and getDataBinder treats only values above 0 as known layouts.
   */
  private static final int LAYOUT_CALENDARTIMEWIDGETLAYOUT1 = 1;

  private static final int LAYOUT_CALENDARTIMEWIDGETLAYOUT10 = 2;

  private static final int LAYOUT_CALENDARTIMEWIDGETLAYOUT2 = 3;

  private static final int LAYOUT_CALENDARTIMEWIDGETLAYOUT3 = 4;

  private static final int LAYOUT_CALENDARTIMEWIDGETLAYOUT4 = 5;

  private static final int LAYOUT_CALENDARTIMEWIDGETLAYOUT5 = 6;

  private static final int LAYOUT_CALENDARTIMEWIDGETLAYOUT6 = 7;

  private static final int LAYOUT_CALENDARTIMEWIDGETLAYOUT7 = 8;

  private static final int LAYOUT_CALENDARTIMEWIDGETLAYOUT8 = 9;

  private static final int LAYOUT_CALENDARTIMEWIDGETLAYOUT9 = 10;

  /**
   * Its case builds the binding from the view alone, with no mapBindings pass, as does the widget
   * item layout's case below it.
   */
  private static final int LAYOUT_CLOCKCALENDERTHEMELAYOUT = 11;

  private static final int LAYOUT_CLOCKCALENDERWIDGETITEMLAYOUT = 12;

  /**
   * The only layout whose case ends with requestRebind instead of invalidateAll.
   */
  private static final int LAYOUT_LIBCLOCKWIDGETLAYOUT = 13;

  // Maps layout resource ids to the internal ids used by getDataBinder
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    // Each put pairs a layout resource with its internal id, and the initial capacity of 13
    // matches the thirteen puts. A layout added here also needs a new constant, a case in the
    // switch and a distinct id above 0; otherwise its lookup gives null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calendar_time_widget_layout_1, LAYOUT_CALENDARTIMEWIDGETLAYOUT1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calendar_time_widget_layout_10, LAYOUT_CALENDARTIMEWIDGETLAYOUT10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calendar_time_widget_layout_2, LAYOUT_CALENDARTIMEWIDGETLAYOUT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calendar_time_widget_layout_3, LAYOUT_CALENDARTIMEWIDGETLAYOUT3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calendar_time_widget_layout_4, LAYOUT_CALENDARTIMEWIDGETLAYOUT4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calendar_time_widget_layout_5, LAYOUT_CALENDARTIMEWIDGETLAYOUT5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calendar_time_widget_layout_6, LAYOUT_CALENDARTIMEWIDGETLAYOUT6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calendar_time_widget_layout_7, LAYOUT_CALENDARTIMEWIDGETLAYOUT7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calendar_time_widget_layout_8, LAYOUT_CALENDARTIMEWIDGETLAYOUT8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calendar_time_widget_layout_9, LAYOUT_CALENDARTIMEWIDGETLAYOUT9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.clock_calender_theme_layout, LAYOUT_CLOCKCALENDERTHEMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.clock_calender_widget_item_layout, LAYOUT_CLOCKCALENDERWIDGETITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_clock_widget_layout, LAYOUT_LIBCLOCKWIDGETLAYOUT);
  }

  /**
   * Returns a new list on each call, holding the base adapters' mapper and the com.midelor.util
   * module's mapper, so that layouts of those modules resolve through the same lookup chain as
   * this one.
   */
  @Override
  public final List collectDependencies() {
    ArrayList localResult = new ArrayList<>(2);
    localResult.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    localResult.add(new com.midelor.util.DataBinderMapperImpl());
    return localResult;
  }

  /**
   * Resolves the binding for a view inflated from layoutId. No child is cast until the view's tag
   * has been compared with the exact string "layout/<name>_0" for that layout, so a view from
   * another layout never reaches the wrong constructor.
   */
  @Override
  public final ViewDataBinding getDataBinder(View view, int layoutId) {
    // An unknown layoutId gives 0, which skips the tag check entirely and reaches the final return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null tag on a known layout is not checked against any case; it goes to the else branch,
      // which reports it.
      final Object tag = view.getTag();
      if(tag != null) {
        switch(localizedLayoutId) {
          case LAYOUT_CALENDARTIMEWIDGETLAYOUT1: {
            // The tag must equal this layout's string exactly; any other non-null tag, such as one
            // naming a different layout, is reported below and yields null.
            if("layout/calendar_time_widget_layout_1_0".equals(tag)) {
              // mapBindings walks the view tree into an array of 14 slots, indices 0 to 13, and
              // slot 0 is the root ConstraintLayout. Each cast below must match the view class
              // found at that index or a ClassCastException is thrown; the order of the casts has
              // no effect, only the index does.
              Object[] bindings = ViewDataBinding.mapBindings(null, view, 14, null, CalendarWidgetLayout1Binding.sViewsWithIds);
              ShapeableImageView imageView1 = (ShapeableImageView) bindings[1];
              ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
              LinearLayout layout11 = (LinearLayout) bindings[11];
              TextView textView12 = (TextView) bindings[12];
              ImageView imageView13 = (ImageView) bindings[13];
              LinearLayout layout8 = (LinearLayout) bindings[8];
              TextView textView3 = (TextView) bindings[3];
              TextClock clock6 = (TextClock) bindings[6];
              LinearLayout layout5 = (LinearLayout) bindings[5];
              TextClock clock2 = (TextClock) bindings[2];
              TextClock clock4 = (TextClock) bindings[4];
              CustomInspectLiuDigitalClock clock10 = (CustomInspectLiuDigitalClock) bindings[10];
              TextClock clock7 = (TextClock) bindings[7];
              TextView textView9 = (TextView) bindings[9];
              // The constructor takes its views in its own parameter order, which differs from the
              // cast order above; since several arguments share a type, swapping two of them would
              // still compile but bind the wrong view.
              CalendarWidgetLayout1Binding binding = new CalendarWidgetLayout1Binding(null, view, imageView1, layout0,
                  layout8, clock6, layout5, clock2, clock4, clock10, clock7, textView9);
              // -1L sets every dirty bit, so the first executeBindings treats all bound
              // expressions as changed.
              binding.mDirtyFlags = -1L;
              binding.rootLayout.setTag(null);
              // The binding is stored on the view as a keyed tag, separate from the plain tag
              // checked above, which stays as it was on this view.
              view.setTag(2131362338, binding);
              // Runs after the flags and tags are in place, asking for a rebind of everything.
              binding.invalidateAll();
              return binding;
            }
            // Reached only with a non-null tag that names something else; the reported message
            // combines the prefix text with the received tag, and no binding is returned.
            ErrorLogger.report(StringHelper.withPrefix(tag, "The tag for calendar_time_widget_layout_1 is invalid. Received: "));
            return null;
          }
          case LAYOUT_CALENDARTIMEWIDGETLAYOUT10: {
            if("layout/calendar_time_widget_layout_10_0".equals(tag)) {
              // 26 slots, 0 to 25: the root at 0, clocks at 2 and 3, a text at 4, then seven
              // groups of three starting at 5, each a ConstraintLayout, an ImageView and a
              // TextView, for example 5, 6, 7 and then 23, 24, 25.
              Object[] bindings = ViewDataBinding.mapBindings(null, view, 26, null, CalendarWidgetLayout10Binding.sViewsWithIds);
              ShapeableImageView imageView1 = (ShapeableImageView) bindings[1];
              ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
              TextView textView7 = (TextView) bindings[7];
              TextView textView10 = (TextView) bindings[10];
              TextView textView13 = (TextView) bindings[13];
              TextView textView16 = (TextView) bindings[16];
              TextView textView19 = (TextView) bindings[19];
              TextView textView22 = (TextView) bindings[22];
              TextView textView25 = (TextView) bindings[25];
              ImageView imageView6 = (ImageView) bindings[6];
              ImageView imageView9 = (ImageView) bindings[9];
              ImageView imageView12 = (ImageView) bindings[12];
              ImageView imageView15 = (ImageView) bindings[15];
              ImageView imageView18 = (ImageView) bindings[18];
              ImageView imageView21 = (ImageView) bindings[21];
              ImageView imageView24 = (ImageView) bindings[24];
              ConstraintLayout layout5 = (ConstraintLayout) bindings[5];
              ConstraintLayout layout8 = (ConstraintLayout) bindings[8];
              ConstraintLayout layout11 = (ConstraintLayout) bindings[11];
              ConstraintLayout layout14 = (ConstraintLayout) bindings[14];
              ConstraintLayout layout17 = (ConstraintLayout) bindings[17];
              ConstraintLayout layout20 = (ConstraintLayout) bindings[20];
              ConstraintLayout layout23 = (ConstraintLayout) bindings[23];
              TextClock clock2 = (TextClock) bindings[2];
              TextClock clock3 = (TextClock) bindings[3];
              TextView textView4 = (TextView) bindings[4];
              // Arguments go in this order: the seven group texts (7 to 25), the seven images (6
              // to 24), then the clocks at 2 and 3 and the text at 4.
              CalendarWidgetLayout10Binding binding = new CalendarWidgetLayout10Binding(null, view, layout0, textView7,
                  textView10, textView13, textView16, textView19, textView22, textView25, imageView6, imageView9,
                  imageView12, imageView15, imageView18, imageView21, imageView24, clock2, clock3, textView4);
              binding.mDirtyFlags = -1L;
              binding.rootLayout.setTag(null);
              view.setTag(2131362338, binding);
              binding.invalidateAll();
              return binding;
            }
            ErrorLogger.report(StringHelper.withPrefix(tag, "The tag for calendar_time_widget_layout_10 is invalid. Received: "));
            return null;
          }
          case LAYOUT_CALENDARTIMEWIDGETLAYOUT2: {
            if("layout/calendar_time_widget_layout_2_0".equals(tag)) {
              // 14 slots: clocks at 2, 4, 5 and 6, an image at 3, and seven texts at 7 to 13,
              // passed in index order ahead of the clocks.
              Object[] bindings = ViewDataBinding.mapBindings(null, view, 14, null, CalendarWidgetLayout2Binding.sViewsWithIds);
              ShapeableImageView imageView1 = (ShapeableImageView) bindings[1];
              ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
              TextView textView7 = (TextView) bindings[7];
              TextView textView8 = (TextView) bindings[8];
              TextView textView9 = (TextView) bindings[9];
              TextView textView10 = (TextView) bindings[10];
              TextView textView11 = (TextView) bindings[11];
              TextView textView12 = (TextView) bindings[12];
              TextView textView13 = (TextView) bindings[13];
              ImageView imageView3 = (ImageView) bindings[3];
              TextClock clock6 = (TextClock) bindings[6];
              TextClock clock2 = (TextClock) bindings[2];
              TextClock clock4 = (TextClock) bindings[4];
              TextClock clock5 = (TextClock) bindings[5];
              CalendarWidgetLayout2Binding binding = new CalendarWidgetLayout2Binding(null, view, layout0, textView7,
                  textView8, textView9, textView10, textView11, textView12, textView13, clock6, clock2, clock4, clock5);
              binding.mDirtyFlags = -1L;
              binding.rootLayout.setTag(null);
              view.setTag(2131362338, binding);
              binding.invalidateAll();
              return binding;
            }
            ErrorLogger.report(StringHelper.withPrefix(tag, "The tag for calendar_time_widget_layout_2 is invalid. Received: "));
            return null;
          }
          case LAYOUT_CALENDARTIMEWIDGETLAYOUT3: {
            if("layout/calendar_time_widget_layout_3_0".equals(tag)) {
              // Only 7 slots, 0 to 6; the text at 6 is the constructor's first view argument,
              // ahead of the root layout.
              Object[] bindings = ViewDataBinding.mapBindings(null, view, 7, null, CalendarWidgetLayout3Binding.sViewsWithIds);
              TextView textView6 = (TextView) bindings[6];
              ShapeableImageView imageView1 = (ShapeableImageView) bindings[1];
              ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
              TextView textView3 = (TextView) bindings[3];
              TextClock clock2 = (TextClock) bindings[2];
              TextClock clock4 = (TextClock) bindings[4];
              TextClock clock5 = (TextClock) bindings[5];
              CalendarWidgetLayout3Binding binding = new CalendarWidgetLayout3Binding(null, view, textView6, layout0,
                  textView3, clock2, clock4, clock5);
              binding.mDirtyFlags = -1L;
              binding.rootLayout.setTag(null);
              view.setTag(2131362338, binding);
              binding.invalidateAll();
              return binding;
            }
            ErrorLogger.report(StringHelper.withPrefix(tag, "The tag for calendar_time_widget_layout_3 is invalid. Received: "));
            return null;
          }
          case LAYOUT_CALENDARTIMEWIDGETLAYOUT4: {
            if("layout/calendar_time_widget_layout_4_0".equals(tag)) {
              // Clocks fill slots 2 to 5, and the constructor takes them as 4, 2, 5, 3; that order
              // must be kept, since all four share the type TextClock.
              Object[] bindings = ViewDataBinding.mapBindings(null, view, 7, null, CalendarWidgetLayout4Binding.sViewsWithIds);
              ShapeableImageView imageView1 = (ShapeableImageView) bindings[1];
              ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
              TextClock clock4 = (TextClock) bindings[4];
              TextClock clock2 = (TextClock) bindings[2];
              TextClock clock5 = (TextClock) bindings[5];
              TextClock clock3 = (TextClock) bindings[3];
              TextView textView6 = (TextView) bindings[6];
              CalendarWidgetLayout4Binding binding = new CalendarWidgetLayout4Binding(null, view, layout0, clock4,
                  clock2, clock5, clock3, textView6);
              binding.mDirtyFlags = -1L;
              binding.rootLayout.setTag(null);
              view.setTag(2131362338, binding);
              binding.invalidateAll();
              return binding;
            }
            ErrorLogger.report(StringHelper.withPrefix(tag, "The tag for calendar_time_widget_layout_4 is invalid. Received: "));
            return null;
          }
          case LAYOUT_CALENDARTIMEWIDGETLAYOUT5: {
            if("layout/calendar_time_widget_layout_5_0".equals(tag)) {
              // 17 slots: a clock at 2, then texts at 3 to 16, which the constructor takes even
              // indexes first (4 to 16) and odd indexes after the clock (3 to 15).
              Object[] bindings = ViewDataBinding.mapBindings(null, view, 17, null, CalendarWidgetLayout5Binding.sViewsWithIds);
              ShapeableImageView imageView1 = (ShapeableImageView) bindings[1];
              ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
              TextView textView4 = (TextView) bindings[4];
              TextView textView6 = (TextView) bindings[6];
              TextView textView8 = (TextView) bindings[8];
              TextView textView10 = (TextView) bindings[10];
              TextView textView12 = (TextView) bindings[12];
              TextView textView14 = (TextView) bindings[14];
              TextView textView16 = (TextView) bindings[16];
              TextClock clock2 = (TextClock) bindings[2];
              TextView textView3 = (TextView) bindings[3];
              TextView textView5 = (TextView) bindings[5];
              TextView textView7 = (TextView) bindings[7];
              TextView textView9 = (TextView) bindings[9];
              TextView textView11 = (TextView) bindings[11];
              TextView textView13 = (TextView) bindings[13];
              TextView textView15 = (TextView) bindings[15];
              CalendarWidgetLayout5Binding binding = new CalendarWidgetLayout5Binding(null, view, layout0, textView4,
                  textView6, textView8, textView10, textView12, textView14, textView16, clock2, textView3, textView5,
                  textView7, textView9, textView11, textView13, textView15);
              binding.mDirtyFlags = -1L;
              binding.rootLayout.setTag(null);
              view.setTag(2131362338, binding);
              binding.invalidateAll();
              return binding;
            }
            ErrorLogger.report(StringHelper.withPrefix(tag, "The tag for calendar_time_widget_layout_5 is invalid. Received: "));
            return null;
          }
          case LAYOUT_CALENDARTIMEWIDGETLAYOUT6: {
            if("layout/calendar_time_widget_layout_6_0".equals(tag)) {
              // The smallest mapping, 4 slots: the root at 0, an image at 1, one clock at 2 and
              // one text at 3.
              Object[] bindings = ViewDataBinding.mapBindings(null, view, 4, null, CalendarWidgetLayout6Binding.sViewsWithIds);
              ShapeableImageView imageView1 = (ShapeableImageView) bindings[1];
              ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
              TextClock clock2 = (TextClock) bindings[2];
              TextView textView3 = (TextView) bindings[3];
              CalendarWidgetLayout6Binding binding = new CalendarWidgetLayout6Binding(null, view, layout0, clock2,
                  textView3);
              binding.mDirtyFlags = -1L;
              binding.rootLayout.setTag(null);
              view.setTag(2131362338, binding);
              binding.invalidateAll();
              return binding;
            }
            ErrorLogger.report(StringHelper.withPrefix(tag, "The tag for calendar_time_widget_layout_6 is invalid. Received: "));
            return null;
          }
          case LAYOUT_CALENDARTIMEWIDGETLAYOUT7: {
            if("layout/calendar_time_widget_layout_7_0".equals(tag)) {
              // 28 slots, 0 to 27: clocks at 2 and 3, Guidelines at 4 and 5, a text at 6, then
              // seven groups of three starting at 7, each a ConstraintLayout followed by two
              // TextViews, for example 7, 8, 9 up to 25, 26, 27.
              Object[] bindings = ViewDataBinding.mapBindings(null, view, 28, null, CalendarWidgetLayout7Binding.sViewsWithIds);
              ShapeableImageView imageView1 = (ShapeableImageView) bindings[1];
              ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
              TextView textView9 = (TextView) bindings[9];
              TextView textView12 = (TextView) bindings[12];
              TextView textView15 = (TextView) bindings[15];
              TextView textView18 = (TextView) bindings[18];
              TextView textView21 = (TextView) bindings[21];
              TextView textView24 = (TextView) bindings[24];
              TextView textView27 = (TextView) bindings[27];
              TextView textView8 = (TextView) bindings[8];
              TextView textView11 = (TextView) bindings[11];
              TextView textView14 = (TextView) bindings[14];
              TextView textView17 = (TextView) bindings[17];
              TextView textView20 = (TextView) bindings[20];
              TextView textView23 = (TextView) bindings[23];
              TextView textView26 = (TextView) bindings[26];
              Guideline guideline4 = (Guideline) bindings[4];
              Guideline guideline5 = (Guideline) bindings[5];
              ConstraintLayout layout7 = (ConstraintLayout) bindings[7];
              ConstraintLayout layout10 = (ConstraintLayout) bindings[10];
              ConstraintLayout layout13 = (ConstraintLayout) bindings[13];
              ConstraintLayout layout16 = (ConstraintLayout) bindings[16];
              ConstraintLayout layout19 = (ConstraintLayout) bindings[19];
              ConstraintLayout layout22 = (ConstraintLayout) bindings[22];
              ConstraintLayout layout25 = (ConstraintLayout) bindings[25];
              TextClock clock3 = (TextClock) bindings[3];
              TextClock clock2 = (TextClock) bindings[2];
              TextView textView6 = (TextView) bindings[6];
              // Order: the texts at 9 to 27, then those at 8 to 26, then the seven group layouts,
              // then clock 3 before clock 2, and last the text at 6.
              CalendarWidgetLayout7Binding binding = new CalendarWidgetLayout7Binding(null, view, layout0, textView9,
                  textView12, textView15, textView18, textView21, textView24, textView27, textView8, textView11,
                  textView14, textView17, textView20, textView23, textView26, layout7, layout10, layout13, layout16,
                  layout19, layout22, layout25, clock3, clock2, textView6);
              binding.mDirtyFlags = -1L;
              binding.rootLayout.setTag(null);
              view.setTag(2131362338, binding);
              binding.invalidateAll();
              return binding;
            }
            ErrorLogger.report(StringHelper.withPrefix(tag, "The tag for calendar_time_widget_layout_7 is invalid. Received: "));
            return null;
          }
          case LAYOUT_CALENDARTIMEWIDGETLAYOUT8: {
            if("layout/calendar_time_widget_layout_8_0".equals(tag)) {
              // Same 26-slot shape as layout_10, except that each group's middle slot (6, 9, up to
              // 24) is a TextView rather than an ImageView.
              Object[] bindings = ViewDataBinding.mapBindings(null, view, 26, null, CalendarWidgetLayout8Binding.sViewsWithIds);
              ShapeableImageView imageView1 = (ShapeableImageView) bindings[1];
              ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
              TextView textView7 = (TextView) bindings[7];
              TextView textView10 = (TextView) bindings[10];
              TextView textView13 = (TextView) bindings[13];
              TextView textView16 = (TextView) bindings[16];
              TextView textView19 = (TextView) bindings[19];
              TextView textView22 = (TextView) bindings[22];
              TextView textView25 = (TextView) bindings[25];
              TextView textView6 = (TextView) bindings[6];
              TextView textView9 = (TextView) bindings[9];
              TextView textView12 = (TextView) bindings[12];
              TextView textView15 = (TextView) bindings[15];
              TextView textView18 = (TextView) bindings[18];
              TextView textView21 = (TextView) bindings[21];
              TextView textView24 = (TextView) bindings[24];
              ConstraintLayout layout5 = (ConstraintLayout) bindings[5];
              ConstraintLayout layout8 = (ConstraintLayout) bindings[8];
              ConstraintLayout layout11 = (ConstraintLayout) bindings[11];
              ConstraintLayout layout14 = (ConstraintLayout) bindings[14];
              ConstraintLayout layout17 = (ConstraintLayout) bindings[17];
              ConstraintLayout layout20 = (ConstraintLayout) bindings[20];
              ConstraintLayout layout23 = (ConstraintLayout) bindings[23];
              TextClock clock2 = (TextClock) bindings[2];
              TextClock clock3 = (TextClock) bindings[3];
              TextView textView4 = (TextView) bindings[4];
              // The third slots of the groups (7 to 25) come before the middle ones (6 to 24), all
              // TextViews, so their order here decides which text is which.
              CalendarWidgetLayout8Binding binding = new CalendarWidgetLayout8Binding(null, view, layout0, textView7,
                  textView10, textView13, textView16, textView19, textView22, textView25, textView6, textView9,
                  textView12, textView15, textView18, textView21, textView24, clock2, clock3, textView4);
              binding.mDirtyFlags = -1L;
              binding.rootLayout.setTag(null);
              view.setTag(2131362338, binding);
              binding.invalidateAll();
              return binding;
            }
            ErrorLogger.report(StringHelper.withPrefix(tag, "The tag for calendar_time_widget_layout_8 is invalid. Received: "));
            return null;
          }
          case LAYOUT_CALENDARTIMEWIDGETLAYOUT9: {
            if("layout/calendar_time_widget_layout_9_0".equals(tag)) {
              // Same 26-slot shape as layout_10 with each group's last two swapped: a
              // ConstraintLayout, a TextView, then an ImageView, so texts sit at 6 to 24 and
              // images at 7 to 25.
              Object[] bindings = ViewDataBinding.mapBindings(null, view, 26, null, CalendarWidgetLayout9Binding.sViewsWithIds);
              ShapeableImageView imageView1 = (ShapeableImageView) bindings[1];
              ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
              TextView textView6 = (TextView) bindings[6];
              TextView textView9 = (TextView) bindings[9];
              TextView textView12 = (TextView) bindings[12];
              TextView textView15 = (TextView) bindings[15];
              TextView textView18 = (TextView) bindings[18];
              TextView textView21 = (TextView) bindings[21];
              TextView textView24 = (TextView) bindings[24];
              ImageView imageView7 = (ImageView) bindings[7];
              ImageView imageView10 = (ImageView) bindings[10];
              ImageView imageView13 = (ImageView) bindings[13];
              ImageView imageView16 = (ImageView) bindings[16];
              ImageView imageView19 = (ImageView) bindings[19];
              ImageView imageView22 = (ImageView) bindings[22];
              ImageView imageView25 = (ImageView) bindings[25];
              ConstraintLayout layout5 = (ConstraintLayout) bindings[5];
              ConstraintLayout layout8 = (ConstraintLayout) bindings[8];
              ConstraintLayout layout11 = (ConstraintLayout) bindings[11];
              ConstraintLayout layout14 = (ConstraintLayout) bindings[14];
              ConstraintLayout layout17 = (ConstraintLayout) bindings[17];
              ConstraintLayout layout20 = (ConstraintLayout) bindings[20];
              ConstraintLayout layout23 = (ConstraintLayout) bindings[23];
              TextClock clock2 = (TextClock) bindings[2];
              TextClock clock3 = (TextClock) bindings[3];
              TextView textView4 = (TextView) bindings[4];
              CalendarWidgetLayout9Binding binding = new CalendarWidgetLayout9Binding(null, view, layout0, textView6,
                  textView9, textView12, textView15, textView18, textView21, textView24, imageView7, imageView10,
                  imageView13, imageView16, imageView19, imageView22, imageView25, clock2, clock3, textView4);
              binding.mDirtyFlags = -1L;
              binding.rootLayout.setTag(null);
              view.setTag(2131362338, binding);
              binding.invalidateAll();
              return binding;
            }
            ErrorLogger.report(StringHelper.withPrefix(tag, "The tag for calendar_time_widget_layout_9 is invalid. Received: "));
            return null;
          }
          case LAYOUT_CLOCKCALENDERTHEMELAYOUT: {
            if("layout/clock_calender_theme_layout_0".equals(tag)) {
              // This binding is built from the view alone; unlike the mapped cases, this path sets
              // no dirty flags, no keyed tag and requests no rebind here.
              return new ClockCalenderThemeLayoutBinding(view);
            }
            ErrorLogger.report(StringHelper.withPrefix(tag, "The tag for clock_calender_theme_layout is invalid. Received: "));
            return null;
          }
          case LAYOUT_CLOCKCALENDERWIDGETITEMLAYOUT: {
            if("layout/clock_calender_widget_item_layout_0".equals(tag)) {
              return new ClockCalenderWidgetItemLayoutBinding(view);
            }
            ErrorLogger.report(StringHelper.withPrefix(tag, "The tag for clock_calender_widget_item_layout is invalid. Received: "));
            return null;
          }
          case LAYOUT_LIBCLOCKWIDGETLAYOUT: {
            if("layout/lib_clock_widget_layout_0".equals(tag)) {
              // 3 slots: the root at 0 and two AnalogClocks at 1 and 2, passed to the constructor
              // as 2 then 1.
              Object[] bindings = ViewDataBinding.mapBindings(null, view, 3, null, LibClockWidgetLayoutBinding.sViewsWithIds);
              AnalogClock clock2 = (AnalogClock) bindings[2];
              AnalogClock clock1 = (AnalogClock) bindings[1];
              ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
              LibClockWidgetLayoutBinding binding = new LibClockWidgetLayoutBinding(null, view, clock2, clock1, layout0);
              binding.mDirtyFlags = -1L;
              binding.rootLayout.setTag(null);
              view.setTag(2131362338, binding);
              // The flags, just set to -1L, are overwritten with 1L under the binding's lock, so
              // only the lowest dirty bit is left set before requestRebind schedules the rebind.
              synchronized (binding) {
                binding.mDirtyFlags = 1L;
              }
              binding.requestRebind();
              return binding;
            }
            ErrorLogger.report(StringHelper.withPrefix(tag, "The tag for lib_clock_widget_layout is invalid. Received: "));
            return null;
          }
          // An id with no case leaves the switch and ends in the final null.
          default:
            break;
        }
      } else {
        // A known layout whose view has no tag is reported as an error, and null is still
        // returned.
        ErrorHandler.report("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Variant for layouts inflated with several root views. The length check comes first, so an
   * empty array never reads index 0; only the first view's tag is examined, and the result is null
   * for every input.
   */
  @Override
  public final ViewDataBinding getDataBinder(int layoutId, View[] viewArray) {
    if(viewArray.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && viewArray[0].getTag() == null) {
      ErrorHandler.report("view must have a tag");
    }
    return null;
  }
}
