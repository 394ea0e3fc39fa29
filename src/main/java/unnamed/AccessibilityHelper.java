package unnamed;

/** Formats a message with %s placeholders. */
public final class AccessibilityHelper {
    private AccessibilityHelper() {
    }

    public static String format(String template, Object... args) {
        return String.format(template, args);
    }
}
