/*
 * RecyclerView holder for one preview image; the adapter that creates it assigns iv after
 * construction.
 */
package com.calvofen.launcher.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

final class QuickAction$TypeHolder extends RecyclerView.ViewHolder {
	ImageView iv;

	public QuickAction$TypeHolder(View itemView) {
		super(itemView);
	}
}
