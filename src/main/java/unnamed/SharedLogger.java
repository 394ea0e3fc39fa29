package unnamed;

/**
 * The type LoggerHolder hands out; callers hold it as either Logger or SharedLogger.
 */
public class SharedLogger extends Logger {
}
