/*
 * Makes each seek-bar step one section of the attached list. refresh reads the section names and
 * sets the bar's maximum. A user drag to step p scrolls the list to section p. refresh must be
 * called after setRecycler, and again whenever the sections change.
 */
package com.midelor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** A bar along the list whose steps are the list's sections; dragging it scrolls to them. */
public class BaseRecyclerViewScrubber extends SeekBar implements SeekBar.OnSeekBarChangeListener {
    private BaseRecyclerView recycler;
    private String[] sections = new String[0];

    public BaseRecyclerViewScrubber(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(this);
    }

    public void setRecycler(BaseRecyclerView recycler) {
        this.recycler = recycler;
    }

    public void refresh() {
        sections = recycler != null ? recycler.getSectionNames() : new String[0];
        // One step per section. For example, 5 sections give a maximum of 4, and no sections or no
        // list give 0.
        setMax(Math.max(0, sections.length - 1));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags scroll the list, so progress set in code does not. The bound check skips
        // any step past the current sections.
        if (fromUser && recycler != null && progress < sections.length) {
            recycler.scrollToSection(sections[progress]);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
