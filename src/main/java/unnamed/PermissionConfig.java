package unnamed;

/**
 * Whether the badge screen first asks for the MIUI toast permission (DefaultBadgeAppsActivity).
 * Written from that caller; nothing in the first commit switches it on.
 */
public final class PermissionConfig {
    public static boolean enabled;
}
