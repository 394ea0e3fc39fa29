package com.calvofen.launcher.folder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** The open folder's pager, one page per folder; swiping can be turned off while a name is edited. */
public class FolderViewPager extends ViewPager {
    private boolean mCanDrag = true;

    public FolderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanDrag(boolean canDrag) {
        mCanDrag = canDrag;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mCanDrag && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mCanDrag && super.onTouchEvent(ev);
    }
}
