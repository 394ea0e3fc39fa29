/*
 * Produces the widget items for the freestyle shape tied to the third setting id, positioning each
 * point on a grid of eighth-screen-width cells. For a requested position, getItem finds the
 * assigned app and matches its component against the cached shortcuts. It returns an icon item, a
 * placeholder when no app is assigned, or null when the app is not cached. The mode set by prepare
 * decides both the item layout and what a tap does.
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

import unnamed.ItemViewHelper;
import unnamed.ModeArrayProvider;

public class CShapeTemplate extends BaseShapeTemplate implements ShapeView.ShapeTemplate {

	/**
	 * Point coordinates in grid cells, index 0 horizontal and index 1 vertical.
	 */
	public int[][] positions;

	public int pointCount;

	public boolean showLabel;

	@Override
	public final int getSettingId() {
		return FreeStyleSettingData.settingIds[2];
	}

	@Override
	public final ShapeView.PointPosition getPointPosition(int i) {
		int[] point = this.positions[i];
		// Half a cell is subtracted before scaling, so row 0 sits at a negative y: with
		// screenWidth 720, y = 720 * -0.5 / 8 = -45.
		int y = (int) ((((float) this.screenWidth) * (((float) point[1]) - 0.5f)) / 8.0f);
		return new ShapeView.PointPosition((this.screenWidth / 8) * point[0], y);
	}

    @Override
    public final void bindIcon(ImageView imageView) {
		ShapeView.ShapeTemplate.super.bindIcon(imageView);
	}

	@Override
    public final View getItem(int pos) {
		// Stays 0 for a mode other than 0 or 1.
		int itemSize = 0;
		switch(mode) {
			case 0:
				itemSize = screenWidth / 8;
				break;
			case 1:
				itemSize = context.getResources().getDimensionPixelSize(2131165349);
				break;
			default:
				break;
		}
	  for (FreeStyleAppInfo appInfo : appInfos) {
		  if (appInfo.position == pos) {
			  ComponentName componentName = appInfo.componentKey.componentName;
			  Iterator<ShortcutInfo> iterator = apps.iterator();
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
				  // With labels off, the text view is removed from layout rather than left empty,
				  // so it takes no space.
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
			  view.setScaleY(itemScale);
			  ItemViewHelper.applyLayout(view, itemScale, itemSize, -2, clickListener);
			  view.setId(pos);
			  return view;
		  }
	  }
	  // No app assigned to this position yet: show the placeholder item
	  View addView = View.inflate(context, 2131558684, null);
	  // The placeholder is square, itemSize on each side, and is scaled on both axes.
	  ModeArrayProvider.setupItemView(itemSize, itemSize, addView, clickListener, pos);
	  addView.setScaleX(itemScale);
	  addView.setScaleY(itemScale);
	  return addView;
	}

	@Override
	public final int getPreviewRes() {
		return 0;
	}

	@Override
	public final int getColumnCount() {
		// Replaces the base default of 8, so the chooser receives the point count.
		return pointCount;
	}

	@Override
	public final int getSelectedId() {
		return selectedId;
	}

  @Override
  public final void prepare() {
		mode = 1;
  }

  @Override
  public final void setApps(ArrayList list) {
		appInfos = list;
  }

	@Override
	public final void setShowTitle(boolean showLabel) {
		this.showLabel = showLabel;
  }

	@Override
	public final void setAppsCount(int pointCount) {
		this.pointCount = pointCount;
  }

	public CShapeTemplate(Context context) {
		super(context);
  }
}
