package com.midelor.freestyle.util;

import com.midelor.compat.ComponentKey;

/** An app placed in a free-style widget: its slot and its component. */
public class FreeStyleAppInfo {
    public final int position;
    public final ComponentKey componentKey;

    public FreeStyleAppInfo(int position, ComponentKey componentKey) {
        this.position = position;
        this.componentKey = componentKey;
    }
}
