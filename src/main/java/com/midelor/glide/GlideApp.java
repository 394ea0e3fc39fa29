/*
 * Empty final class with no members, fields or behavior of its own.
 */
package com.midelor.glide;

public final class GlideApp {
}
