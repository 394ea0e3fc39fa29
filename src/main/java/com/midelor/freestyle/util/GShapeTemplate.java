/*
 * Places app icons on one shape: getPointPosition turns a slot index into pixel coordinates from
 * the positions table, and getItem builds the view for that slot. getItem returns the assigned
 * app's icon or an empty placeholder. setApps, setAppsCount and setShowTitle only store values
 * that getItem and getColumnCount read later. prepare fixes mode at 1, which picks the item size
 * and layout getItem uses. getItem links a slot to an app in two steps: the slot number to a
 * FreeStyleAppInfo.position, then that entry's component name to a ShortcutInfo in apps.
 */
package com.midelor.freestyle.util;

import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.midelor.ShortcutInfo;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.ItemViewUtils;
import unnamed.ModeArrayProvider;

/**
 * Slot positions come from positions, one [column, row] pair per slot, on a grid whose cells are
 * one eighth of the screen width.
 */
public class GShapeTemplate extends BaseShapeTemplate implements ShapeView.ShapeTemplate {
   /**
    * Never assigned in this class, so it must be filled before getPointPosition runs, and each
    * entry needs at least two values.
    */
   public int[][] positions;
   /**
    * Slot count stored by setAppsCount and reported back as the column count.
    */
   public int pointCount;
   public boolean showLabel;

   public GShapeTemplate(Context context) {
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
      return FreeStyleSettingData.settingIds[6];
   }

   @Override
   public final ShapeView.PointPosition getPointPosition(int index) {
      // index must lie within positions, or the array access throws.
      int[] point = this.positions[index];
      // Integer division makes x snap to whole units. With screenWidth 1080 the unit is 135, so
      // point [3, 2] gives x 405, while y is (2 - 0.5) * 1080 / 8 = 202.5, truncated to 202.
      int xUnit = this.screenWidth / 8;
      int x = xUnit * point[0];
      int y = (int)((point[1] - 0.5F) * (float)this.screenWidth / 8.0F);
      return new ShapeView.PointPosition(x, y);
   }

   @Override
   public final void bindIcon(ImageView target) {
      ShapeView.ShapeTemplate.super.bindIcon(target);
   }

   @Override
   public final int getPreviewRes() {
      return 0;
   }

   @Override
   public final View getItem(int position) {
      int itemSize = 0;
      // Any mode other than 0 or 1 leaves itemSize at 0.
      if (this.mode == 0) {
         itemSize = this.screenWidth / 8;
      } else if (this.mode == 1) {
         itemSize = this.context.getResources().getDimensionPixelSize(2131165349);
      }

      // Linear scan: the first FreeStyleAppInfo whose position equals the slot wins, so later
      // entries for the same slot are ignored.
      Iterator appIterator = this.appInfos.iterator();

      FreeStyleAppInfo info;
      do {
         if (!appIterator.hasNext()) {
            // No app assigned to this slot: show an empty placeholder
            View v = View.inflate(this.context, 2131558684, null);
            ModeArrayProvider.setupEmptySlot(itemSize, itemSize, v, this.clickListener, position);
            v.setScaleX(this.itemScale);
            v.setScaleY(this.itemScale);
            return v;
         }

         info = (FreeStyleAppInfo)appIterator.next();
      } while(info.position != position);

      ComponentName cn = info.componentKey.componentName;
      ShortcutInfo matchedShortcutInfo = null;

      // The first ShortcutInfo with an equal component name is used.
      for(Iterator shortcutIterator = this.apps.iterator(); shortcutIterator.hasNext(); ) {
         ShortcutInfo candidate = (ShortcutInfo)shortcutIterator.next();
         if (candidate.componentName.equals(cn)) {
            matchedShortcutInfo = candidate;
            break;
         }
      }

      // A slot that has an app entry but no matching ShortcutInfo in apps yields no view at all,
      // so callers must accept null.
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
      iconImage.setImageBitmap(BaseShapeTemplate.toRoundedBitmap(matchedShortcutInfo.icon));
      iconView.setOnTouchListener(this.touchListener);
      if (this.showLabel) {
         label.setText(matchedShortcutInfo.title);
      } else {
         label.setVisibility(View.GONE);
      }
      // The ComponentKey tag identifies the app to whoever reads this view's tag.
      iconView.setTag(info.componentKey);

      iconView.setScaleY(this.itemScale);
      // Only the vertical scale is set directly here; itemScale, the width itemSize and a wrapping
      // height are handed to applyItemParams.
      ItemViewUtils.applyItemParams(iconView, this.itemScale, itemSize, ViewGroup.LayoutParams.WRAP_CONTENT, this.clickListener);
      iconView.setId(position);
      return iconView;
   }

   @Override
   public final void prepare() {
      // With mode 1, getItem takes itemSize from a dimension resource and inflates the second icon
      // layout.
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
