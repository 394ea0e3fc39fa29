/*
 * Spaces a two-column grid of 120 dp tiles so the left edge, the middle and the right edge get
 * equal gaps. It puts a full gap above the first row and below the final item, and half gaps
 * elsewhere.
 */
package com.calvofen.launcher.widget.custom

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.midelor.util.ScreenUtils

class ClockFreeStyleItemDecoration(private val list: ArrayList<ClockFreeStyleBean>) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemW = ScreenUtils.dipToPixels(120)
        val width = parent.measuredWidth
        val pos = parent.getChildAdapterPosition(view)
        val gap = (width - itemW * 2) / 3
        // Column 0 gets the full gap, and column 1 is pulled left within its half-width span. With
        // width 1080 and itemW 360, gap = 120 and column 1 left = 120 - (540 - 360 - 120) = 60, so
        // tiles sit at 120–480 and 600–960.
        outRect.left = gap - (width / 2 - itemW - gap) * (pos % 2)
        if (pos < 2) {
            outRect.top = gap
        } else {
            outRect.top = gap / 2
        }
        // True only for the final adapter position.
        if (pos > list.size - 2) {
            outRect.bottom = gap
        } else {
            outRect.bottom = gap / 2
        }
    }
}
