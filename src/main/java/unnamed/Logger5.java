package unnamed;

/**
 * The type LoggerHolder hands out; callers hold it as either Logger or Logger5.
 */
public class Logger5 extends Logger {
}
