/*
 * Declares no members and is marked deprecated.
 */
package com.midelor.freestyle.util;

@Deprecated
public class ColorRepository {
}
