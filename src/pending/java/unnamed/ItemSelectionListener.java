package unnamed;

/**
 * Callbacks for checking and reporting the selection of items in a MenuModel.
 */
public interface ItemSelectionListener {
    boolean isItemSelectable(MenuModel menu);

    void onItemSelectionChanged(MenuModel menu, boolean selected);
}
