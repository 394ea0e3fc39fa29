/*
 * Declares an empty public class with no fields or methods.
 */
package com.midelor.util;

public class MobclickAgentEvent {
}
