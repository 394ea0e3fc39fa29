/*
 * Prints the runtime class's simple name followed by fixed field values that never depend on
 * instance state.
 */
package com.midelor;

public class ItemInfoSub {

    @Override
    public final String toString() {
        return this.getClass().getSimpleName() + "(" + "id=0 type=APP container=" + String.valueOf(0)
                + " screen=0 cell(0,0) span(0,0) minSpan(0,0) rank=0 user=null title=null" + ")";
    }

}
