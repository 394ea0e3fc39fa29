/*
 * One-method callback that receives a single String argument named uri.
 */
package com.midelor.util;

public interface ObserverCallBack {
    void back(String uri);
}
