package unnamed;

/**
 * Download of a theme zip started: downloaded of total bytes (total 0 when unknown).
 */
public final class DownloadStarted extends DownloadState {
    public final int downloaded;
    public final int total;

    public DownloadStarted(int downloaded, int total) {
        this.downloaded = downloaded;
        this.total = total;
    }
}
