/*
 * Runs once after layout and sets the top margin of a list of TextViews to a fraction of a holder
 * view's height, using a smaller fraction for one font.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrovan.cmnwidgetsdk.bean.ViewInfo;

import java.util.ArrayList;
import java.util.Iterator;

public final class ViewTopMarginListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ViewHolderRef viewHolder;
    public final JsonHolder infoHolder;
    public final ArrayList views;

    public ViewTopMarginListener(ViewHolderRef viewHolderRef, JsonHolder jsonHolder, ArrayList arrayList) {
        this.viewHolder = viewHolderRef;
        this.infoHolder = jsonHolder;
        this.views = arrayList;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        // The listener is removed before anything else, so a zero height below returns with no
        // later retry.
        this.viewHolder.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int height = this.viewHolder.view.getHeight();
        if (height <= 0) {
            return;
        }
        ViewInfo viewInfo = (ViewInfo) this.infoHolder.value;
        // E.g. a height of 200 gives a margin of 50 px, or 36 px when the font matches "Itim".
        float f2 = 0.25f;
        if (viewInfo != null) {
            String text_font = viewInfo.getText_font();
            if (text_font != null && StringSearch.containsIgnoreCase(text_font, "Itim", true)) {
                f2 = 0.18f;
            }
        }
        float f3 = height * f2;
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            TextView textView = (TextView) it.next();
            // Each view must have LinearLayout.LayoutParams, or this cast throws.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
            ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = (int) f3;
            // Setting the params again requests a new layout with the margin applied.
            textView.setLayoutParams(layoutParams);
        }
    }
}
