/*
 * A java.util.logging Handler that writes each LogRecord straight to the Android log through the
 * shared INSTANCE. publish maps the record level to an Android priority and takes the tag from
 * LoggingConfig.tagMap, or builds one from the logger name. It appends any thrown stack trace,
 * then prints the text in chunks. close and flush do nothing, because nothing is buffered.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

public final class AndroidLogHandler extends Handler {
    public static final AndroidLogHandler INSTANCE = new AndroidLogHandler();

    @Override // java.util.logging.Handler
    public final void close() {
    }

    @Override // java.util.logging.Handler
    public final void flush() {
    }

    @Override // java.util.logging.Handler
    public final void publish(LogRecord record) {
        int priority;
        record.getClass();
        CopyOnWriteArraySet copyOnWriteArraySet = LoggingConfig.tags;
        String loggerName = record.getLoggerName();
        loggerName.getClass();
        int intValue = record.getLevel().intValue();
        Level level = Level.INFO;
        if (intValue > level.intValue()) {
            // Levels above INFO (WARNING, SEVERE) map to 5, exactly INFO maps to 4, and anything
            // lower (CONFIG, FINE and so on) maps to 3. These are Android's WARN, INFO and DEBUG
            // priorities.
            priority = 5;
        } else if (record.getLevel().intValue() == level.intValue()) {
            priority = 4;
        } else {
            priority = 3;
        }
        String message = record.getMessage();
        message.getClass();
        Throwable thrown = record.getThrown();
        String tag = (String) LoggingConfig.tagMap.get(loggerName);
        if (tag == null) {
            tag = StringSearch.makeTag(23, loggerName);
        }
        // The loggable check comes before any formatting, so a filtered record never pays for
        // building a stack trace string.
        if (Log.isLoggable(tag, priority)) {
            if (thrown != null) {
                message = message + '\n' + Log.getStackTraceString(thrown);
            }
            // Log line by line, splitting long lines into chunks of at most 4000 characters.
            int start = 0;
            int length = message.length();
            while (start < length) {
                int lineEnd = StringSearch.indexOf(message, '\n', start, 4);
                // With no further newline, the rest of the message is treated as one final line.
                if (lineEnd == -1) {
                    lineEnd = length;
                }
                while (true) {
                    // Each chunk ends at the line end or 4000 characters after start, whichever
                    // comes first. For example, a 9000-character line prints as 4000, 4000 and
                    // 1000 characters.
                    int end = Math.min(lineEnd, start + 4000);
                    String substring = message.substring(start, end);
                    Log.println(priority, tag, substring);
                    if (end >= lineEnd) {
                        // Skips past the newline that ends the line. On the last line lineEnd
                        // equals length, so start becomes greater than length and the outer loop
                        // stops.
                        start = end + 1;
                        break;
                    }
                    // A break in the middle of a line advances without skipping, so no character
                    // is lost between chunks.
                    start = end;
                }
            }
        }
    }
}
