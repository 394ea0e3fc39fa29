package com.midelor.autotest.memory;

/**
 * View 内存占用测试工具
 */
public final class ViewMemoryTester {

}
