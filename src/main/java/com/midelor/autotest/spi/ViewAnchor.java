/*
 * Final class with no fields or methods beyond the default constructor.
 */
package com.midelor.autotest.spi;

public final class ViewAnchor {
}
