/*
 * Click handler whose variant picks the action on GeometryClockSettingActivity: 0 shows a toast
 * that the shape cannot change color, 1 selects the first type, and any other value saves the
 * widget type.
 */
package unnamed;

import android.view.View;

import com.calvofen.launcher.widget.custom.GeometryClockSettingActivity;
import com.midelor.util.ToastUtil;

public final class ClockSettingClickListener implements View.OnClickListener {
	   public ClockSettingClickListener(GeometryClockSettingActivity param1, int param2)
	      {
	    super();
	    this.variant = param2;
	    this.activity = param1;
	  }
	
	  @Override
	  public final void onClick(View paramView)
	  {
		int i = variant;
		switch(i){
		case 0:
			int shape = GeometryClockSettingActivity.currentShape;
			ToastUtil.makeToastByText(activity, 0, "This shape can not change color").show();
			return;
		case 1:
			GeometryClockSettingActivity.selectFirstType(activity);
			return;
		}
		// Reached for every variant except 0 and 1, since those cases return early.
		GeometryClockSettingActivity.saveWidgetType(activity);
	    return;
	  }

	  public final int variant;
	  public final GeometryClockSettingActivity activity;
}
