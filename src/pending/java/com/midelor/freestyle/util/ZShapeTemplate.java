package com.midelor.freestyle.util;

import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.midelor.R;
import com.midelor.ShortcutInfo;

import java.util.ArrayList;

import unnamed.ItemViewUtils;
import unnamed.ModeArrayProvider;
import unnamed.NumberUtils;

/**
 * Lays out app shortcuts at the cells in points, on a grid one eighth of the screen width per
 * step.
 */
public class ZShapeTemplate extends BaseShapeTemplate implements ShapeView.ShapeTemplate {
   public int[][] points;
   public int templateSize;
   public boolean showLabel;

   @Override
   public final int getCellCount() {
      return this.selectedId;
   }

   @Override
   public final void setTemplateSize(int i) {
      this.templateSize = i;
   }

   @Override
   public final int getSettingSize() {
      return FreeStyleSettingData.settingIds[25];
   }

   @Override
   public final ShapeView.PointPosition getPointPosition(int i) {
      // points needs an entry for i, given as {column, row}. x divides before it multiplies; y
      // does not, and sits half a step higher. With screenWidth 1080 and {2, 3}: x = 270, y =
      // (int) 337.5 = 337.
      int[] point = this.points[i];
      return new ShapeView.PointPosition(
         point[0] * (this.screenWidth / 8),
         (int) ((point[1] - 0.5F) * this.screenWidth / 8.0F)
      );
   }

   @Override
   public final void applyStyle(ImageView imageView) {
      NumberUtils.applyStyle(this, imageView);
   }

   @Override
   public final int getOffset() {
      return 0;
   }

   @Override
   public final View getItem(int id) {
      // Stays 0 for modes other than 0 and 1. reset() sets mode 1.
      int size = 0;
      switch(this.mode) {
         case 1:
            size = this.context.getResources().getDimensionPixelSize(R.dimen.point_padding_size);
            break;
         case 0:
            size = this.context.getResources().getDimensionPixelSize(R.dimen.scaled_item_size);
            break;
      }

      // Only the first entry whose position equals id counts.
      for(FreeStyleAppInfo appInfo : this.appInfos) {
         if (appInfo.position == id) {
            ComponentName componentName = appInfo.app.componentName;

            for(ShortcutInfo info : this.apps) {
               if (info.componentName.equals(componentName)) {
                  View view = null;
                  switch(this.mode) {
                     case 0:
                        view = View.inflate(this.context, R.layout.view_default_shortcut, null);
                        break;
                     case 1:
                        view = View.inflate(this.context, R.layout.view_simple_shortcut, null);
                     default:
                  }

                  ImageView iv_icon = view.findViewById(R.id.appShortcutImage);
                  TextView tv_title = view.findViewById(R.id.app_label);
                  iv_icon.setImageBitmap(toRoundedBitmap(info.icon));
                  view.setOnTouchListener(this.touchListener);
                  if (this.showLabel) {
                     tv_title.setText(info.title);
                  } else {
                     // 8 is View.GONE, so the hidden label takes no space.
                     tv_title.setVisibility(8);
                  }

                  // The tag and id map the view back to its app and slot.
                  view.setTag(componentName);
                  view.setScaleY(this.itemScale);
                  ItemViewUtils.setupItemView(view, this.itemScale, size, -2, this.clickListener);
                  view.setId(id);
                  return view;
               }
            }

            // The slot is assigned, but its app is no longer among the shortcuts
            return null;
         }
      }

      // The slot has no assigned app, so a placeholder is returned.
      View inflate = View.inflate(this.context, R.layout.empty_ad_layout, null);
      ModeArrayProvider.setupEmptyItem(size, size, inflate, this.clickListener, id);
      inflate.setScaleX(this.itemScale);
      inflate.setScaleY(this.itemScale);
      return inflate;
   }

   @Override
   public final void reset() {
      this.mode = 1;
   }

   @Override
   public final int getColumnCount() {
      return this.templateSize;
   }

   @Override
   public final void setAppInfos(ArrayList arrayList) {
      this.appInfos = arrayList;
   }

   @Override
   public final void setShowLabel(boolean z) {
      this.showLabel = z;
   }

   public ZShapeTemplate(Context context) {
      super(context);
   }
}
