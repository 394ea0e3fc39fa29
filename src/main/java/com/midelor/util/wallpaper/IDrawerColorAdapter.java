/*
 * Declares one method that detaches a Kotlin observer taking an Integer and returning Unit.
 */
package com.midelor.util.wallpaper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface IDrawerColorAdapter {
    void unregisterDrawerObserver(Function1<Integer, Unit> observer);
}
