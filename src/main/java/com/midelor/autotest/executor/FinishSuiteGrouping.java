/*
 * Declares FinishSuiteGrouping in the executor package; it has no members.
 */
package com.midelor.autotest.executor;

public final class FinishSuiteGrouping {

}
