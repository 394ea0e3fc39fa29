/*
 * Supplies the item views and point coordinates for the freestyle layout selected by the second
 * setting id. Each position maps to a grid cell one eighth of the screen width across. getItem
 * shows an icon for the cached app assigned to that position, or a placeholder item when none is
 * assigned. Calling prepare before getItem switches taps from opening the app chooser to launching
 * the assigned app, and the inflated layout differs between the two modes.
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

/**
 * Freestyle layout for the second setting id. Its positions map to a grid one eighth of the screen
 * width per cell.
 */
public class BShapeTemplate extends BaseShapeTemplate implements ShapeView.ShapeTemplate {
	/**
	 * Grid coordinates per point, column first and row second; getPointPosition indexes it
	 * directly, so i must be below its length.
	 */
	public int[][] positions;

	public int pointCount;

	public boolean showLabel;

	@Override
	public final int getSettingId() {
		return FreeStyleSettingData.settingIds[1];
	}

	@Override
	public final ShapeView.PointPosition getPointPosition(int i) {
		int[] point = this.positions[i];
		return new ShapeView.PointPosition((screenWidth / 8) * point[0], (int) (((((float) screenWidth) * (((float) point[1]) - 0.5f)) / 8.0f)));
	}

    @Override
    public final void bindIcon(ImageView imageView) {
		ShapeView.ShapeTemplate.super.bindIcon(imageView);
	}

	@Override
    public final View getItem(int pos) {
		int itemSize;

		// Mode 0 sizes items to one grid cell, e.g. 1440 / 8 = 180 pixels on a 1440-pixel-wide
		// screen; mode 1 uses a fixed dimension resource; any other mode gives 0.
		switch (mode) {
			case 0:
				itemSize = screenWidth / 8;
				break;
			case 1:
				itemSize = context.getResources().getDimensionPixelSize(2131165349);
				break;
			default:
				itemSize = 0;
		}

	  for (FreeStyleAppInfo appInfo : appInfos) {
		  if (appInfo.position == pos) {
			  ComponentName componentName = appInfo.componentKey.componentName;
			  Iterator<ShortcutInfo> iterator = this.apps.iterator();
			  ShortcutInfo shortcutInfo = null;
			  while (true) {
				  if (!iterator.hasNext()) {
					  break;
				  }
				  ShortcutInfo candidate = iterator.next();
				  // Matching is by component only, so the first cached shortcut with that
				  // component wins.
				  if (candidate.componentName.equals(componentName)) {
					  shortcutInfo = candidate;
					  break;
				  }
			  }
			  View view = null;
			  if (shortcutInfo != null) {
				  switch(this.mode) {
					  case 0:
						  view = View.inflate(this.context, 2131558687, null);
						  break;
					  case 1:
						  view = View.inflate(this.context, 2131558688, null);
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
				  // The click listener reads this tag in mode 1 to build the launch intent; a null
				  // tag sends it to the app chooser instead.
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

	/**
	 * pointCount is also what getColumnCount returns, and openAppChooser passes that count to the
	 * chooser.
	 */
	@Override
	public final void setAppsCount(int pointCount) {
		this.pointCount = pointCount;
	}

	public BShapeTemplate(Context context) {
		super(context);
	}
}
