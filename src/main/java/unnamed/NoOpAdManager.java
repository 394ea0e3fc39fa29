package unnamed;

/** The ad manager handed out before the real one is ready: no config, no handler, no ads. */
public final class NoOpAdManager extends AdManager {
}
