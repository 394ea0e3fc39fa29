/*
 * Declares one abstract accessor that returns an integer-to-integer HashMap.
 */
package com.calvofen.launcher.weatherIcon;

import java.util.HashMap;

abstract public class HashMapAnimation$AnimationHashMap {
    abstract public HashMap<Integer, Integer> getHashMap();
}
