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
public class YShapeTemplate extends BaseShapeTemplate implements ShapeView.ShapeTemplate {
   public int[][] points;
   public int templateSize;
   public boolean showLabel;

   @Override
   public final int getCellCount() {
      return selectedId;
   }

   @Override
   public final void setTemplateSize(int i) {
      templateSize = i;
   }

   @Override
   public final int getSettingSize() {
      return FreeStyleSettingData.settingIds[24];
   }

   @Override
   public final ShapeView.PointPosition getPointPosition(int index) {
      // points needs an entry for index, given as {column, row}. x divides before it multiplies; y
      // does not, and sits half a step higher. With screenWidth 1080 and {2, 3}: x = 270, y =
      // (int) 337.5 = 337.
      int[] point = points[index];
      return new ShapeView.PointPosition(
         point[0] * (screenWidth / 8), (int) ((point[1] - 0.5F) * screenWidth / 8.0F)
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
   public final View getItem(int index) {
      // Stays 0 for modes other than 0 and 1. reset() sets mode 1.
      int scaledSize = 0;
      switch(mode) {
         case 1:
            scaledSize = context.getResources().getDimensionPixelSize(R.dimen.point_padding_size);
            break;
         case 0:
            scaledSize = context.getResources().getDimensionPixelSize(R.dimen.scaled_item_size);
            break;
      }

      // Only the first entry whose position equals index counts.
      for(FreeStyleAppInfo appInfo : appInfos) {
         if (appInfo.position == index) {
            ComponentName appComponent = appInfo.app.componentName;

            for(ShortcutInfo app : apps) {
               if (app.componentName.equals(appComponent)) {
                  View shortcutView = null;
                  switch(mode) {
                     case 0:
                        shortcutView = View.inflate(context, R.layout.view_default_shortcut, null);
                        break;
                     case 1:
                        shortcutView = View.inflate(context, R.layout.view_simple_shortcut, null);
                  }

                  ImageView ivAppShortcut = shortcutView.findViewById(R.id.appShortcutImage);
                  TextView tvAppLabel = shortcutView.findViewById(R.id.app_label);
                  ivAppShortcut.setImageBitmap(toRoundedBitmap(app.icon));
                  shortcutView.setOnTouchListener(touchListener);
                  if (showLabel) {
                     tvAppLabel.setText(app.title);
                  } else {
                     // 8 is View.GONE, so the hidden label takes no space.
                     tvAppLabel.setVisibility(8);
                  }

                  // The tag and id map the view back to its app and slot.
                  shortcutView.setTag(appComponent);
                  shortcutView.setScaleY(itemScale);
                  ItemViewUtils.setupItemView(shortcutView, itemScale, scaledSize, -2, clickListener);
                  shortcutView.setId(index);
                  return shortcutView;
               }
            }

            // The slot is assigned, but its app is no longer among the shortcuts
            return null;
         }
      }

      // The slot has no assigned app, so a placeholder is returned.
      View emptyView = View.inflate(context, R.layout.empty_ad_layout, null);
      ModeArrayProvider.setupEmptyItem(scaledSize, scaledSize, emptyView, clickListener, index);
      emptyView.setScaleX(itemScale);
      emptyView.setScaleY(itemScale);
      return emptyView;
   }

   @Override
   public final void reset() {
      mode = 1;
   }

   @Override
   public final int getColumnCount() {
      return templateSize;
   }

   @Override
   public final void setAppInfos(ArrayList appInfos) {
      this.appInfos = appInfos;
   }

   @Override
   public final void setShowLabel(boolean bl) {
      showLabel = bl;
   }

   public YShapeTemplate(Context context) {
      super(context);
   }
}
