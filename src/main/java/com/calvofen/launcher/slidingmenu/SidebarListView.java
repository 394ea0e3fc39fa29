/*
 * List view for the sidebar that discards every touch event while CustomViewAbove.canClick is
 * false.
 */
package com.calvofen.launcher.slidingmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.calvofen.launcher.slidingmenu.lib.CustomViewAbove;

public class SidebarListView extends ListView {
	public SidebarListView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}
	
	@Override
	public final boolean dispatchTouchEvent(MotionEvent event) {
		if(!CustomViewAbove.canClick){
			// Returning false reports the event as unhandled, so neither the list nor its children
			// see it.
			return false;
		}
		return super.dispatchTouchEvent(event);
	}

	public SidebarListView(Context context, AttributeSet attributeSet, int defStyleAttr) {
		super(context, attributeSet, defStyleAttr);
	}
}
