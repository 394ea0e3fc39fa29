/*
 * Plain holder pairing a RecyclerView view holder with four edge coordinates.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewHolderBounds {

    public int top, right, bottom, left;
    public RecyclerView.ViewHolder holder;

}
