/*
 * Runs the screen that edits a roll-photo widget. It reads the widget id and an optional clicked
 * position from the launch intent, restores both source flags, both path lists and the theme, and
 * wires the switches, save button, theme grid and full-screen viewer. The fields are the state
 * shared with the companion listener, adapter and callback classes, which reach them through the
 * static accessors. The past-year list, the selected list and, when those give nothing, the
 * default drawables form one ordered sequence that the viewer adapter and the position label both
 * index. A broadcast receiver can reopen the viewer at a given position.
 */
package com.calvofen.launcher.widget.custom;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.launcher.R;
import com.calvofen.launcher.ToolBarActivity;
import com.calvofen.launcher.databinding.RollPhotoEditActivityLayoutBindingImpl;
import com.calvofen.launcher.settings.Setting;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.midelor.imageselect.ActivityImagePickObservable;
import com.midelor.imageselect.ActivityImagePickObserver;
import com.midelor.imageselect.ImagePickHelper;
import com.midelor.util.Utilities;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import unnamed.BindingInflaterKt;
import unnamed.BitmapUtils;
import unnamed.NumberUtils;
import unnamed.PhotoThumbnailView;
import androidx.preference.PreferenceManager;
import unnamed.RollPhotoViewPreview;

public class RollPhotoEditActivity extends ToolBarActivity implements ActivityImagePickObservable {
   /**
    * Registered as not exported in onCreate, so only broadcasts from this app reach it. onDestroy
    * unregisters it.
    */
   private final BroadcastReceiver receiver = new DisplayReceiver();
   /**
    * This is -1 when the launch intent has no widget_id extra.
    */
   private int widgetId;
   /**
    * Theme thumbnail drawables; position i shows the theme whose number text sits at position i of
    * the typeList built in onCreate.
    */
   final ArrayList<Integer> typeDrawable = new ArrayList<>();
   RollPhotoEditActivityLayoutBindingImpl binding;
   private boolean isPastYear;
   /**
    * The setter, the past-year switch and onCreate replace this list object rather than mutating
    * it.
    */
   private ArrayList<String> lastPastYears = new ArrayList<>();
   private boolean isSelectPhotos;
   private ArrayList<String> selectsPhotos = new ArrayList<>();
   private final ArrayList<Integer> defPhotos = new ArrayList<>();
   RollPhotoViewPreview rollPhotoViewPreview;
   /**
    * Decoded bitmaps keyed by file path; DisplayReceiver clears it before the viewer rebinds.
    */
   private final HashMap<String, Bitmap> cacheBitmaps = new HashMap<>();
   /**
    * The theme number, saved as the widget type's text. It is 0 when the stored type does not
    * parse.
    */
   private int selectedTheme;

   // Static accessors used by the listener and adapter classes of this screen.
   public static HashMap getCacheBitmaps(RollPhotoEditActivity activity) {
      return activity.cacheBitmaps;
   }

   public static ArrayList getDefPhotos(RollPhotoEditActivity activity) {
      return activity.defPhotos;
   }

   public static boolean isPastYear(RollPhotoEditActivity activity) {
      return activity.isPastYear;
   }

   public static boolean isSelectPhotos(RollPhotoEditActivity activity) {
      return activity.isSelectPhotos;
   }

   public static ArrayList getLastPastYears(RollPhotoEditActivity activity) {
      return activity.lastPastYears;
   }

   public static int getSelectedTheme(RollPhotoEditActivity activity) {
      return activity.selectedTheme;
   }

   public static ArrayList getSelectsPhotos(RollPhotoEditActivity activity) {
      return activity.selectsPhotos;
   }

   public static int getWidgetId(RollPhotoEditActivity activity) {
      return activity.widgetId;
   }

   public static void setPastYear(RollPhotoEditActivity activity, boolean isPastYear) {
      activity.isPastYear = isPastYear;
   }

   public static void setSelectPhotos(RollPhotoEditActivity activity, boolean isSelectPhotos) {
      activity.isSelectPhotos = isSelectPhotos;
   }

   public static void setLastPastYears(RollPhotoEditActivity activity, ArrayList lastPastYears) {
      activity.lastPastYears = lastPastYears;
   }

