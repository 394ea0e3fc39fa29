/*
 * Declares an empty final class with no fields or methods of its own.
 */
package com.calvofen.launcher;

public final class LauncherStub {
}
