package unnamed;

import com.welrovan.lib.theme.beans.ThemeDataBeans;

/** A tap on one theme of a store list. */
public interface OnThemeItemClickListener {
    void onThemeItemClick(int position, ThemeDataBeans theme);
}
