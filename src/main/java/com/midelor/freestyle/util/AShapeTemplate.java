/*
 * Builds the item views for one freestyle widget layout and places them on a grid whose cells are
 * one eighth of the screen width wide. getItem takes the first FreeStyleAppInfo assigned to a
 * position and finds the cached ShortcutInfo with the same component. It inflates an icon item for
 * that app, or a placeholder when the position has no app. The listeners inherited from
 * BaseShapeTemplate then open the app chooser or launch the app, depending on mode, which prepare
 * switches to launching. Apart from the setting id index, its code matches BShapeTemplate and
 * CShapeTemplate.
 */
package com.midelor.freestyle.util;

import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.midelor.ShortcutInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ItemViewHelper;
import unnamed.ModeArrayProvider;

/**
 * Freestyle layout whose items sit at the grid positions in positions, one eighth of the screen width
 * per cell.
 */
public class AShapeTemplate extends BaseShapeTemplate implements ShapeView.ShapeTemplate {
	/**
	 * Each row is one point: index 0 is its column and index 1 its row. It must be assigned before
	 * getPointPosition is called.
	 */
	public int[][] positions;

	public int pointCount;

	public boolean showLabel;

	@Override
	public final int getSettingId() {
		return FreeStyleSettingData.settingIds[0];
	}

	@Override
	public final ShapeView.PointPosition getPointPosition(int i) {
		int[] point = this.positions[i];
		// x uses the integer cell width, while y is computed in float and shifted up half a cell
		// before truncation: with screenWidth 1080 and point {2, 3}, x = 2 * 135 = 270 and y =
		// 1080 * 2.5 / 8 = 337.5, giving 337.
		return new ShapeView.PointPosition(point[0] * (this.screenWidth / 8), (int) (((((float) this.screenWidth) * (((float) point[1]) - 0.5f)) / 8.0f)));
	}

    @Override
    public final void bindIcon(ImageView imageView) {
		ShapeView.ShapeTemplate.super.bindIcon(imageView);
	}

	@Override
    public final View getItem(int pos) {
		List<FreeStyleAppInfo> list = this.appInfos;
		int itemSize;
		switch(mode) {
			case 0:
				itemSize = this.screenWidth / 8;
				break;
			case 1:
				itemSize = context.getResources().getDimensionPixelSize(2131165349);
				break;
			default:
				itemSize = 0;
		}
	  for (FreeStyleAppInfo appInfo : list) {
		  if (appInfo.position == pos) {
			  ComponentName componentName = appInfo.componentKey.componentName;
			  Iterator<ShortcutInfo> iterator = this.apps.iterator();
			  ShortcutInfo shortcutInfo = null;
			  while (true) {
				  if (!iterator.hasNext()) {
					  break;
				  }
				  ShortcutInfo candidate = iterator.next();
				  if (candidate.componentName.equals(componentName)) {
					  shortcutInfo = candidate;
					  break;
				  }
			  }
			  View view = null;
			  // A component missing from the cached shortcuts leaves view null, so the method
			  // returns null rather than a placeholder.
			  if (shortcutInfo != null) {
				  switch(mode) {
					  case 0:
						  view = View.inflate(context, 2131558687, null);
						  break;
					  case 1:
						  view = View.inflate(context, 2131558688, null);
						  break;
					  default:
						  break;
				  }
				  ImageView imageView = view.findViewById(2131362690);
				  TextView textView = view.findViewById(2131363914);
				  imageView.setImageBitmap(BaseShapeTemplate.toRoundedBitmap(shortcutInfo.icon));
				  view.setOnTouchListener(touchListener);
				  if (showLabel) {
					  textView.setText(shortcutInfo.title);
				  } else {
					  textView.setVisibility(View.GONE);
				  }
				  view.setTag(appInfo.componentKey);
			  }
			  if (view == null) {
				  return null;
			  }
			  view.setScaleY(this.itemScale);
			  ItemViewHelper.applyLayout(view, itemScale, itemSize, -2, clickListener);
			  // The id is the grid position, which the click listener copies into selectedId.
			  view.setId(pos);
			  return view;
		  }
	  }
	  // No app assigned to this position yet: show the placeholder item
	  View addView = View.inflate(context, 2131558684, null);
	  ModeArrayProvider.setupItemView(itemSize, itemSize, addView, clickListener, pos);
	  addView.setScaleX(this.itemScale);
	  addView.setScaleY(this.itemScale);
	  return addView;
	}

	@Override
	public final int getPreviewRes() {
		return 0;
	}

	@Override
	public final int getColumnCount() {
		return this.pointCount;
	}

	@Override
	public final int getSelectedId() {
		return this.selectedId;
	}

  @Override
  public final void prepare() {
		this.mode = 1;
  }

  @Override
  public final void setApps(ArrayList list) {
		this.appInfos = list;
	}

	@Override
	public final void setShowTitle(boolean showLabel) {
		this.showLabel = showLabel;
	}

	@Override
	public final void setAppsCount(int pointCount) {
		this.pointCount = pointCount;
	}

	public AShapeTemplate(Context context) {
		super(context);
	}
}