   public static void setSelectedTheme(RollPhotoEditActivity activity, int selectedTheme) {
      activity.selectedTheme = selectedTheme;
   }

   public static void setSelectsPhotos(RollPhotoEditActivity activity, ArrayList selectsPhotos) {
      activity.selectsPhotos = selectsPhotos;
   }

   public static void updateDisplayTime(RollPhotoEditActivity activity, RecyclerView view, int position) {
      activity.updateDisplayTimeCount(view, position);
   }

   /**
    * A clickPosition of 0 or more opens the viewer at that page; a negative value leaves the
    * viewer hidden.
    */
   public static void start(Context context, int widgetId, int clickPosition) {
      Intent intent = new Intent(context, RollPhotoEditActivity.class);
      intent.putExtra("widget_id", widgetId);
      intent.putExtra("click_position", clickPosition);
      context.startActivity(intent);
   }

   @Override
   public final void onBackPressed() {
      // Back first closes the open viewer, and a second back
      // leaves the screen.
      if (this.binding.displayPhotoContainer.getVisibility() == View.VISIBLE) {
         this.binding.displayPhotoContainer.setVisibility(View.GONE);
      } else {
         super.onBackPressed();
      }

   }

   @Override
   public final void setImagePickObserver(ActivityImagePickObserver observer) {
      // The observer is passed straight to ImagePickHelper.launchPicker.
      ImagePickHelper.launchPicker(this, observer);
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // An empty or missing result list leaves the stored selection as it was.
      if (resultCode == Activity.RESULT_OK && requestCode == 24425 && data != null) {
         // Only a result with code 24425, RESULT_OK and non-null data reaches this point; the
         // superclass sees every result first.
         ArrayList<String> selected = data.getStringArrayListExtra("select_result");
         if (selected != null && selected.size() > 0) {
            // The picks are saved to preferences before the field and preview change, so they are
            // kept even without pressing save.
            RollPhotoUtils.setPrefSelectedPictures(this, selected);
            this.selectsPhotos = selected;
            this.rollPhotoViewPreview.getRollPhotoView().updateData(this.lastPastYears, this.selectsPhotos, this.isSelectPhotos, this.isPastYear);
         }
      }

   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // This runs before the selected-photos switch gets its listener, and that listener later
      // looks this activity up in ActivityImagePickObservable.pickStructs.
      ImagePickHelper.register(this, this);
      this.widgetId = this.getIntent().getIntExtra("widget_id", -1);
      this.binding = (RollPhotoEditActivityLayoutBindingImpl)BindingInflaterKt.setContentView(this, 2131559017);
      Utilities.hideStatusBar(this.getWindow());
      Utilities.enableCutoutMode(this.getWindow());
      // Starts with empty lists; the real photos reach the view later through updateData.
      this.rollPhotoViewPreview = new RollPhotoViewPreview(this, this.widgetId, new ArrayList<>(), new ArrayList<>());
      RollPhotoUtils.updatePastYearToday(this);
      this.binding.rvGallery.addView(this.rollPhotoViewPreview);
      this.lastPastYears = RollPhotoUtils.getPastYearTodayPictures(this);
      this.selectsPhotos = RollPhotoUtils.getPrefSelectedPictures(this);

      try {
         // The widget type is stored as text; a value that is not a decimal integer falls back to
         // theme 0.
         this.selectedTheme = Integer.parseInt(Setting.getWidgetType(this.widgetId, this));
      } catch (NumberFormatException e) {
         this.selectedTheme = 0;
      }

      this.rollPhotoViewPreview.rollPhotoView.setTheme(this.selectedTheme);
      LayoutInflater.from(this).inflate(2131558650, this.binding.fragmentContainerView, true);
      LayoutInflater.from(this).inflate(2131558651, this.binding.fragmentContainerView, true);
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
      SharedPreferences.Editor editor = prefs.edit();
      // Both flags are false when they were never saved.
      this.isPastYear = prefs.getBoolean("past_year_enable", false);
      this.isSelectPhotos = prefs.getBoolean("selected_enable", false);
      SwitchMaterial pastYearSwitch = (SwitchMaterial)this.findViewById(R.id.calendar_event_switch);
      SwitchMaterial selectedSwitch = (SwitchMaterial)this.findViewById(R.id.calendar_permission_enable);
      // The switches are set before their listeners are attached, so restoring saved state neither
      // starts a picture load nor opens the picker.
      pastYearSwitch.setChecked(this.isPastYear);
      selectedSwitch.setChecked(this.isSelectPhotos);
      // The past-year switch and the save button share one editor from these preferences.
      pastYearSwitch.setOnCheckedChangeListener(new RollPhotoEditActivity$PastYearSwitchListener(this, editor));
      selectedSwitch.setOnCheckedChangeListener(new RollPhotoEditActivity$SelectedPhotosSwitchListener(this));
      this.binding.btnSaveWidget.setOnClickListener(new RollPhotoEditActivity$SaveClickListener(this, editor));
      RecyclerView typeRv = (RecyclerView)this.binding.getRoot().findViewById(R.id.select_type_rv);
      ArrayList<Integer> typeDrawable = this.typeDrawable;
      NumberUtils.addInts(2131230903, typeDrawable, 2131230910, 2131230911, 2131230912);
      NumberUtils.addInts(2131230913, typeDrawable, 2131230914, 2131230915, 2131230916);
      NumberUtils.addInts(2131230917, typeDrawable, 2131230904, 2131230905, 2131230906);
      typeDrawable.add(2131230907);
      typeDrawable.add(2131230908);
      typeDrawable.add(2131230909);
      // typeList holds "0" through "14" in order, one number per thumbnail. ThemeAdapter takes its
      // count from typeDrawable, so the two lists must line up position by position.
      ArrayList typeList = new ArrayList();
      typeList.add("0");
      Collections.addAll(typeList, "1", "2", "3", "4");
      Collections.addAll(typeList, "5", "6", "7", "8");
      Collections.addAll(typeList, "9", "10", "11", "12");
      typeList.add("13");
      typeList.add("14");
      // This is 16dp in pixels, used for the decoration's left and top gaps.
      int padding = Utilities.dpToPx(16.0F, this.getResources().getDisplayMetrics());
      typeRv.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
      typeRv.setAdapter(new RollPhotoEditActivity$ThemeAdapter(this, typeRv, typeList));
      typeRv.addItemDecoration(new RollPhotoEditActivity$TilePaddingDecoration(padding));
      ArrayList<Integer> defPhotos = this.defPhotos;
      // Cleared, then filled with the four built-in drawables the viewer uses when both sources
      // give zero items.
      defPhotos.clear();
      defPhotos.add(2131231454);
      defPhotos.add(2131231455);
      defPhotos.add(2131231456);
      defPhotos.add(2131231457);
      // A horizontal list with a PagerSnapHelper pages through one full-size photo at a time, and
      // the scroll listener updates the label when a page settles.
      this.binding.displayPhotoRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
      PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
      pagerSnapHelper.attachToRecyclerView(this.binding.displayPhotoRv);
      this.binding.displayPhotoRv.addOnScrollListener(new RollPhotoEditActivity$DisplayScrollListener(this, pagerSnapHelper));
      this.binding.displayPhotoRv.setAdapter(new RollPhotoEditActivity$DisplayAdapter(this));
      int clickPosition = this.getIntent().getIntExtra("click_position", -1);
      // A missing extra gives -1, which leaves the viewer hidden; any value of 0 or more scrolls
      // to that page and shows it.
      if (clickPosition >= 0) {
         this.binding.displayPhotoRv.getLayoutManager().scrollToPosition(clickPosition);
         this.binding.displayPhotoContainer.setVisibility(View.VISIBLE);
      }

      RecyclerView displayRv = this.binding.displayPhotoRv;
      // The adapter must already be set, because updateDisplayTimeCount reads its item count. The
      // position is clamped to 0, so a missing extra fills the label as "1/n" even while the
      // viewer is hidden.
      updateDisplayTimeCount(displayRv, Math.max(0, clickPosition));

      try {
         // A registration failure is swallowed, so the screen still opens without the receiver.
         ContextCompat.registerReceiver(this, this.receiver, new IntentFilter("Roll_Photo_Display_Action"), null, null, ContextCompat.RECEIVER_NOT_EXPORTED);
      } catch (Exception e) {
      }

   }

