package com.midelor.themestore.core.port;

/**
 * 线程池端口。
 */
public interface ExecutorsPort {
}
