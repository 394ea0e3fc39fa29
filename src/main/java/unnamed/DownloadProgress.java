package unnamed;

/**
 * Download of a theme zip progress: downloaded of total bytes (total 0 when unknown).
 */
public final class DownloadProgress extends DownloadState {
    public final int downloaded;
    public final int total;

    public DownloadProgress(int downloaded, int total) {
        this.downloaded = downloaded;
        this.total = total;
    }
}