   @Override
   public final void onDestroy() {
      super.onDestroy();

      try {
         // Unregistering a receiver that never registered throws, and this catch swallows it.
         this.unregisterReceiver(this.receiver);
      } catch (Exception e) {
      }

   }

   @Override
   public final void onImagePicked(Uri uri) {
      // Picks reaching this activity are passed on to ImagePickHelper to dispatch.
      ImagePickHelper.dispatchImagePicked(this, uri);
   }

   @Override
   public final void onImagesPicked(List list) {
      ImagePickHelper.dispatchImagesPicked(this, list);
   }

   // Shows "position/count" and the file date of the photo shown at the given position.
   private void updateDisplayTimeCount(RecyclerView view, int position) {
      // The position is 0-based and the label is 1-based, so position 2 of 7 items reads "3/7".
      int displayIndex = position + 1;
      StringBuilder countText = new StringBuilder();
      countText.append(displayIndex);
      countText.append("/");
      countText.append(view.getAdapter().getItemCount());
      this.binding.displayPhotoCount.setText(countText.toString());
      // The index walks the same sequence as the viewer adapter. With past-year on, 3 past-year
      // paths and position 4, index becomes 1 and selectsPhotos[1] is used.
      int index = position;
      String path = null;
      if (this.isPastYear) {
         if (position < this.lastPastYears.size()) {
            path = this.lastPastYears.get(position);
         } else {
            index = position - this.lastPastYears.size();
         }
      }

      if (path == null && this.isSelectPhotos && index < this.selectsPhotos.size()) {
         path = this.selectsPhotos.get(index);
      }

      // Positions that land on a default drawable leave path null, so the date is blank.
      if (path == null) {
         this.binding.displayPhotoTime.setText("");
      } else {
         File file = new File(path);
         // A missing file also blanks the date. Otherwise the last-modified time is shown as
         // yyyy-MM-dd, using the default locale and time zone.
         if (file.exists()) {
            long lastModified = file.lastModified();
            Date date = new Date(lastModified);
            String dateText = (new SimpleDateFormat("yyyy-MM-dd")).format(date);
            this.binding.displayPhotoTime.setText(dateText);
         } else {
            this.binding.displayPhotoTime.setText("");
         }

      }
   }

