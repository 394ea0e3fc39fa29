package unnamed;

/**
 * The one shared logger, under each name its callers use.
 */
public abstract class LoggerHolder {
    public static final Logger5 logger = new Logger5();
    public static final Logger5 LOGGER = logger;
    public static final Logger5 instance = logger;
    public static final Logger5 INSTANCE = logger;
}
