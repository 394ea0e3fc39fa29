/*
 * Tab model holding text, icon, description, tag, position and custom view, tied to a parent
 * TabLayout and a tab view. New text is copied into the view's content description only if none is
 * set and the text is non-empty, then the view is refreshed.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class TabItem {
    public Drawable icon;
    public int position;
    public View customView;
    public TabView view;
    public CharSequence text;
    public CharSequence contentDescription;
    public Object tag;
    public TabLayout parent;

    public final void setTextResource(int textResId) {
        TabLayout parent = this.parent;
        if (parent != null) {
            setText(parent.getResources().getText(textResId));
        } else {
            // A detached tab has no resources to resolve the ID from, so its text stays unchanged
            // and an error is logged.
            ConfigurationCompat.logError("Tab not attached to a TabLayout");
        }
    }

    public final void setText(CharSequence charSequence) {
        if (this.view != null && TextUtils.isEmpty(this.contentDescription) && !TextUtils.isEmpty(charSequence)) {
            this.view.setContentDescription(charSequence);
        }
        this.text = charSequence;
        TabView tabView = this.view;
        if (tabView != null) {
            tabView.update();
        }
    }
}
