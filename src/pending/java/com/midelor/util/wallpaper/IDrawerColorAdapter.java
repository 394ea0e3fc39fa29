package com.midelor.util.wallpaper;

import unnamed.SwitchLambda;

public interface IDrawerColorAdapter {
    /**
     * The only operation implementers must provide, taking the observer to unregister.
     */
    void unregisterDrawerObserver(SwitchLambda switchLambda);
}
