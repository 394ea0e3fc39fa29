// Stand-in for AndroidAutoSize's marker interface (me.jessyan.autosize, not served by Maven Central):
// an activity implementing it is left out of AutoSize's density adaptation. No AutoSize runs here.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
