/*
 * Preview adapter for installed themes that maps built-in theme package names to drawable
 * resources and, for type 1, reshapes each item's preview. getInternalPreview compares
 * mThemePackageName with a fixed list of packages in order, writes the chosen drawable name back
 * into the bean and looks up its id in this app's resources. onCreateViewHolder lets the
 * superclass build each holder and then, for type 1 only, resizes the preview child to a tall
 * ratio.
 */
package com.calvofen.launcher.theme;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welrovan.lib.theme.beans.ThemeDataBeans;

import unnamed.ErrorReporter;
import unnamed.ThemePreviewAdapter;
import androidx.recyclerview.widget.RecyclerView;

public final class MineThemeInstallView$MineThemeInstallAdapter extends ThemePreviewAdapter {
	/**
	 * Selects the layout path in onCreateViewHolder: 1 resizes previews, and 0 or any other value
	 * keeps the superclass layout.
	 */
	public final int type;
	private final Context context;

	public MineThemeInstallView$MineThemeInstallAdapter(Context context, int type) {
		super(context);
		this.type = type;
		this.context = context;
	}

	@Override
	public final int getInternalPreview(ThemeDataBeans themeDataBeans) {
		String str;
		if (ErrorReporter.areEqual(themeDataBeans.mThemePackageName, "native")) {
			str = "theme_preview_native";
		} else if (ErrorReporter.areEqual(themeDataBeans.mThemePackageName, context.getPackageName() + "androidL")) {
			str = "theme_preview_default";
		} else if (ErrorReporter.areEqual(themeDataBeans.mThemePackageName, "com.galaxysn.launcher")) {
			str = "theme_preview_s7";
		} else if (ErrorReporter.areEqual(themeDataBeans.mThemePackageName, "com.galaxysn.launcher.s8")) {
			str = "theme_preview_s8";
		} else if (ErrorReporter.areEqual(themeDataBeans.mThemePackageName, "com.galaxysn.launcher_unity")) {
			str = "theme_preview_s7_unity";
		} else if (ErrorReporter.areEqual(themeDataBeans.mThemePackageName, "com.galaxysn.launcher.s8_unity")) {
			str = "theme_preview_s8_unity";
		} else if (ErrorReporter.areEqual(themeDataBeans.mThemePackageName, "com.galaxysn.launcher.s20")) {
			str = "theme_preview_s20";
		} else if (ErrorReporter.areEqual(themeDataBeans.mThemePackageName, "com.welrovan.color.theme_surface_1")) {
			str = "theme_preview_sf_1_low";
		} else if (ErrorReporter.areEqual(themeDataBeans.mThemePackageName, "com.welrovan.color.theme_surface_2")) {
			str = "theme_preview_sf_2_low";
		} else if (ErrorReporter.areEqual(themeDataBeans.mThemePackageName, "com.welrovan.color.theme_surface_3")) {
			str = "theme_preview_sf_3_low";
		} else if (ErrorReporter.areEqual(themeDataBeans.mThemePackageName, "com.welrovan.color.theme_surface_4")) {
			str = "theme_preview_sf_4_low";
		} else if (ErrorReporter.areEqual(themeDataBeans.mThemePackageName, "com.welrovan.color.theme_material_1")) {
			str = "theme_preview_mt_1_low";
		} else if (ErrorReporter.areEqual(themeDataBeans.mThemePackageName, "com.welrovan.flower_theme_1")) {
			str = "theme_preview_flower_1";
		} else if (ErrorReporter.areEqual(themeDataBeans.mThemePackageName, "com.welrovan.flower_theme_2")) {
			str = "theme_preview_flower_2";
		} else if (ErrorReporter.areEqual(themeDataBeans.mThemePackageName, "com.welrovan.flower_theme_3")) {
			str = "theme_preview_flower_3";
		} else if (ErrorReporter.areEqual(themeDataBeans.mThemePackageName, "com.welrovan.flower_theme_4")) {
			str = "theme_preview_flower_4";
		} else if (ErrorReporter.areEqual(themeDataBeans.mThemePackageName, "com.welrovan.flower_theme_5")) {
			str = "theme_preview_flower_5";
		} else {
			// The last check is folded into a conditional; any package not listed gets the empty
			// name.
			str = ErrorReporter.areEqual(themeDataBeans.mThemePackageName, "com.welrovan.theme.wallpaper_adapter") ? "theme_preview_wallpaper_adapter" : "";
		}
		// The bean keeps the chosen name even when the lookup below finds no drawable.
		themeDataBeans.mPreviewDrawableName = str;
		// getIdentifier returns 0 when no drawable of that name exists, which is what the empty
		// name yields.
		return this.context.getResources().getIdentifier(str, "drawable", this.context.getPackageName());
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
		switch (type) {
			case 1: {
				RecyclerView.ViewHolder holder = super.onCreateViewHolder(group, viewType);
				View itemView = holder.itemView;
				// If the item has no view with this id, or it has no layout params, the holder is
				// returned unchanged.
				View preview = itemView.findViewById(2131362770);
				ViewGroup.LayoutParams itemParams = itemView.getLayoutParams();
				if (preview != null) {
					ViewGroup.LayoutParams previewParams = preview.getLayoutParams();
					if (previewParams != null) {
						// preview keeps the item width with a tall 1:1.778 ratio
						previewParams.width = itemParams.width;
						// Example: an item 300 px wide gets a preview 300 px wide and 533 px tall
						// (300 × 1.778 = 533.4, truncated by the int cast).
						previewParams.height = (int) (itemParams.width * 1.778F);
					}
				}
				return holder;
			}
			default:
				// Type 0 and every other value use the holder exactly as the superclass builds it.
				return super.onCreateViewHolder(group, viewType);
		}
	}
}
