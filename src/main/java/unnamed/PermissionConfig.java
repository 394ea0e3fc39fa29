package unnamed;

/**
 * Whether the badge screen first asks for the MIUI toast permission (DefaultBadgeAppsActivity).
 * Nothing switches it on.
 */
public final class PermissionConfig {
    public static boolean enabled;
}
