/*
 * Scrolls and draws the vertical all-apps list. Section names and their first items come from the
 * attached AlphabeticalAppsList's fastScrollSections: scrollToSection jumps or glides to one of
 * them, and getSectionNames lists them for the ruler. While revealEnded is false, draw clips the
 * whole list to a circle whose centre and radius other code sets and updates each animation frame.
 * While touchEnabled is false, touches are dropped entirely.
 */
package com.midelor.allapps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.calvofen.launcher.BaseRecyclerViewFastScrollBar;
import com.midelor.BaseRecyclerView;
import com.midelor.ui.RulerView;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * The vertical all-apps list. Its sections come from the apps list; the letter ruler scrolls it,
 * and a circle grown from (revealX, revealY) reveals it after a filter change.
 */
public class AllAppsRecyclerView extends BaseRecyclerView {
    public AlphabeticalAppsList apps;
    public int sectionStrategy;
    public int numAppsPerRow;
    public RulerView rulerView;
    /** True while the letter ruler drives the list: section jumps are then immediate. */
    public boolean rulerActive;
    public boolean touchEnabled = true;
    public final ArrayList<View> focusedViews = new ArrayList<>();
    /**
     * Each of these is asked to update its visibility on every scrollbar update.
     */
    private final ArrayList<BaseRecyclerViewFastScrollBar.IGetDraggingThumbState> scrollStateListeners = new ArrayList<>();
    public int revealX;
    public int revealY;
    public int revealRadius;
    /**
     * Starts true, so the list draws unclipped until a reveal begins.
     */
    public boolean revealEnded = true;
    private final Path revealPath = new Path();

    public AllAppsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AllAppsRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setApps(AlphabeticalAppsList apps) {
        this.apps = apps;
    }

    public void setSectionStrategy(int sectionStrategy) {
        this.sectionStrategy = sectionStrategy;
    }

    public void setRulerView(RulerView rulerView) {
        this.rulerView = rulerView;
    }

    public void setRulerActive(boolean rulerActive) {
        this.rulerActive = rulerActive;
    }

    public void setTouchEnable(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public void addFastScrollBarStateListener(BaseRecyclerViewFastScrollBar.IGetDraggingThumbState listener) {
        scrollStateListeners.add(listener);
    }

    /**
     * After a fast scroll ends, later section jumps scroll smoothly again.
     */
    public void onFastScrollCompleted() {
        rulerActive = false;
    }

    public void onSearchResultsChanged() {
        scrollToTop();
    }

    public void scrollToTop() {
        scrollToPosition(0);
    }

    /**
     * Zero when there is no scrollbar.
     */
    public int getMaxScrollbarWidth() {
        return mScrollbar != null ? mScrollbar.getTrackWidth() : 0;
    }

    @Override
    public void onUpdateScrollbar(int dy) {
        // Called whatever the value of dy; each registered listener gets this view.
        for (BaseRecyclerViewFastScrollBar.IGetDraggingThumbState listener : scrollStateListeners) {
            listener.updateVisibilityForScroll(this);
        }
    }

    @Override
    public String scrollToSection(String sectionName) {
        // Returns the matched name. Returns null when no apps list is attached or no section with
        // that name has a first item. Only the first matching section is used.
        if (apps == null) return null;
        for (AlphabeticalAppsList.FastScrollSectionInfo info : apps.fastScrollSections) {
            if (info.sectionName.equals(sectionName) && info.firstItem != null) {
                // During a ruler drag the list jumps at once, with the item's top at offset 0; the
                // cast throws when the layout manager is not a LinearLayoutManager. Otherwise the
                // list scrolls smoothly.
                if (rulerActive) {
                    ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(info.firstItem.position, 0);
                } else {
                    smoothScrollToPosition(info.firstItem.position);
                }
                return sectionName;
            }
        }
        return null;
    }

    @Override
    public String[] getSectionNames() {
        // Repeated section names are kept once, in first-seen order; for example, sections A, A, B
        // give [A, B]. With no apps list the array is empty.
        LinkedHashSet<String> names = new LinkedHashSet<>();
        if (apps != null) {
            for (AlphabeticalAppsList.FastScrollSectionInfo info : apps.fastScrollSections) {
                names.add(info.sectionName);
            }
        }
        return names.toArray(new String[0]);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When disabled, the event is reported as unhandled and never reaches the children.
        return touchEnabled && super.dispatchTouchEvent(ev);
    }

    @Override
    public void draw(Canvas canvas) {
        if (revealEnded) {
            super.draw(canvas);
            return;
        }
        // The path is reused and reset on each frame. The save and restore keep the clip from
        // affecting later drawing. For example, revealX 540, revealY 1920 and radius 100 show only
        // a small disc at that point.
        revealPath.reset();
        revealPath.addCircle(revealX, revealY, revealRadius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(revealPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
