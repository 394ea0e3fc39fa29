/*
 * Declares callbacks that ask whether a menu item can be selected and report selection changes.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

public interface ItemSelectionListener {
    boolean isItemSelectable(MenuBuilder menu);

    void onItemSelectionChanged(MenuBuilder menu, boolean selected);
}