   /**
    * A cached bitmap for the path is returned first. For an existing file, the bitmap comes from
    * PhotoThumbnailView.loadThumbnail; only when that gives null is a copy decoded, sampled to the
    * screen's pixel width and height, and put in cacheBitmaps. A missing file returns null.
    */
   public static Bitmap loadBitmap(RollPhotoEditActivity activity, String path) {
      Bitmap bitmap = activity.cacheBitmaps.get(path);
      if (bitmap != null) {
         return bitmap;
      } else {
         File file = new File(path);
         if (file.exists()) {
            bitmap = PhotoThumbnailView.loadThumbnail(activity, file.getPath());
            if (bitmap == null) {
               bitmap = BitmapUtils.decodeSampledBitmap(activity.getResources().getDisplayMetrics().widthPixels, activity.getResources().getDisplayMetrics().heightPixels, path);
               activity.cacheBitmaps.put(path, bitmap);
            }

            return bitmap;
         } else {
            return null;
         }
      }
   }

   /**
    * Handles "Roll_Photo_Display_Action" broadcasts by reopening the viewer at the sent
    * click_position, which is 0 when absent.
    */
   private final class DisplayReceiver extends BroadcastReceiver {
      @Override
      public final void onReceive(Context context, Intent intent) {
         RollPhotoEditActivity rollPhotoEditActivity = RollPhotoEditActivity.this;
         // The cache is cleared before notifyDataSetChanged, so the pages that rebind decode their
         // files again.
         RollPhotoEditActivity.getCacheBitmaps(rollPhotoEditActivity).clear();
         rollPhotoEditActivity.binding.displayPhotoRv.getAdapter().notifyDataSetChanged();
         int intExtra2 = intent.getIntExtra("click_position", 0);
         rollPhotoEditActivity.binding.displayPhotoContainer.setVisibility(View.VISIBLE);
         rollPhotoEditActivity.binding.displayPhotoRv.getLayoutManager().scrollToPosition(intExtra2);
         RollPhotoEditActivity.updateDisplayTime(rollPhotoEditActivity, rollPhotoEditActivity.binding.displayPhotoRv, intExtra2);
      }
   }
}
