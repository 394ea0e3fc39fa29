/*
 * Creates the SlidingMenu in onCreate and makes it the window's only content. The overridden
 * setContentView calls and setBehindContentView fill its two layers, and the show and toggle calls
 * forward to it, so all of them need onCreate to have run first.
 */
package com.calvofen.launcher.slidingmenu.lib.app;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.calvofen.launcher.slidingmenu.lib.SlidingMenu;

/**
 * An activity whose content lies above a sliding menu: setContentView fills the content,
 * setBehindContentView the menu.
 */
public class SlidingFragmentActivity extends AppCompatActivity {

    private SlidingMenu mSlidingMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSlidingMenu = new SlidingMenu(this);
        // The super call skips the override below, which would otherwise try to place the menu
        // inside itself.
        super.setContentView(mSlidingMenu);
    }

    public SlidingMenu getSlidingMenu() {
        return mSlidingMenu;
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated without a parent, so the root's own layout params are dropped and setContent
        // gives it MATCH_PARENT.
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        mSlidingMenu.setContent(view);
    }

    public void setBehindContentView(View view) {
        mSlidingMenu.setMenu(view);
    }

    public void showMenu() {
        mSlidingMenu.showMenu();
    }

    public void showContent() {
        mSlidingMenu.showContent();
    }

    public void toggle() {
        mSlidingMenu.toggle();
    }
}
