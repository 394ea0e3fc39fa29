/*
 * Turns a message, optional format arguments and an optional throwable into one string and hands
 * it to the subclass's write method. debug, info, warn and error use levels 3, 4, 5 and 6, and
 * each wrapper passes a copy of its arguments to log. The storage object depends on kind: a
 * ThreadLocal for kind 3, otherwise a queue that enqueue keeps at 20 payloads or fewer. The
 * methods cast storage to the shape they need.
 */
package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public abstract class AbstractLogger implements LogStore {
    public final int kind;

    // A ThreadLocal for kind 3, otherwise a queue bounded to 20 entries.
    public final Object storage;

    @Override
    public List getItems() {
        return (List) this.storage;
    }


    /**
     * Kind 3 gets a fresh ThreadLocal; every other kind gets an ArrayDeque sized for 20 items, the
     * same limit enqueue enforces.
     */
    public AbstractLogger(int kind) {
        this.kind = kind;
        switch (kind) {
            case 3:
                storage = (new ThreadLocal());
                return;
            default:
                char[] chars = NullSafeEquals.CHARS;
                storage = new ArrayDeque<>(20);
                return;
        }
    }

    /**
     * Uses the caller's storage object as given, so it must match what the methods used with this
     * kind cast it to.
     */
    public AbstractLogger(int kind, Object storage) {
        this.kind = kind;
        this.storage = storage;
    }

    @Override
    public boolean isEmptyOrTrivial() {
        List items = (List) this.storage;
        // True for an empty list or for a single entry that is itself empty or trivial; a list of
        // two or more entries never counts as trivial.
        return items.isEmpty() || items.size() == 1 && ((LogEntry) items.get(0)).isEmptyOrTrivial();
    }

    public void debug(String msg, Object... args) {
        // Level 3; the arguments are copied so log receives its own array.
        log(3, (Throwable) null, msg, Arrays.copyOf(args, args.length));
    }

    public void error(String msg, Object... args) {
        log(6, (Throwable) null, msg, Arrays.copyOf(args, args.length));
    }

    public void errorWithThrowable(Throwable e, String msg, Object... args) {
        log(6, e, msg, Arrays.copyOf(args, args.length));
    }

    public void info(String msg, Object... args) {
        log(4, (Throwable) null, msg, Arrays.copyOf(args, args.length));
    }

    public void infoWithThrowable(Throwable e, String msg, Object... args) {
        log(4, e, msg, Arrays.copyOf(args, args.length));
    }

    public void enqueue(Payload payload) {
        ArrayDeque buf = (ArrayDeque) storage;
        // When 20 payloads are already queued, the new one is dropped and nothing older is
        // evicted.
        if (buf.size() < 20) buf.offer(payload);
    }

    public void setDelay(long delay) {
        ((AbstractLogger) storage).setDelay(delay);
    }

    public void log(final int logLevel, final Throwable throwable, final String logString, final Object... args) {
        ThreadLocal tl = (ThreadLocal) this.storage;
        // Any value left in the thread-local for the calling thread is removed before the message
        // is built.
        if (tl.get() != null) tl.remove();

        String string;
        // With an empty message, nothing is written when there is no throwable; with one, only its
        // stack trace is written.
        if (logString.length() == 0) {
            if (throwable == null) return;
            StringWriter sw = new StringWriter(256);
            PrintWriter pw = new PrintWriter(sw, false);
            throwable.printStackTrace(pw);
            pw.flush();
            string = sw.toString();
            string.getClass();
        } else if (args.length == 0) {
            if (throwable != null) {
                String msg = String.valueOf(logString);
                StringWriter sw = new StringWriter(256);
                PrintWriter pw = new PrintWriter(sw, false);
                throwable.printStackTrace(pw);
                pw.flush();
                String stack = sw.toString();
                stack.getClass();
                string = msg + "\n" + stack;
            } else string = logString;
        } else {
            Object[] arr = Arrays.copyOf(args, args.length);
            // With arguments the message is a format string, e.g. "n=%d" with 5 gives n=5; a
            // throwable's stack trace then follows after a newline.
            String msg = String.format(logString, Arrays.copyOf(arr, arr.length));
            if (throwable != null) {
                String s = String.valueOf(msg);
                StringWriter sw = new StringWriter(256);
                PrintWriter pw = new PrintWriter(sw, false);
                throwable.printStackTrace(pw);
                pw.flush();
                String stack = sw.toString();
                stack.getClass();
                string = s + "\n" + stack;
            } else string = msg;
        }

        // Each path that reaches here passes exactly one assembled string; the level is not handed
        // to write.
        write(string);
    }

    public abstract void write(String string);

    public abstract long getTimestamp();

    public void warn(String msg, Object... args) {
        log(5, (Throwable) null, msg, Arrays.copyOf(args, args.length));
    }

    public void warnWithThrowable(Throwable e, String msg, Object... args) {
        log(5, e, msg, Arrays.copyOf(args, args.length));
    }

    public abstract LongArrayList getWriter();

    @Override
    public String toString() {
        // Kind 0 prints values=[...] listing the stored items, or an empty string when nothing is
        // stored; other kinds fall back to Object.toString.
        switch (this.kind) {
            case 0: {
                StringBuilder sb = new StringBuilder();
                Collection items = (Collection) this.storage;
                if (!items.isEmpty()) {
                    sb.append("values=");
                    sb.append(Arrays.toString(items.toArray()));
                }

                return sb.toString();
            }
            default: {
                return super.toString();
            }
        }
    }
}
