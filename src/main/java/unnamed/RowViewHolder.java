/*
 * Holds direct references to the views of one settings row (layout, icon, badge, three texts,
 * checkbox), so binding code skips repeated view lookups.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class RowViewHolder {
    public RelativeLayout container;
    public ImageView iconView;
    public ImageView badgeView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView valueView;
    public CheckBox checkBox;
}
