package com.calvofen.launcher.gesture;

/**
 * A two-finger rotate gesture, handed to the onRotateBegin/onRotateEnd callbacks. The first commit
 * reads none of its members.
 */
public class RotateGestureDetector {
}
