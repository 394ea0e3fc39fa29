/*
 * Turns a list of slot assignments into views and pixel points for one shape of app slots. setApps
 * stores the assignments and setAppsCount the number of points; the inherited apps list holds the
 * shortcuts that getItem matches against by component name. getItem returns an icon view when an
 * assigned app is found, null when the assigned app is missing, and an empty placeholder when no
 * assignment names the index. The mode that prepare sets to 1 picks both the size dimension and
 * the icon layout.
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
public class XShapeTemplate extends BaseShapeTemplate implements ShapeView.ShapeTemplate {
   public int[][] positions;
   /**
    * Number of points, stored by setAppsCount and returned by getColumnCount; 0 until set.
    */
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
      // Entry 23 of the shared settings id table identifies this shape.
      return FreeStyleSettingData.settingIds[23];
   }

   @Override
   public final ShapeView.PointPosition getPointPosition(int index) {
      // positions needs an entry for index, given as {column, row}. x divides before it multiplies; y
      // does not, and sits half a step higher. With screenWidth 1080 and {2, 3}: x = 270, y =
      // (int) 337.5 = 337.
      int[] point = this.positions[index];
      return new ShapeView.PointPosition(
      point[0] * (this.screenWidth / 8),
         (int) ((point[1] - 0.5F) * this.screenWidth / 8.0F)
      );
   }

   @Override
   public final void bindIcon(ImageView imageView) {
      // Calls the interface's default bindIcon explicitly rather than adding any behaviour.
      ShapeView.ShapeTemplate.super.bindIcon(imageView);
   }

   @Override
   public final int getPreviewRes() {
      // 0 is not a valid Android resource id, so this shape supplies no preview drawable.
      return 0;
   }

   @Override
   public final View getItem(int index) {
      int scaledSize = 0;
      switch(this.mode) {
         case 1:
            scaledSize = this.context.getResources().getDimensionPixelSize(R.dimen.point_padding_size);
            break;
         case 0:
            scaledSize = this.context.getResources().getDimensionPixelSize(R.dimen.scaled_item_size);
            break;
      }

      for(FreeStyleAppInfo appInfo : this.appInfos) {
         if (appInfo.position == index) {
            ComponentName appComponent = appInfo.componentKey.componentName;

            // Shortcuts are compared by ComponentName equality, and the first match wins.
            for(ShortcutInfo app : this.apps) {
               if (app.componentName.equals(appComponent)) {
                  View shortcutView = null;
                  // The same mode that chose scaledSize chooses the layout here, so size and
                  // layout stay paired: 0 gives free_style_icon_item, 1 gives
                  // free_style_icon_item_2.
                  switch(this.mode) {
                     case 0:
                        shortcutView = View.inflate(this.context, R.layout.free_style_icon_item, null);
                        break;
                     case 1:
                        shortcutView = View.inflate(this.context, R.layout.free_style_icon_item_2, null);
                  }

                  ImageView ivAppShortcut = shortcutView.findViewById(R.id.image_view_2);
                  TextView tvAppLabel = shortcutView.findViewById(R.id.top_bar);
                  ivAppShortcut.setImageBitmap(toRoundedBitmap(app.icon));
                  shortcutView.setOnTouchListener(this.touchListener);
                  if (this.showLabel) {
                     tvAppLabel.setText(app.title);
                  } else {
                     // The hidden label takes no layout space.
                     tvAppLabel.setVisibility(View.GONE);
                  }

                  shortcutView.setTag(appInfo.componentKey);
                  // Only the Y scale is set directly here; itemScale also goes to setupItemView
                  // along with scaledSize and WRAP_CONTENT, whereas the placeholder below passes
                  // scaledSize for both sizes.
                  shortcutView.setScaleY(this.itemScale);
                  ItemViewUtils.setupItemView(shortcutView, this.itemScale, scaledSize, ViewGroup.LayoutParams.WRAP_CONTENT, this.clickListener);
                  shortcutView.setId(index);
                  return shortcutView;
               }
            }

            // The slot is assigned, but its app is no longer among the shortcuts
            return null;
         }
      }

      View emptyView = View.inflate(this.context, R.layout.free_style_shape_item, null);
      ModeArrayProvider.setupEmptyItem(scaledSize, scaledSize, emptyView, this.clickListener, index);
      emptyView.setScaleX(this.itemScale);
      emptyView.setScaleY(this.itemScale);
      return emptyView;
   }

   @Override
   public final void prepare() {
      // Switches getItem to point_padding_size and the free_style_icon_item_2 layout.
      this.mode = 1;
   }

   @Override
   public final int getColumnCount() {
      return this.pointCount;
   }

   @Override
   public final void setApps(ArrayList appInfos) {
      // Replaces the assignment list as given; getItem reads it as FreeStyleAppInfo entries on
      // every call.
      this.appInfos = appInfos;
   }

   @Override
   public final void setShowTitle(boolean bl) {
      this.showLabel = bl;
   }

   public XShapeTemplate(Context context) {
      super(context);
   }
}
