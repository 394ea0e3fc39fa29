/*
 * Declares ViewMemoryTesterKt in the memory package; it has no members.
 */
package com.midelor.autotest.memory;

public final class ViewMemoryTesterKt {
}
