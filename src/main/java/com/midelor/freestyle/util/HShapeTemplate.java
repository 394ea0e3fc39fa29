/*
 * Positions app icons on a shape. getPointPosition maps a slot index to pixels on a grid of
 * eighth-screen-width cells, shifted up by half a cell. getItem returns either the assigned app's
 * icon view or an empty placeholder for that slot. Item size comes from a dimension resource
 * chosen by mode, which prepare sets to 1. setApps, setAppsCount and setShowTitle only store the
 * list, slot count and label flag for later reads.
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

public class HShapeTemplate extends BaseShapeTemplate implements ShapeView.ShapeTemplate {
   public int pointCount;
   /**
    * Never assigned in this class; it must hold at least index + 1 [column, row] rows before
    * getPointPosition is called.
    */
   public int[][] positions;
   public boolean showLabel;

   public HShapeTemplate(Context context) {
      super(context);
   }

   @Override
   public final int getSelectedId() {
      return this.selectedId;
   }

   @Override
   public final void setAppsCount(int count) {
      this.pointCount = count;
   }

   @Override
   public final int getSettingId() {
      return FreeStyleSettingData.settingIds[7];
   }

   @Override
   public final ShapeView.PointPosition getPointPosition(int index) {
      int[] units = this.positions[index];
      // Division comes before multiplication, so with screenWidth 1000 the unit is 125 and column
      // 2 gives x 250. Row 1 gives y (1 - 0.5) * 1000 / 8 = 62.5, truncated to 62.
      int x = this.screenWidth / 8 * units[0];
      int y = (int)((units[1] - 0.5F) * (float)this.screenWidth / 8.0F);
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
      // Both modes read a dimension resource; any other mode leaves itemSize at 0.
      if (this.mode == 0) {
         itemSize = this.context.getResources().getDimensionPixelSize(2131166210);
      } else if (this.mode == 1) {
         itemSize = this.context.getResources().getDimensionPixelSize(2131165349);
      }

      Iterator appIterator = this.appInfos.iterator();

      FreeStyleAppInfo info;
      // The do-while tests hasNext before each next, so an empty appInfos list goes straight to
      // the placeholder.
      do {
         if (!appIterator.hasNext()) {
            // No app assigned to this slot: show an empty placeholder
            View addIcon = View.inflate(this.context, 2131558684, null);
            ModeArrayProvider.setupEmptySlot(itemSize, itemSize, addIcon, this.clickListener, position);
            addIcon.setScaleX(this.itemScale);
            addIcon.setScaleY(this.itemScale);
            return addIcon;
         }

         info = (FreeStyleAppInfo)appIterator.next();
      } while(info.position != position);

      ComponentName componentName = info.componentKey.componentName;
      ShortcutInfo matchedShortcutInfo = null;

      // Matches by ComponentName equality, and the first hit ends the search.
      for(Iterator shortcutIterator = this.apps.iterator(); shortcutIterator.hasNext(); ) {
         ShortcutInfo candidate = (ShortcutInfo)shortcutIterator.next();
         if (candidate.componentName.equals(componentName)) {
            matchedShortcutInfo = candidate;
            break;
         }
      }

      // Returns null rather than a placeholder when the slot's app has no ShortcutInfo in apps.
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
      // With labels off, the TextView is taken out of the layout with GONE instead of being left
      // empty.
      if (this.showLabel) {
         label.setText(matchedShortcutInfo.title);
      } else {
         label.setVisibility(View.GONE);
      }
      // The ComponentKey tag identifies the app to whoever reads this view's tag.
      iconView.setTag(info.componentKey);

      iconView.setScaleY(this.itemScale);
      ItemViewUtils.applyItemParams(iconView, this.itemScale, itemSize, ViewGroup.LayoutParams.WRAP_CONTENT, this.clickListener);
      iconView.setId(position);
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
