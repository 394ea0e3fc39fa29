/*
 * RecyclerView row holder; its constructor only passes the row view up, and titleView stays null
 * until a caller assigns it.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public final class TextViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

	public TextView titleView;

	public TextViewHolder(View view) {
		super(view);
	}
	
}
