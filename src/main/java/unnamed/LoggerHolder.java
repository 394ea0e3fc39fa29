package unnamed;

/**
 * The one shared logger, under each name its callers use.
 */
public abstract class LoggerHolder {
    public static final SharedLogger logger = new SharedLogger();
    public static final SharedLogger LOGGER = logger;
    public static final SharedLogger instance = logger;
    public static final SharedLogger INSTANCE = logger;
}
