/*
 * Supplies one shape of app slots to its caller: a pixel point for each index and a view to place
 * there. getItem looks up the assignment for an index, then the shortcut with the same component,
 * and builds an icon view from that shortcut's icon and title. A missing shortcut gives null, and
 * an index nobody is assigned to gives an empty placeholder. Mode, set to 1 by prepare, picks the
 * size dimension and layout used for every item.
 */
package com.midelor.freestyle.util;

import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.midelor.R;
import com.midelor.ShortcutInfo;

import java.util.ArrayList;

import unnamed.ItemViewUtils;
import unnamed.ModeArrayProvider;

/**
 * Lays out app shortcuts at the cells in positions, on a grid one eighth of the screen width per
 * step.
 */
public class ZShapeTemplate extends BaseShapeTemplate implements ShapeView.ShapeTemplate {
   /**
    * {column, row} cells in grid steps, indexed by point number.
    */
   public int[][] positions;
   public int pointCount;
   public boolean showLabel;

   @Override
   public final int getSelectedId() {
      return this.selectedId;
   }

   @Override
   public final void setAppsCount(int i) {
      this.pointCount = i;
   }

   @Override
   public final int getSettingId() {
      // This shape uses entry 25 of the shared settings id table.
      return FreeStyleSettingData.settingIds[25];
   }

   @Override
   public final ShapeView.PointPosition getPointPosition(int i) {
      // positions needs an entry for i, given as {column, row}. x divides before it multiplies; y
      // does not, and sits half a step higher. With screenWidth 1080 and {2, 3}: x = 270, y =
      // (int) 337.5 = 337.
      int[] point = this.positions[i];
      return new ShapeView.PointPosition(
         point[0] * (this.screenWidth / 8),
         (int) ((point[1] - 0.5F) * this.screenWidth / 8.0F)
      );
   }

   @Override
   public final void bindIcon(ImageView imageView) {
      ShapeView.ShapeTemplate.super.bindIcon(imageView);
   }

   @Override
   public final int getPreviewRes() {
      // 0 is not a valid Android resource id, so there is no preview drawable.
      return 0;
   }

   @Override
   public final View getItem(int id) {
      // Mode 1 yields point_padding_size and mode 0 scaled_item_size; other modes keep 0.
      int size = 0;
      switch(this.mode) {
         case 1:
            size = this.context.getResources().getDimensionPixelSize(R.dimen.point_padding_size);
            break;
         case 0:
            size = this.context.getResources().getDimensionPixelSize(R.dimen.scaled_item_size);
            break;
      }

      // The first assignment at this position decides the slot; an empty list goes straight to the
      // placeholder.
      for(FreeStyleAppInfo appInfo : this.appInfos) {
         if (appInfo.position == id) {
            ComponentName componentName = appInfo.componentKey.componentName;

            for(ShortcutInfo info : this.apps) {
               if (info.componentName.equals(componentName)) {
                  View view = null;
                  // Mode 0 inflates free_style_icon_item and mode 1 free_style_icon_item_2,
                  // matching the size chosen above.
                  switch(this.mode) {
                     case 0:
                        view = View.inflate(this.context, R.layout.free_style_icon_item, null);
                        break;
                     case 1:
                        view = View.inflate(this.context, R.layout.free_style_icon_item_2, null);
                     default:
                  }

                  ImageView iv_icon = view.findViewById(R.id.image_view_2);
                  TextView tv_title = view.findViewById(R.id.top_bar);
                  iv_icon.setImageBitmap(toRoundedBitmap(info.icon));
                  view.setOnTouchListener(this.touchListener);
                  if (this.showLabel) {
                     tv_title.setText(info.title);
                  } else {
                     // The hidden label takes no space.
                     tv_title.setVisibility(View.GONE);
                  }

                  view.setTag(appInfo.componentKey);
                  // Y scale is set here, while itemScale, size and WRAP_CONTENT go on to
                  // setupItemView; the placeholder sets both axes itself.
                  view.setScaleY(this.itemScale);
                  ItemViewUtils.setupItemView(view, this.itemScale, size, ViewGroup.LayoutParams.WRAP_CONTENT, this.clickListener);
                  view.setId(id);
                  return view;
               }
            }

            // The slot is assigned, but its app is no longer among the shortcuts
            return null;
         }
      }

      // A square placeholder, size on each side, stands in for an unassigned index.
      View inflate = View.inflate(this.context, R.layout.free_style_shape_item, null);
      ModeArrayProvider.setupEmptyItem(size, size, inflate, this.clickListener, id);
      inflate.setScaleX(this.itemScale);
      inflate.setScaleY(this.itemScale);
      return inflate;
   }

   @Override
   public final void prepare() {
      // Mode 1 makes getItem use point_padding_size and the second icon layout.
      this.mode = 1;
   }

   @Override
   public final int getColumnCount() {
      return this.pointCount;
   }

   @Override
   public final void setApps(ArrayList arrayList) {
      this.appInfos = arrayList;
   }

   @Override
   public final void setShowTitle(boolean showLabel) {
      // getItem reads this each time, so it affects only views built afterwards.
      this.showLabel = showLabel;
   }

   public ZShapeTemplate(Context context) {
      super(context);
   }
}
