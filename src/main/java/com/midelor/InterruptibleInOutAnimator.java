/*
 * Declares an empty public class with no fields or methods.
 */
package com.midelor;

public class InterruptibleInOutAnimator {
}
