/*
 * Builds the slot views for the heart layout. getPointPosition scales a [column, row] entry onto
 * one of two grids picked by pointCount, and getItem creates the icon or placeholder view for a
 * slot. getItem sets the click listener, id, both scales and the layout params on each view
 * directly. setApps, setAppsCount and setShowTitle store state for later calls, and prepare sets
 * mode to 1.
 */
package com.midelor.freestyle.util;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midelor.ShortcutInfo;

import java.util.ArrayList;
import java.util.Iterator;


/**
 * Heart-shaped layout. pointCount is both the slot count and the selector between two point grids,
 * and only positions[0] is read.
 */
public class HeartShapeTemplate extends BaseShapeTemplate implements ShapeView.ShapeTemplate {
   public int pointCount;
   public boolean showLabel;
   /**
    * Indexed as [table][slot][column or row]; it must be assigned before getPointPosition is
    * called.
    */
   public int[][][] positions;

   public HeartShapeTemplate(Context context) {
      super(context);
   }

   @Override
   public final int getSelectedId() {
      return this.selectedId;
   }

   @Override
   public final void setAppsCount(int value) {
      this.pointCount = value;
   }

   @Override
   public final int getSettingId() {
      // A fixed setting id, not an entry of FreeStyleSettingData.settingIds.
      return 128;
   }

   @Override
   public final ShapeView.PointPosition getPointPosition(int index) {
      int[][][] positions = this.positions;
      int pointCount = this.pointCount;
      int x = 0;
      int y = 0;
      // Smaller hearts use a 20x18 grid, larger ones a 14x12 grid
      if (pointCount < 13) {
         // Index 13 and up on the small grid, or 14 and up on the large one, falls through and
         // returns (0, 0).
         if (index < 13) {
            int[] point = positions[0][index];
            x = point[0] * this.screenWidth / 20;
            y = point[1] * this.screenWidth / 18;
         }
      } else if (index < 13 + 1) {
         int[] point = positions[0][index];
         x = (point[0] + 1) * this.screenWidth / 14;
         y = (point[1] + 1) * this.screenWidth / 12;
      }

      return new ShapeView.PointPosition(x, y);
   }

   @Override
   public final void bindIcon(ImageView indicator) {
      ShapeView.ShapeTemplate.super.bindIcon(indicator);
   }

   @Override
   public final int getPreviewRes() {
      return 0;
   }

   @Override
   public final View getItem(int position) {
      int itemSize = 0;
      if (this.mode == 0) {
         // Mode 0 sizes items at an eighth of the screen width and mode 1 uses a dimension
         // resource; any other mode leaves 0.
         itemSize = this.screenWidth / 8;
      } else if (this.mode == 1) {
         itemSize = this.context.getResources().getDimensionPixelSize(2131165349);
      }

      Iterator appIterator = this.appInfos.iterator();

      FreeStyleAppInfo info;
      // Stops at the first FreeStyleAppInfo whose position matches; running out of entries returns
      // the placeholder.
      do {
         if (!appIterator.hasNext()) {
            // No app assigned to this slot: show an empty placeholder
            View addIcon = View.inflate(this.context, 2131558684, null);
            ((ImageView)addIcon.findViewById(2131362815)).setLayoutParams(new LinearLayout.LayoutParams(2, 2));
            addIcon.setOnClickListener(this.clickListener);
            addIcon.setId(position);
            addIcon.setScaleX(this.itemScale);
            addIcon.setScaleY(this.itemScale);
            // The placeholder is square, itemSize by itemSize, and these new params replace any it
            // already had.
            addIcon.setLayoutParams(new ViewGroup.LayoutParams(itemSize, itemSize));
            return addIcon;
         }

         info = (FreeStyleAppInfo)appIterator.next();
      } while(info.position != position);

      ComponentName cn = info.componentKey.componentName;
      ShortcutInfo matchedShortcutInfo = null;

      for(Iterator shortcutIterator = this.apps.iterator(); shortcutIterator.hasNext(); ) {
         ShortcutInfo candidate = (ShortcutInfo)shortcutIterator.next();
         if (candidate.componentName.equals(cn)) {
            matchedShortcutInfo = candidate;
            break;
         }
      }

      // A stored app missing from apps gives null, not a placeholder.
      if (matchedShortcutInfo == null) {
         return null;
      }

      View iconView = null;
      if (this.mode == 0) {
         iconView = View.inflate(this.context, 2131558687, null);
      } else if (this.mode == 1) {
         iconView = View.inflate(this.context, 2131558688, null);
      }
      ImageView iconImage = (ImageView)iconView.findViewById(2131362690);
      TextView label = (TextView)iconView.findViewById(2131363914);
      Bitmap bitmap = BaseShapeTemplate.toRoundedBitmap(matchedShortcutInfo.icon);
      bitmap.getWidth();
      iconImage.setImageBitmap(bitmap);
      iconView.setOnTouchListener(this.touchListener);
      if (this.showLabel) {
         label.setText(matchedShortcutInfo.title);
      } else {
         label.setVisibility(View.GONE);
      }
      iconView.setTag(info.componentKey);

      iconView.setScaleY(this.itemScale);
      iconView.setScaleX(this.itemScale);
      // Clicks go to the shared clickListener and touches to touchListener, and the view id is set
      // to the slot number.
      iconView.setOnClickListener(this.clickListener);
      iconView.setId(position);
      // Width is fixed at itemSize while height wraps, so a visible label can make the item taller
      // than it is wide.
      iconView.setLayoutParams(new ViewGroup.LayoutParams(itemSize, ViewGroup.LayoutParams.WRAP_CONTENT));
      return iconView;
   }

   @Override
   public final void prepare() {
      this.mode = 1;
   }

   @Override
   public final int getColumnCount() {
      return this.pointCount;
   }

   @Override
   public final void setApps(ArrayList appInfos) {
      this.appInfos = appInfos;
   }

   @Override
   public final void setShowTitle(boolean value) {
      this.showLabel = value;
   }
}
