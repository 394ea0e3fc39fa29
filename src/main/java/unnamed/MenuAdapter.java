package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuView;

import java.util.ArrayList;

/**
 * Lists a menu's items and can skip one of them, whose index is kept in expandedIndex.
 */
public final class MenuAdapter extends BaseAdapter {
    public boolean forceShowIcon;
    public int expandedIndex;
    public final LayoutInflater inflater;
    public final int itemLayoutRes;
    public final MenuBuilder menu;
    public final boolean overflowOnly;

    public MenuAdapter(MenuBuilder menu, LayoutInflater inflater, boolean showHidden, int itemLayoutRes) {
        this.expandedIndex = -1;
        this.overflowOnly = showHidden;
        this.inflater = inflater;
        this.menu = menu;
        this.itemLayoutRes = itemLayoutRes;
        // expandedIndex must be set before getItem or getCount is first called.
        findExpandedIndex();
    }

    // Stores the index of the menu's current item, which the adapter skips; -1 if there is none.
    public final void findExpandedIndex() {
        MenuBuilder menu = this.menu;
        MenuItemImpl currentItem = menu.getExpandedItem();
        if (currentItem != null) {
            ArrayList arrayList = menu.getNonActionItems();
            int size = arrayList.size();
            for (int index = 0; index < size; index++) {
                if (((MenuItemImpl) arrayList.get(index)) == currentItem) {
                    this.expandedIndex = index;
                    return;
                }
            }
        }
        this.expandedIndex = -1;
    }

    @Override // android.widget.Adapter
    public MenuItemImpl getItem(int position) {
        ArrayList arrayItems;
        if (this.overflowOnly) {
            arrayItems = this.menu.getNonActionItems();
        } else {
            arrayItems = this.menu.getVisibleItems();
        }
        int hidden = this.expandedIndex;
        // Positions at or after the skipped index shift up by one. With expandedIndex = 2,
        // position 2 returns item 3.
        if (hidden >= 0 && position >= hidden) {
            position++;
        }
        return (MenuItemImpl) arrayItems.get(position);
    }

    @Override // android.widget.Adapter
    public int getCount() {
        ArrayList arrayItems;
        if (this.overflowOnly) {
            arrayItems = this.menu.getNonActionItems();
        } else {
            arrayItems = this.menu.getVisibleItems();
        }
        // One row fewer while an item is skipped.
        return this.expandedIndex < 0 ? arrayItems.size() : arrayItems.size() - 1;
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        return position;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View view, ViewGroup viewGroup) {
        int previousGroup;
        if (view == null) {
            view = this.inflater.inflate(this.itemLayoutRes, viewGroup, false);
        }
        int group = getItem(position).getGroupId();
        int previous = position - 1;
        boolean dividerEnabled = false;
        if (previous >= 0) {
            previousGroup = getItem(previous).getGroupId();
        } else {
            previousGroup = group;
        }
        ListMenuItemView listMenuItemView = (ListMenuItemView) view;
        // A divider appears only when the menu has group dividers enabled and this row's group differs from the row above.
        // The first row never gets one.
        if (this.menu.isGroupDividerEnabled() && group != previousGroup) {
            dividerEnabled = true;
        }
        listMenuItemView.setGroupDividerEnabled(dividerEnabled);
        MenuView.ItemView itemView = (MenuView.ItemView) view;
        // While forceShowIcon is false the call is skipped, so a recycled view keeps its earlier
        // force-show setting.
        if (this.forceShowIcon) {
            listMenuItemView.setForceShowIcon(true);
        }
        itemView.initialize(getItem(position), 0);
        return view;
    }

    @Override // android.widget.BaseAdapter
    public void notifyDataSetChanged() {
        // The skipped index is refreshed first, since the current item may have moved.
        findExpandedIndex();
        super.notifyDataSetChanged();
    }
}
