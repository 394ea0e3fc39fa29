package com.calvofen.launcher.gesture;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShoveGestureDetectorTest {
    private final StringBuilder calls = new StringBuilder();
    private final ShoveGestureDetector detector = new ShoveGestureDetector(RuntimeEnvironment.getApplication(),
            new ShoveGestureDetector.OnShoveGestureListener() {
                public void onShoveBegin(ShoveGestureDetector d) { calls.append("begin "); }
                public void onShoveEnd(ShoveGestureDetector d) { calls.append("end"); }
            });

    private void touch(int action, float y0, float y1) {
        PointerProperties[] props = {new PointerProperties(), new PointerProperties()};
        props[1].id = 1;
        PointerCoords[] coords = {new PointerCoords(), new PointerCoords()};
        coords[0].y = y0;
        coords[1].x = 200;
        coords[1].y = y1;
        detector.onTouchEvent(MotionEvent.obtain(0, 0, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void twoFingersDownTogetherShoveButApartDoNot() {
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100);
        touch(MotionEvent.ACTION_MOVE, 300, 100);
        assertEquals("", calls.toString());
        touch(MotionEvent.ACTION_MOVE, 300, 300);
        touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 300, 300);
        assertEquals("begin end", calls.toString());

        calls.setLength(0);
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100);
        touch(MotionEvent.ACTION_MOVE, 300, -100);
        touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 300, -100);
        assertEquals("", calls.toString());
    }
}
