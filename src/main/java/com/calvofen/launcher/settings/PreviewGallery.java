/*
 * Adapts Gallery so that key presses are ignored and each fling steps one item, by replaying the
 * fling as an arrow key into the base class. Moves are watched in onInterceptTouchEvent; once one
 * passes half the touch slop, later moves are taken from the children and onScroll restarts the
 * gesture there.
 */
package com.calvofen.launcher.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.Gallery;
import android.widget.Scroller;

class PreviewGallery extends Gallery {

    private boolean isDragging = false;

    private float lastX;

    private int pointerId = -1;

    private Scroller scroller;

    private int touchSlop;

    // 0 while at rest, 1 while a scroll or drag is in progress
    private int touchState = 0;

    
    public PreviewGallery(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
      setUnselectedAlpha(1.0F);
    }

    public PreviewGallery(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      setUnselectedAlpha(1.0F);
      this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
      this.scroller = new Scroller(context);
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
      // Positive velocity means the finger moved right, which maps to the previous item; the base
      // onKeyDown is called because this class's own onKeyDown ignores every key.
      return super.onKeyDown(velocityX > 0.0F ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT, null);
    }

    public boolean onInterceptTouchEvent(MotionEvent event) {
      int action = event.getAction();
      // While a scroll or drag is in progress, moves are taken from the
      // children.
      if ((action == MotionEvent.ACTION_MOVE) && (this.touchState != 0))
    	return true;
      
      switch (action & 0xFF) {
      case MotionEvent.ACTION_DOWN:
        this.lastX = event.getX();
        this.pointerId = event.getPointerId(0);
        if (this.scroller.isFinished()) 
          this.touchState = 0;
        else
          this.touchState = 1;
        return false;
      case MotionEvent.ACTION_CANCEL:
        this.touchState = 0;
        this.pointerId = -1;
        return false;

      case MotionEvent.ACTION_MOVE:
        // With no tracked pointer (-1), or with one that has left the event, the index is -1 and
        // the move is ignored.
        int pointerIndex = event.findPointerIndex(this.pointerId);
        if (pointerIndex == -1)
    	    return false;
        float x = event.getX(pointerIndex);
        int distance = (int)Math.abs(x - this.lastX);
        // The threshold is half the scaled slop: with a slop of 16 px, an 8 px move is ignored and
        // a 9 px move starts a drag.
        if (distance <= this.touchSlop / 2)
    	    return false;
        this.isDragging = true;
        this.touchState = 1;
        this.lastX = x;
        return false;
      }
     return false;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
      return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
      return false;
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
      if (this.isDragging) {
        // The first scroll after a drag is caught becomes a fresh down at e2, so scrolling starts
        // from the point where the drag was recognised.
        this.isDragging = false;
        return super.onDown(e2);
      }
      return super.onScroll(e1, e2, distanceX, distanceY);
    }
  }
