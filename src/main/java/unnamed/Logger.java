/*
 * Thin wrapper over Timber in which each logging method forwards its message and format arguments
 * unchanged, with several names for the same level. tag and setTag behave identically.
 */
package unnamed;

import timber.log.Timber;

/**
 * The app's logger: each call goes to Timber, the tag set by tag() applying to the next call.
 */
public class Logger {

    /**
     * Timber applies the tag only to the next log call on the same thread, so the tag call and the
     * log call must run back to back on one thread.
     */
    public void tag(String tag) {
        Timber.tag(tag);
    }

    public void setTag(String tag) {
        Timber.tag(tag);
    }

    public void log(String message, Object... args) {
        Timber.d(message, args);
    }

    public void logFormat(String message, Object... args) {
        Timber.d(message, args);
    }

    /**
     * log, logFormat, debug and d all log at debug level.
     */
    public void debug(String message, Object... args) {
        Timber.d(message, args);
    }

    public void d(String message, Object... args) {
        Timber.d(message, args);
    }

    public void info(String message, Object... args) {
        Timber.i(message, args);
    }

    public void warn(String message, Object... args) {
        Timber.w(message, args);
    }

    public void warn(Throwable t, String message, Object... args) {
        Timber.w(t, message, args);
    }

    public void w(Throwable t, String message, Object... args) {
        Timber.w(t, message, args);
    }

    public void error(String message, Object... args) {
        Timber.e(message, args);
    }

    public void error(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }

    public void e(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }

    public void logError(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }

    public void logException(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }

    /**
     * Unlike the other methods that take a throwable, trace logs at verbose level.
     */
    public void trace(Throwable t, String message, Object... args) {
        Timber.v(t, message, args);
    }
}
