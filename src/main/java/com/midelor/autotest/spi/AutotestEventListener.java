/*
 * Empty interface that declares no methods.
 */
package com.midelor.autotest.spi;

public interface AutotestEventListener {
}
